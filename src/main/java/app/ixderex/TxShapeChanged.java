/*
 * FlowException for txShapeChanged, shared through INSTANCE or built with another message.
 */
package app.ixderex;

public final class TxShapeChanged extends FlowException { public static final TxShapeChanged INSTANCE = new TxShapeChanged("txShapeChanged"); public TxShapeChanged(String m) { super(m); } }
