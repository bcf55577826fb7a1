/*
 * Dispatches f to one of fourteen bodies: kind picks the branch, and captured supplies that
 * branch's state, cast to whatever type the branch expects. The branches cover a vault password
 * rewrap with a read-back check, several Compose UI bodies, a vibrate-then-forward string handler,
 * float accumulation, sensor seed mixing, a flow context check, throttled download progress and
 * random bytes. Every branch runs inside one try block whose catch rethrows through sneakyThrow,
 * so checked exceptions such as NoSuchAlgorithmException can leave f without being declared.
 */
package app.canary;

import app.assistant.worker.ModelDownloadController;
import app.assistant.worker.Running;
import androidx.compose.material3.CoreUtils;
import app.crypto.WrappedKey;
import app.crypto.SensorListenerHolder;
import app.crypto.VaultCrypto;
import app.crypto.WrappedKeyCodec;
import app.dm.WireMessage;
import app.group.GroupEngine;
import app.media2.MediaType;
import app.vault.ScriptType;
import app.vault.VaultKeys;

import com.dalvitor.pyblock.data.mesh.CallbackDispatcher;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.Carried;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.MeshScreens;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

/** Several two-argument lambdas sharing one class; {@link #kind} selects which body runs. */
public final class ScreenLambda implements W3.e {
    /**
     * Chooses the branch in f. Values 0 to 12 have their own case, and any other value, including
     * a negative one, falls through to the default random-bytes branch.
     */
    public final int kind;
    /**
     * Per-branch state whose runtime type must match kind, e.g. a Context for 0, an Integer or
     * null for 4, or a MediaType for 8. A mismatched pair fails with ClassCastException inside f.
     */
    public final Object captured;

