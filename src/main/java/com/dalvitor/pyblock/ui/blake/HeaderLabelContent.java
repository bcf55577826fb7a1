/*
 * Draws a header around caller-supplied inner content, with a gray title label placed before that
 * content only when subtitle is empty. Variant 0 wraps both in a box node whose modifier adds a
 * 1-wide amber-faint border in BlakeBoxShape and uses 13-size text. Any other variant emits no
 * node of its own and uses styledLabel at size 12. Both variants share the same skip test, and
 * neither does any work when the inner lambda is reported unchanged and the composer is skipping.
 */
package com.dalvitor.pyblock.ui.blake;

import base.Unit;
import box.BoxMeasurePolicies;
import fonts.FontWeight2;
import functions.ContentFunction2;
import functions.ContentFunction3;
import helpers.ComposeHelpers;
import intrinsics.Intrinsics;
import layout.MeasurePolicy;
import androidx.compose.foundation.ColorUtil;
import node.NodeFactory;
import node.NodeOps;
import node.NodeUpdate;
import runtime.LocalValues;
import runtime.RuntimeUpdater;
import runtime.UiComposer;
import text.TextStyle;
import ui.Alignments;
import ui.EmptyModifier;
import ui.ModifierMaterializer;
import ui.TimestampEdge;

public final class HeaderLabelContent implements ContentFunction3 {
    public final int variant;
    public final String subtitle;
    public final String title;

    public HeaderLabelContent(String str, String str2, int i) {
        this.variant = i;
        this.subtitle = str;
        this.title = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                ContentFunction2 inner = (ContentFunction2) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("inner", inner);
                // If the caller left bits 1-2 unset, the state of inner is asked of the composer:
                // 4 means changed, 2 means unchanged. For example, intValue 16 with an unchanged
                // inner gives i = 18.
                int i = (intValue & 6) == 0 ? intValue | (composer.changed(inner) ? 4 : 2) : intValue;
                // The branch is skipped only when i & 19 equals 18 and the composer allows
                // skipping. With i = 18 that holds; with intValue 0 and an unchanged inner, i = 2,
                // so 2 & 19 = 2 and the branch always runs.
                if ((i & 19) != 18 || !composer.getSkipping()) {
                    TimestampEdge fullWidth = androidx.compose.foundation.layout.c_2.c(EmptyModifier.INSTANCE, 1.0f);
                    TimestampEdge bordered = androidx.compose.foundation.layout.a_2.g(ColorUtil.border(fullWidth, 1, BlakeTheme.colorAmberFaint, BlakeBoxShape.INSTANCE), 10);
                    // Emit a box node that holds the optional label and the inner content.
                    MeasurePolicy measurePolicy = BoxMeasurePolicies.forAlignment(Alignments.DEFAULT, false);
                    int compositeKeyHash = composer.compoundKeyHash;
                    LocalValues localValues = composer.currentLocals();
                    TimestampEdge materialized = ModifierMaterializer.materialize(bordered, composer);
                    NodeFactory constructor = NodeOps.CONSTRUCTOR;
                    // The reusable node opened here stays open across the label and inner content
                    // and is closed by end(true) at the end of this branch.
                    composer.startReusableNode();
                    // On first insertion a new node is built from the constructor; on
                    // recomposition the node already at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    RuntimeUpdater.set(NodeOps.SET_MEASURE_POLICY, measurePolicy, composer);
                    RuntimeUpdater.set(NodeOps.SET_RESOLVED_LOCALS, localValues, composer);
                    NodeUpdate setKeyHash = NodeOps.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, so unchanged recompositions skip that node update.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                    }
                    RuntimeUpdater.set(NodeOps.SET_MODIFIER, materialized, composer);
                    boolean z = this.subtitle.length() == 0;
                    if (z) {
                        // Each branch opens a group with its own key, so the layouts with and
                        // without a label stay distinct. The empty group in the else branch keeps
                        // the end(false) call below balanced.
                        composer.startReplaceGroup(-1952466911);
                        TextStyle createTextStyle = BlakeTheme.createTextStyle(13.0f, FontWeight2.LABEL);
                        long textColorGray = BlakeTheme.colorGray;
                        BlakeTextStyles.text(this.title, null, textColorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, createTextStyle, composer, 0, 0, 65530);
                    } else {
                        composer.startReplaceGroup(-1952413095);
                    }
                    composer.end(false);
                    // Bits 1-3 (mask 14) pass the change state of inner on to it, so it can make
                    // its own skip decision.
                    inner.invoke(composer, Integer.valueOf(i & 14));
                    composer.end(true);
                } else {
                    // Leaves the previous output of this group in place without re-emitting the
                    // box, label or inner content.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ContentFunction2 inner2 = (ContentFunction2) obj;
                UiComposer composer2 = (UiComposer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter("inner", inner2);
                int i2 = (intValue2 & 6) == 0 ? intValue2 | (composer2.changed(inner2) ? 4 : 2) : intValue2;
                if ((i2 & 19) != 18 || !composer2.getSkipping()) {
                    boolean z2 = this.subtitle.length() == 0;
                    if (z2) {
                        // There is no wrapping node in this variant, so only the replace group is
                        // closed before inner runs, and there is no end(true).
                        composer2.startReplaceGroup(1232093433);
                        float f = BlakeTheme.fontScale;
                        TextStyle createTextStyle2 = BlakeTheme.createTextStyle(12.0f, FontWeight2.LABEL);
                        long textColorGray2 = BlakeTheme.colorGray;
                        BlakeTextKt.styledLabel(this.title, createTextStyle2, textColorGray2, null, 0L, null, 0.0f, composer2, 0, 120);
                    } else {
                        composer2.startReplaceGroup(-459744852);
                    }
                    composer2.end(false);
                    inner2.invoke(composer2, Integer.valueOf(i2 & 14));
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
