/*
 * Stores the canary record as a fixed 4096-byte AES-GCM blob. encrypt writes a two-byte version
 * header, a big-endian JSON length, the JSON and zero padding, then puts a random 12-byte nonce in
 * front. decrypt checks the sizes, authenticates with the shared aad, and then checks the header,
 * the length and the decoded record's v field. Failures in the cipher or decoding steps return
 * null rather than throwing, and both directions wipe their plaintext buffer. buildReport
 * separately merges the previously seen coins with fresh lookup results into a Verdict.
 */
package app.canary;

import app.setup.SetupLambda;
import collections.CollectionOps;
import com.dalvitor.pyblock.data.space.CanaryRecord;
import formats.FormatFactory;
import serial.ConfiguredFormat;
import serializer.ValueSerializer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts and decrypts the fixed-size canary record. */
public final class CanaryCodec
{
	/**
	 * Built once in the static block at the end of the class and used by both encrypt and decrypt.
	 */
	public static final ConfiguredFormat json;

	/** Fixed size of an encrypted record. */
	private static final int SIZE = 4096;

	/** Additional authenticated data bound to every record. */
	public static final byte[] aad = "pyblock/canary/v1".getBytes(StandardCharsets.UTF_8);

	/**
	 * Returns the record only when the key is 32 bytes, the blob is exactly 4096 bytes, the tag
	 * verifies, the header reads 1,0, the length fits and the decoded content reports v == 1;
	 * otherwise it returns null.
	 */
	public static CanaryRecord.Content	decrypt
	(
		final byte[]	key,
		final byte[]	blob
	)
	{
		if (key.length != 32 || blob.length != SIZE)
			return null;

		byte[] content;

		try
		{
			final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

			// The first 12 bytes of the blob are the nonce, and a 128-bit tag is expected at its
			// end.
			cipher.init
			(
				Cipher.DECRYPT_MODE,
				new SecretKeySpec(key, "AES"),
				new GCMParameterSpec(128, blob, 0, 12)
			);
			// The aad has to be supplied before doFinal and has to match what encrypt used, or
			// authentication fails.
			cipher.updateAAD(aad);

			// The remaining 4084 bytes decrypt to 4068 plaintext bytes once the 16-byte tag checks
			// out; a bad tag throws and lands in the catch below.
			content = cipher.doFinal(blob, 12, blob.length - 12);
		}
		catch (Throwable e)
		{
			content = null;
		}
		if (content == null)
			return null;

		try
		{
			if (content[0] != 1 || content[1] != 0)
				return null;	// an unknown format

			// The four bytes after the header hold the length of the JSON that follows at offset
			// 6.
			final int size = ByteBuffer.wrap(content, 2, 4).getInt();

			// The bound 4096 - 28 - 6 = 4062 keeps offset 6 plus size inside the 4068-byte
			// plaintext, so the String below cannot read past the buffer.
			if (size < 0 || size > SIZE - 28 - 6)	// 28 -- the nonce and the tag
				return null;

			CanaryRecord.Content decoded;

			try
			{
				final ValueSerializer serializer = (ValueSerializer) s4.a_2.of(CanaryRecord.Content.Companion.serializer());

				decoded = (CanaryRecord.Content) json.decode
				(
					new String(content, 6, size, StandardCharsets.UTF_8),
					serializer
				);
			}
			catch (Throwable e)
			{
				decoded = null;
			}

			// A record that decodes but carries another version is rejected in the same way as a
			// failed decode.
			return (decoded != null && decoded.getV() == 1) ? decoded : null;
		}
		finally
		{
			// Runs on every exit after decryption, including the early returns, so the decrypted
			// bytes are always zeroed.
			Arrays.fill(content, (byte) 0);
		}
	}

