package com.dalvitor.pyblock.ui.blake;

import androidx.navigation.NavHostController;

/**
 * Variant 0 starts a check tagged "vanity"; any other variant refreshes the client.
 */
public final class VanityCheckRunner implements W3.a_2 {
    public final int variant;
    public final NavHostController client;

    public VanityCheckRunner(NavHostController vanityClient, int i) {
        this.variant = i;
        this.client = vanityClient;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                app.util4.D_2.k(this.client, "vanity", null, 6);
                return I3.B_2.a;
            default:
                this.client.popBackStack();
                return I3.B_2.a;
        }
    }
}
