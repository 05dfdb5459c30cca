/*
 * Implements ten callback interfaces so a single class can be handed to any of them, with the
 * selector as its only state. Most methods ignore the selector and forward straight to a fixed
 * static method or constructor. Only getConstructor, getGainFactorAt and evaluate consult it to
 * pick among alternatives, so callers choose it at construction with those three in mind.
 */
package androidx.camera.core.processing;

import android.view.SurfaceView;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import com.getkeepsafe.relinker.ReLinker;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.util.ViewUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class i implements Function, DebugViewProvider, ListenerSet.Event, DefaultGainProvider.FadeProvider, CacheKeyFactory, ListenerSet.IterationFinishedEvent, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, ViewUtils.ViewVisitor, ReLinker.Logger {
    // Selects which wrapped call the switching methods forward to.
    public final int a;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.p0((AnalyticsListener) obj, flagSet);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.a) {
            // Only selector 9 picks b(); any other value gets c().
            case 9:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override // androidx.media3.common.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Each call builds a new processor, and the input must be a DynamicRange or the cast
        // fails.
        return new DefaultSurfaceProcessor((DynamicRange) obj);
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public float getGainFactorAt(long first, long second) {
        // Selectors 3, 4 and 5 map to d, c and b in turn; every other value, such as 0 or 6, falls
        // back to a.
        switch (this.a) {
            case 3:
                return DefaultGainProvider.d(first, second);
            case 4:
                return DefaultGainProvider.c(first, second);
            case 5:
                return DefaultGainProvider.b(first, second);
            default:
                return DefaultGainProvider.a(first, second);
        }
    }

    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        switch (this.a) {
            // Selector 11 uses the Id3Decoder predicate, and any other value uses Mp3Extractor.b,
            // which takes the same five ints.
            case 11:
                return Id3Decoder.a(first, second, third, fourth, fifth);
            default:
                return Mp3Extractor.b(first, second, third, fourth, fifth);
        }
    }

    @Override // io.flutter.util.ViewUtils.ViewVisitor
    public boolean run(View view) {
        return ViewUtils.a(view);
    }

    @Override // com.getkeepsafe.relinker.ReLinker.Logger
    public void log(String str) {
        // Every log message goes to FlutterJNI.a without change.
        FlutterJNI.a(str);
    }

    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.b(dataSpec);
    }

    /**
     * The id is the only state and stays fixed for the object's lifetime.
     */
    public i(int id) {
        this.a = id;
    }
}
