/*
 * Returns BlakeApi.CarouselMe's companion serializer, passed through s4.a_2.of on each call.
 */
package com.dalvitor.pyblock.data.blake;

public final class CarouselMeSerializers {
    public s4.a_2 serializer() {
        return s4.a_2.of(BlakeApi.CarouselMe.Companion.serializer());
    }
}
