/*
 * Packs many small one-argument callbacks into one class: kind picks the branch in invoke, and
 * value is the single captured string each branch uses. The branches fall into groups. Predicates
 * match keys, retry, queue or mesh outbox entries against value. Mutators write value into a
 * Record and move its stage or session. Effect bodies store value in a shared static field and
 * return a cleanup object. Semantics blocks pass value to n1.t_2.e. g only forwards to invoke, so
 * both entry points behave alike.
 */
package app.dm;

import app.actions.DisposeCleanup;
import app.checks.Intrinsics;
import app.cleanup.KeyedCleanup;
import app.compose.DisposableEffectScope;
import app.compose.MutableState2;
import app.core.Unit;
import app.functions.Function1;
import app.group.GroupSyncManager;
import app.ixderex.Aborted;
import app.ixderex.Broadcast;
import app.ixderex.IxdeRexSession;
import app.ixderex.IxdeRexStage;
import app.ixderex.Record;
import app.push.PushKeyState;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import app.text.Strings;
import app.vault.SeedKeyEntry;
import com.dalvitor.pyblock.data.mesh.MeshOutbox;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.ixderex.SessionStoreMapper;
import com.dalvitor.pyblock.ui.blake.DisposeHandler;
import com.dalvitor.pyblock.ui.blake.GroupActionFunction;

import java.util.Locale;

public final class TaggedLambda implements W3.c_2 {
    /**
     * Selects the branch in invoke; any value above 28 or below 0 reaches the default semantics
     * branch.
     */
    public final int kind;
    public final String value;

