/*
 * Helpers over GeboSession.State and the round events. They work out whether signing is waiting,
 * how many take part, the totals over rounds still in progress, which status an event maps to,
 * which notice and audience a status or phase gets, and how a finished round ended. Several of the
 * mappings switch on enum ordinals, so reordering the SessionPhase or ConnectionChange constants
 * changes their results. audienceOf and noticeFor throw on ordinals they do not list.
 */
package app.zaldanix;

import app.util4.SharedHelpers;
import com.dalvitor.pyblock.data.gebo.GeboSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class GeboRounds {
    /**
     * The six phases that summarize treats as in progress; states in any other phase are left out
     * of its totals.
     */
    public static final Set<SessionPhase> ACTIVE_PHASES = SetsKt.setOf(new SessionPhase[]{SessionPhase.JOINING, SessionPhase.OPEN, SessionPhase.VOTING, SessionPhase.CLOSING, SessionPhase.SIGNING, SessionPhase.BROADCAST});

    public static final boolean isAutoSigning(GeboSession.State $this$isAutoSigning) {
        // Only a value equal to true counts as auto-signing.
        return Intrinsics.areEqual($this$isAutoSigning.getAutoSign(), true);
    }

    public static final boolean isSigningPending(GeboSession.State $this$isSigningPending) {
        // True only while auto-signing is on, the phase is SIGNING and the state is not yet
        // signed.
        return isAutoSigning($this$isSigningPending) && $this$isSigningPending.getPhase() == SessionPhase.SIGNING && !$this$isSigningPending.getSigned();
    }

    public static final int participantCount(GeboSession.State $this$participantCount) {
        // Counts the round list when it is non-empty and the seats otherwise; for example, an
        // empty round with 3 seats gives 3.
        return ($this$participantCount.getRound().isEmpty() ^ true ? $this$participantCount.getRound() : $this$participantCount.getSeats()).size();
    }

    // Sums the input value of the rounds still in progress and counts them.
    public static final Pair<Long, Integer> summarize(Collection<GeboSession.State> $this$summarize) {
        Iterable $this$filter$iv = $this$summarize;
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filter$iv) {
            GeboSession.State st = (GeboSession.State) element$iv$iv;
            if (ACTIVE_PHASES.contains(st.getPhase())) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        List<GeboSession.State> active = (List<GeboSession.State>) destination$iv$iv;
        // Input values are summed as a long, and an empty collection gives (0, 0). For example,
        // two active states with inputs 50000 and 30000, plus one state in another phase, give
        // (80000, 2).
        long input = 0;
        for (GeboSession.State it : active) {
            input += it.getSeat().getInputValue();
        }
        return new Pair<>(Long.valueOf(input), Integer.valueOf(active.size()));
    }

    /**
     * Maps known reason strings to fixed ids by exact match, and any other text yields null. A
     * null reason makes the string switch throw NullPointerException.
     */
    public static final Integer errorResId(String r) {
        switch (r) {
            case "the vote never finished":
                return Integer.valueOf(2131756566);
            case "not everyone signed in time":
                return Integer.valueOf(2131756565);
            case "another transaction spent a coin of this round":
                return Integer.valueOf(2131758653);
            case "the pool expired":
                return Integer.valueOf(2131756558);
            case "our seat was changed":
                return Integer.valueOf(2131756564);
            case "the pool did not answer":
                return Integer.valueOf(2131756561);
            case "the round closed without us":
                return Integer.valueOf(2131756567);
            case "you left this round":
                return Integer.valueOf(2131756559);
            case "our output is missing":
                return Integer.valueOf(2131756562);
            case "left the pool":
                return Integer.valueOf(2131756560);
            case "not everyone sent their output in time":
                return Integer.valueOf(2131756563);
            case "a coin in the round is not unspent":
                return Integer.valueOf(2131756557);
            default:
                break;
        }
        return null;
    }

    /**
     * Closing, SignNeeded, Broadcast, Confirmed and Rejected each map to one status, while Aborted
     * splits on signedOut. CloseRequested gives VOTE only when byMe is false, and any other event,
     * such as Peers or Waiting, gives null.
     */
    public static final ConnectionChange toStatus(SharedHelpers $this$toStatus) {
        if ($this$toStatus instanceof Closing) {
            return ConnectionChange.FULL;
        }
        if ($this$toStatus instanceof SignNeeded) {
            return ConnectionChange.SIGN;
        }
        if (!($this$toStatus instanceof CloseRequested)) {
            if (($this$toStatus instanceof Broadcast)) {
                return ConnectionChange.SENT;
            }
            if (($this$toStatus instanceof Confirmed)) {
                return ConnectionChange.CONFIRMED;
            }
            if (($this$toStatus instanceof Aborted)) {
                return ((Aborted) $this$toStatus).signedOut ? ConnectionChange.CANCELLED_SIGNED : ConnectionChange.CANCELLED;
            } else if (!($this$toStatus instanceof Rejected)) {
                return null;
            } else {
                return ConnectionChange.REJECTED;
            }
        } else if (((CloseRequested) $this$toStatus).byMe) {
            return null;
        } else {
            return ConnectionChange.VOTE;
        }
    }

    /**
     * Ordinals 0 to 2 give PEOPLE, 3 gives ADDRESSES, 4 gives SIGNING, 5 gives SENT and 6 to 8
     * give CONFIRMED; any other ordinal throws.
     */
    public static final CharacteristicWrite audienceOf(SessionPhase $this$audienceOf) {
        switch ($this$audienceOf.ordinal()) {
            case 0:
            case 1:
            case 2:
                return CharacteristicWrite.PEOPLE;
            case 3:
                return CharacteristicWrite.ADDRESSES;
            case 4:
                return CharacteristicWrite.SIGNING;
            case 5:
                return CharacteristicWrite.SENT;
            case 6:
            case 7:
            case 8:
                return CharacteristicWrite.CONFIRMED;
            default:
                throw new I3.f_2(0);
        }
    }

    /**
     * people is passed only for ordinal 0, and reason only for ordinals 5 and 7. The last Notice
     * argument is a mask that clears the unused ones: 8 clears reason, 4 clears people and 12
     * clears both.
     */
    public static final Notice noticeFor(ConnectionChange $this$noticeFor, int people, String reason) {
        switch ($this$noticeFor.ordinal()) {
            case 0:
                return new Notice(2131756638, 2131756637, Integer.valueOf(people), null, 8);
            case 1:
                return new Notice(2131756538, 2131756537, null, null, 12);
            case 2:
                return new Notice(2131756540, 2131756539, null, null, 12);
            case 3:
                return new Notice(2131756642, 2131756641, null, null, 12);
            case 4:
                return new Notice(2131756536, 2131756535, null, null, 12);
            case 5:
                return new Notice(2131756636, 2131756635, null, reason, 4);
            case 6:
                return new Notice(2131756644, 2131756643, null, null, 12);
            case 7:
                return new Notice(2131756640, 2131756639, null, reason, 4);
            default:
                throw new I3.f_2(0);
        }
    }

    /**
     * Only ordinals 6, 7 and 8 count as finished, giving CONFIRMED, CANCELLED and NOT_LET_IN in
     * that order; every other phase gives null.
     */
    public static final EligibilityReason finalOutcome(GeboSession.State $this$finalOutcome) {
        switch ($this$finalOutcome.getPhase().ordinal()) {
            case 6:
                return EligibilityReason.CONFIRMED;
            case 7:
                return EligibilityReason.CANCELLED;
            case 8:
                return EligibilityReason.NOT_LET_IN;
            default:
                return null;
        }
    }
}
