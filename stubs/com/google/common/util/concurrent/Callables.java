// Stand-in in front of Guava's Callables (the rest of Guava stays real): the published class has
// no member a, a minified build's renamed lambda that this project calls. Guava's own callers of
// Callables (thread-renaming executors) are not run by this project or Robolectric.
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

public final class Callables {
    private Callables() {
    }

    /** Runs the task with the current thread named by the supplier, then restores the name. */
    static void a(Supplier<String> name, Runnable task) {
        Thread thread = Thread.currentThread();
        String old = thread.getName();
        // No SecurityException guard here; Guava's leaves the name unchanged when renaming is
        // refused.
        thread.setName(name.get());
        try {
            task.run();
        } finally {
            thread.setName(old);
        }
    }
}
