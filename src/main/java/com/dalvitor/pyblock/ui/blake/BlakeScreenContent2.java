/*
 * Draws one of two Compose panels, chosen by which constructor built the object. Mode 0 shows an
 * optional hint and an add form that can be opened and closed, with label and value fields and
 * paste, save and cancel controls. Below the form it lists one clickable row per contact, each
 * with a remove control. Mode 1 shows a header and then exactly one of these: a read-only action,
 * a retry prompt, a message for a null list, a warning for an empty list, or one bordered row per
 * coin followed by a fee summary. All shared state comes from MutableState objects the caller
 * supplies; invoke only reads them and hands them to remembered click handlers.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ColorUtil;
import androidx.compose.material3.CoreUtils;
import app.actions.ValueSetter;
import app.canary.ClickActionLambda;
import app.payment.PaymentUris;
import app.util4.SharedHelpers;
import layout.SizeModifiers;
import layout.Spacers;
import runtime.ComposeUtils;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.wallet.BlakeContact;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import java.util.Locale;

/**
 * Composable content shared by two screens: mode 0 draws the contact list with its add form,
 * mode 1 draws the coin picker with the fee summary of the selected coin.
 */
public final class BlakeScreenContent2 implements Function2 {
    /**
     * Set to 0 or 1 by the constructor that ran. invoke sends 0 to the contact panel and any other
     * value to the coin panel.
     */
    public final int mode;
    /**
     * Typed as Object so both modes can share the field. In mode 0 it is a nullable Function1:
     * when it is non-null the hint appears, and it is passed into every contact row's click
     * handler. In mode 1 it is cast to ScreenDependencies, whose clock lookup supplies cached
     * address-type labels and which also goes into the read-only action.
     */
    public final Object callback;
    /**
     * In mode 0 this holds a Boolean that decides whether the add form or the add button is shown.
     * In mode 1 it holds the nullable coin List, where null and empty lead to different messages.
     */
    public final MutableState state;
    /**
     * In mode 0 it is passed to the save button and its handler, and when true it suppresses the
     * error border and the validation text. In mode 1, true replaces every other coin-panel branch
     * with a subheader and an action button.
     */
    public final boolean readOnly;
    /**
     * In mode 0 this is the String shown in the label field. In mode 1 it is a Boolean that
     * matters only when the coin list is null, where true selects the retry prompt.
     */
    public final MutableState input;
    /**
     * In mode 0 this is the ClipboardSource given to the paste handler, and a change of instance
     * recreates that handler. In mode 1 a null value hides the fee summary.
     */
    public final Object selected;
    /**
     * In mode 0 this is the String of the value field; its emptiness decides the error border and
     * the validation text. In mode 1 it is handed only to the retry handler.
     */
    public final MutableState pending;
    /**
     * Used only as a key and as a captured argument for remembered handlers: save and remove in
     * mode 0, the read-only action in mode 1.
     */
    public final CoroutineScope wallet;
    /**
     * Used like wallet: a key and a captured argument for the save, remove and read-only action
     * handlers.
     */
    public final String address;
    /**
     * In mode 0 this is the List of BlakeContact that becomes the rows. In mode 1 it is the String
     * key of the chosen coin, compared with each coin.key to mark the selection.
     */
    public final MutableState items;
    /**
     * In mode 0 this is a Function0 passed into each contact row's click handler together with the
     * picked contact. In mode 1 it is cast to IxderexConfig for its fee.
     */
    public final Object extra;

    /**
     * Mode 0 constructor: it fixes mode to 0 and stores each argument in the field of the same
     * name. The ClipboardSource and the Function0 are widened to Object here and cast back inside
     * invoke, so callers must keep these argument types.
     */
    public BlakeScreenContent2(Function1 callback, MutableState state, boolean readOnly, MutableState input, ClipboardSource selected, MutableState pending, CoroutineScope wallet, String address, MutableState items, Function0 extra) {
        this.mode = 0;
        this.callback = callback;
        this.state = state;
        this.readOnly = readOnly;
        this.input = input;
        this.selected = selected;
        this.pending = pending;
        this.wallet = wallet;
        this.address = address;
        this.items = items;
        this.extra = extra;
    }

