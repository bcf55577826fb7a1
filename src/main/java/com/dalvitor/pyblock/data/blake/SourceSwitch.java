/*
 * Function0 whose switchingField selects one of several unrelated computations. Most cases return
 * the value of a model class's serializer accessor. Case 2 launches a wallet sync, case 3 asks
 * NeutrinoManager whether it is synced via peers, and case 12 derives an HTTP client from the
 * rental client with two 30-second settings. Case 21 collects the ids of coins not spent in the
 * mempool. Each instance is fixed to one branch at construction, and any value above 28 or below 0
 * falls to the default branch.
 */
package com.dalvitor.pyblock.data.blake;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.dalvitor.pyblock.data.chain.NeutrinoManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SourceSwitch implements Function0 {
    public final int switchingField;

    public SourceSwitch(int i) {
        this.switchingField = i;
    }

    @Override
    public final Object invoke() {
        switch (this.switchingField) {
            case 0:
                return BlakeApi.WaviclesStats.blocksSerializer();
            case 1:
                return BlakeApi.WaviclesStats.clientsSerializer();
            case 2: {
                // Sync starts only when BlakeWalletSync.appContext is set; otherwise nothing is
                // launched, and Unit is still returned.
                Context appContext = BlakeWalletSync.appContext;
                if (appContext != null) {
                    // SyncCoroutine receives the context read just above, so a later change to
                    // appContext does not affect this run.
                    i4.A_2.v(BlakeWalletSync.syncScope, null, null, new SyncCoroutine(appContext, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 3:
                return NeutrinoManager.isSyncedViaPeers();
            case 4:
                return BlakeBalanceStore.StreamMsg.fieldSerializer();
            case 5:
                return BlakeMiner.Connect.poolsSerializer();
            case 6:
                return BlakeMiner.Connect.minersSerializer();
            case 7:
                return BlakeMiner.PoolEntry.serializer();
            case 8:
                return BlakeMiner.Prime.runnersSerializer();
            case 9:
                return BlakeMiner.PrimeWindow.minersSerializer();
            case 10:
                return BlakeMiner.Stats.serializer();
            case 11:
                return BlakeMiner.Stats.statsSerializer();
            case 12: {
                A4.x newBuilder = BlakeRentalClient.httpClient.a();
                // Two 30-second values are applied to a builder obtained from the shared
                // BlakeRentalClient.httpClient, and a new A4.y_2 is then made from that builder.
                newBuilder.a(30L, TimeUnit.SECONDS);
                newBuilder.f(30L, TimeUnit.SECONDS);
                return new A4.y_2(newBuilder);
            }
            case 13:
                return BlakeRentals.OrderStatus.statusSerializer();
            case 14:
                return BlakeRentals.OrderStatus.serializer();
            case 15:
                return BlakeRentals.Quote.payMethodsSerializer();
            case 16:
                return BlakeRentals.Rig.stepListSerializer();
            case 17:
                return BlakeRentals.Rigs.rigsSerializer();
            case 18:
                return BlakeRentals.Rigs.poolsSerializer();
            case 19:
                return BlakeRentals.Rigs.durationsSerializer();
            case 20:
                return BlakeRentals.Rigs.payMethodsSerializer();
            case 21: {
                // ids of the coins not already spent in the mempool
                ArrayList utxos = BlakeWalletSync.allUtxos();
                // Filtering comes first, so ids are taken only from coins whose getSpentInMempool
                // is false; for example, three coins with one spent yield two ids.
                ArrayList unspent = new ArrayList();
                for (Object utxo : utxos) {
                    if (!((BlakeApi.Utxo) utxo).getSpentInMempool()) {
                        unspent.add(utxo);
                    }
                }
                // Sized to the filtered count, since collectionSizeOrDefault falls back to 10 only
                // for iterables that are not collections.
                ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(unspent, 10));
                for (Object utxo : unspent) {
                    ids.add(((BlakeApi.Utxo) utxo).getId());
                }
                return J3.m_2.i1(ids);
            }
            case 22:
                return ForkLineage.Resp.hopListSerializer();
            case 23:
                return Futhark.groupListSerializer();
            case 24:
                return Futhark.stringListSerializer();
            case 25:
                return Futhark.Group.entryListSerializer();
            case 26:
                return OfflineCoins.Saved.listSerializer();
            case 27:
                return TxOutbox.Entry.destsSerializer();
            case 28:
                return TxOutbox.Entry.stateSerializer();
            // Covers 29 and every value outside 0 to 28.
            default:
                return TxOutbox.Entry.meshSentSerializer();
        }
    }
}
