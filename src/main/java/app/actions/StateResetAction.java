/*
 * Runs one of twenty parameterless state updates on two holders, primary and secondary, chosen by
 * variant. Most variants reset values to null, false, true or an empty string. Others toggle a
 * boolean in primary, build a new object from primary's text into secondary, or call helpers that
 * reset secondary. A few also play a short vibration, and variant 16 may start loading wallet
 * transactions. Variants that read primary expect it to already hold a value of the type they cast
 * to.
 */
package app.actions;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.blake.GatewayProfile;
import com.dalvitor.pyblock.data.chain.NeutrinoManager;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.SheetKind;

import androidx.compose.material3.CoreUtils;

import app.norravio.IdleState;
import app.norravio.TransactionPagerJob;
import app.norravio.WalletManager;

public final class StateResetAction implements W3.a_2 {
    /**
     * Selects the branch in a; 19 and above, or any negative value, take the default branch that
     * calls SettingsDialogs.resetState.
     */
    public final int variant;
    public final v0.U_2 primary;
    public final v0.U_2 secondary;

    public StateResetAction(int i, v0.U_2 mutableState, v0.U_2 mutableState2) {
        this.variant = i;
        this.primary = mutableState;
        this.secondary = mutableState2;
    }

    /**
     * Always selects variant 18, so instances built this way fill primary with the peer list.
     */
    public StateResetAction(v0.U_2 mutableState, v0.U_2 mutableState2) {
        this.variant = 18;
        NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
        this.primary = mutableState;
        this.secondary = mutableState2;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                primary.setValue(Boolean.FALSE);
                secondary.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 1:
                primary.setValue(Boolean.FALSE);
                secondary.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 2:
                primary.setValue(null);
                // Variants 2 and 4 are identical: primary is cleared and secondary becomes an
                // empty string.
                secondary.setValue("");
                return I3.B_2.a;
            case 3:
                primary.setValue(null);
                secondary.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 4:
                primary.setValue(null);
                secondary.setValue("");
                return I3.B_2.a;
            case 5:
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                // The stored value is cast to Boolean and unboxed, so primary must hold a non-null
                // Boolean here or the call throws.
                primary.setValue(Boolean.valueOf(!((Boolean) primary.getValue()).booleanValue()));
                secondary.setValue(null);
                return I3.B_2.a;
            case 6:
                // A fresh random UUID is made on each call, so repeated presses with the same text
                // still yield distinct profiles; primary must hold a String.
                secondary.setValue(new GatewayProfile(java.util.UUID.randomUUID().toString(), "", "", 23334, f4.k_2.Z0((String) primary.getValue()).toString(), null, null, null, null));
                return I3.B_2.a;
            case 7:
                Boolean bool = Boolean.FALSE;
                primary.setValue(bool);
                secondary.setValue(bool);
                return I3.B_2.a;
            case 8:
                Boolean bool2 = Boolean.FALSE;
                primary.setValue(bool2);
                secondary.setValue(bool2);
                return I3.B_2.a;
            case 9:
                primary.setValue(null);
                // secondary is reset by a helper rather than set directly, so its new value comes
                // from BlakeTextStyles.resetValue.
                BlakeTextStyles.resetValue(secondary);
                return I3.B_2.a;
            case 10:
                // Unlike variant 5, the current flag is read through BlakeTextKt.readFlag rather
                // than by a direct cast.
                primary.setValue(Boolean.valueOf(!BlakeTextKt.readFlag(primary)));
                secondary.setValue(null);
                return I3.B_2.a;
            case 11:
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                // The I3.k_2 value built here takes primary's current text, so primary must
                // already hold a String when this runs.
                secondary.setValue(new I3.k_2((String) primary.getValue(), null));
                return I3.B_2.a;
            case 12:
                primary.setValue(Boolean.valueOf(!BlakeTextKt.readFlag(primary)));
                secondary.setValue(null);
                return I3.B_2.a;
            case 13:
                // Writes only when primary is false; when it is true, secondary keeps its value.
                if (!((Boolean) primary.getValue()).booleanValue()) {
                    secondary.setValue(SheetKind.MENU);
                }
                return I3.B_2.a;
            case 14:
                if (!((Boolean) primary.getValue()).booleanValue()) {
                    secondary.setValue(Boolean.FALSE);
                }
                return I3.B_2.a;
            case 15:
                primary.setValue(null);
                secondary.setValue(Boolean.FALSE);
                return I3.B_2.a;
            case 16:
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                // The toggle happens before the check below, so loading is considered only when
                // this call turns the flag on.
                primary.setValue(Boolean.valueOf(!((Boolean) primary.getValue()).booleanValue()));
                // secondary receives 50 on every toggle, whichever way primary moved.
                secondary.setValue(50);
                if (((Boolean) primary.getValue()).booleanValue()) {
                    WalletManager walletManager = WalletManager.INSTANCE;
                    // Loads the transaction history once when the wallet supports it
                    if (X3.j_2.a(WalletManager.INSTANCE.getStatusState().getValue(), IdleState.READY) && WalletManager.supportsMethod("list_transactions") && !WalletManager.transactionsLoading && !((Boolean) WalletManager._allTxLoaded.getValue()).booleanValue()) {
                        // The loading flag is set before the job is handed to i4.A_2.v, so any
                        // later call that still sees transactionsLoading true skips the launch.
                        WalletManager.transactionsLoading = true;
                        i4.A_2.v(WalletManager.scope, null, null, new TransactionPagerJob(null), 3);
                    }
                }
                return I3.B_2.a;
            case 17:
                primary.setValue(null);
                secondary.setValue(Boolean.TRUE);
                return I3.B_2.a;
            case 18:
                NeutrinoManager neutrinoManager = NeutrinoManager.INSTANCE;
                // Peers for a fixed host string are handed to J3.m_2.F0 with a newline separator,
                // and the result becomes primary's text.
                primary.setValue(J3.m_2.F0(NeutrinoManager.peersFor("203.0.113.10:8343"), "\n", null, null, null, 62));
                secondary.setValue(Boolean.FALSE);
                return I3.B_2.a;
            default:
                primary.setValue(null);
                SettingsDialogs.resetState(1, secondary);
                return I3.B_2.a;
        }
    }
}
