/*
 * Holds up to five captured values in the slots f$0 to f$4, plus a $r8$classId tag fixed by
 * whichever constructor ran, and runs one UI callback chosen by that tag when invoke() or a() is
 * called. The callbacks cover chat work (editing or sending a message, uploading a voice note),
 * mesh group actions (scheduling verification, rebroadcasting an envelope, removing a member),
 * validating and saving a gateway address, wallet creation, export and copying, importing a
 * profile backup, and drawing a five-word phrase. Each constructor puts its arguments into the
 * slots in its own layout. Each case casts the slots back in that same layout, so a constructor
 * and its case must agree or invoke fails with a ClassCastException. Many cases finish with a
 * short vibration that only plays when CoreUtils.enabled is set and CoreUtils.vibrator exists and
 * reports hardware.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.blake.BlakeRentals;
import com.dalvitor.pyblock.data.blake.OwnGateway;
import com.dalvitor.pyblock.data.blake.OwnGatewaysStore;
import com.dalvitor.pyblock.data.mesh.GroupMember;
import com.dalvitor.pyblock.data.mesh.MeshEnvelope;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshLimits;
import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.OkResult2;
import com.dalvitor.pyblock.data.mesh.MeshRouter2;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.NoticeType;
import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.data.wallet.SeedVault;
import com.dalvitor.pyblock.data.wallet.VanityWallet;
import com.dalvitor.pyblock.ui.blake.BiometricAuthenticator;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeUi;
import com.dalvitor.pyblock.ui.blake.WorkerTask;
import com.dalvitor.pyblock.ui.blake.ExportRequest;
import com.dalvitor.pyblock.ui.blake.FlowHolder;
import com.dalvitor.pyblock.ui.blake.FormStateAction;
import com.dalvitor.pyblock.ui.blake.MultiActionLambda;
import com.dalvitor.pyblock.ui.blake.RefreshWalletJob;
import com.dalvitor.pyblock.ui.blake.ScopedJobRegistry;
import com.dalvitor.pyblock.ui.blake.SubmitWithHaptics;
import com.dalvitor.pyblock.ui.blake.VoiceClip;
import com.dalvitor.pyblock.ui.blake.VoiceNoteUploadCoroutine;

import app.crypto.AddressCodec;
import crypto.GeneratedKey;
import app.crypto.SensorRegistry;
import app.dm.ChatEdit;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.DmCache;
import app.dm.DmMessage;
import app.dm.DmStore;
import app.dm.DmTtlStore;
import app.dm.GiftWrap;
import app.dm.NostrEvent;
import app.dm.NostrEvents;
import app.dm.ProfilePreview;
import app.dm.RelayPool;
import app.dm.RelaySet;
import app.dm.Rumor;
import app.group.GroupSyncManager;
import app.media2.RecordingResult;
import app.mnemonic.MnemonicEncoder;
import app.zaldanix.CoinRef;
import app.zaldanix.PoolCoinPair;
import app.vault.SeedCard;
import app.vault.WalletEntry;
import app.vault.WalletLabels;
import app.vault.WalletStore;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Both interface entry points run the same switch, so one instance can be handed to code that
 * expects either callback type and behave the same.
 */
public final class UiAction implements Function0, W3.a_2 {
    /**
     * Chooses the branch of invoke(). It is final, so an instance always runs the same case. Cases
     * 0 to 19 are explicit, and any other value falls to the default branch.
     */
    public final int $r8$classId;
    /**
     * Untyped captured arguments. The same slot holds different types in different cases, so a
     * slot's meaning can only be read from the constructor that filled it and the case that casts
     * it.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;
    public final Object f$4;

    /**
     * Layout read by case 19: the session handle goes into f$1, the member into f$3, the group
     * into f$4, the string into f$0 and the state into f$2. The state receives the string only
     * when removal succeeds.
     */
    public UiAction(MeshSessionHandle meshSessionHandle, GroupMember groupMember, MeshGroup meshGroup, String str, MutableState mutableState) {
        this.$r8$classId = 19;
        this.f$1 = meshSessionHandle;
        this.f$3 = groupMember;
        this.f$4 = meshGroup;
        this.f$0 = str;
        this.f$2 = mutableState;
    }

    /**
     * Layout read by case 8: the wallet in f$0, the optional Long in f$1, the state in f$2, the
     * context in f$3 and the clipboard object in f$4.
     */
    public UiAction(VanityWallet vanityWallet, Long l, Context context, h1.f0_2 clipboard, MutableState mutableState) {
        this.$r8$classId = 8;
        this.f$0 = vanityWallet;
        this.f$1 = l;
        this.f$3 = context;
        this.f$4 = clipboard;
        this.f$2 = mutableState;
    }

