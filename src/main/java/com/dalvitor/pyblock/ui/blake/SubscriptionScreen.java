/*
 * Renders the subscription panel as a two-argument function that takes a composer and an integer
 * of flags. It first draws a header with a close glyph, a card for the current plan, and a list of
 * features marked as included or not. The plan string read from plan$delegate decides how the rest
 * of the panel looks. A "whale" plan goes straight to the footer. Other plans show either a
 * monthly/yearly toggle with tier cards that start a purchase, or, once a code exists, a payment
 * or code view chosen from isPro and the purchase response. The click actions receive the same
 * holder fields that invoke reads, so values they store are what later invocations display.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.model.PurchaseResponse;
import com.dalvitor.pyblock.data.net.MembershipPlan;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.account.SubscriptionManager;
import app.actions.FlagSetter;
import clipboard.CodeCardAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds fifteen final fields, all set once by the constructor. Eleven are v0.U_2 holders that
 * invoke reads with getValue; the rest are navController, viewModel, onDismiss and context, which
 * are handed to the click actions.
 */
public final class SubscriptionScreen implements Function2 {

    public final h1.f0_2 navController;

    public final Function0 onDismiss;

    /**
     * Compared against the strings "whale", "pro" and "free". A value matching none of them gets
     * the ISA icon and the "FREE" label, but a purple tint, because only an exact "free" selects
     * gray.
     */
    public final v0.U_2 plan$delegate;

    /**
     * A null code selects the period toggle and tier cards; any non-null code selects the payment,
     * code or active view. The holder is passed to SendAction, CodeCardAction and
     * SendMessageAction.
     */
    public final v0.U_2 code$delegate;

    /**
     * Read as a Boolean by the period buttons, by the plan search, which needs days of 365 or more
     * when true and fewer than 365 when false, and by the choice of price string. Each FlagSetter
     * receives this holder.
     */
    public final v0.U_2 isYearly$delegate;

    public final Context context;

    /**
     * Read as a list of MembershipPlan for the tier search, the empty-list text and the satoshi
     * hint; an empty list leaves every tier card hidden.
     */
    public final v0.U_2 subscriptions$delegate;

    /**
     * When true, the action text of each shown tier card becomes an ellipsis; SendAction also
     * receives this holder.
     */
    public final v0.U_2 isLoading$delegate;

    /**
     * When its value is non-null, the text is drawn in light gray below the purchase section,
     * after a gap of 6; whale plans never reach it.
     */
    public final v0.U_2 message$delegate;

    /**
     * Read only in the branch with a non-null code and a false isPro, for isXbtLn, getPriceUsd and
     * getXbtUsd.
     */
    public final v0.U_2 purchaseResponse$delegate;

    /**
     * Not read in invoke; it is only passed on to SendAction.
     */
    public final v0.U_2 isProcessing$delegate;

    public final n4.c_2 viewModel;

    /**
     * When true, a cyan notice is drawn under the tier cards; SendAction receives this holder too.
     */
    public final v0.U_2 showNotice$delegate;

    /**
     * Read in the code branch as the copied flag given to codeCard and to CodeCardAction, and
     * passed to SendAction in the tier branch.
     */
    public final v0.U_2 showPrice$delegate;

    /**
     * Chooses among the three code-branch views: a false value allows the lightning card or the
     * code box, and a true value shows only the active text.
     */
    public final v0.U_2 isPro$delegate;

