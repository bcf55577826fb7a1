/*
 * On each thermal callback, sets ThermalState.thermalState to whether the status is severe (3) or
 * worse.
 */
package app.account;

import android.os.PowerManager;

import v0.c0_2;

public final class ThermalListener implements PowerManager.OnThermalStatusChangedListener {
    @Override 
    public final void onThermalStatusChanged(int status) {
        c0_2 state = ThermalState.thermalState;
        Boolean newVal = (status >= 3);
        ThermalState.thermalState.setValue(newVal);
    }
}
