/*
 * Renders the UTXO selection panel as a Compose function body. The top part shows a header with
 * the positive amounts from amountsById and a line for checked UTXOs. The lower part shows the
 * utxos list split into pending, spendable and other groups, and a summary action button when
 * anything is selected. All inputs arrive through the constructor as a list, mutable states and
 * two callbacks, and invoke reads the states on every recomposition. Each unchecked UTXO lands in
 * exactly one group: pending when its id is a key of pendingSpendIds, otherwise spendable or other
 * according to PyblockUtils.isSpendable with requiredValue. Clicks are not applied here but go to
 * remembered handler objects that capture selectedIds, the section flags and the callbacks, and
 * every branch, even an empty one, opens and closes a replace group.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import animation.AnimatedAlpha;
import collections.CollectionsKt;
import collections.CollectionsKt2;
import collections.MapsKt;
import core.Pair;
import core.Unit;
import font.FontWeight2;
import functions.ActionCallback;
import functions.Function1;
import functions.Function2;
import app.graphics.ColorAlpha;
import helpers.ComposeHelpers;
import internal.Intrinsics;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import layout.Arrangement;
import layout.BoxKt;
import layout.BoxKt2;
import layout.ColumnHelper;
import layout.ColumnKt;
import layout.ColumnLayout;
import layout.MeasurePolicy;
import layout.SizeModifiers;
import androidx.compose.foundation.ColorUtil;
import node.ComposeUiNode;
import node.ComposeUiNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;
import app.util4.SharedHelpers;
import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.CompositionContext;
import runtime.EmptyComposerValue;
import runtime.MutableState;
import runtime.State;
import shapes.Shapes;
import support.HashMix;
import text.TextStyle;
import typography.FontWeights;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import androidx.compose.material3.CoreUtils;
import app.utils.PyblockUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Composable content that lists the UTXOs grouped by their state and lets the user select them.
public final class UtxoSelectionContent implements Function2 {
    /**
     * Source list for the lower part; every element is cast to BlakeApi.Utxo, and when it is empty
     * only the empty-state text is drawn there.
     */
    public final ArrayList utxos;
    /**
     * Read only for the summary button, where it is wrapped in a remembered ValueForwarder2
     * together with selectedIds.
     */
    public final Function1 onToggleAll;
    /**
     * State holding a map from id to a Number amount; only entries whose long value is above zero
     * reach the header.
     */
    public final MutableState amountsById;
    /**
     * State holding a set of ids; UTXOs whose id is in it are counted in the header line and left
     * out of every list below.
     */
    public final MutableState checkedIds;
    /**
     * Its alpha state is read on each composition to tint the dot beside each positive amount, so
     * the dots follow its value.
     */
    public final AnimatedAlpha progress;
    /**
     * State holding a map whose keys are UTXO ids; only containsKey is used, and the values are
     * never read here.
     */
    public final MutableState pendingSpendIds;
    /**
     * Passed to PyblockUtils.isSpendable when splitting free UTXOs and to UtxoRowContent for each
     * drawn row.
     */
    public final int requiredValue;
    /**
     * State holding the set of selected ids; it drives the select-all label and the summary button
     * and is handed to the row lambda and the click handlers.
     */
    public final MutableState selectedIds;
    /**
     * Given to UtxoAction for each pending row and to UtxoRowContent for the rows of the other two
     * sections.
     */
    public final Function1 onUtxoToggled;
    /**
     * Only forwarded to UtxoRowContent; it is not read in this class.
     */
    public final MutableState expandedIds;
    /**
     * Boolean state deciding whether the spendable section shows its rows; its toggle is the
     * StateToggleAction created with 0.
     */
    public final MutableState expandedAvailable;
    /**
     * Boolean state for the other-UTXOs section, toggled by the StateToggleAction created with 1.
     */
    public final MutableState expandedOther;

    /**
     * Stores each argument as given, so the states are shared by reference with the caller and
     * with the handlers built in invoke.
     */
    public UtxoSelectionContent(ArrayList utxos1, Function1 onToggleAll1, MutableState amountsById1, MutableState checkedIds1, AnimatedAlpha progress1, MutableState pendingSpendIds1, int requiredValue1, MutableState selectedIds1, Function1 onUtxoToggled1,
            MutableState expandedIds1, MutableState expandedAvailable1, MutableState expandedOther1) {
        utxos = utxos1;
        this.onToggleAll = onToggleAll1;
        amountsById = amountsById1;
        checkedIds = checkedIds1;
        progress = progress1;
        pendingSpendIds = pendingSpendIds1;
        requiredValue = requiredValue1;
        selectedIds = selectedIds1;
        onUtxoToggled = onUtxoToggled1;
        expandedIds = expandedIds1;
        expandedAvailable = expandedAvailable1;
        expandedOther = expandedOther1;
    }

    /**
     * Composable body called with the Composer and the change mask; it returns Unit.INSTANCE
     * whether it draws or skips.
     */
    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // Compose skip test: only when the low two bits of the mask equal 2 and the composer
        // allows skipping does the else branch skip to the group end.
        if ((((Integer) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
            Map value = (Map) amountsById.getValue();
            // Keep only the entries with a positive amount
            LinkedHashMap map = new LinkedHashMap<>();
            Iterator iterator = value.entrySet().iterator();
            // Declared here so the summary at the bottom can reuse it as an accumulator; the loop
            // sets it to 0 on each pass, so it is 0 once the loop ends.
            long selectedTotal;
            while (true) {
                boolean hasNext = iterator.hasNext();
                selectedTotal = 0L;
                if (!hasNext) {
                    break;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                // Zero is dropped along with negatives; values are compared through longValue, so
                // a fractional Number is truncated first.
                if (((Number) entry.getValue()).longValue() > 0L) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
            // Turns the filtered map into a list of id and amount pairs ordered by
            // SortComparator(8).
            List amounts = CollectionsKt.sortedWith(MapsKt.toList(map), new SortComparator(8));
            // Collects UTXOs from utxos whose id is in checkedIds, in list order; a UTXO listed
            // twice in utxos would be added twice.
            ArrayList checkedUtxos = new ArrayList<>();
            ArrayList utxoList = utxos;
            Iterator utxoIterator = utxoList.iterator();
            State checkedState;
            while (true) {
                boolean hasNext = utxoIterator.hasNext();
                // Assigned on each pass only so the state is at hand after the loop; it is reused
                // for the pending and free filters further down.
                checkedState = checkedIds;
                if (!hasNext) {
                    break;
                }
                Object next;
                Object item = next = utxoIterator.next();
                BlakeApi.Utxo utxo = (BlakeApi.Utxo) next;
                if (((Set) checkedState.getValue()).contains(utxo.getId())) {
                    checkedUtxos.add(item);
                }
            }
            boolean empty = amounts.isEmpty();
            Alignment2 columnAlignment = Alignment.start;
            HorizontalAlignment rowAlignment = Alignment.centerVertically;
            ModifierCompanion emptyModifier = ModifierCompanion.INSTANCE;
            // The header block appears when there is at least one positive amount or at least one
            // checked UTXO; with neither, an empty replace group is opened and closed.
            if (empty && checkedUtxos.isEmpty()) {
                composer.startReplaceGroup(-1610421389);
                composer.endGroup(false);
            } else {
                // This replace group stays open across the header row, the amount strips and the
                // checked line, and is closed after the checked line.
                composer.startReplaceGroup(-1612100256);
                Modifier modifier1 = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0F),
                        0.0F, 6, 1);
                // Measure policy from Arrangement.start and Alignment.centerVertically; the same
                // pair is used for every horizontal strip in this method.
                ColumnLayout rowPolicy = ColumnHelper.measurePolicy(Arrangement.start, rowAlignment, composer, 48);
                // Node emission steps repeated for every layout here: capture key hash and locals,
                // materialize the modifier, create the node when inserting or reuse it, then push
                // policy, locals, key hash and modifier into it.
                int keyHash = composer.compoundKeyHash;
                CompositionContext localMap = composer.currentCompositionLocalMap();
                Modifier modifier3 = ComposedModifierKt.materializeModifier(modifier1, composer);
                ComposeUiNodeCompanion.INSTANCE.getClass();
                NodeFactory factory = ComposeUiNode.constructor;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeUtils.updateNode(ComposeUiNode.setMeasurePolicy, rowPolicy, composer);
                ComposeUtils.updateNode(ComposeUiNode.setCompositionLocalMap, localMap, composer);
                NodeSetter keyHashSetter = ComposeUiNode.setCompositeKeyHash;
                // The key hash is written only when the node is new or the remembered hash
                // differs, so an unchanged hash causes no update on recomposition.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    HashMix.updateCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                ComposeUtils.updateNode(ComposeUiNode.setModifier, modifier3, composer);
                // Header title from a string resource; its weight(1) modifier lets it take the
                // leftover width ahead of the total.
                String title = SharedHelpers.stringResource(2131755601, composer);
                float unit = BlakeTheme.unit;
                TextStyle titleStyle = BlakeTheme.textStyle(10.0F, FontWeight2.bold);
                long accentColor = BlakeTheme.accent;
                long letterSpacing = CoreUtils.sp(1);
                BlakeTextKt.styledText(title, titleStyle, accentColor, SizeModifiers.weight(emptyModifier, 1.0F), letterSpacing, null, 0.0F, composer, 24576, 96);
                // Sums the second value of every pair. Example: amounts a to 300 and b to 200 give
                // 500, shown as "+" then the formatted 500 and the suffix.
                Iterator amountIterator = amounts.iterator();
                long amountTotal = 0L;
                while (amountIterator.hasNext()) {
                    amountTotal += ((Number) ((Pair) amountIterator.next()).second).longValue();
                }
                // The total is 0 whenever amounts is empty, as when the header shows only because
                // of checked UTXOs; then no total text is drawn.
                if (amountTotal > 0L) {
                    composer.startReplaceGroup(1020819325);
                    float unit2 = BlakeTheme.unit;
                    String totalText = HashMix.concat("+", BlakeTheme.formatAmount(amountTotal), " \u16d2");
                    TextStyle totalStyle = BlakeTheme.textStyle(10.0F, FontWeight2.bold);
                    long totalColor = BlakeTheme.accent;
                    Composer innerComposer;
                    composer = innerComposer = composer;
                    BlakeTextKt.styledText(totalText, totalStyle, totalColor, null, 0L, null, 0.0F, innerComposer, 0, 120);
                } else {
                    composer.startReplaceGroup(1580732754);
                }
                // Closes whichever of the two replace groups was opened just above; the next call
                // closes the header row node.
                composer.endGroup(false);
                composer.endGroup(true);
                composer.startReplaceGroup(86560396);
                // One bordered strip per positive amount, in sorted order, holding a dot, a column
                // with the amount and shortened id, and a trailing muted label.
                for (Pair entryPair : (List<Pair>) amounts) {
                    String id = (String) entryPair.first;
                    long amount = ((Number) entryPair.second).longValue();
                    float dotSize;
                    // The 8 passed here is also stored in dotSize and reused for the dot box
                    // modifier below.
                    Modifier modifier4 = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(emptyModifier,
                            1.0F), 0.0F, 0.0F, 0.0F, dotSize = 8, 7);
                    float unit2 = BlakeTheme.unit;
                    // Border of width 1 in the theme border colour with BlakeBoxShape wraps the
                    // whole strip.
                    Modifier modifier5 = androidx.compose.foundation.layout.a_2.g(ColorUtil.border(modifier4, 1, BlakeTheme.border, BlakeBoxShape.instance), 12);
                    ColumnLayout entryRowPolicy = ColumnHelper.measurePolicy(Arrangement.start, rowAlignment, composer, 48);
                    int entryKeyHash = composer.compoundKeyHash;
                    CompositionContext entryLocalMap = composer.currentCompositionLocalMap();
                    Modifier modifier6 = ComposedModifierKt.materializeModifier(modifier5, composer);
                    ComposeUiNodeCompanion.INSTANCE.getClass();
                    NodeFactory entryFactory = ComposeUiNode.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(entryFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeSetter policySetter = ComposeUiNode.setMeasurePolicy;
                    ComposeUtils.updateNode(policySetter, entryRowPolicy, composer);
                    NodeSetter localsSetter = ComposeUiNode.setCompositionLocalMap;
                    ComposeUtils.updateNode(localsSetter, entryLocalMap, composer);
                    NodeSetter entryKeyHashSetter = ComposeUiNode.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), entryKeyHash)) {
                        HashMix.updateCompositeKeyHash(entryKeyHash, composer, entryKeyHash, entryKeyHashSetter);
                    }
                    NodeSetter modifierSetter = ComposeUiNode.setModifier;
                    ComposeUtils.updateNode(modifierSetter, modifier6, composer);
                    Modifier modifier7 = androidx.compose.foundation.layout.c_2.j(emptyModifier, dotSize);
                    long amountColor = BlakeTheme.accent;
                    // Dot filled in the accent colour with the current progress.alpha value as
                    // alpha, clipped to a circle.
                    BoxKt.box(androidx.compose.foundation.a_2.b(modifier7,
                            ColorAlpha.withAlpha(amountColor, ((Number) progress.alpha.getValue()).floatValue()), Shapes.circle), composer, 0);
                    // The modifier built from spacerThenWeight with 10 and weight 1 is the one
                    // applied to the column node that follows.
                    Modifier modifier8 = ComposeHelpers.spacerThenWeight(emptyModifier, 10, composer, emptyModifier, 1.0F);
                    MeasurePolicy columnPolicy = BoxKt2.measurePolicy(Arrangement.top, columnAlignment, composer, 0);
                    int columnKeyHash = composer.compoundKeyHash;
                    CompositionContext columnLocalMap = composer.currentCompositionLocalMap();
                    Modifier modifier9 = ComposedModifierKt.materializeModifier(modifier8, composer);
                    // Second node nested inside the strip; it reuses entryFactory and the setters
                    // captured for the strip.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(entryFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.updateNode(policySetter, columnPolicy, composer);
                    ComposeUtils.updateNode(localsSetter, columnLocalMap, composer);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        HashMix.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, entryKeyHashSetter);
                    }
                    ComposeUtils.updateNode(modifierSetter, modifier9, composer);
                    // Amount line: "+" then the formatted amount, then the same suffix used in the
                    // header total.
                    TextKt.text(HashMix.concat("+", BlakeTheme.formatAmount(amount), " \u16d2"), null, amountColor, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, BlakeTheme.textStyle(12.0F, FontWeight2.bold), composer, 0, 0, 65530);
                    // Secondary line from a formatted resource filled with WalletScreensKt.shortId
                    // of the entry's id.
                    String sourceText = SharedHelpers.formattedStringResource(2131755179, new Object[]{WalletScreensKt.shortId(id)}, composer);
                    FontWeight2 normalWeight = FontWeight2.normal;
                    TextStyle smallStyle = BlakeTheme.textStyle(8.0F, normalWeight);
                    TextKt.text(sourceText, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, smallStyle, composer, 0,
                            3072, 57338);
                    // Pairs with the startReusableNode of the inner column, so the muted label
                    // below is a sibling of the column rather than inside it.
                    composer.endGroup(true);
                    BlakeTextKt.styledText(SharedHelpers.stringResource(2131755866, composer), BlakeTheme.textStyle(8.0F, normalWeight), BlakeTheme.textMuted, null, 0L, null, 0.0F, composer, 0, 120);
                    // Closes the bordered strip node for this amount.
                    composer.endGroup(true);
                }
                // Closes the replace group that wraps the whole amount loop.
                composer.endGroup(false);
                // The checked line appears only when at least one UTXO was checked; its arguments
                // are the count, the formatted sum and the suffix.
                if (!checkedUtxos.isEmpty()) {
                    composer.startReplaceGroup(-1610673481);
                    Integer checkedCount = checkedUtxos.size();
                    float unit2 = BlakeTheme.unit;
                    // Example: two checked UTXOs worth 1000 and 250 give count 2 and a formatted
                    // total of 1250.
                    long checkedTotal = 0L;
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) checkedUtxos) {
                        checkedTotal += utxo.getValue();
                    }
                    String checkedText = SharedHelpers.formattedStringResource(2131755250, new Object[]{checkedCount, BlakeTheme.formatAmount(checkedTotal), "\u16d2"}, composer);
                    float unit3 = BlakeTheme.unit;
                    TextStyle checkedStyle = BlakeTheme.textStyle(8.0F, FontWeight2.normal);
                    long secondaryColor = BlakeTheme.textSecondary;
                    TextKt.text(checkedText, androidx.compose.foundation.layout.a_2.k(emptyModifier, 0.0F, 0.0F, 0.0F, 10, 7), secondaryColor, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, checkedStyle, composer, 48, 0, 65528);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1610431309);
                    composer.endGroup(false);
                }
                // Closes the outer header group opened for the non-empty case.
                composer.endGroup(false);
            }
            // With no UTXOs at all only the empty text is drawn; none of the sections, the
            // select-all row or the summary button appear.
            if (utxoList.isEmpty()) {
                composer.startReplaceGroup(-1610388219);
                String emptyText = SharedHelpers.stringResource(2131755505, composer);
                float unit = BlakeTheme.unit;
                TextStyle emptyStyle = BlakeTheme.textStyle(10.0F, FontWeight2.normal);
                TextKt.text(emptyText, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0,
                        65530);
                composer.endGroup(false);
            } else {
                // From here on utxos is non-empty; the empty replace group mirrors the text group
                // of the other branch.
                composer.startReplaceGroup(-1610282509);
                composer.endGroup(false);
                // UTXOs with a pending spend that are not checked
                ArrayList pendingUtxos = new ArrayList<>();
                // Walks the same utxos list; pendingState is set on each pass only to keep the
                // state for use after the loop.
                Iterator pendingIterator = utxoList.iterator();
                State pendingState;
                while (true) {
                    boolean hasNext = pendingIterator.hasNext();
                    pendingState = pendingSpendIds;
                    if (!hasNext) {
                        break;
                    }
                    Object next;
                    Object item = next = pendingIterator.next();
                    BlakeApi.Utxo utxo = (BlakeApi.Utxo) next;
                    // A UTXO is pending when its id is a key of pendingSpendIds; checked ids take
                    // precedence, so a UTXO both checked and pending shows only in the header
                    // count.
                    if (((Map) pendingState.getValue()).containsKey(utxo.getId())
                            && !((Set) checkedState.getValue()).contains(utxo.getId())) {
                        pendingUtxos.add(item);
                    }
                }
                // Pending list ordered by SortComparator(9), a different comparator from the one
                // used for free UTXOs.
                List sortedPending = CollectionsKt.sortedWith(pendingUtxos, new SortComparator(9));
                // UTXOs that are neither checked nor pending
                ArrayList freeUtxos = new ArrayList<>();
                for (Object element : utxoList) {
                    Object candidate;
                    Object kept = candidate = element;
                    BlakeApi.Utxo utxo = (BlakeApi.Utxo) candidate;
                    // Together with the pending filter this places every unchecked UTXO in exactly
                    // one of the two lists.
                    if (!((Set) checkedState.getValue()).contains(utxo.getId())
                            && !((Map) pendingState.getValue()).containsKey(utxo.getId())) {
                        freeUtxos.add(kept);
                    }
                }
                // sortedFree is walked several times below, for the spendable ids, the ready and
                // other lists and the selected total, each time in this order.
                Iterable sortedFree = CollectionsKt.sortedWith(freeUtxos, new SortComparator(10));
                ArrayList spendableUtxos = new ArrayList<>();
                Iterator freeIterator = sortedFree.iterator();
                int required;
                while (true) {
                    boolean hasNext = freeIterator.hasNext();
                    // required is assigned on each pass only so the value is available after the
                    // loop; it always equals requiredValue.
                    required = requiredValue;
                    if (!hasNext) {
                        break;
                    }
                    Object next;
                    Object item = next = freeIterator.next();
                    if (PyblockUtils.isSpendable((BlakeApi.Utxo) next, required)) {
                        spendableUtxos.add(item);
                    }
                }
                // Presizes the id list from spendableUtxos; 10 is the fallback that helper uses
                // for a non-collection.
                int capacity = CollectionsKt2.collectionSizeOrDefault(spendableUtxos, 10);
                ArrayList spendableIds = new ArrayList<>(capacity);
                for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) spendableUtxos) {
                    spendableIds.add(utxo.getId());
                }
                Set idSet;
                // Turned into a set so duplicate ids collapse and both the select-all test and its
                // remembered handler work on one value.
                Set spendableIdSet = idSet = CollectionsKt.toSet(spendableIds);
                Collection spendableIdCollection = (Collection) idSet;
                // The select-all row is drawn only when at least one free UTXO passes isSpendable.
                boolean noneSpendable = spendableIdCollection.isEmpty();
                EmptyComposerValue emptyValue = ComposerCompanion.empty;
                MutableState selectedState = selectedIds;
                if (!noneSpendable) {
                    composer.startReplaceGroup(-1609860692);
                    Modifier modifier1 = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0F);
                    ColumnLayout rowPolicy = ColumnHelper.measurePolicy(Arrangement.start, rowAlignment, composer, 48);
                    int keyHash = composer.compoundKeyHash;
                    CompositionContext localMap = composer.currentCompositionLocalMap();
                    Modifier modifier3 = ComposedModifierKt.materializeModifier(modifier1, composer);
                    ComposeUiNodeCompanion.INSTANCE.getClass();
                    NodeFactory factory = ComposeUiNode.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.updateNode(ComposeUiNode.setMeasurePolicy, rowPolicy, composer);
                    ComposeUtils.updateNode(ComposeUiNode.setCompositionLocalMap, localMap, composer);
                    NodeSetter keyHashSetter = ComposeUiNode.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        HashMix.updateCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    ComposeUtils.updateNode(ComposeUiNode.setModifier, modifier3, composer);
                    String title = SharedHelpers.stringResource(2131755775, composer);
                    float unit = BlakeTheme.unit;
                    TextStyle titleStyle = BlakeTheme.textStyle(9.0F, FontWeight2.normal);
                    TextKt.text(title, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                            65530);
                    // Weighted spacer pushes the toggle text to the end of the row.
                    ColumnKt.spacer(SizeModifiers.weight(emptyModifier, 1.0F), composer);
                    // Toggles between selecting and clearing all spendable UTXOs
                    boolean containsAll = ((Set) selectedState.getValue()).containsAll(spendableIdCollection);
                    int groupKey;
                    int labelRes;
                    // Separate group keys per label keep the two resource lookups in distinct
                    // groups. Example: selected {a,b,c} with spendable ids {a,b} gives containsAll
                    // true and the first label; an empty selection gives false.
                    if (containsAll) {
                        groupKey = -1287884999;
                        labelRes = 2131755525;
                    } else {
                        groupKey = -1287883752;
                        labelRes = 2131755169;
                    }
                    String toggleText = ComposeHelpers.groupedStringResource(composer, groupKey, labelRes, composer, false);
                    TextStyle toggleStyle = BlakeTheme.textStyle(10.0F, FontWeight2.bold);
                    long accentColor = BlakeTheme.accent;
                    // The handler is rebuilt when containsAll flips or a different id set arrives,
                    // so the remembered handler holds the flag and ids of this composition.
                    boolean invalid = composer.changedBoolean(containsAll) | composer.changedInstance(spendableIdSet);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == emptyValue) {
                        onClick = new ActionHandler2(3, spendableIdSet, selectedState, containsAll);
                        composer.updateRememberedValue(onClick);
                    }
                    // Only the label text carries the click, not the whole row.
                    BlakeTextKt.styledText(toggleText, toggleStyle, accentColor, ColorUtil.clickable(emptyModifier, (ActionCallback) onClick), 0L, null, 0.0F, composer, 0, 112);
                    composer.endGroup(true);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1609238925);
                    composer.endGroup(false);
                }
                // Fixed gap below the select-all position; it is drawn even when that row is
                // absent.
                ColumnKt.spacer(androidx.compose.foundation.layout.c_2.e(emptyModifier, 10), composer);
                // readyUtxos and otherUtxos split sortedFree by the same isSpendable test, so
                // readyUtxos holds the same elements as spendableUtxos and the two lists never
                // share an element.
                ArrayList readyUtxos = new ArrayList<>();
                for (Object element : sortedFree) {
                    Object candidate;
                    Object kept = candidate = element;
                    if (PyblockUtils.isSpendable((BlakeApi.Utxo) candidate, required)) {
                        readyUtxos.add(kept);
                    }
                }
                ArrayList otherUtxos = new ArrayList<>();
                for (Object element : sortedFree) {
                    Object candidate;
                    Object kept = candidate = element;
                    if (!PyblockUtils.isSpendable((BlakeApi.Utxo) candidate, required)) {
                        otherUtxos.add(kept);
                    }
                }
                MutableState expandedState = expandedIds;
                Function1 onToggle = onUtxoToggled;
                // One remembered row lambda serves both the ready and the other sections; it
                // captures required, onUtxoToggled, selectedIds and expandedIds.
                ComposableLambda utxoRow = ComposableLambdas.rememberComposableLambda(2058039193, new UtxoRowContent(required, onToggle, selectedState, expandedState), composer);
                // Header composable invoked for both collapsible sections with title, count,
                // total, colour, expanded flag and toggle handler.
                ComposableLambda sectionHeader = TransitionSpecs.defaultSpec;
                if (!readyUtxos.isEmpty()) {
                    composer.startReplaceGroup(-1605847897);
                    String title = SharedHelpers.stringResource(2131755756, composer);
                    Integer count = readyUtxos.size();
                    // Example: ready UTXOs worth 600 and 400 give a header with count 2 and total
                    // 1000.
                    long total = 0L;
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) readyUtxos) {
                        total = utxo.getValue() + total;
                    }
                    Long boxedTotal = total;
                    float unit = BlakeTheme.unit;
                    long headerColor = BlakeTheme.positive;
                    ColorAlpha color = new ColorAlpha(headerColor);
                    MutableState sectionExpanded = expandedAvailable;
                    Boolean expanded = (Boolean) sectionExpanded.getValue();
                    // Throws NullPointerException if the state holds null, before the header is
                    // drawn.
                    expanded.getClass();
                    Object onToggleSection = composer.rememberedValue();
                    // Remembered with no change keys, so it is created once and keeps referring to
                    // the expandedAvailable state seen then.
                    if (onToggleSection == emptyValue) {
                        onToggleSection = new StateToggleAction(0, sectionExpanded);
                        composer.updateRememberedValue(onToggleSection);
                    }
                    sectionHeader.invoke6(title, count, boxedTotal, color, expanded, onToggleSection, composer, 1769472);
                    // Reads the state again rather than the local copy; rows are drawn only while
                    // it is true, after a spacer.
                    if ((Boolean) sectionExpanded.getValue()) {
                        composer.startReplaceGroup(-1605641592);
                        ColumnKt.spacer(androidx.compose.foundation.layout.c_2.e(emptyModifier, 6), composer);
                        for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) readyUtxos) {
                            utxoRow.invoke(utxo, composer, 48);
                        }
                    } else {
                        composer.startReplaceGroup(-1605569517);
                    }
                    composer.endGroup(false);
                    composer.endGroup(false);
                } else {
                    composer.startReplaceGroup(-1605559597);
                    composer.endGroup(false);
                }
                // Pending UTXOs get a list that cannot be collapsed, under a header showing their
                // count and total.
                if (!sortedPending.isEmpty()) {
                    composer.startReplaceGroup(-1605484515);
                    Modifier modifier1 = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(emptyModifier,
                            1.0F), 0.0F, 6, 1);
                    ColumnLayout rowPolicy = ColumnHelper.measurePolicy(Arrangement.start, rowAlignment, composer, 48);
                    int keyHash = composer.compoundKeyHash;
                    CompositionContext localMap = composer.currentCompositionLocalMap();
                    Modifier modifier3 = ComposedModifierKt.materializeModifier(modifier1, composer);
                    ComposeUiNodeCompanion.INSTANCE.getClass();
                    NodeFactory factory = ComposeUiNode.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.updateNode(ComposeUiNode.setMeasurePolicy, rowPolicy, composer);
                    ComposeUtils.updateNode(ComposeUiNode.setCompositionLocalMap, localMap, composer);
                    NodeSetter keyHashSetter = ComposeUiNode.setCompositeKeyHash;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        HashMix.updateCompositeKeyHash(keyHash, composer, keyHash, keyHashSetter);
                    }
                    ComposeUtils.updateNode(ComposeUiNode.setModifier, modifier3, composer);
                    String title = SharedHelpers.stringResource(2131756122, composer);
                    // Title joined with the pending count through joinWithCount, using the
                    // separator given as the third argument.
                    String titleWithCount = ComposeHelpers.joinWithCount(sortedPending.size(), title, " \u00b7 ");
                    float unit = BlakeTheme.unit;
                    TextStyle titleStyle = BlakeTheme.textStyle(10.0F, FontWeight2.bold);
                    long pendingColor = BlakeTheme.pending;
                    long letterSpacing = CoreUtils.sp(1);
                    BlakeTextKt.styledText(titleWithCount, titleStyle, pendingColor, SizeModifiers.weight(emptyModifier, 1.0F), letterSpacing, null, 0.0F, composer, 24576, 96);
                    // Example: pending UTXOs worth 700 and 50 show 750 formatted plus the suffix,
                    // without a leading "+".
                    Iterator pendingTotalIterator = sortedPending.iterator();
                    long pendingTotal = 0L;
                    while (pendingTotalIterator.hasNext()) {
                        pendingTotal += ((BlakeApi.Utxo) pendingTotalIterator.next()).getValue();
                    }
                    String totalText = BlakeTheme.formatAmount(pendingTotal).concat(" \u16d2");
                    float unit2 = BlakeTheme.unit;
                    BlakeTextKt.styledText(totalText, BlakeTheme.textStyle(10.0F, FontWeight2.normal), BlakeTheme.textSecondary, null, 0L, null, 0.0F, composer, 0, 120);
                    // Closes the pending header row node.
                    composer.endGroup(true);
                    // One clickable strip per pending UTXO, in SortComparator(9) order.
                    for (BlakeApi.Utxo utxo : (List<BlakeApi.Utxo>) sortedPending) {
                        Modifier modifier4 = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0F);
                        float bottomPadding;
                        // gap and bottomPadding both hold 8; gap is reused as the spacer value
                        // between the marker and the text column.
                        float gap = bottomPadding = 8;
                        Modifier modifier5 = androidx.compose.foundation.layout.a_2.k(modifier4, 0.0F, 0.0F, 0.0F, bottomPadding, 7);
                        float unit3 = BlakeTheme.unit;
                        long itemColor = BlakeTheme.pending;
                        // Border in the pending colour at 0.4 alpha, fainter than the marker glyph
                        // drawn at full colour.
                        Modifier modifier6 = ColorUtil.border(modifier5, 1, ColorAlpha.withAlpha(itemColor, 0.4F), BlakeBoxShape.instance);
                        // Handler is rebuilt when onUtxoToggled or this UTXO changes; clickable is
                        // chained onto the bordered modifier, so the whole strip takes the click.
                        boolean invalid = composer.changed(onToggle) | composer.changed(utxo);
                        Object onClick = composer.rememberedValue();
                        if (invalid || onClick == emptyValue) {
                            onClick = new UtxoAction(onToggle, utxo, 0);
                            composer.updateRememberedValue(onClick);
                        }
                        Modifier modifier7 = androidx.compose.foundation.layout.a_2.g(ColorUtil.clickable(modifier6, (ActionCallback) onClick), 12);
                        ColumnLayout itemRowPolicy = ColumnHelper.measurePolicy(Arrangement.start, rowAlignment, composer, 48);
                        int itemKeyHash = composer.compoundKeyHash;
                        CompositionContext itemLocalMap = composer.currentCompositionLocalMap();
                        Modifier modifier8 = ComposedModifierKt.materializeModifier(modifier7, composer);
                        ComposeUiNodeCompanion.INSTANCE.getClass();
                        NodeFactory itemFactory = ComposeUiNode.constructor;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(itemFactory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.updateNode(ComposeUiNode.setMeasurePolicy, itemRowPolicy, composer);
                        ComposeUtils.updateNode(ComposeUiNode.setCompositionLocalMap, itemLocalMap, composer);
                        NodeSetter itemKeyHashSetter = ComposeUiNode.setCompositeKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), itemKeyHash)) {
                            HashMix.updateCompositeKeyHash(itemKeyHash, composer, itemKeyHash, itemKeyHashSetter);
                        }
                        ComposeUtils.updateNode(ComposeUiNode.setModifier, modifier8, composer);
                        // Fixed marker glyph in the pending colour at the start of the strip.
                        BlakeTextKt.styledText("\u25c8", BlakeTheme.textStyle(12.0F, FontWeight2.normal), itemColor, null, 0L, null, 0.0F, composer, 6, 120);
                        Modifier modifier9 = ComposeHelpers.spacerThenWeight(emptyModifier, gap, composer, emptyModifier, 1.0F);
                        MeasurePolicy columnPolicy = BoxKt2.measurePolicy(Arrangement.top, columnAlignment, composer, 0);
                        int columnKeyHash = composer.compoundKeyHash;
                        // Same node emission steps as above, here through getter calls and
                        // applyPolicyAndLocals, which returns the setter passed to
                        // updateCompositeKeyHash.
                        CompositionContext columnLocalMap = composer.getCompositionLocalMap();
                        Modifier modifier10 = ComposedModifierKt.materializeModifier(modifier9, composer);
                        NodeFactory columnFactory = ComposeUiNode.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(columnFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter columnKeyHashSetter = ComposeHelpers.applyPolicyAndLocals(composer, columnPolicy, composer, columnLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                            HashMix.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, columnKeyHashSetter);
                        }
                        ComposeUtils.updateNode(ComposeUiNode.getSetModifier(), modifier10, composer);
                        // Value without "+", followed by a fixed pending label from resources
                        // beneath it.
                        String valueText = BlakeTheme.formatAmount(utxo.getValue()).concat(" \u16d2");
                        TextStyle valueStyle = BlakeTheme.textStyle(12.0F, FontWeights.medium());
                        TextKt.text(valueText, null, BlakeTheme.getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, valueStyle,
                                composer, 0, 0, 65530);
                        String pendingLabel = SharedHelpers.stringResource(2131756125, composer);
                        TextStyle labelStyle = BlakeTheme.plainTextStyle(8.0F);
                        TextKt.text(pendingLabel, null, BlakeTheme.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                                composer, 0, 0, 65530);
                        // The two endNode calls close the text column and then the strip, matching
                        // the two startReusableNode calls of this loop body.
                        composer.endNode();
                        composer.endNode();
                    }
                    // Closes the pending section's replace group.
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1604294797);
                    composer.endReplaceGroup();
                }
                // Other section: free UTXOs that fail isSpendable, collapsible like the ready
                // section but headed in the primary text colour.
                if (!otherUtxos.isEmpty()) {
                    composer.startReplaceGroup(-1604246995);
                    String title = SharedHelpers.stringResource(2131755434, composer);
                    Integer count = otherUtxos.size();
                    long total = 0L;
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) otherUtxos) {
                        total += utxo.getValue();
                    }
                    Long boxedTotal = total;
                    float unit = BlakeTheme.unit;
                    long primaryColor = BlakeTheme.getTextPrimary();
                    ColorAlpha color = new ColorAlpha(primaryColor);
                    MutableState sectionExpanded = expandedOther;
                    Boolean expanded = (Boolean) sectionExpanded.getValue();
                    // Throws NullPointerException if expandedOther holds null.
                    expanded.getClass();
                    Object onToggleSection = composer.rememberedValue();
                    if (onToggleSection == emptyValue) {
                        // Created once, like the ready toggle, and built with 1 where that one
                        // uses 0.
                        onToggleSection = new StateToggleAction(1, sectionExpanded);
                        composer.updateRememberedValue(onToggleSection);
                    }
                    sectionHeader.invoke6(title, count, boxedTotal, color, expanded, onToggleSection, composer, 1769472);
                    // Rows are drawn through the shared row lambda only while the flag is true.
                    if ((Boolean) sectionExpanded.getValue()) {
                        composer.startReplaceGroup(-1604043573);
                        ColumnKt.spacer(androidx.compose.foundation.layout.c_2.e(emptyModifier, 6), composer);
                        for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) otherUtxos) {
                            utxoRow.invoke(utxo, composer, 48);
                        }
                    } else {
                        composer.startReplaceGroup(-1603974381);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1603964461);
                    composer.endReplaceGroup();
                }
                // The summary button appears whenever the selected set is non-empty, whichever
                // sections are shown.
                if (!((Collection) (Set) selectedState.getValue()).isEmpty()) {
                    composer.startReplaceGroup(-1603891487);
                    ArrayList selectedUtxos = new ArrayList<>();
                    // The selected total counts only UTXOs in sortedFree, so selected ids that are
                    // checked, pending or absent from utxos add nothing to it.
                    for (Object element : sortedFree) {
                        Object candidate;
                        Object kept = candidate = element;
                        BlakeApi.Utxo utxo = (BlakeApi.Utxo) candidate;
                        if (((Set) selectedState.getValue()).contains(utxo.getId())) {
                            selectedUtxos.add(kept);
                        }
                    }
                    for (BlakeApi.Utxo utxo : (ArrayList<BlakeApi.Utxo>) selectedUtxos) {
                        selectedTotal = utxo.getValue() + selectedTotal;
                    }
                    Object[] args = new Object[3];
                    // The count is the size of the set returned by spacerThenValue for
                    // selectedIds, not of selectedUtxos. Example: selected {a,b} with a free at
                    // 500 and b pending gives count 2 and total 500.
                    args[0] = ((Set) ComposeHelpers.spacerThenValue(emptyModifier, 6, composer, selectedState)).size();
                    float unit = BlakeTheme.unit;
                    args[1] = BlakeTheme.formatAmount(selectedTotal);
                    args[2] = "\u16d2";
                    String summary = SharedHelpers.formattedStringResource(2131755729, args, composer);
                    long actionColor = BlakeTheme.getAction();
                    Function1 callback = this.onToggleAll;
                    // Handler rebuilt only when the onToggleAll instance changes; selectedIds is
                    // captured as the state object rather than its current value.
                    boolean invalid = composer.changed(callback);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == emptyValue) {
                        onClick = new ValueForwarder2(callback, selectedState, 2);
                        composer.updateRememberedValue(onClick);
                    }
                    // Action button with the summary text and the action colour; its clicks go to
                    // the handler remembered above.
                    WalletScreensKt.actionButton(summary, actionColor, true, (ActionCallback) onClick, composer, 384, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1603597421);
                    composer.endReplaceGroup();
                }
            }
        } else {
            // On a skipped composition the previous output stays in place and no state is read.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
