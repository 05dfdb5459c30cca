package huantc0.hidden;

import jdk.internal.vm.annotation.Hidden;

/**
 * Every method here is native; calling one whose native body is not bound throws
 * UnsatisfiedLinkError.
 */
public class Hidden0 {

    /**
     * Each method receives the class to initialise, and its body is implemented natively.
     */
    @Hidden
    public static native void special_clinit_0_20(Class<?> hiddenClass);

    @Hidden
    public static native void special_clinit_1_20(Class<?> hiddenClass);

    @Hidden
    public static native void special_clinit_2_20(Class<?> hiddenClass);

    @Hidden
    public static native void special_clinit_3_20(Class<?> hiddenClass);

    @Hidden
    public static native void special_clinit_4_100(Class<?> hiddenClass);

    @Hidden
    public static native void special_clinit_5_00(Class<?> hiddenClass);
}
