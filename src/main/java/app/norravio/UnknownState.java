/*
 * Single shared MessageActionLambda instance with no fields, exposed as INSTANCE.
 */
package app.norravio;

public final class UnknownState extends MessageActionLambda {
    public static final UnknownState INSTANCE = new UnknownState();
}
