/*
 * Click handler that starts a gateway rental run. invoke checks the Boolean held by loadingState
 * and, only while it is false, builds a new GatewayRentalCoroutine and hands it, with scope, to
 * i4.A_2.v. The constructor stores a profile, a quote, a context, two flags and fifteen state
 * holders. The coroutine receives the same values, minus the scope, in constructor order, so it
 * shares each state object by reference with this action.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.dalvitor.pyblock.data.blake.BlakeRentals;
import com.dalvitor.pyblock.data.blake.GatewayProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GatewayLaunchAction implements Function0 {
    public final v0.U_2 duration;
    public final v0.U_2 address;
    public final v0.U_2 network;
    public final v0.U_2 sender;
    public final v0.U_2 priceLimit;
    public final v0.U_2 minPrice;
    public final BlakeRentals.Quote quote;
    public final v0.U_2 memo;
    public final v0.U_2 amount;
    public final v0.U_2 gatewayUrl;
    public final v0.U_2 maxPrice;
    public final v0.U_2 rentalId;
    public final boolean compact;
    public final v0.U_2 fee;
    public final boolean hasRentals;
    public final Context context;

    public final v0.U_2 loadingState;
    public final n4.c_2 scope;
    public final GatewayProfile profile;
    public final v0.U_2 balance;
    public final v0.U_2 expiry;
    /**
     * Field declarations differ from this order: mutableState2 through mutableState15 map in turn
     * to balance, fee, duration, amount, address, sender, memo, network, gatewayUrl, rentalId,
     * expiry, priceLimit, maxPrice and minPrice, the same order the coroutine takes them.
     */
    public GatewayLaunchAction(n4.c_2 coroutineScope, v0.U_2 mutableState, GatewayProfile gatewayProfile, boolean z, boolean z2, Context context, BlakeRentals.Quote blakeRentals$Quote, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9, v0.U_2 mutableState10, v0.U_2 mutableState11, v0.U_2 mutableState12, v0.U_2 mutableState13, v0.U_2 mutableState14, v0.U_2 mutableState15) {
        this.scope = coroutineScope;
        this.loadingState = mutableState;
        this.profile = gatewayProfile;
        this.compact = z;
        this.hasRentals = z2;
        this.context = context;
        this.quote = blakeRentals$Quote;
        this.balance = mutableState2;
        this.fee = mutableState3;
        this.duration = mutableState4;
        this.amount = mutableState5;
        this.address = mutableState6;
        this.sender = mutableState7;
        this.memo = mutableState8;
        this.network = mutableState9;
        this.gatewayUrl = mutableState10;
        this.rentalId = mutableState11;
        this.expiry = mutableState12;
        this.priceLimit = mutableState13;
        this.maxPrice = mutableState14;
        this.minPrice = mutableState15;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Unboxing needs loadingState to hold a non-null Boolean; while it holds true, a repeated
        // tap starts nothing.
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            // Each state is cast to MutableState here, so every stored holder must be one at
            // runtime or the cast throws.
            i4.A_2.v(this.scope, null, null, new GatewayRentalCoroutine(this.profile, this.compact, this.hasRentals, this.context, this.quote, (MutableState) this.loadingState, (MutableState) this.balance, (MutableState) this.fee, (MutableState) this.duration, (MutableState) this.amount, (MutableState) this.address, (MutableState) this.sender, (MutableState) this.memo, (MutableState) this.network, (MutableState) this.gatewayUrl, (MutableState) this.rentalId, (MutableState) this.expiry, (MutableState) this.priceLimit, (MutableState) this.maxPrice, (MutableState) this.minPrice), 3);
        }
        return Unit.INSTANCE;
    }
}
