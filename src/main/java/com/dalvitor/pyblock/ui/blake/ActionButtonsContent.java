/*
 * Draws one of two button panels as a composable lambda: the Composer and the change mask arrive
 * through invoke, and mode picks the layout. With mode 0 it emits a row holding three title/text
 * pairs, an orange notice on devices below API 31, and two clickable labels. Any other mode emits
 * a header text beside a column of two ButtonText entries. Both branches build layout nodes by
 * hand with the same sequence (start node, create or reuse, set policy, locals, key hash and
 * modifier), and they wire onDismiss and onConfirm to clicks. Groups and remembered slots are read
 * by position, so the order of calls in each branch must stay the same on every recomposition.
 */
package com.dalvitor.pyblock.ui.blake;

import android.os.Build;

import java.util.List;

import app.actions.HapticRunner;
import align.AlignmentValue;
import checks.Intrinsics;
import core.Pair;
import core.Unit;
import fonts.FontWeight2;
import functions.Function0;
import functions.Function2;
import gestures.ClickableKt;
import keys.ComposeAndroidView;
import layout.Arrangement;
import layout.BoxKt2;
import layout.ColumnHelper;
import layout.ColumnLayout;
import layout.MeasurePolicy;
import layout.RowLayout;
import layout.SizeModifiers;
import loaders.StringLoader;
import node.ComposeUiNode;
import node.ComposeUiNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;
import app.util4.SharedHelpers;
import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.CompositionContext;
import runtime.EmptyMarker;
import styles.TextStyle;
import ui.Alignments;
import ui.BaseModifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import ui.VerticalAlignment;
import app.util2.CommonUtils;

/**
 * Holds only its three final fields; each invocation re-emits the whole panel into the given
 * Composer.
 */
