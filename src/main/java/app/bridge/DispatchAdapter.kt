/*
 * Adapts one object to eleven callback interfaces: each override casts the stored target to the
 * type that callback needs and forwards its arguments to it or to a static helper on its class.
 * Most overrides ignore kind. accept, attachCompleter, onComplete and onSuccess read kind to pick
 * the branch, and so to pick which type target must have. Both properties are fixed at
 * construction, so an instance only works through the interface that matches the target it was
 * built with.
 */
package app.bridge

import android.os.Bundle
import android.view.View
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import app.callback.FailureCallback
import app.callback.ResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import io.flutter.util.ViewUtils

/**
 * A single class that implements several callback interfaces at once.
 *
 * Where an interface has more than one use, [kind] selects the branch
 * and [target] is the object the call is forwarded to.
 */
@Suppress("unused")
class DispatchAdapter(
	val target: Any?,
	val kind: Int
) : ListenerSet.IterationFinishedEvent<Any?>,
	DefaultTrackSelector.TrackInfo.Factory<Nothing>,
	TrackSelectionUtil.AdaptiveTrackSelectionFactory,
	BinarySearchSeeker.SeekTimestampConverter,
	ReorderingBufferQueue.OutputConsumer<ParsableByteArray>,
	Consumer<CuesWithTiming>,
	CallbackToFutureAdapter.Resolver<Any?>,
	InputConnectionCompat.OnCommitContentListener,
	ViewUtils.ViewVisitor,
	OnCompleteListener<Any?>,
	OnSuccessListener<Any?> {

	/**
	 * Casts target to SimpleBasePlayer and the invoker to Player.Listener, then passes both with
	 * the flags to the static helper.
	 */
	override fun invoke(invoker: Any?, flags: FlagSet?) {
		SimpleBasePlayer.s(target as SimpleBasePlayer, invoker as Player.Listener, flags)
	}

	@Suppress("UNCHECKED_CAST")
	override fun create(
		rendererIndex: Int,
		groups: TrackGroup,
		formatSupport: IntArray
	): List<Nothing> {
		// The unchecked cast only satisfies the Nothing type argument of the factory interface; a
		// cast does not copy, so the helper's list is returned unchanged.
		return DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, groups, formatSupport) as List<Nothing>
	}

	override fun createAdaptiveTrackSelection(
		trackSelections: ExoTrackSelection.Definition
	): ExoTrackSelection {
		return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, trackSelections)
	}

	override fun timeUsToTargetTime(presentationTimeUs: Long): Long {
		// Turns a presentation time into a FLAC sample number, so the binary search seeker
		// compares positions in samples.
		return (target as FlacStreamMetadata).getSampleNumber(presentationTimeUs)
	}

	override fun consume(presentationTimeUs: Long, sample: ParsableByteArray) {
		FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, presentationTimeUs, sample)
	}

	@Suppress("UNCHECKED_CAST")
	override fun accept(cues: CuesWithTiming) {
		// Kind 11 sends the cues to the subtitle extractor; any other kind appends them to target,
		// which must then be an ImmutableList.Builder.
		when (kind) {
			11 ->
				SubtitleExtractor.a(target as SubtitleExtractor, cues)

			else ->
				(target as ImmutableList.Builder<CuesWithTiming>).add(cues)
		}
	}

	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
		// Kinds 3, 2 and 1 each pair the completer with a different camera object; every other
		// kind hands it to Futures with target as a ListenableFuture. The helper's return value is
		// returned unchanged.
		return when (kind) {
			3 ->
				LiveDataObservable.a(target as LiveDataObservable, completer)

			2 ->
				CameraRepository.b(target as CameraRepository, completer)

			1 ->
				WaitForRepeatingRequestStart.b(target as WaitForRepeatingRequestStart, completer)

			else ->
				Futures.a(target as ListenableFuture<*>, completer)
		}
	}

	override fun onCommitContent(
		inputContentInfo: InputContentInfoCompat,
		flags: Int,
		opts: Bundle?
	): Boolean {
		// Target must be the View that the commit-content helper acts on.
		return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
	}

	override fun run(v: View): Boolean {
		@Suppress("UNCHECKED_CAST")
		val types = target as Array<out Class<*>>
		// Target must be an array of classes; the array and the visited view go to the helper.
		return ViewUtils.b(types, v)
	}

	override fun onComplete(task: Task<Any?>) {
		// Closes target whether the task succeeded or failed: kind 15 expects an ImageProxy, every
		// other kind a BarcodeScanner.
		when (kind) {
			15 ->
				(target as ImageProxy).close()

			else ->
				(target as BarcodeScanner).close()
		}
	}

	override fun onSuccess(result: Any?) {
		// Kind 14 passes the result to a ResultCallback; every other kind passes it to a
		// FailureCallback.
		when (kind) {
			14 ->
				(target as ResultCallback).invoke(result)

			else ->
				(target as FailureCallback).invoke(result)
		}
	}
}
