package huantc0;

public class huantancuang {
    static {
        // The library must load before registerNativesForClass is used.
        System.loadLibrary("huantancuang");
    }

    /**
     * Only callable once the static block has loaded the library, which happens on first use of
     * this class.
     */
    public static native void registerNativesForClass(int index, Class<?> hiddenClass);
}