    /**
     * Purely positional layout with a caller-chosen tag. The caller must pass i together with
     * arguments in exactly the order that case casts them, because nothing here checks the
     * pairing.
     */
    public UiAction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
    }

    /**
     * Unlike the positional constructor, the String goes to f$0 and the first object to f$1, so
     * the first two arguments swap slots.
     */
    public UiAction(Object obj, String str, Object obj2, Object obj3, Object obj4, int i) {
        this.$r8$classId = i;
        this.f$1 = obj;
        this.f$0 = str;
        this.f$2 = obj2;
        this.f$3 = obj3;
        this.f$4 = obj4;
    }

    /**
     * The first object goes to f$0, the first three states to f$2 to f$4, and the last state to
     * f$1. Cases built this way read f$1 as the fourth state, not the second argument.
     */
    public UiAction(Object obj, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$2 = mutableState;
        this.f$3 = mutableState2;
        this.f$4 = mutableState3;
        this.f$1 = mutableState4;
    }

    /**
     * Layout read by case 0: the first string in f$0 goes to MultiActionLambda, and the second
     * string in f$1 goes to MeshVerifyHandler.
     */
    public UiAction(String str, MutableState mutableState, String str2, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 0;
        this.f$0 = str;
        this.f$2 = mutableState;
        this.f$1 = str2;
        this.f$3 = mutableState2;
        this.f$4 = mutableState3;
    }

    /**
     * Layout read by case 16: the scope in f$1, the boolean state in f$2, the step in f$3, the
     * string in f$0 and the context in f$4.
     */
    public UiAction(CoroutineScope coroutineScope, MutableState mutableState, v0.Z_2 step, String str, Context context) {
        this.$r8$classId = 16;
        this.f$1 = coroutineScope;
        this.f$2 = mutableState;
        this.f$3 = step;
        this.f$0 = str;
        this.f$4 = context;
    }

    /**
     * Layout read by case 3: the recording in f$0, the boolean state in f$2, the pending-event
     * state in f$3, the view model in f$1 and the context in f$4.
     */
    public UiAction(RecordingResult recordingResult, MutableState mutableState, MutableState mutableState2, ChatViewModel chatViewModel, Context context) {
        this.$r8$classId = 3;
        this.f$0 = recordingResult;
        this.f$2 = mutableState;
        this.f$3 = mutableState2;
        this.f$1 = chatViewModel;
        this.f$4 = context;
    }

    /**
     * Layout read by case 9: the first four states are reset to null, and the fifth, stored in
     * f$1, receives a new UUID-derived value.
     */
    public UiAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.$r8$classId = 9;
        this.f$2 = mutableState;
        this.f$3 = mutableState2;
        this.f$4 = mutableState3;
        this.f$0 = mutableState4;
        this.f$1 = mutableState5;
    }

    /**
     * Layout read by case 14: the sensor registry goes into f$4 and the two states into f$2 and
     * f$3. The f$2 state supplies the label text, and the f$3 state is set true when the save
     * succeeds.
     */
    public UiAction(GeneratedKey generatedKey, Context context, SensorRegistry sensorRegistry, MutableState mutableState, MutableState mutableState2) {
        this.$r8$classId = 14;
        this.f$0 = generatedKey;
        this.f$1 = context;
        this.f$4 = sensorRegistry;
        this.f$2 = mutableState;
        this.f$3 = mutableState2;
    }

    @Override
    public final Object a() {
        // a() adds nothing of its own, so both entry points always give the same effects and
        // return value.
        return invoke();
    }

    @Override
    public final Object invoke() {
        // Shared across cases. Case 7 reuses i as the endpoint-match index, starting from this 0.
        // The vibrator stays null unless a case finds hardware, which keeps the later null check
        // from vibrating on devices without it.
        int i = 0;
        Vibrator vibrator = null;
        switch (this.$r8$classId) {
            case 0: {
                MutableState mutableState = (MutableState) this.f$2;
                // When the selected set is empty, nothing is scheduled and the call only returns
                // Unit.
                if (!((Set) mutableState.getValue()).isEmpty()) {
                    // The list is built from the set value read now, so items added to the state
                    // afterwards are not part of this run.
                    List list = J3.m_2.d1((Iterable) (Set) mutableState.getValue());
                    // MeshVerifyHandler gets the string from f$1 and three states, and its
                    // trailing 0 is passed as given. MultiActionLambda gets the list, tag 11 and
                    // the string from f$0.
                    GroupSyncManager.runOnScheduler(new MeshVerifyHandler((String) this.f$1, (runtime.MutableState) mutableState, (runtime.MutableState) this.f$3, (runtime.MutableState) this.f$4, 0), new MultiActionLambda(list, 11, (String) this.f$0));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MeshRouter2 meshRouter2 = (MeshRouter2) this.f$1;
                // The pending send and its recorded charge are both keyed by the string in f$0,
                // and both are removed before the envelope goes out again.
                meshRouter2.pendingSends.remove((String) this.f$0);
                Number number = (Integer) meshRouter2.lastCharge.remove((String) this.f$0);
                if (number != null) {
                    int charge = number.intValue();
                    MeshLimits meshLimits = meshRouter2.rateLimiter;
                    // The returned charge is refunded to the limiter, clamped at zero. For
                    // example, pendingCount 3 with charge 5 gives max(0, -2) = 0, never a negative
                    // count. With no recorded charge, the limiter is left alone.
                    meshLimits.pendingCount = Math.max(0, meshLimits.pendingCount - charge);
                }
                // The rebroadcast uses a copy of the envelope whose int field comes from the first
                // element of the Pair in f$3, with the boolean set to false and the bytes from
                // f$4. The original envelope object is not modified.
                meshRouter2.broadcast(MeshEnvelope.copy$default((MeshEnvelope) this.f$2, ((Number) ((Pair) this.f$3).getFirst()).intValue(), false, 6), (byte[]) this.f$4);
                return Unit.INSTANCE;
            }
            case 2:
                // Delegates straight to BlakeUi.startVoiceNote with the context, a callback and
                // three states, in slot order f$0 to f$4.
                BlakeUi.startVoiceNote((Context) this.f$0, (Function0) this.f$1, (MutableState) this.f$2, (MutableState) this.f$3, (MutableState) this.f$4);
                return Unit.INSTANCE;
            case 3: {
                // The boolean in f$2 chooses the job key: true gives "lounge" and false gives
                // "room". The same boolean is also passed to the upload coroutine.
                boolean booleanValue = ((Boolean) ((MutableState) this.f$2).getValue()).booleanValue();
                MutableState mutableState4 = (MutableState) this.f$3;
                NostrEvent nostrEvent = (NostrEvent) mutableState4.getValue();
                // The pending event is read and then cleared before the upload launches, so it is
                // attached to this recording only. A later recording starts with no event.
                mutableState4.setValue(null);
                String str = booleanValue ? "lounge" : "room";
                RecordingResult recordingResult = (RecordingResult) this.f$0;
                // Duration and waveform go into a VoiceClip for the launched job. The coroutine
                // gets the full recording, the view model, the taken event, the flag and the
                // context.
                ScopedJobRegistry.launchScoped(str, new VoiceClip(recordingResult.durationSeconds, recordingResult.waveform), new VoiceNoteUploadCoroutine(recordingResult, (ChatViewModel) this.f$1, nostrEvent, booleanValue, (Context) this.f$4, null));
                return Unit.INSTANCE;
            }
            case 4: {
                ((MutableState) this.f$2).setValue(null);
                ((MutableState) this.f$3).setValue(null);
                // The two other states are cleared first, then the message goes into f$4 and its
                // text into f$1. Whoever observes those states therefore sees the new message and
                // its text together, with nothing left over from before.
                DmMessage dmMessage = (DmMessage) this.f$0;
                ((MutableState) this.f$4).setValue(dmMessage);
                String str2 = dmMessage.text;
                ((MutableState) this.f$1).setValue(str2);
                return Unit.INSTANCE;
            }
            case 5: {
                // A non-null message in f$2 selects the edit path. Null selects a normal send of
                // the typed text.
                MutableState mutableState5 = (MutableState) this.f$2;
                DmMessage dmMessage = (DmMessage) mutableState5.getValue();
                MutableState mutableState6 = (MutableState) this.f$3;
                MutableState mutableState7 = (MutableState) this.f$4;
                ChatViewModel chatViewModel = (ChatViewModel) this.f$1;
                if (dmMessage != null) {
                    // Editing an existing message: send a replacement that references the original
                    String input = (String) mutableState6.getValue();
                    // The input is put through f4.k_2.Z0, then NostrEvents.normalize, then
                    // f4.k_2.Z0 again. The check after this compares the original text only after
                    // f4.k_2.Z0, not after normalize.
                    String str3 = f4.k_2.Z0(NostrEvents.normalize(f4.k_2.Z0(input).toString())).toString();
                    // The edit is sent only if the text is non-empty, differs from the original
                    // and canEdit allows it. If any check fails, nothing is sent, but the input
                    // states are still cleared below.
                    if (str3.length() != 0 && !str3.equals(f4.k_2.Z0(dmMessage.text).toString()) && chatViewModel.canEdit(dmMessage)) {
                        long nowSeconds = ChatViewModel.nowSeconds();
                        Application application = chatViewModel.requireApp();
                        String peer = dmMessage.peer;
                        String identity = DmCache.resolveIdentity(application, peer);
                        Pair sealed;
                        // Session encryption is only tried when the peer is online. Otherwise
                        // sealed stays null, and the plain text becomes the content.
                        if (chatViewModel.isPeerOnline(peer)) {
                            sealed = I3.k_2.real(DmStore.encryptUsingSession(chatViewModel.requireApp(), identity, str3, nowSeconds));
                        } else {
                            sealed = null;
                        }
                        String content;
                        // The plain text is also used when the session pair exists but its first
                        // element is null.
                        if (sealed == null || (content = (String) sealed.getFirst()) == null) {
                            content = str3;
                        }
                        byte[] privateKey = ChatOps.privateKey(chatViewModel.requireApp());
                        EmptyList emptyList = EmptyList.INSTANCE;
                        Number expiresAt = dmMessage.expiresAt;
                        List wrapTags;
                        if (expiresAt != null) {
                            long ttl = expiresAt.longValue();
                            // When the original message has an expiry, the outer wrap gets an
                            // expiration tag from DmTtlStore.roundToHour, while the inner rumor
                            // tags below keep the exact expiresAt value.
                            wrapTags = Z3.a_2.D(DmTtlStore.expirationTag(DmTtlStore.roundToHour(a4.d_2.b.f(3600), ttl)));
                        } else {
                            wrapTags = emptyList;
                        }
                        String originalId = dmMessage.id;
                        // The edit marker is the four-entry tag ["e", original id, "", "edit"]. It
                        // ties the replacement to the message it changes.
                        String[] editTag = new String[4];
                        editTag[0] = "e";
                        editTag[1] = originalId;
                        editTag[2] = "";
                        editTag[3] = "edit";
                        // Rumor tags are the edit tag followed by the optional exact expiration.
                        // Session tags, if any, are appended to them when the wraps are created.
                        ArrayList rumorTags = J3.m_2.P0(Z3.a_2.D(Z3.a_2.E(editTag)),
                                expiresAt != null ? Z3.a_2.D(DmTtlStore.expirationTag(expiresAt.longValue())) : emptyList);
                        List sessionTags;
                        if (sealed == null || (sessionTags = (List) sealed.getSecond()) == null) {
                            sessionTags = emptyList;
                        }
                        RelaySet relaySet = GiftWrap.createGiftWraps(content, identity, privateKey, nowSeconds, wrapTags, J3.m_2.P0(rumorTags, sessionTags), 1010);
                        // A null result means nothing is recorded, queued or sent, but the states
                        // are still reset afterwards.
                        if (relaySet != null) {
                            Rumor rumor = relaySet.key;
                            // The rumor id is added to seenIds before the local edit is recorded
                            // and the event is dispatched.
                            chatViewModel.seenIds.add(rumor.id);
                            String str4 = rumor.id;
                            // The edit is stored locally as sent by "me", with the rumor id and
                            // timestamp, against the original id.
                            chatViewModel.recordDmMessage(peer, true, new ChatEdit(str4, nowSeconds, "me", str3), originalId);
                            NostrEvent nostrEvent2 = relaySet.left;
                            chatViewModel.enqueueEvent(nostrEvent2);
                            // The wrap event is queued on the view model and also dispatched to
                            // the relay pool as JSON.
                            RelayPool.dispatch(ChatViewModel.toJson(nostrEvent2), 1059);
                            if (sealed == null) {
                                // Prekeys are queued only when session sealing did not happen,
                                // whether because the peer was offline or because encryption
                                // returned null.
                                chatViewModel.enqueueDmPrekeys(relaySet);
                            }
                        }
                    }
                } else {
                    // On the new-message path, the text goes through f4.k_2.Z0 only. The id of the
                    // message held in f$4, or null when there is none, is passed to
                    // sendTextIfAccepted.
                    String str6 = f4.k_2.Z0((String) mutableState6.getValue()).toString();
                    DmMessage dmMessage2 = (DmMessage) mutableState7.getValue();
                    chatViewModel.sendTextIfAccepted((String) this.f$0, str6, dmMessage2 != null ? dmMessage2.id : null);
                }
                // All three states are reset on every path, including a rejected edit, so the
                // composer always returns to empty.
                mutableState5.setValue(null);
                mutableState6.setValue("");
                mutableState7.setValue(null);
                if (CoreUtils.enabled) {
                    Vibrator systemVibrator = CoreUtils.vibrator;
                    if (systemVibrator != null) {
                        if (!systemVibrator.hasVibrator()) {
                            systemVibrator = null;
                        }
                        if (systemVibrator != null) {
                            try {
                                // A 14 ms one-shot at amplitude 90. coerceIn keeps the amplitude
                                // within the platform's 1 to 255 range, so it stays 90. Any
                                // Throwable is caught and turned into a discarded failure, so
                                // haptics never break the action.
                                systemVibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ((MutableState) this.f$2).setValue(null);
                MutableState mutableState8 = (MutableState) this.f$3;
                // The id of the message in f$3 is taken before that state is cleared, and is then
                // passed to SubmitWithHaptics.
                DmMessage dmMessage3 = (DmMessage) mutableState8.getValue();
                String str7 = dmMessage3 != null ? dmMessage3.id : null;
                mutableState8.setValue(null);
                String conversationId = (String) this.f$0;
                String jobKey = ScopedJobRegistry.keyFor(conversationId);
                RecordingResult recordingResult2 = (RecordingResult) this.f$1;
                // The job key comes from ScopedJobRegistry.keyFor on the conversation id, and that
                // id is also given to SubmitWithHaptics.
                ScopedJobRegistry.launchScoped(jobKey, new VoiceClip(recordingResult2.durationSeconds, recordingResult2.waveform), new SubmitWithHaptics(recordingResult2, (ChatViewModel) this.f$4, conversationId, str7, null));
                return Unit.INSTANCE;
            }
            case 7: {
                MutableState mutableState9 = (MutableState) this.f$2;
                String rawValue = (String) mutableState9.getValue();
                String address = Y4.a_2.o(rawValue, "raw", rawValue);
                for (String prefix : (List<String>) Z3.a_2.E(new String[]{"stratum+tcp://", "stratum://", "tcp://"})) {
                    if (Y4.a_2.y(address, Locale.ROOT, "toLowerCase(...)", prefix, false)) {
                        address = address.substring(prefix.length());
                    }
                }
                String hostPort = f4.k_2.V0(address, '/', address);
                int colon = f4.k_2.F0(hostPort, ':', 0, 6);
                Pair pair;
                // Without a colon, or when the text after it gives no port from f4.r_2.n0, pair
                // stays null and only the invalid-address message is shown.
                if (colon >= 0) {
                    Integer parsedPort = f4.r_2.n0(hostPort.substring(colon + 1));
                    if (parsedPort != null) {
                        pair = new Pair(hostPort.substring(0, colon), parsedPort);
                    } else {
                        pair = null;
                    }
                } else {
                    pair = null;
                }
                Context context2 = (Context) this.f$0;
                MutableState mutableState10 = (MutableState) this.f$3;
                if (pair == null) {
                    mutableState10.setValue(context2.getString(R.string.blake_ui_invalid_address));
                } else {
                    String host = (String) pair.getFirst();
                    int port = ((Number) pair.getSecond()).intValue();
                    String trimmedHost = Y4.a_2.o(host, "host", host);
                    String localizedString;
                    // The checks run in this order, and the first failure's message wins: empty
                    // host, host containing a space, port outside 1 to 65535, then host shape. For
                    // example, port 0 or 65536 gives the port-range error even for a good host.
                    if (trimmedHost.length() == 0) {
                        localizedString = app.util.AppUtils.getLocalizedString(R.string.blake_err_host_empty);
                    } else if (f4.k_2.s0(trimmedHost, ' ')) {
                        localizedString = app.util.AppUtils.getLocalizedString(R.string.blake_err_host_spaces);
                    } else if (1 <= port && port < 65536) {
                        List parts = f4.k_2.P0(trimmedHost, new char[]{'.'}, 0, 6);
                        // Four non-empty all-digit labels are treated as an IPv4 address
                        boolean dottedQuad = parts.size() == 4;
                        if (dottedQuad) {
                            for (String part : (List<String>) parts) {
                                if (part.length() == 0) {
                                    dottedQuad = false;
                                    break;
                                }
                                for (int j = 0; j < part.length(); j++) {
                                    if (!Character.isDigit(part.charAt(j))) {
                                        dottedQuad = false;
                                        break;
                                    }
                                }
                                if (!dottedQuad) {
                                    break;
                                }
                            }
                        }
                        if (dottedQuad) {
                            boolean octetsInRange = true;
                            for (String part : (List<String>) parts) {
                                Integer octet = f4.r_2.n0(part);
                                if ((octet != null ? octet.intValue() : 999) > 255) {
                                    octetsInRange = false;
                                    break;
                                }
                            }
                            localizedString = octetsInRange ? null : app.util.AppUtils.getLocalizedString(R.string.blake_err_ip_range);
                        } else if (!f4.k_2.s0(trimmedHost, ':')) {
                            String lowerHost = trimmedHost.toLowerCase(Locale.ROOT);
                            boolean validChars = true;
                            for (int j = 0; j < lowerHost.length(); j++) {
                                // Only lowercase letters, digits, '.' and '-' are allowed. The
                                // host is lowercased first, so "Pool.Example" passes, but
                                // "my_host" fails on '_'.
                                if (!f4.k_2.s0("abcdefghijklmnopqrstuvwxyz0123456789.-", lowerHost.charAt(j))) {
                                    validChars = false;
                                    break;
                                }
                            }
                            localizedString = validChars ? null : app.util.AppUtils.getLocalizedString(R.string.blake_err_host_chars);
                        } else {
                            localizedString = null;
                        }
                    } else {
                        localizedString = app.util.AppUtils.getLocalizedString(R.string.blake_err_port_range);
                    }
                    // Null means every check passed. The success haptic is a waveform of 0, 12, 40
                    // and 22 ms at amplitudes 0, 120, 0 and 200, and repeat index -1 plays it
                    // once.
                    if (localizedString == null) {
                        long[] jArr = {0L, 12L, 40L, 22L};
                        int[] iArr = {0, 120, 0, 200};
                        if (CoreUtils.enabled) {
                            Vibrator systemVibrator = CoreUtils.vibrator;
                            if (systemVibrator != null) {
                                if (!systemVibrator.hasVibrator()) {
                                    systemVibrator = null;
                                }
                                if (systemVibrator != null) {
                                    try {
                                        systemVibrator.vibrate(VibrationEffect.createWaveform(jArr, iArr, -1));
                                    } catch (Throwable th2) {
                                        ResultKt.createFailure(th2);
                                    }
                                }
                            }
                        }
                        String label = (String) ((MutableState) this.f$4).getValue();
                        String id = UUID.randomUUID().toString();
                        // Constructor order is id, port, label, host. The label comes from the f$4
                        // state, and the host is the untrimmed text taken before the colon.
                        OwnGateway gateway = new OwnGateway(id, port, label, host);
                        l4.W_2 gateways = OwnGatewaysStore.gateways;
                        // The current list is copied, edited and written back with gateways.k,
                        // then saved with the context. The copy leaves the value originally read
                        // from gateways unchanged.
                        ArrayList list = J3.m_2.f1((Collection) gateways.getValue());
                        Iterator iterator = list.iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((OwnGateway) iterator.next()).id, gateway.id)) {
                                break;
                            }
                            index++;
                        }
                        // The first match by id wins. Only when no id matches is an entry with the
                        // same endpoint replaced, and when neither matches, the gateway is
                        // appended at the end.
                        if (index < 0) {
                            // No entry with the same id: replace one with the same endpoint instead
                            Iterator iterator1 = list.iterator();
                            while (true) {
                                if (!iterator1.hasNext()) {
                                    i = -1;
                                    break;
                                }
                                if (Intrinsics.areEqual(((OwnGateway) iterator1.next()).endpoint(), gateway.endpoint())) {
                                    break;
                                }
                                i++;
                            }
                        } else {
                            i = index;
                        }
                        if (i >= 0) {
                            list.set(i, gateway);
                        } else {
                            list.add(gateway);
                        }
                        gateways.k(null, list);
                        OwnGatewaysStore.saveOwnGateways(context2);
                        // On success the address input and error are cleared and the f$1 flag is
                        // set false. On a validation failure only the error message state changes,
                        // and the input is kept.
                        mutableState9.setValue("");
                        mutableState10.setValue(null);
                        ((MutableState) this.f$1).setValue(Boolean.FALSE);
                    } else {
                        mutableState10.setValue(localizedString);
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // The copied text is built by BlakeUi.formatNanoXmg from the wallet address and
                // the Long in f$1, which may be null, and BlakeUi.copyText then gets the context,
                // clipboard object and state.
                String text = BlakeUi.formatNanoXmg(((VanityWallet) this.f$0).getAddress(), (Long) this.f$1);
                BlakeUi.copyText((Context) this.f$3, (h1.f0_2) this.f$4, (MutableState) this.f$2, text);
                return Unit.INSTANCE;
            }
            case 9: {
                if (CoreUtils.enabled) {
                    Vibrator systemVibrator = CoreUtils.vibrator;
                    if (systemVibrator != null) {
                        if (!systemVibrator.hasVibrator()) {
                            systemVibrator = null;
                        }
                        if (systemVibrator != null) {
                            try {
                                systemVibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable th3) {
                                ResultKt.createFailure(th3);
                            }
                        }
                    }
                }
                ((MutableState) this.f$2).setValue(null);
                ((MutableState) this.f$3).setValue(null);
                ((MutableState) this.f$4).setValue(null);
                ((MutableState) this.f$0).setValue(null);
                ((MutableState) this.f$1).setValue(f4.r_2.i0(UUID.randomUUID().toString(), "-", ""));
                return Unit.INSTANCE;
            }
            case 10: {
                if (CoreUtils.enabled) {
                    Vibrator systemVibrator = CoreUtils.vibrator;
                    if (systemVibrator != null) {
                        if (!systemVibrator.hasVibrator()) {
                            systemVibrator = null;
                        }
                        if (systemVibrator != null) {
                            try {
                                systemVibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable th4) {
                                ResultKt.createFailure(th4);
                            }
                        }
                    }
                }
                BlakeRentals.Rig rig = (BlakeRentals.Rig) this.f$0;
                ((MutableState) this.f$2).setValue(rig);
                MutableState mutableState11 = (MutableState) this.f$3;
                // A value of 1 is stored for the rig's id only when the map has none, so a value
                // set earlier for that rig is kept when it is selected again.
                if (((Map) mutableState11.getValue()).get(rig.getId()) == null) {
                    mutableState11.setValue(J3.C_2.k0((Map) mutableState11.getValue(), new Pair(rig.getId(), 1)));
                }
                ((MutableState) this.f$4).setValue(null);
                ((MutableState) this.f$1).setValue(null);
                return Unit.INSTANCE;
            }
            case 11: {
                List list = (List) this.f$3;
                // One WalletEntry is built per wallet in f$3, in list order: display name,
                // address, stored plain WIF, and the Long that the f$4 function returns for the
                // address.
                ArrayList arrayList = new ArrayList(J3.n_2.f0(list, 10));
                Context context1 = (Context) this.f$0;
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    VanityWallet vanityWallet = (VanityWallet) it2.next();
                    String displayName = WalletLabels.getDisplayName(context1, vanityWallet);
                    String address = vanityWallet.getAddress();
                    String wifPlain = WalletStore.INSTANCE.loadWifPlain(context1, vanityWallet.getId());
                    if (wifPlain == null) {
                        // A wallet with no stored WIF is still exported, with an empty string
                        // instead of being skipped.
                        wifPlain = "";
                    }
                    arrayList.add(new WalletEntry(displayName, address, wifPlain, ((Number) ((Function1) this.f$4).invoke(vanityWallet.getAddress())).longValue()));
                }
                SeedInfo seedInfo = (SeedInfo) this.f$1;
                SeedVault.Secret secret = (SeedVault.Secret) this.f$2;
                // The seed words are split on single spaces. The passphrase flag is true only for
                // a non-empty passphrase, so the card records that one exists without holding its
                // text.
                SeedCard seedCard = new SeedCard(seedInfo.getLabel(), f4.k_2.Q0(secret.getWords(), new String[]{" "}, 0, 6), secret.getPassphrase().length() > 0, seedInfo.getAccount());
                // Locale.US fixes the digits and format of the export timestamp whatever the
                // device locale, for example "2024-01-31 09:05" in the "yyyy-MM-dd HH:mm" pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                TaskLambda task = new TaskLambda(context1, arrayList, simpleDateFormat.format(new Date()), seedCard);
                ExportRequest request = new ExportRequest(new WorkerTask(2), task);
                // The export work is posted through FlowHolder.defaultFlow.k as an ExportRequest.
                // This case does not run the export itself.
                FlowHolder.defaultFlow.k(null, request);
                return Unit.INSTANCE;
            }
            case 12: {
                EmptyList emptyList = EmptyList.INSTANCE;
                ((MutableState) this.f$2).setValue(emptyList);
                ((MutableState) this.f$3).setValue("");
                ((MutableState) this.f$4).setValue("");
                F0.w_2 fields = (F0.w_2) this.f$0;
                c4.c_2 indices = Z3.a_2.u(fields).iterator();
                while (indices.A) {
                    fields.set(indices.a(), "");
                }
                ((Function0) this.f$1).invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                String str10 = (String) this.f$0;
                if (str10 == null) {
                    // With no id, the counter in f$3 goes up by one, but only while the f$2 flag
                    // is false. When the flag is true, the call has no effect.
                    if (!((Boolean) ((MutableState) this.f$2).getValue()).booleanValue()) {
                        MutableState mutableState13 = (MutableState) this.f$3;
                        mutableState13.setValue(Integer.valueOf(((Number) mutableState13.getValue()).intValue() + 1));
                    }
                } else {
                    // The clipboard service may be null, and then copying is skipped. Errors from
                    // setPrimaryClip are caught and discarded as well.
                    ClipboardManager clipboardManager = ((Context) this.f$1).getSystemService(ClipboardManager.class);
                    if (clipboardManager != null) {
                        try {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("PyBL\u00d8CK account ID", str10));
                        } catch (Throwable th5) {
                            ResultKt.createFailure(th5);
                        }
                    }
                    // Same waveform as the gateway success haptic: 0, 12, 40 and 22 ms at
                    // amplitudes 0, 120, 0 and 200, played once.
                    long[] jArr2 = {0L, 12L, 40L, 22L};
                    int[] iArr2 = {0, 120, 0, 200};
                    if (CoreUtils.enabled) {
                        Vibrator systemVibrator = CoreUtils.vibrator;
                        if (systemVibrator != null) {
                            if (systemVibrator.hasVibrator()) {
                                vibrator = systemVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(jArr2, iArr2, -1));
                                } catch (Throwable th6) {
                                    ResultKt.createFailure(th6);
                                }
                            }
                        }
                    }
                    ((MutableState) this.f$4).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                GeneratedKey generatedKey = (GeneratedKey) this.f$0;
                String privHex = generatedKey.privHex;
                String address2 = generatedKey.address;
                // The WIF is encoded from the key's private hex and address, and the same WIF is
                // passed both inside the wallet and as addWallet's separate argument.
                String wif = AddressCodec.encodeWif(privHex, address2);
                WalletStore walletStore = WalletStore.INSTANCE;
                String string = UUID.randomUUID().toString();
                // The label is s.t_2.d applied to "1" and the current text of the f$2 state. A new
                // random UUID becomes the wallet id.
                String str11 = s.t_2.d("1", (String) ((MutableState) this.f$2).getValue());
                VanityWallet vanityWallet2 = new VanityWallet(string, str11, address2, true, 961640, 0L, 0, wif, false, null, null);
                Context context3 = (Context) this.f$1;
                // Only a true result from addWallet sets the saved flag, notifies the sensor
                // registry and plays the haptic. A false result shows a short toast, since
                // duration 0 is Toast.LENGTH_SHORT.
                if (walletStore.addWallet(context3, vanityWallet2, wif)) {
                    ((MutableState) this.f$3).setValue(Boolean.TRUE);
                    ((SensorRegistry) this.f$4).notifyChanged();
                    if (CoreUtils.enabled) {
                        Vibrator systemVibrator = CoreUtils.vibrator;
                        if (systemVibrator != null) {
                            if (systemVibrator.hasVibrator()) {
                                vibrator = systemVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                                } catch (Throwable th7) {
                                    ResultKt.createFailure(th7);
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(context3, context3.getString(R.string.blake_toast_save_failed), 0).show();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Context context5 = (Context) this.f$0;
                byte[] backup = (byte[]) this.f$1;
                boolean busy = ((Boolean) ((MutableState) this.f$2).getValue()).booleanValue();
                Unit unit = Unit.INSTANCE;
                // Nothing happens while the f$2 busy flag is true, so a repeated tap during an
                // import does nothing.
                if (!busy) {
                    Object result;
                    try {
                        // Any Throwable from the import is caught and turned into a
                        // Result.Failure. A failure shows the profile-load error and skips the
                        // rest of the steps.
                        ChatOps.INSTANCE.importBackup(context5, backup);
                        result = unit;
                    } catch (Throwable th8) {
                        result = ResultKt.createFailure(th8);
                    }
                    if (result instanceof Result.Failure) {
                        ((MutableState) this.f$3).setValue(context5.getString(R.string.blake_err_profile_load));
                    } else {
                        ProfilePreview profilePreview = (ProfilePreview) ((MutableState) this.f$4).getValue();
                        if (profilePreview != null) {
                            String str12 = profilePreview.name;
                            // The display name is set only when a preview exists and its name is
                            // non-null. Otherwise the imported profile is left as it is.
                            if (str12 != null) {
                                ChatOps.setDisplayName(context5, str12);
                            }
                        }
                        J3.l_2.j0(backup);
                        // The backup array is passed to J3.l_2.j0 and then the app relaunches. The
                        // case returns Unit on every path.
                        BlakeTextKt.relaunch(context5);
                    }
                }
                return unit;
            }
            case 16: {
                boolean booleanValue = ((Boolean) ((MutableState) this.f$2).getValue()).booleanValue();
                v0.Z_2 step = (v0.Z_2) this.f$3;
                // A true f$2 flag moves the step straight to 2. A false flag launches
                // RefreshWalletJob in the captured scope with the string, context and step, and
                // the case returns without waiting for it.
                if (booleanValue) {
                    BlakeTextKt.setStep(step, 2);
                } else {
                    RefreshWalletJob refreshWalletJob = new RefreshWalletJob((String) this.f$0, (Context) this.f$4, step, null);
                    i4.A_2.v((CoroutineScope) this.f$1, null, null, refreshWalletJob, 3);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                // The pool id comes from the pair in f$0 and the coin key from the pair in f$1.
                // These are two separate captured pairs, and the f$4 flag is set false after both
                // are stored.
                String id = ((PoolCoinPair) this.f$0).pool.getId();
                ((MutableState) this.f$2).setValue(id);
                CoinRef coin = ((PoolCoinPair) this.f$1).coin;
                ((MutableState) this.f$3).setValue(coin.key);
                ((MutableState) this.f$4).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 18: {
                BiometricAuthenticator biometricAuthenticator = (BiometricAuthenticator) this.f$0;
                Context context6 = (Context) this.f$1;
                String string2 = context6.getString(R.string.blake_ui_auth_prompt_title);
                String string3 = context6.getString(R.string.blake_ui_auth_prompt_body);
                MutableState mutableState17 = (MutableState) this.f$2;
                MutableState mutableState18 = (MutableState) this.f$3;
                MutableState mutableState19 = (MutableState) this.f$4;
                // The prompt title and body are localized strings. The three states are given to
                // FormStateAction with tag 13, which is the callback handed to showPrompt.
                biometricAuthenticator.showPrompt(new FormStateAction(13, (v0.U_2) mutableState17, (v0.U_2) mutableState18, (v0.U_2) mutableState19), string2, string3);
                return Unit.INSTANCE;
            }
            case 19: {
                MeshSessionHandle meshSessionHandle = (MeshSessionHandle) this.f$1;
                GroupMember groupMember = (GroupMember) this.f$3;
                MeshGroup meshGroup = (MeshGroup) this.f$4;
                String str13 = (String) this.f$0;
                MutableState mutableState20 = (MutableState) this.f$2;
                // The haptic plays before removal is attempted, so it fires even when the removal
                // then fails.
                if (CoreUtils.enabled) {
                    Vibrator systemVibrator = CoreUtils.vibrator;
                    if (systemVibrator != null) {
                        if (systemVibrator.hasVibrator()) {
                            vibrator = systemVibrator;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable th9) {
                                ResultKt.createFailure(th9);
                            }
                        }
                    }
                }
                String fingerprint = groupMember.getFingerprint();
                String groupIdHex = meshGroup.getGroupIdHex();
                MeshCodec3 outcome;
                // removeMember runs while holding the session handle's lock, with the REMOVED
                // notice type for the member's fingerprint in this group's hex id.
                synchronized (meshSessionHandle.lock) {
                    outcome = meshSessionHandle.removeMember(fingerprint, groupIdHex, NoticeType.REMOVED);
                }
                // The f$2 state receives the string from f$0 only when the outcome is an
                // OkResult2. Any other result leaves that state unchanged.
                if (outcome instanceof OkResult2) {
                    mutableState20.setValue(str13);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Runs for any tag outside 0 to 19. Indexes come from SecureRandom in 0 to 2047,
                // so the word list must hold at least 2048 entries with at least five distinct
                // words among them.
                Random random = new SecureRandom();
                MnemonicEncoder wordlist = (MnemonicEncoder) this.f$0;
                // Five distinct words drawn from the 2048-entry list
                LinkedHashSet words = new LinkedHashSet();
                // The set drops duplicate words, so the loop keeps drawing until five distinct
                // words are collected. They stay in the order they were first drawn.
                while (words.size() < 5) {
                    int nextInt = random.nextInt(2048);
                    words.add((String) wordlist.wordList.get(nextInt));
                }
                // The words are joined with single spaces. The same phrase goes to both the f$2
                // and f$3 states, the f$4 flag is set true and the f$1 state is cleared, before
                // the haptic.
                String phrase = J3.m_2.F0(words, " ", null, null, null, 62);
                ((MutableState) this.f$2).setValue(phrase);
                ((MutableState) this.f$3).setValue(phrase);
                ((MutableState) this.f$4).setValue(Boolean.TRUE);
                ((MutableState) this.f$1).setValue(null);
                if (CoreUtils.enabled) {
                    Vibrator systemVibrator = CoreUtils.vibrator;
                    if (systemVibrator != null) {
                        if (systemVibrator.hasVibrator()) {
                            vibrator = systemVibrator;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, RangesKt.coerceIn(90, 1, 255)));
                            } catch (Throwable th10) {
                                ResultKt.createFailure(th10);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
