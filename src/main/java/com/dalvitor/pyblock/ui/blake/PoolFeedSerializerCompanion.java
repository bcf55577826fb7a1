/*
 * Returns a new serializer built by wrapping the `CarouselMeX` serializer in `s4.a_2.Of`.
 */
package com.dalvitor.pyblock.ui.blake;

import serialization.KSerializer;

public final class PoolFeedSerializerCompanion {
    public final KSerializer serializer() {
        return new s4.a_2.Of(PoolFeed.CarouselMeX.Companion.serializer());
    }
}
