package garvara.hidden;

import jdk.internal.vm.annotation.Hidden;

public class Hidden0 {

    /**
     * Each method receives the class to initialise, and its body is implemented natively.
     */
    @Hidden
    public static native void special_clinit_0_120(Class<?> hiddenClass);

    @Hidden
    public static native void special_clinit_1_360(Class<?> hiddenClass);

    @Hidden
    public static native void special_clinit_2_00(Class<?> hiddenClass);
}
