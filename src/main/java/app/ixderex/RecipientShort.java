/*
 * Shared FlowException for recipientShort via INSTANCE; new instances may carry other messages.
 */
package app.ixderex;

public final class RecipientShort extends FlowException { public static final RecipientShort INSTANCE = new RecipientShort("recipientShort"); public RecipientShort(String m) { super(m); } }
