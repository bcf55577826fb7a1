/*
 * Supplies twenty-one Compose content bodies through one three-argument entry point, e. The
 * integer fixed at construction picks the body, and the shared holder $desc feeds it. Most bodies
 * decorate a text field: when $desc holds an empty string they draw a gray hint, then hand drawing
 * to the inner content lambda. Other bodies render list-item captions, settings-section rows, a
 * language choice list and dialogs, building callbacks around $desc. Body 17 draws nothing and
 * writes a new request object into $desc, so the type the holder must carry depends on the chosen
 * body.
 */
package app.actions;

import app.account.Lang;
import app.account.LocaleManager;
import app.dm.ChatViewModel;
import app.dm.NostrUiState;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.FlagSetterLambda;
import com.dalvitor.pyblock.ui.blake.MeshStateAction;
import com.dalvitor.pyblock.ui.blake.PageDialogs;
import com.dalvitor.pyblock.ui.blake.SemanticsLambda;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

import java.util.ArrayList;

/* Composable content lambdas of the settings screens; the switching field selects which one runs. */
public final class SettingsLambda implements W3.f_2 {
    /**
     * Fixed at construction, and e switches on it. Values 0 to 19 each select their own case. Any
     * other value, negative ones included, falls into the default branch.
     */
    public final int $switching_field;
    /**
     * Every branch uses this holder, and its value type must match what the branch casts it to.
     * The text-field hint cases and case 8 need a String, case 2 a NostrUiState and case 3 a
     * Boolean, or the cast fails on the first pass. Cases 5, 9, 10 and 11 only hand it to
     * callbacks, and case 17 overwrites it with an I3.q_2.
     */
    public final v0.U_2 $desc;

    /**
     * Performs no checks, so a holder whose content does not suit switchingField only fails once e
     * runs the matching branch.
     */
    public SettingsLambda(int switchingField, v0.U_2 state) {
        $switching_field = switchingField;
        $desc = state;
    }

