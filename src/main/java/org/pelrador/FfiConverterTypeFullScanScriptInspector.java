/*
 * Moves FullScanScriptInspector values across the boundary as long handles, in two forms. A
 * FullScanScriptInspectorImpl wraps a native handle. Any other implementation is stored in the
 * shared handleMap and is represented by the key that insert returns. lift uses the handle's
 * parity to choose the path, and it removes the map entry, so each stored object is consumed by
 * its lift.
 */
package org.pelrador;

import java.nio.ByteBuffer;

public final class FfiConverterTypeFullScanScriptInspector implements FfiConverter<FullScanScriptInspector, Long> {
    public static final FfiConverterTypeFullScanScriptInspector INSTANCE = new FfiConverterTypeFullScanScriptInspector();

    /**
     * Static, so every call through INSTANCE and through getHandleMap$lib_release sees the same
     * table.
     */
    private static final UniffiHandleMap<FullScanScriptInspector> handleMap = new UniffiHandleMap<>();

    @Override
    public FullScanScriptInspector lift(Long value) {
        // Even handles wrap a native object; odd handles index the local handle map.
        if (value % 2 == 0) {
            return new FullScanScriptInspectorImpl(UniffiWithHandle.INSTANCE, value);
        } else {
            return this.handleMap.remove(value);
        }
    }

    @Override
    public FullScanScriptInspector read(ByteBuffer buf) {
        return lift(buf.getLong());
    }

    @Override
    public Long lower(FullScanScriptInspector value) {
        // Objects implemented on this side have no native handle, so they are kept in the map and
        // passed as its key instead.
        if (!(value instanceof FullScanScriptInspectorImpl)) {
            return this.handleMap.insert(value);
        } else {
            return ((FullScanScriptInspectorImpl) value).uniffiCloneHandle();
        }
    }

    @Override
    public long allocationSize_I7RO_PI(FullScanScriptInspector value) {
        // Both kinds of handle are a single long, so the size is 8 either way.
        return 8;
    }

    @Override
    public void write(FullScanScriptInspector value, ByteBuffer buf) {
        buf.putLong(this.lower(value));
    }

    private FfiConverterTypeFullScanScriptInspector() {}

    public final UniffiHandleMap<FullScanScriptInspector> getHandleMap$lib_release() {
        return handleMap;
    }
}
