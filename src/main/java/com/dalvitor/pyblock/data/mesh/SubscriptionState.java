/*
 * Plain mutable holder for a buffer, a counter, three optional ids and closed/ready flags.
 */
package com.dalvitor.pyblock.data.mesh;

public final class SubscriptionState {
    public final J3.k_2 buffer = new J3.k_2();
    public boolean closed;
    public long counter;
    public Long firstId;
    public Long lastId;
    public Long maxId;
    public boolean ready;
}
