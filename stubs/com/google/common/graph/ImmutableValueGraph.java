// Stand-in in front of Guava's ImmutableValueGraph (the rest of Guava stays real): the published
// class has no member f, a minified build's renamed lambda that this project calls. Only that
// member is here; Guava's own users of ImmutableValueGraph are not run by this project or Robolectric.
package com.google.common.graph;

public final class ImmutableValueGraph {
    private ImmutableValueGraph() {
    }

    /** The value of the edge from node to input, or null when there is none. */
    static <N, V> V f(ValueGraph<N, V> graph, N node, N input) {
        return graph.edgeValueOrDefault(node, input, null);
    }
}
