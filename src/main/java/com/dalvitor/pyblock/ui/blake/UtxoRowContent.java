/*
 * Composable item body that draws one UTXO as a bordered, clickable row. The row holds a status
 * glyph, a weighted column and the block height; the column holds the amount, an optional label,
 * status or hint text, an optional fork-native note and a badge. The captured mode feeds every
 * PyblockUtils status lookup. selectedIds (a Set of ids) and labels (a Map from id to label) are
 * read on each composition. A spendable row's click uses an ActionHandler2 built from the row and
 * selection state, and other rows go through onSelect via UtxoAction. Row and Column nodes are
 * emitted by hand, so every start call must stay balanced with its end call.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import base.Unit;
import checks.Intrinsics;
import app.utils.PyblockUtils;
import font.FontWeight2;
import androidx.compose.foundation.ColorUtil;
import functions.Function0;
import functions.Function1;
import functions.Function3;
import layout.Arrangements;
import layout.ColumnMeasurePolicy;
import layout.ColumnPolicies;
import layout.RowMeasurePolicy;
import layout.RowPolicies;
import layout.SizeModifiers;
import layout.Spacers;
import node.ComposeUiNode;
import node.ComposeUiNodes;
import node.NodeFactory;
import node.NodeSetter;
import app.util4.SharedHelpers;
import resources.ComposeHelpers;
import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.CompositionLocalMap;
import runtime.EmptyComposerValue;
import runtime.MutableState;
import runtime.State;
import strings.StringsKt;
import support.HashMix;
import text.TextStyle;
import ui.Alignments;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import ui.VerticalAlignment;

import java.util.Map;
import java.util.Set;

public final class UtxoRowContent implements Function3 {
    public final int mode;
    public final Function1 onSelect;
    public final MutableState selectedIds;
    public final MutableState labels;

    public UtxoRowContent(int mode, Function1 onSelect, MutableState selectedIds, MutableState labels) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.selectedIds = selectedIds;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BlakeApi.Utxo u = (BlakeApi.Utxo) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter("u", u);
        // The mask 6 bits carry u's changed state; when the caller left them unset,
        // composer.changed(u) fills in 4 for changed or 2 for unchanged.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(u) ? 4 : 2;
        }
        // The body is skipped only when (intValue & 19) == 18, meaning bit 16 is set, bit 1 is
        // clear and u is marked unchanged (2), and the composer also allows skipping.
        if ((intValue & 19) == 18 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            String statusText = PyblockUtils.getUtxoStatusText(u, this.mode);
            String hint = PyblockUtils.getSpendableHint(u, this.mode);
            boolean spendable = PyblockUtils.isSpendable(u, this.mode);
            State selectedState = this.selectedIds;
            // Selection is checked by u.getId() against the Set in selectedIds.
            boolean selected = ((Set) selectedState.getValue()).contains(u.getId());
            Modifier fullWidth = SizeKt.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
            Modifier paddedMod = PaddingKt.padding(fullWidth, 0, 0, 0, 8, 7);
            // The border is full amber when the row is selected and faint amber otherwise,
            // followed by an inner padding of 12.
            Modifier blakeBox = PaddingKt.padding(ColorUtil.border(paddedMod, 1, selected ? BlakeTheme.colorAmber : BlakeTheme.colorAmberFaint, BlakeBoxShape.instance), 12);
            EmptyComposerValue empty = ComposerCompanion.INSTANCE;
            Modifier clickMod;
            if (spendable) {
                // Each branch has its own group key, so switching spendable on or off never reuses
                // the other branch's remembered handler.
                composer.startReplaceableGroup(2090723602);
                // (intValue & 14) == 4 means u was reported changed. That, or a change in
                // selected, builds a new handler; otherwise the remembered one is reused.
                boolean changed = composer.changed(selected) | (intValue & 14) == 4;
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new ActionHandler2(4, u, selectedState, selected);
                    composer.updateRememberedValue(remembered);
                }
                clickMod = ColorUtil.clickable(ModifierCompanion.INSTANCE, (Function0) remembered);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(2090728600);
                Function1 function = this.onSelect;
                // The handler here is rebuilt only when u or onSelect changes, because UtxoAction
                // captures just those two.
                boolean changed = (intValue & 14) == 4 | composer.changed(function);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new UtxoAction(function, u, 2);
                    composer.updateRememberedValue(rememberedValue);
                }
                clickMod = ColorUtil.clickable(ModifierCompanion.INSTANCE, (Function0) rememberedValue);
                composer.endReplaceableGroup(false);
            }
            Modifier rowMod = blakeBox.then(clickMod);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.Start, centerVertically, composer, 0x30);
            // The Row node is created when inserting and reused otherwise, then its measure
            // policy, locals, key hash and modifier are set in that order.
            int rowKey = composer.compoundKeyHash;
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materialize(rowMod, composer);
            ComposeUiNode.Companion.getClass();
            NodeFactory factory = ComposeUiNodes.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy;
            ComposeUtils.set(setMeasurePolicy, rowPolicy, composer);
            NodeSetter setLocals = ComposeUiNodes.SetResolvedCompositionLocals;
            ComposeUtils.set(setLocals, rowLocals, composer);
            NodeSetter setKeyHash = ComposeUiNodes.SetCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value no longer
            // equals rowKey.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKey)) {
                HashMix.update(rowKey, composer, rowKey, setKeyHash);
            }
            NodeSetter setModifier = ComposeUiNodes.SetModifier;
            ComposeUtils.set(setModifier, rowMaterialized, composer);
            String glyph;
            if (selected) {
                glyph = "◉";
            } else {
                // Glyph priority runs from selected, then not spendable, then spendable with a
                // hint, then plain spendable.
                glyph = !spendable ? "⊘" : hint != null ? "◍" : "○";
            }
            float baseSpacing = BlakeTheme.baseSpacing;
            FontWeight2 normal = FontWeight2.Normal;
            BlakeTextKt.Text(glyph, BlakeTheme.createTextStyle(12.0f, normal), selected ? BlakeTheme.colorAmber : BlakeTheme.colorGray, null, 0, null, 0, composer, 0, 0x78);
            Spacers.Spacer(SizeKt.width(ModifierCompanion.INSTANCE, 8), composer);
            Modifier weighted = SizeModifiers.weight(ModifierCompanion.INSTANCE, 1.0f);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0);
            int columnKey = composer.compoundKeyHash;
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materialize(weighted, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(setMeasurePolicy, columnPolicy, composer);
            ComposeUtils.set(setLocals, columnLocals, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKey)) {
                HashMix.update(columnKey, composer, columnKey, setKeyHash);
            }
            ComposeUtils.set(setModifier, columnMaterialized, composer);
            String amt = BlakeTheme.formatAmount(u.getValue()).concat(" ᛒ");
            FontWeight2 bold = FontWeight2.Bold;
            TextStyle tinyBold = BlakeTheme.createTextStyle(12.0f, bold);
            // The amount is cyan with neither status nor hint, amber with only a hint, and
            // colorStatus whenever statusText is set.
            LabelText.Text(amt, null, (statusText == null && hint == null) ? BlakeTheme.colorCyan : statusText == null ? BlakeTheme.colorAmber : BlakeTheme.colorStatus, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, tinyBold, composer, 0, 0, 0xFFFA);
            String label = (String) ((Map) this.labels.getValue()).get(u.getId());
            // A missing or blank label counts as absent, so a whitespace-only label is not shown.
            String shownLabel = (label == null || StringsKt.isBlank(label)) ? null : label;
            if (shownLabel == null) {
                // Both branches open a group under distinct keys, so toggling the label keeps
                // later composition slots aligned.
                composer.startReplaceableGroup(-121032813);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-121032812);
                LabelText.Text("◈ ".concat(shownLabel), null, BlakeTheme.colorAmber, 0, null, null, null, 0, null, null, 0, 0, false, 1, 0, null, BlakeTheme.createTextStyle(8.0f, bold), composer, 0, 0xC00, 0xDFFA);
                composer.endReplaceableGroup(false);
            }
            String text;
            // Secondary text priority runs from statusText, then hint, then a string resource
            // chosen by whether u is a coinbase output.
            if (statusText == null) {
                if (hint == null) {
                    int groupKey;
                    int resId;
                    if (u.getCoinbase()) {
                        groupKey = -1805013173;
                        resId = 2131755461;
                    } else {
                        groupKey = -1805011575;
                        resId = 2131755245;
                    }
                    text = ComposeHelpers.stringResource(composer, groupKey, resId, composer, false);
                } else {
                    text = hint;
                }
            } else {
                text = statusText;
            }
            // This text is gray unless there is no status and a hint exists, in which case it is
            // amber like the amount.
            LabelText.Text(text, null, ((statusText != null) || (hint == null)) ? BlakeTheme.colorGray : BlakeTheme.colorAmber, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8.0f, normal), composer, 0, 0, 0xFFFA);
            // Only this branch emits text, and the other opens an empty group; the shared
            // endReplaceableGroup below closes whichever group was opened.
            if (PyblockUtils.isForkNativeSpendable(u)) {
                composer.startReplaceableGroup(-120341202);
                LabelText.Text(SharedHelpers.getString2(2131755189, composer), null, BlakeTheme.colorCyan, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8.0f, bold), composer, 0, 0, 0xFFFA);
            } else {
                composer.startReplaceableGroup(-120228765);
            }
            composer.endReplaceableGroup(false);
            // intValue & 14 forwards only u's changed bits to the badge.
            AppUtils.UtxoBadge(u, this.mode, 0.0f, composer, intValue & 14, 4);
            // Closes the Column node, so the height text that follows sits in the Row after the
            // column.
            composer.endReplaceableGroup(true);
            BlakeTextKt.Text(BlakeHelpers.concatInt(u.getHeight(), "#"), BlakeTheme.createTextStyle(9.0f, normal), BlakeTheme.colorGray, null, 0, null, 0, composer, 0, 0x78);
            // Closes the Row node opened above.
            composer.endReplaceableGroup(true);
        }
        return Unit.INSTANCE;
    }
}
