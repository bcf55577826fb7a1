/*
 * Bundles four click actions into one class: each constructor stores its arguments in the shared
 * fields and fixes classId, and a() switches on classId to cast those fields back to the types
 * that constructor took. Branches 0, 1 and 2 update status states, then build a task object
 * (ProfileSyncCoroutine, ConnectRetryCoroutine or PurchaseTask) and hand it to i4.A_2.v with the
 * stored scope. Branch 3 reads a stored value from the context and either shows an error text with
 * a short vibration or forwards the value to AppUtils.launchWithValue. Every branch returns
 * I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.net.MembershipPlan;

import java.util.List;

/**
 * Several click actions share this class; {@code classId} selects which one runs.
 */
public final class SendAction implements W3.a_2 {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; a() handles 3, and any other value, in its
     * default branch.
     */
    public final int classId;
    /**
     * Declared as i4.y_2, but the constructors for classId 1 to 3 pass an n4.c_2, and a() casts it
     * back to n4.c_2 only in those branches.
     */
    public final i4.y_2 scope;
    public final v0.U_2 statusState;
    /**
     * firstValue through fifthValue are untyped slots whose runtime type depends on classId: with
     * classId 0, firstValue is an F0.z_2 and fifthValue a String, while with classId 2, firstValue
     * is a MembershipPlan. a() casts each slot according to the same classId, so changing one
     * constructor's argument order means changing its branch too.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final Context context;
    public final Object thirdValue;
    public final Object fourthValue;
    public final Object fifthValue;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;

    public SendAction(app.dm.DmMessage secondValue, app.dm.ChatViewModel fourthValue, F0.z_2 firstValue, Context context, i4.y_2 scope,
            String fifthValue, app.media2.NeedsModels thirdValue, v0.U_2 statusState, v0.U_2 secondState, v0.U_2 thirdState) {
        classId = 0;
        this.scope = scope;
        this.statusState = statusState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.context = context;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * Used for classId 3; here fifthValue is a v0.a0_2, unlike the v0.U_2 slots around it.
     */
    public SendAction(Context context, v0.U_2 statusState, v0.U_2 secondState, n4.c_2 scope, v0.U_2 thirdState,
            v0.U_2 firstValue, v0.U_2 secondValue, v0.U_2 thirdValue, v0.U_2 fourthValue, v0.a0_2 fifthValue) {
        classId = 3;
        this.context = context;
        this.statusState = statusState;
        this.secondState = secondState;
        this.scope = scope;
        this.thirdState = thirdState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    public SendAction(n4.c_2 scope, v0.U_2 statusState, v0.U_2 secondState, MembershipPlan firstValue,
            Context context, v0.U_2 thirdState, v0.U_2 secondValue, v0.U_2 thirdValue, v0.U_2 fourthValue,
            v0.U_2 fifthValue) {
        classId = 2;
        this.scope = scope;
        this.statusState = statusState;
        this.secondState = secondState;
        this.firstValue = firstValue;
        this.context = context;
        this.thirdState = thirdState;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    public SendAction(n4.c_2 scope, v0.U_2 statusState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 firstValue,
            v0.U_2 secondValue, F0.w_2 thirdValue, Context context, v0.U_2 fourthValue, v0.U_2 fifthValue) {
        classId = 1;
        this.scope = scope;
        this.statusState = statusState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.context = context;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    @Override
    public final Object a() {
        i4.y_2 launchScope = scope;
        I3.B_2 unit = I3.B_2.a;
        Object second = secondValue;
        Object first = firstValue;
        Object fifth = fifthValue;
        Object fourth = fourthValue;
        Object third = thirdValue;
        // Stays null unless the default branch finds a vibrator whose hasVibrator() returns true.
        Vibrator vibrator = null;
        switch (this.classId) {
            case 0:
                {
                    v0.U_2 status = this.statusState;
                    // The status is cleared before the profile task is built; the scope is passed
                    // both into the task and to i4.A_2.v.
                    status.setValue(null);
                    String text = (String) fifth;
                    v0.U_2 lastState = thirdState;
                    F0.z_2 firstArg = (F0.z_2) first;
                    app.dm.DmMessage secondArg = (app.dm.DmMessage) second;
                    Context ctx = context;
                    app.media2.NeedsModels thirdArg = (app.media2.NeedsModels) third;
                    app.dm.ChatViewModel fourthArg = (app.dm.ChatViewModel) fourth;
                    i4.y_2 coroutineScope = scope;
                    v0.U_2 middleState = secondState;
                    i4.A_2.v(coroutineScope, null, null, new ProfileSyncCoroutine(firstArg, secondArg, ctx, thirdArg,
                            fourthArg, text, coroutineScope, middleState, status, lastState, null), 3);
                    return unit;
                }
            case 1:
                {
                    Boolean busy = Boolean.TRUE;
                    v0.U_2 status = this.statusState;
                    // Set to TRUE, and the error state cleared, without checking the old value,
                    // unlike branch 2, so each click starts another task.
                    status.setValue(busy);
                    v0.U_2 errorState = secondState;
                    errorState.setValue(null);
                    v0.U_2 wordsState = thirdState;
                    // The list in thirdState is passed to J3.m_2.F0 with a space string and the
                    // constant 62; the returned string goes to the task as its third argument.
                    String joined = J3.m_2.F0((List) wordsState.getValue(), " ", null, null, null, 62);
                    v0.U_2 valueState = (v0.U_2) first;
                    String value = (String) valueState.getValue();
                    // The Boolean held in secondValue picks the script type: true gives P2WPKH and
                    // false gives P2PKH.
                    app.vault.ScriptType scriptType = ((Boolean) ((v0.U_2) second).getValue()).booleanValue() ? app.vault.ScriptType.P2WPKH
                            : app.vault.ScriptType.P2PKH;
                    v0.U_2 fifthState = (v0.U_2) fifth;
                    F0.w_2 keys = (F0.w_2) third;
                    Context ctx = context;
                    v0.U_2 fourthState = (v0.U_2) fourth;
                    ConnectRetryCoroutine task = new ConnectRetryCoroutine(keys, ctx, joined, value, scriptType, status,
                            valueState, fourthState, wordsState, fifthState, errorState, null);
                    i4.A_2.v((n4.c_2) launchScope, null, null, task, 3);
                    return unit;
                }
            case 2:
                {
                    v0.U_2 status = this.statusState;
                    // A task starts only while the status holds FALSE, and the status is set to
                    // TRUE before anything else, so a second click before it is reset does
                    // nothing. A null in the status would throw when unboxed.
                    if (!(Boolean) status.getValue()) {
                        status.setValue(Boolean.TRUE);
                        v0.U_2 errorState = secondState;
                        errorState.setValue(null);
                        MembershipPlan plan = (MembershipPlan) first;
                        v0.U_2 thirdArg = (v0.U_2) third;
                        v0.U_2 fourthArg = (v0.U_2) fourth;
                        v0.U_2 fifthArg = (v0.U_2) fifth;
                        Context ctx = context;
                        v0.U_2 lastState = thirdState;
                        v0.U_2 secondArg = (v0.U_2) second;
                        PurchaseTask task = new PurchaseTask(plan, ctx, lastState, secondArg, thirdArg, fourthArg,
                                fifthArg, errorState, status, null);
                        i4.A_2.v((n4.c_2) launchScope, null, null, task, 3);
                    }
                    // Returned whether or not the guard let a task start.
                    return unit;
                }
            default:
                {
                    String stored = AppUtils.readStoredValue(context);
                    v0.U_2 status = this.statusState;
                    if (stored == null) {
                        // With nothing stored, the status gets the send_sats_bare text and no task
                        // is started.
                        status.setValue(new app.norravio.LzText(R.string.send_sats_bare));
                        // Short triple buzz to signal the failure
                        long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                        // The timings alternate off and on durations in milliseconds, starting
                        // with 0 ms off: three 30 ms pulses with 40 ms gaps, 170 ms in all.
                        // Amplitude 220 of 255 applies to the on steps, and repeat index -1 plays
                        // the waveform once.
                        int[] amplitudes = {0, 220, 0, 220, 0, 220};
                        // Vibration needs the CoreUtils flag to be set, a non-null vibrator and
                        // hasVibrator() to return true; otherwise the failure shows only through
                        // the status text.
                        if (androidx.compose.material3.CoreUtils.enabled) {
                            Vibrator deviceVibrator = androidx.compose.material3.CoreUtils.vibrator;
                            if (deviceVibrator != null) {
                                if (deviceVibrator.hasVibrator()) {
                                    vibrator = deviceVibrator;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    } catch (Throwable e) {
                                        // Any Throwable from vibrate is caught here and handed to
                                        // a.a_2.q, so it does not propagate out of the vibrate
                                        // call.
                                        a.a_2.q(e);
                                    }
                                }
                            }
                        }
                    } else {
                        v0.U_2 valueState = secondState;
                        // The stored value is written to secondState first, so that state already
                        // holds it when it is passed to AppUtils.launchWithValue with the other
                        // states.
                        valueState.setValue(stored);
                        n4.c_2 coroutineScope = (n4.c_2) launchScope;
                        v0.U_2 thirdArg = (v0.U_2) third;
                        v0.U_2 fourthArg = (v0.U_2) fourth;
                        v0.a0_2 fifthArg = (v0.a0_2) fifth;
                        AppUtils.launchWithValue(coroutineScope, status, valueState, thirdState, (v0.U_2) first,
                                (v0.U_2) second, thirdArg, fourthArg, fifthArg);
                    }
                    return unit;
                }
        }
    }
}
