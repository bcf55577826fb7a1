package com.dalvitor.pyblock;

import keyslot.SlotKeys;

import X3.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Arrays;

/**
 * The other half of [RestartProvider]: takes the old process down, launches
 * the UI and hands it a copy of the staged claim.
 */
public final class RestartActivity extends Activity {

    public RestartActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pid = getIntent().getIntExtra("pid", 0);
        // A missing pid (0) or this process's own pid is never killed, so the activity cannot end
        // its own process.
        if (pid > 0 && pid != android.os.Process.myPid()) {
            android.os.Process.killProcess(pid);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch == null) {
            launch = (new Intent()).setClassName(this, "com.dalvitor.pyblock.MainActivity");
            Intrinsics.e("setClassName(...)", launch);
        }
        // NEW_TASK with CLEAR_TASK drops the existing task, so the launched UI starts with a fresh
        // back stack.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        SlotKeys slot = RestartProvider.slot;
        long now = SystemClock.elapsedRealtime();
        byte[] k;
        synchronized (slot) {
            byte[] claim = (byte[]) slot.nonce;
            k = null;
            // Only hand over a claim while its key is still staged; record when it was read.
            if (claim != null && slot.key != null) {
                slot.storedAt = now;
                // A copy is handed out, so the staged claim stays owned by the slot.
                k = Arrays.copyOf(claim, claim.length);
            }
        }
        // Without a staged key, the UI is launched with no claim extra.
        if (k != null) launch.putExtra("claim", k);
        startActivity(launch);
        finish();
        // No transition animation between the old and the new process.
        overridePendingTransition(0, 0);
    }
}
