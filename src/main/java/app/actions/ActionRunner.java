/*
 * Holds a deferred UI action as an integer kind plus up to four captured values, and runs it when
 * a() is called. a() switches on kind, casts the four Object slots back to the types that branch
 * expects and performs one action. Some actions give a short haptic pulse first. Group actions go
 * through GroupSyncManager.runOnScheduler, and longer work is started as a job through i4.A_2.v on
 * a captured scope. Most branches read or write U_2 state holders, so each constructor must put
 * every value in the slot its kind's branch casts. a() returns I3.B_2.a for every kind that
 * completes.
 */
package app.actions;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.crypto.SensorListenerHolder;
import crypto.SensorPatternJob;
import app.crypto.SensorRegistry;
import app.crypto.WalletEntry;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.DmMessage;
import app.dm.GroupActionHandler;
import app.dm.SwitchTask;
import app.zaldanix.CoinRef;
import app.group.GroupInfo;
import app.group.GroupSyncManager;
import app.group.Member;
import androidx.compose.material3.CoreUtils;
import app.norravio.ChannelService;
import app.norravio.PeerUri;
import app.media2.SenderRole;
import app.util.AppUtils;
import app.vault.VaultUnavailable;
import app.vault.BiometricVault;
import app.vault.LockedVault;
import app.vault.UnlockedCipher;
import app.vault.WalletScanner;
import app.vault.WalletScanner2;

import com.dalvitor.pyblock.data.blake.BlakeRecord;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.wallet.VanityWallet;
import com.dalvitor.pyblock.ui.blake.PenaltyComposables;
import com.dalvitor.pyblock.ui.blake.BiometricPromptsKt;
import com.dalvitor.pyblock.ui.blake.BlockReason;
import com.dalvitor.pyblock.ui.blake.ChannelCloseState;
import com.dalvitor.pyblock.ui.blake.ChannelObserveJob;
import com.dalvitor.pyblock.ui.blake.ChatTermsGate;
import com.dalvitor.pyblock.ui.blake.ClearAfterDelayJob;
import com.dalvitor.pyblock.ui.blake.ClearLoadingFlagJob;
import com.dalvitor.pyblock.ui.blake.GroupActionFunction;
import com.dalvitor.pyblock.ui.blake.GroupStateAction;
import com.dalvitor.pyblock.ui.blake.ListScrollJob;
import com.dalvitor.pyblock.ui.blake.LoadDraftHelper;
import com.dalvitor.pyblock.ui.blake.NavTab;
import com.dalvitor.pyblock.ui.blake.RefreshStatusJob;
import com.dalvitor.pyblock.ui.blake.SafeMediaList;
import com.dalvitor.pyblock.ui.blake.SaveRecordAndVibrate;
import com.dalvitor.pyblock.ui.blake.ShowConfirmation;
import com.dalvitor.pyblock.ui.blake.CountingCache$clear$1;
import com.dalvitor.pyblock.ui.blake.VanityStage;
import com.dalvitor.pyblock.ui.blake.WalletPromptJob;
import com.dalvitor.pyblock.ui.blake.ScreenDependencies;

import v0.U_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.crypto.Cipher;

/**
 * Each instance carries one action chosen by kind. Cases 0 through 24 each have their own branch,
 * and any other value runs the default branch.
 */
