/*
 * Two shared CheckLinkResult instances with no fields, told apart by identity.
 */
package app.canary;

public final class SimpleState extends CheckLinkResult
{
	public static final SimpleState Start = new SimpleState();
	public static final SimpleState Stop = new SimpleState();
}
