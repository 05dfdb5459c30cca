package com.google.common.util.concurrent;

import static org.junit.Assert.*;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableList;

import org.junit.Test;

import java.util.List;

public class HDispatchTest {
    @Test
    public void run() throws Exception {
        AggregateFuture aggregate = new AggregateFuture(2);
        h step = new h(0, aggregate, ImmutableList.of(Futures.immediateFuture("x"), Futures.immediateFuture("y")));
        step.run();
        assertFalse(aggregate.isDone());
        // With a count of 2, the first run leaves the aggregate pending and only the second
        // completes it.
        step.run();
        assertEquals(List.of("x", "y"), aggregate.get());
        String[] seen = new String[1];
        String name = Thread.currentThread().getName();
        new h(1, (Supplier<String>) () -> "renamed", (Runnable) () -> seen[0] = Thread.currentThread().getName()).run();
        assertEquals("renamed", seen[0]);
        // The thread's name must be restored after the renamed task.
        assertEquals(name, Thread.currentThread().getName());
    }
}
