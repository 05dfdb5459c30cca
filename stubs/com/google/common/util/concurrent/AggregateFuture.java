// Stand-in in front of Guava's AggregateFuture (the rest of Guava stays real): the published class
// has no member a, a minified build's renamed lambda that this project calls. Guava's own
// subclasses (the allAsList/whenAll futures) can't run on it; neither this project nor Robolectric
// starts them while the android-all jar is in the local Maven repository.
package com.google.common.util.concurrent;

import com.google.common.collect.ImmutableCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

final class AggregateFuture extends AbstractFuture<List<Object>> {
    private final AtomicInteger remaining;

    AggregateFuture(int inputs) {
        remaining = new AtomicInteger(inputs);
    }

    /**
     * One input future has completed: once all have, completes with their values in order, or
     * with the first failure.
     */
    static void a(AggregateFuture aggregate, ImmutableCollection<? extends ListenableFuture<?>> futures) {
        // A failed input waits here until every input is done, while Guava's allAsList fails at
        // once.
        if (aggregate.remaining.decrementAndGet() > 0) {
            return;
        }
        List<Object> values = new ArrayList<>();
        for (ListenableFuture<?> future : futures) {
            try {
                values.add(Futures.getDone(future));
            } catch (ExecutionException e) {
                aggregate.setException(e.getCause());
                return;
            }
        }
        aggregate.set(values);
    }
}