public final class ActionButtonsContent
        implements Function2 {
    /**
     * Drives the first clickable in either mode. Mode 0 wraps it in a remembered HapticRunner;
     * other modes wrap it in a remembered HapticAction.
     */
    public final Function0 onDismiss;
    /**
     * Mode 0 passes it straight to clickable without remembering it; other modes wrap it in a
     * remembered HapticAction.
     */
    public final Function0 onConfirm;
    /**
     * 0 selects the info row with two buttons; every other value falls through to the default
     * header-and-column layout.
     */
    public final int mode;

    public ActionButtonsContent(Function0 onDismiss, Function0 onConfirm, int mode) {
        this.mode = mode;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0:
                Composer composer_ = (Composer) composer;
                // The low two mask bits equal 2 when no argument is known to have changed, and
                // only then, if the Composer allows skipping, is the previous output kept.
                // Example: changed = 2 gives 2 & 3 = 2 and may skip; changed = 0 gives 0 and
                // always recomposes.
                if ((((Integer) changed).intValue() & 3) == 2 && composer_.getSkipping()) {
                    composer_.skipToGroupEnd();
                } else {
                    RowLayout rowLayout = Arrangement.spacedBy(12);
                    BaseModifier modifier = BaseModifier.INSTANCE;
                    VerticalAlignment vertical = Alignments.CenterVertically;
                    // The row's children are spaced 12 apart and each is centered vertically.
                    MeasurePolicy policy = BoxKt2.rowMeasurePolicy(rowLayout, vertical, composer_, 6);
                    int compositeKeyHash = composer_.compositeKeyHash;
                    CompositionContext context = composer_.getCompositionContext();
                    Modifier modifiers = ComposedModifierKt.materializeModifier(composer_, modifier);
                    ComposeUiNodeCompanion.Companion.getClass();
                    NodeFactory factory = ComposeUiNode.Constructor;
                    // Opens the outer row node. The final endReplaceableGroup(true) of this branch
                    // closes it, so everything emitted in between becomes a child of this row.
                    composer_.startReusableNode();
                    // A new node is created only when the Composer is inserting at this position
                    // for the first time. Otherwise the node from the last composition is reused,
                    // and the setters below apply only the differences.
                    if (composer_.inserting) {
                        composer_.createNode(factory);
                    } else {
                        composer_.useNode();
                    }
                    ComposeUtils.setValue(ComposeUiNode.SetMeasurePolicy, policy, composer_);
                    ComposeUtils.setValue(ComposeUiNode.SetResolvedCompositionLocals, context, composer_);
                    NodeSetter setter = ComposeUiNode.SetCompositeKeyHash;
                    // The key hash is written only when the node is new or the value remembered in
                    // this slot differs, so an unchanged hash costs no node update.
                    if (composer_.inserting || !Intrinsics.areEqual(composer_.rememberedValue(), compositeKeyHash)) {
                        ComposeAndroidView.apply(compositeKeyHash, composer_, compositeKeyHash, setter);
                    }
                    ComposeUtils.setValue(ComposeUiNode.SetModifier, modifiers, composer_);
                    // Groups the item loop apart from the content that follows. The
                    // endReplaceableGroup(false) after the loop closes this group.
                    composer_.startReplaceableGroup(-1435984176);
                    // Each pair holds a title resource id first and its text resource id second;
                    // the loop resolves both through SharedHelpers.getString.
                    Pair[] pairs = new Pair[3];
                    Integer firstTitle = 2131757708;
                    Integer firstText = 2131757707;
                    pairs[0] = new Pair(firstTitle, firstText);
                    Integer secondTitle = 2131757710;
                    Integer secondText = 2131757709;
                    pairs[1] = new Pair(secondTitle, secondText);
                    Integer thirdTitle = 2131757704;
                    Integer thirdText = 2131757703;
                    pairs[2] = new Pair(thirdTitle, thirdText);
                    // Emits one inner row per pair, three in all, in array order.
                    for (Pair pair : (List<Pair>) CommonUtils.listOf(pairs)) {
                        int titleRes = ((Number) pair.first).intValue();
                        int textRes = ((Number) pair.second).intValue();
                        // Inner rows space the title and text 3 apart and reuse the outer vertical
                        // centering.
                        RowLayout itemLayout = Arrangement.spacedBy(3);
                        MeasurePolicy itemPolicy = BoxKt2.rowMeasurePolicy(itemLayout, vertical, composer_, 6);
                        int itemKeyHash = composer_.compositeKeyHash;
                        CompositionContext itemContext = composer_.getCompositionContext();
                        Modifier itemModifiers = ComposedModifierKt.materializeModifier(composer_, modifier);
                        ComposeUiNodeCompanion.Companion.getClass();
                        NodeFactory itemFactory = ComposeUiNode.Constructor;
                        composer_.startReusableNode();
                        if (composer_.inserting) {
                            composer_.createNode(itemFactory);
                        } else {
                            composer_.useNode();
                        }
                        ComposeUtils.setValue(ComposeUiNode.SetMeasurePolicy, itemPolicy, composer_);
                        ComposeUtils.setValue(ComposeUiNode.SetResolvedCompositionLocals, itemContext, composer_);
                        NodeSetter itemSetter = ComposeUiNode.SetCompositeKeyHash;
                        if (composer_.inserting || !Intrinsics.areEqual(composer_.rememberedValue(), itemKeyHash)) {
                            ComposeAndroidView.apply(itemKeyHash, composer_, itemKeyHash, itemSetter);
                        }
                        ComposeUtils.setValue(ComposeUiNode.SetModifier, itemModifiers, composer_);
                        String title = SharedHelpers.getString(titleRes, composer_);
                        float fontScale = BlakeTheme.fontScale;
                        // The title is bold size 10 in white; the text after it is normal weight
                        // size 10 in slate.
                        TextStyle style = BlakeTheme.createTextStyle((float) 10, FontWeight2.Bold);
                        TextKt.Text(title, null, BlakeTheme.colorWhite, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer_, 0, 0, 65530);
                        String text = SharedHelpers.getString(textRes, composer_);
                        TextStyle textStyle = BlakeTheme.createTextStyle((float) 10, FontWeight2.Normal);
                        TextKt.Text(text, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer_, 0, 0, 65530);
                        // Closes the inner row node opened by this iteration's startReusableNode;
                        // without it the next pair would nest inside this one.
                        composer_.endReplaceableGroup(true);
                    }
                    composer_.endReplaceableGroup(false);
                    // Devices below API level 31 get an extra orange size-9 notice. Each branch
                    // opens a group with its own key, so the two branches keep distinct slot
                    // identities. The shared endReplaceableGroup(false) after the if/else closes
                    // whichever group was opened.
                    if (Build.VERSION.SDK_INT < 31) {
                        composer_.startReplaceableGroup(-1565369448);
                        String warning = SharedHelpers.getString(2131757706, composer_);
                        float fontScale = BlakeTheme.fontScale;
                        TextStyle warningStyle = BlakeTheme.createTextStyle((float) 9, FontWeight2.Normal);
                        TextKt.Text(warning, null, BlakeTheme.colorOrange, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, composer_, 0, 0, 65530);
                    } else {
                        // This empty group keeps the start and end calls balanced when no notice
                        // is shown.
                        composer_.startReplaceableGroup(-1565279114);
                    }
                    composer_.endReplaceableGroup(false);
                    String label = StringLoader.load(4, 2131757702, modifier, composer_, composer_);
                    float fontScale = BlakeTheme.fontScale;
                    FontWeight2 weight = FontWeight2.Bold;
                    TextStyle labelStyle = BlakeTheme.createTextStyle((float) 12, weight);
                    long color = BlakeTheme.colorBlack;
                    // Applies colorAmber and defaultStyle through a_2.b to the base modifier;
                    // click handling is added to it further down.
                    Modifier buttonModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.colorAmber, BlakeTheme.defaultStyle);
                    // The same string resource as the label serves as the click description.
                    String description = SharedHelpers.getString(2131757702, composer_);
                    Function0 onDismiss = this.onDismiss;
                    // The HapticRunner is rebuilt only when onDismiss is a different instance from
                    // the last composition or the slot is still EMPTY. Otherwise the remembered
                    // one is reused, so clicks keep the same handler object across recompositions.
                    boolean dismissChanged = composer_.changed(onDismiss);
                    Object dismissValue = composer_.rememberedValue();
                    if (dismissChanged || dismissValue == ComposerDefaults.EMPTY) {
                        dismissValue = new HapticRunner((functions.ActionCallback) onDismiss, 18);
                        composer_.updateRememberedValue(dismissValue);
                    }
                    BlakeTextKt.Button(label, labelStyle, color, androidx.compose.foundation.layout.a_2.i(ClickableKt.clickable(buttonModifier, description, null, (Function0) dismissValue), 0.0F, 13, 1), 0L, new AlignmentValue(3), 0.0F, composer_, 0, 80);
                    // The second button shows orange bold size-10 text, and its click calls
                    // onConfirm directly with no remembered wrapper. Its string resource is
                    // resolved twice, once for the label and once for the description.
                    BlakeTextKt.Button(SharedHelpers.getString(2131757705, composer_), BlakeTheme.createTextStyle((float) 10, weight), BlakeTheme.colorOrange, androidx.compose.foundation.layout.a_2.i(ClickableKt.clickable(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), SharedHelpers.getString(2131757705, composer_), null, onConfirm), 0.0F, 8, 1), 0L, new AlignmentValue(3), 0.0F, composer_, 0, 80);
                    // Closes the outer row node opened before the loop.
                    composer_.endReplaceableGroup(true);
                }
                break;
            // Any mode other than 0 arrives here.
            default:
                Composer columnComposer = (Composer) composer;
                if ((3 & ((Integer) changed).intValue()) == 2 && columnComposer.getSkipping()) {
                    columnComposer.skipToGroupEnd();
                } else {
                    // The outer row spaces its header and its column 14 apart, centered
                    // vertically.
                    RowLayout rowLayout = Arrangement.spacedBy(14);
                    BaseModifier modifier = BaseModifier.INSTANCE;
                    MeasurePolicy policy = BoxKt2.rowMeasurePolicy(rowLayout, Alignments.CenterVertically, columnComposer, 6);
                    int compositeKeyHash = columnComposer.compositeKeyHash;
                    CompositionContext context = columnComposer.getCompositionContext();
                    Modifier modifiers = ComposedModifierKt.materializeModifier(columnComposer, modifier);
                    ComposeUiNodeCompanion.Companion.getClass();
                    NodeFactory factory = ComposeUiNode.Constructor;
                    columnComposer.startReusableNode();
                    if (columnComposer.inserting) {
                        columnComposer.createNode(factory);
                    } else {
                        columnComposer.useNode();
                    }
                    // The setters are kept in locals because the nested column node below reuses
                    // them, along with the same node factory.
                    NodeSetter measureSetter = ComposeUiNode.SetMeasurePolicy;
                    ComposeUtils.setValue(measureSetter, policy, columnComposer);
                    NodeSetter localsSetter = ComposeUiNode.SetResolvedCompositionLocals;
                    ComposeUtils.setValue(localsSetter, context, columnComposer);
                    NodeSetter hashSetter = ComposeUiNode.SetCompositeKeyHash;
                    if (columnComposer.inserting || !Intrinsics.areEqual(columnComposer.rememberedValue(), compositeKeyHash)) {
                        ComposeAndroidView.apply(compositeKeyHash, columnComposer, compositeKeyHash, hashSetter);
                    }
                    NodeSetter modifierSetter = ComposeUiNode.SetModifier;
                    ComposeUtils.setValue(modifierSetter, modifiers, columnComposer);
                    String headerText = SharedHelpers.getString(2131757683, columnComposer);
                    float fontScale = BlakeTheme.fontScale;
                    TextStyle headerStyle = BlakeTheme.createTextStyle((float) 10, FontWeight2.Bold);
                    TextKt.Text(headerText, null, BlakeTheme.colorSlate, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, columnComposer, 0, 0, 65530);
                    // The column holds the two buttons, spaced 10 apart and aligned to the start
                    // edge. It is the second child of the outer row, after the header text.
                    ColumnLayout column = ColumnHelper.columnMeasurePolicy(Arrangement.spacedBy(10), Alignments.Start, columnComposer, 6);
                    int columnKeyHash = columnComposer.compositeKeyHash;
                    CompositionContext columnContext = columnComposer.getCompositionContext();
                    Modifier columnModifiers = ComposedModifierKt.materializeModifier(columnComposer, modifier);
                    // Opens the column node. Of the two endReplaceableGroup(true) calls at the
                    // end, the first closes this column and the second closes the outer row.
                    columnComposer.startReusableNode();
                    if (columnComposer.inserting) {
                        columnComposer.createNode(factory);
                    } else {
                        columnComposer.useNode();
                    }
                    ComposeUtils.setValue(measureSetter, column, columnComposer);
                    ComposeUtils.setValue(localsSetter, columnContext, columnComposer);
                    if (columnComposer.inserting || !Intrinsics.areEqual(columnComposer.rememberedValue(), columnKeyHash)) {
                        ComposeAndroidView.apply(columnKeyHash, columnComposer, columnKeyHash, hashSetter);
                    }
                    ComposeUtils.setValue(modifierSetter, columnModifiers, columnComposer);
                    String firstLabel = SharedHelpers.getString(2131757664, columnComposer);
                    long firstColor = BlakeTheme.colorOrange;
                    Modifier firstSize = SizeModifiers.size(modifier, 1.0F);
                    Function0 dismissAction = this.onDismiss;
                    // The HapticAction is replaced only when onDismiss changes instance or the
                    // slot is EMPTY. The confirm wrapper below follows the same rule in its own
                    // slot, which is read after this one.
                    boolean dismissChanged = columnComposer.changed(dismissAction);
                    Object dismissValue = columnComposer.rememberedValue();
                    EmptyMarker empty = ComposerDefaults.EMPTY;
                    if (dismissChanged || dismissValue == empty) {
                        dismissValue = new HapticAction((W3.a_2) dismissAction, 28);
                        columnComposer.updateRememberedValue(dismissValue);
                    }
                    // The first entry is drawn in orange; its final argument is false, while the
                    // second entry passes true.
                    TextKt.ButtonText(0, 8, firstColor, firstSize, (Function0) dismissValue, firstLabel, columnComposer, false);
                    String secondLabel = SharedHelpers.getString(2131757684, columnComposer);
                    long secondColor = BlakeTheme.colorTeal;
                    Modifier secondSize = SizeModifiers.size(modifier, 1.0F);
                    Function0 confirmAction = this.onConfirm;
                    boolean confirmChanged = columnComposer.changed(confirmAction);
                    Object confirmValue = columnComposer.rememberedValue();
                    if (confirmChanged || confirmValue == empty) {
                        confirmValue = new HapticAction((W3.a_2) confirmAction, 29);
                        columnComposer.updateRememberedValue(confirmValue);
                    }
                    // The second entry is drawn in teal and driven by the remembered confirm
                    // wrapper.
                    TextKt.ButtonText(3072, 0, secondColor, secondSize, (Function0) confirmValue, secondLabel, columnComposer, true);
                    // Order matters here: the first call ends the column and the second ends the
                    // outer row.
                    columnComposer.endReplaceableGroup(true);
                    columnComposer.endReplaceableGroup(true);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
