package com.dalvitor.pyblock.data.net;

import com.dalvitor.pyblock.data.model.AnonRegReq;
import com.dalvitor.pyblock.data.model.DeviceRegistration;
import com.dalvitor.pyblock.data.model.PurchaseStatusResp;
import com.dalvitor.pyblock.data.model.WalletMempoolResp;
import com.dalvitor.pyblock.data.model.WalletUtxosResp;

/**
 * Each call suspends through its final continuation parameter until the typed response arrives.
 */
public interface PyBlockApi {
    @e5.o_2("api/devices_anonymous.php")
    Object registerAnonymousDevice(@e5.a_2 AnonRegReq anonRegReq, M3.c_2<? super DeviceRegistration> continuation);

    /**
     * addresses is a single string, so the caller must combine several addresses into it.
     */
    @e5.f_2("api/wallet_utxos.php")
    Object getWalletUtxos(@e5.t_2("addresses") String addresses, @e5.t_2("chain") String chain, M3.c_2<? super WalletUtxosResp> continuation);

    /**
     * Takes one address, unlike getWalletUtxos.
     */
    @e5.f_2("api/wallet_mempool.php")
    Object getWalletMempool(@e5.t_2("address") String address, @e5.t_2("chain") String chain, M3.c_2<? super WalletMempoolResp> continuation);

    @e5.f_2("api/app/purchase_status.php")
    Object getPurchaseStatus(@e5.t_2("id") String id, M3.c_2<? super PurchaseStatusResp> continuation);
}
