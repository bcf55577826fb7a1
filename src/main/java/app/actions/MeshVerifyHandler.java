/*
 * Handles string input for mesh contact verification and updates shared status, busy and code
 * states according to the kind chosen at construction. Kind 0 reacts to a nullable string with a
 * haptic pattern and either resets the states or records data as the code. Kind 1 clears the
 * status and marks the flow busy. The default kind parses a verification link, compares its
 * fingerprint with data and adds a contact on a match. Each haptic pattern plays only when
 * CoreUtils.enabled is set and a vibrator that reports hardware is present.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.mesh.MeshContactStore;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * data is compared with the parsed fingerprint in the default kind and copied into codeState in
 * kinds 0 and 1.
 */
public final class MeshVerifyHandler implements functions.Function1 {
    public final int kind;

    public MeshVerifyHandler(String data, runtime.MutableState statusState, runtime.MutableState busyState, runtime.MutableState codeState, int kind) {
        this.kind = kind;
        this.data = data;
        this.statusState = statusState;
        this.busyState = busyState;
        this.codeState = codeState;
    }
    public final runtime.MutableState statusState;
    public final runtime.MutableState busyState;
    public final runtime.MutableState codeState;
    public final String data;

    @Override // functions.Function1
    public final Object onInput(Object obj) {
        lang.Unit unit = lang.Unit.INSTANCE;
        runtime.MutableState codeState = this.codeState;
        String from = this.data;
        runtime.MutableState busyState = this.busyState;
        runtime.MutableState statusState = this.statusState;
        switch (this.kind) {
            case 0:
                // A null input resets all three states after a short two-pulse buzz: status
                // becomes an empty set, busy becomes false and code becomes null.
                if (((String) obj) == null) {
                    // Timings alternate off and on durations in milliseconds, paired with the
                    // amplitudes: wait 0, buzz 12 ms at 120, pause 40 ms, buzz 22 ms at 200.
                    long[] timings = {0L, 12L, 40L, 22L};
                    int[] amplitudes = {0, 120, 0, 200};
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    // A repeat index of -1 plays the waveform once. Any throwable
                                    // from vibrate is caught and passed to a.a_2.q, so the state
                                    // updates that follow still run.
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable error) {
                                    a.a_2.q(error);
                                }
                            }
                        }
                    }
                    statusState.setValue(collections.EmptySet.INSTANCE);
                    busyState.setValue(Boolean.FALSE);
                    codeState.setValue(null);
                } else {
                    // Three 30 ms pulses at amplitude 220 with 40 ms pauses between them. The
                    // default kind uses the same pattern for both of its rejection outcomes.
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable error) {
                                    a.a_2.q(error);
                                }
                            }
                        }
                    }
                    codeState.setValue(from);
                }
                return unit;
            case 1:
                // The input only has to be non-null; its content is otherwise ignored.
                internal.Intrinsics.checkNotNullParameter("<unused var>", (String) obj);
                statusState.setValue(null);
                busyState.setValue(Boolean.TRUE);
                codeState.setValue(from);
                return unit;
            default:
                String code = (String) obj;
                internal.Intrinsics.checkNotNullParameter("code", code);
                // The status is set to false before parsing, whatever the outcome turns out to be.
                statusState.setValue(Boolean.FALSE);
                MeshContactStore meshContactStore = MeshContactStore.INSTANCE;
                String trimmed = text.StringsKt.trim(code).toString();
                lang.Pair notNull = null;
                // Parses "pyblock:meshverify?" query parameters; needs v=1 and a 64-char hex fingerprint in fp
                if (text.Strings.startsWith(false, trimmed, "pyblock:meshverify?")) {
                    HashMap hashMap = new HashMap();
                    // Splits the text after the prefix on '&'. For example, v=1&fp=AB…&n=Al%20ice
                    // gives three entries.
                    List parts = text.StringsKt.split(text.StringsKt.removePrefix(trimmed, "pyblock:meshverify?"), new char[]{'&'}, 0, 6);
                    Iterator it = parts.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            if (internal.Intrinsics.areEqual(hashMap.get("v"), "1")) {
                                String fingerprint = (String) hashMap.get("fp");
                                if (fingerprint != null) {
                                    // Lowercasing with Locale.ROOT lets uppercase hex pass the
                                    // digit check and makes the later comparison with data
                                    // case-insensitive.
                                    String lowerCase = fingerprint.toLowerCase(Locale.ROOT);
                                    internal.Intrinsics.checkNotNullExpression("toLowerCase(...)", lowerCase);
                                    if (lowerCase.length() == 64) {
                                        int i = 0;
                                        while (true) {
                                            if (i < lowerCase.length()) {
                                                if (!text.StringsKt.contains("0123456789abcdef", lowerCase.charAt(i))) {
                                                    break;
                                                }
                                                i++;
                                            } else {
                                                // The optional n parameter defaults to an empty
                                                // string and is cut to at most 32 characters. In the
                                                // example, n=Al%20ice becomes "Al ice", stored as
                                                // the pair's second value next to the lowercased
                                                // fingerprint.
                                                String name = (String) hashMap.get("n");
                                                if (name == null) {
                                                    name = "";
                                                }
                                                notNull = new lang.Pair(lowerCase, text.StringsKt.take(32, name));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        } else {
                            String entry = (String) it.next();
                            int separator = text.StringsKt.indexOf(entry, '=', 0, false, 6);
                            // Any malformed entry stops the whole parse and leaves notNull null.
                            // This covers an entry with no '=' or an empty key (separator 0 or
                            // -1), a repeated key, and a value URLDecoder cannot decode.
                            if (separator <= 0) {
                                break;
                            }
                            String substring = entry.substring(0, separator);
                            internal.Intrinsics.checkNotNullExpression("substring(...)", substring);
                            if (hashMap.containsKey(substring)) {
                                break;
                            }
                            Object decoded;
                            try {
                                String rawValue = entry.substring(separator + 1);
                                internal.Intrinsics.checkNotNullExpression("substring(...)", rawValue);
                                decoded = URLDecoder.decode(rawValue, "UTF-8");
                            }
                            catch (Throwable error) {
                                decoded = a.a_2.q(error);
                            }
                            // A decoding failure is turned into null, so the check below treats it
                            // like any other malformed entry.
                            if (decoded instanceof lang.Failure) {
                                decoded = null;
                            }
                            String value = (String) decoded;
                            if (value == null) {
                                break;
                            }
                            hashMap.put(substring, value);
                        }
                    }
                }
                if (notNull == null) {
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (vibrator != null) {
                            if (!vibrator.hasVibrator()) {
                                vibrator = null;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable error) {
                                    a.a_2.q(error);
                                }
                            }
                        }
                    }
                    // An unparseable or invalid code stores one string resource id in busyState. A
                    // fingerprint mismatch stores a different id.
                    busyState.setValue(2131757896);
                } else {
                    // data is lowercased only for this comparison. addContact later receives the
                    // original data.
                    String expected = from.toLowerCase(Locale.ROOT);
                    internal.Intrinsics.checkNotNullExpression("toLowerCase(...)", expected);
                    if (!internal.Intrinsics.areEqual((String) notNull.first, expected)) {
                        long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                        int[] amplitudes = {0, 220, 0, 220, 0, 220};
                        if (androidx.compose.material3.CoreUtils.enabled) {
                            Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                            if (vibrator != null) {
                                if (!vibrator.hasVibrator()) {
                                    vibrator = null;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    } catch (Throwable error) {
                                        a.a_2.q(error);
                                    }
                                }
                            }
                        }
                        busyState.setValue(2131757897);
                    } else {
                        long[] timings = {0L, 12L, 40L, 22L};
                        int[] amplitudes = {0, 120, 0, 200};
                        if (androidx.compose.material3.CoreUtils.enabled) {
                            Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                            if (vibrator != null) {
                                if (!vibrator.hasVibrator()) {
                                    vibrator = null;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    } catch (Throwable error) {
                                        a.a_2.q(error);
                                    }
                                }
                            }
                        }
                        MeshContactStore contactStore = MeshContactStore.INSTANCE;
                        // A name already held in codeState takes precedence. A null or blank one
                        // falls back to the name carried in the code, which may be empty.
                        String contactName = (String) codeState.getValue();
                        if (text.StringsKt.isNullOrBlank(contactName)) {
                            contactName = (String) notNull.second;
                        }
                        // The contact is stored with the source tag "qr".
                        MeshContactStore.addContact(from, contactName, "qr");
                    }
                }
                return unit;
        }
    }
}
