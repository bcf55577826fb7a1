/*
 * Packages one deferred action that runs through a(). Which constructor ran fixes mode, and mode
 * decides how owner, key, index, payload and tag are read. Mode 0 looks up a held envelope for tag
 * on a MeshCourier and sends it to peer key; once the last index of the list is reached, it clears
 * the courier's sending flag. Mode 1 hands a byte payload to every active peer of a MeshSeenStore
 * except key.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.ArrayList;
import java.util.List;

public final class MeshCourierTask implements W3.a_2 {
    public final Object owner;

    public final Object payload;

    public final int mode;

    public final String key;

    public final int index;

    public final String tag;

    public MeshCourierTask(MeshCourier meshCourier, String str, int i, ArrayList arrayList, String str2) {
        this.mode = 0;
        this.owner = meshCourier;
        this.key = str;
        this.index = i;
        this.payload = arrayList;
        this.tag = str2;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                MeshCourier meshCourier = (MeshCourier) this.owner;
                String str = this.key;
                int i = this.index;
                ArrayList arrayList = (ArrayList) this.payload;
                String str2 = this.tag;
                String str3;
                // Only the lookup runs under the courier's monitor; hex decoding and dispatch
                // happen after it is released.
                synchronized (meshCourier) {
                    MeshCourier.HeldEnv heldEnv = (MeshCourier.HeldEnv) meshCourier.held.get(str2);
                    if (heldEnv != null) {
                        str3 = heldEnv.getEnv();
                    } else {
                        str3 = null;
                    }
                }
                // With no held entry for tag nothing is sent, but the sending flag below is still
                // cleared on the last item.
                if (str3 != null) {
                    byte[] bArr = CourierCrypto.PREKEY_LABEL;
                    byte[] hexToBytes = SecureUtils.hexToBytes(str3);
                    X3.j_2.c(hexToBytes);
                    MeshDispatch.dispatchToPeerNow(CourierCrypto.frame(4, hexToBytes), str);
                }
                // The last queued item clears the sending flag.
                if (i == arrayList.size() - 1) {
                    // With a list of three items, only index 2 clears the flag.
                    synchronized (meshCourier) {
                        meshCourier.sending = false;
                    }
                }
                return I3.B_2.a;
            default:
                MeshSeenStore meshSeenStore = (MeshSeenStore) this.owner;
                String str5 = this.key;
                String str6 = this.tag;
                byte[] bArr2 = (byte[]) this.payload;
                int i2 = this.index;
                synchronized (meshSeenStore) {
                    // One timestamp is taken for the whole fan-out, so every peer gets the same
                    // seconds value.
                    long jNowSeconds = meshSeenStore.nowSeconds();
                    for (String str7 : (List<String>) meshSeenStore.getActivePeers()) {
                        if (!X3.j_2.a(str7, str5)) {
                            meshSeenStore.sendMessage(str7, str6, bArr2, i2, jNowSeconds);
                        }
                    }
                }
                return I3.B_2.a;
        }
    }

    public MeshCourierTask(MeshSeenStore meshSeenStore, String str, String str2, byte[] bArr, int i) {
        this.mode = 1;
        this.owner = meshSeenStore;
        this.key = str;
        this.tag = str2;
        this.payload = bArr;
        this.index = i;
    }
}
