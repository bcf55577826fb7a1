/*
 * Exposes the kotlinx.serialization serializer for PoolFeed.WaviclesMe.Row by returning the one
 * from Row's companion object.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlinx.serialization.KSerializer;

public final class RowSerializerProvider {
    public final KSerializer serializer() {
        return PoolFeed.WaviclesMe.Row.Companion.serializer();
    }
}
