package app.bridge;

import static androidx.concurrent.futures.CallbackToFutureAdapter.getFuture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import app.callback.FailureCallback;
import app.callback.ResultCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each DispatchAdapter wraps one target and an int kind. These tests check which target a call on
 * each of its interfaces reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {
    @Test
    public void mediaInterfacesReachTheirTargets() {
        SimpleBasePlayer player = new SimpleBasePlayer() {};
        FlagSet flags = new FlagSet();
        List<Object> events = new ArrayList<>();
        // onEvents gets the same player and flag set the adapter was built with, in a single call.
        new DispatchAdapter(player, 0).invoke(new Player.Listener() {
            @Override
            public void onEvents(Player p, FlagSet f) {
                events.add(List.of(p, f));
            }
        }, flags);
        assertEquals(List.of(List.of(player, flags)), events);

        TrackGroup group = new TrackGroup(new Format(), new Format(), new Format());
        // create yields one TrackInfo per format in the group, indexed 0 to 2. The support array
        // has one entry per track.
        List<?> infos = new DispatchAdapter(new DefaultTrackSelector.Parameters(), 0).create(1, group, new int[] {4, 4, 0});
        assertEquals(3, infos.size());
        assertEquals(2, ((DefaultTrackSelector.TrackInfo) infos.get(2)).trackIndex);

        // The definition selects tracks 0 and 2, so index 1 of the selection is track 2 of the
        // group.
        ExoTrackSelection selection = new DispatchAdapter(new RandomTrackSelection.Factory(), 0)
                .createAdaptiveTrackSelection(new ExoTrackSelection.Definition(group, 0, 2));
        assertSame(group, selection.getTrackGroup());
        assertEquals(2, selection.getIndexInTrackGroup(1));

        // 500,000 µs at 44,100 Hz is 0.5 s × 44,100 = 22,050 samples.
        assertEquals(22_050L, new DispatchAdapter(new FlacStreamMetadata(44_100), 0).timeUsToTargetTime(500_000L));

        FragmentedMp4Extractor mp4 = new FragmentedMp4Extractor();
        ParsableByteArray sample = new ParsableByteArray();
        // The time and the same buffer object are passed through as one entry.
        new DispatchAdapter(mp4, 0).consume(33_000L, sample);
        assertEquals(List.of(Map.entry(33_000L, sample)), mp4.output);
    }

    @Test
    public void acceptKind11GoesToTheExtractorOthersToTheBuilder() {
        CuesWithTiming cues = new CuesWithTiming();
        SubtitleExtractor extractor = new SubtitleExtractor();
        // Kind 11 sends accept to the extractor. Kind 12 adds the cues to a builder.
        new DispatchAdapter(extractor, 11).accept(cues);
        assertEquals(List.of(cues), extractor.output);

        ImmutableList.Builder<CuesWithTiming> builder = ImmutableList.builder();
        new DispatchAdapter(builder, 12).accept(cues);
        assertEquals(List.of(cues), builder.build());
    }

    @Test
    public void attachCompleterKindsCompleteFromTheirTarget() throws Exception {
        // Kind 1 completes the future with the waiter itself.
        WaitForRepeatingRequestStart waiter = new WaitForRepeatingRequestStart();
        assertSame(waiter, getFuture(new DispatchAdapter(waiter, 1)).get());

        CameraRepository repository = new CameraRepository(List.of("0", "1"));
        // Kind 2 completes with the repository's ids.
        assertEquals(List.of("0", "1"), getFuture(new DispatchAdapter(repository, 2)).get());
        // Handing the ids over leaves the repository empty.
        assertTrue(repository.cameraIds.isEmpty());

        // Kind 3 completes with the observable's value.
        assertEquals("value", getFuture(new DispatchAdapter(new LiveDataObservable("value"), 3)).get());

        SettableFuture<String> source = SettableFuture.create();
        ListenableFuture<Object> follower = getFuture(new DispatchAdapter(source, 4));
        // Kind 4 follows the source future and stays pending until the source is set.
        assertFalse(follower.isDone());
        source.set("later");
        assertEquals("later", follower.get());
    }

    @Test
    public void viewInterfacesReachTheirTargets() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        String[] types = {"image/*"};
        // The view accepts image types, so an image commit is taken.
        view.setOnReceiveContentListener(types, (v, payload) -> null);
        InputContentInfoCompat info = new InputContentInfoCompat(Uri.parse("content://images/1"), new ClipDescription("image", types), null);
        assertTrue(new DispatchAdapter(view, 0).onCommitContent(info, InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null));
        // Passing the read-permission flag makes the commit request the permission.
        assertTrue(info.permissionRequested);

        // With a class array as target, run reports whether the argument is an instance of a
        // listed class. A plain View is not a TextView.
        DispatchAdapter textViews = new DispatchAdapter(new Class<?>[] {TextView.class}, 0);
        assertTrue(textViews.run(new TextView(context)));
        assertFalse(textViews.run(view));
    }

    @Test
    public void completionAndSuccessKinds() {
        // The outcome is never read, so a task that has none yet will do.
        Task<Object> task = new TaskCompletionSource<>().getTask();
        ImageProxy image = new ImageProxy();
        // Kind 15 closes the image when the task completes.
        new DispatchAdapter(image, 15).onComplete(task);
        assertTrue(image.closed);
        BarcodeScanner scanner = new BarcodeScanner();
        // Kind 14 closes the scanner.
        new DispatchAdapter(scanner, 14).onComplete(task);
        assertTrue(scanner.closed);

        List<Object> got = new ArrayList<>();
        // With onSuccess, kind 14 hands the result to a ResultCallback and kind 15 to a
        // FailureCallback, in call order.
        new DispatchAdapter((ResultCallback) got::add, 14).onSuccess("ok");
        new DispatchAdapter((FailureCallback) result -> got.add("failure " + result), 15).onSuccess("ok");
        assertEquals(List.of("ok", "failure ok"), got);
    }
}
