/*
 * Routes a Flutter event stream's listen and cancel calls to the owner's sink holder: it stores a
 * wrapped sink or null, then calls update.
 */
package app.bridge

import io.flutter.plugin.common.EventChannel
import playercore.PlayerContext

/**
 * A context-aware stream handler.
 */
class EventStreamHandler(val owner: PlayerContext) : EventChannel.StreamHandler {

	override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
		owner.eventSinkHolder.sink = EventSinkWrapper(sink = events)
		owner.eventSinkHolder.update()
	}

	override fun onCancel(arguments: Any?) {
		owner.eventSinkHolder.sink = null
		owner.eventSinkHolder.update()
	}
}