    public TaggedLambda(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object g(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0: {
                String key = (String) obj;
                Intrinsics.checkNotNull(key);
                // Only value is lowercased, and the "|" suffix stops prefix clashes: value "Alice"
                // matches key "alice|1" but not "alice2|1".
                String lowerCase = this.value.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
                return Boolean.valueOf(Strings.startsWith(false, key, lowerCase.concat("|")));
            }
            case 1: {
                RetryEntry it = (RetryEntry) obj;
                Intrinsics.checkNotNullParameter("it", it);
                // Backup entries never match, even when their json value equals the captured
                // string.
                result = !it.backup && Intrinsics.areEqual((String) it.json.getValue(), this.value);
                break;
            }
            case 2: {
                QueueEntry it = (QueueEntry) obj;
                Intrinsics.checkNotNullParameter("it", it);
                // Cases 2 and 3 match the same QueueEntry type by different ids: rumorId here,
                // wrapId in the next case.
                result = Intrinsics.areEqual(it.rumorId, this.value);
                break;
            }
            case 3: {
                QueueEntry it = (QueueEntry) obj;
                Intrinsics.checkNotNullParameter("it", it);
                result = Intrinsics.areEqual(it.wrapId, this.value);
                break;
            }
            case 4: {
                Record record = (Record) obj;
                Intrinsics.checkNotNullParameter("it", record);
                // Cases 4 to 10 change the Record passed in and return Unit, so the caller sees
                // the changes on its own object.
                record.selfSpendTxid = this.value;
                result = Unit.INSTANCE;
                break;
            }
            case 5: {
                Record record = (Record) obj;
                Intrinsics.checkNotNullParameter("it", record);
                // The deadline is cleared together with the move to SETTLING, and value becomes
                // the note.
                record.stage = IxdeRexStage.SETTLING;
                record.deadline = null;
                record.note = this.value;
                result = Unit.INSTANCE;
                break;
            }
            case 6: {
                Record record = (Record) obj;
                Intrinsics.checkNotNullParameter("it", record);
                // Records the fallback txid and a fixed note; stage and deadline are not touched.
                record.fallbackTxid = this.value;
                record.note = "fallback_sent";
                result = Unit.INSTANCE;
                break;
            }
            case 7: {
                Record record = (Record) obj;
                Intrinsics.checkNotNullParameter("it", record);
                record.stage = IxdeRexStage.CLOSED;
                record.deadline = null;
                String str = this.value;
                Intrinsics.checkNotNullParameter("<set-?>", str);
                record.note = str;
                record.fallbackOwed = false;
                // withState may return null, and then the current session is stored again
                // unchanged; otherwise the Aborted state carrying value is stored.
                IxdeRexSession next = record.session.getSession().withState(new Aborted(str));
                IxdeRexSession session = next == null ? record.session.getSession() : next;
                record.session = SessionStoreMapper.toStoredSession(session);
                result = Unit.INSTANCE;
                break;
            }
            case 8: {
                Record record = (Record) obj;
                Intrinsics.checkNotNullParameter("it", record);
                String txid = this.value;
                // An existing fallbackTxid is kept, and value is written only when none was
                // recorded; the note changes either way.
                if (record.fallbackTxid == null) {
                    record.fallbackTxid = txid;
                }
                record.note = "original_resent";
                result = Unit.INSTANCE;
                break;
            }
            case 9: {
                Record record = (Record) obj;
                Intrinsics.checkNotNullParameter("it", record);
                // The peer txid is stored lowercased, so "AB12" becomes "ab12".
                String lowerCase2 = this.value.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", lowerCase2);
                record.peerTxid = lowerCase2;
                record.note = "peer_broadcast";
                result = Unit.INSTANCE;
                break;
            }
            case 10: {
                Record record = (Record) obj;
                Intrinsics.checkNotNullParameter("it", record);
                String txid = record.ixderexTxid = this.value;
                // Unlike case 5, the deadline is left as it is. The session advances to Broadcast
                // with the same txid, or stays unchanged when withState returns null.
                record.stage = IxdeRexStage.SETTLING;
                record.note = "ixderex_sent";
                IxdeRexSession next = record.session.getSession().withState(new Broadcast(txid));
                IxdeRexSession session = next == null ? record.session.getSession() : next;
                record.session = SessionStoreMapper.toStoredSession(session);
                result = Unit.INSTANCE;
                break;
            }
            case 11: {
                SeedKeyEntry entry = (SeedKeyEntry) obj;
                Intrinsics.checkNotNullParameter("e", entry);
                // Label text: value "Key" with index 3 gives "Key #3".
                result = this.value + " #" + entry.index;
                break;
            }
            case 12: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                // The semantics branches differ only in whether n1.t_2.g is also called with 0.
                // Cases 12 to 14, 16, 22 to 25 and the default call only n1.t_2.e; cases 21 and 26
                // to 28 call both.
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 13: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 14: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 15: {
                // Cases 15, 18 and 19 are effect bodies: each stores value in a shared static
                // field on entry and returns an object for disposal.
                Intrinsics.checkNotNullParameter("$this$DisposableEffect", (DisposableEffectScope) obj);
                GroupSyncManager manager = GroupSyncManager.INSTANCE;
                // The group id is stored in GroupSyncManager.currentId before forceSync runs, and
                // the returned DisposeCleanup is the effect's cleanup object.
                String groupId = GroupSyncManager.currentId = this.value;
                GroupSyncManager.forceSync(new GroupActionFunction(groupId, 27));
                result = new DisposeCleanup(0);
                break;
            }
            case 16: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 17: {
                MeshOutbox.Entry entry = (MeshOutbox.Entry) obj;
                Intrinsics.checkNotNullParameter("e", entry);
                // Compares the entry's peer with value exactly, with no case folding.
                result = Intrinsics.areEqual(entry.getPeer(), this.value);
                break;
            }
            case 18: {
                String peer = this.value;
                Intrinsics.checkNotNullParameter("$this$DisposableEffect", (DisposableEffectScope) obj);
                MutableState2 state = PushKeyState.pushKey;
                // Records the open peer in PushKeyState and returns a KeyedCleanup built with the
                // same peer.
                PushKeyState.currentPeer = peer;
                result = new KeyedCleanup(2, peer);
                break;
            }
            case 19: {
                Intrinsics.checkNotNullParameter("$this$DisposableEffect", (DisposableEffectScope) obj);
                MeshRuntime runtime = MeshRuntime.INSTANCE;
                // openPeer is set to value first, and that same value is then passed to markRead.
                MeshRuntime.markRead(MeshRuntime.openPeer = this.value);
                result = new DisposeHandler(2);
                break;
            }
            case 20: {
                String text = (String) obj;
                Intrinsics.checkNotNullParameter("it", text);
                // Returns whatever queuePrivate returns for the captured value and the given text.
                result = MeshRuntime.INSTANCE.queuePrivate(this.value, text);
                break;
            }
            case 21: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                n1.t_2.g(semantics, 0);
                result = Unit.INSTANCE;
                break;
            }
            case 22: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 23: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 24: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 25: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
            case 26: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                n1.t_2.g(semantics, 0);
                result = Unit.INSTANCE;
                break;
            }
            case 27: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                n1.t_2.g(semantics, 0);
                result = Unit.INSTANCE;
                break;
            }
            case 28: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                n1.t_2.g(semantics, 0);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter("$this$semantics", semantics);
                n1.t_2.e(semantics, this.value);
                result = Unit.INSTANCE;
                break;
            }
        }
        // Predicate branches return a boxed Boolean, and mutator and semantics branches return
        // Unit. Effect branches return their cleanup object, case 11 returns a String and case 20
        // returns the queue result.
        return result;
    }
}
