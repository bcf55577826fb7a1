/*
 * Runs one of fifteen numbered actions, or a default, on three shared mutable states, with kind
 * choosing the action when a() is called. The same three slots hold Booleans, Strings, Integers or
 * null depending on kind, so each creator must pass states whose contents match the casts used for
 * that kind. Kinds 0, 4 and 5 can give a short haptic tick first. Kinds 1 and 13 call into
 * ContactStore and ChannelService, and every branch returns the same unit value.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

public final class FormStateAction implements W3.a_2 {
    public final int kind;
    public final v0.U_2 expanded;
    public final v0.U_2 loading;
    public final v0.U_2 counter;

    public FormStateAction(int kind, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3) {
        this.kind = kind;
        this.expanded = mutableState;
        this.loading = mutableState2;
        this.counter = mutableState3;
    }

    @Override
    public final Object a() {
        // vibrator stays null unless the system vibrator exists and reports hasVibrator(), so the
        // later null check skips devices without vibration hardware.
        Vibrator vibrator = null;
        I3.B_2 unit = I3.B_2.a;
        switch (this.kind) {
            case 0:
                {
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator systemVibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (systemVibrator != null) {
                            if (systemVibrator.hasVibrator()) {
                                vibrator = systemVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    // This is a 14 ms one-shot, and createOneShot accepts
                                    // amplitudes from 1 to 255. Any Throwable from vibrating goes
                                    // to a.a_2.q instead of escaping, so the state updates below
                                    // still run.
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    Boolean bool = Boolean.FALSE;
                    this.expanded.setValue(bool);
                    this.loading.setValue(bool);
                    BlakeTextStyles.update(0, this.counter);
                    return unit;
                }
            case 1:
                {
                    app.vault.ContactStore json = app.vault.ContactStore.INSTANCE;
                    // Both strings are read and saved before being blanked. Clearing them first
                    // would save empty text.
                    json.save((String) this.expanded.getValue(), (String) this.loading.getValue());
                    this.counter.setValue(Boolean.FALSE);
                    this.expanded.setValue("");
                    this.loading.setValue("");
                    return unit;
                }
            case 2:
                this.expanded.setValue(Boolean.FALSE);
                this.loading.setValue("");
                this.counter.setValue("");
                return unit;
            case 3:
                {
                    Boolean bool = Boolean.FALSE;
                    this.expanded.setValue(bool);
                    this.loading.setValue(bool);
                    // Increments the Integer held in counter, for example 2 becomes 3. counter
                    // must already hold a number or the cast throws.
                    this.counter.setValue(((Number) this.counter.getValue()).intValue() + 1);
                    return unit;
                }
            case 4:
                // Cases 4 and 5 act only while expanded is false, giving the same haptic tick
                // first. Case 4 then sets loading and counter to true, and case 5 sets loading
                // false and counter true.
                if (!((Boolean) this.expanded.getValue())) {
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator systemVibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (systemVibrator != null) {
                            if (systemVibrator.hasVibrator()) {
                                vibrator = systemVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    Boolean bool = Boolean.TRUE;
                    this.loading.setValue(bool);
                    this.counter.setValue(bool);
                }
                return unit;
            case 5:
                if (!((Boolean) this.expanded.getValue())) {
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator systemVibrator = androidx.compose.material3.CoreUtils.vibrator;
                        if (systemVibrator != null) {
                            if (systemVibrator.hasVibrator()) {
                                vibrator = systemVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                    this.loading.setValue(Boolean.FALSE);
                    this.counter.setValue(Boolean.TRUE);
                }
                return unit;
            case 6:
                // Sets expanded to the negation of what readFlagValue returns. When the new value
                // is false, both text slots are blanked.
                this.expanded.setValue(!BlakeTextStyles.readFlagValue(this.expanded));
                if (!((Boolean) this.expanded.getValue())) {
                    this.loading.setValue("");
                    this.counter.setValue("");
                }
                return unit;
            case 7:
                if (!((Boolean) this.expanded.getValue())) {
                    this.loading.setValue(null);
                    // This has no lower bound, so 0 becomes −1.
                    this.counter.setValue(((Number) this.counter.getValue()).intValue() - 1);
                }
                return unit;
            case 8:
                this.expanded.setValue(null);
                this.loading.setValue(null);
                this.counter.setValue(null);
                return unit;
            case 9:
                {
                    Boolean bool = Boolean.FALSE;
                    this.expanded.setValue(bool);
                    this.loading.setValue(null);
                    this.counter.setValue(bool);
                    return unit;
                }
            case 10:
                this.expanded.setValue(Boolean.FALSE);
                this.loading.setValue(0);
                this.counter.setValue(((Number) this.counter.getValue()).intValue() + 1);
                return unit;
            case 11:
                this.expanded.setValue(null);
                this.loading.setValue(0);
                this.counter.setValue(Boolean.TRUE);
                return unit;
            case 12:
                this.expanded.setValue(null);
                this.loading.setValue(null);
                this.counter.setValue("input");
                return unit;
            case 13:
                // expanded must hold a non-null Boolean here, since null would throw
                // NullPointerException on unboxing.
                if (!((Boolean) this.expanded.getValue())) {
                    // expanded is set to true before observeWallet runs, so further calls skip
                    // this branch while it stays true and build no second FetchResultJob. The job
                    // receives all three states.
                    this.expanded.setValue(Boolean.TRUE);
                    this.loading.setValue(null);
                    app.norravio.ChannelService companion = app.norravio.ChannelService.instance;
                    app.norravio.ChannelService.observeWallet(new FetchResultJob(this.counter, this.loading, this.expanded, null));
                }
                return unit;
            case 14:
                // Delegates entirely to FormActions.handleSubmit, passing the states in field
                // order.
                FormActions.handleSubmit(this.expanded, this.loading, this.counter);
                return unit;
            // Any kind outside 0 to 14 lands here. It sets expanded and counter to null and
            // loading to an empty string.
            default:
                this.expanded.setValue(null);
                this.loading.setValue("");
                this.counter.setValue(null);
                return unit;
        }
    }
}