public final class ActionRunner implements W3.a_2 {
    /**
     * Branch selector read once per a() call. Kinds 4, 8, 15, 16 and 24 are fixed by their
     * constructors; the others come from the caller.
     */
    public final int kind;
    /**
     * The four slots hold different types per kind, such as String, Context, U_2 or a callback,
     * and a wrong type only fails at the cast inside a().
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The parameters are not in field order: the fourth parameter goes to fourth and the fifth, a
     * U_2, goes to third.
     */
    public ActionRunner(int kind, Object first, Object second, Object fourth, U_2 third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 8. Branch 8 reads the reply holder from third, the id from first, the text from second
     * and the session from fourth.
     */
    public ActionRunner(ChatViewModel session, String id, String text, U_2 replyTo) {
        this.kind = 8;
        this.fourth = session;
        this.first = id;
        this.second = text;
        this.third = replyTo;
    }

    /**
     * Kind 15. The Context goes to second and the seed text to first, matching the casts in branch
     * 15. The result flag goes to third and the wallet holder to fourth.
     */
    public ActionRunner(Context ctx, String seedText, U_2 vaultResult, U_2 openedWallet) {
        this.kind = 15;
        this.second = ctx;
        this.first = seedText;
        this.third = vaultResult;
        this.fourth = openedWallet;
    }

    /**
     * Unlike the other five-argument Object constructor, ctx goes to fourth and replySource to
     * third. When both overloads apply, Java picks the one with U_2 parameters as more specific.
     */
    public ActionRunner(Object scope, Object vm, Object ctx, Object replySource, int kind) {
        this.kind = kind;
        this.first = scope;
        this.second = vm;
        this.fourth = ctx;
        this.third = replySource;
    }

    /**
     * rootState goes to third and mediaFile to second, the reverse of the neighbouring overload.
     */
    public ActionRunner(Object scope, U_2 rootState, U_2 mediaFile, Object ctx, int kind) {
        this.kind = kind;
        this.first = scope;
        this.third = rootState;
        this.second = mediaFile;
        this.fourth = ctx;
    }

    /**
     * Kind 4. Branch 4 reads the group from fourth, the callback from third, the text from second
     * and the id from first.
     */
    public ActionRunner(String id, GroupLine group, W3.c_2 onEntryChange, String text) {
        this.kind = 4;
        this.first = id;
        this.fourth = group;
        this.third = onEntryChange;
        this.second = text;
    }

    /**
     * The peer goes to fourth, the pending JSON to second and the result holder to third.
     */
    public ActionRunner(String peerUri, Object peer, String pendingJson, U_2 result, int kind) {
        this.kind = kind;
        this.first = peerUri;
        this.fourth = peer;
        this.second = pendingJson;
        this.third = result;
    }

    /**
     * Kind 16. The scope goes to second, which branch 16 casts to n4.c_2 and uses to launch
     * WalletPromptJob.
     */
    public ActionRunner(n4.c_2 scope, String code, Context ctx, U_2 loading) {
        this.kind = 16;
        this.second = scope;
        this.first = code;
        this.fourth = ctx;
        this.third = loading;
    }

    /**
     * Kind 24. The role goes to second, the context to fourth, the media id to first and the
     * pending flag to third.
     */
    public ActionRunner(SenderRole role, Context ctx, String mediaId, U_2 pendingUnsafe) {
        this.kind = 24;
        this.second = role;
        this.fourth = ctx;
        this.first = mediaId;
        this.third = pendingUnsafe;
    }

    // Runs the action selected by kind with the values captured in the fields.
    @Override
    public final Object a() {
        // Copied to locals once, so each branch reads the slots through obj (fourth), obj2
        // (third), obj3 (second) and obj4 (first).
        I3.B_2 unit = I3.B_2.a;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.kind) {
            case 0:
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                // Inverts the stored archived flag, so a group that is archived now is submitted
                // with false, and the reverse.
                boolean z = !((GroupInfo) obj).archived;
                String str = (String) obj3;
                U_2 mutableState = (U_2) obj2;
                LoadContinuation continuation = new LoadContinuation(str, mutableState, 1);
                String str2 = (String) obj4;
                GroupSyncManager.runOnScheduler(continuation, new GroupStateAction(z, 2, str2));
                return unit;
            case 1:
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                            vibrator = null;
                        }
                        if (vibrator != null) {
                            try {
                                // One 14 ms pulse, sent only when CoreUtils.enabled is set, a
                                // vibrator exists and it reports hardware. The same block repeats
                                // in kinds 1, 6, 9, 10, 15, 22 and 24.
                                vibrator.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th) {
                                // The result of a.a_2.q is discarded, so a failed vibration does
                                // not stop the rest of the action.
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                GroupSyncManager groupSyncManager2 = GroupSyncManager.INSTANCE;
                Member member = (Member) obj;
                String str3 = (String) obj3;
                U_2 mutableState2 = (U_2) obj2;
                LoadContinuation continuation2 = new LoadContinuation(str3, mutableState2, 0);
                String str4 = (String) obj4;
                // The member's id is passed along with the first string, so the handler gets both
                // ids together with code 8.
                String str5 = member.id;
                GroupSyncManager.runOnScheduler(continuation2, new GroupActionHandler(str4, str5, 8));
                return unit;
            case 2:
                GroupSyncManager groupSyncManager3 = GroupSyncManager.INSTANCE;
                String str6 = (String) obj;
                U_2 mutableState3 = (U_2) obj2;
                LoadContinuation continuation3 = new LoadContinuation(str6, mutableState3, 5);
                String str7 = (String) obj4;
                String str8 = (String) obj3;
                GroupSyncManager.runOnScheduler(continuation3, new GroupActionHandler(str7, str8, 5));
                return unit;
            case 3:
                GroupSyncManager groupSyncManager4 = GroupSyncManager.INSTANCE;
                String str9 = (String) obj3;
                U_2 mutableState4 = (U_2) obj2;
                W3.a_2 actionCallback = (W3.a_2) obj;
                SwitchTask switchTask = new SwitchTask(actionCallback, str9, mutableState4, 5);
                String str10 = (String) obj4;
                // The SwitchTask wraps the caller's callback, text and state, and runs as the
                // continuation of this scheduled group call.
                GroupSyncManager.runOnScheduler(switchTask, new GroupActionFunction(str10, 23));
                return unit;
            case 4:
                GroupSyncManager groupSyncManager5 = GroupSyncManager.INSTANCE;
                String id = ((GroupLine) obj).getId();
                W3.c_2 function1 = (W3.c_2) obj2;
                String str11 = (String) obj3;
                // Both the id and the text come from this runner, but the id is read fresh from
                // the GroupLine through getId() when the action runs.
                ErrorCallback continuation4 = new ErrorCallback(0, str11, function1);
                String str12 = (String) obj4;
                GroupSyncManager.runOnScheduler(continuation4, new GroupActionHandler(str12, id, 6));
                return unit;
            case 5:
                U_2 mutableState5 = (U_2) obj2;
                // The terms check and the media picker start only while this flag is false.
                if (!((Boolean) mutableState5.getValue()).booleanValue()) {
                    d.h_2 launcher = (d.h_2) obj;
                    MediaPickerAction mediaPickerAction = new MediaPickerAction(launcher, 1);
                    ((ChatTermsGate) obj4).checkTerms((Context) obj3, mediaPickerAction);
                }
                return unit;
            case 6:
                U_2 mutableState6 = (U_2) obj2;
                // The text is stored and the profile published only when f4.k_2.D0 returns false
                // for the current value. The callback in obj runs in either case.
                if (!f4.k_2.D0((String) mutableState6.getValue())) {
                    Context context = (Context) obj4;
                    ChatOps chatOps = ChatOps.INSTANCE;
                    // The stored text is the f4.k_2.Z0 form of the holder's value, not the raw
                    // value.
                    String obj5 = f4.k_2.Z0((String) mutableState6.getValue()).toString();
                    ChatOps.storeText(context, obj5);
                    ((ChatViewModel) obj3).publishProfile();
                    if (CoreUtils.enabled) {
                        Vibrator vibrator2 = CoreUtils.vibrator;
                        if (vibrator2 != null) {
                            if (!vibrator2.hasVibrator()) {
                                vibrator2 = null;
                            }
                            if (vibrator2 != null) {
                                try {
                                    vibrator2.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th2) {
                                    a.a_2.q(th2);
                                }
                            }
                        }
                    }
                }
                ((W3.a_2) obj).a();
                return unit;
            case 7:
                ListScrollJob listScrollJob = new ListScrollJob((c0.y_2) obj3, null);
                i4.A_2.v((i4.y_2) obj4, null, null, listScrollJob, 3);
                ((U_2) obj2).setValue(0);
                ((U_2) obj).setValue(null);
                return unit;
            case 8:
                U_2 mutableState7 = (U_2) obj2;
                DmMessage dmMessage = (DmMessage) mutableState7.getValue();
                // With no message selected the reply id is null, so sendTextIfAccepted gets a null
                // third argument. The selection is cleared after the send.
                String str13 = dmMessage != null ? dmMessage.id : null;
                String str14 = (String) obj4;
                String str15 = (String) obj3;
                ((ChatViewModel) obj).sendTextIfAccepted(str14, str15, str13);
                mutableState7.setValue(null);
                return unit;
            case 9:
                if (CoreUtils.enabled) {
                    Vibrator vibrator3 = CoreUtils.vibrator;
                    if (vibrator3 != null) {
                        if (!vibrator3.hasVibrator()) {
                            vibrator3 = null;
                        }
                        if (vibrator3 != null) {
                            try {
                                vibrator3.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th3) {
                                a.a_2.q(th3);
                            }
                        }
                    }
                }
                BlakeRecord record = (BlakeRecord) obj3;
                // The same displayText() value is handed to obj4 and stored in the holder.
                // ClearAfterDelayJob then gets the record and the holder on the captured scope.
                p1.f_2 clipText = new p1.f_2(6, record.displayText(), null);
                ((h1.g_2) ((h1.f0_2) obj4)).b(clipText);
                U_2 mutableState8 = (U_2) obj2;
                String copiedText = record.displayText();
                mutableState8.setValue(copiedText);
                ClearAfterDelayJob clearAfterDelayJob = new ClearAfterDelayJob(record, mutableState8, null);
                i4.A_2.v((n4.c_2) obj, null, null, clearAfterDelayJob, 3);
                return unit;
            case 10:
                U_2 mutableState9 = (U_2) obj2;
                // Acts only while the holder is null. Setting it to the record id before the job
                // starts makes repeat taps do nothing until the holder is null again.
                if (((String) mutableState9.getValue()) == null) {
                    if (CoreUtils.enabled) {
                        Vibrator vibrator4 = CoreUtils.vibrator;
                        if (vibrator4 != null) {
                            if (!vibrator4.hasVibrator()) {
                                vibrator4 = null;
                            }
                            if (vibrator4 != null) {
                                try {
                                    vibrator4.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable th4) {
                                    a.a_2.q(th4);
                                }
                            }
                        }
                    }
                    BlakeRecord record2 = (BlakeRecord) obj4;
                    String id3 = record2.id;
                    mutableState9.setValue(id3);
                    U_2 mutableState10 = (U_2) obj;
                    SaveRecordAndVibrate saveRecordAndVibrate = new SaveRecordAndVibrate(record2, mutableState10, mutableState9, null);
                    i4.A_2.v((n4.c_2) obj3, null, null, saveRecordAndVibrate, 3);
                }
                return unit;
            case 11:
                String str16 = (String) obj4;
                LoadDraftHelper.loadDraftInto((Context) obj3, (h1.f0_2) obj, (U_2) obj2, str16);
                return unit;
            case 12:
                ((U_2) obj2).setValue((VanityWallet) obj4);
                Boolean bool = Boolean.TRUE;
                ((U_2) obj3).setValue(bool);
                ((U_2) obj).setValue(Boolean.FALSE);
                return unit;
            case 13:
                String str17 = ((NavTab) obj3).route;
                String str18 = (String) obj4;
                // The same route test guards both blocks: if the current route equals the tab's
                // route, the keyboard stays as it is and no navigation happens.
                if (!X3.j_2.a(str18, str17)) {
                    h1.L0_2 keyboardController = (h1.L0_2) obj;
                    if (keyboardController != null) {
                        ((h1.j0_2) keyboardController).a();
                    }
                }
                if (!X3.j_2.a(str18, str17)) {
                    app.util4.D_2 controller = (app.util4.D_2) obj2;
                    app.util4.H_2 optionsBuilder = new app.util4.H_2();
                    // Builder flags b and c are set true and copied into the options, with d from
                    // the builder and options.d forced to false. Then k navigates to the tab
                    // route.
                    optionsBuilder.a(controller.f().I, new CountingCache$clear$1(22));
                    optionsBuilder.b = true;
                    optionsBuilder.c = true;
                    boolean builderFlagB = optionsBuilder.b;
                    app.util4.F_2 options = optionsBuilder.a;
                    options.a = builderFlagB;
                    options.b = optionsBuilder.c;
                    int builderValueD = optionsBuilder.d;
                    boolean builderFlagE = optionsBuilder.e;
                    options.c = builderValueD;
                    options.d = false;
                    options.e = builderFlagE;
                    app.util4.D_2.k(controller, str17, options.a(), 4);
                }
                return unit;
            case 14:
                ((WalletScanner2) obj4).cancelIfIdle();
                ((U_2) obj2).setValue(null);
                ((U_2) obj3).setValue(null);
                ((U_2) obj).setValue(J3.u_2.b);
                return unit;
            case 15:
                if (CoreUtils.enabled) {
                    Vibrator vibrator5 = CoreUtils.vibrator;
                    if (vibrator5 != null) {
                        if (!vibrator5.hasVibrator()) {
                            vibrator5 = null;
                        }
                        if (vibrator5 != null) {
                            try {
                                vibrator5.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th5) {
                                a.a_2.q(th5);
                            }
                        }
                    }
                }
                WalletScanner2 openSeed = WalletScanner.openSeed((Context) obj3, (String) obj4);
                // A null result sets the error flag to true and leaves the wallet holder as it
                // was. A non-null result sets the flag to false and stores the wallet.
                boolean z2 = openSeed == null ? true : false;
                ((U_2) obj2).setValue(Boolean.valueOf(z2));
                if (openSeed != null) {
                    ((U_2) obj).setValue(openSeed);
                }
                return unit;
            case 16:
                WalletPromptJob walletPromptJob = new WalletPromptJob((String) obj4, (Context) obj, (U_2) obj2, null);
                i4.A_2.v((n4.c_2) obj3, null, null, walletPromptJob, 3);
                return unit;
            case 17:
                SensorRegistry preferences = (SensorRegistry) obj4;
                // The registry is reset before any new input is built.
                preferences.reset();
                String str19 = (String) ((U_2) obj2).getValue();
                // Sixteen fresh random bytes are added to the three stored seeds, so repeated runs
                // with the same seeds still hash differently.
                byte[] bArr = new byte[16];
                SensorListenerHolder sensorListenerHolder = (SensorListenerHolder) obj3;
                sensorListenerHolder.random.nextBytes(bArr);
                // J3.l_2.v0 is applied three times, taking seedA, seedB, seedC and then the random
                // bytes in that order.
                byte[] concat = J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(sensorListenerHolder.seedA, sensorListenerHolder.seedB), sensorListenerHolder.seedC), bArr);
                byte[] digest;
                try {
                    // SHA-256 always gives a 32-byte digest, whatever the input length.
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    digest = instance.digest(concat);
                } catch (NoSuchAlgorithmException e) {
                    // rethrow sends the checked exception on unchanged, and the throw keyword lets
                    // the compiler see this branch ends here.
                    throw rethrow(e);
                }
                // The old job is stopped and the result, attempts and level are set back to null,
                // 0 and 0.0 before the new job starts. The new job then never sees values left by
                // an earlier run.
                preferences.stop();
                preferences.result.setValue(null);
                preferences.attempts.i(0);
                preferences.level.h(0.0);
                preferences.running.setValue(Boolean.TRUE);
                // The pattern is the text prefixed with "1", so "ab" becomes "1ab". The returned
                // job is kept in preferences.job, and the stage moves to GRIND right after.
                preferences.job = i4.A_2.v(preferences.scope, null, null, new SensorPatternJob(digest, "1".concat(str19), preferences, null), 3);
                ((U_2) obj).setValue(VanityStage.GRIND);
                return unit;
            case 18:
                l4.W_2 stateFlow = BiometricVault._enrolled;
                Context context2 = (Context) obj4;
                // loadCipher gives one of three results handled here, and each sets a different
                // holder.
                AppUtils secureVault = BiometricVault.loadCipher(context2);
                boolean z3 = secureVault instanceof UnlockedCipher;
                U_2 mutableState11 = (U_2) obj;
                if (z3) {
                    U_2 mutableState12 = (U_2) obj2;
                    // The first flag is set to true before the prompt opens. The same holder is
                    // passed to ChatActionContinuation along with the message holder.
                    mutableState12.setValue(Boolean.TRUE);
                    BlockReason blockReason = (BlockReason) obj3;
                    UnlockedCipher unlockedCipher = (UnlockedCipher) secureVault;
                    ChatActionContinuation chatActionContinuation = new ChatActionContinuation(secureVault, blockReason, context2, mutableState12, mutableState11, 5);
                    Cipher cipher = unlockedCipher.cipher;
                    BiometricPromptsKt.showBiometricPrompt(context2, blockReason.reason, cipher, chatActionContinuation);
                } else if (secureVault.equals(VaultUnavailable.INSTANCE)) {
                    mutableState11.setValue(context2.getString(2131758601));
                } else if (secureVault.equals(LockedVault.INSTANCE)) {
                    mutableState11.setValue(context2.getString(2131758607));
                } else {
                    // Any other result throws I3.f_2, so a new vault result type has to be handled
                    // here.
                    throw new I3.f_2(0);
                }
                return unit;
            case 19:
                // Branches 19 and 20 only build a job from the captured values and launch it on
                // the n4.c_2 scope held in first.
                RefreshStatusJob refreshStatusJob = new RefreshStatusJob((Context) obj3, (WalletEntry) obj, (U_2) obj2, null);
                i4.A_2.v((n4.c_2) obj4, null, null, refreshStatusJob, 3);
                return unit;
            case 20:
                ShowConfirmation showConfirmation = new ShowConfirmation((Context) obj3, (List) obj, (W3.c_2) obj2, null);
                i4.A_2.v((n4.c_2) obj4, null, null, showConfirmation, 3);
                return unit;
            case 21:
                U_2 mutableState14 = (U_2) obj2;
                // Sets its own flag to true and the second flag to false before the job starts.
                // While the first flag is already true, calls do nothing.
                if (!((Boolean) mutableState14.getValue()).booleanValue()) {
                    mutableState14.setValue(Boolean.TRUE);
                    Boolean bool2 = Boolean.FALSE;
                    U_2 mutableState15 = (U_2) obj3;
                    mutableState15.setValue(bool2);
                    ClearLoadingFlagJob clearLoadingFlagJob = new ClearLoadingFlagJob((ScreenDependencies) obj, mutableState14, mutableState15, null);
                    i4.A_2.v((n4.c_2) obj4, null, null, clearLoadingFlagJob, 3);
                }
                return unit;
            case 22:
                if (CoreUtils.enabled) {
                    Vibrator vibrator6 = CoreUtils.vibrator;
                    if (vibrator6 != null) {
                        if (!vibrator6.hasVibrator()) {
                            vibrator6 = null;
                        }
                        if (vibrator6 != null) {
                            try {
                                vibrator6.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th6) {
                                a.a_2.q(th6);
                            }
                        }
                    }
                }
                ((U_2) obj2).setValue(((CoinRef) obj4).key);
                ((U_2) obj3).setValue(null);
                ((U_2) obj).setValue(Boolean.FALSE);
                return unit;
            case 23:
                U_2 mutableState16 = (U_2) obj2;
                U_2 mutableState17 = (U_2) obj;
                // Starts only when not already running and no close state exists, so repeat calls
                // cannot start a second observer.
                if (!((Boolean) mutableState16.getValue()).booleanValue() && ((ChannelCloseState) mutableState17.getValue()) == null) {
                    Boolean bool3 = Boolean.TRUE;
                    mutableState16.setValue(bool3);
                    W3.c_2 function12 = (W3.c_2) obj3;
                    // The callback hears true right away, before the ChannelService observer is
                    // registered.
                    function12.g(bool3);
                    ChannelService channelService = ChannelService.INSTANCE;
                    ChannelService.observeWallet(new ChannelObserveJob(function12, (PeerUri) obj4, mutableState17, mutableState16, null));
                }
                return unit;
            case 24:
                if (CoreUtils.enabled) {
                    Vibrator vibrator7 = CoreUtils.vibrator;
                    if (vibrator7 != null) {
                        if (!vibrator7.hasVibrator()) {
                            vibrator7 = null;
                        }
                        if (vibrator7 != null) {
                            try {
                                vibrator7.vibrate(VibrationEffect.createOneShot(14, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th7) {
                                a.a_2.q(th7);
                            }
                        }
                    }
                }
                SafeMediaList mediaSafety = SafeMediaList.INSTANCE;
                Context context3 = (Context) obj;
                Object warningOff;
                try {
                    // Missing preferences or a missing key give false, so the warning counts as on
                    // by default.
                    warningOff = context3.getSharedPreferences("pyblock_media_safety", 0).getBoolean("stranger_warning_off_v1", false);
                } catch (Throwable th8) {
                    warningOff = a.a_2.q(th8);
                }
                // A failed read counts as the warning still being on.
                boolean booleanValue = (Boolean) (warningOff instanceof I3.m_2 ? Boolean.FALSE : warningOff);
                // Media is allowed if the sender is not a stranger or the stranger warning is off.
                // Only a stranger with the warning on sets the pending flag instead.
                if (((SenderRole) obj3) != SenderRole.STRANGER || booleanValue) {
                    F0.w_2 allowedList = SafeMediaList.allowed;
                    String str20 = (String) obj4;
                    F0.w_2 allowedList2 = SafeMediaList.allowed;
                    // The contains check keeps the id in the allowed list at most once, however
                    // often the action runs.
                    if (!allowedList2.contains(str20)) {
                        allowedList2.add(str20);
                    }
                } else {
                    ((U_2) obj2).setValue(Boolean.TRUE);
                }
                return unit;
            default:
                // Any kind outside 0 to 24 lands here, so first must hold a VanityWallet for it.
                String address = ((VanityWallet) obj4).getAddress();
                PenaltyComposables.copyToClipboard((Context) obj3, address, (U_2) obj, (U_2) obj2);
                return unit;
        }
    }

    // Throws a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. The RuntimeException return type is never produced and only lets a caller
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
