/*
 * Sorts notes newest first: the arguments go to compareValues swapped, so the larger timestamp
 * comes earlier.
 */
package app.canary;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/** Orders notes by descending timestamp. */
public final class ScoreComparator implements Comparator
{
	public @Override final int	compare
	(
		final Object	a,
		final Object	b
	)
	{
		return ComparisonsKt.compareValues
		(
			((Note) b).timestamp,
			((Note) a).timestamp
		);
	}
}
