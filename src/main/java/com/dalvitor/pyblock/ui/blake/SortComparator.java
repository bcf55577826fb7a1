/*
 * Gathers many list orderings into one Comparator, with the kind given at construction choosing
 * the element type and the sort key. Each case casts both arguments to its type, so passing the
 * wrong kind for a list throws ClassCastException. Most keys go through ColorUtil.compareValues.
 * Cases that pass obj2 first give the reverse of the order given by cases that pass obj first.
 * Several cases treat a missing number as zero so that nulls still take part in the ordering.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.BlakeMiner;
import com.dalvitor.pyblock.data.blake.BlakeRentals;
import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.norravio.NorravioTx;
import com.dalvitor.pyblock.data.mesh.MeshNode;
import com.dalvitor.pyblock.data.wallet.SeedInfo;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import crypto.CryptoAlgo;
import kotlin.Pair;
import app.ixderex.Record;
import androidx.compose.foundation.ColorUtil;
import app.zaldanix.CoinRef;

public final class SortComparator implements Comparator {
    /**
     * 0 to 26 pick a case; 27 and any other value, including negatives, use the default UTXO
     * ordering.
     */
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Reversed by weight; kinds 1, 7, 8, 13, 14, 17, 21, 23 and 25 reverse their keys
                // the same way.
                return ColorUtil.compareValues(((Participant) obj2).weight, ((Participant) obj).weight);
            case 1:
                return ColorUtil.compareValues(((BlakeMiner.MinerBlock) obj2).getHeight(), ((BlakeMiner.MinerBlock) obj).getHeight());
            case 2:
                // A rig's key is unitTh, else th, else 0.0; for example a rig with unitTh null and
                // th 3.0 sorts as 3.0, and a rig with neither ties with one whose value is 0.0.
                // This kind sorts in natural order.
                BlakeRentals.Rig rig = (BlakeRentals.Rig) obj;
                Double unitTh = rig.getUnitTh();
                double d = 0.0d;
                double doubleValue = unitTh != null ? unitTh.doubleValue() : 0.0d;
                if (unitTh == null) {
                    Double th = rig.getTh();
                    doubleValue = th != null ? th.doubleValue() : 0.0d;
                }
                Double valueOf = Double.valueOf(doubleValue);
                BlakeRentals.Rig rig2 = (BlakeRentals.Rig) obj2;
                Double unitTh2 = rig2.getUnitTh();
                if (unitTh2 != null) {
                    // d starts at 0.0 and is overwritten only by the first non-null of unitTh2 and
                    // th2, which mirrors the fallback used for the first rig.
                    d = unitTh2.doubleValue();
                } else {
                    Double th2 = rig2.getTh();
                    if (th2 != null) {
                        d = th2.doubleValue();
                    }
                }
                return ColorUtil.compareValues(valueOf, Double.valueOf(d));
            case 3:
                // Natural order by account; kinds 12 (coin amount) and 15 (algorithm declaration
                // order) also keep obj first.
                return ColorUtil.compareValues(((SeedInfo) obj).getAccount(), ((SeedInfo) obj2).getAccount());
            case 4:
                // Kinds 4, 5, 6, 9, 10, 19, 20, 26 and the default share this reversed UTXO value
                // comparison.
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            case 5:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            case 6:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            case 7:
                return ColorUtil.compareValues(((ViewAction) obj2).ts, ((ViewAction) obj).ts);
            case 8:
                return ColorUtil.compareValues((Long) ((Pair) obj2).getSecond(), (Long) ((Pair) obj).getSecond());
            case 9:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            case 10:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            case 11:
                BlakeApi.WBlock wBlock = (BlakeApi.WBlock) obj2;
                // A block with no height counts as 0, so in this reversed order it lands after
                // every block with a positive height.
                Integer height = wBlock.getHeight();
                int i = 0;
                int intValue = height != null ? height.intValue() : 0;
                BlakeApi.WBlock wBlock2 = (BlakeApi.WBlock) obj;
                Integer height2 = wBlock2.getHeight();
                if (height2 != null) {
                    i = height2.intValue();
                }
                return ColorUtil.compareValues(Integer.valueOf(intValue), Integer.valueOf(i));
            case 12:
                return ColorUtil.compareValues(((Coin) obj).amount, ((Coin) obj2).amount);
            case 13:
                return ColorUtil.compareValues(((Record) obj2).createdAt, ((Record) obj).createdAt);
            case 14:
                return ColorUtil.compareValues(((Record) obj2).createdAt, ((Record) obj).createdAt);
            case 15:
                return ColorUtil.compareValues(((CryptoAlgo) obj).ordinal(), ((CryptoAlgo) obj2).ordinal());
            case 16:
                GatewayRow gatewayRow = (GatewayRow) obj2;
                Integer num = gatewayRow.accepted;
                // A row with no accepted count counts as 0 before the reversed comparison.
                int intValue2 = num != null ? num.intValue() : 0;
                GatewayRow gatewayRow2 = (GatewayRow) obj;
                Integer num2 = gatewayRow2.accepted;
                return ColorUtil.compareValues(Integer.valueOf(intValue2), Integer.valueOf(num2 != null ? num2.intValue() : 0));
            case 17:
                return ColorUtil.compareValues(((GeboSession.State) obj2).getJoinedAt(), ((GeboSession.State) obj).getJoinedAt());
            case 18:
                GeboSession.State state = (GeboSession.State) obj2;
                // Each state is keyed by the stamp of its current phase, falling back to joinedAt
                // when that stamp is null; the keys are then reversed.
                Long stamp = state.stamp(state.getPhase());
                GeboSession.State state2 = (GeboSession.State) obj;
                Long stamp2 = state2.stamp(state2.getPhase());
                return ColorUtil.compareValues(Long.valueOf(stamp != null ? stamp.longValue() : state.getJoinedAt()), Long.valueOf(stamp2 != null ? stamp2.longValue() : state2.getJoinedAt()));
            case 19:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            case 20:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            case 21:
                return ColorUtil.compareValues(((CoinRef) obj2).value, ((CoinRef) obj).value);
            case 22:
                String str = (String) obj;
                // Orders by position in methodNames; a name missing from the list gets indexOf -1
                // and so sorts ahead of every listed name.
                List list = DisplayFormat.methodNames;
                return ColorUtil.compareValues(Integer.valueOf(list.indexOf(str)), Integer.valueOf(list.indexOf((String) obj2)));
            case 23:
                return ColorUtil.compareValues(AppUtils.txSortKey((NorravioTx) obj2), AppUtils.txSortKey((NorravioTx) obj));
            case 24:
                // Locale.ROOT lowercasing makes the name order ignore case without depending on
                // the device locale; names equal apart from case compare as equal.
                String lowerCase = ((MeshNode) obj).name.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase);
                String lowerCase2 = ((MeshNode) obj2).name.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase2);
                return ColorUtil.compareValues(lowerCase, lowerCase2);
            case 25:
                return ColorUtil.compareValues(((PoolFeed.Block) obj2).getHeight(), ((PoolFeed.Block) obj).getHeight());
            case 26:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
            default:
                return ColorUtil.compareValues(((BlakeApi.Utxo) obj2).getValue(), ((BlakeApi.Utxo) obj).getValue());
        }
    }
}
