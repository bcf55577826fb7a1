package j0;

import static org.junit.Assert.assertEquals;

import com.dalvitor.pyblock.data.mesh.MeshOutbox;
import com.dalvitor.pyblock.data.mesh.SendPlan;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import org.junit.Test;

/** The mesh outbox pass (j0.t_2 kind 29, M): what is sent, what fails, what waits. */
public class OutboxPlanTest {
    private static MeshOutbox.Entry entry(String id, String peer, long at, int attempts, Long last) {
        return new MeshOutbox.Entry(id, peer, "hi", at, attempts, last, false, false, false);
    }

    @Test
    public void planSendsDueFailsOldAndParksAway() {
        long now = 100_000_000L;
        t_2 outbox = new t_2(29);
        ArrayList queue = (ArrayList) outbox.n;
        queue.addAll(Arrays.asList(
                entry("new", "a", now - 1_000L, 0, null),              // never tried, peer in reach: sent
                entry("wait", "a", now - 9_000L, 1, now - 4_000L),     // tried 4 s ago, back-off 10 s: waits
                entry("old", "a", now - 90_000_000L, 2, now - 60_000L), // older than a day: fails
                entry("gone", "b", now - 5_000L, 1, now - 3_000L)));   // tried, peer out of reach: away
        SendPlan plan = outbox.M(now, new HashSet(Collections.singleton("a")));
        assertEquals(1, plan.sendList.size());
        assertEquals("new", ((MeshOutbox.Entry) plan.sendList.get(0)).getId());
        assertEquals(1, ((MeshOutbox.Entry) plan.sendList.get(0)).getAttempts());
        assertEquals("old", ((MeshOutbox.Entry) plan.expiredList.get(0)).getId());
        assertEquals("gone", ((MeshOutbox.Entry) plan.awayList.get(0)).getId());
        // The failed entry left the queue; the away one waits again untried.
        assertEquals(3, outbox.w().size());
        assertEquals(null, ((MeshOutbox.Entry) outbox.w().get(2)).getLastAttempt());
        // A second pass right away has nothing to do.
        SendPlan again = outbox.M(now, new HashSet(Collections.singleton("a")));
        assertEquals(0, again.sendList.size() + again.expiredList.size() + again.awayList.size());
    }
}
