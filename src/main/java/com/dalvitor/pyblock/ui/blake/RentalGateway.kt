package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeRentalClient
import com.dalvitor.pyblock.data.blake.GatewayCheck
import com.dalvitor.pyblock.data.blake.GatewayProfileStore
import com.dalvitor.pyblock.data.blake.GatewayProfile

/**
 * The rental's steps the quote and the order share (RentalQuoteLoader, GatewayRentalCoroutine
 * call them on BlakeRentalScreens, a Java holder, so these suspend members stand here).
 */
object RentalGateway {
    /**
     * The external gateway's credentials for [profile], or null without a profile (the order then
     * goes to the app's own pool). A check still valid for a minute more ([GatewayCheck.matches]) is
     * reused; otherwise the gateway is checked again (BlakeRentalClient.checkExtGateway, whose
     * failure reaches the caller), the check kept in [checkState] with its payout mode and address
     * in [paysModeState] and [paysAddressState], and the stored profile updated with them.
     */
    suspend fun ensureGatewayProfile(
        profile: GatewayProfile?,
        context: Context,
        checkState: MutableState<GatewayCheck?>,
        paysModeState: MutableState<String?>,
        paysAddressState: MutableState<String?>,
    ): GatewayCheck? {
        if (profile == null) return null
        checkState.value?.takeIf { it.matches(profile) }?.let { return it }
        val check = BlakeRentalClient.checkExtGateway(profile.host, profile.port, profile.user)
        checkState.value = check
        paysModeState.value = check.paysMode
        paysAddressState.value = check.paysAddress
        GatewayProfileStore.profilesState.value = GatewayProfileStore.profilesState.value.map {
            if (it.id != profile.id) it else it.copy(
                patum = check.patum,
                lastCheckTs = System.currentTimeMillis() / 1000.0,
                paysMode = check.paysMode,
                paysAddress = check.paysAddress,
            )
        }
        GatewayProfileStore.saveProfiles(context)
        return check
    }

    /**
     * The payer key sent with an on-chain-to-Lightning quote or order. No file says which key or
     * which setting enables it, so none is sent (BlakeRentalClient.withPayerPubkey then leaves the
     * request as it is).
     */
    fun getPubkeyIfEnabled(): String? = null

    /** The count a state holds (the chosen duration in hours), 0 when it holds none. */
    fun readCount(state: MutableState<*>): Int = (state.value as? Number)?.toInt() ?: 0
}