    public ScreenLambda(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object f(Object first, Object second) {
        // Catches every Throwable, including a ClassCastException from a wrong argument type, and
        // rethrows it unchanged through sneakyThrow.
        try {
            switch (this.kind) {
                // Rewraps the 32-byte vault key under a new password. Returns Boolean true only if
                // the new blob was committed and reads back to the same key; every other path
                // returns false.
                case 0: {
                    byte[] currentVmk = (byte[]) first;
                    String candidate = (String) second;
                    VaultKeys vaultKeys = VaultKeys.INSTANCE;
                    Context context = (Context) this.captured;
                    boolean changed = false;
                    // Nothing is touched unless the password flow is on, the candidate has at
                    // least 8 characters and the key is exactly 32 bytes. For example, a
                    // 7-character candidate returns false at once.
                    if (((Boolean) VaultKeys.hasPasswordFlow.getValue()).booleanValue() && candidate.length() >= 8 && currentVmk.length == 32) {
                        SharedPreferences prefs = VaultKeys.vaultPrefs(context);
                        if (prefs != null) {
                            String oldBlob = prefs.getString("vmk-pw", null);
                            // Requires an existing vmk-pw blob and a key that VaultKeys.verifyKey
                            // accepts, so a wrong current key never reaches the rewrap.
                            if (oldBlob != null && VaultKeys.verifyKey(context, currentVmk)) {
                                WrappedKey wrappedNew = VaultCrypto.wrap(currentVmk, candidate);
                                if (wrappedNew != null) {
                                    // If commit reports failure, the old blob is written back so
                                    // the entry keeps its previous wrapping.
                                    if (!prefs.edit().putString("vmk-pw", wrappedNew.encode()).commit()) {
                                        prefs.edit().putString("vmk-pw", oldBlob).commit();
                                    } else {
                                        // Read the new blob back and make sure it unwraps to the same key.
                                        String newBlob = prefs.getString("vmk-pw", null);
                                        WrappedKey decodedNew = newBlob != null ? WrappedKeyCodec.decode(newBlob) : null;
                                        byte[] unwrapped = decodedNew != null ? VaultCrypto.unwrap(decodedNew, candidate) : null;
                                        boolean ok = unwrapped != null && Arrays.equals(unwrapped, currentVmk);
                                        // unwrapped is passed to J3.l_2.j0 only after the
                                        // comparison, whether or not it matched.
                                        if (unwrapped != null) {
                                            J3.l_2.j0(unwrapped);
                                        }
                                        if (ok) {
                                            changed = true;
                                        } else {
                                            // The old blob is restored if the read-back is
                                            // missing, fails to decode, fails to unwrap or yields
                                            // a different key.
                                            prefs.edit().putString("vmk-pw", oldBlob).commit();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Boolean.valueOf(changed);
                }
                // Feeds b0.j_2.g(12) into the row measure policy, then emits a settings row and an
                // action row, both driven by the captured W3.c_2.
                case 1: {
                    v0.o_2 composer = (v0.o_2) first;
                    int intValue = ((Integer) second).intValue();
                    // When the low two bits of the int are 2 and composer.C() is true, only
                    // composer.Q() runs and nothing is laid out. For example, 6 has low bits 2 and
                    // 7 has low bits 3.
                    if ((intValue & 3) == 2 && composer.C()) {
                        composer.Q();
                        return I3.B_2.a;
                    }
                    b0.g_2 spacing = b0.j_2.g(12);
                    H0.l_2 companion = H0.l_2.a;
                    b0.x rowMeasurePolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
                    int keyHash = composer.P;
                    v0.f0_2 localMap = composer.m();
                    H0.o_2 modifier = H0.a_2.d(companion, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 constructor = g1.j_2.b;
                    composer.a0();
                    // composer.l(constructor) runs only while composer.O is true; otherwise
                    // composer.j0() runs instead.
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowMeasurePolicy, composer);
                    v0.d_2.X(g1.j_2.e, localMap, composer);
                    g1.h_2 setKeyHash = g1.j_2.g;
                    // A.n_2.u receives keyHash when composer.O is true or when
                    // X3.j_2.a(composer.L(), keyHash) is false.
                    if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                        A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                    }
                    v0.d_2.X(g1.j_2.d, modifier, composer);
                    D0.e icon = BlakeTextStyles.firstRowIcon;
                    long blue = BlakeTheme.colorBlue;
                    String title = app.util4.L_2.u(2131757867, composer);
                    Locale locale = Locale.getDefault();
                    String upperCase = title.toUpperCase(locale);
                    String hint = app.util4.L_2.u(2131757681, composer);
                    W3.c_2 onAction = (W3.c_2) this.captured;
                    boolean actionChanged = composer.f(onAction);
                    // The object from composer.L() is reused as the callback. A new
                    // CallbackDispatcher(2, onAction) is built and passed to composer.g0 only when
                    // composer.f(onAction) is true or that object is v0.l_2.a.
                    Object firstCallback = composer.L();
                    v0.O_2 empty = v0.l_2.a;
                    if (actionChanged || firstCallback == empty) {
                        firstCallback = new CallbackDispatcher(2, onAction);
                        composer.g0(firstCallback);
                    }
                    MeshScreens.SettingsRow(icon, blue, upperCase, hint, (W3.a_2) firstCallback, composer, 6);
                    U0.e sendIcon = app.util4.I_2.U();
                    long amber = BlakeTheme.colorAmber;
                    String title2 = app.util4.L_2.u(2131757645, composer);
                    String hint2 = app.util4.L_2.u(2131757680, composer);
                    boolean actionChanged2 = composer.f(onAction);
                    // Same caching as the first row, but with dispatcher id 3 and its own
                    // composer.L() read, so the two rows get distinct dispatchers over the same
                    // onAction.
                    Object secondCallback = composer.L();
                    if (actionChanged2 || secondCallback == empty) {
                        secondCallback = new CallbackDispatcher(3, onAction);
                        composer.g0(secondCallback);
                    }
                    MeshScreens.ActionRow(sendIcon, amber, title2, hint2, (W3.a_2) secondCallback, composer, 0);
                    composer.p(true);
                    return I3.B_2.a;
                }
                // Ignores the first string. It may vibrate, then wraps the second string in a
                // p1.f_2 built with 6 and null and passes that to the captured object's b.
                case 2: {
                    String ignored = (String) first;
                    String value = (String) second;
                    // The vibration is a 14 ms one-shot, tried only when CoreUtils.enabled is set
                    // and a vibrator exists. A throwable from vibrate goes to a.a_2.q, and the
                    // value is still forwarded afterwards.
                    if (CoreUtils.enabled) {
                        Vibrator vibrator = CoreUtils.vibrator;
                        if (vibrator != null && vibrator.hasVibrator()) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                    p1.f_2 pasteChange = new p1.f_2(6, value, null);
                    ((h1.g_2) (h1.f0_2) this.captured).b(pasteChange);
                    return I3.B_2.a;
                }
                // Adds the Float second argument to the captured X3.s_2's field b and never reads
                // the first argument. Calls accumulate, e.g. 1.5 followed by 2.0 adds 3.5 to b.
                case 3: {
                    float floatValue = ((Float) second).floatValue();
                    X3.s_2 floatRef = (X3.s_2) this.captured;
                    floatRef.b += floatValue;
                    return I3.B_2.a;
                }
                case 4: {
                    v0.o_2 composer = (v0.o_2) first;
                    int intValue = ((Integer) second).intValue();
                    if ((intValue & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // A null captured Integer prints an em dash instead of a number; 42 prints
                        // "42".
                        Integer num = (Integer) this.captured;
                        String string = num == null ? "\u2014" : String.valueOf(num.intValue());
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 textStyle = BlakeTheme.createTextStyle(11.0f, u1.z_2.C);
                        BlakeTextStyles.StyledText(string, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, composer, 0, 3072, 57338);
                    }
                    return I3.B_2.a;
                }
                // Mixes two floats into the holder's seed. seedB, the bytes of both floats and a
                // fresh nonce go through nested J3.l_2.v0 calls with seedB innermost. The 32-byte
                // SHA-256 digest of the result then replaces seedB.
                case 5: {
                    float fX = ((Float) first).floatValue();
                    float fY = ((Float) second).floatValue();
                    SensorListenerHolder holder = (SensorListenerHolder) this.captured;
                    byte[] mixed = J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(holder.seedB, SensorListenerHolder.toBytes(fX)), SensorListenerHolder.toBytes(fY)), SensorListenerHolder.nonce());
                    // getInstance can throw the checked NoSuchAlgorithmException, which leaves f
                    // through the outer catch.
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(mixed);
                    holder.seedB = digest;
                    // counter.i is called with counter.h() + 1 only while counter.h() is below 70.
                    // Starting from 68, two calls reach 70, and later calls leave it there.
                    v0.Z_2 counter = holder.counter;
                    if (counter.h() < 70) {
                        counter.i(counter.h() + 1);
                    }
                    return I3.B_2.a;
                }
                case 6: {
                    v0.o_2 composer = (v0.o_2) first;
                    int intValue = ((Integer) second).intValue();
                    if ((intValue & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        U0.e icon = h4.b_2.n();
                        float fontScale = BlakeTheme.fontScale;
                        long cyan = BlakeTheme.colorCyan;
                        MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                        Carried carried = (Carried) this.captured;
                        // The preview string resource is formatted with the nickname that
                        // MeshRuntime.nicknameOf returns for the sender.
                        String preview = app.util4.L_2.v(2131758666, new Object[]{MeshRuntime.nicknameOf(carried.getFrom())}, composer);
                        long amber = BlakeTheme.colorAmber;
                        // getAt() is integer-divided by 1000 before relativeTime, e.g. 1,699,999
                        // becomes 1,699.
                        long seconds = carried.getAt() / 1000;
                        BlakeTextKt.infoCard(icon, cyan, preview, amber, ChatComponentsKt.relativeTime(seconds, composer), A.n_2.z("+", BlakeTheme.formatAmount(carried.getToUs()), " \u16d2"), cyan, app.util4.L_2.u(2131757845, composer), cyan, false, null, composer, 0, 0, 1536);
                    }
                    return I3.B_2.a;
                }
                case 7: {
                    v0.o_2 composer = (v0.o_2) first;
                    int intValue = ((Integer) second).intValue();
                    if ((intValue & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        WireMessage wireMessage = (WireMessage) this.captured;
                        String content = wireMessage.content;
                        // An ellipsis is appended only when content is longer than 320 characters;
                        // content of exactly 320 gets none. f4.k_2.X0 is called with the same
                        // limit of 320.
                        String shortened = f4.k_2.X0(320, content).concat(content.length() > 320 ? "\u2026" : "");
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 textStyle = BlakeTheme.createTextStyle(8.0f, u1.z_2.C);
                        long orange = BlakeTheme.colorOrange;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0f);
                        long teal = BlakeTheme.colorTeal;
                        BlakeBoxShape blakeBoxShape = BlakeBoxShape.instance;
                        r0.E0_2.b(shortened, androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fillWidth, teal, blakeBoxShape), 1, BlakeTheme.colorAmberFaint, blakeBoxShape), 8), orange, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
                    }
                    return I3.B_2.a;
                }
                case 8: {
                    v0.o_2 composer = (v0.o_2) first;
                    int intValue = ((Integer) second).intValue();
                    if ((intValue & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // Maps MediaType ordinals 0, 1 and 2 to three labels and throws I3.f_2 for
                        // any other ordinal, so a new MediaType constant needs a branch here.
                        int ordinal = ((MediaType) this.captured).ordinal();
                        int labelRes = 2131757559;
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                labelRes = 2131757558;
                            } else {
                                if (ordinal != 2) {
                                    throw new I3.f_2(0);
                                }
                                labelRes = 2131757560;
                            }
                        }
                        BlakeTextKt.note(app.util4.L_2.u(labelRes, composer), 0L, composer, 0, 2);
                    }
                    return I3.B_2.a;
                }
                case 9: {
                    v0.o_2 composer = (v0.o_2) first;
                    int intValue = ((Integer) second).intValue();
                    if ((intValue & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // Shows two fixed algorithm names and the captured group's epoch, cast to
                        // int and formatted into a string resource, followed by two gray notes at
                        // size 8.
                        SettingsDialogs.showInfoRow(app.util4.L_2.u(2131757617, composer), "ChaCha20-Poly1305", composer, 48);
                        SettingsDialogs.showInfoRow(app.util4.L_2.u(2131757634, composer), app.util4.L_2.v(2131757635, new Object[]{Integer.valueOf((int) ((MeshGroup) this.captured).getEpoch())}, composer), composer, 0);
                        SettingsDialogs.showInfoRow(app.util4.L_2.u(2131757658, composer), "Ed25519", composer, 48);
                        String note = app.util4.L_2.u(2131757623, composer);
                        float fontScale = BlakeTheme.fontScale;
                        u1.z_2 fontWeight = u1.z_2.C;
                        p1.H_2 textStyle = BlakeTheme.createTextStyle(8.0f, fontWeight);
                        long gray = BlakeTheme.colorGray;
                        BlakeTextStyles.StyledText(note, null, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                        BlakeTextStyles.StyledText(app.util4.L_2.u(2131757622, composer), null, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8.0f, fontWeight), composer, 0, 0, 65530);
                    }
                    return I3.B_2.a;
                }
                case 10: {
                    v0.o_2 composer = (v0.o_2) first;
                    int intValue = ((Integer) second).intValue();
                    if ((intValue & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // Maps ScriptType ordinals 0 to 3 to labels and throws I3.f_2 for anything
                        // else. The chosen ids are not in ordinal order, so they cannot be
                        // computed from the ordinal.
                        int ordinal = ((ScriptType) this.captured).ordinal();
                        int typeRes = 2131758194;
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                typeRes = 2131758195;
                            } else if (ordinal == 2) {
                                typeRes = 2131758197;
                            } else {
                                if (ordinal != 3) {
                                    throw new I3.f_2(0);
                                }
                                typeRes = 2131758196;
                            }
                        }
                        String typeLabel = app.util4.L_2.u(typeRes, composer);
                        float fontScale = BlakeTheme.fontScale;
                        BlakeTextKt.plainText(typeLabel, BlakeTheme.createTextStyle(10.0f, u1.z_2.G), BlakeTheme.colorOrange, null, CoreUtils.packInt(1), null, 0.0f, composer, 24576, 104);
                    }
                    return I3.B_2.a;
                }
                case 11: {
                    // Checks one context element against the captured object's n context. For a
                    // key other than i4.v_2.n, the element must be the same object that q returns:
                    // a match gives depth + 1, and a mismatch gives Integer.MIN_VALUE.
                    int depth = ((Integer) first).intValue();
                    M3.f_2 element = (M3.f_2) second;
                    M3.g_2 key = element.getKey();
                    M3.f_2 legacy = ((m4.z_2) this.captured).n.q(key);
                    if (key != i4.v_2.n) {
                        if (element != legacy) {
                            return Integer.MIN_VALUE;
                        }
                        return Integer.valueOf(depth + 1);
                    }
                    // For the i4.v_2.n key, both values are cast to i4.b0_2 and compared after the
                    // parent walk below.
                    i4.b0_2 emittedJobParent = (i4.b0_2) legacy;
                    i4.b0_2 collectJob = (i4.b0_2) element;
                    // Walk up through scope coroutines until the expected job or a non-scope job is reached.
                    while (collectJob != null) {
                        if (collectJob == emittedJobParent || !(collectJob instanceof n4.q_2)) {
                            break;
                        }
                        i4.n_2 emitParent = (i4.n_2) i4.i0_2.n.get((n4.q_2) collectJob);
                        collectJob = emitParent != null ? emitParent.getParent() : null;
                    }
                    // The check throws IllegalStateException when the walk ends anywhere but the
                    // expected element, including when it ends at null while an element was
                    // expected.
                    if (collectJob != emittedJobParent) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + collectJob + ", expected child of " + emittedJobParent + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // depth grows only when the expected element is non-null; when both are null,
                    // depth is returned unchanged.
                    return Integer.valueOf(emittedJobParent != null ? depth + 1 : depth);
                }
                case 12: {
                    long downloaded = ((Long) first).longValue();
                    long total = ((Long) second).longValue();
                    X3.u_2 lastReported = (X3.u_2) this.captured;
                    // Report at most once per MiB, and always on completion.
                    if (downloaded - lastReported.b >= 1048576L || downloaded == total) {
                        // Example: with b at 0, a call at 1,048,575 is skipped, while 1,048,576
                        // reports and moves b there. The next report then needs 2,097,152 bytes or
                        // the total.
                        lastReported.b = downloaded;
                        l4.W_2 stateFlow = ModelDownloadController.stateFlow;
                        Running runningState = new Running(downloaded, total);
                        // getClass() throws NullPointerException if stateFlow is null, before k is
                        // ever called.
                        stateFlow.getClass();
                        stateFlow.k(null, runningState);
                    }
                    return I3.B_2.a;
                }
                default: {
                    // Ignores the string and returns whatever host.randomBytes produces for the
                    // int second argument.
                    String ignored = (String) first;
                    int index = ((Integer) second).intValue();
                    return ((GroupEngine) this.captured).host.randomBytes(index);
                }
            }
        } catch (Throwable thrown) {
            // The throwable propagates as it was thrown; the throw keyword only gives this path a
            // result type.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so nothing needs declaring, and the
        // erased cast cannot fail.
        throw (T) thrown;
    }
}