    /**
     * Stores every argument as given, without checks; a null holder would only fail later, when
     * invoke calls getValue on it.
     */
    public SubscriptionScreen(h1.f0_2 navController, n4.c_2 viewModel, Function0 onDismiss,
            v0.U_2 plan$delegate, v0.U_2 code$delegate, v0.U_2 isYearly$delegate,
            Context context, v0.U_2 subscriptions$delegate, v0.U_2 isLoading$delegate,
            v0.U_2 message$delegate, v0.U_2 purchaseResponse$delegate,
            v0.U_2 isProcessing$delegate, v0.U_2 showNotice$delegate,
            v0.U_2 showPrice$delegate, v0.U_2 isPro$delegate) {
        this.navController = navController;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.plan$delegate = plan$delegate;
        this.code$delegate = code$delegate;
        this.isYearly$delegate = isYearly$delegate;
        this.context = context;
        this.subscriptions$delegate = subscriptions$delegate;
        this.isLoading$delegate = isLoading$delegate;
        this.message$delegate = message$delegate;
        this.purchaseResponse$delegate = purchaseResponse$delegate;
        this.isProcessing$delegate = isProcessing$delegate;
        this.showNotice$delegate = showNotice$delegate;
        this.showPrice$delegate = showPrice$delegate;
        this.isPro$delegate = isPro$delegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Nothing changed and recomposition may be skipped
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            Modifier.Companion modifier = Modifier.Companion;
            Modifier fillWidth = androidx.compose.foundation.layout.c_2.d(modifier);
            Modifier panelBackground = androidx.compose.foundation.a_2.b(fillWidth, BlakeTheme.getColorTeal(), BlakeTheme.getTheme());
            // This border width of 1 is reused for the panel, the unselected period buttons, the
            // tier cards and the copy button, so changing it restyles all of them at once.
            float borderWidth = 1;
            Modifier panelModifier = a.a_2.g0(androidx.compose.foundation.layout.a_2.g(I4.d_2.l(panelBackground, borderWidth, BlakeTheme.getColorAmberFaint(), BlakeTheme.getTheme()), 20),
                    a.a_2.V(composer));
            b0.d_2 verticalArrangement = b0.j_2.c;
            Alignment.Horizontal alignment = H0.b_2.L;
            b0.x panelPolicy = b0.v_2.a(verticalArrangement, alignment, composer, 0);
            // Each layout node follows one call sequence. It reads a key hash and composer.y(),
            // materializes the modifier, calls composer.l(factory) when composer.B() is true and
            // composer.j0() otherwise, then builds a setter and passes it to A.n_2.u when B() is
            // true or composer.L() differs from the hash. It ends with v0.d_2.X. A matching
            // composer.r() closes the node; for this outer panel column it is the last call before
            // the return.
            int panelKeyHash = v0.d_2.I(composer);
            v0.f0_2 panelLocalMap = composer.y();
            Modifier panelMaterialized = H0.a_2.d(panelModifier, composer);
            g1.i_2 panelFactory = Y4.a_2.j(g1.k_2.i0, composer);
            if (composer.B()) {
                composer.l(panelFactory);
            } else {
                composer.j0();
            }
            g1.h_2 panelSetter = Y4.a_2.g(composer, panelPolicy, composer, panelLocalMap);
            if (composer.B() || !Intrinsics.areEqual(composer.L(), panelKeyHash)) {
                A.n_2.u(panelKeyHash, composer, panelKeyHash, panelSetter);
            }
            v0.d_2.X(g1.j_2.d(), panelMaterialized, composer);
            H0.f_2 verticalAlignment = H0.b_2.I;
            b0.b_2 horizontalArrangement = b0.j_2.a;
            // The header row holds the title and the close glyph, and the composer.r() right after
            // the glyph closes it.
            b0.n0 headerPolicy = b0.m0.b(horizontalArrangement, verticalAlignment, composer, 48);
            int headerKeyHash = v0.d_2.I(composer);
            v0.f0_2 headerLocalMap = composer.y();
            Modifier headerMaterialized = H0.a_2.d(modifier, composer);
            g1.i_2 headerFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(headerFactory);
            } else {
                composer.j0();
            }
            g1.h_2 headerSetter = Y4.a_2.h(composer, headerPolicy, composer, headerLocalMap);
            if (composer.B() || !Intrinsics.areEqual(composer.L(), headerKeyHash)) {
                A.n_2.u(headerKeyHash, composer, headerKeyHash, headerSetter);
            }
            String title = Y4.a_2.t(composer, headerMaterialized, R.string.siSeePlans, composer);
            p1.H_2 titleStyle = BlakeTheme.createTextStyle(16.0F, h4.b_2.o());
            long titleColor = BlakeTheme.getColorBlue();
            long titleSpacing = z.c_2.B(3);
            BlakeTextKt.blakeText(title, titleStyle, titleColor, b0.o0.a(modifier, 1.0F), titleSpacing, null, 0.0F, composer, 24576, 96);
            // The ✕ glyph's modifier is built by I4.d_2.r with onDismiss, so that glyph is the
            // only element here wired to the dismiss callback.
            BlakeTextKt.blakeText("\u2715", BlakeTheme.createDefaultTextStyle(18.0F), BlakeTheme.getColorAmber(),
                    I4.d_2.r(modifier, app.util4.L_2.u(R.string.alsChips, composer), this.onDismiss), 0L, null, 0.0F, composer, 6, 112);
            composer.r();
            // A gap of 14 is used below the header and again, through Y4.a_2.C, ahead of the
            // purchase section of non-whale plans.
            float sectionGap = 14;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
            b0.n0 planRowPolicy = b0.m0.b(horizontalArrangement, verticalAlignment, composer, 48);
            int planRowKeyHash = v0.d_2.I(composer);
            v0.f0_2 planRowLocalMap = composer.y();
            Modifier planRowMaterialized = H0.a_2.d(modifier, composer);
            g1.i_2 planRowFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(planRowFactory);
            } else {
                composer.j0();
            }
            g1.h_2 planRowSetter = Y4.a_2.h(composer, planRowPolicy, composer, planRowLocalMap);
            if (composer.B() || !Intrinsics.areEqual(composer.L(), planRowKeyHash)) {
                A.n_2.u(planRowKeyHash, composer, planRowKeyHash, planRowSetter);
            }
            v0.d_2.X(g1.j_2.d(), planRowMaterialized, composer);
            v0.U_2 planState = this.plan$delegate;
            // Each comparison below calls BlakeTextKt.stringValue on planState again instead of
            // reusing this value, so all three picks follow one rule. "whale" gives OTHALA,
            // TEMPERED and purple; "pro" gives FEHU, CAST and purple; "free" gives ISA, CAST and
            // gray.
            String plan = BlakeTextKt.stringValue(planState);
            SettingsDialogs.runeIcon(Intrinsics.areEqual(plan, "whale") ? ReactionIcon.OTHALA : Intrinsics.areEqual(plan, "pro") ? ReactionIcon.FEHU : ReactionIcon.ISA,
                    Intrinsics.areEqual(BlakeTextKt.stringValue(planState), "whale") ? IconType.TEMPERED : IconType.CAST,
                    Intrinsics.areEqual(BlakeTextKt.stringValue(planState), "free") ? BlakeTheme.getColorGray() : BlakeTheme.getColorPurple(),
                    40, null, composer, 3072, 16);
            // A spacing of 12 separates the icon from the plan column. It also sets the gap below
            // the plan row, the padding inside each tier card, and the value passed with the
            // footer string.
            float cardPadding = 12;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, cardPadding), composer);
            b0.x planColumnPolicy = b0.v_2.a(verticalArrangement, alignment, composer, 0);
            int planColumnKeyHash = v0.d_2.I(composer);
            v0.f0_2 planColumnLocalMap = composer.y();
            Modifier planColumnMaterialized = H0.a_2.d(modifier, composer);
            g1.i_2 planColumnFactory = g1.j_2.a();
            composer.a0();
            if (composer.B()) {
                composer.l(planColumnFactory);
            } else {
                composer.j0();
            }
            g1.h_2 planColumnSetter = Y4.a_2.g(composer, planColumnPolicy, composer, planColumnLocalMap);
            if (composer.B() || !Intrinsics.areEqual(composer.L(), planColumnKeyHash)) {
                A.n_2.u(planColumnKeyHash, composer, planColumnKeyHash, planColumnSetter);
            }
            v0.d_2.X(g1.j_2.d(), planColumnMaterialized, composer);
            String planName = BlakeTextKt.stringValue(planState);
            // The label is uppercase only for the three known plans; for example, "pro" shows
            // "PRO", while an unknown string such as "trial" shows "FREE".
            BlakeTextKt.blakeText(Intrinsics.areEqual(planName, "whale") ? "WHALE" : Intrinsics.areEqual(planName, "pro") ? "PRO" : "FREE",
                    BlakeTheme.createTextStyle(18.0F, h4.b_2.o()), BlakeTheme.getColorBlue(), null, z.c_2.B(2), null, 0.0F, composer, 24576, 104);
            // The two outcomes use different integer keys and different string resources; "free"
            // picks appIsFree, and every other plan string picks the other resource.
            int statusGroupKey;
            int statusResId;
            if (Intrinsics.areEqual(BlakeTextKt.stringValue(planState), "free")) {
                statusGroupKey = -1956297651;
                statusResId = R.string.appIsFree;
            } else {
                statusGroupKey = -1956294451;
                statusResId = 2131755376;
            }
            String status = Y4.a_2.r(composer, statusGroupKey, statusResId, composer);
            p1.H_2 statusStyle = BlakeTheme.createDefaultTextStyle(9.0F);
            long statusColor = BlakeTheme.getColorAmber();
            // The array is allocated before the status text but filled only after
            // composer.W(-982330010). The composer.s() that follows the feature loop closes that
            // call.
            I3.k_2[] features = new I3.k_2[5];
            BlakeTextStyles.styledText(status, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
            // The first call closes the plan column and the second closes the plan row; reversing
            // or dropping either would unbalance the node sequence started above.
            composer.r();
            composer.r();
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, cardPadding), composer);
            composer.W(-982330010);
            // The first feature is paired with Boolean.TRUE, so it is shown as included for every
            // plan.
            features[0] = z.c_2.W(app.util4.L_2.u(R.string.noWatermark, composer), Boolean.TRUE);
            String secondFeature = app.util4.L_2.u(R.string.cpadsAppId, composer);
            // The next three features take their flags from SubscriptionManager.hasPaidPlan(), and
            // the fifth from isWhale(), not from planState. The ticks therefore follow
            // SubscriptionManager even when the header shows a different plan.
            features[1] = z.c_2.W(secondFeature, SubscriptionManager.hasPaidPlan());
            features[2] = z.c_2.W(app.util4.L_2.u(R.string.cpModulesOpt, composer), SubscriptionManager.hasPaidPlan());
            features[3] = z.c_2.W(app.util4.L_2.u(R.string.fdtOffsets, composer), SubscriptionManager.hasPaidPlan());
            features[4] = z.c_2.W(app.util4.L_2.u(R.string.subtractAll, composer), SubscriptionManager.isWhale());
            // Each entry's a() is read as the label and b() as the included flag, and one row is
            // drawn per entry, in array order.
            for (I3.k_2 feature : (List<I3.k_2>) Z3.a_2.E(features)) {
                String featureLabel = (String) feature.a();
                boolean included = (Boolean) feature.b();
                Modifier featureModifier = androidx.compose.foundation.layout.a_2.i(modifier, 0.0F, 3, 1);
                b0.n0 featurePolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                int featureKeyHash = v0.d_2.I(composer);
                v0.f0_2 featureLocalMap = composer.y();
                Modifier featureMaterialized = H0.a_2.d(featureModifier, composer);
                g1.i_2 featureFactory = Y4.a_2.j(g1.k_2.i0, composer);
                if (composer.B()) {
                    composer.l(featureFactory);
                } else {
                    composer.j0();
                }
                g1.h_2 featureSetter = Y4.a_2.h(composer, featurePolicy, composer, featureLocalMap);
                if (composer.B() || !Intrinsics.areEqual(composer.L(), featureKeyHash)) {
                    A.n_2.u(featureKeyHash, composer, featureKeyHash, featureSetter);
                }
                v0.d_2.X(g1.j_2.d(), featureMaterialized, composer);
                // The two branches pass different keys to composer.W and each closes with
                // composer.s(). An included feature gets an orange ISA rune of size 10 and a white
                // label; an excluded one gets a gray middle dot and a gray label.
                if (included) {
                    composer.W(-1567953867);
                    ReactionIcon checkIcon = ReactionIcon.ISA;
                    SettingsDialogs.runeIcon(checkIcon, null, BlakeTheme.getColorOrange(), 10, null, composer, 3078, 18);
                    composer.s();
                } else {
                    composer.W(-1567952063);
                    BlakeTextKt.blakeText("\u00b7", BlakeTheme.createDefaultTextStyle(10.0F), BlakeTheme.getColorGray(),
                            androidx.compose.foundation.layout.c_2.m(modifier, 10), 0L, null, 0.0F, composer, 3078, 112);
                    composer.s();
                }
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
                BlakeTextKt.blakeText(featureLabel, BlakeTheme.createDefaultTextStyle(9.0F), included ? BlakeTheme.getColorWhite() : BlakeTheme.getColorGray(),
                        null, 0L, null, 0.0F, composer, 0, 120);
                composer.r();
            }
            composer.s();
            SettingsDialogs.sectionDivider(0, composer);
            // For a whale plan, the whole purchase section is replaced by a composer.W and
            // composer.s pair with no content, and drawing continues at the footer.
            boolean isWhale = Intrinsics.areEqual(BlakeTextKt.stringValue(planState), "whale");
            // Each cached click action below is rebuilt when composer.L() returns this emptyValue,
            // which covers the first invocation, or when its inputs are reported changed.
            v0.O_2 emptyValue = v0.l_2.a;
            n4.c_2 viewModel = this.viewModel;
            if (!isWhale) {
                // The key passed here is matched by the last composer.s() of this non-whale
                // branch, after the message text.
                Y4.a_2.C(sectionGap, -386633396, modifier, composer, composer);
                v0.U_2 codeState = this.code$delegate;
                String code = (String) codeState.getValue();
                v0.U_2 messageState = this.message$delegate;
                v0.U_2 purchaseState = this.purchaseResponse$delegate;
                v0.U_2 showPriceState = this.showPrice$delegate;
                // The branch is chosen from a single read of codeState into code; the code box
                // later reads the holder again and uppercases that value.
                if (code == null) {
                    composer.W(-386640154);
                    float itemGap = 8;
                    b0.n0 periodPolicy = b0.m0.b(b0.j_2.g(itemGap), H0.b_2.H, composer, 6);
                    int periodKeyHash = v0.d_2.I(composer);
                    v0.f0_2 periodLocalMap = composer.y();
                    Modifier periodMaterialized = H0.a_2.d(modifier, composer);
                    g1.i_2 periodFactory = Y4.a_2.j(g1.k_2.i0, composer);
                    if (composer.B()) {
                        composer.l(periodFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 periodSetter = Y4.a_2.h(composer, periodPolicy, composer, periodLocalMap);
                    if (composer.B() || !Intrinsics.areEqual(composer.L(), periodKeyHash)) {
                        A.n_2.u(periodKeyHash, composer, periodKeyHash, periodSetter);
                    }
                    v0.d_2.X(g1.j_2.d(), periodMaterialized, composer);
                    composer.W(-1787949153);
                    // Monthly is the first entry, with false, and yearly is the second, with true,
                    // so monthly is drawn on the left.
                    Iterator periodIterator = Z3.a_2.E(new I3.k_2[]{z.c_2.W(Boolean.FALSE, app.util4.L_2.u(R.string.monthlyB, composer)),
                            z.c_2.W(Boolean.TRUE, app.util4.L_2.u(R.string.yearlyB, composer))}).iterator();
                    v0.U_2 yearlyState;
                    // The holder is assigned inside the loop before the break. Java's
                    // definite-assignment rules then let yearlyState be used after the loop by the
                    // plan search and the price text.
                    while (true) {
                        boolean hasNext = periodIterator.hasNext();
                        yearlyState = this.isYearly$delegate;
                        if (!hasNext) {
                            break;
                        }
                        I3.k_2 period = (I3.k_2) periodIterator.next();
                        boolean yearly = (Boolean) period.a();
                        String periodLabel = (String) period.b();
                        p1.H_2 periodStyle = BlakeTheme.createTextStyle(9.0F, h4.b_2.o());
                        // The button whose flag equals the current isYearly value gets black text
                        // on purple; the other gets amber text with a faint amber border. For
                        // example, with isYearly true, "yearly" is purple and "monthly" is
                        // bordered.
                        long periodColor = ((Boolean) yearlyState.getValue()).booleanValue() == yearly ? BlakeTheme.getColorBlack() : BlakeTheme.getColorAmber();
                        long periodSpacing = z.c_2.B(1);
                        Modifier weighted = b0.o0.a(modifier, 1.0F);
                        Modifier periodBackground;
                        if (((Boolean) yearlyState.getValue()).booleanValue() == yearly) {
                            periodBackground = androidx.compose.foundation.a_2.b(modifier, BlakeTheme.getColorPurple(), BlakeTheme.getTheme());
                        } else {
                            periodBackground = I4.d_2.l(modifier, borderWidth, BlakeTheme.getColorAmberFaint(), BlakeTheme.getTheme());
                        }
                        Modifier periodModifier = androidx.compose.foundation.layout.a_2.i(weighted.then(periodBackground), 0.0F, 7, 1);
                        // When composer.g(yearly) returns true or nothing is cached, a new
                        // FlagSetter built from yearly and yearlyState is passed to composer.g0
                        // and used as the click action.
                        boolean changed = composer.g(yearly);
                        Object onSelect = composer.L();
                        if (changed || onSelect == emptyValue) {
                            onSelect = new FlagSetter(yearly, yearlyState, 2);
                            composer.g0(onSelect);
                        }
                        BlakeTextKt.blakeText(periodLabel, periodStyle, periodColor, I4.d_2.p(periodModifier, (Function0) onSelect), periodSpacing,
                                A1.g_2.a(3), 0.0F, composer, 24576, 64);
                    }
                    I3.k_2[] tiers = new I3.k_2[2];
                    composer.s();
                    composer.r();
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, itemGap), composer);
                    composer.W(-982276132);
                    // Pro is listed before whale, so the pro card, when shown, sits above the
                    // whale card.
                    tiers[0] = z.c_2.W("pro", app.util4.L_2.u(R.string.toolboxModule1, composer));
                    tiers[1] = z.c_2.W("whale", app.util4.L_2.u(R.string.ipDropwaveTitle, composer));
                    Iterator tierIterator = Z3.a_2.E(tiers).iterator();
                    v0.O0_2 subscriptionsState;
                    v0.U_2 showNoticeState;
                    // This uses the same pattern as the period loop: assigning both holders before
                    // the break makes them definitely assigned for the empty-list, hint and notice
                    // checks after the loop.
                    while (true) {
                        boolean hasNext = tierIterator.hasNext();
                        subscriptionsState = this.subscriptions$delegate;
                        showNoticeState = this.showNotice$delegate;
                        if (!hasNext) {
                            break;
                        }
                        I3.k_2 tierEntry = (I3.k_2) tierIterator.next();
                        String tier = (String) tierEntry.a();
                        String tierTitle = (String) tierEntry.b();
                        // Find the plan of this tier that matches the selected billing period
                        Iterator planIterator = ((List) subscriptionsState.getValue()).iterator();
                        Object found;
                        while (true) {
                            if (!planIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = planIterator.next();
                            MembershipPlan candidate = (MembershipPlan) found;
                            if (!candidate.tier.equals(tier)) {
                                continue;
                            }
                            boolean yearlySelected = (Boolean) yearlyState.getValue();
                            int days = candidate.days;
                            // The first plan of the tier that fits the period wins, and later
                            // matches are ignored. For example, with plans pro/30, pro/365 and
                            // whale/365, yearly selects pro/365 and whale/365. Monthly selects
                            // pro/30 and finds no whale plan, so found is null.
                            if (yearlySelected ? days >= 365 : days < 365) {
                                break;
                            }
                        }
                        MembershipPlan membershipPlan = (MembershipPlan) found;
                        // A card appears only if a plan was found and the tier is whale or the
                        // current plan is "free". For example, a "pro" user sees only the whale
                        // card, while a "free" user can see both.
                        if (membershipPlan != null && (Intrinsics.areEqual(tier, "whale") || Intrinsics.areEqual(BlakeTextKt.stringValue(planState), "free"))) {
                            composer.W(-1075906027);
                            Modifier cardWidth = androidx.compose.foundation.layout.c_2.d(modifier);
                            long accent;
                            if (Intrinsics.areEqual(tier, "whale")) {
                                accent = BlakeTheme.getColorBlue();
                            } else {
                                accent = BlakeTheme.getColorPurple();
                            }
                            // The border colour is computed from the tier's accent with 0.5; the
                            // accent is blue for whale and purple for pro.
                            long cardBorderColor = O0.v_2.b(accent, 0.5F);
                            Modifier cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(cardWidth, borderWidth, cardBorderColor, BlakeTheme.getTheme()), cardPadding);
                            // The purchase action is rebuilt only if viewModel, the chosen plan or
                            // the context is reported changed, or nothing is stored yet. The same
                            // SendAction (kind 2) otherwise keeps serving clicks.
                            boolean inputsChanged = composer.h(viewModel) | composer.f(membershipPlan);
                            Context context = this.context;
                            boolean anyChanged = inputsChanged | composer.h(context);
                            Object onPurchase = composer.L();
                            // The same loadingState is handed to SendAction and read below to
                            // choose the action text, so the ellipsis follows whatever that action
                            // stores.
                            v0.U_2 loadingState = this.isLoading$delegate;
                            if (anyChanged || onPurchase == emptyValue) {
                                onPurchase = new SendAction(viewModel, loadingState, messageState, membershipPlan, context, purchaseState, codeState,
                                        this.isProcessing$delegate, showNoticeState, showPriceState);
                                composer.g0(onPurchase);
                            }
                            // The whole card row is the click target, using the cached onPurchase.
                            Modifier clickableCard = I4.d_2.p(cardModifier, (Function0) onPurchase);
                            b0.n0 cardPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                            int cardKeyHash = v0.d_2.I(composer);
                            v0.f0_2 cardLocalMap = composer.y();
                            Modifier cardMaterialized = H0.a_2.d(clickableCard, composer);
                            g1.i_2 cardFactory = Y4.a_2.j(g1.k_2.i0, composer);
                            if (composer.B()) {
                                composer.l(cardFactory);
                            } else {
                                composer.j0();
                            }
                            g1.h_2 cardSetter = Y4.a_2.h(composer, cardPolicy, composer, cardLocalMap);
                            if (composer.B() || !Intrinsics.areEqual(composer.L(), cardKeyHash)) {
                                A.n_2.u(cardKeyHash, composer, cardKeyHash, cardSetter);
                            }
                            v0.d_2.X(g1.j_2.d(), cardMaterialized, composer);
                            Modifier infoModifier = b0.o0.a(modifier, 1.0F);
                            b0.x infoPolicy = b0.v_2.a(b0.j_2.c, alignment, composer, 0);
                            int infoKeyHash = v0.d_2.I(composer);
                            v0.f0_2 infoLocalMap = composer.y();
                            Modifier infoMaterialized = H0.a_2.d(infoModifier, composer);
                            g1.i_2 infoFactory = g1.j_2.a();
                            composer.a0();
                            if (composer.B()) {
                                composer.l(infoFactory);
                            } else {
                                composer.j0();
                            }
                            g1.h_2 infoSetter = Y4.a_2.g(composer, infoPolicy, composer, infoLocalMap);
                            if (composer.B() || !Intrinsics.areEqual(composer.L(), infoKeyHash)) {
                                A.n_2.u(infoKeyHash, composer, infoKeyHash, infoSetter);
                            }
                            v0.d_2.X(g1.j_2.d(), infoMaterialized, composer);
                            p1.H_2 tierTitleStyle = BlakeTheme.createTextStyle(13.0F, h4.b_2.o());
                            BlakeTextStyles.styledText(tierTitle, null, Intrinsics.areEqual(tier, "whale") ? BlakeTheme.getColorBlue() : BlakeTheme.getColorPurple(),
                                    0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, tierTitleStyle, composer, 12582912, 0, 65402);
                            // yearlyPrice chooses between two string resources in each branch;
                            // both branches start with a distinct key and end with
                            // composer.p(false).
                            boolean yearlyPrice = (Boolean) yearlyState.getValue();
                            String fiat = membershipPlan.fiat;
                            // When f4.k_2.D0 reports true for the plan's fiat string, the text
                            // falls back to BlakeTextKt.formatUsd of priceUsd.
                            if (f4.k_2.D0(fiat)) {
                                fiat = BlakeTextKt.formatUsd(membershipPlan.priceUsd);
                            }
                            Long sats = membershipPlan.xbtSats;
                            String priceText;
                            // With a satoshi amount, %,d groups the digits using the default
                            // locale, so 150000 becomes "150,000" in an English locale.
                            // Arrays.copyOf returns a one-element copy holding sats, and that copy
                            // is the argument array.
                            if (sats != null) {
                                composer.W(-748488134);
                                priceText = app.util4.L_2.v(yearlyPrice ? 2131755610 : 2131755609,
                                        new Object[]{String.format("%,d", Arrays.copyOf(new Object[]{sats}, 1)), fiat}, composer);
                                composer.p(false);
                            } else {
                                composer.W(-748483703);
                                priceText = app.util4.L_2.v(yearlyPrice ? 2131755608 : 2131755607, new Object[]{fiat}, composer);
                                composer.p(false);
                            }
                            p1.H_2 priceStyle = BlakeTheme.createDefaultTextStyle(9.0F);
                            BlakeTextStyles.styledText(priceText, null, BlakeTheme.getColorAmber(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    priceStyle, composer, 0, 0, 65530);
                            composer.r();
                            String actionText;
                            // While loading, the composer.W and composer.s pair replaces the
                            // resource lookup used in the other branch, and the text is a single
                            // ellipsis.
                            if ((Boolean) loadingState.getValue()) {
                                composer.W(-1876232934);
                                composer.s();
                                actionText = "\u2026";
                            } else {
                                actionText = Y4.a_2.r(composer, 493665737, 2131755575, composer);
                            }
                            BlakeTextKt.blakeText(actionText, BlakeTheme.createTextStyle(10.0F, h4.b_2.o()), BlakeTheme.getColorPurple(), null, 0L, null, 0.0F, composer, 0, 120);
                            composer.r();
                            // An 8-unit gap follows every shown card, including the last one.
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, itemGap), composer);
                            composer.s();
                        } else {
                            composer.W(-1074027272);
                            composer.s();
                        }
                    }
                    composer.s();
                    v0.O0_2 noticeState;
                    // The list is read again here; when it is empty, gray text is drawn in place
                    // of any hint.
                    if (((List) subscriptionsState.getValue()).isEmpty()) {
                        composer.W(-383711925);
                        String emptyText = app.util4.L_2.u(R.string.af2fNodeA, composer);
                        p1.H_2 emptyStyle = BlakeTheme.createDefaultTextStyle(9.0F);
                        long emptyColor = BlakeTheme.getColorGray();
                        noticeState = showNoticeState;
                        BlakeTextStyles.styledText(emptyText, null, emptyColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0,
                                0, 65530);
                        composer.s();
                    } else {
                        noticeState = showNoticeState;
                        List plans = (List) subscriptionsState.getValue();
                        // Shows a hint when any plan has no satoshi price
                        satsHint: {
                            noneMissing: {
                                // The labeled blocks choose between two keys. The do-while stops
                                // at the first plan whose xbtSats is null, draws the hint under
                                // key -383444054, and leaves satsHint. If every plan has a satoshi
                                // price, it leaves noneMissing and writes key -383352759 with no
                                // text.
                                if (plans == null || !plans.isEmpty()) {
                                    Iterator satsIterator = plans.iterator();
                                    do {
                                        if (!satsIterator.hasNext()) {
                                            break noneMissing;
                                        }
                                    } while (((MembershipPlan) satsIterator.next()).xbtSats != null);
                                    composer.W(-383444054);
                                    String satsText = app.util4.L_2.u(R.string.nepCryptocurrency, composer);
                                    p1.H_2 satsStyle = BlakeTheme.createDefaultTextStyle(8.0F);
                                    BlakeTextStyles.styledText(satsText, null, BlakeTheme.getColorGray(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                            null, satsStyle, composer, 0, 0, 65530);
                                    break satsHint;
                                }
                            }
                            composer.W(-383352759);
                        }
                        composer.s();
                    }
                    // The notice depends only on showNoticeState, so it can appear even when the
                    // list is empty.
                    if ((Boolean) noticeState.getValue()) {
                        composer.W(-383314691);
                        String noticeText = Y4.a_2.A(4, R.string.ds4SatoshiTooltip, modifier, composer, composer);
                        p1.H_2 noticeStyle = BlakeTheme.createDefaultTextStyle(8.0F);
                        BlakeTextStyles.styledText(noticeText, null, BlakeTheme.getColorCyan(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noticeStyle,
                                composer, 0, 0, 65530);
                    } else {
                        composer.W(-383180151);
                    }
                    composer.s();
                    composer.s();
                } else {
                    // The code branch reads showPriceState under the name copiedState; the same
                    // holder feeds both codeCard and CodeCardAction.
                    v0.O0_2 copiedState = showPriceState;
                    v0.O0_2 proState = this.isPro$delegate;
                    boolean isPro = (Boolean) proState.getValue();
                    h1.f0_2 navController = this.navController;
                    PurchaseResponse response;
                    // The lightning view needs isPro to be false, a non-null purchase response and
                    // a true isXbtLn; the response is read again from the holder for each later
                    // field.
                    if (!isPro && (response = (PurchaseResponse) purchaseState.getValue()) != null && response.isXbtLn()) {
                        composer.W(-383078223);
                        String lightningText = app.util4.L_2.u(2131755451, composer);
                        p1.H_2 lightningStyle = BlakeTheme.createDefaultTextStyle(9.0F);
                        BlakeTextStyles.styledText(lightningText, null, BlakeTheme.getColorAmber(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, lightningStyle,
                                composer, 0, 0, 65530);
                        PurchaseResponse priceResponse = (PurchaseResponse) purchaseState.getValue();
                        Number priceUsd;
                        // A price of zero or below counts as absent. For example, getPriceUsd 4.99
                        // with getXbtUsd 65000 produces the two-value string; with getXbtUsd null
                        // or 0, only formatUsd(4.99) is shown; with a price of 0, no price line is
                        // drawn.
                        if (priceResponse == null || (priceUsd = priceResponse.getPriceUsd()) == null
                                || !(priceUsd.doubleValue() > 0.0)) {
                            priceUsd = null;
                        }
                        if (priceUsd == null) {
                            composer.W(-382718779);
                            composer.s();
                        } else {
                            composer.W(-382718778);
                            double priceValue = priceUsd.doubleValue();
                            PurchaseResponse rateResponse = (PurchaseResponse) purchaseState.getValue();
                            Double xbtUsd;
                            if (rateResponse == null || (xbtUsd = rateResponse.getXbtUsd()) == null || !(xbtUsd.doubleValue() > 0.0)) {
                                xbtUsd = null;
                            }
                            String priceLine;
                            if (xbtUsd != null) {
                                composer.W(1254941702);
                                priceLine = app.util4.L_2.v(2131755452, new Object[]{BlakeTextKt.formatUsd(priceValue), BlakeTextKt.formatUsd(xbtUsd)}, composer);
                                composer.s();
                            } else {
                                composer.W(1254944324);
                                composer.s();
                                priceLine = BlakeTextKt.formatUsd(priceValue);
                            }
                            p1.H_2 priceLineStyle = BlakeTheme.createDefaultTextStyle(8.0F);
                            BlakeTextStyles.styledText(priceLine, null, BlakeTheme.getColorGray(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    priceLineStyle, composer, 0, 0, 65530);
                            composer.s();
                        }
                        String cardCode = (String) Y4.a_2.k(modifier, 10, composer, codeState);
                        boolean copied = (Boolean) copiedState.getValue();
                        String firstLabel = app.util4.L_2.u(2131755860, composer);
                        String secondLabel = app.util4.L_2.u(2131755450, composer);
                        String thirdLabel = app.util4.L_2.u(2131755453, composer);
                        // CodeCardAction is rebuilt only when navController is reported changed or
                        // nothing is cached; it is built with codeState, copiedState and 23.
                        boolean navChanged = composer.h(navController);
                        Object onCardClick = composer.L();
                        if (navChanged || onCardClick == emptyValue) {
                            onCardClick = new CodeCardAction(navController, codeState, copiedState, 23);
                            composer.g0(onCardClick);
                        }
                        CodeCardKt.codeCard(cardCode, copied, false, firstLabel, secondLabel, thirdLabel, (Function0) onCardClick, composer, 0, 4);
                        composer.s();
                    } else if (!(Boolean) proState.getValue()) {
                        composer.W(-381829667);
                        String scanText = app.util4.L_2.u(2131755580, composer);
                        p1.H_2 scanStyle = BlakeTheme.createTextStyle(10.0F, h4.b_2.o());
                        BlakeTextStyles.styledText(scanText, null, BlakeTheme.getColorAmber(), 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null,
                                scanStyle, composer, 12582912, 0, 65402);
                        float codeGap = 8;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, codeGap), composer);
                        Modifier codeBackground = androidx.compose.foundation.layout.a_2.g(androidx.compose.foundation.a_2.b(modifier,
                                BlakeTheme.getColorBlue(), BlakeBoxShape.instance), codeGap);
                        Alignment.Horizontal centerAlignment = H0.b_2.M;
                        Modifier codeBoxModifier = codeBackground.then(new HorizontalAlignElement(centerAlignment));
                        e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
                        int boxKeyHash = v0.d_2.I(composer);
                        v0.f0_2 boxLocalMap = composer.y();
                        Modifier boxMaterialized = H0.a_2.d(codeBoxModifier, composer);
                        g1.i_2 boxFactory = Y4.a_2.j(g1.k_2.i0, composer);
                        if (composer.B()) {
                            composer.l(boxFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 boxSetter = Y4.a_2.i(composer, boxPolicy, composer, boxLocalMap);
                        if (composer.B() || !Intrinsics.areEqual(composer.L(), boxKeyHash)) {
                            A.n_2.u(boxKeyHash, composer, boxKeyHash, boxSetter);
                        }
                        v0.d_2.X(g1.j_2.d(), boxMaterialized, composer);
                        String currentCode = (String) codeState.getValue();
                        String upperCode = currentCode.toUpperCase(Locale.ROOT);
                        I4.l_2.c(upperCode, 220, null, 0, 0, false, composer, 48, 60);
                        composer.r();
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, codeGap), composer);
                        String copyText = app.util4.L_2.u(2131755279, composer);
                        p1.H_2 copyStyle = BlakeTheme.createTextStyle(10.0F, h4.b_2.o());
                        long copyColor = BlakeTheme.getColorPurple();
                        long copySpacing = z.c_2.B(1);
                        Modifier copyModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.l(androidx.compose.foundation.layout.c_2.d(modifier),
                                borderWidth, O0.v_2.b(BlakeTheme.getColorPurple(), 0.5F), BlakeTheme.getTheme()), 0.0F, 9, 1);
                        // SendMessageAction is built from navController, codeState and 2, and is
                        // cached against navController just like the code-card action.
                        boolean navChanged = composer.h(navController);
                        Object onCopy = composer.L();
                        if (navChanged || onCopy == emptyValue) {
                            onCopy = new SendMessageAction(navController, codeState, 2);
                            composer.g0(onCopy);
                        }
                        BlakeTextStyles.styledText(copyText, I4.d_2.p(copyModifier, (Function0) onCopy), copyColor, 0L, null, null, null, copySpacing, null, A1.g_2.a(3), 0L, 0,
                                false, 0, 0, null, copyStyle, composer, 12582912, 0, 64888);
                        String codeHint = Y4.a_2.A(6, 2131755868, modifier, composer, composer);
                        p1.H_2 codeHintStyle = BlakeTheme.createDefaultTextStyle(8.0F);
                        BlakeTextStyles.styledText(codeHint, null, BlakeTheme.getColorGray(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, codeHintStyle,
                                composer, 0, 0, 65530);
                        composer.s();
                    } else {
                        // When isPro is true, the only content is the orange active text,
                        // regardless of the purchase response.
                        composer.W(-380556807);
                        String activeText = app.util4.L_2.u(2131755568, composer);
                        p1.H_2 activeStyle = BlakeTheme.createTextStyle(11.0F, h4.b_2.o());
                        BlakeTextStyles.styledText(activeText, null, BlakeTheme.getColorOrange(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, activeStyle,
                                composer, 0, 0, 65530);
                        composer.s();
                    }
                }
                // A null message writes only a key; a non-null message writes a different key, a
                // gap of 6 and the text, and both paths share the closing composer.s().
                String message = (String) messageState.getValue();
                if (message == null) {
                    composer.W(-380404629);
                } else {
                    composer.W(-380404628);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 6), composer);
                    p1.H_2 messageStyle = BlakeTheme.createDefaultTextStyle(9.0F);
                    BlakeTextStyles.styledText(message, null, BlakeTheme.getColorLightGray(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle,
                            composer, 0, 0, 65530);
                }
                composer.s();
                composer.s();
            } else {
                composer.W(-380301367);
                composer.s();
            }
            // The footer is drawn for every plan, including whale, because it comes after the
            // whale branch rejoins.
            String footerText = Y4.a_2.A(cardPadding, R.string.genBatchFormA, modifier, composer, composer);
            p1.H_2 footerStyle = BlakeTheme.createTextStyle(8.0F, h4.b_2.o());
            long footerColor = BlakeTheme.getColorAmber();
            long footerSpacing = z.c_2.B(1);
            boolean viewModelChanged = composer.h(viewModel);
            Object onFooterClick = composer.L();
            if (viewModelChanged || onFooterClick == emptyValue) {
                // The footer's action (ToggleAction, kind 0: refreshes the plan from the server) is
                // rebuilt only when viewModel is reported changed. planState
                // is the same holder each time, so the action reads the current plan when clicked
                // rather than the plan at build time.
                onFooterClick = new ToggleAction(viewModel, planState, 0);
                composer.g0(onFooterClick);
            }
            BlakeTextStyles.styledText(footerText, I4.d_2.p(modifier, (Function0) onFooterClick), footerColor, 0L, null, null, null, footerSpacing, null, null, 0L, 0, false, 0, 0, null,
                    footerStyle, composer, 12582912, 0, 65400);
            // This final composer.r() closes the outer panel column opened at the start of the
            // else branch.
            composer.r();
        }
        // Both the skipped and the drawn paths return Unit.INSTANCE, as the Function2 contract
        // expects.
        return Unit.INSTANCE;
    }
}
