/*
 * Composable content lambda that shows a muted placeholder when its text is empty and then runs
 * the inner content it is given. The mode picks the variant. Mode 0 builds a layout node whose
 * children are centred and uses a large "0". Mode 1 adds no node and uses a small "sat/vB"
 * caption. Any other mode also adds no node and uses a small caption from a string resource. Every
 * branch checks the changed bits first and may skip all of its output.
 */
package com.dalvitor.pyblock.ui.blake;

import box.BoxKt;
import checks.Intrinsics;
import fonts.FontWeight;
import functions.ContentFunction3;
import functions.Function2;
import helpers.HashMix;
import lang.Unit;
import measure.BoxMeasurePolicy;
import androidx.compose.ui.Alignment3;
import modifiers.BiasAlignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import node.ComposeUiNode;
import node.ComposeUiNodeCompanion;
import node.NodeConstructor;
import node.NodeSetter;
import resources.StringResources;
import runtime.ComposeUtils;
import runtime.Composer;
import runtime.CompositionContext;
import style.TextStyle;

public final class ContentLabel implements ContentFunction3 {
    /**
     * Selects the branch in invoke; every value other than 0 and 1 takes the default branch.
     */
    public final int mode;
    /**
     * Only its emptiness is read: an empty string shows the placeholder, and any other string adds
     * nothing.
     */
    public final String text;

    public ContentLabel(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override // functions.ContentFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                Function2 function2 = (Function2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Rejects a null inner function before any composer call is made.
                Intrinsics.checkNotNullParameter("inner", function2);
                // When bits 2 and 4 are both clear, the state of the inner function is unknown, so
                // the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(function2) ? 4 : 2;
                }
                // Output is skipped only when the bits under mask 19 equal 18 and the composer is
                // skipping. An incoming 16 with the inner function unchanged becomes 18 and may
                // skip, while a change makes it 20, which masks to 16, so the body runs.
                if ((intValue & 19) != 18 || !composer.getSkipping()) {
                    Alignment3 alignment3 = BiasAlignment.center;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // Centre alignment puts each child in the middle; false keeps minimum
                    // constraints from being passed down to the children.
                    BoxMeasurePolicy measurePolicy = BoxKt.measurePolicy(alignment3, false);
                    int i = composer.compoundKeyHash;
                    CompositionContext locals = composer.currentLocals();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    ComposeUiNodeCompanion.instance.getClass();
                    NodeConstructor nodeConstructor = ComposeUiNode.constructor;
                    // The node must be started, then created on first insertion or reused
                    // afterwards, before any setter below is applied to it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.applySetter(ComposeUiNode.setMeasurePolicy, measurePolicy, composer);
                    ComposeUtils.applySetter(ComposeUiNode.setLocals, locals, composer);
                    NodeSetter nodeSetter = ComposeUiNode.setKeyHash;
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash is not set again on recomposition.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                        HashMix.updateKeyHash(i, composer, i, nodeSetter);
                    }
                    ComposeUtils.applySetter(ComposeUiNode.setModifier, modifier, composer);
                    // Placeholder shown while the text is empty
                    if (this.text.length() == 0) {
                        composer.startReplaceGroup(671988447);
                        float spacing = BlakeTheme.spacing;
                        BlakeTextStyles.styledText("0", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyle.copy(BlakeTheme.textStyle(40.0f, FontWeight.titleWeight), BlakeTheme.mutedColor, 0L, null, null, 0L, null, 0, 0L, null, null,
                                16777214), composer, 6, 0, 65534);
                        composer.endGroup(false);
                    } else {
                        // An empty group with its own key keeps one group at this position whether
                        // or not the placeholder is shown, so a switch between empty and non-empty
                        // text replaces that group.
                        composer.startReplaceGroup(-643115819);
                        composer.endGroup(false);
                    }
                    // Only bits 2, 4 and 8 of the flags (mask 14), the ones about the inner
                    // function, are passed on.
                    function2.invoke(composer, intValue & 14);
                    // Closes the node opened by startReusableNode; the other two modes open no
                    // node and so have no such call.
                    composer.endGroup(true);
                } else {
                    // Leaves the previous output in place when nothing relevant changed.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Function2 function23 = (Function2) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("inner", function23);
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed(function23) ? 4 : 2;
                }
                if ((intValue2 & 19) != 18 || !composer2.getSkipping()) {
                    // Same flag handling as mode 0, but the placeholder and the inner content go
                    // straight into the caller's layout.
                    if (this.text.length() == 0) {
                        composer2.startReplaceGroup(1910774371);
                        float spacing2 = BlakeTheme.spacing;
                        BlakeTextStyles.styledText("sat/vB", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyle.copy(BlakeTheme.textStyle(11.0f, FontWeight.captionWeight), BlakeTheme.mutedColor, 0L, null, null, 0L, null, 0, 0L, null, null,
                                16777214), composer2, 6, 0, 65534);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceGroup(-895474176);
                        composer2.endGroup(false);
                    }
                    function23.invoke(composer2, intValue2 & 14);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Function2 function24 = (Function2) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                Intrinsics.checkNotNullParameter("inner", function24);
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer3.changed(function24) ? 4 : 2;
                }
                if ((intValue3 & 19) != 18 || !composer3.getSkipping()) {
                    if (this.text.length() == 0) {
                        composer3.startReplaceGroup(-1564082631);
                        // The caption text comes from a string resource looked up through the
                        // composer, not from a literal.
                        String label = StringResources.stringResource(2131756019, composer3);
                        float spacing3 = BlakeTheme.spacing;
                        TextStyle textStyle = BlakeTheme.textStyle(11.0f, FontWeight.captionWeight);
                        // Here the muted colour goes in as its own argument instead of being
                        // copied into the style, which stays the plain caption style.
                        BlakeTextStyles.styledText(label, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                                composer3, 0, 0, 65530);
                        composer3.endGroup(false);
                    } else {
                        composer3.startReplaceGroup(-1563994219);
                        composer3.endGroup(false);
                    }
                    function24.invoke(composer3, intValue3 & 14);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
