/*
 * Runnable holding two ints and an object, with two constructors that each fix the selector. One
 * constructor targets SurfaceEdge.d and the other targets
 * RearDisplayPresentationSessionConsumer.a. Because the constructors set a themselves, the type of
 * d always matches the branch run() takes.
 */
package androidx.camera.core.processing;

import androidx.window.area.WindowAreaControllerImpl;

public final class m_2 implements Runnable {
    // Selects which wrapped call run() performs.
    public final int a;
    public final int b;
    public final int c;
    public final Object d;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                SurfaceEdge.d((SurfaceEdge) this.d, this.b, this.c);
                return;
            default:
                // Here the ints come first and the consumer last, the reverse of the order used in
                // case 0.
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(this.b, this.c, (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) this.d);
                return;
        }
    }

    /**
     * Typed parameters rule out a mismatched d for this branch.
     */
    public m_2(SurfaceEdge surfaceEdge, int first, int second) {
        this.a = 0;
        this.d = surfaceEdge;
        this.b = first;
        this.c = second;
    }

    public m_2(int first, int second, WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer rearDisplayPresentationSessionConsumer) {
        this.a = 1;
        this.b = first;
        this.c = second;
        this.d = rearDisplayPresentationSessionConsumer;
    }
}
