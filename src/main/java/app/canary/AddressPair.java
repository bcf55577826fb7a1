package app.canary;

/** An address together with the first address it belongs to. */
public final class AddressPair
{
	/**
	 * Both values are stored as given, with no null check.
	 */
	public final String	address, firstAddress;

	public AddressPair
	(
		final String	address,
		final String	firstAddress
	)
	{
		this.address = address;
		this.firstAddress = firstAddress;
	}
}
