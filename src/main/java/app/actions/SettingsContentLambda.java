/*
 * Supplies the content of several settings and sync screens from one callback class, where mode
 * selects the branch and state is the single shared value each branch reads or writes. Mode 0
 * builds a box with a camera permission dialog, and mode 2 builds a bordered column with a title
 * and two sync buttons. Mode 1 turns a pair of Longs into a percentage stored in state. Modes 3, 4
 * and any other mode draw one status text from a list size, a positive number or a nullable
 * string. Every composable branch can end early through composer.Q() when its flag test and C()
 * allow it, and every branch returns I3.B_2.a.
 */
package app.actions;


import app.nodes.HashMix;
import app.camera.CameraScreens;
import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeCache;
import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponents;
import com.dalvitor.pyblock.ui.blake.MeshStateAction;

import java.util.List;
import java.util.Set;

public final class SettingsContentLambda implements W3.e {
    public final int mode;
    /**
     * Its content type depends on mode: mode 1 writes an Integer, mode 3 reads a List, mode 4 a
     * Number and the default branch a String, while modes 0 and 2 only hand it to the actions they
     * create.
     */
    public final v0.U_2 state;

    public SettingsContentLambda(int mode, v0.U_2 state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public Object f(Object first, Object second) {
        switch (mode) {
            case 0:
                v0.o_2 composer = (v0.o_2) first;
                // Drawing is skipped only when the low two flag bits equal 2 and composer.C() is
                // true; the same test guards modes 2 to 4 and the default branch.
                if ((((Integer) second).intValue() & 3) != 2 || !composer.C()) {
                    H0.o_2 b = androidx.compose.foundation.layout.c_2.c;
                    boolean z = false;
                    // A box using the c_2.c modifier hosts the dialog; the p(true) after the
                    // dialog closes this node.
                    e1.E_2 boxDefaultMeasurePolicy = b0.o_2.e(H0.b_2.b, false);
                    int hashCode = composer.P;
                    v0.f0_2 parentContext = composer.m();
                    H0.o_2 modifierMaterializeModifier = H0.a_2.d(b, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 factory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, boxDefaultMeasurePolicy, composer);
                    v0.d_2.X(g1.j_2.e, parentContext, composer);
                    g1.h_2 setCompoundKey = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hashCode))) {
                        HashMix.updateCompositionKey(hashCode, composer, hashCode, setCompoundKey);
                    }
                    v0.d_2.X(g1.j_2.d, modifierMaterializeModifier, composer);
                    String strA = app.util4.L_2.u(R.string.btn_desktop_files, composer);
                    Object objRememberedValue = composer.L();
                    boolean z2 = true;
                    // Both callbacks are built once, when L returns the empty marker v0.l_2.a, and
                    // stored with g0, so later passes read back the same ValueSetter and
                    // StateSetterTask bound to state.
                    if (objRememberedValue == v0.l_2.a) {
                        objRememberedValue = new ValueSetter(0, this.state);
                        composer.g0(objRememberedValue);
                    }
                    W3.c_2 function1 = (W3.c_2) objRememberedValue;
                    Object objRememberedValue2 = composer.L();
                    if (objRememberedValue2 == v0.l_2.a) {
                        objRememberedValue2 = new StateSetterTask(1, this.state);
                        composer.g0(objRememberedValue2);
                    }
                    // The dialog receives the btn_desktop_files label, false as its flag, the
                    // remembered setter and task, and 3456 as its flag word.
                    CameraScreens.CameraPermissionDialog(strA, z, function1, (W3.a_2) objRememberedValue2, composer, 3456);
                    composer.p(z2);
                } else {
                    composer.Q();
                }
                return I3.B_2.a;
            case 1:
                // The product is taken in long before the cast to int, and the division truncates,
                // so 50 of 200 gives 25 and 1 of 3 gives 33; nothing caps the result, so 300 of
                // 200 stores 150.
                long jLongValue = (Long) first;
                long jLongValue2 = (Long) second;
                // Static read kept so BlakeCache is initialised before the state update.
                Set entries = BlakeCache.entries;
                // Progress as a percentage; 0 while the total is not positive.
                this.state.setValue(jLongValue2 > 0 ? Integer.valueOf((int) ((jLongValue * 100) / jLongValue2)) : 0);
                return I3.B_2.a;
            case 2:
                v0.o_2 composer2 = (v0.o_2) first;
                if ((((Integer) second).intValue() & 3) != 2 || !composer2.C()) {
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    // Mode 2 sizes the column with c_2.c at 1.0, paints it with colorBlack and a
                    // 1-wide colorAmberFaint edge in BlakeBoxShape, pads it by 20 and spaces its
                    // children 14 apart.
                    H0.o_2 modifierC = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f);
                    float fontScale = BlakeTheme.fontScale;
                    long j = BlakeTheme.colorBlack;
                    BlakeBoxShape blakeBoxShape = BlakeBoxShape.instance;
                    H0.o_2 modifierG = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(modifierC, j, blakeBoxShape), 1, BlakeTheme.colorAmberFaint, blakeBoxShape), 20);
                    b0.x columnMeasurePolicy = b0.v_2.a(b0.j_2.g(14), H0.b_2.L, composer2, 6);
                    int hashCode2 = composer2.P;
                    v0.f0_2 parentContext2 = composer2.m();
                    H0.o_2 modifierMaterializeModifier2 = H0.a_2.d(modifierG, composer2);
                    g1.k_2.i0.getClass();
                    g1.i_2 factory2 = g1.j_2.b;
                    composer2.a0();
                    if (composer2.O) {
                        composer2.l(factory2);
                    } else {
                        composer2.j0();
                    }
                    v0.d_2.X(g1.j_2.f, columnMeasurePolicy, composer2);
                    v0.d_2.X(g1.j_2.e, parentContext2, composer2);
                    g1.h_2 setCompoundKey2 = g1.j_2.g;
                    if (composer2.O || !X3.j_2.a(composer2.L(), Integer.valueOf(hashCode2))) {
                        HashMix.updateCompositionKey(hashCode2, composer2, hashCode2, setCompoundKey2);
                    }
                    v0.d_2.X(g1.j_2.d, modifierMaterializeModifier2, composer2);
                    String strTitle = app.util4.L_2.u(R.string.info_codes_notice_title, composer2);
                    p1.H_2 textStyleCreateTextStyle = BlakeTheme.createTextStyle(10.0f, u1.z_2.G);
                    BlakeText.drawText(strTitle, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleCreateTextStyle, composer2, 0, 0, 65530);
                    // The inner row spaces the buttons 10 apart; it is closed by the first of the
                    // two p(true) calls at the end, and the column by the second.
                    b0.n0 rowMeasurePolicy = b0.m0.b(b0.j_2.g(10), H0.b_2.H, composer2, 6);
                    int hashCode3 = composer2.P;
                    v0.f0_2 parentContext3 = composer2.m();
                    H0.o_2 modifierMaterializeModifier3 = H0.a_2.d(modifierCompanion, composer2);
                    composer2.a0();
                    if (composer2.O) {
                        composer2.l(factory2);
                    } else {
                        composer2.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowMeasurePolicy, composer2);
                    v0.d_2.X(g1.j_2.e, parentContext3, composer2);
                    if (composer2.O || !X3.j_2.a(composer2.L(), Integer.valueOf(hashCode3))) {
                        HashMix.updateCompositionKey(hashCode3, composer2, hashCode3, setCompoundKey2);
                    }
                    v0.d_2.X(g1.j_2.d, modifierMaterializeModifier3, composer2);
                    String strA2 = app.util4.L_2.u(R.string.btn_group_sync_nfb, composer2);
                    long j2 = BlakeTheme.colorOrange;
                    H0.o_2 modifierA = b0.o0.a(modifierCompanion, 1.0f);
                    // Each button's MeshStateAction is remembered the same way as in mode 0; codes
                    // 14 and 15 go with the same state, so the two buttons differ only in that
                    // code, their label, colour and flag arguments.
                    Object objRememberedValue3 = composer2.L();
                    v0.O_2 emptyComposerValue = v0.l_2.a;
                    v0.U_2 mutableState = this.state;
                    if (objRememberedValue3 == emptyComposerValue) {
                        objRememberedValue3 = new MeshStateAction(14, mutableState);
                        composer2.g0(objRememberedValue3);
                    }
                    com.dalvitor.pyblock.ui.blake.BlakeTextKt.ActionButton(24576, 8, j2, modifierA, (W3.a_2) objRememberedValue3, strA2, composer2, false);
                    String strA3 = app.util4.L_2.u(R.string.btn_group_sync_fbn, composer2);
                    long j3 = BlakeTheme.colorLightGray;
                    H0.o_2 modifierA2 = b0.o0.a(modifierCompanion, 1.0f);
                    Object objRememberedValue4 = composer2.L();
                    if (objRememberedValue4 == emptyComposerValue) {
                        objRememberedValue4 = new MeshStateAction(15, mutableState);
                        composer2.g0(objRememberedValue4);
                    }
                    com.dalvitor.pyblock.ui.blake.BlakeTextKt.ActionButton(27648, 0, j3, modifierA2, (W3.a_2) objRememberedValue4, strA3, composer2, true);
                    composer2.p(true);
                    composer2.p(true);
                } else {
                    composer2.Q();
                }
                return I3.B_2.a;
            case 3:
                v0.o_2 composer3 = (v0.o_2) first;
                if ((((Integer) second).intValue() & 3) != 2 || !composer3.C()) {
                    // Mode 3 shows the list's size as text, so an empty list shows 0.
                    com.dalvitor.pyblock.ui.blake.BlakeTextKt.StatusText(String.valueOf(((List) this.state.getValue()).size()), 0L, composer3, 0, 2);
                } else {
                    composer3.Q();
                }
                return I3.B_2.a;
            case 4:
                v0.o_2 composer4 = (v0.o_2) first;
                if ((((Integer) second).intValue() & 3) != 2 || !composer4.C()) {
                    // A value above zero shows the connected label in light gray; zero or a
                    // negative value opens an empty keyed group, and both paths end with the same
                    // p(false).
                    if (((Number) this.state.getValue()).longValue() > 0) {
                        composer4.W(-1477430882);
                        String strA4 = app.util4.L_2.u(R.string.settings_auth_connected, composer4);
                        com.dalvitor.pyblock.ui.blake.BlakeTextKt.StatusText(strA4, BlakeTheme.colorLightGray, composer4, 0, 0);
                    } else {
                        composer4.W(1444342498);
                    }
                    composer4.p(false);
                } else {
                    composer4.Q();
                }
                return I3.B_2.a;
            default:
                v0.o_2 composer5 = (v0.o_2) first;
                if ((((Integer) second).intValue() & 3) != 2 || !composer5.C()) {
                    v0.O0_2 currentState = this.state;
                    // A null string shows an em dash in gray; any non-null string is shown as is
                    // in amber.
                    String str = (String) currentState.getValue();
                    com.dalvitor.pyblock.ui.blake.BlakeTextKt.StatusText(str == null ? "\u2014" : str,
                            (String) currentState.getValue() != null ? BlakeTheme.colorAmber : BlakeTheme.colorGray,
                            composer5, 0, 0);
                } else {
                    composer5.Q();
                }
                return I3.B_2.a;
        }
    }
}
