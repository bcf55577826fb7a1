package org.pelrador;

import java.util.List;

/** What a node of a taproot tree tells: its leaves (hidden ones included) and its hash. */
public interface NodeInfoInterface {
    List<LeafNode> leafNodes();

    String nodeHash();
}
