// Stand-in in front of Guava's ImmutableNetwork (the rest of Guava stays real): the published
// class has no member i, a minified build's renamed lambda that this project calls. Only that
// member is here; Guava's own users of ImmutableNetwork are not run by this project or Robolectric.
package com.google.common.graph;

import java.util.Set;

public final class ImmutableNetwork {
    private ImmutableNetwork() {
    }

    /** The edges connecting node to input. */
    static <N, E> Set<E> i(Network<N, E> network, N node, N input) {
        return network.edgesConnecting(node, input);
    }
}
