/*
 * Lets native code refer to app objects by number through a concurrent map. The counter starts at
 * 1 and steps by 2, so handles run 1, 3, 5 and so on and are never 0. get and remove throw
 * InternalException for an absent handle, so removing one handle twice fails the second time.
 */
package org.pelrador;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Objects of the app that the native side holds by handle; the handles are odd. */
public final class UniffiHandleMap<T> {
    private final ConcurrentHashMap<Long, T> map = new ConcurrentHashMap<>();
    private final AtomicLong counter = new AtomicLong(1);

    public long insert(T obj) {
        long handle = counter.getAndAdd(2);
        map.put(handle, obj);
        return handle;
    }

    public T get(long handle) {
        T obj = map.get(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap.get: Invalid handle");
        }
        return obj;
    }

    public T remove(long handle) {
        T obj = map.remove(handle);
        if (obj == null) {
            throw new InternalException("UniffiHandleMap: Invalid handle");
        }
        return obj;
    }

    public long getSize() {
        return map.size();
    }
}
