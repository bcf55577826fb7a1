/*
 * One class serves many lookups: the index given at construction picks which object a() returns,
 * so each instance stands for one fixed kind of value. Indices 0, 3 and 7 return the Secp256k1
 * instance, 1 returns a boolean built from SpaceRegistry and TorManager, 4 and 8 build two
 * differently configured A4.y_2 objects, and 9 builds an HttpSession in DIRECT mode. The rest
 * return serializers from the data model classes. Cases 4, 8 and 9 create a new object on each
 * call.
 */
package app.norravio;

import com.dalvitor.pyblock.data.norravio.NorravioConnection;
import com.dalvitor.pyblock.data.norravio.NorravioNodeInfo;
import com.dalvitor.pyblock.data.norravio.NorravioTxList;
import com.dalvitor.pyblock.data.model.AccountStatus;
import com.dalvitor.pyblock.data.model.AddressWorkers;
import com.dalvitor.pyblock.data.model.BlockOddsResponse;
import com.dalvitor.pyblock.data.model.BlocksResponse;
import com.dalvitor.pyblock.data.model.CBBlocksResp;
import com.dalvitor.pyblock.data.model.CBDetail;
import com.dalvitor.pyblock.data.model.CarouselRing;
import com.dalvitor.pyblock.data.model.DefenderBoardResult;
import com.dalvitor.pyblock.data.model.DefenderSubmitResult;
import com.dalvitor.pyblock.data.model.DeviceRegPush;
import com.dalvitor.pyblock.data.model.Entitlements;
import com.dalvitor.pyblock.data.model.NHQuoteResponse;
import com.dalvitor.pyblock.data.model.NodeMapData;
import com.dalvitor.pyblock.data.model.OrderCreateResponse;
import com.dalvitor.pyblock.data.model.OrderQuoteResponse;
import com.dalvitor.pyblock.data.model.OrderStatusResponse;
import com.dalvitor.pyblock.data.model.OrdersListResponse;

import app.canary.SpaceRegistry;
import app.tor.TorManager;

import fr.acinq.secp256k1.Secp256k1;

import java.util.concurrent.TimeUnit;

public final class ServiceFactory implements W3.a_2 {
    /**
     * Set once and never changed, so every call to a() on one instance takes the same branch.
     */
    public final int index;

    public ServiceFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object a() {
        // Indices 0 to 28 have their own cases; any other value, negatives included, reaches
        // default. For example, new ServiceFactory(42).a() returns
        // OrdersListResponse.ordersSerializer().
        switch (this.index) {
            case 0:
                // Cases 3 and 7 repeat this same call, so these three indices give the same result
                // as a direct Secp256k1.Companion.get().
                return Secp256k1.Companion.get();
            case 1:
                // This is evaluated on every call, so it follows the current registry and Tor
                // state. It is TRUE only when SpaceRegistry is not open and TorManager.enabled is
                // set. A closed registry with Tor off gives FALSE.
                return Boolean.valueOf(!SpaceRegistry.isOpen() && TorManager.enabled);
            case 2:
                return NorravioConnection.stringListSerializer();
            case 3:
                return Secp256k1.Companion.get();
            // A local builder gets three durations of 10, 15 and 20 seconds and two flags before
            // it is wrapped. Nothing built here is shared between calls.
            case 4: {
                A4.x builder = new A4.x();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.b(10L, timeUnit);
                builder.f(15L, timeUnit);
                builder.a(20L, timeUnit);
                builder.h = true;
                builder.i = false;
                return new A4.y_2(builder);
            }
            case 5:
                return NorravioNodeInfo.createMethodsSerializer();
            case 6:
                return NorravioNodeInfo.createNotificationsSerializer();
            case 7:
                return Secp256k1.Companion.get();
            // Unlike case 4, only two durations are set here, 30 and 10 seconds, through d and b.
            // The flags h and i are left as the builder has them.
            case 8: {
                A4.x builder = new A4.x();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.d(30L, timeUnit);
                builder.b(10L, timeUnit);
                return new A4.y_2(builder);
            }
            case 9:
                // Reads the current value of RelayPool's default client lazy each time a session is built.
                return new HttpSession((A4.y_2) RelayPool.Companion.getDefaultInitializer().getValue(), ProbeMode.DIRECT);
            case 10:
                return NorravioTxList.Companion.serializer();
            case 11:
                return AccountStatus.devicesSerializer();
            case 12:
                return AddressWorkers.createWorkerSerializer();
            case 13:
                return BlockOddsResponse.poolsSerializer();
            case 14:
                return BlocksResponse.blockListSerializer();
            case 15:
                return CBBlocksResp.blocksSerializer();
            case 16:
                return CBDetail.childSerializer();
            case 17:
                return CarouselRing.recentSerializer();
            case 18:
                return DefenderBoardResult.topSerializer();
            case 19:
                return DefenderSubmitResult.topSerializer();
            case 20:
                return DeviceRegPush.childSerializer();
            case 21:
                return Entitlements.childSerializer();
            case 22:
                return NHQuoteResponse.createChildSerializers();
            case 23:
                // The NodeMapData indices run first, third, second across 23 to 25. Renumbering
                // any of them changes what existing index holders receive.
                return NodeMapData.firstListSerializer();
            case 24:
                return NodeMapData.thirdListSerializer();
            case 25:
                return NodeMapData.secondListSerializer();
            case 26:
                return OrderCreateResponse.childSerializer();
            case 27:
                return OrderQuoteResponse.stringListSerializer();
            case 28:
                return OrderStatusResponse.errorsSerializer();
            default:
                return OrdersListResponse.ordersSerializer();
        }
    }
}
