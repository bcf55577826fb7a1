/*
 * Handles broadcasts, with the kind fixed at construction choosing among three behaviours. Kind 0
 * closes the open space when the screen turns off. Kind 1 cancels the pending timeout callback,
 * resets the failure count and locks the vault keys on screen-off. Any other kind logs Bluetooth
 * adapter state changes and starts or stops the mesh runtime to match.
 */
package app.canary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dalvitor.pyblock.data.mesh.BluetoothStatus;
import com.dalvitor.pyblock.data.mesh.MeshForegroundService;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;

import java.util.Objects;

import app.graphics.Logger;
import app.logs.Log2;
import app.vault.TimeoutPolicy;
import app.vault.VaultKeys;

public final class SystemEventReceiver extends BroadcastReceiver {
    public final int kind;

    public SystemEventReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if (Objects.equals(intent != null ? intent.getAction() : null, "android.intent.action.SCREEN_OFF")) {
                    SpaceRegistry.close();
                }
                return;
            case 1:
                if (Objects.equals(intent != null ? intent.getAction() : null, "android.intent.action.SCREEN_OFF")) {
                    ((Handler) TimeoutPolicy.store.getValue()).removeCallbacks(TimeoutPolicy.runner);
                    // Resetting the count means failures before screen-off do not carry over after
                    // the lock.
                    TimeoutPolicy.timer.failureCount = 0L;
                    VaultKeys.lock();
                }
                return;
            default:
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                Logger logger = Log2.logger;
                // Labels follow BluetoothAdapter's states: 10 off, 11 turning on, 12 on, 13
                // turning off. Other values are printed as numbers.
                String label = state != 10 ? state != 11 ? state != 12 ? state != 13 ? String.valueOf(state) : "turning off" : "on" : "turning on" : "off";
                logger.info("adapter state " + label, null);
                // Traced cases: 12 starts the mesh only if it is enabled, has no node yet, and the
                // app is in the foreground or the service is running. 10 and 13 fall through to
                // the stop below. 11 and unknown states return without action.
                if (state != 10) {
                    if (state == 12) {
                        if (MeshRuntime.enabled && MeshRuntime.meshNode == null
                                && (MeshRuntime.inForeground || (Boolean) MeshForegroundService.runningFlow.getValue())) {
                            MeshRuntime.start();
                        }
                        return;
                    }
                    if (state != 13) {
                        return;
                    }
                }
                if (MeshRuntime.meshNode != null) {
                    MeshRuntime.stop(BluetoothStatus.BLUETOOTH_OFF);
                }
                return;
        }
    }
}
