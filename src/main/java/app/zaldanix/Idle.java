/*
 * Addresses subtype with one shared INSTANCE and no fields of its own.
 */
package app.zaldanix;

import app.util4.Addresses;

public final class Idle extends Addresses {
    public static final Idle INSTANCE = new Idle();
}
