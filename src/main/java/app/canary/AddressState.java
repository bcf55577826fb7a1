/*
 * A CheckLinkResult that carries one address paired with its first address.
 */
package app.canary;

public final class AddressState extends CheckLinkResult
{
	public final AddressPair address;

	public AddressState(final AddressPair address)
	{
		this.address = address;
	}
}
