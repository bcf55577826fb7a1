/*
 * Supplies the kotlinx serialization serializer taken from the HousePenalty.Sv1 companion.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlinx.serialization.KSerializer;

public final class HousePenaltyCompanion {

    public final KSerializer serializer() {
        return HousePenalty.Sv1.Companion.serializer();
    }
}
