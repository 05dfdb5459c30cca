package com.google.common.graph;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Set;

public class IDispatchTest {
    @Test
    public void apply() {
        // Parallel edges must be allowed, or Guava rejects the second a-to-b edge.
        MutableNetwork<String, String> network = NetworkBuilder.directed().allowsParallelEdges(true).build();
        network.addEdge("a", "b", "ab1");
        network.addEdge("a", "b", "ab2");
        // The b-to-a edge must not show in the expected set.
        network.addEdge("b", "a", "ba");
        assertEquals(Set.of("ab1", "ab2"), new i(0, network, "a").apply("b"));
        MutableValueGraph<String, Integer> graph = ValueGraphBuilder.directed().build();
        graph.putEdgeValue("a", "b", 7);
        graph.putEdgeValue("b", "a", 8);
        assertEquals(7, new i(1, graph, "a").apply("b"));
    }
}
