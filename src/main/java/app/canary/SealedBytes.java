package app.canary;

/** Bytes with a flag telling whether they are valid. */
public final class SealedBytes
{
	public final boolean	ok;
	public final byte[]		bytes;

	public SealedBytes
	(
		final boolean	ok,
		final byte[]	bytes
	)
	{
		this.ok = ok;
		this.bytes = bytes;
	}

	/**
	 * This matches the other constructor with the arguments swapped. Both keep the array without
	 * copying it.
	 */
	public SealedBytes
	(
		final byte[]	bytes,
		final boolean	ok
	)
	{
		this.bytes = bytes;
		this.ok = ok;
	}
}
