/*
 * Retrofit interface declaring four server endpoints; each method takes a Kotlin Continuation, so
 * Kotlin callers use them as suspend functions that yield the decoded response type. Paths are
 * relative and resolve against the base URL of the Retrofit instance that builds the
 * implementation.
 */
package com.dalvitor.pyblock.data.net;

import com.dalvitor.pyblock.data.model.AnonRegReq;
import com.dalvitor.pyblock.data.model.DeviceRegistration;
import com.dalvitor.pyblock.data.model.PurchaseStatusResp;
import com.dalvitor.pyblock.data.model.WalletMempoolResp;
import com.dalvitor.pyblock.data.model.WalletUtxosResp;

public interface PyBlockApi {
    /**
     * Sends the AnonRegReq as the POST body, encoded by the configured converter, and yields a
     * DeviceRegistration.
     */
    @retrofit2.http.POST("api/devices_anonymous.php")
    Object registerAnonymousDevice(@retrofit2.http.Body AnonRegReq anonRegReq, kotlin.coroutines.Continuation<? super DeviceRegistration> continuation);

    /**
     * Takes one addresses string sent as a query parameter next to chain; Retrofit leaves out any
     * query parameter whose value is null.
     */
    @retrofit2.http.GET("api/wallet_utxos.php")
    Object getWalletUtxos(@retrofit2.http.Query("addresses") String addresses, @retrofit2.http.Query("chain") String chain, kotlin.coroutines.Continuation<? super WalletUtxosResp> continuation);

    /**
     * Unlike the UTXO call, this one sends a single address query parameter alongside chain.
     */
    @retrofit2.http.GET("api/wallet_mempool.php")
    Object getWalletMempool(@retrofit2.http.Query("address") String address, @retrofit2.http.Query("chain") String chain, kotlin.coroutines.Continuation<? super WalletMempoolResp> continuation);

    /**
     * Looks up a purchase by the id query parameter and yields a PurchaseStatusResp.
     */
    @retrofit2.http.GET("api/app/purchase_status.php")
    Object getPurchaseStatus(@retrofit2.http.Query("id") String id, kotlin.coroutines.Continuation<? super PurchaseStatusResp> continuation);
}
