package app.collections;

import J3.l_2;

import X3.j_2;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Map;

import u1.DecodeException;
import u1.Key;

/**
 * Keeps entries sorted by key hash in hashes, with each key and value side by side in array: entry
 * i has its key at 2i and its value at 2i + 1. Keys with equal hashes sit next to each other.
 */
public final class ArrayMap2 {
	public int[] hashes;
	public Object[] array;
	public int size;
	
	/**
	 * Return the value corresponding to <var>key</var> in this map.
	 */
	public final Object get2(Object key) {
		int index;
		if (key == null) {
			index = indexOfNull();
		} else {
			index = indexOf(key.hashCode(), key);
		}
		// A null result means either that the key is absent or that it maps to null.
		return index >= 0 ? array[(index << 1) + 1] : null;
	}
	
	/**
	 * Returns the index of a key in the set.
	 *
	 * @param key   The key to search for.
	 * @param hash  The hash of the key.
	 * @return      Returns the index of the key if it exists, else a negative integer.
	 */
	public final int indexOf(int hash, Object key) {
		int n = size;
		
		// Important fast case: if nothing is in here, nothing to look for.
		if (n == 0) {
			return -1;
		}
		
		// Only the first n slots are searched. Any slot in a run of equal hashes may come back, so
		// the key is checked on both sides of it.
		int index = ArraySearch.binarySearch(hashes, n, hash);
		
		// If the hash code wasn't found, then we have no entry for this key.
		if (index < 0) {
			return index;
		}
		
		// If the key at the returned index matches, that's what we want.
		if (j_2.a(key, array[index << 1])) {
			return index;
		}
		
		// Search for a matching key after the index.
		int j = index + 1;
		while (j < n && hashes[j] == hash) {
			if (j_2.a(key, array[j << 1])) {
				return j;
			}
			j++;
		}
		
		// Search for a matching key before the index.
		int k = index - 1;
		while (k >= 0 && hashes[k] == hash) {
			if (j_2.a(key, array[k << 1])) {
				return k;
			}
			k--;
		}
		
		// Key not found -- return negative value indicating where a
		// new entry for this key should go.  We use the end of the
		// hash chain to reduce the number of array entries that will
		// need to be copied when inserting.
		return ~j;
	}
	
	/**
	 * Returns the index of a null key in the array.
	 *
	 * @return Returns the index of the null key if it exists, else a negative integer.
	 */
	public final int indexOfNull() {
		int n = size;
		
		// Important fast case: if nothing is in here, nothing to look for.
		if (n == 0) {
			return -1;
		}
		
		// A null key is stored with hash 0, so it shares a run with every non-null key whose
		// hashCode is 0.
		int index = ArraySearch.binarySearch(hashes, n, 0);
		
		// If the hash code wasn't found, then we have no entry for this key.
		if (index < 0) {
			return index;
		}
		
		// If the key at the returned index matches, that's what we want.
		if (null == array[index << 1]) {
			return index;
		}
		
		// Search for a matching key after the index.
		int j = index + 1;
		while (j < n && hashes[j] == 0) {
			if (null == array[j << 1]) {
				return j;
			}
			j++;
		}
		// Search for a matching key before the index.
		int k = index - 1;
		while (k >= 0 && hashes[k] == 0) {
			if (null == array[k << 1]) {
				return k;
			}
			k--;
		}
		
		// Key not found -- return negative value indicating where a
		// new entry for this key should go.  We use the end of the
		// hash chain to reduce the number of array entries that will
		// need to be copied when inserting.
		return ~j;
	}
	
