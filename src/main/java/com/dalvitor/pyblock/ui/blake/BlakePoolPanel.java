/*
 * Renders a pool dashboard as one Compose content block with several parts, in order. At the top
 * are the caller's content and a header with either the latest chat event or the block height,
 * plus a live or RC badge. Below that come a readiness or missing-stats message and a card with
 * pool hashrate, worker count, chain hashrate and wallet height. Last are an optional per-stratum
 * hashrate breakdown with proportional bars and a list of found blocks. The constructor only
 * captures state holders and settings; e reads their current values each time it runs. Pool stats
 * are fetched again through BlakeUi.poolStats at every use, and each use guards against a null
 * result.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements the three-argument e callback of W3.f_2; the receiver scope, composer and change
 * flags arrive as Object and are cast at the top of e.
 */
public final class BlakePoolPanel implements W3.f_2 {
    /**
     * Drawn first inside the outer column, above the 22-unit gap and the header row.
     */
    public final W3.e $content;
    /**
     * Handed to BlakePanelLambda to build the draw object of the stats card; a change to it makes
     * that object be rebuilt.
     */
    public final W.d_2 $viewModel;
    /**
     * Chooses both the badge text and the badge color: true uses the live text and liveColor,
     * false uses the status rc value and rcColor.
     */
    public final boolean $liveMode;
    /**
     * Holds a Status whose block height feeds the header and whose rc value feeds the badge; a
     * null Status gives an em dash and "RC".
     */
    public final v0.U_2 $status$delegate;
    /**
     * Boolean holder checked before the stats card; false shows the not-ready message.
     */
    public final v0.U_2 $ready$delegate;
    /**
     * Never read directly: every use passes it to BlakeUi.poolStats, whose result may be null.
     */
    public final v0.U_2 $pool$delegate;
    /**
     * Integer holder for the wallet height cell; null shows an em dash.
     */
    public final v0.U_2 $walletHeight$delegate;
    /**
     * Passed unchanged to every BlakeUi.stratumColor call, so icons, labels, bars and block strata
     * share one theme.
     */
    public final int $theme;
    /**
     * List holder for the found blocks; an empty list shows a message instead of rows.
     */
    public final v0.U_2 $blocks$delegate;
    /**
     * Not read in this class; it is only passed into the click object built for each block row.
     */
    public final v0.U_2 $selectedBlock$delegate;

    /**
     * Stores the ten arguments as given, with no checks; null handling happens where each value is
     * read in e.
     */
    public BlakePoolPanel(W3.e content, W.d_2 viewModel, boolean liveMode, v0.U_2 status, v0.U_2 ready,
            v0.U_2 pool, v0.U_2 walletHeight, int theme, v0.U_2 blocks, v0.U_2 selectedBlock) {
        this.$content = content;
        this.$viewModel = viewModel;
        this.$liveMode = liveMode;
        this.$status$delegate = status;
        this.$ready$delegate = ready;
        this.$pool$delegate = pool;
        this.$walletHeight$delegate = walletHeight;
        this.$theme = theme;
        this.$blocks$delegate = blocks;
        this.$selectedBlock$delegate = selectedBlock;
    }

