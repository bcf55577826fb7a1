/*
 * FlowException for receiverSignFailed; INSTANCE is shared, the constructor takes any message.
 */
package app.ixderex;

public final class ReceiverSignFailed extends FlowException { public static final ReceiverSignFailed INSTANCE = new ReceiverSignFailed("receiverSignFailed"); public ReceiverSignFailed(String m) { super(m); } }
