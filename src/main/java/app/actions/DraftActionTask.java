/*
 * Runs one UI action per object through the no-argument callback a(), choosing the branch from the
 * action code fixed at construction (cases 0 to 16 plus a default). The branches send or edit a
 * chat message, save a draft, apply relay settings, create a wallet, show biometric prompts, write
 * and share a byte file, or stop a sound preview. Each branch reads and writes the two state
 * holders and up to four untyped slots, and the constructor that set the code decides what those
 * slots mean. A caller must therefore pair each action code with objects of the types that branch
 * casts to. Longer work is handed to i4.A_2.v together with a scope and a task object, and the
 * branch returns I3.B_2.a at once.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import app.norravio.PeerUri;

import app.dm.RelayCallbacks;
import app.dm.ChatViewModel;
import app.dm.NostrEvent;
import app.dm.IdentityKeys;
import app.dm.Rooms;
import app.dm.RelayPool;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.FileProvider;

import app.vault.ScriptType;
import app.media2.StickerUtils;
import app.media2.TranslationNote;
import app.crypto.WalletEntry;
import app.crypto.WalletEntries;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.blake.GatewayProfile;
import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.data.wallet.VanityWallet;
import com.dalvitor.pyblock.ui.blake.BiometricAuthenticator;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlockReason;
import com.dalvitor.pyblock.ui.blake.CheckSignInResult;
import com.dalvitor.pyblock.ui.blake.GenerateVanityWallet;
import com.dalvitor.pyblock.ui.blake.LoadPageJob;
import com.dalvitor.pyblock.ui.blake.UiStateAction;
import com.dalvitor.pyblock.ui.blake.ReleaseLock;
import com.dalvitor.pyblock.ui.blake.ScreenDependencies;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.SettingsToggleAction;
import com.dalvitor.pyblock.ui.blake.TranslationJob;
import com.dalvitor.pyblock.ui.blake.VibrationFeedbackCoroutine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One class serves many buttons: the seven constructors differ only in how their arguments map
 * onto the six slots below.
 */
public final class DraftActionTask implements W3.a_2 {
    /** Selects which of the click handlers below runs. */
    public final int action;
    /**
     * First state holder, used by every branch. Its value type depends on the action: a Boolean
     * busy flag in 12 and 15, the event being edited in 1, and the byte array in 16.
     */
    public final v0.U_2 state;

    /**
     * Second state holder. It holds the composer text in 1, the backup-on flag in 8, and the error
     * message shown in 16 when the file write fails.
     */
    public final v0.U_2 otherState;

    /**
     * These four slots are untyped and are cast inside each branch, so a wrong type for the chosen
     * action fails with ClassCastException only when a() runs, not at construction.
     */
    public final Object receiver;
    public final Object subject;
    public final Object detail;
    public final Object extra;

