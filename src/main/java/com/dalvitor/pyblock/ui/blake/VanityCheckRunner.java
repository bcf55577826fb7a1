/*
 * Triggers VanityClient work when invoked. Variant 0 starts a check through
 * VanityClient.startCheck with the label vanity, a null argument and 6. Any other variant calls
 * refresh on the client.
 */
package com.dalvitor.pyblock.ui.blake;

import vanity.VanityClient;

public final class VanityCheckRunner implements W3.a_2 {
    public final int variant;
    public final VanityClient client;

    public VanityCheckRunner(VanityClient vanityClient, int i) {
        this.variant = i;
        this.client = vanityClient;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                VanityClient.startCheck(this.client, "vanity", null, 6);
                return I3.B_2.a;
            default:
                this.client.refresh();
                return I3.B_2.a;
        }
    }
}
