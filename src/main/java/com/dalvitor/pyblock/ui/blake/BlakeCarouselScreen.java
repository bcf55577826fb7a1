/*
 * Draws a vertical dashboard from Compose state values: a status message, a stats card with
 * hashrate and counts, a pool selector and ETA, a current-lap card with upcoming entries, a
 * runners section, and a recent-blocks card. The constructor only stores the state holders and
 * plain values, and each call to e reads them again, so output follows whatever the holders
 * contain at that moment. Every layout node opens with the same sequence (composer.a0, then
 * composer.l or composer.j0, then the measure-policy, local-map, key-hash and modifier setters),
 * and later composer.p(true) calls close those nodes from the inside out. Branches that may or may
 * not emit content open a group with composer.W and their own constant.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.BlakeRentalClient;
import com.dalvitor.pyblock.data.blake.PrimeRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class BlakeCarouselScreen implements W3.f_2 {

    /**
     * Its f(composer, 0) runs as the first child of the outer column, before any text from this
     * screen is emitted.
     */
    public final W3.e themeHolder;

    /**
     * Consulted only when loadingState holds true; it then picks the light-gray message over
     * showing nothing.
     */
    public final boolean hasError;

    /**
     * Shown as the stats hashrate when it is strictly greater than zero; otherwise the current
     * lap's hashrate is used instead.
     */
    public final double hashrate;

    /**
     * Forwarded unchanged as the first argument of renderEtaSection, next to the timestamp of the
     * block that J3.m_2.z0 picks from the feed.
     */
    public final Double refreshTimestamp;

    /**
     * Cast to Boolean in two places: it picks the status message at the top and is also passed as
     * the third argument of renderPoolSelector.
     */
    public final v0.U_2 loadingState;

    /**
     * Holds a BlakeApi.CarouselLap or null, and is read again for each field. A null lap sends
     * every lap-derived value to its fallback: a dash, an empty list, or a hidden line.
     */
    public final v0.U_2 lapState;

    /**
     * Holds an Integer or null, shown in the first tile of the second stats row; null is shown as
     * a dash.
     */
    public final v0.U_2 minerCountState;

    /**
     * Cast to String and passed as the first argument of renderPoolSelector.
     */
    public final v0.U_2 poolAddressState;

    /**
     * Cast to I3.k_2 and passed to renderPoolSelector right after the pool address.
     */
    public final v0.U_2 selectedPoolState;

    /**
     * Holds a List of PoolFeed.Block that feeds three places: the ETA timestamp, the empty-feed
     * check, and the block rows in the last card.
     */
    public final v0.U_2 blockFeedState;

    /**
     * Used for getString on rank labels in the next-entries list and for formatTimeAgo on block
     * timestamps.
     */
    public final Context context;

    /**
     * Holds a BlakeApi.PrimeInfo or null. Null gives an empty runner list and null values for the
     * registered count and hashrate.
     */
    public final v0.U_2 primeInfoState;

    public BlakeCarouselScreen(W3.e themeHolder, boolean hasError, double hashrate, Double refreshTimestamp, v0.U_2 loadingState, v0.U_2 lapState, v0.U_2 minerCountState, v0.U_2 poolAddressState, v0.U_2 selectedPoolState, v0.U_2 blockFeedState, Context context, v0.U_2 primeInfoState) {
        this.themeHolder = themeHolder;
        this.hasError = hasError;
        this.hashrate = hashrate;
        this.refreshTimestamp = refreshTimestamp;
        this.loadingState = loadingState;
        this.lapState = lapState;
        this.minerCountState = minerCountState;
        this.poolAddressState = poolAddressState;
        this.selectedPoolState = selectedPoolState;
        this.blockFeedState = blockFeedState;
        this.context = context;
        this.primeInfoState = primeInfoState;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        v0.o_2 composer = (v0.o_2) obj2;
        int changed = (Integer) obj3;
        // When bit 0 of changed is clear and bit 4 is set, and composer.C() returns true, only
        // composer.Q() runs and nothing is drawn. For example, changed = 16 gives 16 & 17 = 16 and
        // takes that path, while changed = 17 gives 17 and always draws.
        if ((changed & 17) == 16 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifierCompanion = H0.l_2.a;
            // The outer column gets a padding of 20 around a modifier built from c_2.c and
            // a.a_2.V(composer). All later cards are children of this column.
            H0.o_2 modifierPadding = androidx.compose.foundation.layout.a_2.g(a.a_2.g0(androidx.compose.foundation.layout.c_2.c, a.a_2.V(composer)), 20);
            b0.d_2 verticalArrangement = b0.j_2.c;
            H0.e alignment = H0.b_2.L;
            b0.x columnPolicy = b0.v_2.a(verticalArrangement, alignment, composer, 0);
            // The key hash and local map are captured before the node is emitted, so the setters
            // below apply this node's values. Every later node repeats this capture step.
            int compoundKeyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 modifierMaterialize = H0.a_2.d(modifierPadding, composer);
            g1.i_2 nodeConstructor = g1.j_2.b;
            // Emit the outer column node
            composer.a0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            // The setter order (measure policy, local map, key hash, modifier) is the same for
            // every node in this method. The key-hash and modifier setters are fetched once here
            // and reused for later nodes.
            v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
            g1.h_2 setLocalMap = g1.j_2.e;
            v0.d_2.X(setLocalMap, localMap, composer);
            g1.h_2 setCompositeKeyHash = g1.j_2.g;
            // A.n_2.u runs only while composer.O is set or when the X3.j_2.a check against
            // composer.L() fails, so an unchanged key is not written again. The same guard is
            // repeated for each node below.
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash)) {
                A.n_2.u(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, modifierMaterialize, composer);
            this.themeHolder.f(composer, 0);
            // sectionGap (22) is the size passed to b0.c_2.b between the major sections. It is
            // used after the theme, after the penalty row, after the ETA section, after the lap
            // card and after the runners.
            float sectionGap = 22;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, sectionGap), composer);
            v0.O0_2 state = this.loadingState;
            // Three branches. If loadingState holds false, an amber message from resource
            // 2131755427 is shown; if it holds true and hasError is set, a light-gray message from
            // 2131755216 is shown; otherwise an empty group is opened and closed at once.
            if (!(Boolean) state.getValue()) {
                composer.W(-261019340);
                String message = app.util4.L_2.u(2131755427, composer);
                float fontScale = BlakeTheme.fontScale;
                p1.H_2 messageStyle = BlakeTheme.createTextStyle(10.0F, u1.z_2.C);
                BlakeTextStyles.renderText(message, null, BlakeTheme.colorAmber, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                Y4.a_2.v(modifierCompanion, 14, composer, false);
            } else if (this.hasError) {
                composer.W(-260867533);
                String message = app.util4.L_2.u(2131755216, composer);
                float fontScale = BlakeTheme.fontScale;
                p1.H_2 messageStyle = BlakeTheme.createTextStyle(10.0F, u1.z_2.C);
                BlakeTextStyles.renderText(message, null, BlakeTheme.colorLightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65530);
                Y4.a_2.v(modifierCompanion, 14, composer, false);
            } else {
                // This group has no content, and composer.p(false) ends it right away so that each
                // branch still opens and closes its own group.
                composer.W(-260719539);
                composer.p(false);
            }
            // Emits the pool-penalty block for the "carousel" key in every non-skipped call,
            // whatever the state values are.
            PenaltyComposables.renderPoolPenalty("carousel", null, composer, 6, 2);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, sectionGap), composer);
            double shownHashrate = this.hashrate;
            v0.O0_2 state2 = this.lapState;
            String hashrateText;
            // The negated test also routes NaN to the lap fallback, since NaN > 0.0 is false. With
            // no lap, or a lap whose hashrate is null, the text becomes an em dash.
            if (!(shownHashrate > 0.0)) {
                BlakeApi.CarouselLap lap = (BlakeApi.CarouselLap) state2.getValue();
                if (lap != null) {
                    Number lapHashrate = lap.getHashrate();
                    if (lapHashrate != null) {
                        double doubleValue = lapHashrate.doubleValue();
                        BlakeRentalClient rentalClient = BlakeRentalClient.INSTANCE;
                        // The lap's raw hashrate is divided by 1E12 before formatting. For
                        // example, 2.5E12 becomes 2.5, which is passed to formatHashrate.
                        shownHashrate = doubleValue / 1E12;
                        hashrateText = BlakeRentalClient.formatHashrate(shownHashrate);
                    } else {
                        hashrateText = "\u2014";
                    }
                } else {
                    hashrateText = "\u2014";
                }
            } else {
                BlakeRentalClient rentalClient = BlakeRentalClient.INSTANCE;
                hashrateText = BlakeRentalClient.formatHashrate(shownHashrate);
            }
            // The stats card is a full-width column with the themed modifier. It holds two rows,
            // each with two StatTile entries separated by a weighted b0.o0.a(…, 1.0F) element.
            H0.o_2 statsCardModifier = BlakeTextKt.themedModifier(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F));
            b0.x statsColumnPolicy = b0.v_2.a(verticalArrangement, alignment, composer, 0);
            int compoundKeyHash2 = composer.P;
            v0.f0_2 localMap2 = composer.m();
            H0.o_2 modifierMaterialize2 = H0.a_2.d(statsCardModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, statsColumnPolicy, composer);
            v0.d_2.X(setLocalMap, localMap2, composer);
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash2)) {
                A.n_2.u(compoundKeyHash2, composer, compoundKeyHash2, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierMaterialize2, composer);
            H0.o_2 rowModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
            b0.b_2 horizontalArrangement = b0.j_2.a;
            H0.f_2 verticalAlignment = H0.b_2.H;
            b0.n0 rowPolicy = b0.m0.b(horizontalArrangement, verticalAlignment, composer, 0);
            int compoundKeyHash3 = composer.P;
            v0.f0_2 localMap3 = composer.m();
            H0.o_2 modifierMaterialize3 = H0.a_2.d(rowModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
            v0.d_2.X(setLocalMap, localMap3, composer);
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash3)) {
                A.n_2.u(compoundKeyHash3, composer, compoundKeyHash3, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierMaterialize3, composer);
            b0.p0 rowScope = b0.p0.a;
            // The first tile passes 0L as its color and false for its flag, unlike the miners
            // tile, which passes slateColor and true.
            BlakeTextKt.StatTile(hashrateText, app.util4.L_2.u(2131755225, composer), 0L, false, composer, 0, 12);
            b0.c_2.b(b0.o0.a(modifierCompanion, 1.0F), composer);
            BlakeApi.CarouselLap lap2 = (BlakeApi.CarouselLap) state2.getValue();
            Integer miners;
            String minersText;
            // Falls back to an em dash when the lap or its miner count is null; otherwise the
            // count is shown as a decimal string, such as 42 shown as "42".
            if (lap2 == null || (miners = lap2.getMiners()) == null
                    || (minersText = String.valueOf(miners.intValue())) == null) {
                minersText = "\u2014";
            }
            String minersLabel = app.util4.L_2.u(2131755463, composer);
            float statsScale = BlakeTheme.fontScale;
            long slateColor = BlakeTheme.colorSlate;
            BlakeTextKt.StatTile(minersText, minersLabel, slateColor, true, composer, 3072, 0);
            // Closes the first stats row. The second row below starts after the 18 passed to
            // Y4.a_2.e.
            composer.p(true);
            H0.o_2 secondRowModifier = Y4.a_2.e(modifierCompanion, 18, composer, modifierCompanion, 1.0F);
            b0.n0 rowPolicy2 = b0.m0.b(horizontalArrangement, verticalAlignment, composer, 0);
            int compoundKeyHash4 = composer.P;
            v0.f0_2 localMap4 = composer.m();
            H0.o_2 modifierMaterialize4 = H0.a_2.d(secondRowModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, rowPolicy2, composer);
            v0.d_2.X(setLocalMap, localMap4, composer);
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash4)) {
                A.n_2.u(compoundKeyHash4, composer, compoundKeyHash4, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierMaterialize4, composer);
            Integer minerCount = (Integer) this.minerCountState.getValue();
            String minerCountText;
            // minerCountState is separate from the lap's own miner count, so the two tiles can
            // show different numbers.
            if (minerCount == null || (minerCountText = String.valueOf(minerCount.intValue())) == null) {
                minerCountText = "\u2014";
            }
            BlakeTextKt.StatTile(minerCountText, app.util4.L_2.u(2131755199, composer), slateColor, false, composer, 0, 8);
            b0.c_2.b(b0.o0.a(modifierCompanion, 1.0F), composer);
            BlakeApi.CarouselLap lap3 = (BlakeApi.CarouselLap) state2.getValue();
            Number ringSize;
            String ringText;
            // The ring size goes through BlakeHelpers.concatInt with "≈". A null lap, null ring
            // size or null result gives the em dash instead.
            if (lap3 == null || (ringSize = lap3.getRingN()) == null
                    || (ringText = BlakeHelpers.concatInt(ringSize.intValue(), "\u2248")) == null) {
                ringText = "\u2014";
            }
            String ringLabel = app.util4.L_2.u(2131755783, composer);
            long orangeColor = BlakeTheme.colorOrange;
            BlakeTextKt.StatTile(ringText, ringLabel, orangeColor, true, composer, 3072, 0);
            // The first p(true) closes the second stats row and the next one closes the stats card
            // column, in that order.
            composer.p(true);
            composer.p(true);
            BlakeTextStyles.renderPoolSelector((String) this.poolAddressState.getValue(), (I3.k_2) this.selectedPoolState.getValue(), (Boolean) state.getValue(), composer, 0);
            v0.U_2 blockFeed = this.blockFeedState;
            // J3.m_2.z0 is applied to the current feed list. A null result makes timestamp null,
            // which renderEtaSection then receives.
            PoolFeed.Block firstBlock = (PoolFeed.Block) J3.m_2.z0((List) blockFeed.getValue());
            Double timestamp = firstBlock != null ? firstBlock.getTimestamp() : null;
            long amberColor = BlakeTheme.colorAmber;
            PenaltyComposables.renderEtaSection(this.refreshTimestamp, timestamp, amberColor, composer, 0);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, sectionGap), composer);
            H0.o_2 lapCardModifier = BlakeTextKt.themedModifier(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F));
            b0.x lapColumnPolicy = b0.v_2.a(verticalArrangement, alignment, composer, 0);
            int compoundKeyHash5 = composer.P;
            v0.f0_2 localMap5 = composer.m();
            H0.o_2 modifierMaterialize5 = H0.a_2.d(lapCardModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, lapColumnPolicy, composer);
            v0.d_2.X(setLocalMap, localMap5, composer);
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash5)) {
                A.n_2.u(compoundKeyHash5, composer, compoundKeyHash5, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierMaterialize5, composer);
            H0.f_2 bottomAlignment = H0.b_2.I;
            // The header row uses H0.b_2.I for vertical alignment and passes 48 as the flags, as
            // the next-entry rows below also do.
            b0.n0 headerRowPolicy = b0.m0.b(horizontalArrangement, bottomAlignment, composer, 48);
            int compoundKeyHash6 = composer.P;
            v0.f0_2 localMap6 = composer.m();
            H0.o_2 modifierMaterialize6 = H0.a_2.d(modifierCompanion, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, headerRowPolicy, composer);
            v0.d_2.X(setLocalMap, localMap6, composer);
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash6)) {
                A.n_2.u(compoundKeyHash6, composer, compoundKeyHash6, setCompositeKeyHash);
            }
            v0.d_2.X(setModifier, modifierMaterialize6, composer);
            float dotSize = 6;
            // dotSize (6) sets the dot modifier here. It is reused as the gap value passed into
            // Y4.a_2.D for the title and into Y4.a_2.A for the second note.
            H0.o_2 dotModifier = androidx.compose.foundation.layout.c_2.j(modifierCompanion, dotSize);
            BlakeApi.CarouselLap lap4 = (BlakeApi.CarouselLap) state2.getValue();
            // Status dot: one color while the lap is live, another otherwise
            b0.o_2.a(androidx.compose.foundation.a_2.b(dotModifier,
                    (lap4 != null ? X3.j_2.a(lap4.getLive(), Boolean.TRUE) : false) ? BlakeTheme.colorBlue : BlakeTheme.colorRed, g0.e.a), composer, 0);
            String lapTitle = Y4.a_2.D(dotSize, 2131755800, modifierCompanion, composer, composer);
            u1.z_2 boldWeight = u1.z_2.G;
            p1.H_2 lapTitleStyle = BlakeTheme.createTextStyle(11.0F, boldWeight);
            long titleSpacing = z.c_2.B(3);
            Double noHashrate = null;
            // titleSpacing comes from z.c_2.B(3). The lap title is drawn in orange at size 11 with
            // the bold weight.
            BlakeTextKt.BlakeText(lapTitle, lapTitleStyle, orangeColor, null, titleSpacing, null, 0.0F, composer, 24576, 104);
            float itemGap = 10;
            b0.c_2.b(Y4.a_2.z(modifierCompanion, itemGap, composer, modifierCompanion, 1.0F), composer);
            BlakeApi.CarouselLap lap5 = (BlakeApi.CarouselLap) state2.getValue();
            Integer ringN;
            if (lap5 != null) {
                ringN = lap5.getRingN();
            } else {
                ringN = null;
            }
            BlakeApi.CarouselLap lap6 = (BlakeApi.CarouselLap) state2.getValue();
            Integer cycleS;
            if (lap6 != null) {
                cycleS = lap6.getCycleS();
            } else {
                cycleS = null;
            }
            BlakeApi.CarouselLap lap7 = (BlakeApi.CarouselLap) state2.getValue();
            Integer lapS;
            if (lap7 != null) {
                lapS = lap7.getLapS();
            } else {
                lapS = null;
            }
            // The lap-info line appears only when all three of ring size, cycle and lap duration
            // are non-null. For example, ringN 12, cycleS 40 and lapS 90 give the arguments "≈12",
            // "40" and formatDuration(90). If any is missing, an empty group is opened instead.
            if (ringN != null && cycleS != null && lapS != null) {
                composer.W(-1234329522);
                String lapInfo = app.util4.L_2.v(2131755782,
                        new Object[]{"\u2248" + ringN, String.valueOf(cycleS.intValue()), SettingsDialogs.formatDuration(lapS.intValue())}, composer);
                p1.H_2 lapInfoStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.C);
                // Passes 2 and 1 in the slots that the current-lap and entry-name texts also use
                // with 3120 as a flag, unlike the plain messages, which pass 0.
                BlakeTextStyles.renderText(lapInfo, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, lapInfoStyle, composer, 0, 3120, 55290);
            } else {
                composer.W(-1234131556);
            }
            // p(false) ends whichever lap-info group was opened, and the following p(true) closes
            // the header row.
            composer.p(false);
            composer.p(true);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, itemGap), composer);
            String currentLabel = app.util4.L_2.u(2131755467, composer);
            u1.z_2 regularWeight = u1.z_2.C;
            p1.H_2 currentLabelStyle = BlakeTheme.createTextStyle(8.0F, regularWeight);
            long grayColor = BlakeTheme.colorGray;
            BlakeTextStyles.renderText(currentLabel, null, grayColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, currentLabelStyle, composer, 12582912, 0, 65402);
            BlakeApi.CarouselLap lap8 = (BlakeApi.CarouselLap) state2.getValue();
            String current;
            // A lap with a null current value shows the em dash in amber at size 16, just as a
            // missing lap does.
            if (lap8 == null || (current = lap8.getCurrent()) == null) {
                current = "\u2014";
            }
            BlakeTextStyles.renderText(current, null, amberColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, BlakeTheme.createTextStyle(16.0F, boldWeight), composer, 0, 3120, 55290);
            BlakeApi.CarouselLap lap9 = (BlakeApi.CarouselLap) state2.getValue();
            Collection next;
            if (lap9 != null) {
                next = lap9.getNext();
            } else {
                next = null;
            }
            J3.u_2 emptyList = J3.u_2.b;
            // A null next list is replaced with J3.u_2.b, so isEmpty below never sees null.
            // J3.u_2.b is also reused as the fallback for runners.
            if (next == null) {
                next = emptyList;
            }
            boolean empty = next.isEmpty();
            Context context = this.context;
            if (!empty) {
                Y4.a_2.C(itemGap, -1433462656, modifierCompanion, composer, composer);
                String nextLabel = app.util4.L_2.u(2131755499, composer);
                p1.H_2 nextLabelStyle = BlakeTheme.createTextStyle(8.0F, regularWeight);
                BlakeTextStyles.renderText(nextLabel, null, grayColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, nextLabelStyle, composer, 12582912, 0, 65402);
                // The list passes through J3.m_2.X0 with 7 before iteration. Each element is cast
                // to BlakeApi.CarouselNext, and any other type throws ClassCastException.
                Iterator iterator = J3.m_2.X0(next, 7).iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    // position is the 1-based rank. index is set to it at the end of each pass, so
                    // the first entry gets 1.
                    int position = index + 1;
                    if (index < 0) {
                        Z3.a_2.d0();
                        throw null;
                    }
                    BlakeApi.CarouselNext nextEntry = (BlakeApi.CarouselNext) item;
                    // Each entry is its own full-width row with 2 passed to the padding helper. It
                    // opens with the same node sequence, and p(true) below closes it.
                    H0.o_2 entryModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), 0.0F, 2, 1);
                    b0.n0 entryRowPolicy = b0.m0.b(b0.j_2.a, bottomAlignment, composer, 48);
                    int compoundKeyHash7 = composer.P;
                    v0.f0_2 localMap7 = composer.m();
                    H0.o_2 modifierMaterialize7 = H0.a_2.d(entryModifier, composer);
                    g1.i_2 entryConstructor = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(entryConstructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, entryRowPolicy, composer);
                    v0.d_2.X(g1.j_2.e, localMap7, composer);
                    g1.h_2 entrySetCompositeKeyHash = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash7)) {
                        A.n_2.u(compoundKeyHash7, composer, compoundKeyHash7, entrySetCompositeKeyHash);
                    }
                    v0.d_2.X(g1.j_2.d, modifierMaterialize7, composer);
                    String rankText;
                    int rankRes;
                    // Positions 1, 2 and 3 use dedicated strings 2131755692, 2131755694 and
                    // 2131755695. Any later position fills format string 2131755787 with its
                    // number, so the fourth entry uses "4".
                    if (position != 1) {
                        if (position != 2) {
                            if (position != 3) {
                                rankText = context.getString(2131755787, String.valueOf(position));
                            } else {
                                rankRes = 2131755695;
                                rankText = context.getString(rankRes);
                            }
                        } else {
                            rankRes = 2131755694;
                            rankText = context.getString(rankRes);
                        }
                    } else {
                        rankRes = 2131755692;
                        rankText = context.getString(rankRes);
                    }
                    float rankScale = BlakeTheme.fontScale;
                    u1.z_2 rankWeight = u1.z_2.G;
                    // The rank label gets the width from c_2.m(…, 30), so names start at the same
                    // place in each row.
                    BlakeTextKt.BlakeText(rankText, BlakeTheme.createTextStyle(8.0F, rankWeight), BlakeTheme.colorOrange, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 30), 0L, null,
                            0.0F, composer, 3072, 112);
                    String name = nextEntry.getName();
                    if (name == null) {
                        name = "\u2014";
                    }
                    p1.H_2 nameStyle = BlakeTheme.createTextStyle(10.0F, rankWeight);
                    long nameColor = BlakeTheme.colorSlate;
                    // rowScope.b gives the name weight 1.0 with fill set to false, and the name is
                    // drawn in slate at size 10.
                    BlakeTextStyles.renderText(name, rowScope.b(modifierCompanion, 1.0F, false), nameColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle, composer, 0, 3120, 55288);
                    b0.c_2.b(b0.o0.a(modifierCompanion, 1.0F), composer);
                    // A null address becomes an empty string rather than a dash, so a missing
                    // address leaves that slot blank.
                    String addr = nextEntry.getAddr();
                    if (addr == null) {
                        addr = "";
                    }
                    // Shorten long addresses to head…tail
                    if (addr.length() > 14) {
                        addr = A.n_2.m(f4.k_2.X0(6, addr), "\u2026", f4.k_2.Y0(5, addr));
                    }
                    BlakeTextKt.BlakeText(addr, BlakeTheme.createTextStyle(8.0F, u1.z_2.C), BlakeTheme.colorGray, null, 0L, null, 0.0F, composer, 0, 120);
                    composer.p(true);
                    index = position;
                }
                // Closes the next-entries group that Y4.a_2.C opened with key -1433462656. The
                // empty branch below opens and closes its own group instead.
                composer.p(false);
            } else {
                composer.W(-1432540096);
                composer.p(false);
            }
            float noteGap = 8;
            // Both footnotes of the lap card use Y4.a_2.A with a gap (noteGap 8, then dotSize 6)
            // and a resource id. The first note is cyan and the second gray, both at size 7.
            String note = Y4.a_2.A(noteGap, 2131757789, modifierCompanion, composer, composer);
            float noteScale = BlakeTheme.fontScale;
            u1.z_2 noteWeight = u1.z_2.C;
            p1.H_2 noteStyle = BlakeTheme.createTextStyle(7.0F, noteWeight);
            BlakeTextStyles.renderText(note, null, BlakeTheme.colorCyan, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0, 65530);
            String secondNote = Y4.a_2.A(dotSize, 2131755522, modifierCompanion, composer, composer);
            p1.H_2 secondNoteStyle = BlakeTheme.createTextStyle(7.0F, noteWeight);
            BlakeTextStyles.renderText(secondNote, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, secondNoteStyle, composer, 0, 0, 65530);
            // Closes the lap card column before the runners section, which sits directly in the
            // outer column.
            composer.p(true);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, sectionGap), composer);
            v0.O0_2 primeState = this.primeInfoState;
            BlakeApi.PrimeInfo primeInfo = (BlakeApi.PrimeInfo) primeState.getValue();
            Iterable runners;
            if (primeInfo != null) {
                runners = primeInfo.getRunners();
            } else {
                runners = null;
            }
            if (runners == null) {
                runners = emptyList;
            }
            // The list is pre-sized from J3.n_2.f0(runners, 10). Each PrimeRunner is converted by
            // BlakeTextKt.runnerItem in iteration order.
            ArrayList runnerItems = new ArrayList<>(J3.n_2.f0(runners, 10));
            for (PrimeRunner runner : (Iterable<PrimeRunner>) runners) {
                runnerItems.add(BlakeTextKt.runnerItem(runner));
            }
            float runnersScale = BlakeTheme.fontScale;
            long runnersColor = BlakeTheme.colorAmber;
            BlakeApi.PrimeInfo primeInfo2 = (BlakeApi.PrimeInfo) primeState.getValue();
            // The registered count and hashrate are read from fresh primeInfoState reads. A null
            // PrimeInfo passes null for both, and noHashrate is that null for the second.
            Integer nodeRunnersRegistered = primeInfo2 != null ? primeInfo2.getNodeRunnersRegistered() : null;
            BlakeApi.PrimeInfo primeInfo3 = (BlakeApi.PrimeInfo) primeState.getValue();
            // runnerItems is empty whenever primeInfo or its runners is null, and RunnersSection
            // still receives the amber color and both flags set to false.
            BlakeTextKt.RunnersSection(runnerItems, runnersColor, nodeRunnersRegistered, primeInfo3 != null ? primeInfo3.getHashrateGhs() : noHashrate, false, false, composer, 0, 48);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, sectionGap), composer);
            H0.o_2 blocksCardModifier = BlakeTextKt.themedModifier(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F));
            b0.x blocksColumnPolicy = b0.v_2.a(b0.j_2.c, alignment, composer, 0);
            int compoundKeyHash8 = composer.P;
            v0.f0_2 localMap8 = composer.m();
            H0.o_2 modifierMaterialize8 = H0.a_2.d(blocksCardModifier, composer);
            g1.i_2 blocksConstructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(blocksConstructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, blocksColumnPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap8, composer);
            g1.h_2 blocksSetCompositeKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), compoundKeyHash8)) {
                A.n_2.u(compoundKeyHash8, composer, compoundKeyHash8, blocksSetCompositeKeyHash);
            }
            v0.d_2.X(g1.j_2.d, modifierMaterialize8, composer);
            String blocksTitle = app.util4.L_2.u(2131755201, composer);
            p1.H_2 blocksTitleStyle = BlakeTheme.createTextStyle(11.0F, u1.z_2.G);
            long blocksTitleColor = BlakeTheme.colorOrange;
            long blocksTitleSpacing = z.c_2.B(2);
            BlakeTextStyles.renderText(blocksTitle, null, blocksTitleColor, 0L, null, null, null, blocksTitleSpacing, null, null, 0L, 0, false, 0, 0, null, blocksTitleStyle, composer, 12582912, 0,
                    65402);
            // The empty-feed message (resource 2131755504, gray, size 9) shows only when the list
            // returned by Y4.a_2.k for blockFeed is empty. Otherwise an empty group is opened.
            if (((List) Y4.a_2.k(modifierCompanion, noteGap, composer, blockFeed)).isEmpty()) {
                composer.W(-1777376254);
                String noBlocks = app.util4.L_2.u(2131755504, composer);
                p1.H_2 noBlocksStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                long noBlocksColor = BlakeTheme.colorGray;
                BlakeTextStyles.renderText(noBlocks, null, noBlocksColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noBlocksStyle, composer, 0, 0,
                        65530);
            } else {
                composer.W(-1777286881);
            }
            composer.p(false);
            // Group 2020879546 wraps the block loop so the number of BlockRow calls can change
            // between calls. The p(false) after the loop closes it.
            composer.W(2020879546);
            // The feed goes through J3.m_2.X0 with 8 before the loop. Each element is cast to
            // PoolFeed.Block and rendered as one BlockRow.
            for (PoolFeed.Block poolBlock : (List<PoolFeed.Block>) J3.m_2.X0((List) blockFeed.getValue(), 8)) {
                int height = poolBlock.getHeight();
                String finderMasked = poolBlock.getFinderMasked();
                if (finderMasked == null) {
                    finderMasked = "\u2014";
                }
                Number reward = poolBlock.getReward();
                String rewardText;
                if (reward != null) {
                    // Locale.US fixes the decimal point whatever the device locale is. For
                    // example, a reward of 1.23456 is formatted as "1.2346 ᛒ" with four decimals.
                    rewardText = String.format(Locale.US, "%.4f \u16d2", Arrays.copyOf(new Object[]{reward.doubleValue()}, 1));
                } else {
                    rewardText = "\u2014";
                }
                Number blockTimestamp = poolBlock.getTimestamp();
                String timeAgo;
                if (blockTimestamp != null) {
                    // The timestamp is narrowed to long by a cast that drops any fractional part;
                    // for example, 1700.9 becomes 1700. A null timestamp leaves the time text
                    // empty.
                    timeAgo = BlakeRentalScreens.formatTimeAgo(context, (long) blockTimestamp.doubleValue());
                } else {
                    timeAgo = "";
                }
                // maturityStatus receives both the block's maturity and its height, so the status
                // can depend on either.
                BlakeTextKt.BlockRow(height, finderMasked, rewardText, timeAgo, poolBlock.getBuiltOnDatum(), poolBlock.getGatewayName(),
                        poolBlock.getPenalty(), BlakeTextKt.maturityStatus(poolBlock.getMaturity(), poolBlock.getHeight()), composer, 0);
            }
            composer.p(false);
            // The footer note uses 4 as its gap and resource 2131755211, drawn in gray at size 7
            // as the last text inside the blocks card.
            String footer = Y4.a_2.A(4, 2131755211, modifierCompanion, composer, composer);
            float footerScale = BlakeTheme.fontScale;
            p1.H_2 footerStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.C);
            long footerColor = BlakeTheme.colorGray;
            BlakeTextStyles.renderText(footer, null, footerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footerStyle, composer, 0, 0, 65530);
            // Closes the blocks card column, so the link row below sits directly in the outer
            // column.
            composer.p(true);
            // The link row uses "carousel.php" with the amber color. The Y4.a_2.v call after it
            // passes 24 and true, unlike the false passed at the status messages.
            PenaltyComposables.renderLinkRow("carousel.php", BlakeTheme.colorAmber, composer, 6);
            Y4.a_2.v(modifierCompanion, 24, composer, true);
        }
        // Returns I3.B_2.a on both the skip path and the draw path.
        return I3.B_2.a;
    }
}
