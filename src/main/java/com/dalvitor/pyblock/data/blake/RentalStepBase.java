/*
 * Empty abstract base for rental steps; RentalStepOpen extends it without instance state.
 */
package com.dalvitor.pyblock.data.blake;

public abstract class RentalStepBase {
}