    /**
     * Builds the whole panel on each run: it casts the arguments, either skips or draws, and
     * inside the outer column places the content, header, stats card, breakdown and block list in
     * that order. Values are read from the holders here rather than in the constructor, so each
     * run shows their current values.
     */
    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        // The casts throw ClassCastException on other argument types, and changedArg must be a
        // non-null Integer because unboxing null throws NullPointerException.
        b0.s_2 scope = (b0.s_2) scopeArg;
        v0.o_2 composer = (v0.o_2) composerArg;
        int changed = (Integer) changedArg;
        // The scope is passed to f with its receiver name before anything else reads it.
        X3.j_2.f("$this$PullToRefreshBox", scope);
        // The body is skipped through Q() only when changed masked with 0x11 equals 16 and C()
        // returns true; changed 16 masks to 16 and may skip, while changed 17 masks to 17 and
        // always draws.
        if ((changed & 0x11) == 16 && composer.C()) {
            composer.Q();
        } else {
            // This one base modifier is the starting point for every spacer and container below.
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 outerModifier = androidx.compose.foundation.layout.a_2.g(
                    a.a_2.g0(androidx.compose.foundation.layout.c_2.b(modifier), a.a_2.V(composer)), 20);
            b0.d_2 top = b0.j_2.c;
            H0.e start = H0.b_2.L;
            // Every container is set up by the same steps: a measure policy, the composer's hash
            // and locals, the materialized modifier and a node factory. When B() is true the
            // factory goes to l, otherwise j0 is called. The setter is then applied when B() is
            // true or when the value from L() no longer matches the hash. Each later container
            // repeats these steps under its own names, so keep the order intact when copying one.
            b0.x columnPolicy = b0.v_2.a(top, start, composer, 0);
            int columnHash = v0.d_2.I(composer);
            v0.f0_2 columnLocals = composer.y();
            H0.o_2 columnMaterialized = H0.a_2.d(outerModifier, composer);
            g1.i_2 columnFactory = Y4.a_2.j(g1.k_2.i0, composer);
            if (composer.B()) {
                composer.l(columnFactory);
            } else {
                composer.j0();
            }
            g1.h_2 columnSetter = Y4.a_2.g(composer, columnPolicy, composer, columnLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), columnHash)) {
                A.n_2.u(columnHash, composer, columnHash, columnSetter);
            }
            v0.d_2.X(g1.j_2.d(), columnMaterialized, composer);
            $content.f(composer, 0);
            float headerGap = 22;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, headerGap), composer);
            // Reads ChatEventBus.latest through y, so the header can switch between event text and
            // block height from one run to the next.
            v0.U_2 chatEventState = v0.d_2.y(ChatEventBus.latest, composer);
            H0.o_2 headerModifier = androidx.compose.foundation.layout.c_2.d(modifier);
            b0.e centered = b0.j_2.d;
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 headerPolicy = b0.m0.b(centered, centerVertically, composer, 54);
            int headerHash = v0.d_2.I(composer);
            v0.f0_2 headerLocals = composer.y();
            H0.o_2 headerMaterialized = H0.a_2.d(headerModifier, composer);
            // The outer column and the entry and block rows take their factory from Y4.a_2.j,
            // while this and the other containers use g1.j_2.a and call a0() before checking B().
            g1.i_2 headerFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(headerFactory);
            } else {
                composer.j0();
            }
            g1.h_2 headerSetter = Y4.a_2.h(composer, headerPolicy, composer, headerLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), headerHash)) {
                A.n_2.u(headerHash, composer, headerHash, headerSetter);
            }
            v0.d_2.X(g1.j_2.d(), headerMaterialized, composer);
            // A non-null chat event replaces the block height in the header; the height appears
            // only when the event state gives null.
            ChatEvent chatEvent = BlakeUi.chatEvent(chatEventState);
            v0.O0_2 statusState = $status$delegate;
            if (chatEvent != null) {
                // Each branch, even one that draws nothing, opens with W using its own number and
                // ends with s; keep that pairing when adding or removing a branch.
                composer.W(159425009);
                // Symbol and label are joined with a single space, symbol first.
                String eventText = A.n_2.m(chatEvent.getSymbol(), " ", chatEvent.getLabel());
                p1.H_2 eventStyle = AppTheme.monoStyle(10.0F);
                BlakeUi.BlakeText(eventText, null, AppTheme.accentColor(), 0L, null, null, null, z.c_2.B(1), null, null,
                        0L, 0, false, 2, 0, null, eventStyle, composer, 12582912, 3072, 57210);
                composer.s();
            } else {
                composer.W(-1241778938);
                // A missing Status or a missing block height both fall back to an em dash, so the
                // header cell always has text.
                Status status = (Status) statusState.getValue();
                Integer blockHeight;
                String heightText;
                if (status == null || (blockHeight = status.getBlockHeight()) == null
                        || (heightText = String.valueOf(blockHeight.intValue())) == null) {
                    heightText = "\u2014";
                }
                BlakeTextKt.MonoText(heightText, AppTheme.weightedStyle(11.0F, u1.z_2.F), AppTheme.accentColor(), null,
                        z.c_2.B(1), null, 0.0F, composer, 24576, 104);
                composer.s();
            }
            float badgeGap = 6;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, badgeGap), composer);
            // Read once and used for both badge text and badge color, so the two always match.
            boolean live = $liveMode;
            String badgeText;
            if (live) {
                // In live mode the badge text comes from r with a numeric id instead of the
                // status.
                badgeText = Y4.a_2.r(composer, -1241772030, 2131755424, composer);
            } else {
                composer.W(159811951);
                composer.s();
                Status status = (Status) statusState.getValue();
                if (status != null) {
                    // A Status without an rc value gets "RC", the same text used when there is no
                    // Status.
                    badgeText = status.getRc();
                    if (badgeText == null) {
                        badgeText = "RC";
                    }
                } else {
                    badgeText = "RC";
                }
            }
            H0.o_2 badgeModifier = androidx.compose.foundation.layout.c_2.j(modifier, 7);
            long badgeColor;
            if (live) {
                badgeColor = AppTheme.liveColor();
            } else {
                badgeColor = AppTheme.rcColor();
            }
            H0.o_2 badgeBackground = androidx.compose.foundation.a_2.b(badgeModifier, badgeColor, g0.e.c());
            // The semantics object holding the badge text is rebuilt only when f reports that
            // badgeText changed or L returns the empty marker; it is then stored with g0, and
            // otherwise the stored one is reused.
            boolean badgeChanged = composer.f(badgeText);
            Object badgeSemantics = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (badgeChanged || badgeSemantics == empty) {
                badgeSemantics = new C2.g0_2(badgeText, 22);
                composer.g0(badgeSemantics);
            }
            // The colored badge modifier and the semantics object are combined into one modifier
            // before the badge is placed.
            b0.o_2.a(n1.l_2.b(badgeBackground, (W3.c_2) badgeSemantics), composer, 0);
            // Closes the header row, so the following 8-unit gap sits below the header.
            composer.r();
            float rowGap = 8;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, rowGap), composer);
            // Readiness is tested first: when not ready, the not-ready message shows even if stats
            // exist; the error-colored message shows only when ready and poolStats gives null.
            boolean ready = (Boolean) $ready$delegate.getValue();
            v0.U_2 poolState = $pool$delegate;
            if (!ready) {
                composer.W(1698909960);
                String notReadyText = app.util4.L_2.u(2131755429, composer);
                p1.H_2 notReadyStyle = AppTheme.monoStyle(10.0F);
                BlakeUi.BlakeText(notReadyText, null, AppTheme.primaryColor(), 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, notReadyStyle, composer, 0, 0, 65530);
                composer.s();
            } else if (BlakeUi.poolStats(poolState) == null) {
                composer.W(1699039261);
                String missingText = app.util4.L_2.u(2131755214, composer);
                p1.H_2 missingStyle = AppTheme.monoStyle(10.0F);
                BlakeUi.BlakeText(missingText, null, AppTheme.errorColor(), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, missingStyle, composer, 0, 0, 65530);
                composer.s();
            } else {
                // With stats present nothing is drawn here; the values appear in the card below.
                composer.W(1699139205);
                composer.s();
            }
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 14), composer);
            H0.o_2 cardModifier = BlakeTextKt.cardModifier(androidx.compose.foundation.layout.c_2.d(modifier));
            // The card's draw object is rebuilt only when h reports that the view model changed or
            // nothing is stored yet, and is then stored with g0.
            W.d_2 drawSource = this.$viewModel;
            boolean drawChanged = composer.h(drawSource);
            Object drawBlock = composer.L();
            if (drawChanged || drawBlock == empty) {
                drawBlock = new BlakePanelLambda(drawSource, 0);
                composer.g0(drawBlock);
            }
            // The card's drawing comes from that draw object, applied to the card modifier before
            // the card column is set up.
            H0.o_2 drawnCard = androidx.compose.ui.draw.a_2.c(cardModifier, (W3.c_2) drawBlock);
            b0.x cardPolicy = b0.v_2.a(top, start, composer, 0);
            int cardHash = v0.d_2.I(composer);
            v0.f0_2 cardLocals = composer.y();
            H0.o_2 cardMaterialized = H0.a_2.d(drawnCard, composer);
            g1.i_2 cardFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(cardFactory);
            } else {
                composer.j0();
            }
            g1.h_2 cardSetter = Y4.a_2.g(composer, cardPolicy, composer, cardLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), cardHash)) {
                A.n_2.u(cardHash, composer, cardHash, cardSetter);
            }
            v0.d_2.X(g1.j_2.d(), cardMaterialized, composer);
            H0.o_2 poolRowModifier = androidx.compose.foundation.layout.c_2.d(modifier);
            b0.b_2 startArrangement = b0.j_2.a;
            H0.f_2 topAlign = H0.b_2.H;
            b0.n0 poolRowPolicy = b0.m0.b(startArrangement, topAlign, composer, 0);
            int poolRowHash = v0.d_2.I(composer);
            v0.f0_2 poolRowLocals = composer.y();
            H0.o_2 poolRowMaterialized = H0.a_2.d(poolRowModifier, composer);
            g1.i_2 poolRowFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(poolRowFactory);
            } else {
                composer.j0();
            }
            g1.h_2 poolRowSetter = Y4.a_2.h(composer, poolRowPolicy, composer, poolRowLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), poolRowHash)) {
                A.n_2.u(poolRowHash, composer, poolRowHash, poolRowSetter);
            }
            v0.d_2.X(g1.j_2.d(), poolRowMaterialized, composer);
            // When stats are missing, null is passed to formatHashrate, leaving the empty case to
            // that method.
            BlakeApi.PoolStats stats = BlakeUi.poolStats(poolState);
            BlakeTextKt.StatCell(BlakeUi.formatHashrate(stats != null ? stats.getPoolHashrateThs() : null),
                    app.util4.L_2.u(2131755613, composer), 0L, false, composer, 0, 12);
            b0.c_2.b(b0.o0.a(modifier, 1.0F), composer);
            BlakeApi.PoolStats workerStats = BlakeUi.poolStats(poolState);
            Integer workers;
            int workerCount;
            // Falls back to the miner count when no worker count is reported
            if (workerStats == null || (workers = workerStats.getWorkers()) == null) {
                BlakeApi.PoolStats minerStats = BlakeUi.poolStats(poolState);
                if (minerStats != null) {
                    workers = minerStats.getMiners();
                } else {
                    workers = null;
                }
                // Both counts missing, or no stats at all, shows "0" rather than a dash, unlike
                // the hashrate cells; for example workers null and miners 12 shows "12".
                if (workers == null) {
                    workerCount = 0;
                } else {
                    workerCount = workers;
                }
            } else {
                workerCount = workers;
            }
            String workerText = String.valueOf(workerCount);
            String workerLabel = app.util4.L_2.u(2131755876, composer);
            BlakeTextKt.StatCell(workerText, workerLabel, AppTheme.valueColor(), true, composer, 3072, 0);
            // Ends the pool row; the chain row starts 18 units lower inside the same card.
            composer.r();
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 18), composer);
            H0.o_2 chainRowModifier = androidx.compose.foundation.layout.c_2.d(modifier);
            b0.n0 chainRowPolicy = b0.m0.b(startArrangement, topAlign, composer, 0);
            int chainRowHash = v0.d_2.I(composer);
            v0.f0_2 chainRowLocals = composer.y();
            H0.o_2 chainRowMaterialized = H0.a_2.d(chainRowModifier, composer);
            g1.i_2 chainRowFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(chainRowFactory);
            } else {
                composer.j0();
            }
            g1.h_2 chainRowSetter = Y4.a_2.h(composer, chainRowPolicy, composer, chainRowLocals);
            if (composer.B() || !X3.j_2.a(composer.L(), chainRowHash)) {
                A.n_2.u(chainRowHash, composer, chainRowHash, chainRowSetter);
            }
            v0.d_2.X(g1.j_2.d(), chainRowMaterialized, composer);
            BlakeApi.PoolStats chainStats = BlakeUi.poolStats(poolState);
            // Chain hashrate uses the accent color, while the pool hashrate cell passes 0L as its
            // color.
            BlakeTextKt.StatCell(BlakeUi.formatHashrate(chainStats != null ? chainStats.getChainHashrateThs() : null),
                    app.util4.L_2.u(2131755486, composer), AppTheme.accentColor(), false, composer, 0, 8);
            b0.c_2.b(b0.o0.a(modifier, 1.0F), composer);
            // A null wallet height shows an em dash, matching the header height fallback.
            Integer walletHeight = (Integer) $walletHeight$delegate.getValue();
            String walletHeightText;
            if (walletHeight == null || (walletHeightText = String.valueOf(walletHeight.intValue())) == null) {
                walletHeightText = "\u2014";
            }
            BlakeTextKt.StatCell(walletHeightText, app.util4.L_2.u(2131755199, composer), AppTheme.valueColor(), true, composer,
                    3072, 0);
            composer.r();
            // These two calls end the chain row and then the stats card, so the breakdown and the
            // block list sit outside the card.
            composer.r();
            BlakeApi.PoolStats stratumStats = BlakeUi.poolStats(poolState);
            Map hashrateByStratum;
            if (stratumStats != null) {
                hashrateByStratum = stratumStats.getHashrateByStratum();
            } else {
                hashrateByStratum = null;
            }
            int theme = $theme;
            // The breakdown appears only for a non-null, non-empty hashrate map; otherwise the
            // empty branch draws nothing and the block title follows directly.
            if (hashrateByStratum != null && !hashrateByStratum.isEmpty()) {
                Y4.a_2.C(headerGap, 1701219491, modifier, composer, composer);
                H0.o_2 breakdownModifier = BlakeTextKt.cardModifier(androidx.compose.foundation.layout.c_2.d(modifier));
                b0.x breakdownPolicy = b0.v_2.a(top, start, composer, 0);
                int breakdownHash = v0.d_2.I(composer);
                v0.f0_2 breakdownLocals = composer.y();
                H0.o_2 breakdownMaterialized = H0.a_2.d(breakdownModifier, composer);
                g1.i_2 breakdownFactory = g1.j_2.a();
                composer.a0();
                if (composer.B()) {
                    composer.l(breakdownFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 breakdownSetter = Y4.a_2.g(composer, breakdownPolicy, composer, breakdownLocals);
                if (composer.B() || !X3.j_2.a(composer.L(), breakdownHash)) {
                    A.n_2.u(breakdownHash, composer, breakdownHash, breakdownSetter);
                }
                String breakdownTitle = Y4.a_2.t(composer, breakdownMaterialized, 2131755368, composer);
                p1.H_2 breakdownTitleStyle = AppTheme.weightedStyle(11.0F, h4.b_2.o());
                long breakdownTitleColor = AppTheme.accentColor();
                long breakdownTitleSpacing = z.c_2.B(2);
                // Six pairs map stratum keys to display labels; the map built from them decides
                // which hashrate keys are listed.
                I3.k_2[] labelPairs = new I3.k_2[6];
                BlakeUi.BlakeText(breakdownTitle, null, breakdownTitleColor, 0L, null, null, null, breakdownTitleSpacing,
                        null, null, 0L, 0, false, 0, 0, null, breakdownTitleStyle, composer, 12582912, 0, 65402);
                float iconSize = 10;
                labelPairs[0] = z.c_2.W("lotto", Y4.a_2.A(iconSize, 2131755438, modifier, composer, composer));
                labelPairs[1] = z.c_2.W("lotto_asic", app.util4.L_2.u(2131755439, composer));
                labelPairs[2] = z.c_2.W("chirp", app.util4.L_2.u(2131755237, composer));
                labelPairs[3] = z.c_2.W("carousel", app.util4.L_2.u(2131755224, composer));
                labelPairs[4] = z.c_2.W("wavicles", app.util4.L_2.u(2131755870, composer));
                labelPairs[5] = z.c_2.W("datum", app.util4.L_2.u(2131755295, composer));
                Map labels = J3.C_2.f0(labelPairs);
                Iterable strata = (Iterable) hashrateByStratum.keySet();
                ArrayList known = new ArrayList<>();
                // Keeps only hashrate keys that have a label entry, so other strata are left out
                // of both the rows and the total.
                for (Object key : strata) {
                    if (labels.containsKey((String) key)) {
                        known.add(key);
                    }
                }
                // Preferred strata keep this fixed order; the remaining known ones are sorted with the hashrate map
                Iterable preferredOrder = Z3.a_2.E(new String[]{"wavicles", "chirp", "carousel"});
                ArrayList preferred = new ArrayList<>();
                // Preferred entries follow preferredOrder, not the map, and only those in known
                // are kept; known {datum, chirp, wavicles} gives preferred [wavicles, chirp] and
                // others [datum].
                for (Object key : preferredOrder) {
                    if (known.contains((String) key)) {
                        preferred.add(key);
                    }
                }
                ArrayList others = new ArrayList<>();
                for (Object key : known) {
                    if (!preferred.contains((String) key)) {
                        others.add(key);
                    }
                }
                // P0 joins preferred with the result of V0 over others and a q1_2 built from the
                // hashrate map; the row list's capacity comes from f0 with ordered and 10.
                ArrayList ordered = J3.m_2.P0(preferred, J3.m_2.V0(others, new C2.q1_2(9, hashrateByStratum)));
                int capacity = J3.n_2.f0(ordered, 10);
                ArrayList rows = new ArrayList<>(capacity);
                Iterator iterator = ordered.iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    double rate = 0.0;
                    if (!hasNext) {
                        break;
                    }
                    String stratum = (String) iterator.next();
                    // A key without a label shows its upper-cased key, using Locale.ROOT so the
                    // text does not depend on the device language.
                    String label = (String) labels.get(stratum);
                    if (label == null) {
                        label = stratum.toUpperCase(Locale.ROOT);
                        X3.j_2.e("toUpperCase(...)", label);
                    }
                    // A null stored rate counts as 0.0, so the stratum still gets a row and adds
                    // nothing to the total.
                    Double storedRate = (Double) hashrateByStratum.get(stratum);
                    if (storedRate != null) {
                        rate = storedRate;
                    }
                    Double boxedRate = rate;
                    rows.add(new I3.q_2(stratum, label, boxedRate));
                }
                double total = 0.0;
                // The total sums row.A over all rows and becomes the divisor for every bar share;
                // with no rows it stays 0.0 and the loop below draws nothing.
                for (I3.q_2 row : (ArrayList<I3.q_2>) rows) {
                    total = ((Number) row.A).doubleValue() + total;
                }
                // This W call and the s call after the loop wrap all entry rows as one group.
                composer.W(254394638);
                for (I3.q_2 row : (ArrayList<I3.q_2>) rows) {
                    String stratum = (String) row.a();
                    String label = (String) row.b();
                    double rate = ((Number) row.c()).doubleValue();
                    H0.o_2 entryModifier = androidx.compose.foundation.layout.c_2.d(modifier);
                    float entryPadding = 3;
                    // Each entry is padded by 3 units, the same value later used as the gap
                    // between its label row and its bar.
                    H0.o_2 paddedEntry = androidx.compose.foundation.layout.a_2.i(entryModifier, 0.0F, entryPadding, 1);
                    b0.x entryPolicy = b0.v_2.a(b0.j_2.c, start, composer, 0);
                    int entryHash = v0.d_2.I(composer);
                    v0.f0_2 entryLocals = composer.y();
                    H0.o_2 entryMaterialized = H0.a_2.d(paddedEntry, composer);
                    g1.i_2 entryFactory = Y4.a_2.j(g1.k_2.i0, composer);
                    if (composer.B()) {
                        composer.l(entryFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 entrySetter = Y4.a_2.g(composer, entryPolicy, composer, entryLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), entryHash)) {
                        A.n_2.u(entryHash, composer, entryHash, entrySetter);
                    }
                    v0.d_2.X(g1.j_2.d(), entryMaterialized, composer);
                    b0.b_2 rowArrangement = b0.j_2.a;
                    b0.n0 labelRowPolicy = b0.m0.b(rowArrangement, centerVertically, composer, 48);
                    int labelRowHash = v0.d_2.I(composer);
                    v0.f0_2 labelRowLocals = composer.y();
                    H0.o_2 labelRowMaterialized = H0.a_2.d(modifier, composer);
                    g1.i_2 labelRowFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(labelRowFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 labelRowSetter = Y4.a_2.h(composer, labelRowPolicy, composer, labelRowLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), labelRowHash)) {
                        A.n_2.u(labelRowHash, composer, labelRowHash, labelRowSetter);
                    }
                    v0.d_2.X(g1.j_2.d(), labelRowMaterialized, composer);
                    // Strata without a rune get neither icon nor the 5-unit spacer, so their label
                    // starts at the row start.
                    ReactionIcon rune = Runes.forStratum(stratum);
                    if (rune == null) {
                        composer.W(-654843349);
                        composer.s();
                    } else {
                        composer.W(-654843348);
                        BlakeApi.PoolStats iconStats = BlakeUi.poolStats(poolState);
                        SettingsDialogs.runeIcon(rune, null,
                                BlakeUi.stratumColor(theme, stratum, iconStats != null ? iconStats.getFlagship() : null),
                                iconSize, null, composer, 3072, 18);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 5), composer);
                        composer.s();
                    }
                    p1.H_2 labelStyle = AppTheme.weightedStyle(9.0F, h4.b_2.o());
                    BlakeApi.PoolStats labelStats = BlakeUi.poolStats(poolState);
                    // Icon, label and bar colors all come from stratumColor with the theme, the
                    // stratum and the flagship value, which is null when stats are missing.
                    long labelColor = BlakeUi.stratumColor(theme, stratum,
                            labelStats != null ? labelStats.getFlagship() : null);
                    long labelSpacing = z.c_2.A(0.5);
                    BlakeTextKt.MonoText(label, labelStyle, labelColor, b0.o0.a(modifier, 1.0F), labelSpacing, null, 0.0F,
                            composer, 24576, 96);
                    BlakeTextKt.MonoText(BlakeUi.formatHashrate(rate), AppTheme.weightedStyle(10.0F, h4.b_2.o()),
                            AppTheme.valueColor(), null, 0L, null, 0.0F, composer, 0, 120);
                    composer.r();
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, entryPadding), composer);
                    // The bar track is filled with trackColor, and the colored and remaining parts
                    // are laid inside it.
                    H0.o_2 barModifier = androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.d(modifier), 5);
                    H0.o_2 barTrack = androidx.compose.foundation.a_2.c(AppTheme.trackColor(), barModifier);
                    b0.n0 barPolicy = b0.m0.b(rowArrangement, topAlign, composer, 0);
                    int barHash = v0.d_2.I(composer);
                    v0.f0_2 barLocals = composer.y();
                    H0.o_2 barMaterialized = H0.a_2.d(barTrack, composer);
                    g1.i_2 barFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(barFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 barSetter = Y4.a_2.h(composer, barPolicy, composer, barLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), barHash)) {
                        A.n_2.u(barHash, composer, barHash, barSetter);
                    }
                    v0.d_2.X(g1.j_2.d(), barMaterialized, composer);
                    // Share is rate over total, or 0 when total is not positive. For rates 3.0 and
                    // 1.0 the total is 4.0, giving 0.75 and 0.25. The colored part then gets share
                    // and the rest gets 1 minus share, each passed with 0.0001 through s.
                    float share;
                    if (total > 0.0) {
                        share = (float) (rate / total);
                    } else {
                        share = 0.0F;
                    }
                    H0.o_2 filledPart = b0.o0.a(androidx.compose.foundation.layout.c_2.a(modifier),
                            I4.d_2.s(share, 0.0001F));
                    BlakeApi.PoolStats barStats = BlakeUi.poolStats(poolState);
                    // The colored part comes before the remaining part in the bar row, so the bar
                    // fills from the start side.
                    b0.o_2.a(androidx.compose.foundation.a_2.c(BlakeUi.stratumColor(theme, stratum,
                            barStats != null ? barStats.getFlagship() : null), filledPart), composer, 0);
                    b0.o_2.a(b0.o0.a(androidx.compose.foundation.layout.c_2.a(modifier), I4.d_2.s(1.0F - share, 0.0001F)),
                            composer, 0);
                    composer.r();
                    composer.r();
                }
                composer.s();
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, badgeGap), composer);
                // The footnote sits 6 units below the last entry in faint 7-size mono text.
                String footnote = app.util4.L_2.u(2131755616, composer);
                p1.H_2 footnoteStyle = AppTheme.monoStyle(7.0F);
                BlakeUi.BlakeText(footnote, null, AppTheme.faintColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, footnoteStyle, composer, 0, 0, 65530);
                // Closes the breakdown card and then ends its group.
                composer.r();
                composer.s();
            } else {
                composer.W(1704142853);
                composer.s();
            }
            String blocksTitle = Y4.a_2.A(headerGap, 2131755459, modifier, composer, composer);
            p1.H_2 blocksTitleStyle = AppTheme.weightedStyle(11.0F, h4.b_2.o());
            long blocksTitleColor = AppTheme.accentColor();
            long blocksTitleSpacing = z.c_2.B(3);
            BlakeUi.BlakeText(blocksTitle, null, blocksTitleColor, 0L, null, null, null, blocksTitleSpacing, null, null, 0L,
                    0, false, 0, 0, null, blocksTitleStyle, composer, 12582912, 0, 65402);
            float blockGap = 12;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, blockGap), composer);
            v0.O0_2 blocksState = $blocks$delegate;
            // An empty block list shows a faint message instead of rows.
            if (((List) blocksState.getValue()).isEmpty()) {
                composer.W(1704433447);
                String noBlocksText = app.util4.L_2.u(2131755504, composer);
                p1.H_2 noBlocksStyle = AppTheme.monoStyle(10.0F);
                BlakeUi.BlakeText(noBlocksText, null, AppTheme.faintColor(), 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, noBlocksStyle, composer, 0, 0, 65530);
                composer.s();
            } else {
                composer.W(1704600785);
                // Rows come from X0 applied to the current list and 20. Each block gets a
                // clickable card holding a details column, its reward and a trailing chevron.
                for (BlakeApi.Block block : (List<BlakeApi.Block>) J3.m_2.X0((List) blocksState.getValue(), 20)) {
                    // The 8-unit rowGap and 12-unit blockGap from earlier also size each block
                    // card, so changing those values changes both places.
                    H0.o_2 blockCard = BlakeTextKt.rowModifier(androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(modifier), 0.0F, 0.0F, 0.0F, rowGap, 7), blockGap);
                    // A row's click object is rebuilt only when f reports that the block changed
                    // or nothing is stored; it is built from the block, 25 and the selected-block
                    // holder.
                    boolean blockChanged = composer.f(block);
                    Object onClick = composer.L();
                    if (blockChanged || onClick == empty) {
                        v0.U_2 selectedBlock = $selectedBlock$delegate;
                        onClick = new L2.I_2(block, 25, selectedBlock);
                        composer.g0(onClick);
                    }
                    H0.o_2 clickableCard = I4.d_2.p(blockCard, (W3.a_2) onClick);
                    b0.b_2 blockArrangement = b0.j_2.a;
                    b0.n0 blockRowPolicy = b0.m0.b(blockArrangement, centerVertically, composer, 48);
                    int blockRowHash = v0.d_2.I(composer);
                    v0.f0_2 blockRowLocals = composer.y();
                    H0.o_2 blockRowMaterialized = H0.a_2.d(clickableCard, composer);
                    g1.i_2 blockRowFactory = Y4.a_2.j(g1.k_2.i0, composer);
                    if (composer.B()) {
                        composer.l(blockRowFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 blockRowSetter = Y4.a_2.h(composer, blockRowPolicy, composer, blockRowLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), blockRowHash)) {
                        A.n_2.u(blockRowHash, composer, blockRowHash, blockRowSetter);
                    }
                    v0.d_2.X(g1.j_2.d(), blockRowMaterialized, composer);
                    H0.o_2 detailsModifier = b0.o0.a(modifier, 1.0F);
                    b0.x detailsPolicy = b0.v_2.a(b0.j_2.c, start, composer, 0);
                    int detailsHash = v0.d_2.I(composer);
                    v0.f0_2 detailsLocals = composer.y();
                    H0.o_2 detailsMaterialized = H0.a_2.d(detailsModifier, composer);
                    g1.i_2 detailsFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(detailsFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 detailsSetter = Y4.a_2.g(composer, detailsPolicy, composer, detailsLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), detailsHash)) {
                        A.n_2.u(detailsHash, composer, detailsHash, detailsSetter);
                    }
                    v0.d_2.X(g1.j_2.d(), detailsMaterialized, composer);
                    // The height gets a "#" prefix through Labels.prefixed, in primaryColor at
                    // size 13.
                    String heightLabel = Labels.prefixed(block.getHeight(), "#");
                    p1.H_2 heightStyle = AppTheme.weightedStyle(13.0F, h4.b_2.o());
                    long heightColor = AppTheme.primaryColor();
                    BlakeUi.BlakeText(heightLabel, null, heightColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, heightStyle, composer, 0, 0, 65530);
                    b0.n0 metaRowPolicy = b0.m0.b(blockArrangement, centerVertically, composer, 48);
                    int metaRowHash = v0.d_2.I(composer);
                    v0.f0_2 metaRowLocals = composer.y();
                    H0.o_2 metaRowMaterialized = H0.a_2.d(modifier, composer);
                    g1.i_2 metaRowFactory = g1.j_2.a();
                    composer.a0();
                    if (composer.B()) {
                        composer.l(metaRowFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 metaRowSetter = Y4.a_2.h(composer, metaRowPolicy, composer, metaRowLocals);
                    if (composer.B() || !X3.j_2.a(composer.L(), metaRowHash)) {
                        A.n_2.u(metaRowHash, composer, metaRowHash, metaRowSetter);
                    }
                    v0.d_2.X(g1.j_2.d(), metaRowMaterialized, composer);
                    // A missing stratum shows an em dash and a present one is upper-cased with
                    // Locale.ROOT; its color is still looked up with the original value, which may
                    // be null.
                    String stratum = block.getStratum();
                    String stratumText;
                    if (stratum != null) {
                        stratumText = stratum.toUpperCase(Locale.ROOT);
                        X3.j_2.e("toUpperCase(...)", stratumText);
                    } else {
                        stratumText = "\u2014";
                    }
                    p1.H_2 stratumStyle = AppTheme.weightedStyle(9.0F, h4.b_2.o());
                    String blockStratum = block.getStratum();
                    BlakeApi.PoolStats blockStats = BlakeUi.poolStats(poolState);
                    BlakeTextKt.MonoText(stratumText, stratumStyle, BlakeUi.stratumColor(theme, blockStratum,
                            blockStats != null ? blockStats.getFlagship() : null), null, z.c_2.A(0.5), null, 0.0F,
                            composer, 24576, 104);
                    // Blocks built on datum get the EHWAZ rune in datumColor, plus the gateway
                    // name when it is non-empty; an empty name is treated like null and adds no
                    // spacer.
                    if (block.getBuiltOnDatum()) {
                        composer.W(178660266);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 5), composer);
                        SettingsDialogs.runeIcon(ReactionIcon.EHWAZ, null, AppTheme.datumColor(), 10, null, composer, 3078, 18);
                        String gatewayName = block.getGatewayName();
                        if (gatewayName == null || gatewayName.length() <= 0) {
                            gatewayName = null;
                        }
                        if (gatewayName == null) {
                            composer.W(178853333);
                            composer.s();
                        } else {
                            composer.W(178853334);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 4), composer);
                            p1.H_2 gatewayStyle = AppTheme.weightedStyle(9.0F, h4.b_2.o());
                            BlakeUi.BlakeText(gatewayName, null, AppTheme.datumColor(), 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 1, 0, null, gatewayStyle, composer, 0, 3072, 57338);
                            composer.s();
                        }
                        composer.s();
                    } else {
                        composer.W(179009109);
                        composer.s();
                    }
                    // The finder text always starts with a middle dot between spaces, followed by
                    // the masked finder or an em dash when it is null.
                    String finderMasked = block.getFinderMasked();
                    if (finderMasked == null) {
                        finderMasked = "\u2014";
                    }
                    String finderText = " \u00b7 ".concat(finderMasked);
                    p1.H_2 finderStyle = AppTheme.monoStyle(9.0F);
                    BlakeUi.BlakeText(finderText, null, AppTheme.faintColor(), 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 1, 0, null, finderStyle, composer, 0, 3072, 57338);
                    // These two calls end the meta row and the details column, so the reward and
                    // chevron sit beside the column in the block row.
                    composer.r();
                    composer.r();
                    // Four decimals are formatted with the default locale, so 3.125 becomes
                    // "3.1250" with a dot or a comma as the device locale decides; a null reward
                    // shows an em dash.
                    Number reward = block.getReward();
                    BlakeTextKt.MonoText(reward != null
                            ? String.format("%.4f",
                            Arrays.copyOf(new Object[]{Double.valueOf(reward.doubleValue())}, 1)) : "\u2014",
                            AppTheme.monoStyle(12.0F), AppTheme.valueColor(), null, 0L, null, 0.0F, composer, 0, 120);
                    // An 8-unit gap separates the reward from the trailing chevron.
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifier, rowGap), composer);
                    BlakeTextKt.MonoText("\u203a", AppTheme.monoStyle(14.0F), AppTheme.accentColor(), null, 0L, null,
                            0.0F, composer, 6, 120);
                    // Ends the block row before the next block's card is set up.
                    composer.r();
                }
                composer.s();
            }
            // A final 24-unit spacer pads the end of the column before the outer container is
            // closed.
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 24), composer);
            composer.r();
        }
        // Both the skipped path and the drawn path return the same I3.B_2.a value.
        return I3.B_2.a;
    }
}