    /**
     * Mode 1 constructor. Here callback holds ScreenDependencies, selected holds the Coin whose
     * summary is shown (or null), and extra holds the IxderexConfig that supplies the fee. invoke
     * casts to exactly these types.
     */
    public BlakeScreenContent2(boolean readOnly, CoroutineScope wallet, ScreenDependencies callback, String address, Coin selected, MutableState state, MutableState input, MutableState pending, MutableState items, IxderexConfig extra) {
        this.mode = 1;
        this.readOnly = readOnly;
        this.wallet = wallet;
        this.callback = callback;
        this.address = address;
        this.selected = selected;
        this.state = state;
        this.input = input;
        this.pending = pending;
        this.items = items;
        this.extra = extra;
    }

    /**
     * Compose calls this lambda with the Composer as the first argument and an Integer change mask
     * as the second. Each branch casts both arguments, emits its UI and returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // When the low two bits of the mask equal 2, the caller reports that nothing
                    // changed. If the composer also allows skipping, the whole body is skipped and
                    // the earlier output is kept.
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion modifier = Modifier.Companion;
                        Function1 onContactPicked = (Function1) this.callback;
                        // A null callback takes the else branch, which opens and closes an empty
                        // group under a different key. Compose then sees the two cases as distinct
                        // groups and keeps the slot table consistent when the callback switches
                        // between null and non-null.
                        if (onContactPicked != null) {
                            composer.startReplaceableGroup(2013196330);
                            String hint = SharedHelpers.getString(2131755773, composer);
                            float gold = AppTheme.GOLD;
                            p1.H_2 hintStyle = AppTheme.textStyle(9.0F, FontWeight.Companion.getNormal());
                            WidgetsKt.StyledText(hint, null, AppTheme.TEXT_MUTED, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle,
                                    composer, 0, 0, 65530);
                            ComposeHelpers.verticalSpacer(modifier, 12, composer, false);
                        } else {
                            composer.startReplaceableGroup(2013376037);
                            composer.endReplaceableGroup();
                        }
                        // Reading the state value during composition subscribes this lambda, so
                        // opening or closing the form triggers a recomposition.
                        MutableState formVisible = this.state;
                        boolean showForm = (Boolean) formVisible.getValue();
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        Alignment.Horizontal alignStart = Alignment.Companion.getStart();
                        // rememberedValue returns this sentinel the first time a slot is visited.
                        // Every remember block below compares against it to decide whether to
                        // create its handler.
                        Object empty = Composer.Companion.getEmpty();
                        CoroutineScope scope = this.wallet;
                        String walletAddress = this.address;
                        // These three are assigned in both branches of the form condition so Java
                        // sees them as definitely assigned. They are used after the branch by the
                        // empty-list check and by each row's remove handler.
                        MutableState stateRef;
                        CoroutineScope scopeRef;
                        String addressRef;
                        if (showForm) {
                            composer.startReplaceableGroup(2013474090);
                            Modifier fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                            // The same width of 1 is reused later for the value field's border.
                            float borderWidth = 1;
                            float gold = AppTheme.GOLD;
                            // This local is first used for the form border. It may be reassigned
                            // at the value field, so the reassignment only affects borders built
                            // after that point.
                            long borderColor = AppTheme.BORDER;
                            BlakeShape shape = BlakeShape.CARD;
                            Modifier formModifier = androidx.compose.foundation.layout.a_2.g(ColorUtil.border(fullWidth, borderWidth, borderColor, shape), 14);
                            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                            MeasurePolicy formPolicy = ColumnKt.columnMeasurePolicy(top, alignStart, composer, 0);
                            // The node-emission sequence starts here. It takes the compound key
                            // hash and the current CompositionLocals before the node is started,
                            // then writes them into the node along with the measure policy and the
                            // modifier. Every later row and column repeats the same sequence.
                            int formKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap formLocals = composer.getCurrentCompositionLocalMap();
                            Modifier formMaterialized = ComposedModifierKt.materializeModifier(composer, formModifier);
                            Function0 constructor = ComposeUiNode.Companion.getConstructor();
                            composer.startReusableNode();
                            // On first insertion at this position a new node is built from the
                            // constructor. During recomposition the existing node is reused in
                            // place.
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                            ComposeUtils.set(setMeasurePolicy, formPolicy, composer);
                            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                            ComposeUtils.set(setLocals, formLocals, composer);
                            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            // The key hash is written only on insertion or when it differs from
                            // the remembered value, so an unchanged recomposition skips that
                            // write.
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), formKeyHash)) {
                                HashMix.updateHash(formKeyHash, composer, formKeyHash, setKeyHash);
                            }
                            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                            ComposeUtils.set(setModifier, formMaterialized, composer);
                            String title = SharedHelpers.getString(2131755490, composer);
                            p1.H_2 titleStyle = AppTheme.textStyle(11.0F, FontWeight.Companion.getBold());
                            long secondary = AppTheme.TEXT_SECONDARY;
                            WidgetsKt.StyledText(title, null, secondary, 0L, null, null, null, CoreUtils.packInt(2), null, null, 0L, 0, false, 0, 0, null,
                                    titleStyle, composer, 12582912, 0, 65402);
                            float gap = 10;
                            String labelHint = ComposeHelpers.spacerThenString(gap, 2131755480, modifier, composer, composer);
                            MutableState labelInput = this.input;
                            String labelValue = (String) labelInput.getValue();
                            // Remembered without keys, so the ValueSetter is created on the first
                            // composition only and keeps the labelInput it captured then.
                            Object onLabelChange = composer.rememberedValue();
                            if (onLabelChange == empty) {
                                onLabelChange = new ValueSetter(18, labelInput);
                                composer.updateRememberedValue(onLabelChange);
                            }
                            WidgetsKt.LabeledField(labelHint, labelValue, (Function1) onLabelChange, composer, 3456);
                            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                            Arrangement.Horizontal rowStart = Arrangement.INSTANCE.getStart();
                            // Header row for the value field: the label takes all the remaining
                            // width through weight 1, which pushes the paste text to the end of
                            // the row.
                            MeasurePolicy headerRowPolicy = RowKt.rowMeasurePolicy(rowStart, centerVertically, composer, 48);
                            int headerKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.set(setMeasurePolicy, headerRowPolicy, composer);
                            ComposeUtils.set(setLocals, headerLocals, composer);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                                HashMix.updateHash(headerKeyHash, composer, headerKeyHash, setKeyHash);
                            }
                            ComposeUtils.set(setModifier, headerMaterialized, composer);
                            String valueLabel = SharedHelpers.getString(2131755166, composer);
                            FontWeight normal = FontWeight.Companion.getNormal();
                            p1.H_2 valueLabelStyle = AppTheme.textStyle(9.0F, normal);
                            long muted = AppTheme.TEXT_MUTED;
                            long letterSpacing = CoreUtils.packInt(1);
                            BlakeTextKt.text(valueLabel, valueLabelStyle, muted, SizeModifiers.weight(modifier, 1.0F), letterSpacing, null, 0.0F, composer, 24576, 96);
                            String pasteLabel = SharedHelpers.getString(2131755572, composer);
                            p1.H_2 pasteStyle = AppTheme.textStyle(10.0F, normal);
                            long accent = AppTheme.ACCENT;
                            ClipboardSource clipboard = (ClipboardSource) this.selected;
                            // The paste handler is rebuilt whenever a different clipboard instance
                            // arrives, so it never keeps an earlier ClipboardSource. It writes
                            // through valueInput.
                            boolean clipboardChanged = composer.changedInstance(clipboard);
                            Object onPaste = composer.rememberedValue();
                            MutableState valueInput = this.pending;
                            if (clipboardChanged || onPaste == empty) {
                                onPaste = new InFlightSendCompanion(clipboard, valueInput, 0);
                                composer.updateRememberedValue(onPaste);
                            }
                            BlakeTextKt.text(pasteLabel, pasteStyle, accent, ColorUtil.clickable(modifier, (Function0) onPaste), 0L, null, 0.0F, composer, 0, 112);
                            // Closes the header row node opened above; the value field that
                            // follows belongs to the form column again.
                            composer.endNode();
                            float smallGap = 4;
                            String currentValue = (String) ComposeHelpers.spacerThenValue(modifier, smallGap, composer, valueInput);
                            p1.H_2 fieldStyle = p1.H_2.a(AppTheme.textStyle(12.0F, normal), AppTheme.TEXT_PRIMARY, 0L, null, null, 0L, null, 0, 0L, null, null,
                                    16777214);
                            O0.S_2 cursorBrush = new O0.S_2(accent);
                            Modifier fieldWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                            boolean isReadOnly = this.readOnly;
                            // For example, with readOnly false and the value "abc", the field
                            // border switches to ERROR. With an empty value, or with readOnly
                            // true, it keeps the BORDER color. The same condition controls the
                            // validation text below.
                            if (!isReadOnly && ((String) valueInput.getValue()).length() != 0) {
                                borderColor = AppTheme.ERROR;
                            }
                            Modifier fieldModifier = androidx.compose.foundation.layout.a_2.g(ColorUtil.border(fieldWidth, borderWidth, borderColor, shape), gap);
                            Object onValueChange = composer.rememberedValue();
                            // Like the label handler, this one is created once and stays bound to
                            // the valueInput it captured.
                            if (onValueChange == empty) {
                                onValueChange = new ValueSetter(19, valueInput);
                                composer.updateRememberedValue(onValueChange);
                            }
                            h0.k_2.a(currentValue, (Function1) onValueChange, fieldModifier, false, false, fieldStyle, null, null, false, 0, 0, null, null, null,
                                    cursorBrush, null, composer, 48, 0, 49112);
                            // The validation text appears under the same condition as the red
                            // border. Its message is chosen by looksLikeRefusedRequest on the
                            // trimmed value, so "  x  " is checked as "x".
                            if (((String) valueInput.getValue()).length() > 0 && !isReadOnly) {
                                ComposeHelpers.spacerThenGroup(smallGap, -1639349597, modifier, composer, composer);
                                String rawValue = (String) valueInput.getValue();
                                String validation = SharedHelpers.getString(PaymentUris.looksLikeRefusedRequest(StringsKt.trim((CharSequence) rawValue).toString()) ? 2131755936 : 2131755789,
                                        composer);
                                p1.H_2 validationStyle = AppTheme.textStyle(8.0F, normal);
                                WidgetsKt.StyledText(validation, null, AppTheme.ERROR, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        validationStyle, composer, 0, 0, 65530);
                                // Closes the group for the case where validation is shown; the
                                // else branch opens and closes an empty group under its own key.
                                composer.endReplaceableGroup();
                            } else {
                                composer.startReplaceableGroup(-1639017091);
                                composer.endReplaceableGroup();
                            }
                            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                            // Button row: the save column and the cancel column each get weight 1,
                            // so they share the width equally around the gap spacer.
                            MeasurePolicy buttonRowPolicy = RowKt.rowMeasurePolicy(rowStart, Alignment.Companion.getTop(), composer, 0);
                            int buttonRowKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier buttonRowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.set(setMeasurePolicy, buttonRowPolicy, composer);
                            ComposeUtils.set(setLocals, buttonRowLocals, composer);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonRowKeyHash)) {
                                HashMix.updateHash(buttonRowKeyHash, composer, buttonRowKeyHash, setKeyHash);
                            }
                            ComposeUtils.set(setModifier, buttonRowMaterialized, composer);
                            Modifier saveWeight = SizeModifiers.weight(modifier, 1.0F);
                            MeasurePolicy saveColumnPolicy = ColumnKt.columnMeasurePolicy(top, alignStart, composer, 0);
                            int saveKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap saveLocals = composer.getCurrentCompositionLocalMap();
                            Modifier saveMaterialized = ComposedModifierKt.materializeModifier(composer, saveWeight);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.set(setMeasurePolicy, saveColumnPolicy, composer);
                            ComposeUtils.set(setLocals, saveLocals, composer);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), saveKeyHash)) {
                                HashMix.updateHash(saveKeyHash, composer, saveKeyHash, setKeyHash);
                            }
                            ComposeUtils.set(setModifier, saveMaterialized, composer);
                            String saveLabel = SharedHelpers.getString(2131755705, composer);
                            // The keys are combined with a plain | rather than ||, so every
                            // changed call runs on each pass. Each call uses its own slot, and
                            // short-circuiting would shift the slots read afterwards.
                            boolean saveChanged = composer.changed(isReadOnly) | composer.changedInstance(scope) | composer.changed(walletAddress);
                            Object onSave = composer.rememberedValue();
                            // The else branch builds a new KeyGenSpecHelper when any key changed
                            // or on first use. Both paths copy scope and walletAddress into the
                            // refs that are used after the form.
                            if (!saveChanged && onSave != empty) {
                                addressRef = walletAddress;
                                scopeRef = scope;
                            } else {
                                scopeRef = scope;
                                addressRef = walletAddress;
                                onSave = new KeyGenSpecHelper(isReadOnly, (v0.U_2) labelInput, (v0.U_2) valueInput, (v0.U_2) formVisible, scopeRef, addressRef);
                                composer.updateRememberedValue(onSave);
                            }
                            // isReadOnly is passed to the save button as well as captured by its
                            // handler.
                            CopyButton.ActionButton(saveLabel, accent, isReadOnly, (Function0) onSave, composer, 0, 0);
                            composer.endNode();
                            Spacers.spacer(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                            Modifier cancelWeight = SizeModifiers.weight(modifier, 1.0F);
                            MeasurePolicy cancelColumnPolicy = ColumnKt.columnMeasurePolicy(top, alignStart, composer, 0);
                            int cancelKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap cancelLocals = composer.getCurrentCompositionLocalMap();
                            Modifier cancelMaterialized = ComposedModifierKt.materializeModifier(composer, cancelWeight);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.set(setMeasurePolicy, cancelColumnPolicy, composer);
                            ComposeUtils.set(setLocals, cancelLocals, composer);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), cancelKeyHash)) {
                                HashMix.updateHash(cancelKeyHash, composer, cancelKeyHash, setKeyHash);
                            }
                            ComposeUtils.set(setModifier, cancelMaterialized, composer);
                            String cancelLabel = SharedHelpers.getString(2131755217, composer);
                            Object onCancel = composer.rememberedValue();
                            // The cancel handler is remembered once and captures the
                            // form-visibility, label and value states.
                            if (onCancel == empty) {
                                stateRef = formVisible;
                                onCancel = new TxBuilder2(2, stateRef, labelInput, valueInput);
                                composer.updateRememberedValue(onCancel);
                            } else {
                                stateRef = formVisible;
                            }
                            CopyButton.ActionButton(cancelLabel, secondary, false, (Function0) onCancel, composer, 3072, 4);
                            composer.endNode();
                            // The first call closes the button row and the second closes the form
                            // column, balancing the nodes started for them.
                            composer.endNode();
                            composer.endNode();
                            composer.endReplaceableGroup();
                        } else {
                            // The refs are assigned before the group opens, so both branches leave
                            // them set.
                            stateRef = formVisible;
                            addressRef = walletAddress;
                            scopeRef = scope;
                            composer.startReplaceableGroup(2015846303);
                            String addLabel = SharedHelpers.getString(2131755160, composer);
                            float gold = AppTheme.GOLD;
                            long accent = AppTheme.ACCENT;
                            Object onAdd = composer.rememberedValue();
                            if (onAdd == empty) {
                                // The add handler is remembered once and captures only the
                                // form-visibility state.
                                onAdd = new CharacteristicWrite(4, stateRef);
                                composer.updateRememberedValue(onAdd);
                            }
                            CopyButton.ActionButton(addLabel, accent, false, (Function0) onAdd, composer, 3072, 4);
                            composer.endReplaceableGroup();
                        }
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                        State contacts = this.items;
                        // The empty-list message appears only when there are no contacts and the
                        // form is hidden. With the form open, an empty list shows nothing here.
                        if (((List) contacts.getValue()).isEmpty() && !(Boolean) stateRef.getValue()) {
                            composer.startReplaceableGroup(2016045757);
                            String emptyText = SharedHelpers.getString(2131755506, composer);
                            float gold = AppTheme.GOLD;
                            p1.H_2 emptyStyle = AppTheme.textStyle(9.0F, FontWeight.Companion.getNormal());
                            WidgetsKt.StyledText(emptyText, null, AppTheme.TEXT_MUTED, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle,
                                    composer, 0, 0, 65530);
                            composer.endReplaceableGroup();
                        } else {
                            composer.startReplaceableGroup(2016186373);
                            composer.endReplaceableGroup();
                        }
                        // Each contact yields one row followed by a divider. No key wraps an
                        // iteration, so Compose matches rows to earlier output by their position
                        // in the list.
                        for (BlakeContact contact : (List<BlakeContact>) contacts.getValue()) {
                            Modifier rowWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                            float rowPadding = 10;
                            Modifier rowPadded = androidx.compose.foundation.layout.a_2.i(rowWidth, 0.0F, rowPadding, 1);
                            // The click handler is rebuilt when the picked callback, the contact
                            // or the dismiss function changes. Each changed call runs because the
                            // results are joined with a plain |.
                            boolean pickChanged = composer.changed(onContactPicked) | composer.changed(contact);
                            Function0 onDismiss = (Function0) this.extra;
                            boolean rowChanged = pickChanged | composer.changed(onDismiss);
                            Object onRowClick = composer.rememberedValue();
                            if (rowChanged || onRowClick == empty) {
                                // onContactPicked may be null here; it is passed to the handler as
                                // it is.
                                onRowClick = new ClickActionLambda(onContactPicked, contact, onDismiss, 9);
                                composer.updateRememberedValue(onRowClick);
                            }
                            Modifier rowModifier = ColorUtil.clickable(rowPadded, (Function0) onRowClick);
                            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                            int rowKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                            Function0 constructor = ComposeUiNode.Companion.getConstructor();
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                            ComposeUtils.set(setMeasurePolicy, rowPolicy, composer);
                            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                            ComposeUtils.set(setLocals, rowLocals, composer);
                            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                                HashMix.updateHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                            }
                            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                            ComposeUtils.set(setModifier, rowMaterialized, composer);
                            // The row icon depends only on isPaymentCode.
                            String icon = contact.isPaymentCode() ? "\u16ed" : "\u25c8";
                            float gold = AppTheme.GOLD;
                            FontWeight bold = FontWeight.Companion.getBold();
                            p1.H_2 iconStyle = AppTheme.textStyle(16.0F, bold);
                            long accent = AppTheme.ACCENT;
                            BlakeTextKt.text(icon, iconStyle, accent, androidx.compose.foundation.layout.c_2.m(modifier, 22), 0L, null, 0.0F, composer, 3072,
                                    112);
                            // The text column takes all the width between the icon and the
                            // trailing badge and remove controls.
                            Modifier textWeight = SizeModifiers.weight(modifier, 1.0F);
                            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignStart, composer, 0);
                            int textKeyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                            Modifier textMaterialized = ComposedModifierKt.materializeModifier(composer, textWeight);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.set(setMeasurePolicy, textColumnPolicy, composer);
                            ComposeUtils.set(setLocals, textLocals, composer);
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), textKeyHash)) {
                                HashMix.updateHash(textKeyHash, composer, textKeyHash, setKeyHash);
                            }
                            ComposeUtils.set(setModifier, textMaterialized, composer);
                            String label = contact.getLabel();
                            p1.H_2 labelStyle = AppTheme.textStyle(12.0F, bold);
                            WidgetsKt.StyledText(label, null, AppTheme.TEXT_PRIMARY, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                    labelStyle, composer, 0, 3072, 57338);
                            String value = contact.getValue();
                            // Values of 20 characters or fewer are shown whole. A 64-character
                            // value becomes its first 10 characters, a separator and its last 6,
                            // which is 17 characters in total.
                            if (value.length() > 20) {
                                // Long values are shortened to their first 10 and last 6 characters.
                                value = HashMix.concat(StringsKt.take(value, 10), "\u2026", StringsKt.takeLast(value, 6));
                            }
                            FontWeight normal = FontWeight.Companion.getNormal();
                            p1.H_2 valueStyle = AppTheme.textStyle(9.0F, normal);
                            WidgetsKt.StyledText(value, null, AppTheme.TEXT_MUTED, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                    valueStyle, composer, 0, 3072, 57338);
                            composer.endNode();
                            // Only payment-code contacts get the badge and its trailing spacer;
                            // other contacts get an empty group under a different key.
                            if (contact.isPaymentCode()) {
                                composer.startReplaceableGroup(-1159945922);
                                BlakeTextKt.text(SharedHelpers.getString(2131755591, composer), AppTheme.textStyle(7.0F, bold), accent, null, CoreUtils.packInt(1), null, 0.0F, composer,
                                        24576, 104);
                                Spacers.spacer(androidx.compose.foundation.layout.c_2.m(modifier, rowPadding), composer);
                                composer.endReplaceableGroup();
                            } else {
                                composer.startReplaceableGroup(-1159733541);
                                composer.endReplaceableGroup();
                            }
                            p1.H_2 removeStyle = AppTheme.textStyle(12.0F, normal);
                            long secondary = AppTheme.TEXT_SECONDARY;
                            String removeLabel = SharedHelpers.getString(2131755010, composer);
                            // The remove handler is rebuilt when the scope, the address or the
                            // contact changes. It captures the refs set before the list, not the
                            // fields directly.
                            boolean removeChanged = composer.changedInstance(scopeRef) | composer.changed(addressRef) | composer.changed(contact);
                            Object onRemove = composer.rememberedValue();
                            if (removeChanged || onRemove == empty) {
                                onRemove = new ClickActionLambda(contact, scopeRef, addressRef, 10);
                                composer.updateRememberedValue(onRemove);
                            }
                            // removeLabel is given to clickableWithLabel along with the handler,
                            // so the control carries a label in addition to its visible mark.
                            BlakeTextKt.text("\u2715", removeStyle, secondary, ColorUtil.clickableWithLabel(modifier, removeLabel, null, (Function0) onRemove), 0L, null, 0.0F, composer, 6, 112);
                            // Closes the row node; the divider Box after it is a sibling of the
                            // row.
                            composer.endNode();
                            // Divider line under each contact row.
                            BoxKt.Box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(SizeKt.fillMaxWidth(modifier,
                                    1.0F), 1), AppTheme.BORDER, RectangleShapeKt.getRectangleShape()), composer, 0);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The header is always drawn first in the coin panel, before any branch.
                        BlakeTextKt.header(SharedHelpers.getString(2131756290, composer), composer, 0);
                        // A null list and an empty list are different cases here: null leads to
                        // the retry or plain message, empty to a warning.
                        List coins = (List) this.state.getValue();
                        Object empty = Composer.Companion.getEmpty();
                        boolean isReadOnly = this.readOnly;
                        ScreenDependencies dependencies = (ScreenDependencies) this.callback;
                        // readOnly is tested first, so when it is true the coin list and the retry
                        // flag are ignored.
                        if (isReadOnly) {
                            composer.startReplaceableGroup(-728312346);
                            BlakeTextKt.subheader(SharedHelpers.getString(2131756100, composer), 0L, composer, 0, 2);
                            String actionLabel = SharedHelpers.getString(2131756280, composer);
                            long accent = AppTheme.ACCENT;
                            CoroutineScope scope = this.wallet;
                            // Plain | keeps every changed call running. The UiAction is rebuilt
                            // when the scope, the dependencies or the address changes.
                            boolean scopeChanged = composer.changedInstance(scope) | composer.changedInstance(dependencies);
                            String walletAddress = this.address;
                            boolean actionChanged = scopeChanged | composer.changed(walletAddress);
                            Object onAction = composer.rememberedValue();
                            if (actionChanged || onAction == empty) {
                                onAction = new UiAction(scope, dependencies, walletAddress, 3);
                                composer.updateRememberedValue(onAction);
                            }
                            BlakeTextKt.button(0, 12, accent, null, (Function0) onAction, actionLabel, composer, false);
                            composer.endReplaceableGroup();
                        } else if (coins == null && (Boolean) this.input.getValue()) {
                            composer.startReplaceableGroup(-728017195);
                            BlakeTextKt.subheader(SharedHelpers.getString(2131756101, composer), AppTheme.WARNING, composer, 0, 0);
                            String retryLabel = SharedHelpers.getString(2131756274, composer);
                            long accent = AppTheme.ACCENT;
                            Object onRetry = composer.rememberedValue();
                            if (onRetry == empty) {
                                // Remembered once without keys and bound to the pending state it
                                // captured on the first composition.
                                onRetry = new UiStateAction2(3, (v0.U_2) this.pending);
                                composer.updateRememberedValue(onRetry);
                            }
                            BlakeTextKt.button(24576, 12, accent, null, (Function0) onRetry, retryLabel, composer, false);
                            composer.endReplaceableGroup();
                        } else if (coins == null) {
                            composer.startReplaceableGroup(-1408949474);
                            BlakeTextKt.subheader(SharedHelpers.getString(2131756159, composer), 0L, composer, 0, 2);
                            composer.endReplaceableGroup();
                        } else if (coins.isEmpty()) {
                            composer.startReplaceableGroup(-1408946546);
                            BlakeTextKt.subheader(SharedHelpers.getString(2131756140, composer), AppTheme.WARNING, composer, 0, 0);
                            composer.endReplaceableGroup();
                        } else {
                            // The outer group wraps both the list and the summary and is closed
                            // after the summary. The inner group wraps only the loop and is closed
                            // straight after it.
                            composer.startReplaceableGroup(-727525070);
                            composer.startReplaceableGroup(-1408941276);
                            for (Coin coin : (List<Coin>) coins) {
                                MutableState selectedKey = this.items;
                                // areEqual is null-safe, so a null selected key marks no coin; a
                                // coin is marked only when its key equals the stored String.
                                boolean isSelected = Intrinsics.areEqual((String) selectedKey.getValue(), coin.key);
                                Modifier.Companion modifier = Modifier.Companion;
                                // The selected coin gets an ACCENT border and every other coin
                                // gets BORDER, so at most one color change follows each selection.
                                Modifier bordered = ColorUtil.border(SizeKt.fillMaxWidth(modifier, 1.0F), 1,
                                        isSelected ? AppTheme.ACCENT : AppTheme.BORDER, BlakeShape.CARD);
                                // Keyed on the coin alone; the selected-key state is captured when
                                // the handler is built.
                                boolean coinChanged = composer.changedInstance(coin);
                                Object onSelect = composer.rememberedValue();
                                if (coinChanged || onSelect == empty) {
                                    onSelect = new VibrateAndSetAction(coin, (v0.U_2) selectedKey, 0);
                                    composer.updateRememberedValue(onSelect);
                                }
                                // clickable is applied before the padding, so the click area
                                // covers the whole bordered card, padding included.
                                Modifier clickableRow = ColorUtil.clickable(bordered, (Function0) onSelect);
                                float gap = 10;
                                Modifier padded = androidx.compose.foundation.layout.a_2.g(clickableRow, gap);
                                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                                int rowKeyHash = composer.getCompoundKeyHash();
                                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, padded);
                                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    composer.createNode(constructor);
                                } else {
                                    composer.useNode();
                                }
                                ComposeUtils.set(ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy, composer);
                                ComposeUtils.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocals, composer);
                                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                                    HashMix.updateHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                                }
                                ComposeUtils.set(ComposeUiNode.Companion.getSetModifier(), rowMaterialized, composer);
                                String marker = isSelected ? "\u25c9" : "\u25cb";
                                float gold = AppTheme.GOLD;
                                FontWeight normal = FontWeight.Companion.getNormal();
                                BlakeTextKt.text(marker, AppTheme.textStyle(14.0F, normal), isSelected ? AppTheme.ACCENT : AppTheme.TEXT_MUTED, null, 0L, null, 0.0F, composer, 0, 120);
                                Spacers.spacer(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                                // The amount text takes the remaining width through weight 1, so
                                // the address-type label sits at the row's end.
                                BlakeTextKt.text(AppTheme.formatAmount(coin.amount).concat(" \u16d2"), AppTheme.textStyle(11.0F, FontWeight.Companion.getBold()), AppTheme.TEXT_PRIMARY, SizeModifiers.weight(modifier, 1.0F),
                                        0L, null, 0.0F, composer, 0, 112);
                                // A cached Pair is used only if both the Pair and its second value
                                // are non-null. For example, a Pair whose second value is null
                                // still falls through to the guess from the script.
                                Pair cached = (Pair) dependencies.clock.get(coin.key);
                                String addressType;
                                if (cached == null || (addressType = (String) cached.getSecond()) == null) {
                                    // Without a cached entry, guess the address type from the script: 44 hex chars starting with 0014 is P2WPKH.
                                    String script = coin.scriptHex;
                                    // For example, "0014" followed by 40 hex digits is 44
                                    // characters and gets the bc1q label. A 50-character script,
                                    // or a 44-character one with another prefix, gets the other
                                    // label. The length of 44 is 22 bytes: the 2-byte prefix plus
                                    // a 20-byte program.
                                    if (script.length() == 44
                                            && ComposeHelpers.lowercaseStartsWith(script, Locale.ROOT, "toLowerCase(...)", "0014", false)) {
                                        addressType = "bc1q\u2026";
                                    } else {
                                        addressType = "1\u2026";
                                    }
                                }
                                p1.H_2 typeStyle = AppTheme.textStyle(8.0F, normal);
                                WidgetsKt.StyledText(addressType, null, AppTheme.TEXT_MUTED, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                        typeStyle, composer, 0, 3072, 57338);
                                composer.endNode();
                            }
                            composer.endReplaceableGroup();
                            Coin selectedCoin = (Coin) this.selected;
                            // The summary is drawn only when a selected coin was passed in, and
                            // only inside the non-empty-list branch.
                            if (selectedCoin == null) {
                                composer.startReplaceableGroup(-726386131);
                                composer.endReplaceableGroup();
                            } else {
                                composer.startReplaceableGroup(-726386130);
                                float gold = AppTheme.GOLD;
                                Object[] formatArgs = new Object[3];
                                // For example, an amount of 10000 with a fee of 500 gives the
                                // formatted values for 10000, 10500 and 500, in that order. The
                                // sum is done on long values before formatting.
                                long amount = selectedCoin.amount;
                                formatArgs[0] = AppTheme.formatAmount(amount);
                                long fee = ((IxderexConfig) this.extra).fee;
                                formatArgs[1] = AppTheme.formatAmount(amount + fee);
                                formatArgs[2] = AppTheme.formatAmount(fee);
                                // The formatted summary comes first in ACCENT, then a plain
                                // subheader, then a WARNING subheader.
                                BlakeTextKt.subheader(SharedHelpers.getFormattedString(2131756292, formatArgs, composer), AppTheme.ACCENT, composer, 0, 0);
                                BlakeTextKt.subheader(SharedHelpers.getString(2131756097, composer), 0L, composer, 0, 2);
                                BlakeTextKt.subheader(SharedHelpers.getString(2131756293, composer), AppTheme.WARNING, composer, 0, 0);
                                composer.endReplaceableGroup();
                            }
                            composer.endReplaceableGroup();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
