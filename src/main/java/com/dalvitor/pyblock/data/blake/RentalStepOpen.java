/*
 * Stateless rental step whose two shared instances, open and closed, differ only by identity, so
 * compare them with ==.
 */
package com.dalvitor.pyblock.data.blake;

public final class RentalStepOpen extends RentalStepBase {
    public static final RentalStepOpen open = new RentalStepOpen();
    public static final RentalStepOpen closed = new RentalStepOpen();
}
