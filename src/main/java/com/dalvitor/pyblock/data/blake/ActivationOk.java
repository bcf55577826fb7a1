/*
 * Immutable value pairing a node with a neutrino flag, where equality checks the node through
 * X3.j_2.a and the flag directly, and toString prints it under the label Sign.
 */
package com.dalvitor.pyblock.data.blake;

import app.util.AppUtils;

public final class ActivationOk extends BlakeBase {
    public final D.j_2 node;
    public final boolean neutrino;

    public ActivationOk(D.j_2 node, boolean z) {
        this.node = node;
        this.neutrino = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivationOk)) {
            return false;
        }
        ActivationOk activationOk = (ActivationOk) obj;
        if (!X3.j_2.a(this.node, activationOk.node) || this.neutrino != activationOk.neutrino) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier mix: with a node hash of 2 and neutrino true, the result is 2*31
        // + 1231 = 1293, and false would give 62 + 1237 = 1299.
        return Boolean.hashCode(this.neutrino) + (this.node.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Sign(node=" + this.node + ", neutrino=" + this.neutrino + ")";
    }
}