	public static byte[]	encrypt
	(
		final byte[]				key,
		final CanaryRecord.Content	content
	)
	{
		// A fresh random nonce is drawn on every call, so the same content never produces the same
		// blob twice.
		final byte[] nonce = CryptoHelper.randomBytes(12);
		final byte[]	encoded =
			json.encode((ValueSerializer) s4.a_2.of(CanaryRecord.Content.Companion.serializer()), content.bounded())
			.getBytes(StandardCharsets.UTF_8);

		// JSON longer than 4062 bytes would not fit after the six header bytes.
		if (encoded.length > SIZE - 28 - 6 || key.length != 32 || nonce.length != 12)
			return null;

		// The plaintext is always 4068 bytes. For example, 100 JSON bytes become 6 header + 100
		// JSON + 3962 zero bytes, so the blob size does not reveal how long the content is.
		final byte[] plain = new byte[SIZE - 28];

		plain[0] = 1;
		plain[1] = 0;

		ByteBuffer.wrap(plain, 2, 4).putInt(encoded.length);	// the JSON length, so the padding can be told apart

		System.arraycopy(encoded, 0, plain, 6, encoded.length);

		byte[] blob;

		try
		{
			final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
			cipher.updateAAD(aad);

			// GCM appends a 16-byte tag, so 4068 bytes in give 4084 out.
			final byte[] encrypted = cipher.doFinal(plain);

			// the nonce, then the ciphertext with its tag
			blob = new byte[nonce.length + encrypted.length];
			System.arraycopy(nonce, 0, blob, 0, nonce.length);
			System.arraycopy(encrypted, 0, blob, nonce.length, encrypted.length);

			// 12 + 4084 should come to 4096; any other length is treated as a failure.
			if (blob.length != SIZE)
				blob = null;
		}
		catch (Throwable e)
		{
			blob = null;
		}

		Arrays.fill(plain, (byte) 0);

		return blob;
	}

	static
	{
		json = FormatFactory.create(new SetupLambda(24));
	}

	/**
	 * Merges the coins seen so far with the current coins of the answered addresses.  The verdict
	 * tells whether a seen coin is no longer there or a used address holds no coins, carries the
	 * seen "address|coin" entries, and whether the record is funded.
	 */
	public static Verdict	buildReport
	(
		final CanaryRecord.Content				prev,
		final Set<String>						answered,
		final HashMap<String, List<String>>		current,
		final Set<String>						usedNoCoins
	)
	{
		final Map<String, Set<String>> seenMap =
			new HashMap<>();

		// Rebuilds the previous per-address coin sets. Each entry is split at its first '|', so a
		// coin id may itself contain '|'. Entries with no '|', or with an empty address, are
		// dropped.
		for (var seen : prev.getSeen())
		{
			final int i = seen.indexOf('|');

			if (i > 0)
			{
				Set<String> coins =
					seenMap.get
					(
						seen.substring(0, i)
					);

				//noinspection Java8MapApi
				if (coins == null)
				{
					coins = new HashSet<>();

					seenMap.put
					(
						seen.substring(0, i),
						coins
					);
				}
				coins.add(seen.substring(i + 1));
			}
		}

		boolean	moved = false;

		for (var	address : prev.getAddresses())
		{
			// Only answered addresses are compared and replaced; an unanswered address keeps its
			// previously seen coins.
			if (answered.contains(address))
			{
				final List<String>	coins = current.get(address);
				final Set<String>	currentCoins = new LinkedHashSet<>((coins != null) ? coins : Collections.<String>emptyList());
				final Set<String>	seen = seenMap.get(address);
				final Set<String>	missing = new LinkedHashSet<>((seen != null) ? seen : Collections.<String>emptySet());

				missing.removeAll(currentCoins);

				if (!missing.isEmpty())
				{
					moved = true;
				}
				// A used address that now holds nothing also counts as moved, even when no coins
				// were seen for it before.
				if (usedNoCoins.contains(address) && currentCoins.isEmpty())
				{
					moved = true;
				}
				// The seen set becomes the current coins. Example: seen a|x and a|y, and a answers
				// [y]: x is missing, so moved is true, and a is left with {y}.
				seenMap.put
				(
					address,
					new LinkedHashSet<>(currentCoins)
				);
			}
		}

		final ArrayList<String> list = new ArrayList<>();

		// Output follows the order of prev.getAddresses(), with coin ids sorted within each
		// address; seen entries for addresses outside that list are left out.
		for (var	address : prev.getAddresses())
		{
			final Set<String>	coins = seenMap.get(address);
			final List<String>	sorted = new ArrayList<>((coins != null) ? coins : Collections.<String>emptySet());

			Collections.sort(sorted);

			final ArrayList<String> entries = new ArrayList<>(sorted.size());

			for (final String coinId : sorted)
			{
				entries.add(address + "|" + coinId);
			}
			list.addAll(entries);
		}

		// Funded never goes from true back to false, and it is computed from the whole list before
		// the limit is applied.
		return new Verdict
		(
			moved,
			CollectionOps.limit(24, list),
			prev.getFunded() || !list.isEmpty()
		);
	}
}
