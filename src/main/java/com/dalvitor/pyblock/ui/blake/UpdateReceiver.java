/*
 * Broadcast receiver that sets flag to TRUE when an intent's action matches the stored action and
 * data currently holds a non-null value; it never writes false.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateReceiver extends BroadcastReceiver {
    public final String action;
    public final v0.U_2 data;
    public final v0.U_2 flag;

    public UpdateReceiver(String p0, v0.U_2 mutableState, v0.U_2 mutableState2) {
        this.action = p0;
        this.data = mutableState;
        this.flag = mutableState2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent yields a null action, which is then compared like any other.
        String action = intent != null ? intent.getAction() : null;
        if (X3.j_2.a(action, this.action) && this.data.getValue() != null) {
            Boolean bool = Boolean.TRUE;
            this.flag.setValue(bool);
        }
    }
}
