/*
 * Collects edits for one CanarySharedPreferences section and writes them in prepare, which runs
 * under the store lock and reports which keys really changed. commit saves right away through
 * saveIfChanged and restores the earlier snapshot when saving fails. apply instead marks the store
 * dirty and schedules a single delayed save. Listeners are notified only when some key changed,
 * and only after the section was updated.
 */
package app.canary;

import android.content.SharedPreferences;

import app.tasks.DelayedTask;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class PendingEditor implements SharedPreferences.Editor
{
	public final CanarySharedPreferences prefs;
	/**
	 * Edits in insertion order. A null value means remove the key, and a later put on the same key
	 * replaces an earlier one.
	 */
	public final LinkedHashMap<String, Object> pending;
	public boolean cleared;

	public PendingEditor
	(
		final CanarySharedPreferences prefs
	)
	{
		this.prefs = prefs;
		this.pending = new LinkedHashMap<>();
	}

	public SharedPreferences.Editor	clear()
	{
		// prepare handles clear before the pending edits, so puts on this editor survive clear
		// whatever order they were called in.
		this.cleared = true;

		return this;
	}

	public boolean	commit()
	{
		final Pair	p = this.prepare();
		final List	changed = (List) p.getFirst(); final Function0 action = (Function0) p.getSecond();

		// When nothing changed, no save is attempted and the call reports success.
		if (changed.isEmpty())
		{
			return true;
		}
		// When saving fails, the action puts the snapshot back and no listener hears about the
		// change.
		if (!this.prefs.owner.saveIfChanged())
		{
			action.invoke();

			return false;
		}
		CanarySharedPreferences.notifyListeners(this.prefs, changed);

		return true;
	}

	public @Override void	apply()
	{
		final List changed = (List) this.prepare().getFirst();

		if (changed.isEmpty())
		{
			return;
		}
		final WalletStore store = this.prefs.owner;

		store.dirty = true;

		// While a save is pending, saveScheduled stops further apply calls from queuing another
		// task, so they share the one save 750 ms later.
		if (!store.saveScheduled)
		{
			store.saveScheduled = true;

			store.scheduler.schedule
			(
				new DelayedTask(11, store),
				750L,	// ms
				TimeUnit.MILLISECONDS
			);
		}
		// Listeners are told at once, before the scheduled save has run.
		CanarySharedPreferences.notifyListeners(this.prefs, changed);
	}

	/**
	 * Applies the pending edits to the section under the store's lock; returns the changed keys and
	 * the action that {@code commit()} runs when saving fails.
	 */
	public Pair	prepare()
	{
		final CanarySharedPreferences prefs = this.prefs;

		synchronized (prefs.owner.lock)
		{
			final Map<String, Object>	section = prefs.getMap();
			// A copy taken before any change, used for rollback if commit cannot save.
			final HashMap				snapshot = new HashMap(section);
			final ArrayList<String>		changed = new ArrayList<>();

			if (this.cleared)
			{
				// Clearing counts every existing key as changed.
				changed.addAll(section.keySet());
				section.clear();
			}
			for (var entry : this.pending.entrySet())
			{
				final String	key = entry.getKey();
				final Object	stored = entry.getValue();

				if (stored == null)
				{
					// Removing a key that is not present is not a change.
					if (section.remove(key) != null)
					{
						changed.add(key);
					}
				}
				else if (!Objects.equals(section.get(key), stored))
				{
					// Equal values are skipped. Example: section {a=1, b=2} with pending {a=1,
					// b=null, c=3} yields changed [b, c].
					section.put(key, stored);
					changed.add(key);
				}
			}

			return new Pair<>(changed, new ClickActionLambda(prefs, section, snapshot, 0));
		}
	}

	public void	put
	(
		final String	taken,
		final Object	value
	)
	{
		// A null key is ignored.
		if (taken != null)
		{
			this.pending.put(taken, value);
		}
	}

	public SharedPreferences.Editor	putBoolean
	(
		final String	taken,
		final boolean	value
	)
	{
		this.put(taken, value);

		return this;
	}

	public SharedPreferences.Editor	putFloat
	(
		final String	taken,
		final float		value
	)
	{
		this.put(taken, value);

		return this;
	}

	public SharedPreferences.Editor	putInt
	(
		final String	taken,
		final int		value
	)
	{
		this.put(taken, value);

		return this;
	}

	public SharedPreferences.Editor	putLong
	(
		final String	taken,
		final long		value
	)
	{
		this.put(taken, value);

		return this;
	}
	public SharedPreferences.Editor	putString
	(
		final String	taken,
		final String	value
	)
	{
		this.put(taken, value);

		return this;
	}

	public SharedPreferences.Editor	putStringSet
	(
		final String	taken,
		final Set		value
	)
	{
		// The set is copied, so later changes to the caller's set do not affect the edit; a null
		// set removes the key.
		this.put
		(
			taken,

			(value != null) ? new LinkedHashSet(value) : null
		);

		return this;
	}

	public SharedPreferences.Editor	remove
	(
		final String	taken
	)
	{
		this.put(taken, null);

		return this;
	}
}
