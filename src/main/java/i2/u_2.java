package i2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Library functions merged under one R8 name: E is navigation-compose's
 * NavBackStackEntry.LocalOwnersProvider, S the material Filled.VisibilityOff icon; T is the app's
 * pairing of pools with a coin.
 */
public final class u_2 {
    private u_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void E(i_2 entry, SaveableStateHolder saveableStateHolder, Function2 content, Composer composer, int changed) {
        NavBackStackEntryProviderKt.LocalOwnersProvider(entry.real, saveableStateHolder, content, composer, changed);
    }

    public static U0.e S() {
        return new U0.e(VisibilityOffKt.getVisibilityOff(Icons.Filled.INSTANCE));
    }

    /**
     * The pools a coin can take a seat in: each joinable terms whose change for the coin
     * (Terms.changeFor, one input) is not null, paired with the coin and that change.
     */
    public static List T(Iterable terms, Object coin) {
        app.zaldanix.CoinRef ref = (app.zaldanix.CoinRef) coin;
        List pairs = new java.util.ArrayList();
        for (Object item : terms) {
            com.dalvitor.pyblock.data.gebo.Terms pool = (com.dalvitor.pyblock.data.gebo.Terms) item;
            Long change = pool.getJoinable() ? pool.changeFor(ref.value, 1) : null;
            if (change != null) {
                pairs.add(new app.zaldanix.PoolCoinPair(pool, ref, change));
            }
        }
        return pairs;
    }
}
