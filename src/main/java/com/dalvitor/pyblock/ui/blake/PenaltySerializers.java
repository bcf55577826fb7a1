/*
 * Hands out the serializer that HousePenalty's companion provides, unchanged.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlinx.serialization.KSerializer;

public final class PenaltySerializers {
    public final KSerializer serializer() {
        return HousePenalty.Companion.serializer();
    }
}
