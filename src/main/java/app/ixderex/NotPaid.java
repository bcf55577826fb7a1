/*
 * FlowException with a shared INSTANCE whose message is notPaid, reusable anywhere.
 */
package app.ixderex;

public final class NotPaid extends FlowException { public static final NotPaid INSTANCE = new NotPaid("notPaid"); public NotPaid(String m) { super(m); } }
