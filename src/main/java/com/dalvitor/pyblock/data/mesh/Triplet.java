package com.dalvitor.pyblock.data.mesh;

/** Stands for kotlin.Triple under the name PeerSession uses, with its first/second/third fields. */
public final class Triplet extends I3.q_2 {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triplet(Object first, Object second, Object third) {
        super(first, second, third);
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
