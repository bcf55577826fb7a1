/*
 * Builds a screen panel from wavicles data: pool stats, the current miner's row, and a miner list.
 * WaviclesPanel keeps six state holders plus a loader. It runs a load effect keyed on connectivity
 * and the stored miner address, then derives a failed flag and a window from the stats. All of
 * this goes to WaviclesPanelContent inside a box that also draws a bottom mark. WaviclesContent
 * draws the miner card from an address, an optional me record and the miner list. ColoredBar and
 * LabeledValue are small pieces; every function here except readStats runs the same changed-bit
 * check first and registers a restart object at the end.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.WaviclesIdentity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Declared abstract and holding only static members, so it is used as a namespace for these
 * functions rather than instantiated.
 */
public abstract class WaviclesComposables {
    /**
     * Owns all panel state and passes it down, so WaviclesPanelContent reads the holders created
     * here instead of keeping its own.
     */
    public static final void WaviclesPanel(W3.e content, v0.o_2 composer, int changed) {
        composer.Y(1283537271);
        // When the caller left bits 6 clear, the content argument is checked and 4 (changed) or 2
        // (unchanged) is merged into changed. Example: changed 0 with unchanged content gives 2,
        // and 2 & 3 == 2, so the body is skipped only if composer.C() also returns true.
        if ((((changed & 6) == 0 ? (composer.h(content) ? 4 : 2) | changed : changed) & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // The value from composer.L() is compared with the sentinel v0.l_2.a; only on a match
            // is a new holder built with v0.d_2.P and handed to composer.g0, otherwise the read
            // value is reused. The six holders are read in a fixed order and cast to v0.U_2, so
            // that order must stay the same.
            Object remembered = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (remembered == empty) {
                remembered = v0.d_2.P(null, policy);
                composer.g0(remembered);
            }
            v0.U_2 statsState = (v0.U_2) remembered;
            Object rememberedMe = composer.L();
            if (rememberedMe == empty) {
                rememberedMe = v0.d_2.P(null, policy);
                composer.g0(rememberedMe);
            }
            v0.U_2 meState = (v0.U_2) rememberedMe;
            Object rememberedMiners = composer.L();
            if (rememberedMiners == empty) {
                // Unlike stats, me and error, which start at null, the miners holder starts from
                // J3.v_2.b.
                rememberedMiners = v0.d_2.P(J3.v_2.b, policy);
                composer.g0(rememberedMiners);
            }
            v0.U_2 minersState = (v0.U_2) rememberedMiners;
            Object rememberedError = composer.L();
            if (rememberedError == empty) {
                rememberedError = v0.d_2.P(null, policy);
                composer.g0(rememberedError);
            }
            v0.U_2 errorState = (v0.U_2) rememberedError;
            Object rememberedLoaded = composer.L();
            if (rememberedLoaded == empty) {
                // loaded and refreshing both start at FALSE, so failed stays false and no refresh
                // is shown before the first load finishes.
                rememberedLoaded = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedLoaded);
            }
            v0.U_2 loadedState = (v0.U_2) rememberedLoaded;
            Object rememberedRefreshing = composer.L();
            if (rememberedRefreshing == empty) {
                rememberedRefreshing = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedRefreshing);
            }
            v0.U_2 refreshingState = (v0.U_2) rememberedRefreshing;
            Object scopeHolder = composer.L();
            // Either reuses the stored holder or creates one through BlakeHelpers.rememberNode; in
            // both cases its b field becomes the scope later captured by the refresh lambda.
            n4.c_2 scope = ((v0.v_2) (scopeHolder == empty
                    ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : scopeHolder)).b;
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            v0.U_2 addressState = v0.d_2.y(MinerAddressStore.addressFlow, composer);
            // The loader captures the address holder, so it is rebuilt whenever composer.f reports
            // that holder as changed, and also on the first pass.
            boolean addressChanged = composer.f(addressState);
            Object loaderValue = composer.L();
            if (addressChanged || loaderValue == empty) {
                WaviclesLoader loader = new WaviclesLoader(statsState, meState, minersState, addressState, errorState,
                        loadedState, null);
                composer.g0(loader);
                loaderValue = loader;
            }
            W3.c_2 load = (W3.c_2) loaderValue;
            boolean online = BlakeWidgets.rememberOnline(composer);
            Boolean onlineKey = online;
            String address = (String) addressState.getValue();
            // Uses | rather than || so that both composer.g and composer.h run on every pass, even
            // when the first already reports a change.
            boolean effectChanged = composer.g(online) | composer.h(load);
            Object effectValue = composer.L();
            BlakeApi.WWindow window = null;
            if (effectChanged || effectValue == empty) {
                effectValue = new WaviclesLoadEffect(online, load, null);
                composer.g0(effectValue);
            }
            // Reload whenever connectivity or the address changes.
            v0.d_2.g(onlineKey, address, (W3.e) effectValue, composer);
            // failed can become true only after loadedState holds true; it then depends on whether
            // stats exist and on their ok flag, so a panel that is still loading never counts as
            // failed.
            boolean failed;
            if ((Boolean) loadedState.getValue()) {
                BlakeApi.WaviclesStats stats = (BlakeApi.WaviclesStats) statsState.getValue();
                failed = stats == null || X3.j_2.a(stats.getOk(), Boolean.FALSE);
            } else {
                failed = false;
            }
            // window stays null until stats are present; it is read separately from failed because
            // stats may exist while failed is also true.
            BlakeApi.WaviclesStats current = (BlakeApi.WaviclesStats) statsState.getValue();
            if (current != null) {
                window = current.getWindow();
            }
            H0.l_2 base = H0.l_2.a;
            H0.o_2 fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            H0.o_2 background = androidx.compose.foundation.a_2.b(fillMaxSize, BlakeTheme.background, O0.q_2.a);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
            // keyHash and locals are read before the node is opened. composer.O chooses between
            // l(factory) and j0(), and then the measure policy, locals, key hash and modifier are
            // applied in that order. A.n_2.u runs only when composer.O is set or the stored key
            // differs from keyHash.
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(background, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, boxPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            boolean refreshing = (Boolean) refreshingState.getValue();
            // The refresh lambda captures scope, load and refreshingState; it is rebuilt only when
            // scope or load changes, and both checks always run because of |.
            boolean refreshChanged = composer.h(scope) | composer.h(load);
            Object refreshValue = composer.L();
            if (refreshChanged || refreshValue == empty) {
                refreshValue = new ScopedLaunchLambda(scope, load, refreshingState, 4);
                composer.g0(refreshValue);
            }
            // The refreshing flag and the refresh lambda go to t0.i_2.a together with a
            // WaviclesPanelContent holding every state holder, failed, window and the Android
            // context.
            t0.i_2.a(refreshing, (W3.a_2) refreshValue, fillMaxSize, null, null, null,
                    D0.j_2.b(1248892055, new WaviclesPanelContent(content, failed, window, loadedState, meState,
                            statsState, addressState, errorState, minersState, context), composer),
                    composer, 1573248);
            // Drawn after the content inside the same box, aligned through H0.b_2.F with an offset
            // of 12 applied by a_2.k.
            BlakeWidgets.BottomMark(BlakeTheme.accent,
                    androidx.compose.foundation.layout.a_2.k(boxScope.a(base, H0.b_2.F), 0.0F, 0.0F, 0.0F, 12, 7),
                    composer, 0);
            // Closes the box node opened before composer.a0().
            composer.p(true);
        }
        // Runs after both branches, so a skipped pass also stores a ContentRestartLambda with the
        // original content and changed value in scopeUpdate.d whenever composer.u() is non-null.
        v0.j0_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ContentRestartLambda(content, changed, 3);
        }
    }

    /**
     * Casts the holder's value without checking; a holder with any other non-null type throws
     * ClassCastException.
     */
    public static final BlakeApi.WaviclesStats readStats(v0.U_2 state) {
        return (BlakeApi.WaviclesStats) state.getValue();
    }

    /**
     * Draws a bar whose width comes from fraction through c_2.j; the modifier argument is not read
     * on the drawing path.
     */
    public static final void ColoredBar(float fraction, long color, H0.o_2 modifier, v0.o_2 composer, int changed) {
        composer.Y(-1568008874);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.c(fraction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Color uses 32 (changed) or 16 (unchanged) in bits 0x30, and 0x180 is always added.
        // Example: unchanged fraction and color give 2|16|0x180 = 0x192, and 0x192 & 0x93 = 146,
        // so skipping is possible; a changed color gives 0x1A2 & 0x93 = 130, and the body runs.
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.e(color) ? 32 : 16) : dirty) | 0x180;
        H0.o_2 usedModifier;
        if ((dirtyAll & 0x93) == 146 && composer.C()) {
            composer.Q();
            usedModifier = modifier;
        } else {
            H0.l_2 base = H0.l_2.a;
            H0.o_2 sized = androidx.compose.foundation.layout.c_2.j(base, fraction);
            // True only when the color slot carries 32, so the C2.D_2 draw object is rebuilt for a
            // new color and kept for a new fraction alone.
            boolean colorChanged = (dirtyAll & 0x70) == 32;
            Object draw = composer.L();
            if (colorChanged || draw == v0.l_2.a) {
                draw = new C2.D_2(color, 29);
                composer.g0(draw);
            }
            I4.l_2.a(sized, (W3.c_2) draw, composer, 0);
            // The restart object gets the caller's modifier on a skipped pass and base after
            // drawing, so later restarts after drawing pass base.
            usedModifier = base;
        }
        v0.j0_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            scopeUpdate.d = new BarRestartLambda(fraction, color, usedModifier, changed, 0);
        }
    }

    /**
     * Chooses one of four card bodies: a plain divider when I4.l_2.E(address) is false; otherwise
     * a window row, an outside notice, or a match from the miner list.
     */
    public static final void WaviclesContent(String address, PoolFeed.WaviclesMe me, List miners, boolean loaded,
            v0.o_2 composer, int changed) {
        PoolFeed.WaviclesMe activeMe = me;
        composer.Y(-918367654);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(address) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(me) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(miners) ? 256 : 128;
        }
        // Slot bits are address 4/2, me 32/16, miners 256/128 and loaded 2048/1024. Masking with
        // 0x493 and comparing to 1170 (0x492) holds only when all four read as unchanged, and only
        // then can composer.C() allow the skip.
        if ((((changed & 0xc00) == 0 ? dirty | (composer.g(loaded) ? 2048 : 1024) : dirty) & 0x493) == 1170
                && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 base = H0.l_2.a;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, 22), composer);
            H0.o_2 cardModifier = BlakeText.card(androidx.compose.foundation.layout.c_2.c(base, 1.0F));
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, materialized, composer);
            // Every W key opened below is matched by p(false) calls on the same branch, and each
            // a0() node by p(true); a new branch must keep that pairing.
            composer.W(-350827195);
            String title = app.util4.L_2.u(2131757797, composer);
            float baseSize = BlakeTheme.baseSize;
            BlakeText.Label(title, BlakeTheme.font(11.0F, u1.z_2.G), BlakeTheme.titleColor, null, z.c_2.B(3), null,
                    0.0F, composer, 24576, 104);
            float gap = 10;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, gap), composer);
            // Here both p(false) calls run: one closes this branch's key and one closes
            // -350827195. The other branch closes -350827195 after the footer instead.
            if (!I4.l_2.E(address)) {
                composer.W(-350637042);
                BlakeWidgets.Divider(BlakeTheme.accent, composer, 0);
                composer.p(false);
                composer.p(false);
            } else {
                composer.W(-350590914);
                composer.p(false);
                Number clampedFraction = null;
                PoolFeed.WaviclesMe.Row row;
                if (me != null) {
                    // A me record whose in-window flag is not TRUE is treated as having no row. It
                    // still falls into the outside-notice branch below, because that test uses me
                    // and not activeMe.
                    if (!X3.j_2.a(me.getInWindow(), Boolean.TRUE)) {
                        activeMe = null;
                    }
                    if (activeMe != null) {
                        row = activeMe.getRow();
                    } else {
                        row = null;
                    }
                } else {
                    row = null;
                }
                H0.f_2 rowAlignment = H0.b_2.H;
                if (row != null) {
                    composer.W(-350475532);
                    H0.o_2 rowModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, rowAlignment, composer, 0);
                    int rowKeyHash = composer.P;
                    v0.f0_2 rowLocals = composer.m();
                    H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                    v0.d_2.X(setLocals, rowLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                        A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    v0.d_2.X(setModifier, rowMaterialized, composer);
                    Number sharePct = row.getSharePct();
                    String shareText;
                    if (sharePct != null) {
                        Object[] formatArgs = new Object[1];
                        double doubleValue = sharePct.doubleValue();
                        Locale locale = Locale.US;
                        formatArgs[0] = doubleValue;
                        // Formatted with Locale.US so the decimal point does not depend on the
                        // device; a share of 3.5 gives "3.50%", and a null share shows an em dash.
                        shareText = String.format(locale, "%.2f%%", Arrays.copyOf(formatArgs, 1));
                    } else {
                        shareText = "\u2014";
                    }
                    BlakeText.StatColumn(shareText, app.util4.L_2.u(2131755749, composer), BlakeTheme.accent, false, composer,
                            0, 8);
                    b0.c_2.b(b0.o0.a(base, 1.0F), composer);
                    Number expectedSats = row.getExpectedSats();
                    BlakeText.StatColumn(
                            expectedSats != null ? BlakeTheme.formatSats(Math.max(0L, expectedSats.longValue()))
                                    : "\u2014",
                            app.util4.L_2.u(2131757787, composer), BlakeTheme.highlight, true, composer, 3072, 0);
                    composer.p(true);
                    Double work = row.getWork();
                    double totalWork;
                    if (work != null) {
                        totalWork = work;
                    } else {
                        totalWork = 0.0;
                    }
                    // House share: the gateway percentage when reported, else stratum work over total work.
                    PoolFeed.WaviclesMe.Gateways gateways = row.getGateways();
                    Number housePct;
                    Double houseFraction;
                    // A reported house percentage wins and is divided by 100; for example 25 gives
                    // 0.25. Otherwise stratum work over total work is used only when total work is
                    // above zero, which avoids dividing by zero: stratum 30 over work 120 also
                    // gives 0.25. With neither, the row is left out.
                    if (gateways != null && (housePct = gateways.getHousePct()) != null) {
                        houseFraction = housePct.doubleValue() / 100;
                    } else if (totalWork > 0.0 && row.getStratumWork() != null) {
                        houseFraction = row.getStratumWork() / totalWork;
                    } else {
                        houseFraction = null;
                    }
                    if (houseFraction != null) {
                        // The fraction goes through I4.d_2.w with bounds 0.0 and 1.0 before
                        // display.
                        clampedFraction = I4.d_2.w(houseFraction, 0.0, 1.0);
                    }
                    if (clampedFraction == null) {
                        composer.W(-349832934);
                        composer.p(false);
                    } else {
                        composer.W(-349832933);
                        Object[] formatArgs = new Object[1];
                        double fraction = clampedFraction.doubleValue();
                        String houseLabel = Y4.a_2.A(8, 2131757830, base, composer, composer);
                        Locale locale = Locale.US;
                        // Scales to a percentage with one decimal, so 0.25 shows as "25.0%"; a
                        // fraction of exactly zero picks the inactive color and no note.
                        formatArgs[0] = 100 * fraction;
                        BlakeWidgets.StatRow(houseLabel, String.format(locale, "%.1f%%", Arrays.copyOf(formatArgs, 1)),
                                fraction > 0.0 ? BlakeTheme.active : BlakeTheme.inactive, composer, 0);
                        if (fraction > 0.0) {
                            composer.W(-462961615);
                            String note = app.util4.L_2.u(2131757826, composer);
                            p1.H_2 noteStyle = BlakeTheme.font(7.0F, u1.z_2.C);
                            BlakeTextStyles.text(note, null, BlakeTheme.active, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0, 65530);
                        } else {
                            composer.W(-462868398);
                        }
                        composer.p(false);
                        composer.p(false);
                    }
                    composer.p(false);
                } else if (me != null) {
                    composer.W(-349368894);
                    String outsideText = app.util4.L_2.u(2131757801, composer);
                    p1.H_2 textStyle = BlakeTheme.font(8.0F, u1.z_2.C);
                    BlakeTextStyles.text(outsideText, null, BlakeTheme.muted, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    composer.p(false);
                } else {
                    composer.W(-349235532);
                    WaviclesIdentity identities = WaviclesIdentity.INSTANCE;
                    // Without a me record, the address passed through I4.l_2.M is turned into an
                    // identity, and the miner list is filtered to entries whose identity matches
                    // it.
                    String identity = WaviclesIdentity.identityOf(I4.l_2.M(address));
                    ArrayList matches = new ArrayList<>();
                    Iterator iterator = miners.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (X3.j_2.a(((BlakeApi.WMiner) next).getIdentity(), identity)) {
                            matches.add(next);
                        }
                    }
                    // J3.m_2.T0 picks from matches and may return null; a null result leads to the
                    // status message below.
                    BlakeApi.WMiner miner = (BlakeApi.WMiner) J3.m_2.T0(matches);
                    if (miner != null) {
                        composer.W(-349023058);
                        H0.o_2 rowModifier = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, rowAlignment, composer, 0);
                        int rowKeyHash = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 rowFactory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(rowFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, rowLocals, composer);
                        g1.h_2 setRowKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                            A.n_2.u(rowKeyHash, composer, rowKeyHash, setRowKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, rowMaterialized, composer);
                        Number sharePercent = miner.getSharePercent();
                        String shareText;
                        if (sharePercent != null) {
                            Object[] formatArgs = new Object[1];
                            double doubleValue = sharePercent.doubleValue();
                            Locale locale = Locale.US;
                            formatArgs[0] = doubleValue;
                            shareText = String.format(locale, "%.2f%%", Arrays.copyOf(formatArgs, 1));
                        } else {
                            shareText = "\u2014";
                        }
                        String shareLabel = app.util4.L_2.u(2131755749, composer);
                        float rowBaseSize = BlakeTheme.baseSize;
                        BlakeText.StatColumn(shareText, shareLabel, BlakeTheme.accent, false, composer, 0, 8);
                        b0.c_2.b(b0.o0.a(base, 1.0F), composer);
                        Number payoutSats = miner.getPayoutSats();
                        BlakeText.StatColumn(
                                payoutSats != null ? BlakeTheme.formatSats(Math.max(0L, payoutSats.longValue()))
                                        : "\u2014",
                                app.util4.L_2.u(2131757787, composer), BlakeTheme.highlight, true, composer, 3072, 0);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.W(-348564103);
                        String message;
                        // Before loading finishes, a loading message is shown whatever the matches
                        // are. Once loaded, an empty match list reuses the outside-notice string,
                        // and a non-empty list with no picked miner shows a third message.
                        if (!loaded) {
                            message = Y4.a_2.s(composer, 404398376, 2131755427, composer, false);
                        } else if (matches.isEmpty()) {
                            message = Y4.a_2.s(composer, 404400365, 2131757801, composer, false);
                        } else {
                            message = Y4.a_2.s(composer, 404401868, 2131757815, composer, false);
                        }
                        float messageBaseSize = BlakeTheme.baseSize;
                        p1.H_2 textStyle = BlakeTheme.font(8.0F, u1.z_2.C);
                        BlakeTextStyles.text(message, null, BlakeTheme.muted, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    }
                    composer.p(false);
                }
                // Every path except the missing-address case ends with the wavicles source note, a
                // gap and a divider.
                BlakeWidgets.SourceNote("wavicles", composer, 6);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(base, gap), composer);
                BlakeWidgets.Divider(BlakeTheme.accent, composer, 0);
                composer.p(false);
            }
            composer.p(true);
        }
        v0.j0_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            // Stores a ComposeCall holding all four arguments and the original changed value.
            scopeUpdate.d = new app.camera.ComposeCall(changed, 5, address, me, miners, loaded);
        }
    }

    /**
     * Lays out one full-width row with the label weighted to fill the space and the value after it
     * in its own color.
     */
    public static final void LabeledValue(String label, String value, long valueColor, v0.o_2 composer, int changed) {
        composer.Y(625854305);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(value) ? 32 : 16;
        }
        // Color change bits use 256/128 in slot 0x180, matching the mask 0x93 and target 146 used
        // below.
        int dirtyAll = (changed & 0x180) == 0 ? dirty | (composer.e(valueColor) ? 256 : 128) : dirty;
        if ((dirtyAll & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 base = H0.l_2.a;
            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0F), 0.0F, 3, 1);
            H0.f_2 rowAlignment = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, rowAlignment, composer, 48);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            float baseSize = BlakeTheme.baseSize;
            p1.H_2 labelStyle = BlakeTheme.font(9.0F, u1.z_2.C);
            long labelColor = BlakeTheme.muted;
            long letterSpacing = z.c_2.B(1);
            BlakeText.Label(label, labelStyle, labelColor, b0.o0.a(base, 1.0F), letterSpacing, null, 0.0F, composer,
                    dirtyAll & 0xe | 0x6000, 96);
            BlakeText.Label(value, BlakeTheme.font(12.0F, u1.z_2.G), valueColor, null, 0L, null, 0.0F, composer,
                    dirtyAll >> 3 & 0xe | dirtyAll & 0x380, 120);
            composer.p(true);
        }
        v0.j0_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            scopeUpdate.d = new DispatchFunction2(label, changed, 1, value, valueColor);
        }
    }
}
