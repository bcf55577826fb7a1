package com.dalvitor.pyblock.data.norravio;

public final class NorravioNotificationSerializers {

    /**
     * Returns the shared serializer instance for NorravioNotification.
     */
    public final s4.a_2 serializer() {
        return s4.a_2.of(NorravioNotification.Companion.serializer());
    }

}
