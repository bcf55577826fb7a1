/*
 * Sends its bytes to its topic through whichever mesh node is current when a() runs; every kind
 * value takes the same path.
 */
package com.dalvitor.pyblock.data.mesh;

/**
 * Hands [data] for [topic] to the current mesh node, if one is set.
 */
public final class DispatchTask implements W3.a_2 {

    /**
     * Chooses a switch branch in a(), but case 0, case 1 and the fall-through path all behave
     * identically.
     */
    public final int kind;
    public final String topic;
    public final byte[] data;

    public DispatchTask(String topic, byte[] data, int kind) {
        this.kind = kind;
        this.topic = topic;
        this.data = data;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
            {
                String dest = this.topic;
                byte[] bytes = this.data;
                // The node is read when a() runs, not at construction; if none is set, the data is
                // dropped without any error.
                MeshRouter2 node = MeshRuntime.meshNode;
                if (node != null) node.sendWhenOpen(bytes, dest);
                return I3.B_2.a;
            }
            case 1:
            {
                String dest = this.topic;
                byte[] bytes = this.data;
                MeshRouter2 node = MeshRuntime.meshNode;
                if (node != null) node.sendWhenOpen(bytes, dest);
                return I3.B_2.a;
            }
        }
        String dest = this.topic;
                byte[] bytes = this.data;
                MeshRouter2 node = MeshRuntime.meshNode;
                if (node != null) node.sendWhenOpen(bytes, dest);
        return I3.B_2.a;
    }
}