    /**
     * Every branch returns I3.B_2.a. Branches that start background work do so through i4.A_2.v
     * and do not wait for it.
     */
    @Override
    public final Object a() {
        v0.U_2 state = this.state;
        v0.U_2 otherState = this.otherState;
        I3.B_2 unit = I3.B_2.a;
        Object receiver = this.receiver;
        Object extra = this.extra;
        Object detail = this.detail;
        Object subject = this.subject;
        // Branches 1 and 2 use this key whenever the lounge flag is false and "draft.lounge"
        // otherwise, so a draft saved in one room is cleared only under that room's key.
        String communityKey = "draft.community";
        switch (this.action) {
            case 0: {
                n4.c_2 scope = (n4.c_2) receiver;
                String target = (String) subject;
                // Sets loading and clears the previous error before LoadPictureTask starts. The
                // task receives these same two holders.
                state.setValue(Boolean.TRUE);
                otherState.setValue(null);
                i4.A_2.v(scope, null, null, new LoadPictureTask(null, target, (String) detail, (String) extra, state, otherState, null), 3);
                return unit;
            }
            case 1: {
                // A non-null event in state means the composer is editing that message. Null means
                // a new message, possibly a reply to replyTo's value.
                NostrEvent editing = (NostrEvent) state.getValue();
                v0.U_2 replyTo = (v0.U_2) detail;
                v0.U_2 loungeState = (v0.U_2) extra;
                ChatViewModel chatViewModel = (ChatViewModel) receiver;
                if (editing != null) {
                    String text = f4.k_2.Z0((String) otherState.getValue()).toString();
                    // An edit is published only when the text is non-empty, differs from the
                    // original content after the same f4.k_2.Z0 call, and canEdit allows it.
                    // Otherwise nothing is sent, but the composer is still reset below.
                    if (text.length() != 0 && !text.equals(f4.k_2.Z0(editing.content).toString()) && chatViewModel.canEdit(editing)) {
                        // At most 2000 characters: 2000 passes, while 2001 shows the error and
                        // publishes nothing.
                        if (text.length() > 2000) {
                            chatViewModel.showError(D.j_2.A(2131755793));
                        } else {
                            String relay;
                            // ChatViewModel.usesAltRelay on the edited event picks whether the
                            // root tag names the lounge room or the community room.
                            if (ChatViewModel.usesAltRelay(editing)) {
                                Rooms directory = IdentityKeys.KEYS;
                                relay = directory.lounge;
                            } else {
                                Rooms directory = IdentityKeys.KEYS;
                                relay = directory.community;
                            }
                            // tags: root event on the relay above, then the event being edited
                            ChatViewModel.publish(chatViewModel, 1010, text,
                                    Z3.a_2.E(new List[]{Z3.a_2.E(new String[]{"e", relay, "", "root"}), Z3.a_2.E(new String[]{"e", editing.id, "", "edit"})}),
                                    text, new RelayCallbacks(chatViewModel, 8), 8);
                        }
                    }
                } else {
                    // New messages go through sendMessage with the reply target and the lounge
                    // flag. This path has no length or empty-text check.
                    chatViewModel.sendMessage(f4.k_2.Z0((String) otherState.getValue()).toString(), (NostrEvent) replyTo.getValue(), (Boolean) loungeState.getValue());
                }
                // The reset runs after both paths, so the edit marker, text and reply target are
                // cleared even when an edit was rejected.
                state.setValue(null);
                otherState.setValue("");
                replyTo.setValue(null);
                SharedPreferences sharedPreferences = (SharedPreferences) subject;
                // Overwrites the current room's saved draft with an empty string, keyed by the
                // lounge flag.
                sharedPreferences.edit().putString(((Boolean) loungeState.getValue()).booleanValue() ? "draft.lounge" : communityKey, "").apply();
                // short haptic tick
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            // A 14 ms one-shot. Any failure from the vibrator goes to a.a_2.q and
                            // is swallowed so the send still completes.
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                // Acts only while state is false. The first call sets it true, so further clicks
                // save nothing until something else resets the flag.
                boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
                if (!booleanValue) {
                    // Same guarded 14 ms tick as in case 1, repeated in cases 3 to 6.
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null && vibrator.hasVibrator()) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                    }
                    SharedPreferences.Editor edit = ((SharedPreferences) receiver).edit();
                    // Stores the text held by subject under the lounge or community key, chosen by
                    // otherState.
                    edit.putString(((Boolean) otherState.getValue()).booleanValue() ? "draft.lounge" : communityKey, (String) ((v0.U_2) subject).getValue()).apply();
                    state.setValue(Boolean.TRUE);
                    ((v0.U_2) detail).setValue(null);
                    ((v0.U_2) extra).setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 3: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                Context context = (Context) receiver;
                // Hands both holders, detail, extra and the string in subject to
                // BlakeTextStyles.applyDraft. Case 4 calls the same method but takes the string
                // from the wallet's address.
                BlakeTextStyles.applyDraft(context, state, otherState, (v0.U_2) detail, (v0.U_2) extra, (String) subject);
                return unit;
            }
            case 4: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                VanityWallet vanityWallet = (VanityWallet) receiver;
                Context context = (Context) subject;
                BlakeTextStyles.applyDraft(context, state, otherState, (v0.U_2) detail, (v0.U_2) extra, vanityWallet.getAddress());
                return unit;
            }
            case 5: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                // Selects the gateway by its id and resets the other four holders to null or
                // false. Case 6 does the same for a seed, except that subject is cleared through
                // BlakeTextStyles.clearState.
                state.setValue(((GatewayProfile) receiver).getId());
                otherState.setValue(null);
                ((v0.U_2) subject).setValue(Boolean.FALSE);
                ((v0.U_2) detail).setValue(null);
                ((v0.U_2) extra).setValue(null);
                return unit;
            }
            case 6: {
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                state.setValue(((SeedInfo) receiver).getId());
                otherState.setValue(null);
                BlakeTextStyles.clearState((v0.U_2) subject);
                ((v0.U_2) detail).setValue(Boolean.FALSE);
                ((v0.U_2) extra).setValue(null);
                return unit;
            }
            case 7: {
                // Clears the previous result and sets the busy flag before GenerateVanityWallet
                // starts. That task receives these same holders as MutableState.
                state.setValue(null);
                otherState.setValue(Boolean.TRUE);
                i4.A_2.v((n4.c_2) receiver, null, null, new GenerateVanityWallet((Context) subject, (ScriptType) detail, (androidx.compose.runtime.MutableState) (v0.U_2) extra, (androidx.compose.runtime.MutableState) otherState, (androidx.compose.runtime.MutableState) state, null), 3);
                return unit;
            }
            case 8: {
                List defaultRelays = RelayPool.DEFAULT_RELAYS;
                // Nothing is saved unless the raw primary text passes isValidRelay. The value is
                // checked again after f4.k_2.Z0, and null is stored if that second check fails.
                if (RelayPool.isValidRelay((String) state.getValue())) {
                    String relay = (String) state.getValue();
                    Context context = (Context) receiver;
                    SharedPreferences.Editor editor = context.getSharedPreferences("pyblock_relays", 0).edit();
                    String primary = null;
                    if (relay != null) {
                        String trimmed = f4.k_2.Z0(relay).toString();
                        if (RelayPool.isValidRelay(trimmed)) {
                            primary = trimmed;
                        }
                    }
                    editor.putString("primary", primary).apply();
                    // The backup switch is written in its own edit, separate from the primary and
                    // the backup list.
                    boolean backupOn = ((Boolean) otherState.getValue()).booleanValue();
                    context.getSharedPreferences("pyblock_relays", 0).edit().putBoolean("backup_on", backupOn).apply();
                    // The backup list comes from detail's text split on newlines. Each line goes
                    // through f4.k_2.Z0, and only lines that isValidRelay accepts are kept. For
                    // example, three lines with one rejected leave two entries, joined again with
                    // newlines.
                    Iterable lines = f4.k_2.Q0((String) ((v0.U_2) detail).getValue(), new String[]{"\n"}, 0, 6);
                    SharedPreferences.Editor backupEditor = context.getSharedPreferences("pyblock_relays", 0).edit();
                    ArrayList<String> trimmedLines = new ArrayList<>(J3.n_2.f0(lines, 10));
                    for (String line : (Iterable<String>) lines) {
                        trimmedLines.add(f4.k_2.Z0(line).toString());
                    }
                    ArrayList<String> backups = new ArrayList<>();
                    for (String line : trimmedLines) {
                        if (RelayPool.isValidRelay(line)) {
                            backups.add(line);
                        }
                    }
                    // keep at most five backup relays
                    backupEditor.putString("backup", J3.m_2.F0(J3.m_2.X0(backups, 5), "\n", null, null, null, 62)).apply();
                    ChatViewModel chatViewModel = (ChatViewModel) subject;
                    // The order matters: the view model is reset and all relay connections are
                    // dropped before sync restarts, so reconnection happens only after the new
                    // preferences are stored. DM relays are published last.
                    chatViewModel.reset();
                    RelayPool.disconnectAll();
                    chatViewModel.startSync();
                    chatViewModel.publishDmRelays();
                    ((v0.U_2) extra).setValue(Boolean.TRUE);
                }
                return unit;
            }
            case 9: {
                // Sets the busy flag, then starts VibrationFeedbackCoroutine with the block reason
                // and the remaining holders.
                state.setValue(Boolean.TRUE);
                i4.A_2.v((n4.c_2) receiver, null, null, new VibrationFeedbackCoroutine((Context) subject, (BlockReason) detail, otherState, state, (v0.U_2) extra, null), 3);
                return unit;
            }
            case 10: {
                String name = (String) state.getValue();
                // Uses "contact" as the wallet name when f4.k_2.D0 accepts the entered name.
                String walletName = f4.k_2.D0(name) ? "contact" : name;
                String trimmedInput = f4.k_2.Z0((String) otherState.getValue()).toString();
                Context context = (Context) receiver;
                // A null result from createWallet counts as failure and shows create_failed. On
                // success the wallet list in subject is reloaded from storage, and the inputs, the
                // dialog flag and the error are cleared.
                WalletEntry createWallet = WalletEntries.createWallet(context, walletName, trimmedInput, null, false);
                v0.U_2 errorState = (v0.U_2) extra;
                if (createWallet != null) {
                    ((v0.U_2) subject).setValue(WalletEntries.load(context));
                    otherState.setValue("");
                    state.setValue("");
                    ((v0.U_2) detail).setValue(Boolean.FALSE);
                    errorState.setValue(null);
                } else {
                    errorState.setValue(context.getString(R.string.create_failed));
                }
                return unit;
            }
            case 11: {
                String code = (String) state.getValue();
                v0.U_2 messageState = (v0.U_2) detail;
                Context context = (Context) subject;
                // An empty code, or a call while otherState is already true, shows the enter-code
                // prompt as a pair with false instead of starting another check.
                if (code.length() == 0 || ((Boolean) otherState.getValue()).booleanValue()) {
                    String string = context.getString(R.string.m2_enter_recovery_code);
                    messageState.setValue(new I3.k_2(string, Boolean.FALSE));
                } else {
                    W3.c_2 callback = (W3.c_2) extra;
                    // setBusy runs before CheckSignInResult is launched, so otherState is already
                    // true if the user taps again.
                    BlakeTextKt.setBusy(callback, otherState, true);
                    i4.A_2.v((n4.c_2) receiver, null, null, new CheckSignInResult(context, state, callback, otherState, messageState, null), 3);
                }
                return unit;
            }
            case 12: {
                // Guarded by the loading flag, so a tap while loading starts no second
                // LoadPageJob. The error is cleared first.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(Boolean.TRUE);
                    otherState.setValue(null);
                    i4.A_2.v((n4.c_2) receiver, null, null, new LoadPageJob((ScreenDependencies) detail, (String) subject, (androidx.compose.runtime.MutableState) (v0.U_2) extra, (androidx.compose.runtime.MutableState) state, null), 3);
                }
                return unit;
            }
            case 13: {
                Context context = (Context) subject;
                String title = context.getString(R.string.m2_use_biometrics);
                String subtitle = context.getString(R.string.m2_verify_upload);
                // The prompt gets an ActionRunner with code 23, built from the peer URI, the
                // callback and both holders. Its title and subtitle come from string resources.
                PeerUri peerUri = (PeerUri) detail;
                ((BiometricAuthenticator) receiver).showPrompt(new ActionRunner(23, peerUri, (W3.c_2) extra, otherState, state), title, subtitle);
                return unit;
            }
            case 14: {
                // Clears the dialog flag first. The biometric prompt is shown only when
                // KeyguardManager reports a secure device; otherwise SettingsDialogs.showFallback
                // handles the setting.
                state.setValue(Boolean.FALSE);
                Context context = (Context) receiver;
                Object systemService = context.getSystemService("keyguard");
                // getSystemService may return null or another type, so the cast is guarded, and a
                // missing manager is treated as no secure lock.
                KeyguardManager keyguardManager = systemService instanceof KeyguardManager ? (KeyguardManager) systemService : null;
                if (keyguardManager != null && keyguardManager.isDeviceSecure()) {
                    ((BiometricAuthenticator) extra).showPrompt(new SettingsToggleAction(context, otherState, 18, false), (String) subject, (String) detail);
                } else {
                    SettingsDialogs.showFallback(context, otherState);
                }
                return unit;
            }
            case 15: {
                // Same guard as in case 12: ReleaseLock starts only when the busy flag is false,
                // and the flag is set true first.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(Boolean.TRUE);
                    i4.A_2.v((n4.c_2) receiver, null, null, new ReleaseLock((String) subject, (ChatViewModel) detail, (androidx.compose.runtime.MutableState) state, (androidx.compose.runtime.MutableState) otherState, (androidx.compose.runtime.MutableState) (v0.U_2) extra, null), 3);
                }
                return unit;
            }
            case 16: {
                Context context = (Context) receiver;
                String fileName = (String) detail;
                // Does nothing when no bytes are held. The bytes are written to the file named by
                // detail in the "sg" folder of the cache directory, and any failure leaves file
                // null and shows sticker_save_failed.
                byte[] bytes = (byte[]) state.getValue();
                if (bytes != null) {
                    File file;
                    try {
                        File dir = new File(context.getCacheDir(), "sg");
                        // mkdirs returns false when the folder already exists, so its result is
                        // ignored and the write decides success.
                        dir.mkdirs();
                        file = new File(dir, fileName);
                        T3.k_2.j0(file, bytes);
                    } catch (Throwable e) {
                        a.a_2.q(e);
                        file = null;
                    }
                    if (file == null) {
                        otherState.setValue(context.getString(R.string.sticker_save_failed));
                    } else {
                        ((v0.U_2) extra).setValue(file);
                        // The file is exposed under the authority package name plus
                        // ".fileprovider", which must match the provider the app declares, or
                        // getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                        Intent addFlags = new Intent("android.intent.action.SEND").setType("application/octet-stream").putExtra("android.intent.extra.STREAM", uri).addFlags(1);
                        // A broadcast to this app with subject's action is wrapped in a
                        // PendingIntent, whose IntentSender goes to the chooser so the app is
                        // notified of the chosen target.
                        Intent intent = new Intent((String) subject);
                        intent.setPackage(context.getPackageName());
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, 167772160);
                        try {
                            // Starting the chooser can fail, for example when no activity can
                            // handle it. The error goes to a.a_2.q, and the file stays in extra.
                            context.startActivity(Intent.createChooser(addFlags, null, broadcast.getIntentSender()));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                return unit;
            }
            default: {
                // Does nothing while state is true. If otherState is true, the running preview
                // held in StickerUtils is stopped; otherwise a TranslationJob starts with the
                // note, the context and three holders.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    if (((Boolean) otherState.getValue()).booleanValue()) {
                        // stop the running preview and drop its temp file
                        UiStateAction onStopped = StickerUtils.sessionHandle;
                        // The handle is taken and cleared before cleanup, so its callback runs
                        // once, after the player, sound path and temp file are gone.
                        StickerUtils.sessionHandle = null;
                        MediaPlayer player = StickerUtils.mediaPlayer;
                        if (player != null) {
                            // stop and release are wrapped separately, so a failing stop still
                            // lets release run.
                            try {
                                player.stop();
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                            try {
                                player.release();
                            } catch (Throwable e) {
                                a.a_2.q(e);
                            }
                        }
                        StickerUtils.mediaPlayer = null;
                        StickerUtils.soundPath = null;
                        File tempFile = StickerUtils.tempFile;
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                        StickerUtils.tempFile = null;
                        if (onStopped != null) {
                            onStopped.invoke();
                        }
                        // The playing flag is cleared last, after onStopped has run.
                        otherState.setValue(Boolean.FALSE);
                    } else {
                        Context context = (Context) detail;
                        i4.A_2.v((n4.c_2) receiver, null, null, new TranslationJob((TranslationNote) subject, context, state, (v0.U_2) extra, otherState, null), 3);
                    }
                }
                return unit;
            }
        }
    }

    /**
     * Builds action 12 from the scope, loading flag, error holder, screen dependencies, page
     * string and result holder.
     */
    public DraftActionTask(n4.c_2 scope, v0.U_2 loading, v0.U_2 error, ScreenDependencies dependencies, String page, v0.U_2 result) {
        this.action = 12;
        this.receiver = scope;
        this.state = loading;
        this.otherState = error;
        this.detail = dependencies;
        this.subject = page;
        this.extra = result;
    }

    /**
     * Generic form in which the caller supplies the action. The argument order must match what
     * that branch casts subject and detail to.
     */
    public DraftActionTask(n4.c_2 scope, v0.U_2 state, Object subject, Object detail, v0.U_2 otherState, v0.U_2 extra, int action) {
        this.action = action;
        this.receiver = scope;
        this.state = state;
        this.subject = subject;
        this.detail = detail;
        this.otherState = otherState;
        this.extra = extra;
    }

    /**
     * Builds action 16. broadcastAction becomes the action of the chooser callback broadcast, and
     * fileState receives the written file.
     */
    public DraftActionTask(Context context, String broadcastAction, v0.U_2 bytesState, String fileName, v0.U_2 errorState, v0.U_2 fileState) {
        this.action = 16;
        this.receiver = context;
        this.subject = broadcastAction;
        this.state = bytesState;
        this.detail = fileName;
        this.otherState = errorState;
        this.extra = fileState;
    }

    /**
     * Builds action 14. dialogState is set false when it runs, and settingState goes to the prompt
     * action or to the fallback dialog.
     */
    public DraftActionTask(Context context, BiometricAuthenticator authenticator, String title, String subtitle, v0.U_2 dialogState, v0.U_2 settingState) {
        this.action = 14;
        this.receiver = context;
        this.extra = authenticator;
        this.subject = title;
        this.detail = subtitle;
        this.state = dialogState;
        this.otherState = settingState;
    }

    /**
     * Builds action 13. The authenticator shows the prompt, and the context supplies its two
     * strings.
     */
    public DraftActionTask(BiometricAuthenticator authenticator, Context context, PeerUri peerUri, W3.c_2 callback, v0.U_2 state, v0.U_2 otherState) {
        this.action = 13;
        this.receiver = authenticator;
        this.subject = context;
        this.detail = peerUri;
        this.extra = callback;
        this.state = state;
        this.otherState = otherState;
    }

    /**
     * Same slots in another argument order. The branches read fields, not positions, so the
     * parameter names show where each argument lands.
     */
    public DraftActionTask(Object subject, Object receiver, v0.U_2 state, v0.U_2 otherState, v0.U_2 detail, Object extra, int action) {
        this.action = action;
        this.subject = subject;
        this.receiver = receiver;
        this.state = state;
        this.otherState = otherState;
        this.detail = detail;
        this.extra = extra;
    }

    /**
     * Variant where all four of state, otherState, detail and extra are holders, while receiver
     * and subject stay untyped.
     */
    public DraftActionTask(Object receiver, Object subject, v0.U_2 state, v0.U_2 otherState, v0.U_2 detail, v0.U_2 extra, int action) {
        this.action = action;
        this.receiver = receiver;
        this.subject = subject;
        this.state = state;
        this.otherState = otherState;
        this.detail = detail;
        this.extra = extra;
    }

    /**
     * Variant with both holders second and third, and the three untyped slots last.
     */
    public DraftActionTask(Object receiver, v0.U_2 state, v0.U_2 otherState, Object subject, Object detail, Object extra, int action) {
        this.action = action;
        this.receiver = receiver;
        this.state = state;
        this.otherState = otherState;
        this.subject = subject;
        this.detail = detail;
        this.extra = extra;
    }
}
