/*
 * Runs one of 29 one-argument callbacks through g, picking the body by the integer variant fixed
 * at construction; first and second hold the two values that body reads, and each branch casts
 * them to its own types. The branches cover direct-message duplicate and mute checks, staging of
 * IxdeRex records, a key-checked canary wipe, mesh delivery, acknowledgements and receipts, label
 * edits, amount input filtering, and several UI effect, semantics and canvas drawing callbacks.
 * Instances share no state with each other. Whoever builds one must pair the variant with
 * first/second objects of the types that branch casts to, or g fails with a ClassCastException;
 * any variant outside 0–28 runs the default canvas animation.
 */
package app.dm;

import app.canary.CanaryCodec;
import app.canary.CanaryMonitor;
import app.canary.CanaryStore;
import app.canary.CryptoHelper;
import app.camera.CleanupHandler;
import app.ixderex.DomainResolver;
import app.ixderex.Idle;
import app.ixderex.IxdeRexStage;
import app.wallet.WalletServices;
import app.ixderex.Record;
import app.ixderex.ScriptSetStore;
import app.ixderex.SendResult;
import app.ixderex.SenderContext;
import app.ixderex.IxdeRexSession;
import app.ixderex.StateUpdateAction;
import app.vault.SeedKeyEntry;
import app.actions.PhotoTypeSwitchMap;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.BlakeBalanceStore;
import com.dalvitor.pyblock.data.blake.SentRecord;
import com.dalvitor.pyblock.data.blake.LabelStore;
import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.mesh.LockedCall;
import com.dalvitor.pyblock.data.mesh.MeshDispatchTask;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshRouter3;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshDispatch;
import com.dalvitor.pyblock.data.mesh.QueuedMessage;
import com.dalvitor.pyblock.data.mesh.Receipt;
import com.dalvitor.pyblock.data.mesh.MeshPayload;
import com.dalvitor.pyblock.data.mesh.Journey;
import com.dalvitor.pyblock.data.ixderex.StoredInput;
import com.dalvitor.pyblock.data.ixderex.StoredOriginal;
import com.dalvitor.pyblock.data.ixderex.SessionStoreMapper;
import com.dalvitor.pyblock.data.space.CanaryRecord;
import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.ui.blake.AmountUnit;
import com.dalvitor.pyblock.ui.blake.ApkInstaller;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.AttachmentKind;
import com.dalvitor.pyblock.ui.blake.FloatValueSetter;
import com.dalvitor.pyblock.ui.blake.LifecycleHandler;
import com.dalvitor.pyblock.ui.blake.NetworkMonitor;
import com.dalvitor.pyblock.ui.blake.PoolStateUpdater;
import com.dalvitor.pyblock.ui.blake.SelectionHolder;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// Several one-argument lambdas merged into one class; variant selects the body that runs.
public final class SwitchLambda implements W3.c_2 {
    /**
     * Chooses the branch in g; it never changes after construction, so one instance always runs
     * the same body.
     */
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, variant, second, so the variant sits between the two captured
     * values.
     */
    public SwitchLambda(Object first, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes variant 2 and stores the arguments crosswise (set into second, view model into first)
     * so that case 2's casts line up.
     */
    public SwitchLambda(Set set, ChatViewModel chatViewModel) {
        this.variant = 2;
        this.second = set;
        this.first = chatViewModel;
    }

    @Override
    public final Object g(Object obj) {
        // Each case reads obj as its own argument type; cases that only cause side effects return
        // the shared I3.B_2.a value.
        switch (this.variant) {
            // Returns true when the id is already in seenIds, or when any message list in the
            // second map holds a DmMessage with that id. For example, id "m7" absent from seenIds
            // but present in one group's list gives true; absent everywhere gives false.
            case 0:
                String messageId = (String) obj;
                X3.j_2.f("id", messageId);
                ChatViewModel chatViewModel = (ChatViewModel) this.first;
                if (!chatViewModel.seenIds.contains(messageId)) {
                    Iterable groups = ((Map) this.second).values();
                    // An empty Collection of groups skips the scan and goes straight to false.
                    if (!(groups instanceof Collection) || !((Collection) groups).isEmpty()) {
                        Iterator groupIterator = groups.iterator();
                        while (groupIterator.hasNext()) {
                            List messages = (List) groupIterator.next();
                            // Empty lists are skipped so only lists with messages are scanned.
                            if (messages != null && messages.isEmpty()) {
                                continue;
                            }
                            Iterator messageIterator = messages.iterator();
                            while (messageIterator.hasNext()) {
                                if (X3.j_2.a(((DmMessage) messageIterator.next()).id, messageId)) {
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
                return true;
            case 1:
                // Collects the ids of the peer's sent messages and combines them with the second
                // list through the J3 helpers before handing the result, with the incoming map, to
                // J3.C_2.h0.
                Map incoming = (Map) obj;
                X3.j_2.f("it", incoming);
                PeerSettings peerSettings = (PeerSettings) this.first;
                ArrayList sentMessages = peerSettings.messages;
                ArrayList sentIds = new ArrayList(J3.n_2.f0(sentMessages, 10));
                Iterator sentIterator = sentMessages.iterator();
                while (sentIterator.hasNext()) {
                    sentIds.add(((DmMessage) sentIterator.next()).id);
                }
                return J3.C_2.h0(incoming, (Iterable) J3.m_2.i1(J3.m_2.O0(sentIds, (Iterable) J3.m_2.i1((ArrayList) this.second))));
            case 2:
                // True only when the event id is in the set and its author is not muted; a muted
                // author hides even a listed event.
                NostrEvent nostrEvent = (NostrEvent) obj;
                return ((Set) this.second).contains(nostrEvent.id) && !((ChatViewModel) this.first).isPubkeyMuted(nostrEvent.pubkey);
            case 3:
                // Moves the record to SETTLING and sets its note from the txid. Not pending gives
                // fallbackOwed with "fallback_pending"; pending and listed under the
                // broadcastRejected key gives the same; pending and not listed gives "uncertain"
                // with fallbackOwed left as it was.
                Record settlingRecord = (Record) obj;
                X3.j_2.f("it", settlingRecord);
                settlingRecord.stage = IxdeRexStage.SETTLING;
                // A fresh WalletServices is built over the resolver's prefs on each call, so the
                // check reads what is stored now.
                WalletServices stores = new WalletServices(new ScriptSetStore(((DomainResolver) this.first).prefs));
                String txid = (String) this.second;
                if (stores.hasPending(txid)) {
                    WalletServices ledger = stores;
                    ScriptSetStore scriptSetStore = ledger.scripts;
                    if (scriptSetStore.scriptsFor("pyblockb.ixderex.broadcastRejected").contains(txid)) {
                        settlingRecord.fallbackOwed = true;
                        settlingRecord.note = "fallback_pending";
                    } else {
                        settlingRecord.note = "uncertain";
                    }
                } else {
                    settlingRecord.fallbackOwed = true;
                    settlingRecord.note = "fallback_pending";
                }
                return I3.B_2.a;
            case 4:
                // Snapshots the finished send into the record as a StoredOriginal and moves it to
                // AWAITING_PROPOSAL. Each coin becomes a StoredInput with its key, its serialized
                // previous transaction run through J3.l_2.s0, its vout, amount, script and flags.
                Record proposalRecord = (Record) obj;
                X3.j_2.f("it", proposalRecord);
                SendResult sendResult = (SendResult) this.first;
                SenderContext senderContext = sendResult.context;
                List ownScripts = J3.m_2.U0((Iterable) senderContext.ownScripts);
                Iterable coins = sendResult.coins;
                ArrayList<StoredInput> storedInputs = new ArrayList<>(J3.n_2.f0(coins, 10));
                for (Coin coin : (Iterable<Coin>) coins) {
                    String inputKey = coin.key;
                    byte[] prevTxBytes = coin.prevTx.serialize();
                    X3.j_2.f("b", prevTxBytes);
                    storedInputs.add(new StoredInput(inputKey, J3.l_2.s0(prevTxBytes, new StateUpdateAction(22)), coin.outPoint.getVout_pVg5ArA(), coin.amount, coin.scriptHex, coin.isNative, coin.relayable));
                }
                String psbtBase64 = sendResult.psbtB64;
                String fallbackHex = sendResult.fallbackHex;
                String fallbackTxid = sendResult.fallbackTxid;
                String recipientScriptHex = senderContext.recipientScriptHex;
                String changeScriptHex = senderContext.changeScriptHex;
                long amountSats = senderContext.amountSats;
                long changeSats = senderContext.changeSats;
                long feeSats = senderContext.feeSats;
                long feeRateSatPerVb = senderContext.feeRateSatPerVb;
                long feeCapSats = senderContext.feeCapSats;
                StoredOriginal storedOriginal = new StoredOriginal(psbtBase64, fallbackHex, fallbackTxid, recipientScriptHex, changeScriptHex, ownScripts, amountSats, changeSats, feeSats, feeRateSatPerVb, feeCapSats, storedInputs);
                proposalRecord.original = storedOriginal;
                proposalRecord.stage = IxdeRexStage.AWAITING_PROPOSAL;
                proposalRecord.note = "waiting_proposal";
                DomainResolver domainResolver = (DomainResolver) this.second;
                // The deadline is an absolute wall-clock time; with timeoutMs of 60000 it falls
                // one minute after this call.
                proposalRecord.deadline = System.currentTimeMillis() + domainResolver.config.timeoutMs;
                // withState can return null, and then the current session is stored back unchanged
                // instead of a null.
                IxdeRexSession advanced = proposalRecord.session.getSession().withState(Idle.awaitingProposal);
                IxdeRexSession session = advanced == null ? proposalRecord.session.getSession() : advanced;
                proposalRecord.session = SessionStoreMapper.toStoredSession(session);
                return I3.B_2.a;
            case 5:
                // Wipes the stored canary only when the given key decrypts it and the decrypted
                // addresses equal the expected ones. The result is true only when the overwrite
                // reports success; a missing record, a key that fails, or different addresses give
                // false.
                Context context = (Context) this.first;
                CanaryRecord.Content content = (CanaryRecord.Content) this.second;
                byte[] key = (byte[]) obj;
                X3.j_2.f("key", key);
                CanaryStore storage = CanaryMonitor.INSTANCE.store(context);
                List<String> addresses = content.getAddresses();
                X3.j_2.f("addresses", addresses);
                boolean wiped = false;
                // Holding the store's lock across the read, the decrypt and the write keeps
                // another holder of the same lock from changing the record in between.
                synchronized (storage.store) {
                    byte[] stored = storage.readRecord();
                    if (stored != null) {
                        CanaryRecord.Content decrypted = CanaryCodec.decrypt(key, stored);
                        // A key that opens the canary with the same addresses overwrites it with random bytes.
                        if (decrypted != null && X3.j_2.a(decrypted.getAddresses(), addresses)) {
                            wiped = storage.store.writeBlob(CryptoHelper.randomBytes(4096), "canary");
                        }
                    }
                }
                return Boolean.valueOf(wiped);
            case 6:
                // Passes the seed's label and the entry's index to the two-argument function in
                // first and returns its String result.
                SeedKeyEntry seedKeyEntry = (SeedKeyEntry) obj;
                X3.j_2.f("e", seedKeyEntry);
                return (String) ((W3.e) this.first).f(((SeedInfo) this.second).getLabel(), seedKeyEntry.index);
            case 7:
                // Hands the rumor's fields and the second string to DmStore.decryptIncoming and
                // returns whatever that produces.
                Rumor rumor = (Rumor) obj;
                X3.j_2.f("r", rumor);
                return DmStore.decryptIncoming((Context) this.first, rumor.id, rumor.pubkey, (List) rumor.tags, rumor.content, rumor.createdAt, rumor.kind, (String) this.second, null, 544);
            case 8:
                // Second is set to FALSE before the choice is handled. The switch map turns the
                // choice into a case number: case 1 calls onCancel, any other calls onRetry, and
                // neither runs while isBusy is true.
                AttachmentKind choice = (AttachmentKind) obj;
                X3.j_2.f("choice", choice);
                ((v0.U_2) this.second).setValue(Boolean.FALSE);
                int choiceCase = PhotoTypeSwitchMap.$SwitchMap$com$dalvitor$pyblock$ui$blake$MediaType[choice.ordinal()];
                SelectionHolder selectionHolder = (SelectionHolder) this.first;
                v0.c0_2 isBusy = selectionHolder.isBusy;
                if (choiceCase == 1) {
                    if (!((Boolean) isBusy.getValue()).booleanValue()) {
                        selectionHolder.onCancel.a();
                    }
                } else if (!((Boolean) isBusy.getValue()).booleanValue()) {
                    selectionHolder.onRetry.a();
                }
                return I3.B_2.a;
            case 9:
                // True only when the mark's txid equals the first string and the second map, which
                // may be null, holds the entry's key.
                Map.Entry entry = (Map.Entry) obj;
                X3.j_2.f("it", entry);
                boolean marked = false;
                if (X3.j_2.a(((BlakeBalanceStore.LocalMark) entry.getValue()).getTxid(), (String) this.first)) {
                    Map marks = (Map) this.second;
                    if (marks != null && marks.containsKey(entry.getKey())) {
                        marked = true;
                    }
                }
                return Boolean.valueOf(marked);
            case 10:
                // Handles the result of sending a queued message, under the router's lock so that
                // pendingEvents and lastPeerTime change together.
                MeshRouter3 meshRouter3 = (MeshRouter3) this.first;
                QueuedMessage queuedMessage = (QueuedMessage) this.second;
                Integer result = (Integer) obj;
                synchronized (meshRouter3) {
                    queuedMessage.acked = false;
                    // Identity comparison: if the message was removed or replaced under its id,
                    // this stale result does nothing.
                    if (meshRouter3.pendingEvents.get(queuedMessage.messageId) == queuedMessage) {
                        // A non-null result counts as a reply, recording the peer time and
                        // completing the event; null schedules another attempt through LockedCall
                        // after 15000 ms.
                        if (result != null) {
                            meshRouter3.lastPeerTime = meshRouter3.nowSeconds();
                            meshRouter3.completeEvent(queuedMessage, result);
                        } else {
                            MeshDispatch.scheduleTask(15000L, new LockedCall(meshRouter3, queuedMessage, 2));
                        }
                    }
                }
                return I3.B_2.a;
            case 11:
                // Returns false only when no mesh node exists; otherwise it returns true and posts
                // the send to the peer only if a handler is set.
                byte[] payload = (byte[]) obj;
                X3.j_2.f("payload", payload);
                boolean delivered = true;
                if (MeshRuntime.meshNode == null) {
                    delivered = false;
                } else {
                    String peerId = ((MeshPeer) this.second).peerId;
                    Handler handler = MeshRuntime.handler;
                    if (handler != null) {
                        handler.post(new MeshDispatchTask(0, peerId, payload, true));
                    }
                }
                return Boolean.valueOf(delivered);
            case 12:
                // Encodes the payload as URL-safe Base64 without padding and sends it after the
                // meshgroup prefix to the recipient in second. A 3-byte payload becomes 4
                // characters and a 1-byte payload 2, with no trailing '='.
                byte[] groupPayload = (byte[]) obj;
                X3.j_2.f("payload", groupPayload);
                String encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(groupPayload);
                X3.j_2.e("encodeToString(...)", encoded);
                return ((MeshPublisher) this.first).sendMessage("pyblock:meshgroup?d=".concat(encoded), (String) this.second);
            case 13:
                // Looks up the index widened to long in the first map; on a miss it computes the
                // value through the function in second and does not store it in the map here.
                long index = ((Integer) obj).intValue();
                Long cached = (Long) ((HashMap) this.first).get(Long.valueOf(index));
                return cached == null ? (Long) ((MultiLambda) this.second).invoke(Long.valueOf(index)) : cached;
            case 14:
                // Applies a status update to the journey. A "seen" update arriving after the job
                // already holds "conf" returns the job unchanged, so a confirmation is never
                // replaced by "seen".
                Journey job = (Journey) obj;
                X3.j_2.f("j", job);
                MeshPayload update = (MeshPayload) this.first;
                if (X3.j_2.a(job.receipt, "conf") && ((Receipt) update).status.equals("seen")) {
                    return job;
                }
                Receipt statusUpdate = (Receipt) update;
                // A missing height keeps the old one; for example receiptHeight 812 and an update
                // height of null copy 812 into the new journey.
                Long blockHeight = statusUpdate.height == null ? job.receiptHeight : statusUpdate.height;
                return Journey.copy(job, null, false, (String) this.second, statusUpdate.status, blockHeight, System.currentTimeMillis(), 3);
            case 15:
                // Registers the monitor's callback for a request built with capability 12 added
                // and 15 removed, then reports the current status to the owner. It returns a
                // CleanupHandler over the monitor and context for the effect to call on disposal.
                X3.j_2.f("$this$DisposableEffect", (v0.E_2) obj);
                NetworkMonitor networkMonitor = (NetworkMonitor) this.first;
                NetworkRequest request = new NetworkRequest.Builder().addCapability(12).removeCapability(15).build();
                try {
                    ConnectivityManager connectivityManager = networkMonitor.connectivity;
                    if (connectivityManager != null) {
                        connectivityManager.registerNetworkCallback(request, networkMonitor.networkCallback);
                    }
                } catch (Throwable error) {
                    a.a_2.q(error);
                }
                Boolean isOnlyOnlineNetwork = networkMonitor.isOnlyOnlineNetwork(null);
                networkMonitor.owner.g(isOnlyOnlineNetwork);
                return new CleanupHandler(networkMonitor, 6, (Context) this.second);
            case 16:
                // The x offset is second's value minus first.C(28), cut to an int, with y at 0;
                // for example 100.0 and a C(28) of 70.0 give an x of 30.
                B1.b_2 density = (B1.b_2) obj;
                X3.j_2.f("$this$offset", density);
                return new B1.h_2(Y0.c_2.c((int) (((Number) ((v0.O0_2) this.second).getValue()).floatValue() - ((B1.b_2) this.first).C(28)), 0));
            case 17:
                // Ignores obj; turns on background mesh operation for the context and then sets
                // second to TRUE.
                MeshRuntime.setBackgroundEnabled((Context) this.first, true);
                ((v0.U_2) this.second).setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 18:
                // Keeps only digits for SATS, and digits plus '.' and ',' for any other unit, then
                // passes the result to the callback in first. For example "1,234.5 sat" becomes
                // "12345" in SATS and "1,234.5" otherwise.
                String text = (String) obj;
                X3.j_2.f("s", text);
                if (((AmountUnit) this.second) == AmountUnit.SATS) {
                    StringBuilder digits = new StringBuilder();
                    for (int i = 0; i < text.length(); i++) {
                        char charAt = text.charAt(i);
                        if (Character.isDigit(charAt)) {
                            digits.append(charAt);
                        }
                    }
                    text = digits.toString();
                } else {
                    StringBuilder decimal = new StringBuilder();
                    for (int i = 0; i < text.length(); i++) {
                        char charAt = text.charAt(i);
                        if (Character.isDigit(charAt) || charAt == '.' || charAt == ',') {
                            decimal.append(charAt);
                        }
                    }
                    text = decimal.toString();
                }
                ((W3.c_2) this.first).g(text);
                return I3.B_2.a;
            case 19:
                // Sends first's current value to both f and h, and second's value to b, reading
                // each state on every call.
                O0.M_2 layer = (O0.M_2) obj;
                X3.j_2.f("$this$graphicsLayer", layer);
                v0.O0_2 scale = (v0.O0_2) this.first;
                layer.f(((Number) scale.getValue()).floatValue());
                layer.h(((Number) scale.getValue()).floatValue());
                layer.b(((Number) ((v0.O0_2) this.second).getValue()).floatValue());
                return I3.B_2.a;
            case 20:
                n1.j_2 semantics = (n1.j_2) obj;
                X3.j_2.f("$this$semantics", semantics);
                // The role and the description are applied independently, and either one is
                // skipped when null.
                n1.g_2 role = (n1.g_2) this.first;
                if (role != null) {
                    n1.t_2.g(semantics, role.a);
                }
                String description = (String) this.second;
                if (description != null) {
                    n1.t_2.i(semantics, description);
                }
                return I3.B_2.a;
            case 21:
                // Adds an observer for the installer to the owner's lifecycle; the returned
                // cleanup holds both the owner and that observer.
                X3.j_2.f("$this$DisposableEffect", (v0.E_2) obj);
                LifecycleHandler lifecycleHandler = new LifecycleHandler(0, (ApkInstaller) this.second);
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.first;
                lifecycleOwner.getLifecycle().addObserver(lifecycleHandler);
                return new CleanupHandler(lifecycleOwner, 10, lifecycleHandler);
            case 22:
                // Does no setup; it only returns a cleanup holding the sensor registry and
                // listener holder.
                X3.j_2.f("$this$DisposableEffect", (v0.E_2) obj);
                return new CleanupHandler((app.crypto.SensorRegistry) this.first, 11, (app.crypto.SensorListenerHolder) this.second);
            case 23:
                // Shows the new label on screen first, then saves it as the note under the sent
                // record's id.
                String label = (String) obj;
                X3.j_2.f("it", label);
                ((v0.U_2) this.second).setValue(label);
                LabelStore.INSTANCE.setNote(((SentRecord) this.first).id, label);
                return I3.B_2.a;
            case 24:
                // Same as the previous case, but the note is keyed by the UTXO's id.
                String utxoLabel = (String) obj;
                X3.j_2.f("it", utxoLabel);
                ((v0.U_2) this.second).setValue(utxoLabel);
                LabelStore.INSTANCE.setNote(((BlakeApi.Utxo) this.first).getId(), utxoLabel);
                return I3.B_2.a;
            case 25:
                // Returns a cleanup holding the flag, this effect scope and the media player.
                v0.E_2 effectScope = (v0.E_2) obj;
                X3.j_2.f("$this$DisposableEffect", effectScope);
                return new CleanupHandler((AtomicBoolean) this.first, effectScope, (MediaPlayer) this.second);
            case 26:
                // Draws a track 10% of the height tall with its top at 45% of the height, then an
                // amber fill and a knob at the fill's right end. With height 100 the track runs
                // from y 45 to 55 and the knob sits at y 50.
                Q0.d_2 drawScope = (Q0.d_2) obj;
                X3.j_2.f("$this$Canvas", drawScope);
                float width = N0.f_2.d(drawScope.g());
                float height = N0.f_2.b(drawScope.g());
                long trackColor = O0.v_2.b(O0.v_2.c, 0.25f);
                float top = height * 0.45f;
                long origin = D.j_2.e(0.0f, top);
                float barHeight = 0.1f * height;
                Q0.d_2.r(drawScope, trackColor, origin, Y0.c_2.f(width, barHeight), 0.0f, null, 120);
                // The fill width is the full width times the ratio of first's value to second's,
                // passed to I4.d_2.x with bounds 0 and 1; values 30 and 120 on a width of 200 give
                // 50.
                float progressWidth = width * I4.d_2.x((float) ((v0.a0_2) this.first).h() / ((v0.a0_2) this.second).h(), 0.0f, 1.0f);
                long amber = BlakeTheme.colorAmber;
                Q0.d_2.r(drawScope, amber, D.j_2.e(0.0f, top), Y0.c_2.f(progressWidth, barHeight), 0.0f, null, 120);
                Q0.d_2.Z(drawScope, amber, drawScope.C(7), D.j_2.e(progressWidth, height / 2.0f), null, 120);
                return I3.B_2.a;
            case 27:
                // Passes a FloatValueSetter holding the target and second's state to i4.A_2.v
                // together with first.
                float target = (Float) obj;
                FloatValueSetter setter = new FloatValueSetter(target, (v0.U_2) this.second, null);
                i4.A_2.v((n4.c_2) this.first, null, null, setter, 3);
                return I3.B_2.a;
            case 28:
                // Same pattern with a PoolStateUpdater carrying the pool state and the new enabled
                // flag.
                boolean enabled = (Boolean) obj;
                PoolStateUpdater updater = new PoolStateUpdater((GeboSession.State) this.second, enabled, null);
                i4.A_2.v((n4.c_2) this.first, null, null, updater, 3);
                return I3.B_2.a;
            default:
                // Animates five rows of dots from progress in second; unit is one fourteenth of
                // the height, and first must hold at least five radius factors, one per row.
                Q0.d_2 canvas = (Q0.d_2) obj;
                X3.j_2.f("$this$Canvas", canvas);
                float areaWidth = N0.f_2.d(canvas.g());
                float areaHeight = N0.f_2.b(canvas.g());
                long center = D.j_2.e(areaWidth / 2.0f, areaHeight / 2.0f);
                float unit = areaHeight / 14;
                W.G_2 progress = (W.G_2) this.second;
                // Dots flow from the left edge into the centre, then from the centre out to the right edge.
                for (int row = 0; row < 5; row++) {
                    // Rows sit at 12%, 31%, 50%, 69% and 88% of the height.
                    float rowY = areaHeight * ((row * 0.19f) + 0.12f);
                    // Below 0.45 the orange dots move from 8% of the width to the centre; at
                    // progress 0.225 the inbound value is 0.5, so each dot is halfway there with
                    // its radius scaled by 0.7.
                    if (((Number) progress.B.getValue()).floatValue() < 0.45f) {
                        float inbound = ((Number) progress.B.getValue()).floatValue() / 0.45f;
                        long start = D.j_2.e(areaWidth * 0.08f, rowY);
                        long dot = D.j_2.e((N0.c_2.e(center) - N0.c_2.e(start)) * inbound + N0.c_2.e(start), (N0.c_2.f(center) - N0.c_2.f(start)) * inbound + N0.c_2.f(start));
                        Q0.d_2.Z(canvas, BlakeTheme.colorOrange, ((Number) ((List) this.first).get(row)).floatValue() * unit * (1.0f - (0.6f * inbound)), dot, null, 120);
                    }
                    // Above 0.55 the blue dots move from the centre to 92% of the width, growing
                    // from 0.4 to 1.0 of 0.75 units; between 0.45 and 0.55 no dots are drawn.
                    if (((Number) progress.B.getValue()).floatValue() > 0.55f) {
                        float outbound = (((Number) progress.B.getValue()).floatValue() - 0.55f) / 0.45f;
                        long end = D.j_2.e(areaWidth * 0.92f, rowY);
                        long dot = D.j_2.e((N0.c_2.e(end) - N0.c_2.e(center)) * outbound + N0.c_2.e(center), (N0.c_2.f(end) - N0.c_2.f(center)) * outbound + N0.c_2.f(center));
                        Q0.d_2.Z(canvas, BlakeTheme.colorBlue, ((0.6f * outbound) + 0.4f) * (0.75f * unit), dot, null, 120);
                    }
                }
                float phase = ((Number) progress.B.getValue()).floatValue();
                // The central amber circle has radius height/4.5; its colour factor is 0.18 while
                // progress is between 0.4 and 0.6 and 0.09 otherwise.
                Q0.d_2.Z(canvas, O0.v_2.b(BlakeTheme.colorAmber, ((0.4f <= phase && phase <= 0.6f) ? 1.0f : 0.5f) * 0.18f), areaHeight / 4.5f, center, null, 120);
                return I3.B_2.a;
        }
    }
}
