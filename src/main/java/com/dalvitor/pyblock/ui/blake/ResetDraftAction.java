/*
 * Runs as a no-argument callback that first cancels any in-progress submission by clearing the
 * submitting and pending-result flags and zeroing the pending count. It then switches tabs, but
 * only when the lounge toggle differs from the target loungeSelected. The switch gives an optional
 * short vibration and writes the current tab's draft to prefs in one apply, plus a read timestamp
 * unless skipReadMark is set. It then resets loading, error and notice state and loads the target
 * tab's saved draft. All state lives in the Compose MutableState holders passed in, so UI reading
 * them recomposes after each setValue.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.SharedPreferences;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableState;

import app.dm.NostrEvent;
import androidx.compose.material3.CoreUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetDraftAction implements Function0 {
    public final boolean loungeSelected;
    public final SharedPreferences prefs;
    public final boolean skipReadMark;
    public final List recentItems;
    public final MutableState submitting;
    public final MutableState pendingResult;
    public final MutableState listState;
    public final MutableState loungeToggle;
    public final MutableState draftText;
    public final MutableState loading;
    public final MutableState errorText;
    public final MutableState pendingError;
    public final MutableState pendingNotice;

    public ResetDraftAction(boolean loungeSelected, SharedPreferences prefs, boolean skipReadMark, List recentItems, MutableState submitting, MutableState pendingResult, MutableState listState, MutableState loungeToggle, MutableState draftText, MutableState loading, MutableState errorText, MutableState pendingError, MutableState pendingNotice) {
        this.loungeSelected = loungeSelected;
        this.prefs = prefs;
        this.skipReadMark = skipReadMark;
        this.recentItems = recentItems;
        this.submitting = submitting;
        this.pendingResult = pendingResult;
        this.listState = listState;
        this.loungeToggle = loungeToggle;
        this.draftText = draftText;
        this.loading = loading;
        this.errorText = errorText;
        this.pendingError = pendingError;
        this.pendingNotice = pendingNotice;
    }

    @Override
    public final Object invoke() {
        MutableState submittingState = this.submitting;
        // The submitting state must hold a non-null Boolean: null fails on unboxing and any other
        // type fails the cast, and the same holds for the lounge toggle below.
        boolean isSubmitting = ((Boolean) submittingState.getValue());
        MutableState pendingResultState = this.pendingResult;
        MutableState listStateRef = this.listState;
        // The cancel step runs even when no tab switch follows, so invoking with the target tab
        // already selected still clears the pending state.
        if (isSubmitting) {
            Boolean falseValue = Boolean.FALSE;
            submittingState.setValue(falseValue);
            pendingResultState.setValue(falseValue);
            MessageUtils.setPendingCount(0, listStateRef);
        }
        MutableState loungeToggleState = this.loungeToggle;
        boolean isLounge = ((Boolean) loungeToggleState.getValue());
        boolean selected = this.loungeSelected;
        // Switching tabs saves the current draft and read marker, then loads the other tab's draft
        if (isLounge != selected) {
            // Haptic feedback fires only when CoreUtils.enabled is set and the device reports a
            // vibrator; any exception from vibrate is caught, so the tab switch still goes ahead.
            if (CoreUtils.enabled) {
                Vibrator vibrator = CoreUtils.vibrator;
                if (vibrator != null) {
                    if (!vibrator.hasVibrator()) {
                        vibrator = null;
                    }
                    if (vibrator != null) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable ex) {
                            a.a_2.q(ex);
                        }
                    }
                }
            }
            SharedPreferences sharedPrefs = this.prefs;
            SharedPreferences.Editor editor = sharedPrefs.edit();
            // The toggle still holds the tab being left, because it is only overwritten further
            // down; that order makes the draft and read marker save under the old tab's keys.
            boolean isLounge2 = ((Boolean) loungeToggleState.getValue());
            String communityKey = "draft.community";
            String draftKey = isLounge2 ? "draft.lounge" : communityKey;
            MutableState draftTextState = this.draftText;
            SharedPreferences.Editor editor1 = editor.putString(draftKey, (String) draftTextState.getValue());
            if (!this.skipReadMark) {
                String readKey = ((Boolean) loungeToggleState.getValue()).booleanValue() ? "read.lounge" : "read.community";
                List recentItemsList = this.recentItems;
                NostrEvent event = (NostrEvent) J3.m_2.H0(recentItemsList);
                // When no event comes back from recentItems, the read marker is stored as 0.
                long timestamp = event != null ? event.createdAt : 0L;
                editor1.putLong(readKey, timestamp);
            }
            // apply writes both keys together without blocking the calling thread.
            editor1.apply();
            this.loading.setValue(Boolean.FALSE);
            // Only after the old tab's data is saved does the toggle move to the target tab.
            loungeToggleState.setValue(selected);
            pendingResultState.setValue(Boolean.FALSE);
            MessageUtils.setPendingCount(0, listStateRef);
            this.errorText.setValue(null);
            this.pendingError.setValue(null);
            String stored = sharedPrefs.getString(selected ? "draft.lounge" : communityKey, "");
            // A tab with no saved draft, for example on first use, gets an empty string rather
            // than null.
            draftTextState.setValue(stored != null ? stored : "");
            this.pendingNotice.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
