package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.LocaleManager;
import app.actions.ComposeCallWrapper;
import app.actions.ActionRunner;
import app.actions.IxdeRexPanels;
import app.actions.PoolRestartAction;
import app.actions.SettingsLambda;
import app.actions.UiActionLambda;
import app.address.AddressUtil;
import app.canary.TxBroadcastGate;
import androidx.compose.material3.CoreUtils;
import app.vault.WalletStore;

import com.dalvitor.pyblock.data.wallet.VanityWallet;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Composables for pool penalty notices, miner address selection and block ETA stats. */
public abstract class PenaltyComposables {
    /**
     * Draws the block's penalty row and an optional maturity headline, followed by the maturity
     * detail below it.
     */
    public static final void renderBlockPenalty(PoolFeed.BlockPenalty blockPenalty, BlockMaturityNote blockMaturityNote, v0.o_2 $composer, int $changed) {
        $composer.Y(-1709762067);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(blockPenalty) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Each parameter takes two bits of $dirty: 4 or 2 for the first and 32 or 16 for the
        // second, by the composer's answer. The value 18 (2 | 16) under mask 0x13 is the case
        // where neither slot is marked 4 or 32.
        if (((($changed & 0x30) == 0 ? $dirty | ($composer.f(blockMaturityNote) ? 32 : 16) : $dirty) & 0x13) == 18 && $composer.C()) {
            $composer.Q();
        } else {
            // The penalty line needs both a penalty and its shown flag. A maturity note alone
            // still draws the block.
            boolean showLine = blockPenalty != null && blockPenalty.getShown();
            // With neither a visible penalty line nor a maturity note, nothing is drawn at all.
            if (!showLine && blockMaturityNote == null) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new PenaltyComposable(blockPenalty, blockMaturityNote, $changed, 0);
                }
                return;
            }
            String headline;
            if (blockMaturityNote == null) {
                $composer.W(-1504371062);
                $composer.p(false);
                headline = null;
            } else {
                $composer.W(1891134551);
                headline = blockMaturityNote.describeMaturity($composer);
                $composer.p(false);
            }
            String detail;
            if (blockMaturityNote == null) {
                $composer.W(-1504334327);
                $composer.p(false);
                detail = null;
            } else {
                $composer.W(1891135736);
                detail = blockMaturityNote.describeRelay($composer);
                $composer.p(false);
            }
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 columnModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, $composer, 0);
            int columnKey = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, $composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, columnPolicy, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, $composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), columnKey)) {
                A.n_2.u(columnKey, $composer, columnKey, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnMaterialized, $composer);
            H0.o_2 rowModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
            int rowKey = $composer.P;
            v0.f0_2 rowLocals = $composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setPolicy, rowPolicy, $composer);
            v0.d_2.X(setLocals, rowLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), rowKey)) {
                A.n_2.u(rowKey, $composer, rowKey, setKeyHash);
            }
            v0.d_2.X(setModifier, rowMaterialized, $composer);
            b0.p0 rowScope = b0.p0.a;
            // A null SV1 flag counts as false, so the caption appears only for an explicit true.
            if (blockPenalty != null ? X3.j_2.a(blockPenalty.getSv1(), Boolean.TRUE) : false) {
                $composer.W(-1650168721);
                renderCaption(app.util4.L_2.u(2131757808, $composer), BlakeTheme.colorBlack, BlakeTheme.colorYellow, $composer, 0);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 6), $composer);
            } else {
                $composer.W(-1650064933);
            }
            $composer.p(false);
            Long poolSats;
            long penaltySats;
            // A missing penalty or amount counts as 0, and the amount line appears only for a
            // positive value.
            if (blockPenalty != null && (poolSats = blockPenalty.getPoolSats()) != null) {
                penaltySats = poolSats;
            } else {
                penaltySats = 0L;
            }
            if (showLine && penaltySats > 0L) {
                $composer.W(-1649950233);
                // A "supplier" recipient selects a different sentence. Any other value, including
                // null, uses the default one.
                int lineRes = X3.j_2.a(blockPenalty != null ? blockPenalty.getTo() : null, "supplier") ? 2131757825 : 2131757824;
                float fontScale = BlakeTheme.fontScale;
                BlakeTextKt.styledText(app.util4.L_2.v(lineRes, new Object[]{BlakeTheme.formatCoins(penaltySats)}, $composer),
                        BlakeTheme.createTextStyle(7.0F, u1.z_2.G), BlakeTheme.colorLightGray,
                        rowScope.b(companion, 1.0F, false), 0L, null, 0.6F, $composer, 1572864, 48);
                $composer.p(false);
            } else {
                $composer.W(-1649671109);
                $composer.p(false);
            }
            b0.c_2.b(b0.o0.a(companion, 1.0F), $composer);
            if (headline == null) {
                $composer.W(-1649610040);
                $composer.p(false);
            } else {
                $composer.W(-1649610039);
                float fontScale = BlakeTheme.fontScale;
                BlakeTextKt.styledText(headline, BlakeTheme.createTextStyle(7.0F, u1.z_2.C), BlakeTheme.colorGray, null, 0L, null, 0.6F,
                        $composer, 1572864, 56);
                $composer.p(false);
            }
            $composer.p(true);
            if (detail == null) {
                $composer.W(1001984943);
                $composer.p(false);
            } else {
                $composer.W(1001984944);
                float fontScale = BlakeTheme.fontScale;
                p1.H_2 drawStyle3 = BlakeTheme.createTextStyle(6.0F, u1.z_2.C);
                long detailColor = O0.v_2.b(BlakeTheme.colorGray, 0.7F);
                BlakeTextStyles.text(detail, androidx.compose.foundation.layout.c_2.c(companion, 1.0F), detailColor, 0L, null, null, null, 0L,
                        null, new A1.g_2(6), 0L, 0, false, 0, 0, null, drawStyle3, $composer, 48, 0, 65016);
                $composer.p(false);
            }
            $composer.p(true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new PenaltyComposable(blockPenalty, blockMaturityNote, $changed, 1);
        }
    }

    /**
     * Miner address section: the saved address with its validity, and, while editing or when no
     * valid address exists, a wallet picker and a custom entry field.
     */
    public static final void renderWalletList(long color, v0.o_2 $composer, int $changed) {
        $composer.Y(-232982251);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.e(color) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // With the single colour parameter, 2 under mask 3 is the case where it is not marked 4.
        if (($dirty & 3) == 2 && $composer.C()) {
            $composer.Q();
        } else {
            $composer.S();
            if (($changed & 1) != 0 && !$composer.A()) {
                $composer.Q();
            }
            $composer.q();
            Context ctx = (Context) $composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            I3.B_2 unit = I3.B_2.a;
            boolean ctxChanged = $composer.h(ctx);
            Object effect = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (ctxChanged || effect == empty) {
                effect = new ContextEffect(ctx, null);
                $composer.g0(effect);
            }
            v0.d_2.f((W3.e) effect, unit, $composer);
            v0.U_2 addr$delegate = v0.d_2.y(MinerAddressStore.addressState, $composer);
            v0.O0_2 wallets$delegate = v0.d_2.y(WalletStore.walletsHolder, $composer);
            TxBroadcastGate broadcastState = TxBroadcastGate.INSTANCE;
            // While the broadcast gate is open, the stored wallets are not offered for picking.
            Collection list = !TxBroadcastGate.isEnabled() ? (List) wallets$delegate.getValue() : J3.u_2.b;
            Object rememberedEditing = $composer.L();
            v0.O_2 policy = v0.O_2.D;
            if (rememberedEditing == empty) {
                rememberedEditing = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(rememberedEditing);
            }
            v0.U_2 editing$delegate = (v0.U_2) rememberedEditing;
            Object rememberedOpen = $composer.L();
            if (rememberedOpen == empty) {
                rememberedOpen = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(rememberedOpen);
            }
            v0.U_2 walletsOpen$delegate = (v0.U_2) rememberedOpen;
            Object rememberedCustom = $composer.L();
            if (rememberedCustom == empty) {
                rememberedCustom = v0.d_2.P("", policy);
                $composer.g0(rememberedCustom);
            }
            v0.U_2 custom$delegate = (v0.U_2) rememberedCustom;
            // Validity is checked on the stored address as is. The custom entry below is
            // normalised before its own check.
            boolean isValid = AddressUtil.isValid((String) addr$delegate.getValue());
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 columnModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, $composer, 0);
            int columnKey = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, $composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, columnPolicy, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, $composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), columnKey)) {
                A.n_2.u(columnKey, $composer, columnKey, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnMaterialized, $composer);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
            int rowKey = $composer.P;
            v0.f0_2 rowLocals = $composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(companion, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setPolicy, rowPolicy, $composer);
            v0.d_2.X(setLocals, rowLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), rowKey)) {
                A.n_2.u(rowKey, $composer, rowKey, setKeyHash);
            }
            v0.d_2.X(setModifier, rowMaterialized, $composer);
            String title = app.util4.L_2.u(2131757834, $composer);
            float fontScale = BlakeTheme.fontScale;
            u1.z_2 headingWeight = u1.z_2.G;
            p1.H_2 titleStyle = BlakeTheme.createTextStyle(8.0F, headingWeight);
            long titleColor = BlakeTheme.colorGray;
            long titleSpacing = CoreUtils.packInt(1);
            BlakeTextKt.styledText(title, titleStyle, titleColor, b0.o0.a(companion, 1.0F), titleSpacing, null, 0.6F, $composer, 1597440, 32);
            if (((String) addr$delegate.getValue()).length() > 0) {
                $composer.W(66971745);
                int groupKey;
                int labelRes;
                // The toggle label shows which action a tap performs, and it depends on whether
                // the address is being edited.
                if ((Boolean) editing$delegate.getValue()) {
                    groupKey = -1937501808;
                    labelRes = 2131755314;
                } else {
                    groupKey = -1937500558;
                    labelRes = 2131755229;
                }
                String text = Y4.a_2.s($composer, groupKey, labelRes, $composer, false);
                p1.H_2 drawStyle = BlakeTheme.createTextStyle(8.0F, headingWeight);
                long toggleSpacing = CoreUtils.packInt(1);
                Object onToggle = $composer.L();
                if (onToggle == empty) {
                    onToggle = new UiStateAction(1, editing$delegate);
                    $composer.g0(onToggle);
                }
                BlakeTextKt.styledText(text, drawStyle, color, I4.d_2.p(companion, (W3.a_2) onToggle), toggleSpacing, null, 0.0F, $composer,
                        $dirty << 6 & 0x380 | 0x6000, 96);
                $composer.p(false);
            } else {
                $composer.W(67235059);
                $composer.p(false);
            }
            $composer.p(true);
            if (((String) addr$delegate.getValue()).length() > 0) {
                $composer.W(-1872016734);
                String display = AddressUtil.format((String) Y4.a_2.k(companion, 6, $composer, addr$delegate));
                p1.H_2 drawStyle2 = BlakeTheme.createTextStyle(9.0F, headingWeight);
                BlakeTextStyles.text(display, null, isValid ? BlakeTheme.colorCyan : BlakeTheme.colorYellow, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, drawStyle2, $composer, 0, 0, 65530);
                if (!isValid) {
                    $composer.W(-1871816195);
                    // An invalid address without a specific message falls back to a generic error
                    // string.
                    String fmt = AddressUtil.validationError((String) addr$delegate.getValue());
                    if (fmt == null) {
                        fmt = Y4.a_2.s($composer, 632356624, 2131755818, $composer, false);
                    } else {
                        $composer.W(632355601);
                        $composer.p(false);
                    }
                    p1.H_2 drawStyle3 = BlakeTheme.createTextStyle(7.0F, u1.z_2.C);
                    BlakeTextStyles.text(fmt, null, BlakeTheme.colorYellow, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            drawStyle3, $composer, 0, 0, 65530);
                } else {
                    $composer.W(-1871668201);
                }
                $composer.p(false);
                $composer.p(false);
            } else {
                $composer.W(-1871658281);
                $composer.p(false);
            }
            // A valid address that is not being edited hides the wallet list and the custom entry row.
            if (!(Boolean) editing$delegate.getValue() && ((String) addr$delegate.getValue()).length() != 0 && isValid) {
                $composer.W(-1869750665);
                $composer.p(false);
            } else {
                $composer.W(-1871547735);
                if (!list.isEmpty()) {
                    $composer.W(-1871546681);
                    float rowPadding = 6;
                    String text2 = Y4.a_2.A(rowPadding, 2131755604, companion, $composer, $composer);
                    p1.H_2 drawStyle4 = BlakeTheme.createTextStyle(9.0F, headingWeight);
                    long listSpacing = CoreUtils.packInt(1);
                    Object onListToggle = $composer.L();
                    if (onListToggle == empty) {
                        onListToggle = new UiStateAction(2, walletsOpen$delegate);
                        $composer.g0(onListToggle);
                    }
                    H0.o_2 modifierP2 = I4.d_2.p(companion, (W3.a_2) onListToggle);
                    int colorBits = $dirty << 6 & 0x380;
                    BlakeTextKt.styledText(text2, drawStyle4, color, modifierP2, listSpacing, null, 0.0F, $composer, colorBits | 0x6000, 96);
                    // Wallet rows appear only while the list is expanded. A pick closes both the
                    // list and edit mode through the states passed in.
                    if ((Boolean) walletsOpen$delegate.getValue()) {
                        $composer.W(-1871228063);
                        for (VanityWallet wallet : (List<VanityWallet>) J3.m_2.X0(list, 40)) {
                            String address = wallet.getAddress();
                            float fontScale2 = BlakeTheme.fontScale;
                            p1.H_2 drawStyle5 = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                            H0.o_2 modifierI = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(companion,
                                    1.0F), 0.0F, rowPadding, 1);
                            // Each pick action captures its own wallet, so it is rebuilt when that
                            // wallet or the context changes.
                            boolean walletChanged = $composer.h(ctx) | $composer.f(wallet);
                            Object onPick = $composer.L();
                            if (walletChanged || onPick == empty) {
                                onPick = new ActionRunner(25, wallet, ctx, walletsOpen$delegate, editing$delegate);
                                $composer.g0(onPick);
                            }
                            BlakeTextStyles.text(address, I4.d_2.p(modifierI, (W3.a_2) onPick), color, 0L, null, null, null, 0L, null, null, 0L,
                                    2, false, 1, 0, null, drawStyle5, $composer, colorBits, 3120, 55288);
                        }
                        $composer.p(false);
                    } else {
                        $composer.W(-1870960905);
                        $composer.p(false);
                    }
                    $composer.p(false);
                } else {
                    $composer.W(-1870947017);
                    $composer.p(false);
                }
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 6), $composer);
                b0.n0 entryPolicy = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
                int entryKey = $composer.P;
                v0.f0_2 entryLocals = $composer.m();
                H0.o_2 entryMaterialized = H0.a_2.d(companion, $composer);
                g1.k_2.i0.getClass();
                g1.i_2 entryFactory = g1.j_2.b;
                $composer.a0();
                if ($composer.O) {
                    $composer.l(entryFactory);
                } else {
                    $composer.j0();
                }
                v0.d_2.X(g1.j_2.f, entryPolicy, $composer);
                v0.d_2.X(g1.j_2.e, entryLocals, $composer);
                g1.h_2 entryKeyHash = g1.j_2.g;
                if ($composer.O || !X3.j_2.a($composer.L(), entryKey)) {
                    A.n_2.u(entryKey, $composer, entryKey, entryKeyHash);
                }
                v0.d_2.X(g1.j_2.d, entryMaterialized, $composer);
                // The entry is validated and checked for errors in normalised form, but the raw
                // text is what is shown and stored in the field state.
                boolean customIsValid = AddressUtil.isValid(AddressUtil.normalize((String) custom$delegate.getValue()));
                String value = (String) custom$delegate.getValue();
                float fontScale3 = BlakeTheme.fontScale;
                u1.z_2 regularWeight = u1.z_2.C;
                p1.H_2 drawStyle6 = p1.H_2.a(BlakeTheme.createTextStyle(10.0F, regularWeight), BlakeTheme.colorCyan, 0L, null, null, 0L, null, 0,
                        0L, null, null, 16777214);
                O0.S_2 drawBrush = new O0.S_2(color);
                // The border and the send colour both follow the validity of the entry, so an
                // invalid entry looks inactive.
                H0.o_2 modifierG = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(b0.o0.a(companion, 1.0F), 1,
                        customIsValid ? O0.v_2.b(BlakeTheme.colorOrange, 0.5F) : BlakeTheme.colorSlate, BlakeBoxShape.instance), 9);
                Object onValueChange = $composer.L();
                if (onValueChange == empty) {
                    onValueChange = new TextStateSetter(11, custom$delegate);
                    $composer.g0(onValueChange);
                }
                h0.k_2.a(value, (W3.c_2) onValueChange, modifierG, false, false, drawStyle6, null, null, true, 0, 0, null, null, null, drawBrush,
                        D0.j_2.b(-1279299650, new SettingsLambda(20, custom$delegate), $composer), $composer, 100663344, 196608, 16088);
                String sendText = Y4.a_2.D(8, 2131755854, companion, $composer, $composer);
                p1.H_2 drawStyle8 = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                long sendColor = customIsValid ? color : BlakeTheme.colorGray;
                long sendSpacing = CoreUtils.packInt(1);
                // The send task captures customIsValid, so it is rebuilt whenever validity flips
                // as well as when the context changes.
                boolean sendChanged = $composer.g(customIsValid) | $composer.h(ctx);
                Object onSend = $composer.L();
                if (sendChanged || onSend == empty) {
                    BlakeActionTask task = new BlakeActionTask(customIsValid, custom$delegate, ctx, editing$delegate, walletsOpen$delegate);
                    $composer.g0(task);
                    onSend = task;
                }
                BlakeTextKt.styledText(sendText, drawStyle8, sendColor, I4.d_2.p(companion, (W3.a_2) onSend), sendSpacing, null, 0.0F, $composer,
                        24576, 96);
                $composer.p(true);
                String err = AddressUtil.validationError(AddressUtil.normalize((String) custom$delegate.getValue()));
                if (err == null) {
                    $composer.W(-1869820168);
                    $composer.p(false);
                } else {
                    $composer.W(-1869820167);
                    p1.H_2 errorStyle = BlakeTheme.createTextStyle(7.0F, regularWeight);
                    BlakeTextStyles.text(err, null, BlakeTheme.colorYellow, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            errorStyle, $composer, 0, 0, 65530);
                    $composer.p(false);
                }
                $composer.p(false);
            }
            $composer.p(true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new ColorRestart($changed, 1, color);
        }
    }

    /**
     * Gives an optional short vibration, saves the value as the miner address, then closes the
     * wallet list and edit mode. With a valid saved address this collapses the section to its
     * read-only view.
     */
    public static final void copyToClipboard(Context $this$copyToClipboard, String value, v0.U_2 walletsOpenState$delegate, v0.U_2 editingState$delegate) {
        if (CoreUtils.enabled) {
            Vibrator vib = CoreUtils.vibrator;
            if (vib != null) {
                // A Vibrator that reports no hardware is treated like a missing one, so no
                // vibration is attempted.
                if (!vib.hasVibrator()) {
                    vib = null;
                }
                if (vib != null) {
                    try {
                        // A 14 ms one-shot. createOneShot accepts amplitudes from 1 to 255, the
                        // bounds passed here. Any failure is caught so the address is still saved.
                        vib.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                }
            }
        }
        MinerAddressStore.saveAddress($this$copyToClipboard, value);
        Boolean closed = Boolean.FALSE;
        walletsOpenState$delegate.setValue(closed);
        editingState$delegate.setValue(closed);
    }

    /**
     * Full-width amber button that opens the penalty's alternative URL.
     */
    public static final void renderPenaltyLink(HousePenalty info, HousePenalty.Notice notice, v0.o_2 $composer, int $changed) {
        $composer.Y(-18785867);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(info) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (((($changed & 0x30) == 0 ? $dirty | ($composer.h(notice) ? 32 : 16) : $dirty) & 0x13) == 18 && $composer.C()) {
            $composer.Q();
        } else {
            Context ctx = (Context) $composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            HousePenalty.Alternative alternative = info.getAlternative();
            String url;
            // Without an alternative or its URL, the built-in pool page is used.
            if (alternative == null || (url = alternative.getUrl()) == null) {
                url = "https://pool.example:8443/patum.php";
            }
            // The button text comes from the notice's CTA first, then the alternative's name, then
            // the fixed "PATUM".
            String cta = notice.getCta();
            if (cta == null) {
                HousePenalty.Alternative alternative2 = info.getAlternative();
                if (alternative2 != null) {
                    cta = alternative2.getName();
                } else {
                    cta = null;
                }
                if (cta == null) {
                    cta = "PATUM";
                }
            }
            // Locale.ROOT keeps uppercasing independent of the device locale, for example Turkish
            // dotted i.
            String ctaUpper = cta.toUpperCase(Locale.ROOT);
            X3.j_2.e("toUpperCase(...)", ctaUpper);
            float fontScale = BlakeTheme.fontScale;
            p1.H_2 drawStyle = BlakeTheme.createTextStyle(10.0F, u1.z_2.G);
            long drawColor = BlakeTheme.colorBlack;
            long jA = CoreUtils.packInt(1);
            H0.o_2 modifierB = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0F),
                    BlakeTheme.colorAmber, BlakeBoxShape.instance);
            boolean dirty1 = $composer.h(ctx) | $composer.f(url);
            Object onClick = $composer.L();
            // The click action captures both context and URL, so it is rebuilt when either
            // changes.
            if (dirty1 || onClick == v0.l_2.a) {
                onClick = new UiActionLambda(ctx, url, 8);
                $composer.g0(onClick);
            }
            BlakeTextKt.styledText(ctaUpper, drawStyle, drawColor, androidx.compose.foundation.layout.a_2.i(I4.d_2.p(modifierB, (W3.a_2) onClick),
                    0.0F, 9, 1), jA, new A1.g_2(3), 0.6F, $composer, 1597440, 0);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new BlakeSuspendAction(info, notice, $changed, 21);
        }
    }

    /**
     * Collapsible warning card for an active house penalty on the given pool. Nothing is drawn
     * until a penalty with text for the current language exists.
     */
    public static final void renderPoolPenalty(String pool, Double expectedSeconds, v0.o_2 $composer, int $changed, int $default) {
        X3.j_2.f("pool", pool);
        $composer.Y(1757691310);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.f(pool) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // Bit 2 of $default means expectedSeconds was not supplied. It is then treated as null,
        // and its change bits are forced to 0x30 so it is never compared.
        int secondsDefault = $default & 2;
        Double seconds = expectedSeconds;
        if (secondsDefault != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(expectedSeconds) ? 32 : 16;
        }
        if (($dirty & 0x13) == 18 && $composer.C()) {
            $composer.Q();
        } else {
            if (secondsDefault != 0) {
                seconds = null;
            }
            Context ctx = (Context) $composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            v0.O0_2 pen$delegate = v0.d_2.y(PenaltyCache.INSTANCE.getPenaltyFlow(), $composer);
            v0.O0_2 raw$delegate = v0.d_2.y(LocaleManager.localeFlow, $composer);
            I3.B_2 unit = I3.B_2.a;
            boolean dirty1 = $composer.h(ctx);
            Object rememberedValue = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (dirty1 || rememberedValue == empty) {
                rememberedValue = new IxdeRexBannerInit(ctx, null);
                $composer.g0(rememberedValue);
            }
            v0.d_2.f((W3.e) rememberedValue, unit, $composer);
            v0.O0_2 open$delegate = v0.d_2.y(StateFlags.stateFlow, $composer);
            Object value$iv = $composer.L();
            if (value$iv == empty) {
                value$iv = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                $composer.g0(value$iv);
            }
            v0.U_2 showDialog$delegate = (v0.U_2) value$iv;
            HousePenalty info = (HousePenalty) pen$delegate.getValue();
            // Three silent exits in turn: no penalty loaded, penalty not active, and no notice
            // text for the current language. Each registers the same arguments with its own code.
            if (info == null) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new LabelContent(pool, seconds, $changed, $default, 3);
                }
                return;
            }
            if (!info.isActive()) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new LabelContent(pool, seconds, $changed, $default, 0);
                }
                return;
            }
            // The notice is picked by the app's language setting, so changing the language swaps
            // or hides the card.
            HousePenalty.Notice notice = info.text((String) raw$delegate.getValue());
            if (notice == null) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new LabelContent(pool, seconds, $changed, $default, 1);
                }
                return;
            }
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 modifierC = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            float borderWidth = 1;
            float fontScale = BlakeTheme.fontScale;
            long outer = BlakeTheme.colorYellow;
            H0.o_2 modifierL = I4.d_2.l(modifierC, borderWidth, O0.v_2.b(outer, 0.55F), BlakeBoxShape.instance);
            float cardPadding = 12;
            H0.o_2 modifierG = androidx.compose.foundation.layout.a_2.g(modifierL, cardPadding);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, $composer, 0);
            int columnKey = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(modifierG, $composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, columnPolicy, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, $composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), columnKey)) {
                A.n_2.u(columnKey, $composer, columnKey, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnMaterialized, $composer);
            H0.o_2 modifierC2 = androidx.compose.foundation.layout.c_2.c(companion, 1.0F);
            boolean ctxChanged = $composer.h(ctx);
            Object onHeaderClick = $composer.L();
            if (ctxChanged || onHeaderClick == empty) {
                onHeaderClick = new ActionHandler(ctx, 9);
                $composer.g0(onHeaderClick);
            }
            H0.o_2 modifierP = I4.d_2.p(modifierC2, (W3.a_2) onHeaderClick);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 headerPolicy = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
            int headerKey = $composer.P;
            v0.f0_2 headerLocals = $composer.m();
            H0.o_2 headerMaterialized = H0.a_2.d(modifierP, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setPolicy, headerPolicy, $composer);
            v0.d_2.X(setLocals, headerLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), headerKey)) {
                A.n_2.u(headerKey, $composer, headerKey, setKeyHash);
            }
            v0.d_2.X(setModifier, headerMaterialized, $composer);
            String title = notice.getTitle();
            u1.z_2 headingWeight = u1.z_2.G;
            p1.H_2 drawStyle = BlakeTheme.createTextStyle(10.0F, headingWeight);
            long titleSpacing = CoreUtils.packInt(1);
            BlakeTextKt.styledText(title, drawStyle, outer, b0.o0.a(companion, 1.0F), titleSpacing, null, 0.6F, $composer, 1597440, 32);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 4), $composer);
            // The arrow shows the expanded state: ▲ when open, ▼ when closed.
            BlakeTextKt.styledText(((Boolean) open$delegate.getValue()).booleanValue() ? "\u25b2" : "\u25bc",
                    BlakeTheme.createTextStyle(9.0F, headingWeight), outer, null, 0L, null, 0.0F, $composer, 0, 120);
            $composer.p(true);
            if ((Boolean) open$delegate.getValue()) {
                $composer.W(1665785080);
                $composer.W(-500453400);
                // isLoading is false here, so only lines naming this pool are listed, never the
                // carousel/supplier pair.
                for (String line : (ArrayList<String>) filterNoticeLines(notice, pool, false)) {
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 8), $composer);
                    float fontScale2 = BlakeTheme.fontScale;
                    p1.H_2 monoStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                    BlakeTextStyles.text(line, null, BlakeTheme.colorLightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            monoStyle, $composer, 0, 0, 65530);
                }
                $composer.p(false);
                float gap = 8;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, gap), $composer);
                b0.n0 actionsPolicy = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
                int actionsKey = $composer.P;
                v0.f0_2 actionsLocals = $composer.m();
                H0.o_2 actionsMaterialized = H0.a_2.d(companion, $composer);
                g1.k_2.i0.getClass();
                g1.i_2 actionsFactory = g1.j_2.b;
                $composer.a0();
                if ($composer.O) {
                    $composer.l(actionsFactory);
                } else {
                    $composer.j0();
                }
                g1.h_2 actionsSetPolicy = g1.j_2.f;
                v0.d_2.X(actionsSetPolicy, actionsPolicy, $composer);
                g1.h_2 actionsSetLocals = g1.j_2.e;
                v0.d_2.X(actionsSetLocals, actionsLocals, $composer);
                g1.h_2 actionsSetKeyHash = g1.j_2.g;
                if ($composer.O || !X3.j_2.a($composer.L(), actionsKey)) {
                    A.n_2.u(actionsKey, $composer, actionsKey, actionsSetKeyHash);
                }
                g1.h_2 actionsSetModifier = g1.j_2.d;
                v0.d_2.X(actionsSetModifier, actionsMaterialized, $composer);
                H0.o_2 boxModifier = b0.o0.a(companion, 1.0F);
                e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
                int boxKey = $composer.P;
                v0.f0_2 boxLocals = $composer.m();
                H0.o_2 boxMaterialized = H0.a_2.d(boxModifier, $composer);
                $composer.a0();
                if ($composer.O) {
                    $composer.l(actionsFactory);
                } else {
                    $composer.j0();
                }
                v0.d_2.X(actionsSetPolicy, boxPolicy, $composer);
                v0.d_2.X(actionsSetLocals, boxLocals, $composer);
                if ($composer.O || !X3.j_2.a($composer.L(), boxKey)) {
                    A.n_2.u(boxKey, $composer, boxKey, actionsSetKeyHash);
                }
                v0.d_2.X(actionsSetModifier, boxMaterialized, $composer);
                renderPenaltyLink(info, notice, $composer, 0);
                $composer.p(true);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, gap), $composer);
                String ofLabel = app.util4.L_2.u(2131757774, $composer);
                float fontScale3 = BlakeTheme.fontScale;
                p1.H_2 monoStyle2 = BlakeTheme.createTextStyle(10.0F, u1.z_2.G);
                long labelColor = BlakeTheme.colorBlue;
                long labelSpacing = CoreUtils.packInt(1);
                H0.o_2 labelBorder = I4.d_2.l(companion, borderWidth, BlakeTheme.colorSlate, BlakeBoxShape.instance);
                Object onOpenDialog = $composer.L();
                if (onOpenDialog == empty) {
                    onOpenDialog = new ToggleAction2(29, showDialog$delegate);
                    $composer.g0(onOpenDialog);
                }
                BlakeTextKt.styledText(ofLabel, monoStyle2, labelColor, androidx.compose.foundation.layout.a_2.h(I4.d_2.p(labelBorder,
                        (W3.a_2) onOpenDialog), cardPadding, 9), labelSpacing, null, 0.0F, $composer, 24576, 96);
                $composer.p(true);
                $composer.p(false);
            } else {
                $composer.W(1666559646);
                $composer.p(false);
            }
            $composer.p(true);
            // The dialog is independent of the expanded state, so it stays open if the card is
            // collapsed.
            if ((Boolean) showDialog$delegate.getValue()) {
                $composer.W(1219264170);
                Object onDismiss = $composer.L();
                if (onDismiss == empty) {
                    onDismiss = new UiStateAction(0, showDialog$delegate);
                    $composer.g0(onDismiss);
                }
                // The pool and seconds change bits are passed through unchanged, and the dismiss
                // action is marked with 0x180.
                PenaltyDialog(pool, seconds, (W3.a_2) onDismiss, $composer, $dirty & 0xe | 0x180 | $dirty & 0x70);
            } else {
                $composer.W(-857458732);
            }
            $composer.p(false);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new LabelContent(pool, seconds, $changed, $default, 2);
        }
    }

    /**
     * Dialog that shows the penalty details for a pool and its expected block time. Dismissal goes
     * through function0.
     */
    public static final void PenaltyDialog(String pool, Double expectedSeconds, W3.a_2 function0, v0.o_2 $composer, int i) {
        $composer.Y(-693707573);
        int $dirty;
        if ((i & 6) == 0) {
            $dirty = ($composer.f(pool) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 0x30) == 0) {
            $dirty |= $composer.f(expectedSeconds) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            $dirty |= $composer.h(function0) ? 256 : 128;
        }
        if (($dirty & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            v0.U_2 notice$delegate = v0.d_2.y(PenaltyCache.INSTANCE.getPenaltyFlow(), $composer);
            v0.U_2 locale$delegate = v0.d_2.y(LocaleManager.localeFlow, $composer);
            I3.B_2 unit = I3.B_2.a;
            Object effect = $composer.L();
            if (effect == v0.l_2.a) {
                effect = new PenaltyBannerInitEffect(2, null);
                $composer.g0(effect);
            }
            v0.d_2.f((W3.e) effect, unit, $composer);
            BlakeDialogs.dialog(app.util4.L_2.u(2131757819, $composer), function0,
                    D0.j_2.b(-79280114, new IxdeRexPanels(11, locale$delegate, pool, expectedSeconds, notice$delegate), $composer), $composer,
                    $dirty >> 3 & 0x70 | 0x180);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new ComposeCallWrapper(i, 23, pool, expectedSeconds, function0, false);
        }
    }

    /**
     * Shows a product's penalty factor and, except for carousel, when house work is expected to
     * clear. It draws nothing until the status matches the current miner address.
     */
    public static final void renderProductStatus(String product, v0.o_2 $composer, int $changed) {
        $composer.Y(1397327146);
        if (((($changed & 6) == 0 ? ($composer.f(product) ? 4 : 2) | $changed : $changed) & 3) != 2 || !$composer.C()) {
            v0.U_2 mAddr$delegate = v0.d_2.y(MinerAddressStore.addressState, $composer);
            v0.O0_2 penStatus$delegate = v0.d_2.y(PenaltyStatusRepository.INSTANCE.getPenaltyStatusFlow(), $composer);
            v0.O0_2 penAddr$delegate = v0.d_2.y(PenaltyStatusRepository.lastAddressFlow, $composer);
            // The lookup below is keyed on both the started flag and the miner address, so it
            // restarts when the screen comes back to the foreground or the address changes.
            boolean onPublic = isLifecycleStarted($composer);
            String query = (String) mAddr$delegate.getValue();
            Boolean onPublicKey = onPublic;
            boolean dirty1 = $composer.g(onPublic) | $composer.f(mAddr$delegate);
            Object lookup = $composer.L();
            if (dirty1 || lookup == v0.l_2.a) {
                lookup = new PenaltyLookupEffect(onPublic, mAddr$delegate, null);
                $composer.g0(lookup);
            }
            v0.d_2.g(query, onPublicKey, (W3.e) lookup, $composer);
            // The status belongs to another address until the lookup for the current one has finished.
            if (!X3.j_2.a((String) penAddr$delegate.getValue(), AddressUtil.normalize((String) mAddr$delegate.getValue()))) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new PoolRestartAction(product, $changed, 20);
                }
                return;
            }
            PoolFeed.PenaltyStatus st = (PoolFeed.PenaltyStatus) penStatus$delegate.getValue();
            PoolFeed.PenaltyStatus.Product product2;
            // Nothing is drawn when there is no status yet or it has no entry for this product.
            if (st == null || (product2 = st.product(product)) == null) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new PoolRestartAction(product, $changed, 21);
                }
                return;
            }
            Number factor = product2.getFactor();
            // Null, negative and NaN factors are dropped. NaN fails every comparison, so the
            // negated ">= 0.0" test catches it too. A dropped factor hides the factor line and
            // nothing else.
            if (factor == null || !(factor.doubleValue() >= 0.0)) {
                factor = null;
            }
            H0.l_2 companion = H0.l_2.a;
            if (factor == null) {
                $composer.W(950429262);
                $composer.p(false);
            } else {
                $composer.W(950429263);
                double f = factor.doubleValue();
                // Capped at 100 and printed without decimals when whole, with one decimal
                // otherwise. For example 0.25 gives "25%", 0.125 gives "12.5%" and 1.7 gives
                // "100%". Locale.US keeps the dot as the separator whatever the device language
                // is.
                double percent = Math.min(100.0, 100 * f);
                String pct = percent == Math.rint(percent)
                        ? String.format(Locale.US, "%.0f%%", Arrays.copyOf(new Object[]{Double.valueOf(percent)}, 1))
                        : String.format(Locale.US, "%.1f%%", Arrays.copyOf(new Object[]{Double.valueOf(percent)}, 1));
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 4), $composer);
                String factorText = app.util4.L_2.v(2131757833, new Object[]{pct}, $composer);
                float fontScale = BlakeTheme.fontScale;
                p1.H_2 ts = BlakeTheme.createTextStyle(9.0F, u1.z_2.G);
                // The colour test uses the uncapped factor, so any factor of 1.0 or more turns
                // orange even though the text stops at 100%.
                BlakeTextStyles.text(factorText, null, f >= 1.0 ? BlakeTheme.colorOrange : BlakeTheme.colorLightGray, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, ts, $composer, 0, 0, 65530);
                $composer.p(false);
            }
            // The "carousel" product never gets an ETA line. Only the factor line can appear for
            // it.
            if (!product.equals("carousel")) {
                $composer.W(-1493348058);
                $composer.W(275095413);
                String eta;
                // The "still_on_public_sv1" basis bypasses the time calculation and shows a fixed
                // text. Any other basis, including null, goes on to the house-work ETA.
                if (!X3.j_2.a(product2.getEtaBasis(), "still_on_public_sv1")) {
                    $composer.W(569997709);
                    $composer.p(false);
                    Double eta2 = product2.getHouseWorkClearsEta();
                    if (eta2 != null) {
                        // A zero or negative ETA counts as no ETA.
                        if (!(eta2.doubleValue() > 0.0)) {
                            eta2 = null;
                        }
                        if (eta2 != null) {
                            double eSec = eta2;
                            // The ETA is an epoch time in seconds, so it is compared with the wall
                            // clock in seconds. A time already passed leaves no ETA line.
                            double rem = eSec - System.currentTimeMillis() / 1000.0;
                            if (!(rem <= 0.0)) {
                                // The "last_share_upper_bound" basis picks the alternative wording
                                // in both the date form and the month/year form.
                                boolean conservative = X3.j_2.a(product2.getEtaBasis(), "last_share_upper_bound");
                                // Within about 90 days the ETA is shown as a date, otherwise in months or years.
                                if (rem <= 7.776E06) {
                                    $composer.W(570242981);
                                    // Style 2 is DateFormat.MEDIUM. It is localised with the app's
                                    // chosen language, not the device locale.
                                    String dateStr = DateFormat.getDateInstance(2,
                                            LocaleManager.toLocale((String) v0.d_2.y(LocaleManager.localeFlow, $composer).getValue()))
                                            .format(new Date((long) (eSec * 1000)));
                                    int rid = conservative ? 2131757779 : 2131757778;
                                    X3.j_2.c(dateStr);
                                    eta = app.util4.L_2.v(rid, new Object[]{dateStr}, $composer);
                                    $composer.p(false);
                                    $composer.p(false);
                                } else {
                                    $composer.W(570527437);
                                    $composer.p(false);
                                    // 2,630,016 seconds is 30.44 days, an average month. For
                                    // example 100 days left is 8,640,000 s, or 3.29 months, which
                                    // shows as "3".
                                    double months = rem / 2.630016E06;
                                    String horizon;
                                    // Below 18 months the count is rounded to a whole month.
                                    // Math.rint rounds halves to even, so 2.5 shows as "2". From
                                    // 18 months on it switches to years with one decimal, for
                                    // example 24 months gives "2.0".
                                    if (months < 18.0) {
                                        $composer.W(-1921255978);
                                        horizon = app.util4.L_2.v(2131757796,
                                                new Object[]{String.format(Locale.US, "%.0f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(Math.rint(months))}, 1))}, $composer);
                                        $composer.p(false);
                                    } else {
                                        $composer.W(-1921252081);
                                        horizon = app.util4.L_2.v(2131757832,
                                                new Object[]{String.format(Locale.US, "%.1f",
                                                Arrays.copyOf(new Object[]{Double.valueOf(months / 12)}, 1))}, $composer);
                                        $composer.p(false);
                                    }
                                    eta = app.util4.L_2.v(conservative ? 2131757782 : 2131757780, new Object[]{horizon}, $composer);
                                    $composer.p(false);
                                }
                            } else {
                                $composer.p(false);
                                eta = null;
                            }
                        } else {
                            $composer.p(false);
                            eta = null;
                        }
                    } else {
                        $composer.p(false);
                        eta = null;
                    }
                } else {
                    eta = Y4.a_2.s($composer, 569951581, 2131757781, $composer, false);
                    $composer.p(false);
                }
                if (eta == null) {
                    $composer.W(950850459);
                    $composer.p(false);
                } else {
                    $composer.W(950850460);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 4), $composer);
                    float fontScale = BlakeTheme.fontScale;
                    p1.H_2 ts2 = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                    BlakeTextStyles.text(eta, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ts2,
                            $composer, 0, 0, 65530);
                    $composer.p(false);
                }
            } else {
                $composer.W(950938872);
            }
            $composer.p(false);
        } else {
            $composer.Q();
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new PoolRestartAction(product, $changed, 22);
        }
    }

    /**
     * Animated block that appears while a stage-clear flash is present. The polling runs only
     * while the lifecycle is at least STARTED.
     */
    public static final void renderAnimatedDetails(long color, H0.o_2 modifier, v0.o_2 $composer, int $changed) {
        $composer.Y(1487710943);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.e(color) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(modifier) ? 32 : 16;
        }
        if (($dirty & 0x13) == 18 && $composer.C()) {
            $composer.Q();
        } else {
            // The polling effect is keyed on the started flag, so it restarts each time the screen
            // comes back to the foreground.
            boolean inScreen = isLifecycleStarted($composer);
            Boolean inScreenKey = inScreen;
            boolean dirty1 = $composer.g(inScreen);
            Object polling = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (dirty1 || polling == empty) {
                polling = new PollingLoopCoroutine(inScreen, null);
                $composer.g0(polling);
            }
            v0.d_2.f((W3.e) polling, inScreenKey, $composer);
            v0.U_2 active$delegate = v0.d_2.y(StageClearNotifier.INSTANCE.getStageFlow(), $composer);
            Flash flash = (Flash) active$delegate.getValue();
            boolean dirty1_2 = $composer.f(active$delegate);
            Object sync = $composer.L();
            if (dirty1_2 || sync == empty) {
                sync = new StatusSyncCoroutine(active$delegate, null);
                $composer.g0(sync);
            }
            v0.d_2.f((W3.e) sync, flash, $composer);
            // The details animate in and out as the flash value goes from null to non-null and
            // back.
            androidx.compose.animation.a_2.c((Flash) active$delegate.getValue() != null, modifier, V.J_2.a(null, 3), V.J_2.b(null, 3), null,
                    D0.j_2.b(1663523767, new StatusBadgeContent(color, active$delegate), $composer), $composer, $dirty & 0x70 | 0x30d80, 16);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new BlakeLayoutComposable(color, modifier, $changed, 1);
        }
    }

    /**
     * Block ETA panel from network difficulty and the miner's hashrate. The whole panel is skipped
     * without a usable estimate.
     */
    public static final void renderEtaSection(Double hashrate, Double elapsedSeconds, long color, v0.o_2 $composer, int $changed) {
        $composer.Y(-1118433994);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(hashrate) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(elapsedSeconds) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.e(color) ? 256 : 128;
        }
        if (($dirty & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            Context ctx = (Context) $composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Double difficulty = (Double) v0.d_2.y(NetworkStatusCache.INSTANCE.getDifficulty(), $composer).getValue();
            // Expected seconds to find a block: difficulty * 2^32 / hashrate.
            Double expected;
            // Missing or non-positive difficulty or hashrate leaves no estimate, and the whole
            // section is skipped.
            if (difficulty != null && !(difficulty <= 0.0) && hashrate != null && !(hashrate <= 0.0)) {
                // For example, difficulty 1e12 at 1e15 H/s gives 4.29e21 / 1e15 = 4.29e6 s, about
                // 49.7 days.
                expected = difficulty * 4.294967296E09 / hashrate;
            } else {
                expected = null;
            }
            if (expected == null) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new SliderRangeUpdater(hashrate, elapsedSeconds, color, $changed, 0);
                }
                return;
            }
            double expectedSeconds = expected;
            if (hashrate == null) {
                v0.j0_2 scope = $composer.u();
                if (scope != null) {
                    scope.d = new SliderRangeUpdater(hashrate, elapsedSeconds, color, $changed, 1);
                }
                return;
            }
            double hashrateValue = hashrate;
            H0.l_2 companion = H0.l_2.a;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, 22), $composer);
            H0.o_2 modifierE2 = BlakeTextKt.panel(androidx.compose.foundation.layout.c_2.c(companion, 1.0F));
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, $composer, 0);
            int columnKey = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnMaterialized = H0.a_2.d(modifierE2, $composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, columnPolicy, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, $composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), columnKey)) {
                A.n_2.u(columnKey, $composer, columnKey, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnMaterialized, $composer);
            String title = app.util4.L_2.u(2131757799, $composer);
            float fontScale = BlakeTheme.fontScale;
            BlakeTextKt.styledText(title, BlakeTheme.createTextStyle(11.0F, u1.z_2.G), BlakeTheme.colorBlue, null, CoreUtils.packInt(3), null,
                    0.0F, $composer, 24576, 104);
            float f = 8;
            H0.o_2 modifierD2 = Y4.a_2.e(companion, f, $composer, companion, 1.0F);
            b0.n0 statsPolicy = b0.m0.b(b0.j_2.a, H0.b_2.H, $composer, 0);
            int statsKey = $composer.P;
            v0.f0_2 statsLocals = $composer.m();
            H0.o_2 statsMaterialized = H0.a_2.d(modifierD2, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setPolicy, statsPolicy, $composer);
            v0.d_2.X(setLocals, statsLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), statsKey)) {
                A.n_2.u(statsKey, $composer, statsKey, setKeyHash);
            }
            v0.d_2.X(setModifier, statsMaterialized, $composer);
            BlakeTextKt.StatTile(s.t_2.d("\u2248 ", SettingsDialogs.formatSeconds(expectedSeconds)), app.util4.L_2.u(2131757783, $composer), color, false,
                    $composer, $dirty & 0x380, 8);
            b0.c_2.b(b0.o0.a(companion, 1.0F), $composer);
            // Chance in percent of finding a block within one day.
            double pct = (1 - Math.exp(-86400 / expectedSeconds)) * 100;
            // 99.5% and above is shown as "> 99%" so rounding never prints "100%". Below 1% keeps
            // one decimal so small chances don't show as "0%".
            BlakeTextKt.StatTile(pct >= 99.5 ? "> 99%"
                    : pct < 1.0 ? String.format(Locale.US, "%.1f%%", Arrays.copyOf(new Object[]{Double.valueOf(pct)}, 1))
                    : String.format(Locale.US, "%.0f%%", Arrays.copyOf(new Object[]{Double.valueOf(pct)}, 1)),
                    app.util4.L_2.u(2131757769, $composer), BlakeTheme.colorCyan, true, $composer, 3072, 0);
            $composer.p(true);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(companion, f), $composer);
            String str;
            if (elapsedSeconds != null) {
                $composer.W(-1058559372);
                // Elapsed seconds are cut to a whole long before formatting. Without an elapsed
                // time a shorter sentence with only the hashrate is used.
                str = app.util4.L_2.v(2131757791, new Object[]{BlakeDialogs.formatElapsed(ctx, (long) elapsedSeconds.doubleValue()),
                        SettingsDialogs.formatHashrate(hashrateValue)}, $composer);
                $composer.p(false);
            } else {
                $composer.W(-1058555361);
                str = app.util4.L_2.v(2131757762, new Object[]{SettingsDialogs.formatHashrate(hashrateValue)}, $composer);
                $composer.p(false);
            }
            u1.z_2 regularWeight = u1.z_2.C;
            p1.H_2 drawStyle = BlakeTheme.createTextStyle(8.0F, regularWeight);
            long txt = BlakeTheme.colorGray;
            BlakeTextKt.styledText(str, drawStyle, txt, null, 0L, null, 0.6F, $composer, 1572864, 56);
            BlakeTextStyles.text(Y4.a_2.A(f, 2131757765, companion, $composer, $composer), null, txt, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, BlakeTheme.createTextStyle(7.0F, regularWeight), $composer, 0, 0, 65530);
            $composer.p(true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new SliderRangeUpdater(hashrate, elapsedSeconds, color, $changed, 2);
        }
    }

    /**
     * Bordered full-width row that opens the given URL on tap.
     */
    public static final void renderLinkRow(String url, long color, v0.o_2 $composer, int $changed) {
        $composer.Y(-1588535025);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.f(url) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.e(color) ? 32 : 16;
        }
        if (($dirty & 0x13) == 18 && $composer.C()) {
            $composer.Q();
        } else {
            Context ctx = (Context) $composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 modifierL = I4.d_2.l(Y4.a_2.e(companion, 22, $composer, companion, 1.0F), 1, O0.v_2.b(color, 0.45F), BlakeBoxShape.instance);
            // ($dirty & 0xe) == 4 means the URL slot is marked changed, so the click action is
            // rebuilt along with a context change.
            boolean dirty1 = $composer.h(ctx) | ($dirty & 0xe) == 4;
            Object onClick = $composer.L();
            if (dirty1 || onClick == v0.l_2.a) {
                onClick = new UiActionLambda(ctx, url, 9);
                $composer.g0(onClick);
            }
            H0.o_2 modifierP = androidx.compose.foundation.layout.a_2.h(I4.d_2.p(modifierL, (W3.a_2) onClick), 14, 12);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
            int rowKey = $composer.P;
            v0.f0_2 rowLocals = $composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(modifierP, $composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, $composer);
            v0.d_2.X(g1.j_2.e, rowLocals, $composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), rowKey)) {
                A.n_2.u(rowKey, $composer, rowKey, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, rowMaterialized, $composer);
            String label = app.util4.L_2.u(2131757785, $composer);
            float fontScale = BlakeTheme.fontScale;
            u1.z_2 headingWeight = u1.z_2.G;
            p1.H_2 headingStyle = BlakeTheme.createTextStyle(10.0F, headingWeight);
            long labelColor = BlakeTheme.colorCyan;
            long jW = CoreUtils.packDouble(1.5);
            BlakeTextKt.styledText(label, headingStyle, labelColor, b0.o0.a(companion, 1.0F), jW, null, 0.6F, $composer, 1597440, 32);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 4), $composer);
            BlakeTextKt.styledText("\u2197", BlakeTheme.createTextStyle(12.0F, headingWeight), color, null, 0L, null, 0.0F, $composer,
                    $dirty << 3 & 0x380 | 6, 120);
            $composer.p(true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new DispatchAction($changed, 3, color, url);
        }
    }

    /**
     * Small coloured caption chip with the text in fg on a bg2 background.
     */
    public static final void renderCaption(String t, long fg, long bg2, v0.o_2 $composer, int $changed) {
        X3.j_2.f("t", t);
        $composer.Y(381871568);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(t) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.e(fg) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.e(bg2) ? 256 : 128;
        }
        if (($dirty & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            float fontScale = BlakeTheme.fontScale;
            p1.H_2 captionStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.G);
            long captionSpacing = CoreUtils.packDouble(0.5);
            // Both colours go into the caption's change bits: fg is moved into the 0x380 slot, and
            // bg2 is used only for the background.
            BlakeTextKt.styledText(t, captionStyle, fg,
                    androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(H0.l_2.a, bg2, BlakeBoxShape.instance), 5,
                    2), captionSpacing, null, 0.0F, $composer, $dirty & 0xe | 0x6000 | $dirty << 3 & 0x380, 96);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new KeyedInvoker($changed, fg, bg2, t);
        }
    }

    /**
     * Opens the URL in an external viewer.
     */
    public static final void openUrl(Context ctx, String url) {
        X3.j_2.f("ctx", ctx);
        X3.j_2.f("url", url);
        try {
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
            // non-activity context. Failures such as a missing browser are caught and do not
            // propagate.
            ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456));
        } catch (Throwable th) {
            a.a_2.q(th);
        }
    }

    /**
     * Subtitle line with 8 of space above it.
     */
    public static final void renderSubtitle(String text, long color, v0.o_2 $composer, int $changed) {
        $composer.Y(-176529627);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.f(text) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.e(color) ? 32 : 16;
        }
        if (($dirty & 0x13) == 18 && $composer.C()) {
            $composer.Q();
        } else {
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(H0.l_2.a, 8), $composer);
            float fontScale = BlakeTheme.fontScale;
            BlakeTextStyles.text(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    BlakeTheme.createTextStyle(9.0F, u1.z_2.C), $composer, $dirty & 0xe | $dirty << 3 & 0x380, 0, 65530);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new DispatchAction($changed, 2, color, text);
        }
    }

    /**
     * Returns the notice lines that belong to the given pool, in their original order. An empty
     * keys list yields an empty result.
     */
    public static final ArrayList filterNoticeLines(HousePenalty.Notice notice, String pool, boolean isLoading) {
        X3.j_2.f("pool", pool);
        List keysUpper;
        // Only the carousel pool in loading mode matches two keys, "CAROUSEL" and "SUPPLIER".
        // Every other call matches just the pool name.
        if (pool.equals("carousel") && isLoading) {
            keysUpper = Z3.a_2.E(new String[]{"CAROUSEL", "SUPPLIER"});
        } else {
            // Keys and lines are both uppercased with Locale.ROOT so matching ignores case and
            // doesn't depend on the device locale.
            String poolUpper = pool.toUpperCase(Locale.ROOT);
            X3.j_2.e("toUpperCase(...)", poolUpper);
            keysUpper = Z3.a_2.D(poolUpper);
        }
        Iterable lines = notice.getLines();
        ArrayList dst = new ArrayList<>();
        for (Object element : lines) {
            String line = (String) element;
            if (keysUpper.isEmpty()) {
                continue;
            }
            for (String key : (List<String>) keysUpper) {
                String uu = line.toUpperCase(Locale.ROOT);
                X3.j_2.e("toUpperCase(...)", uu);
                if (f4.k_2.r0(uu, key, false)) {
                    // The line is added with its original casing. The uppercase copy is used only
                    // for matching.
                    dst.add(element);
                    // Stops after the first matching key, so a line is added at most once even if
                    // several keys match.
                    break;
                }
            }
        }
        return dst;
    }

    /**
     * Returns whether the current lifecycle owner is at least STARTED. The callers use it as a key
     * to restart their effects when this changes.
     */
    public static final boolean isLifecycleStarted(v0.o_2 composer) {
        androidx.lifecycle.v_2 owner = (androidx.lifecycle.v_2) composer.k(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        boolean dirty1 = composer.f(owner);
        Object remembered = composer.L();
        v0.O_2 empty = v0.l_2.a;
        if (dirty1 || remembered == empty) {
            // Seeded from the owner's current state, true when it is STARTED or later. The state
            // is remembered again whenever the lifecycle owner changes.
            remembered = v0.d_2.P(owner.f().d.compareTo(androidx.lifecycle.o_2.STARTED) >= 0, v0.O_2.D);
            composer.g0(remembered);
        }
        v0.U_2 running$delegate = (v0.U_2) remembered;
        boolean dirty = composer.f(running$delegate) | composer.h(owner);
        Object observer = composer.L();
        if (dirty || observer == empty) {
            // The observer is rebuilt when either the state holder or the owner changes, so it
            // always writes into the state that is returned.
            observer = new LifecycleObserverEffect(owner, (runtime.MutableState) running$delegate, 1);
            composer.g0(observer);
        }
        v0.d_2.c(owner, (W3.c_2) observer, composer);
        return (Boolean) running$delegate.getValue();
    }

    /**
     * One label/value row, with the label in gray uppercase taking the free width and the value in
     * the given colour.
     */
    public static final void renderLabelValue(String label, String value, long color, v0.o_2 $composer, int $changed) {
        X3.j_2.f("label", label);
        X3.j_2.f("value", value);
        $composer.Y(1538906712);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(label) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(value) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.e(color) ? 256 : 128;
        }
        if (($dirty & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            H0.l_2 companion = H0.l_2.a;
            H0.o_2 modifierI = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(companion, 1.0F),
                    0.0F, 3, 1);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
            int rowKey = $composer.P;
            v0.f0_2 rowLocals = $composer.m();
            H0.o_2 rowMaterialized = H0.a_2.d(modifierI, $composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, $composer);
            v0.d_2.X(g1.j_2.e, rowLocals, $composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), rowKey)) {
                A.n_2.u(rowKey, $composer, rowKey, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, rowMaterialized, $composer);
            // The label is uppercased with Locale.ROOT so the result doesn't depend on the device
            // locale.
            String upper = label.toUpperCase(Locale.ROOT);
            X3.j_2.e("toUpperCase(...)", upper);
            float fontScale = BlakeTheme.fontScale;
            p1.H_2 monoStyle = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
            long labelColor = BlakeTheme.colorGray;
            long jA = CoreUtils.packInt(1);
            BlakeTextKt.styledText(upper, monoStyle, labelColor, b0.o0.a(companion, 1.0F), jA, null, 0.6F, $composer, 1597440, 32);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(companion, 6), $composer);
            // The value and colour change bits are moved into the slots the text call expects:
            // value goes from 0x70 to 0xe, and colour keeps 0x380.
            BlakeTextKt.styledText(value, BlakeTheme.createTextStyle(11.0F, u1.z_2.G), color, null, 0L, null, 0.6F, $composer,
                    $dirty >> 3 & 0xe | 0x180000 | $dirty & 0x380, 56);
            $composer.p(true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new DispatchFunction2(label, $changed, 4, value, color);
        }
    }

    // the files hold no body; only ui/blake ContentRenderer's default kind (a restart lambda no file constructs) names it.
    public static void content(long range, v0.o_2 composer, int changed) {
    }
}