    /* Boxed text field decoration showing a hint while the value is empty. */
    private final Object renderHintBox(Object first, Object second, Object third) {
        // Reached only from case 19 of e, with the same three untyped arguments, so the same casts
        // apply.
        W3.e inner = (W3.e) first;
        v0.o_2 composer = (v0.o_2) second;
        int changed = (Integer) third;
        X3.j_2.f("inner", inner);
        // Uses the same bit logic as the inline cases, folded into one expression. When the caller
        // left bits 1 and 2 clear, composer.h(inner) adds 4 if it returns true and 2 otherwise.
        // Example: changed = 16 with h false gives dirty = 18, which then meets the skip test
        // below.
        int dirty = (changed & 6) == 0 ? changed | (composer.h(inner) ? 4 : 2) : changed;
        // Mask 0x13 keeps bits 0, 1 and 4, so only bit 1 and bit 4 set with bit 0 clear gives 18.
        // A dirty of 20 (4 plus 16) misses the test, and the body runs even if composer.C() would
        // return true.
        if ((dirty & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            // The steps from here to the v0.d_2.X call with g1.j_2.d open a box block that holds
            // both the hint and the inner field. Cases 7, 13 and 14 repeat the same block, with a
            // bordered modifier chain in place of the bare H0.l_2.a used here.
            H0.l_2 modifierCompanion = H0.l_2.a;
            e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
            int compositeKeyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 modifier = H0.a_2.d(modifierCompanion, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setter = g1.j_2.g;
            // A.n_2.u runs when composer.O is true, or when X3.j_2.a finds that composer.L()
            // differs from compositeKeyHash. Otherwise the stored hash is left alone.
            if (composer.O || !X3.j_2.a(composer.L(), compositeKeyHash)) {
                A.n_2.u(compositeKeyHash, composer, compositeKeyHash, setter);
            }
            v0.d_2.X(g1.j_2.d, modifier, composer);
            // The hint shows only for a zero-length string, so a single space already suppresses
            // it. Each branch calls composer.W with its own integer, and the composer.p(false)
            // after the if/else follows either path.
            if (((String) $desc.getValue()).length() == 0) {
                composer.W(1806720116);
                String text = app.util4.L_2.u(2131757396, composer);
                float fontScale = BlakeTheme.fontScale;
                // Uses 11-point text. The other hint bodies use sizes from 10 to 15.
                p1.H_2 style = BlakeTheme.textStyle(11.0F, u1.z_2.C);
                BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530);
            } else {
                composer.W(1806806606);
            }
            composer.p(false);
            // dirty & 0xe forwards bits 1 to 3, the part of the flags that described inner. For
            // dirty = 18 that is 2.
            inner.f(composer, dirty & 0xe);
            // This trailing composer.p(true) appears only in the bodies that run the composer.a0()
            // block above. The plain hint cases skip both, so the two go together when a body is
            // changed.
            composer.p(true);
        }
        return I3.B_2.a;
    }

    @Override
    public final Object e(Object first, Object second, Object third) {
        // Each case casts the untyped arguments to what its body expects. Wrong argument shapes
        // for the selected field throw ClassCastException before anything is drawn, and a null
        // third argument fails on unboxing. Every branch returns I3.B_2.a.
        switch (this.$switching_field) {
            case 0:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    // Bits 1 and 2 of changed describe inner. If the caller left them at zero,
                    // composer.h(inner) chooses between adding 4 and adding 2. Example: changed =
                    // 16 with h false becomes 18.
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    // Mask 0x13 keeps bits 0, 1 and 4, and 18 means bits 1 and 4 set with bit 0
                    // clear. Only then, and only if composer.C() is true, does composer.Q()
                    // replace the whole body, so neither the hint nor the inner content runs.
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Reads $desc as a String. An empty value draws the gray 14-point hint,
                        // and anything else draws no hint. In this non-skipped path inner.f runs
                        // afterwards either way, so the field content is always drawn.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(215490686);
                            String text = app.util4.L_2.u(2131756775, composer);
                            float fontScale = BlakeTheme.fontScale;
                            p1.H_2 style = BlakeTheme.textStyle(14.0F, u1.z_2.C);
                            BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(215577176);
                        }
                        composer.p(false);
                        // Forwards only the inner bits, e.g. 18 & 14 = 2.
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 1:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Same shape as case 0, with a different hint resource and a 12-point
                        // style. Only the integers passed to composer.W, the resource id and the
                        // size change.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(1863795578);
                            String text = app.util4.L_2.u(2131756691, composer);
                            float fontScale = BlakeTheme.fontScale;
                            p1.H_2 style = BlakeTheme.textStyle(12.0F, u1.z_2.C);
                            BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(1863884951);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 2:
                {
                    c0.c_2 scope = (c0.c_2) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("$this$item", scope);
                    // Item bodies take a c0.c_2 scope instead of inner, so no composer.h check
                    // runs and the mask is 0x11. Bit 4 set with bit 0 clear gives 16, and
                    // composer.C() then decides whether to skip.
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        int groupKey;
                        int resId;
                        // The archiveLoading flag of the NostrUiState chooses the resource id and
                        // the group key together. Y4.a_2.s receives both, so a new state needs its
                        // own pair.
                        if (((NostrUiState) $desc.getValue()).archiveLoading) {
                            groupKey = -809689956;
                            resId = 2131755428;
                        } else {
                            groupKey = -809688357;
                            resId = 2131758150;
                        }
                        String text = Y4.a_2.s(composer, groupKey, resId, composer, false);
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                        long colorGray = BlakeTheme.colorGray;
                        // Draws a full-width caption. The default mask 65016 differs from 65530 in
                        // exactly bits 1 and 9. Those are the positions of the modifier and the
                        // A1.g_2(3) argument, which this call fills and the hint calls leave null.
                        // The first flag is 48 rather than 0.
                        BlakeText.Text(text, androidx.compose.foundation.layout.a_2.k(SizeKt.fillMaxWidth(H0.l_2.a,
                                1.0F), 0.0F, 40, 0.0F, 0.0F, 13), colorGray, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L,
                                0, false, 0, 0, null, style, composer, 48, 0, 65016);
                    }
                    return I3.B_2.a;
                }
            case 3:
                {
                    c0.c_2 scope = (c0.c_2) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("$this$item", scope);
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        int groupKey;
                        int resId;
                        // Casts the held value straight to Boolean, so a null value throws when
                        // unboxed. True and false each select their own resource id and group key,
                        // as in case 2.
                        if ((Boolean) $desc.getValue()) {
                            groupKey = -179583703;
                            resId = 2131755539;
                        } else {
                            groupKey = -179581396;
                            resId = 2131755511;
                        }
                        String text = Y4.a_2.s(composer, groupKey, resId, composer, false);
                        float fontScale = BlakeTheme.fontScale;
                        p1.H_2 style = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                        long colorGray = BlakeTheme.colorGray;
                        // Same full-width caption call as case 2, with the same 48 and 65016
                        // flags, since the same two argument positions are filled.
                        BlakeText.Text(text, androidx.compose.foundation.layout.a_2.k(SizeKt.fillMaxWidth(H0.l_2.a,
                                1.0F), 0.0F, 40, 0.0F, 0.0F, 13), colorGray, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L,
                                0, false, 0, 0, null, style, composer, 48, 0, 65016);
                    }
                    return I3.B_2.a;
                }
            case 4:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Hint body like case 0, with its own resource and a 13-point style.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(-1981651781);
                            String text = app.util4.L_2.u(2131755310, composer);
                            float fontScale = BlakeTheme.fontScale;
                            p1.H_2 style = BlakeTheme.textStyle(13.0F, u1.z_2.C);
                            BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(-1981562408);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 5:
                {
                    c0.c_2 scope = (c0.c_2) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("$this$item", scope);
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        // A new MeshStateAction(5, $desc) is built only when composer.L() returns
                        // v0.l_2.a, and it is then handed to composer.g0. On other passes,
                        // whatever composer.L() returned is cast to W3.a_2 and passed to
                        // showCounterRow.
                        Object remembered = composer.L();
                        if (remembered == v0.l_2.a) {
                            remembered = new MeshStateAction(5, $desc);
                            composer.g0(remembered);
                        }
                        PageDialogs.showCounterRow((W3.a_2) remembered, composer, 6);
                    }
                    return I3.B_2.a;
                }
            case 6:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Draws the hint with BlakeTextKt.text rather than BlakeText.Text. The
                        // default branch repeats this body with the same resource and 10-point
                        // style, but with different composer.W integers.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(-743597796);
                            String text = app.util4.L_2.u(2131755555, composer);
                            float fontScale = BlakeTheme.fontScale;
                            BlakeTextKt.text(text, BlakeTheme.textStyle(10.0F, u1.z_2.C),
                                    BlakeTheme.colorGray, null, 0L, null, 0.0F, composer, 0, 120);
                        } else {
                            composer.W(-1576601016);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 7:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Builds the bordered box: full width, then I4.d_2.l with width 1, the
                        // faint amber color and BlakeBoxShape, then a_2.g with 10. Cases 13 and 14
                        // reuse this exact chain.
                        H0.o_2 boxModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(SizeKt.fillMaxWidth(H0.l_2.a,
                                1.0F), 1, BlakeTheme.colorAmberFaint, BlakeBoxShape.instance),
                                10);
                        e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
                        int compositeKeyHash = composer.P;
                        v0.f0_2 localMap = composer.m();
                        H0.o_2 modifier = H0.a_2.d(boxModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, measurePolicy, composer);
                        v0.d_2.X(g1.j_2.e, localMap, composer);
                        g1.h_2 setter = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKeyHash)) {
                            A.n_2.u(compositeKeyHash, composer, compositeKeyHash, setter);
                        }
                        v0.d_2.X(g1.j_2.d, modifier, composer);
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(-1764677772);
                            String text = app.util4.L_2.u(2131755480, composer);
                            p1.H_2 style = BlakeTheme.textStyle(13.0F, u1.z_2.C);
                            BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(-1764586477);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                        // Pairs with the composer.a0() call opened earlier in this case, as in
                        // renderHintBox.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 8:
                {
                    b0.y_2 section = (b0.y_2) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("$this$SetSection", section);
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        // Draws a titled header row first, then the language choice list below it.
                        BlakeTextKt.SettingsRow(app.util4.L_2.u(2131758362, composer), null, null, 0L, null, null, null, 0, null, composer, 196656, 476);
                        Iterable languages = LocaleManager.languages;
                        // Each Lang becomes an I3.k_2 of code and name, in the order
                        // LocaleManager.languages iterates. An empty language list yields an empty
                        // options list, and SettingChoice is still called.
                        ArrayList options = new ArrayList<>(J3.n_2.f0(languages, 10));
                        for (Lang lang : (Iterable<Lang>) languages) {
                            String code = lang.code;
                            options.add(new I3.k_2(code, lang.name));
                        }
                        // $desc holds the selected code, passed as the chosen value. SettingChoice
                        // receives a SemanticsLambda(0) that does not capture $desc, so this
                        // branch only reads the holder.
                        String value = (String) $desc.getValue();
                        Object remembered = composer.L();
                        if (remembered == v0.l_2.a) {
                            remembered = new SemanticsLambda(0);
                            composer.g0(remembered);
                        }
                        BlakeTextKt.SettingChoice(options, value, (W3.c_2) remembered, composer, 384);
                    }
                    return I3.B_2.a;
                }
            case 9:
                {
                    b0.y_2 section = (b0.y_2) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("$this$SetSection", section);
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        String title = app.util4.L_2.u(2131758343, composer);
                        String subtitle = app.util4.L_2.u(2131755873, composer);
                        D0.e icon = BlakeText.settingsIcon;
                        // The row's handler is FlagSetterLambda(25, $desc), built only when
                        // composer.L() returns v0.l_2.a and then passed to composer.g0.
                        Object remembered = composer.L();
                        if (remembered == v0.l_2.a) {
                            remembered = new FlagSetterLambda(25, $desc);
                            composer.g0(remembered);
                        }
                        BlakeTextKt.SettingsRow(title, subtitle, icon, 0L, (W3.a_2) remembered, null, null, 0, BlakeText.settingsTrailing, composer, 100688256, 232);
                    }
                    return I3.B_2.a;
                }
            case 10:
                {
                    b0.y_2 section = (b0.y_2) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("$this$SetSection", section);
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        // The view-model lookup sits between composer.X(1729797275) and the
                        // composer.p(false) after it. Code added for the lookup belongs inside
                        // that pair.
                        composer.X(1729797275);
                        ViewModelStoreOwner owner = g2.b_2.a(composer);
                        // A null owner ends the call with IllegalStateException, so this branch
                        // needs a composition that provides a ViewModelStoreOwner.
                        if (owner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        // Owners implementing HasDefaultViewModelProviderFactory supply their own
                        // creation extras, and any other owner falls back to f2.a_2.b.
                        androidx.lifecycle.viewmodel.CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                                ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                                : f2.a_2.b;
                        // The ChatViewModel cast a few lines down relies on e0 returning an
                        // instance of the class passed here.
                        ViewModel viewModel = Z3.a_2.e0(X3.w_2.a(ChatViewModel.class), owner, extras, composer);
                        composer.p(false);
                        ChatViewModel session = (ChatViewModel) viewModel;
                        // SessionDialog gets the ChatViewModel and a FlagSetterLambda(22, $desc)
                        // callback, built only when composer.L() returns v0.l_2.a.
                        Object remembered = composer.L();
                        if (remembered == v0.l_2.a) {
                            remembered = new FlagSetterLambda(22, $desc);
                            composer.g0(remembered);
                        }
                        SettingsDialogs.SessionDialog(session, (W3.a_2) remembered, composer, 48);
                    }
                    return I3.B_2.a;
                }
            case 11:
                {
                    b0.y_2 section = (b0.y_2) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("$this$SetSection", section);
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        // FlagSetterLambda(23, $desc) goes to SimpleDialog. Cases 9, 10 and 11
                        // each give FlagSetterLambda a different first argument with the same
                        // holder.
                        Object remembered = composer.L();
                        if (remembered == v0.l_2.a) {
                            remembered = new FlagSetterLambda(23, $desc);
                            composer.g0(remembered);
                        }
                        SettingsDialogs.SimpleDialog((W3.a_2) remembered, composer, 6);
                    }
                    return I3.B_2.a;
                }
            case 12:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // The hint is the fixed literal "PyB" at 15 points with u1.z_2.G instead
                        // of u1.z_2.C, and it passes 6 rather than 0 as the first flag. The other
                        // literal-text cases, 15 and 16, also pass 6, while every resource-based
                        // hint passes 0.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(-730555260);
                            float fontScale = BlakeTheme.fontScale;
                            BlakeTextKt.text("PyB", BlakeTheme.textStyle(15.0F, u1.z_2.G),
                                    BlakeTheme.colorGray, null, 0L, null, 0.0F, composer, 6, 120);
                        } else {
                            composer.W(-1172296815);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 13:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Same bordered box as case 7, with a 12-point hint from its own resource.
                        H0.o_2 boxModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(SizeKt.fillMaxWidth(H0.l_2.a,
                                1.0F), 1, BlakeTheme.colorAmberFaint, BlakeBoxShape.instance),
                                10);
                        e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
                        int compositeKeyHash = composer.P;
                        v0.f0_2 localMap = composer.m();
                        H0.o_2 modifier = H0.a_2.d(boxModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, measurePolicy, composer);
                        v0.d_2.X(g1.j_2.e, localMap, composer);
                        g1.h_2 setter = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKeyHash)) {
                            A.n_2.u(compositeKeyHash, composer, compositeKeyHash, setter);
                        }
                        v0.d_2.X(g1.j_2.d, modifier, composer);
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(1559569596);
                            String text = app.util4.L_2.u(2131755482, composer);
                            p1.H_2 style = BlakeTheme.textStyle(12.0F, u1.z_2.C);
                            BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(1559682033);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                        // Pairs with this case's composer.a0() call, as in case 7.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 14:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Same bordered box as cases 7 and 13, with another resource at 12 points.
                        H0.o_2 boxModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(SizeKt.fillMaxWidth(H0.l_2.a,
                                1.0F), 1, BlakeTheme.colorAmberFaint, BlakeBoxShape.instance),
                                10);
                        e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.b, false);
                        int compositeKeyHash = composer.P;
                        v0.f0_2 localMap = composer.m();
                        H0.o_2 modifier = H0.a_2.d(boxModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, measurePolicy, composer);
                        v0.d_2.X(g1.j_2.e, localMap, composer);
                        g1.h_2 setter = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), compositeKeyHash)) {
                            A.n_2.u(compositeKeyHash, composer, compositeKeyHash, setter);
                        }
                        v0.d_2.X(g1.j_2.d, modifier, composer);
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(1142339313);
                            String text = app.util4.L_2.u(2131755481, composer);
                            p1.H_2 style = BlakeTheme.textStyle(12.0F, u1.z_2.C);
                            BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(1142447906);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                        // Pairs with this case's composer.a0() call.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 15:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // The hint is the fixed literal "nsec1…" ending in U+2026, drawn at 12
                        // points with no resource lookup.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(677147242);
                            float fontScale = BlakeTheme.fontScale;
                            p1.H_2 style = BlakeTheme.textStyle(12.0F, u1.z_2.C);
                            BlakeText.Text("nsec1\u2026", null, BlakeTheme.colorGray, 0L, null, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530);
                        } else {
                            composer.W(677204902);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 16:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // The hint is the fixed literal "0" at 13 points, again without a resource
                        // lookup.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(-969115992);
                            float fontScale = BlakeTheme.fontScale;
                            p1.H_2 style = BlakeTheme.textStyle(13.0F, u1.z_2.C);
                            BlakeText.Text("0", null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530);
                        } else {
                            composer.W(-969063137);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 17:
                {
                    // This branch draws nothing and never touches a composer. The arguments are a
                    // title, a message and a callback, wrapped together in one I3.q_2 and written
                    // into $desc, replacing whatever the holder held.
                    String title = (String) first;
                    String message = (String) second;
                    W3.a_2 callback = (W3.a_2) third;
                    // Only the title and callback go through X3.j_2.f, and the message is passed
                    // on unchecked.
                    X3.j_2.f("t", title);
                    X3.j_2.f("cb", callback);
                    I3.q_2 request = new I3.q_2(title, message, callback);
                    $desc.setValue(request);
                    return I3.B_2.a;
                }
            case 18:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Hint body like case 0, with another resource at 14 points.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(2003723555);
                            String text = app.util4.L_2.u(2131757642, composer);
                            float fontScale = BlakeTheme.fontScale;
                            p1.H_2 style = BlakeTheme.textStyle(14.0F, u1.z_2.C);
                            BlakeText.Text(text, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                        } else {
                            composer.W(2003814850);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
            case 19:
                // Case 19's body lives in renderHintBox. It matches cases 7, 13 and 14, except
                // that its box uses the bare H0.l_2.a modifier and an 11-point hint.
                return renderHintBox(first, second, third);
            // Reached by every switching value outside 0 to 19.
            default:
                {
                    W3.e inner = (W3.e) first;
                    v0.o_2 composer = (v0.o_2) second;
                    int changed = (Integer) third;
                    X3.j_2.f("inner", inner);
                    if ((6 & changed) == 0) {
                        changed |= composer.h(inner) ? 4 : 2;
                    }
                    if ((changed & 0x13) == 18 && composer.C()) {
                        composer.Q();
                    } else {
                        // Same resource and 10-point BlakeTextKt.text hint as case 6. Only the
                        // integers given to composer.W differ.
                        if (((String) $desc.getValue()).length() == 0) {
                            composer.W(-1046315840);
                            String text = app.util4.L_2.u(2131755555, composer);
                            float fontScale = BlakeTheme.fontScale;
                            BlakeTextKt.text(text, BlakeTheme.textStyle(10.0F, u1.z_2.C),
                                    BlakeTheme.colorGray, null, 0L, null, 0.0F, composer, 0, 120);
                        } else {
                            composer.W(1924041508);
                        }
                        composer.p(false);
                        inner.f(composer, changed & 0xe);
                    }
                    return I3.B_2.a;
                }
        }
    }
}
