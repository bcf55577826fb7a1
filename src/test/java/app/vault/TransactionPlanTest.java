package app.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.compose.material3.CoreUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import privacy.PrivacyFlag;

/** The send plan's fee, change and privacy score (CoreUtils.createTransactionPlan). */
public class TransactionPlanTest {
    private static final FetchRequest RECEIVE = new FetchRequest("receive");
    private static final Destination STATIC = new Destination(false, false, false, false);

    @Test
    public void planTakesChangeAndScoresTheSelection() {
        ArrayList coins = new ArrayList(Arrays.asList(
                new Coin("a:0", 60_000L, "addr-a", RECEIVE), new Coin("b:1", 40_000L, "addr-b", RECEIVE)));
        Pick pick = CoreUtils.createTransactionPlan(coins, new Input2(coins, 50_000L, false, 2L, null, STATIC));
        // Fees 680 (one output) and 748 (two): 50000 left over carries a change output, fee 748.
        assertEquals(748L, pick.facts.feePaid);
        assertEquals(true, pick.facts.change);
        assertEquals(49_320L, pick.leftover);
        // 65 (change, round amount) - 25 (two addresses merged) - 6 (static address) = 34.
        assertEquals(34, pick.score.getComposite());
        assertEquals(PrivacyFlag.ROUND_AMOUNT, pick.score.getRationale().get(1).code);
        assertEquals(PrivacyFlag.MERGES_ADDRESSES, pick.score.getRationale().get(2).code);
    }

    @Test
    public void sendAllBelowDustGivesNoPlan() {
        // 900 - 384 (one input, one output at rate 2) leaves 516, under the 546 dust limit.
        ArrayList coins = new ArrayList(Arrays.asList(new Coin("a:0", 900L, "addr-a", RECEIVE)));
        assertNull(CoreUtils.createTransactionPlan(coins, new Input2(coins, 0L, true, 2L, null, STATIC)));
    }
}
