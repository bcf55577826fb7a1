/*
 * Packs seven UI actions into one callback, chosen by the kind that each constructor fixes. The
 * fields are untyped slots whose meaning changes with kind, so invoke casts each slot back to the
 * type its constructor stored there, and a wrong cast fails at run time. Most kinds reset or set
 * some state holders and then launch a coroutine task in the stored scope. Other kinds only update
 * state or delegate at once. Every path returns UnitValue.INSTANCE.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.media.Registry;
import callbacks.ActionCallback;
import chat.ChatTermsActions;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import core.Couple;
import core.Failure;
import core.UnitValue;
import core.UnmatchedBranchException;
import app.util.AppUtils;
import lambdas.ClipboardCallback;
import app.media2.Video;
import app.dm.ChatViewModel;
import app.dm.HexCodec;
import app.dm.ChatOps;
import app.dm.NostrEvent;
import ranges.IntCompanion;
import results.ResultUtils;
import runtime.Checks;
import scopes.ContextScope;
import state.Clock;
import state.StateHolder;
import strings.StringUtils;
import coroutines.Launcher;
import coroutines.Job;
import scope.TaskScope;

import java.util.Locale;

public final class ActionTask2 implements ActionCallback, W3.a_2 {
    public final Object context;
    public final Object extra;
    public final Object extraB;
    public final int kind;
    public final Object source;
    public final StateHolder stateA;
    public final StateHolder stateB;
    public final Object stateC;
    public final Object stateD;

    /**
     * Kind 1: invoke reads the slots in this exact layout, so reordering these assignments changes
     * what invoke launches.
     */
    public ActionTask2(String str, TaskScope scope, Context context, NostrEvent event, StateHolder first, StateHolder second, StateHolder third, StateHolder fourth) {
        this.kind = 1;
        this.source = str;
        this.extra = scope;
        this.context = context;
        this.extraB = event;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
    }

    /**
     * Kind 5: stateA and stateB are reset before the task starts and are then handed to it.
     */
    public ActionTask2(ContextScope scope, StateHolder first, StateHolder second, String str, Context context, GeboSession.State geboSession$State, ActionCallback actionCallback, String str2) {
        this.kind = 5;
        this.source = scope;
        this.stateA = first;
        this.stateB = second;
        this.extra = str;
        this.context = context;
        this.extraB = geboSession$State;
        this.stateC = actionCallback;
        this.stateD = str2;
    }

    /**
     * Kind 4: the TaskScope goes in the context slot and the Clock in extra, unlike kinds 1 and 5.
     */
    public ActionTask2(Video video, TaskScope scope, StateHolder first, StateHolder second, Clock clock, StateHolder third, StateHolder fourth, StateHolder fifth) {
        this.kind = 4;
        this.source = video;
        this.context = scope;
        this.stateA = first;
        this.stateB = second;
        this.extra = clock;
        this.stateC = third;
        this.stateD = fourth;
        this.extraB = fifth;
    }

    /**
     * Kind 6: the Long may be null, in which case invoke does nothing.
     */
    public ActionTask2(Long l, ContextScope scope, StateHolder first, StateHolder second, StateHolder third, StateHolder fourth, StateHolder fifth, Clock clock) {
        this.kind = 6;
        this.source = l;
        this.context = scope;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
        this.extra = fifth;
        this.extraB = clock;
    }

    /**
     * Kind 3: stateA and stateB are the two flags that invoke checks first to refuse a second
     * start.
     */
    public ActionTask2(ContextScope scope, StateHolder first, StateHolder second, StateHolder third, Context context, String str, StateHolder fourth, StateHolder fifth) {
        this.kind = 3;
        this.source = scope;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.context = context;
        this.extra = str;
        this.stateD = fourth;
        this.extraB = fifth;
    }

    /**
     * Kind 0: the gate, the preferences and the four holders are forwarded to the gate's terms
     * check.
     */
    public ActionTask2(ChatTermsGate chatTermsGate, Context context, ChatViewModel viewModel, SharedPreferences sharedPreferences, StateHolder first, StateHolder second, StateHolder third, StateHolder fourth) {
        this.kind = 0;
        this.source = chatTermsGate;
        this.context = context;
        this.extra = viewModel;
        this.extraB = sharedPreferences;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
    }

    /**
     * Kind 2: stateA holds the typed key text, and stateC receives the decoded key bytes.
     */
    public ActionTask2(Context context, ContextScope scope, StateHolder first, StateHolder second, StateHolder third, StateHolder fourth, ChatViewModel viewModel, StateHolder fifth) {
        this.kind = 2;
        this.context = context;
        this.source = scope;
        this.stateA = first;
        this.stateB = second;
        this.stateC = third;
        this.stateD = fourth;
        this.extra = viewModel;
        this.extraB = fifth;
    }

    @Override
    public final Object a() {
        // Delegates so that both callback interfaces run the same switch.
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.context;
                ChatTermsActions actions = new ChatTermsActions((ChatViewModel) this.extra, (SharedPreferences) this.extraB, this.stateA, this.stateB, (StateHolder) this.stateC, (StateHolder) this.stateD, 1);
                ChatTermsGate chatTermsGate = (ChatTermsGate) this.source;
                chatTermsGate.checkTerms(context, actions);
                return UnitValue.INSTANCE;
            case 1:
                // The four holders are cast to MutableState, so kind 1 needs them to be that type
                // at run time.
                WalletStatusLoader chatAvatarTask = new WalletStatusLoader((Context) this.context, (NostrEvent) this.extraB, (String) this.source, (androidx.compose.runtime.MutableState) this.stateA, (androidx.compose.runtime.MutableState) this.stateB, (androidx.compose.runtime.MutableState) this.stateC, (androidx.compose.runtime.MutableState) this.stateD, null);
                Launcher.launch((TaskScope) this.extra, null, null, chatAvatarTask, 3);
                return UnitValue.INSTANCE;
            case 2:
                ChatOps keyTools = ChatOps.INSTANCE;
                String value = (String) this.stateA.getValue();
                // The text from stateA goes through Y4.a_2.o before parsing; all later checks use
                // the result.
                String input = Y4.a_2.o(value, "input", value);
                // Accepts either a bech32 "nsec1" key or a 64-character hex key
                byte[] decoded;
                if (StringUtils.startsWith(true, input, "nsec1")) {
                    app.core.Pair couple = app.ui.compat.CommonUtils.parseBech32(input);
                    // A bech32 string counts only if parseBech32 returns a pair whose first
                    // element is "nsec"; any other prefix yields null.
                    if (couple != null && Checks.areEqual(couple.first, "nsec")) {
                        decoded = (byte[]) couple.second;
                    } else {
                        decoded = null;
                    }
                } else if (input.length() == 64) {
                    String lower = input.toLowerCase(Locale.ROOT);
                    Checks.checkValue("toLowerCase(...)", lower);
                    // Checks each character against 0-9 and a-f and stops at the first miss, so
                    // one bad character, such as a "g", nulls the whole input instead of decoding
                    // part of it.
                    for (int i = 0; i < lower.length(); i++) {
                        char c = lower.charAt(i);
                        if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                            lower = null;
                            break;
                        }
                    }
                    decoded = lower != null ? HexCodec.hexToBytes(lower) : null;
                } else {
                    decoded = null;
                }
                byte[] secretKey;
                // Only 32-byte results reach the curve check, for example 64 hex characters
                // decoding to 32 bytes.
                if (decoded == null || decoded.length != 32) {
                    secretKey = null;
                } else {
                    Object verified;
                    try {
                        // secp256k1 may reject or throw, and a thrown error is turned into a
                        // Failure value.
                        verified = ChatOps.secp256k1().secKeyVerify(decoded);
                    } catch (Throwable th) {
                        verified = ResultUtils.failureOf(th);
                    }
                    // A Failure is treated as a failed check, so an exception leaves secretKey
                    // null and never propagates.
                    if (verified instanceof Failure) {
                        verified = Boolean.FALSE;
                    }
                    secretKey = ((Boolean) verified).booleanValue() ? decoded : null;
                }
                if (secretKey == null) {
                    // An invalid key only sets stateB to true and leaves the typed text in place.
                    this.stateB.setValue(Boolean.TRUE);
                    return UnitValue.INSTANCE;
                }
                String value2 = (String) this.stateA.getValue();
                ClipboardCallback clipboardCallback = new ClipboardCallback(7);
                // Passes the raw text as it was typed, not the parsed bytes, to the clipboard
                // helper.
                AppUtils.clearSecretFromClipboard((Context) this.context, value2, clipboardCallback);
                // Empties the input right after a key is accepted, so the text field no longer
                // holds it.
                this.stateA.setValue("");
                ((StateHolder) this.stateC).setValue(secretKey);
                ((StateHolder) this.stateD).setValue(Boolean.TRUE);
                // SendEncodedRequest gets the same stateD that was just set to true.
                Launcher.launch((ContextScope) this.source, null, null, new SendEncodedRequest((ChatViewModel) this.extra, secretKey, (StateHolder) this.extraB, (StateHolder) this.stateD, null), 3);
                return UnitValue.INSTANCE;
            case 3:
                StateHolder busyState = this.stateA;
                // If either flag is already true, the tap is ignored, so only one submission runs
                // at a time.
                if (((Boolean) busyState.getValue()).booleanValue() || ((Boolean) this.stateB.getValue()).booleanValue()) {
                    return UnitValue.INSTANCE;
                }
                // Sets the busy flag before launching, so a second tap that arrives during the
                // launch sees it and returns.
                this.stateB.setValue(Boolean.TRUE);
                ((StateHolder) this.stateC).setValue(null);
                // The task gets the busy flag and the cleared result holder, so it can report its
                // outcome and release the flag.
                Launcher.launch((ContextScope) this.source, null, null, new TransactionSubmitTask(null, (Context) this.context, (String) this.extra, (StateHolder) this.stateD, this.stateB, (StateHolder) this.stateC, (StateHolder) this.extraB), 3);
                return UnitValue.INSTANCE;
            case 4:
                // Haptic feedback is a 14 ms one-shot pulse at amplitude 90, which coerceIn keeps
                // within 1..255 unchanged. A vibration error is captured and dropped, so the phase
                // logic below still runs.
                if (androidx.compose.material3.CoreUtils.enabled) {
                    Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, IntCompanion.coerceIn(90, 1, 255)));
                            } catch (Throwable th) {
                                ResultUtils.failureOf(th);
                            }
                        }
                    }
                }
                // Branches on the phase ordinal. Ordinal 0 tries to start, 1 cancels, 2 does
                // nothing, and any other value throws UnmatchedBranchException.
                int ordinal = ((DownloadPhase) this.stateA.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new UnmatchedBranchException(0);
                        }
                    } else {
                        // The Job stored in stateB when the download began is cancelled. Then the
                        // job slot, phase and clock are reset.
                        Job job = (Job) this.stateB.getValue();
                        if (job != null) {
                            job.cancel(null);
                        }
                        this.stateB.setValue(null);
                        this.stateA.setValue(DownloadPhase.IDLE);
                        ((Clock) this.extra).set(0L);
                    }
                } else {
                    Registry registry = Registry.INSTANCE;
                    Video video = (Video) this.source;
                    // The lookup key comes from video.video.toKey() and is compared under the
                    // Registry monitor.
                    String poster = video.video.toKey();
                    byte[] bArr;
                    synchronized (registry) {
                        Checks.checkParam("k", poster);
                        // When the key equals Registry.errorMessage, Registry.passwordDigest is
                        // copied into stateC and no download starts.
                        if (Checks.areEqual(Registry.errorMessage, poster)) {
                            bArr = Registry.passwordDigest;
                        } else {
                            bArr = null;
                        }
                    }
                    if (bArr != null) {
                        ((StateHolder) this.stateC).setValue(bArr);
                    } else if (!((Boolean) ((StateHolder) this.stateD).getValue()).booleanValue()) {
                        Registry blockedKeys = Registry.INSTANCE;
                        Video video2 = (Video) this.source;
                        String cacheKey = video2.video.scope;
                        boolean blocked;
                        synchronized (blockedKeys) {
                            // A video whose scope is in Registry.entries is refused by setting
                            // stateD to true.
                            blocked = Registry.entries.contains(cacheKey);
                        }
                        if (!blocked) {
                            // Sets the phase, clock and extraB before launching, so the task
                            // starts from a known state.
                            this.stateA.setValue(DownloadPhase.DOWNLOADING);
                            ((Clock) this.extra).set(0L);
                            ((StateHolder) this.extraB).setValue(Boolean.FALSE);
                            ChannelsCollectorScope channelsCollectorScope = new ChannelsCollectorScope((Video) this.source, (TaskScope) this.context, this.stateA, (Clock) this.extra, this.stateB, (StateHolder) this.stateC, (StateHolder) this.stateD, (StateHolder) this.extraB, null);
                            // Keeps the returned Job in stateB so that the cancel branch can stop
                            // it later.
                            this.stateB.setValue(Launcher.launch((TaskScope) this.context, null, null, channelsCollectorScope, 3));
                        } else {
                            ((StateHolder) this.stateD).setValue(Boolean.TRUE);
                        }
                    } else {
                        ((StateHolder) this.stateD).setValue(Boolean.TRUE);
                    }
                }
                return UnitValue.INSTANCE;
            case 5:
                // Raises stateA and clears stateB before FetchTokenTask is launched with both.
                this.stateA.setValue(Boolean.TRUE);
                this.stateB.setValue(null);
                FetchTokenTask fetchTokenTask = new FetchTokenTask((String) this.extra, (Context) this.context, (GeboSession.State) this.extraB, (ActionCallback) this.stateC, (String) this.stateD, this.stateA, this.stateB, null);
                Launcher.launch((ContextScope) this.source, null, null, fetchTokenTask, 3);
                return UnitValue.INSTANCE;
            default:
                // Kind 6, and any kind no constructor sets, ends here. A null Long leaves all
                // state unchanged.
                Long l = (Long) this.source;
                if (l != null) {
                    long longValue = l.longValue();
                    this.stateA.setValue(Boolean.TRUE);
                    this.stateB.setValue(null);
                    // FundingWaitingState gets the unboxed id, the clock and every holder after
                    // stateA and stateB are set.
                    Launcher.launch((ContextScope) this.context, null, null, new FundingWaitingState(longValue, (StateHolder) this.stateC, (StateHolder) this.stateD, (StateHolder) this.extra, (Clock) this.extraB, this.stateB, this.stateA, null), 3);
                }
                return UnitValue.INSTANCE;
        }
    }
}
