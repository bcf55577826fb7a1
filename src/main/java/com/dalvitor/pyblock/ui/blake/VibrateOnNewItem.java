/*
 * Runs as a coroutine body that gives a short haptic pulse the first time an entry's key is seen.
 * The seenKeys set comes from the creator and every copy made by create gets the same set, so a
 * key seen again adds nothing and stays silent. invoke builds a fresh copy bound to the given
 * continuation and runs it at once, and invokeSuspend finishes in one step, returning Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import callbacks.Callback2;
import continuations.ResumeHandle;
import core.UnitValue;
import app.util.AppUtils;
import ixderex.IxderexEntry;
import ranges.IntCompanion;
import results.ResultUtils;
import suspending.SuspendBlock;
import suspension.SuspendMarker;
import tasks.TaskScope;

import java.util.HashSet;

public final class VibrateOnNewItem extends SuspendBlock implements Callback2 {
    public final IxderexEntry item;
    public final HashSet seenKeys;

    public VibrateOnNewItem(HashSet hashSet, IxderexEntry ixderexEntry, ResumeHandle continuation) {
        super(2, continuation);
        this.seenKeys = hashSet;
        this.item = ixderexEntry;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        return new VibrateOnNewItem(this.seenKeys, this.item, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VibrateOnNewItem) create((TaskScope) scope, (ResumeHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker marker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the set is touched.
        ResultUtils.throwOnFailure(obj);
        // HashSet.add returns false for a key already present, so a second call for the same entry
        // skips the pulse.
        if (this.seenKeys.add(this.item.key)) {
            if (androidx.compose.material3.CoreUtils.enabled) {
                Vibrator vibrator = androidx.compose.material3.CoreUtils.vibrator;
                if (vibrator != null) {
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        // Vibration errors are wrapped and discarded, and the key stays recorded
                        // even if the pulse fails.
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, IntCompanion.coerceIn(90, 1, 255)));
                        } catch (Throwable th) {
                            ResultUtils.failureOf(th);
                        }
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
