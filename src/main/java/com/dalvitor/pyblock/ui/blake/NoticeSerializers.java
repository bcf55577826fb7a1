/*
 * Exposes the shared HousePenalty.Notice serializer instance through one accessor.
 */
package com.dalvitor.pyblock.ui.blake;

import serial.TypeSerializer;

public final class NoticeSerializers {
    public final TypeSerializer serializer() {
        return HousePenalty.Notice.NoticeSerializer.INSTANCE;
    }
}
