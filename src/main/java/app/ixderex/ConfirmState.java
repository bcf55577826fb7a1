package app.ixderex;

/**
 * Confirmation state of an IxdeRex transaction: ConfirmedStatus carries its depth, StatusKind's
 * two shared instances the states without one.
 */
public abstract class ConfirmState {
}
