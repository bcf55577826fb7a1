package org.pelrador;

import java.nio.ByteBuffer;

/**
 * Persistence crosses as a 64-bit handle: a library-side object keeps its own handle; an object
 * of the app is held in a handle map (odd handles) that the library calls back through.
 */
public final class FfiConverterTypePersistence implements FfiConverter<Persistence, Long> {
    public static final FfiConverterTypePersistence INSTANCE = new FfiConverterTypePersistence();

    private final UniffiHandleMap<Persistence> handleMap = new UniffiHandleMap<>();

    private FfiConverterTypePersistence() {
    }

    @Override
    public Persistence lift(Long value) {
        return (value & 1L) == 0L ? new PersistenceImpl(UniffiWithHandle.INSTANCE, value) : handleMap.get(value);
    }

    @Override
    public Long lower(Persistence value) {
        return value instanceof PersistenceImpl ? ((PersistenceImpl) value).uniffiCloneHandle() : handleMap.insert(value);
    }

    @Override
    public Persistence read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public long allocationSize_I7RO_PI(Persistence value) {
        return 8L;
    }

    @Override
    public void write(Persistence value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
