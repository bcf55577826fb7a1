/*
 * Serves four gateway-related callbacks from one class, chosen by kind. Kind 0 draws
 * WebPages.WebContent for the address, with a remembered ValueSetter bound to state. Kind 1 takes
 * two strings, may give a short buzz, then stores both strings with the address as a Triple in
 * state. Kind 2 shows either the pyb_gateway_self string or the address, picked and colored by the
 * Boolean in state. Any other kind shows LanguageSettings' display name for the String in state,
 * or a download-progress message. The value type in state therefore depends on kind, and each kind
 * casts it to match.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.R;

import app.actions.ValueSetter;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.media2.LanguageSettings;

public final class GatewayItemLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0, 1, 2, or any other value for the default branch.
     */
    public final int kind;
    /**
     * For kind 2 a null address draws nothing; the default kind formats it into the progress
     * message.
     */
    public final String address;
    /**
     * Holds a Boolean for kind 2 and a nullable String for the default kind, and receives a Triple
     * for kind 1. A value of the wrong type fails its cast in invoke.
     */
    public final v0.U_2 state;

    public GatewayItemLambda(String str, v0.U_2 mutableState, int i) {
        this.kind = i;
        this.address = str;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Vibrator vibrator = null;
        String formattedString = null;
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    H0.o_2 webModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.m(H0.l_2.a, 220), 165);
                    v0.U_2 mutableState = this.state;
                    // The check also passes when composer.L() returns v0.l_2.a, so the first pass
                    // builds the setter even though state has not changed.
                    boolean changed = composer.f(mutableState);
                    Object remembered = composer.L();
                    // Remembered callback, recreated when the state changes
                    if (changed || remembered == v0.l_2.a) {
                        remembered = new ValueSetter(17, mutableState);
                        composer.g0(remembered);
                    }
                    Function1 onValue = (Function1) remembered;
                    WebPages.WebContent(this.address, webModifier, null, onValue, composer, 48, 4);
                }
                return Unit.INSTANCE;
            case 1:
                // Two strings arrive in place of a composer and flags; any other type fails the
                // cast before anything is stored.
                String str = (String) obj;
                String str2 = (String) obj2;
                // Short one-shot vibration before the selection is stored
                if (androidx.compose.material3.CoreUtils.enabled) {
                    // The buzz is optional. It needs androidx.compose.material3.CoreUtils.enabled to be true, a non-null vibrator and
                    // hasVibrator(). If any of these is missing, only the buzz is skipped.
                    Vibrator deviceVibrator = androidx.compose.material3.CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        if (deviceVibrator.hasVibrator()) {
                            vibrator = deviceVibrator;
                        }
                        if (vibrator != null) {
                            try {
                                // The one-shot lasts 14 milliseconds; the amplitude argument is
                                // I4.d_2.y applied to 90, 1 and 255.
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                // Replaces state's value with (first string, second string, address) on every
                // call, with or without a buzz.
                this.state.setValue(new Triple(str, str2, this.address));
                return Unit.INSTANCE;
            case 2:
                v0.o_2 composer2 = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    String str3 = this.address;
                    // A null address takes a branch with only the W and p(false) calls, so no text
                    // is drawn.
                    if (str3 != null) {
                        composer2.W(272098295);
                        v0.O0_2 state = this.state;
                        // True shows the pyb_gateway_self string in colorBlue; false shows the raw
                        // address in colorAmber.
                        if (((Boolean) state.getValue()).booleanValue()) {
                            formattedString = Y4.a_2.s(composer2, -1376695557, R.string.pyb_gateway_self, composer2, false);
                        } else {
                            composer2.W(-1376694215);
                            composer2.p(false);
                            formattedString = str3;
                        }
                        float f = BlakeTheme.fontScale;
                        BlakeWidgets.StyledText(formattedString, null, ((Boolean) state.getValue()).booleanValue() ? BlakeTheme.colorBlue : BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, BlakeTheme.createTextStyle(11.0f, u1.z_2.G), composer2, 0, 3072, 57338);
                        composer2.p(false);
                    } else {
                        composer2.W(272272236);
                        composer2.p(false);
                    }
                }
                return Unit.INSTANCE;
            default:
                v0.o_2 composer3 = (v0.o_2) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.Q();
                } else {
                    // Reads a nullable String from state; when it is not null,
                    // LanguageSettings.displayName supplies the text.
                    String str4 = (String) this.state.getValue();
                    if (str4 != null) {
                        LanguageSettings languageSettings = LanguageSettings.INSTANCE;
                        formattedString = LanguageSettings.displayName(str4);
                    }
                    // When state held null or displayName returned null, pyb_download_progress is
                    // formatted with the address as its only argument. Either way, p(false) runs
                    // once after the chosen W call.
                    if (formattedString == null) {
                        composer3.W(1869049140);
                        formattedString = app.util4.L_2.v(R.string.pyb_download_progress, new Object[]{this.address}, composer3);
                    } else {
                        composer3.W(1869046505);
                    }
                    composer3.p(false);
                    BlakeTextKt.StatusText(formattedString, 0L, composer3, 0, 2);
                }
                return Unit.INSTANCE;
        }
    }
}
