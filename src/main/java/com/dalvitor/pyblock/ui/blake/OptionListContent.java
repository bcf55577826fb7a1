/*
 * Composable lambda with two layouts, chosen by the variant that the constructor fixes. Variant 0
 * renders a column styled with colorAmberFaint and BlakeBoxShape, but only when the boolean flag
 * is false. The column holds one clickable box per ReactionIcon entry, and each box's click lambda
 * is remembered per icon. Variant 1 renders MainScreenKt.TabBar unless the tab is "vanity" or the
 * flag is set. Both variants skip all work when the changed mask reports no change and the
 * composer allows skipping.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import v0.ComposerImpl;
import v0.CompositionLocalMap;
import v0.MutableState;
import core.Unit;
import intrinsics.Intrinsics;
import androidx.compose.ui.Modifier;
import app.canary.ClickActionLambda;

import java.util.List;

public final class OptionListContent implements Function2 {
    // 0: reaction picker list, 1: tab content
    public final int variant;
    /**
     * Holds the Function1 selection callback in variant 0 and the tab name String in variant 1;
     * invoke casts it to match.
     */
    public final Object onReactionSelected;
    /**
     * Holds a MutableState in variant 0 and the tabHost argument in variant 1.
     */
    public final Object showPicker$delegate;
    /**
     * In variant 0 a true value hides the whole icon column, and in variant 1 it hides the tab
     * bar.
     */
    public final boolean currentReaction;

    public OptionListContent(Function1 function1, MutableState mutableState, boolean z) {
        this.variant = 0;
        this.currentReaction = z;
        this.onReactionSelected = function1;
        this.showPicker$delegate = mutableState;
    }

    public OptionListContent(String tab, boolean z, app.util4.D_2 tabHost) {
        this.variant = 1;
        this.onReactionSelected = tab;
        this.currentReaction = z;
        this.showPicker$delegate = tabHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    // When the low two bits of the changed mask equal 2 and the composer is
                    // skipping, the previous output is kept and the group is skipped.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else if (!this.currentReaction) {
                        // Each branch uses a distinct group key, so toggling the flag replaces the
                        // group instead of reusing slots laid out by the other branch.
                        composer.startReplaceGroup(-1320113267);
                        H0.l_2 modifierCompanion = H0.l_2.a;
                        Modifier modifierApplyBackground = I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), 1, BlakeTheme.colorAmberFaint, BlakeBoxShape.instance);
                        b0.n0 columnMeasurePolicy = b0.m0.b(b0.j_2.a, H0.b_2.H, composer, 0);
                        int compoundKeyHash = composer.compoundKeyHash;
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier modifierMaterializeModifier = H0.a_2.d(modifierApplyBackground, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 constructor = g1.j_2.b;
                        // A new node is created only on first insertion; on later recompositions
                        // the existing node is reused.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, local map, key hash and modifier are written into
                        // the node in the same order that each icon box uses below.
                        v0.d_2.X(g1.j_2.f, columnMeasurePolicy, composer);
                        v0.d_2.X(g1.j_2.e, localMap, composer);
                        g1.h_2 keyHashSetter = g1.j_2.g;
                        // The key hash is written only when inserting or when the remembered value
                        // differs from the current hash.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                            A.n_2.u(compoundKeyHash, composer, compoundKeyHash, keyHashSetter);
                        }
                        v0.d_2.X(g1.j_2.d, modifierMaterializeModifier, composer);
                        composer.startReplaceGroup(-2067776898);
                        ReactionIcon.Companion.getClass();
                        // Icons appear in ReactionIcon declaration order.
                        for (ReactionIcon reactionIcon : (List<ReactionIcon>) ReactionIcon.entries) {
                            Modifier modifierPaddingStart = androidx.compose.foundation.layout.c_2.g(b0.o0.a(modifierCompanion, 1.0F), 48, 0.0F, 2);
                            String iconName = reactionIcon.name();
                            Function1 function1 = (Function1) this.onReactionSelected;
                            // The non-short-circuit | makes both changed checks run; a new click
                            // lambda is built if either changed or the slot is still empty,
                            // otherwise the remembered one is reused.
                            boolean z = composer.changed(function1) | composer.changed(reactionIcon.ordinal());
                            Object nextSlot = composer.rememberedValue();
                            if (z || nextSlot == v0.l_2.Empty) {
                                // The click lambda captures the selection callback, this icon and
                                // the picker state holder.
                                nextSlot = new ClickActionLambda(function1, reactionIcon, (MutableState) this.showPicker$delegate, 8);
                                composer.updateRememberedValue(nextSlot);
                            }
                            Modifier modifierClickableLabel = I4.d_2.q(modifierPaddingStart, iconName, null, (Function0) nextSlot);
                            e1.E_2 boxMeasurePolicy = b0.o_2.e(H0.b_2.C, false);
                            int compoundKeyHash2 = composer.compoundKeyHash;
                            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                            Modifier modifierMaterializeModifier2 = H0.a_2.d(modifierClickableLabel, composer);
                            g1.k_2.i0.getClass();
                            g1.i_2 constructor2 = g1.j_2.b;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor2);
                            } else {
                                composer.useNode();
                            }
                            v0.d_2.X(g1.j_2.f, boxMeasurePolicy, composer);
                            v0.d_2.X(g1.j_2.e, localMap2, composer);
                            g1.h_2 keyHashSetter2 = g1.j_2.g;
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash2)) {
                                A.n_2.u(compoundKeyHash2, composer, compoundKeyHash2, keyHashSetter2);
                            }
                            v0.d_2.X(g1.j_2.d, modifierMaterializeModifier2, composer);
                            SettingsDialogs.renderReactionIcon(reactionIcon, null, BlakeTheme.colorAmber, 22, null, composer, 3072, 18);
                            // Closes this icon's box node before the next icon starts its own.
                            composer.end(true);
                        }
                        org.pelrador.a_2.j(composer, false, true, false);
                    } else {
                        // An empty group is still started and ended so the group structure stays
                        // balanced whichever branch runs.
                        composer.startReplaceGroup(2026658522);
                        composer.end(false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposerImpl composer = (ComposerImpl) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String tab = (String) this.onReactionSelected;
                        // For example, tab "feed" with the flag false renders the tab bar, while
                        // "vanity" never does.
                        if (!Intrinsics.areEqual(tab, "vanity") && !this.currentReaction) {
                            composer.startReplaceGroup(-772645450);
                            MainScreenKt.TabBar((app.util4.D_2) this.showPicker$delegate, tab, (v0.o_2) composer, 0);
                        } else {
                            // Empty group for the hidden case; the shared end(false) below closes
                            // whichever group was started.
                            composer.startReplaceGroup(1817818853);
                        }
                        composer.end(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
