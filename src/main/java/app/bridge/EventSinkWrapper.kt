package app.bridge

import io.flutter.plugin.common.EventChannel

/**
 * Sends playback events to Dart through an event channel's sink.
 */
class EventSinkWrapper(private val sink: EventChannel.EventSink) {

	/**
	 * The event object is handed to the sink as is, without conversion.
	 */
	fun success(event: PlaybackEvent) {
		sink.success(event)
	}
}
