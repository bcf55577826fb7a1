/*
 * Copies the current pool id from a GeboSession.State into poolIdState each time it is invoked.
 * All three switch branches do the same read and write, so the variant given to the constructor
 * does not change the result.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.gebo.GeboSession;

public final class PoolIdSync implements W3.a_2 {
    public final int variant;
    public final GeboSession.State state;
    public final v0.U_2 poolIdState;

    public PoolIdSync(GeboSession.State state, v0.U_2 poolIdState, int variant) {
        this.variant = variant;
        this.state = state;
        this.poolIdState = poolIdState;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0: {
                // The id is read when a() runs, not at construction, so each call writes whatever
                // getPoolId returns at that moment.
                String poolId = this.state.getPoolId();
                this.poolIdState.setValue(poolId);
                return I3.B_2.a;
            }
            case 1: {
                String poolId = this.state.getPoolId();
                this.poolIdState.setValue(poolId);
                return I3.B_2.a;
            }
            default: {
                String poolId = this.state.getPoolId();
                this.poolIdState.setValue(poolId);
                return I3.B_2.a;
            }
        }
    }
}