	public final Object put(Key key, DecodeException value) {
		int n = size;
		
		int hash;
		int index;
		if (key == null) {
			hash = 0;
			index = indexOfNull();
		} else {
			hash = key.hashCode();
			index = indexOf(hash, key);
		}
		if (index >= 0) {
			// The value sits in the odd slot right after its key.
			index = (index << 1) + 1;
			Object[] arr = array;
			Object old = arr[index];
			arr[index] = value;
			return old;
		}
		
		index = ~index;
		if (n >= hashes.length) {
			// Growth goes below 4 to 4, from 4 to 7 to 8, then by half again: 8 becomes 12, and 12
			// becomes 18.
			int newSize = n >= (8) ? (n + (n >> 1)) : (n >= (4) ? (8) : (4));
			
			int[] array = hashes;
			int[] obj = Arrays.copyOf(array, newSize);
			j_2.e("copyOf(this, newSize)", obj);
			hashes = obj;
			
			Object[] array2 = this.array;
			Object[] obj2 = Arrays.copyOf(array2, newSize << 1);
			j_2.e("copyOf(this, newSize)", obj2);
			this.array = obj2;
			
			// If size changed while the arrays were being copied, another thread changed the map.
			if (n != size) {
				throw new ConcurrentModificationException();
			}
		}
		
		// Existing entries move only when the new one goes before the end.
		if (index < n) {
			int[] iArr = hashes;
			l_2.a0(index + 1, index, n, iArr, iArr);
			Object[] objArr = array;
			l_2.c0(objArr, objArr, (index + 1) << 1, index << 1, size << 1);
		}
		
		if (n != size || index >= hashes.length) {
			throw new ConcurrentModificationException();
		}
		
		// The hash and the pair are written at the same index so the two arrays stay aligned.
		hashes[index] = hash;
		
		Object[] array3 = this.array;
		int i = index << 1;
		array3[i] = key;
		array3[i + 1] = value;
		size++;
		
		return null;
	}
	
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		try {
			if (o instanceof ArrayMap2) {
				ArrayMap2 otherArrayMap = (ArrayMap2) o;
				
				int n = size;
				if (n != otherArrayMap.size) {
					return false;
				}
				for (int i = 0; i < n; i++) {
					Object[] arr = array;
					int j = i << 1;
					Object key = arr[j];
					Object value = arr[j + 1];
					// get2 gives null both for a missing key and for a stored null. For null
					// values the key's presence is therefore checked separately.
					Object otherValue = otherArrayMap.get2(key);
					if (value == null) {
						if (otherValue != null) {
							return false;
						}
						
						int index;
						if (key == null) {
							index = otherArrayMap.indexOfNull();
						} else {
							index = otherArrayMap.indexOf(key.hashCode(), key);
						}
						if (index < 0) {
							return false;
						}
					} else {
						if (!value.equals(otherValue)) {
							return false;
						}
					}
				}
				return true;
			}
			
			if (o instanceof Map) {
				Map<?, ?> otherMap = (Map<?, ?>) o;
				
				if (size != otherMap.size()) {
					return false;
				}
				for (int i = 0; i < size; i++) {
					Object[] arr = array;
					int j = i << 1;
					Object key = arr[j];
					Object value = arr[j + 1];
					Object otherValue = otherMap.get(key);
					if (value == null) {
						if (otherValue != null) {
							return false;
						}
						if (!otherMap.containsKey(key)) {
							return false;
						}
					} else {
						if (!value.equals(otherValue)) {
							return false;
						}
					}
				}
				return true;
			}
		} catch (NullPointerException | ClassCastException e) {
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		int[] hashesArr = hashes;
		Object[] arr = array;
		int result = 0;
		int i = 1;
		int v = 0;
		
		int n = size;
		while (v < n) {
			Object value = arr[i];
			int hash = hashesArr[v];
			int key = value != null ? value.hashCode() : 0;
			// Each entry adds its stored key hash XOR its value hash, with a null value counting
			// as 0. The sum does not depend on entry order.
			result += key ^ hash;
			i += 2;
			v++;
		}
		return result;
	}
	
	@Override
	public final String toString() {
		int n = size;
		if (n <= 0) {
			return "{}";
		}
		// This sizes the buffer for about 28 characters per entry.
		StringBuilder text = new StringBuilder(n * 28);
		text.append('{');
		for (int i = 0; i < n; i++) {
			if (i > 0) {
				text.append(", ");
			}
			Object key = array[i << 1];
			// A map that holds itself is printed as a marker so the output does not recurse
			// forever.
			if (key != this) {
				text.append(key);
			} else {
				text.append("(this Map)");
			}
			text.append('=');
			Object value = array[(i << 1) + 1];
			if (value != this) {
				text.append(value);
			} else {
				text.append("(this Map)");
			}
		}
		text.append('}');
		return text.toString();
	}
}
