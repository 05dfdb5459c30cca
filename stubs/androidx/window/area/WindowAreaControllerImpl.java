// Stand-in for androidx.window's WindowAreaControllerImpl: no published build has the renamed
// member RearDisplayPresentationSessionConsumer.a that this project calls. Drives no display.
package androidx.window.area;

public final class WindowAreaControllerImpl {
    public static final class RearDisplayPresentationSessionConsumer {
        public int previousStatus;
        public int status;

        /** Takes in a change of the presentation session's status, from the previous to the new. */
        public static void a(int previousStatus, int status, RearDisplayPresentationSessionConsumer consumer) {
            consumer.previousStatus = previousStatus;
            consumer.status = status;
        }
    }
}
