// Stand-in for media3's DefaultExtractorsFactory: no published build has the members `b` and `c`
// this project calls.
package androidx.media3.extractor;

import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DefaultExtractorsFactory {
    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor<?> getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
        }
    }

    // The extension extractors are not here, so the two loaders give the constructors of
    // extractors this stand-in has.
    public static Constructor<?> b() throws NoSuchMethodException {
        return Mp3Extractor.class.getConstructor();
    }

    public static Constructor<?> c() throws NoSuchMethodException {
        return FragmentedMp4Extractor.class.getConstructor();
    }
}
