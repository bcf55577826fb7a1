/*
 * Holds the one-argument callbacks a ChatViewModel hands out, with the kind set at construction
 * choosing the branch. They resolve display names, look up peer keys from payment codes, and
 * filter conversation maps against the current UI state. They also take outgoing or edited events
 * through de-duplication by seenIds, a retried state update that marks them SENDING, and
 * enqueueEvent. The last branch gives haptic feedback before processReceipt. seenIds is a
 * concurrent set, so each first-seen check and insert is one atomic add.
 */
package app.dm;

import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.material3.CoreUtils;
import app.mesh.task.MeshTask;
import app.group.GroupSyncManager;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RelayCallbacks implements W3.c_2 {
    public final int kind;
    public final ChatViewModel relay;

    public RelayCallbacks(ChatViewModel chatViewModel, int i) {
        this.kind = i;
        this.relay = chatViewModel;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                X3.j_2.f("it", str);
                // Kinds 0 and 10 are the same display-name lookup for a key.
                return this.relay.displayName(str);
            case 1:
                String str2 = (String) obj;
                X3.j_2.f("code", str2);
                // Reverse lookup in peerPaynyms returns the key of the first entry whose value
                // equals code, in the map's iteration order, or null when none matches. For
                // example, with {"k1"→"PM1"} the code "PM1" yields "k1" and "PM2" yields null.
                Iterator it = ((Iterable) ((NostrUiState) this.relay.stateFlow.getValue()).peerPaynyms.entrySet()).iterator();
                Object entry;
                while (true) {
                    if (!it.hasNext()) {
                        entry = null;
                        break;
                    }
                    entry = it.next();
                    if (X3.j_2.a(((Map.Entry) entry).getValue(), str2)) {
                        break;
                    }
                }
                Map.Entry entry2 = (Map.Entry) entry;
                if (entry2 != null) {
                    return (String) entry2.getKey();
                }
                return null;
            case 2:
                NostrEvent nostrEvent = (NostrEvent) obj;
                X3.j_2.f("ev", nostrEvent);
                ChatViewModel chatViewModel = this.relay;
                // Mesh work goes to the executor, so the caller returns at once.
                chatViewModel.executor.execute(new MeshTask(chatViewModel, 4, nostrEvent));
                return I3.B_2.a;
            case 3:
                NostrEvent nostrEvent2 = (NostrEvent) obj;
                X3.j_2.f("it", nostrEvent2);
                this.relay.enqueueEvent(nostrEvent2);
                return I3.B_2.a;
            case 4:
                Map map = (Map) obj;
                X3.j_2.f("it", map);
                // Kinds 4 and 6 are the same: the incoming map is filtered against the
                // conversations in the state at call time.
                return NostrEvents.filterConversations(map, ((NostrUiState) this.relay.stateFlow.getValue()).conversations);
            case 5:
                NostrEvent nostrEvent3 = (NostrEvent) obj;
                X3.j_2.f("ev", nostrEvent3);
                ChatViewModel chatViewModel2 = this.relay;
                ConcurrentHashMap.KeySetView keySetView = chatViewModel2.seenIds;
                String str3 = nostrEvent3.id;
                // add returns true only the first time an id is seen, so a repeated event is not
                // added to the messages twice.
                if (keySetView.add(str3)) {
                    chatViewModel2.addMessage(nostrEvent3);
                }
                // Reads the state, builds a copy whose sendStatus combines the old map with (id,
                // SENDING), and repeats until stateFlow.i accepts that copy for the value just
                // read.
                while (true) {
                    l4.W_2 stateFlow = chatViewModel2.stateFlow;
                    Object value = stateFlow.getValue();
                    NostrUiState nostrUiState = (NostrUiState) value;
                    if (stateFlow.i(value, NostrUiState.copy(nostrUiState, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, J3.C_2.k0(nostrUiState.sendStatus, new I3.k_2(str3, SendStatus.SENDING)), null, null, null, false, false, null, false, false, false, null, null, null, false, -4194305, 15))) {
                        break;
                    }
                }
                // Enqueued even when the id was already seen, so a resend of a known event still
                // goes out.
                chatViewModel2.enqueueEvent(nostrEvent3);
                return I3.B_2.a;
            case 6:
                Map map2 = (Map) obj;
                X3.j_2.f("it", map2);
                return NostrEvents.filterConversations(map2, ((NostrUiState) this.relay.stateFlow.getValue()).conversations);
            case 7:
                NostrEvent nostrEvent4 = (NostrEvent) obj;
                X3.j_2.f("ev", nostrEvent4);
                ChatViewModel chatViewModel3 = this.relay;
                ConcurrentHashMap.KeySetView keySetView2 = chatViewModel3.seenIds;
                String str4 = nostrEvent4.id;
                if (keySetView2.add(str4)) {
                    chatViewModel3.addMessage(nostrEvent4);
                }
                while (true) {
                    l4.W_2 stateFlow2 = chatViewModel3.stateFlow;
                    Object value2 = stateFlow2.getValue();
                    NostrUiState nostrUiState2 = (NostrUiState) value2;
                    if (stateFlow2.i(value2, NostrUiState.copy(nostrUiState2, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, J3.C_2.k0(nostrUiState2.sendStatus, new I3.k_2(str4, SendStatus.SENDING)), null, null, null, false, false, null, false, false, false, null, null, null, false, -4194305, 15))) {
                        break;
                    }
                }
                ChatOps eventHasher = ChatOps.INSTANCE;
                // Same as kind 5, with one addition: when ChatOps has nothing cached for the app,
                // it is warmed up and the profile is published before the event is enqueued.
                if (!ChatOps.isCached(chatViewModel3.requireApp())) {
                    ChatOps.warmUp(chatViewModel3.requireApp());
                    chatViewModel3.publishProfile();
                }
                chatViewModel3.enqueueEvent(nostrEvent4);
                return I3.B_2.a;
            case 8:
                NostrEvent nostrEvent5 = (NostrEvent) obj;
                X3.j_2.f("ev", nostrEvent5);
                ChatViewModel chatViewModel4 = this.relay;
                // An edit is applied once per id, but the event is enqueued every time.
                if (chatViewModel4.seenIds.add(nostrEvent5.id)) {
                    chatViewModel4.applyEdit(nostrEvent5);
                }
                chatViewModel4.enqueueEvent(nostrEvent5);
                return I3.B_2.a;
            case 9:
                ChatViewModel chatViewModel5 = this.relay;
                String str5 = (String) obj;
                X3.j_2.f("id", str5);
                // Name lookup order is this view model first, then the group session's service if
                // one exists. Without either, the result is "@" followed by what f4.k_2.X0 gives
                // for 8 and the id. A throwable from the group service is caught here and does not
                // escape.
                Object displayName = chatViewModel5 != null ? chatViewModel5.displayName(str5) : null;
                if (displayName == null) {
                    GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                    MeshPublisher meshLink = com.dalvitor.pyblock.data.mesh.MeshRuntime.groupSession;
                    if (meshLink != null) {
                        ChatViewModel chatViewModel6 = meshLink.service;
                        try {
                            displayName = chatViewModel6.displayName(str5);
                        } catch (Throwable th) {
                            displayName = a.a_2.q(th);
                        }
                        if (displayName instanceof I3.m_2) {
                            displayName = null;
                        }
                    } else {
                        displayName = null;
                    }
                    return displayName != null ? displayName : "@".concat(f4.k_2.X0(8, str5));
                }
                return displayName;
            case 10:
                String str6 = (String) obj;
                X3.j_2.f("it", str6);
                return this.relay.displayName(str6);
            default:
                String str7 = (String) obj;
                X3.j_2.f("id", str7);
                Vibrator available = null;
                // Vibration needs CoreUtils.enabled, a vibrator and working vibrator hardware. Any
                // error from vibrate is caught, so it cannot stop the receipt below.
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (vibrator.hasVibrator()) {
                            available = vibrator;
                        }
                        if (available != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th2) {
                                a.a_2.q(th2);
                            }
                        }
                    }
                }
                // The receipt is processed whether or not the vibration ran.
                this.relay.processReceipt(str7);
                return I3.B_2.a;
        }
    }
}
