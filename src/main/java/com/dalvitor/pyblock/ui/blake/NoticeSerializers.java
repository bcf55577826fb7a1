/*
 * Each call returns a new s4.a_2.Of built around the HousePenalty.Notice companion serializer.
 */
package com.dalvitor.pyblock.ui.blake;

import serial.TypeSerializer;

public final class NoticeSerializers {
    public final TypeSerializer serializer() {
        return new s4.a_2.Of(HousePenalty.Notice.Companion.serializer());
    }
}
