/*
 * Supplies one of many serializers or HTTP clients, chosen by the index fixed at construction.
 * Each call to a() switches on that index. Most cases return a serializer belonging to a response,
 * store or rental type. Cases 15 to 17 instead start from the builder of BlakeHttp.baseClient,
 * pass timeout values to it and build a new client. Any index outside 0 to 28 falls to the default
 * branch, which returns the WWindow child serializers.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.concurrent.TimeUnit;

public final class ChildSerializerFactory implements W3.a_2 {
    /**
     * The index is fixed for each instance, so repeated calls always take the same branch. Cases
     * 15 to 17 still construct a new client on every call.
     */
    public final int index;

    public ChildSerializerFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                return BlakeApi.BlocksResp.blocksSerializer();
            case 1:
                return BlakeApi.BlocksResp.byStratumSerializer();
            case 2:
                return BlakeApi$ChirpWorkersResp.workersSerializer();
            case 3:
                return BlakeApi.MarksResp.marksSerializer();
            case 4:
                return BlakeApi.MarksResp.tiersSerializer();
            case 5:
                return BlakeApi.MemResp.serializer();
            case 6:
                return BlakeApi$PushReg.listSerializer();
            case 7:
                return BlakeApi$PushReg.mapSerializer();
            case 8:
                return BlakeApi$PushResp.listSerializer();
            case 9:
                return BlakeApi.SeedScanResp.utxosSerializer();
            case 10:
                return BlakeApi$SplitResp.productsSerializer();
            case 11:
                return BlakeBalanceStore$InFlightFile.getChildSerializers();
            case 12:
                return BlakeBalanceStore$InFlightFile2.getChildSerializers();
            case 13:
                return BlakeRentals$DeviceOrders.orderListSerializer();
            case 14:
                return BlakeRentals$ErrResp.errorListSerializer();
            case 15: {
                // Passes 90 seconds to f on the base client's builder before building the client.
                A4.x builder = BlakeHttp.baseClient.a();
                builder.f(90L, TimeUnit.SECONDS);
                return new A4.y_2(builder);
            }
            case 16: {
                // Same pattern as case 15, but 20 seconds are passed to both f and a.
                A4.x builder = BlakeHttp.baseClient.a();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.f(20L, timeUnit);
                builder.a(20L, timeUnit);
                return new A4.y_2(builder);
            }
            case 17: {
                // Same pattern as case 15, with 30 seconds passed to f only.
                A4.x builder = BlakeHttp.baseClient.a();
                builder.f(30L, TimeUnit.SECONDS);
                return new A4.y_2(builder);
            }
            case 18:
                return BlakeApi$BlockDetail.coinbaseSerializer();
            case 19:
                return BlakeApi$CarouselLap.nextSerializer();
            case 20:
                return BlakeApi$CoinbaseMaturity.relayDepthByRangeSerializer();
            case 21:
                return BlakeApi$PoolStats.serializer();
            case 22:
                return BlakeApi$PrimeInfo.runnerSerializer();
            case 23:
                return BlakeApi.SpvHeadersResp.headersSerializer();
            case 24:
                return BlakeApi.SpvMerkle.stringListSerializer();
            case 25:
                return BlakeApi.UtxosResp.utxoListSerializer();
            case 26:
                return BlakeApi.UtxosResp.relayDepthByRangeSerializer();
            case 27:
                return BlakeApi.UtxosResp.oversizedSerializer();
            case 28:
                return BlakeApi.UtxosResp.warmingAddressesSerializer();
            // Index 29 and every unmatched value, including negative ones, land here.
            default:
                return BlakeApi$WWindow.getChildSerializers();
        }
    }
}
