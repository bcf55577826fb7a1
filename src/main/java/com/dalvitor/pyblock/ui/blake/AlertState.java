/*
 * Holds Compose snapshot state for one alert: an error value starting as null, a loading flag
 * starting false and a hidden flag. All three use structural equality, so setting a value equal to
 * the current one does not notify readers.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import app.vault.BiometricVault;

import kotlin.jvm.internal.Intrinsics;

public final class AlertState {
    public final Context context;
    public final MutableState error;
    public final MutableState loading;
    public final MutableState hidden;

    public AlertState(Context context) {
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.context = context;
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.error = SnapshotStateKt.mutableStateOf(null, policy);
        this.loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
        // Starts hidden when BiometricVault.enrolled currently reads false, and shown otherwise;
        // hide() sets it to true.
        this.hidden = SnapshotStateKt.mutableStateOf(!((Boolean) BiometricVault.enrolled.getValue()).booleanValue(), policy);
    }

    public final void hide() {
        this.hidden.setValue(true);
    }
}
