/*
 * Exposes one named section of WalletStore.sections through the SharedPreferences interface. Each
 * read takes owner.lock, fetches the section through getMap, and falls back to the caller's
 * default when the key is missing or holds another type. Edits go through PendingEditor, which
 * afterwards calls notifyListeners with the changed keys. Instances with the same name share one
 * backing map, because getMap looks the section up in the store on every call.
 */
package app.canary;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** A SharedPreferences view of one named section of a WalletStore. */
public final class CanarySharedPreferences implements SharedPreferences
{
	public final String name;
	public final WalletStore owner;
	/**
	 * A copy-on-write set, so notifyListeners can iterate while listeners register or unregister,
	 * and the same listener is never added twice.
	 */
	public final CopyOnWriteArraySet<SharedPreferences.OnSharedPreferenceChangeListener> listeners;

	public CanarySharedPreferences
	(
		final String name,
		final WalletStore owner
	)
	{
		this.name = name;
		this.owner = owner;
		this.listeners = new CopyOnWriteArraySet<>();
	}

	/**
	 * Calls every listener once for each changed key, in the order the keys were changed. An
	 * exception from one listener is swallowed so the others still run. PendingEditor calls this
	 * only after it has released the store lock.
	 */
	public static void	notifyListeners
	(
		final CanarySharedPreferences	prefs,
		final List						changed
	)
	{
		final CopyOnWriteArraySet<SharedPreferences.OnSharedPreferenceChangeListener> listeners = prefs.listeners;

		if (!listeners.isEmpty())
		{
			for (String key : (List<String>) changed)
			{
				for (SharedPreferences.OnSharedPreferenceChangeListener listener : listeners)
				{
					try
					{
						listener.onSharedPreferenceChanged(prefs, key);
					}
					catch (Throwable e)
					{
						// a failing listener is ignored
					}
				}
			}
		}
	}

	/** The section of this name, created empty when missing. */
	public Map	getMap()
	{
		final WalletStore	owner = this.owner;
		final String		name = this.name;
		Map					map;

		// Returns the live map, not a copy, so callers must hold owner.lock while they touch it.
		// The readers below call this while already holding that lock, which works because Java
		// monitors are reentrant.
		synchronized (owner.lock)
		{
			final HashMap	sections = owner.sections;
			Object			section = sections.get(name);

			if (section == null)
			{
				section = new HashMap<>();
				sections.put(name, section);
			}
			map = (Map) section;
		}

		return map;
	}

	public boolean	contains
	(
		final String	key
	)
	{
		synchronized (this.owner.lock)
		{
			return this.getMap().containsKey(key);
		}
	}

	public SharedPreferences.Editor	edit()
	{
		// Each call returns a new editor, and nothing reaches the section until commit or apply.
		return new PendingEditor(this);
	}

	/** A copy of all entries. */
	public Map	getAll()
	{
		synchronized (this.owner.lock)
		{
			// A copy, so the caller can iterate it without holding the lock.
			return new HashMap(this.getMap());
		}
	}

	public boolean	getBoolean
	(
		final String	key,
		boolean			taken
	)
	{
		synchronized (this.owner.lock)
		{
			final Object	value = this.getMap().get(key);

			// The stored value is returned only when it is a Boolean; a value of another type
			// falls back to the default instead of throwing.
			taken = (value instanceof Boolean
				? (Boolean) value
				: null
			) != null ?(Boolean) value : taken;
		}

		return taken;
	}

	public float	getFloat
	(
		final String	key,
		float			taken
	)
	{
		synchronized (this.owner.lock)
		{
			final Object	value = this.getMap().get(key);

			// The same rule applies here: an Integer stored under this key does not count as a
			// float.
			taken = (value instanceof Float
				? (Float) value
				: null
			) != null ?(Float) value : taken;
		}

		return taken;
	}

	public int	getInt
	(
		final String	key,
		int				taken
	)
	{
		synchronized (this.owner.lock)
		{
			final Object	value = this.getMap().get(key);

			taken = (value instanceof Integer
				? (Integer) value
				: null
			) != null ?(Integer) value : taken;
		}

		return taken;
	}

	public long	getLong
	(
		final String	key,
		long			taken
	)
	{
		synchronized (this.owner.lock)
		{
			final Object	value = this.getMap().get(key);

			// Unlike getInt, this also accepts an Integer and widens it, so a stored 5 gives 5L;
			// Float and other types give the default.
			taken =
				(value instanceof Long)
					? ((Number) value).longValue()
					: (value instanceof Integer)
						? ((Number) value).intValue()
						: taken;
		}

		return taken;
	}

	public String	getString
	(
		final String	key,
		final String	taken
	)
	{
		synchronized (this.owner.lock)
		{
			final Object	value = this.getMap().get(key);

			return (value instanceof String
				? (String) value
				: null
			) != null ?(String) value : taken;
		}
	}

	public Set	getStringSet
	(
		final String	key,
		final Set		taken
	)
	{
		synchronized (this.owner.lock)
		{
			final Object	value = this.getMap().get(key);

			// Returns a copy, so changes the caller makes do not reach the stored set.
			return (value instanceof Set
				? (Set) value
				: null
			) != null ? new LinkedHashSet((Set) value) : taken;
		}
	}

	public void	registerOnSharedPreferenceChangeListener
	(
		final SharedPreferences.OnSharedPreferenceChangeListener	listener
	)
	{
		// A null listener is ignored rather than added.
		if (listener != null)
		{
			this.listeners.add(listener);
		}
	}

	public void	unregisterOnSharedPreferenceChangeListener
	(
		final SharedPreferences.OnSharedPreferenceChangeListener	listener
	)
	{
		if (listener != null)
		{
			this.listeners.remove(listener);
		}
	}
}
