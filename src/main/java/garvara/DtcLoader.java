package garvara;

public class DtcLoader {
    static {
        // The library must load before registerNativesForClass is used.
        System.loadLibrary("miaomiaohuan");
    }

    public static native void registerNativesForClass(int index, Class<?> hiddenClass);
}
