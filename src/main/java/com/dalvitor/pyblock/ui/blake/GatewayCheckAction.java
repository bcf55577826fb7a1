/*
 * Holds the inputs for one of three UI actions and runs the one picked by variant when a() is
 * called. Variant 0 passes a new RentalQuoteLoader to i4.A_2.v, guarded by two flags. Variant 1
 * checks a text value and either reports an error with a short buzz, or sets the
 * pending-passphrase flag and passes a new MnemonicValidation to i4.A_2.v. Variant 2 looks up the
 * device's local IP address and either flags its absence with the same buzz or hands the stored
 * values to ChatComponents.startGatewayCheck. Each constructor fixes variant, so the casts in a()
 * match what that constructor stored, and a() returns I3.B_2.a on every path.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.blake.GatewayProfile;

// One class serves three actions; the role of each field depends on variant (see constructors).
public final class GatewayCheckAction implements W3.a_2 {
    /**
     * Set to 0, 1 or 2 by whichever constructor is used; a() switches on it, and any value other
     * than 0 or 1 takes the variant 2 path.
     */
    public final int variant;
    public final Context context;
    /**
     * Read as a Boolean in variants 0 and 2, and variant 2 also writes it, but read as a String in
     * variant 1, which passes it to F2.c0_2.g.
     */
    public final v0.U_2 showPinUnlock;
    public final boolean showPinSetup;
    public final v0.U_2 walletErrorScreen;
    public final v0.U_2 walletPendingPassphrase;
    public final v0.U_2 walletPendingRebuild;
    public final v0.U_2 walletImporting;
    public final n4.c_2 uiScope;
    public final v0.U_2 rotatingSecret;
    public final v0.U_2 clearScreenRecords;
    /**
     * These six Object fields change type with variant. In variant 2, authenticator is a
     * BiometricAuthenticator and the rest are Strings. In variants 0 and 1, profile and callback
     * hold the typed objects their constructors take and most of the others are v0.U_2. a() casts
     * each back to what its own constructor stored, so a mismatch would end in ClassCastException.
     */
    public final Object authenticator;
    public final Object accountLabel;
    public final Object walletName;
    public final Object inputValue;
    public final Object profile;
    public final Object callback;

    /**
     * Builds the variant 2 action; profileText and callbackText are stored as plain Strings in
     * profile and callback, and a() passes them to startGatewayCheck in that order.
     */
    public GatewayCheckAction(Context context, BiometricAuthenticator authenticator, String accountLabel, String walletName,
            String inputValue, String profileText, String callbackText, n4.c_2 uiScope, v0.U_2 showPinUnlock,
            v0.U_2 walletErrorScreen, v0.U_2 walletPendingPassphrase, v0.U_2 walletPendingRebuild,
            v0.U_2 walletImporting, v0.U_2 rotatingSecret, v0.U_2 clearScreenRecords, boolean showPinSetup) {
        this.variant = 2;
        this.context = context;
        this.showPinUnlock = showPinUnlock;
        this.showPinSetup = showPinSetup;
        this.walletErrorScreen = walletErrorScreen;
        this.walletPendingPassphrase = walletPendingPassphrase;
        this.walletPendingRebuild = walletPendingRebuild;
        this.walletImporting = walletImporting;
        this.uiScope = uiScope;
        this.rotatingSecret = rotatingSecret;
        this.clearScreenRecords = clearScreenRecords;
        this.authenticator = authenticator;
        this.accountLabel = accountLabel;
        this.walletName = walletName;
        this.inputValue = inputValue;
        this.profile = profileText;
        this.callback = callbackText;
    }

    /**
     * Builds the variant 1 action; inputValue, profile and callback keep their F0.w_2, F2.Q_2 and
     * W3.c_2 types, which a() casts back when it builds MnemonicValidation.
     */
    public GatewayCheckAction(Context context, n4.c_2 uiScope, v0.U_2 showPinUnlock, v0.U_2 walletErrorScreen,
            W3.c_2 callback, v0.U_2 walletPendingPassphrase, F0.w_2 inputValue, F2.Q_2 profile, boolean showPinSetup,
            v0.U_2 walletPendingRebuild, v0.U_2 walletImporting, v0.U_2 rotatingSecret, v0.U_2 clearScreenRecords,
            v0.U_2 authenticator, v0.U_2 accountLabel, v0.U_2 walletName) {
        this.variant = 1;
        this.context = context;
        this.uiScope = uiScope;
        this.showPinUnlock = showPinUnlock;
        this.walletErrorScreen = walletErrorScreen;
        this.callback = callback;
        this.walletPendingPassphrase = walletPendingPassphrase;
        this.inputValue = inputValue;
        this.profile = profile;
        this.showPinSetup = showPinSetup;
        this.walletPendingRebuild = walletPendingRebuild;
        this.walletImporting = walletImporting;
        this.rotatingSecret = rotatingSecret;
        this.clearScreenRecords = clearScreenRecords;
        this.authenticator = authenticator;
        this.accountLabel = accountLabel;
        this.walletName = walletName;
    }

    /**
     * Builds the variant 0 action; each Object field except profile, a GatewayProfile, and
     * callback, a W3.c_2, holds a v0.U_2.
     */
    public GatewayCheckAction(boolean showPinSetup, n4.c_2 uiScope, v0.U_2 showPinUnlock, GatewayProfile profile,
            Context context, W3.c_2 callback, v0.U_2 walletErrorScreen, v0.U_2 walletPendingPassphrase,
            v0.U_2 walletPendingRebuild, v0.U_2 walletImporting, v0.U_2 rotatingSecret, v0.U_2 clearScreenRecords,
            v0.U_2 authenticator, v0.U_2 accountLabel, v0.U_2 walletName, v0.U_2 inputValue) {
        this.variant = 0;
        this.showPinSetup = showPinSetup;
        this.uiScope = uiScope;
        this.showPinUnlock = showPinUnlock;
        this.profile = profile;
        this.context = context;
        this.callback = callback;
        this.walletErrorScreen = walletErrorScreen;
        this.walletPendingPassphrase = walletPendingPassphrase;
        this.walletPendingRebuild = walletPendingRebuild;
        this.walletImporting = walletImporting;
        this.rotatingSecret = rotatingSecret;
        this.clearScreenRecords = clearScreenRecords;
        this.authenticator = authenticator;
        this.accountLabel = accountLabel;
        this.walletName = walletName;
        this.inputValue = inputValue;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                // Variant 0 acts only when showPinSetup is true and the showPinUnlock state holds
                // false; otherwise a() returns with no side effect.
                if (this.showPinSetup) {
                    if (!(Boolean) this.showPinUnlock.getValue()) {
                        i4.A_2.v(this.uiScope, null, null, new RentalQuoteLoader((GatewayProfile) this.profile, this.context,
                                (W3.c_2) this.callback, this.showPinUnlock, this.walletErrorScreen,
                                this.walletPendingPassphrase, this.walletPendingRebuild, this.walletImporting,
                                this.rotatingSecret, this.clearScreenRecords, (v0.U_2) this.authenticator,
                                (v0.U_2) this.accountLabel, (v0.U_2) this.walletName, (v0.U_2) this.inputValue, null), 3);
                    }
                }
                return I3.B_2.a;
            case 1: {
                F2.c0_2 validator = F2.c0_2.a;
                // Variant 1 reads the showPinUnlock state as text, and the boolean from F2.c0_2.g
                // alone picks the error branch or the continue branch.
                boolean valid = F2.c0_2.g((String) this.showPinUnlock.getValue());
                if (!valid) {
                    String string = this.context.getString(2131756403);
                    X3.j_2.e("getString(...)", string);
                    // The error goes into walletErrorScreen as a pair of the message and
                    // Boolean.FALSE; the message is looked up through the Context on each call, so
                    // it follows the current locale.
                    this.walletErrorScreen.setValue(new kotlin.Pair(string, Boolean.FALSE));
                    // Timings in milliseconds pair with amplitudes index by index: a 0 ms start,
                    // then 30 ms at 220, 40 ms off, 30 ms at 220, 40 ms off and 30 ms at 220. That
                    // gives three pulses over 170 ms, and the repeat index -1 plays it once.
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    // The device vibrates only when androidx.compose.material3.CoreUtils.enabled is true, androidx.compose.material3.CoreUtils.vibrator is non-null and the
                    // device reports a vibrator.
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator available = androidx.compose.material3.CoreUtils.vibrator;
                        if (available != null) {
                            Vibrator vibrator = null;
                            if (available.hasVibrator()) {
                                vibrator = available;
                            }
                            if (vibrator != null) {
                                // Any Throwable from createWaveform or vibrate is caught and
                                // passed to a.a_2.q, so a failed buzz never undoes the error state
                                // that was already set above.
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                } else {
                    // The flag is set to true through ChatComponents.setFlag before i4.A_2.v
                    // receives the MnemonicValidation, so the flag change always comes first.
                    ChatComponents.setFlag((W3.c_2) this.callback, this.walletPendingPassphrase, true);
                    // Arguments follow MnemonicValidation's own order, not this class's field
                    // order; showPinUnlock, the text that was just checked, is passed along too.
                    i4.A_2.v(this.uiScope, null, null, new MnemonicValidation((F0.w_2) this.inputValue, this.context,
                            (F2.Q_2) this.profile, this.showPinSetup, this.walletPendingRebuild, this.walletImporting,
                            this.showPinUnlock, this.rotatingSecret, this.clearScreenRecords, (W3.c_2) this.callback,
                            this.walletPendingPassphrase, this.walletErrorScreen, (v0.U_2) this.authenticator,
                            (v0.U_2) this.accountLabel, (v0.U_2) this.walletName, null), 3);
                }
                return I3.B_2.a;
            }
            default: {
                // Variant 2, and any unexpected variant, needs a local IP address; a null result
                // is the only failure case handled here.
                String ipAddress = AppUtils.localIpAddress(this.context);
                if (ipAddress == null) {
                    // showPinUnlock serves as the failure flag here: it is set to true, with the
                    // three-pulse buzz, when there is no address, and set to false just before the
                    // check starts, which clears an earlier failure.
                    this.showPinUnlock.setValue(Boolean.TRUE);
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (androidx.compose.material3.CoreUtils.enabled) {
                        Vibrator available = androidx.compose.material3.CoreUtils.vibrator;
                        if (available != null) {
                            Vibrator vibrator = null;
                            if (available.hasVibrator()) {
                                vibrator = available;
                            }
                            if (vibrator != null) {
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                } else {
                    this.showPinUnlock.setValue(Boolean.FALSE);
                    // Passes the Strings stored by the variant 2 constructor plus the address just
                    // found; the trailing true and false are fixed for this call site.
                    ChatComponents.startGatewayCheck(this.context, this.showPinSetup, this.walletErrorScreen,
                            this.walletPendingPassphrase, this.walletPendingRebuild, this.walletImporting, this.uiScope,
                            this.rotatingSecret, this.clearScreenRecords, (BiometricAuthenticator) this.authenticator,
                            (String) this.accountLabel, (String) this.walletName, (String) this.inputValue,
                            (String) this.profile, (String) this.callback, ipAddress, true, false);
                }
                return I3.B_2.a;
            }
        }
    }
}
