/*
 * Renders one of five composable UI bodies, picked by the variant set in each constructor. Each
 * constructor stores its arguments into the shared generic fields in its own order, and the
 * matching branch of invoke casts them back in that same order, so what a field holds depends
 * entirely on variant. Each branch emits text, spacers, input fields and clickable rows, and keeps
 * its click handlers in composer slots that are rebuilt when their keys change. The five bodies
 * are a name form with options, a size card with clear and cancel actions, a password setup card,
 * a signing section, and a list of groups with per-row status badges.
 */
package app.actions;

import android.content.Context;
import android.text.format.Formatter;

import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshGroupRecord;
import com.dalvitor.pyblock.data.mesh.MeshGroupStore;
import com.dalvitor.pyblock.data.mesh.MeshGroups;
import app.actions.HapticRunner;
import com.dalvitor.pyblock.ui.blake.BlakeButtons;
import com.dalvitor.pyblock.ui.blake.BlakeComponents;
import com.dalvitor.pyblock.ui.blake.BlakeShape;
import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextField;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.BlakeWidgets;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.LaunchAction3;
import com.dalvitor.pyblock.ui.blake.GroupInviteClick;
import com.dalvitor.pyblock.ui.blake.SignSessionClick;
import com.dalvitor.pyblock.ui.blake.SubmitPasswordAction;

import core.AppScope;
import font.Weight;
import gebo.GeboRequest;
import app.zaldanix.SessionPhase;
import helpers.ComposeHelpers;
import lambda.ComposableLambdas;
import layout.Arrangements;
import layout.ColumnPolicy;
import layout.Columns;
import layout.RowPolicy;
import layout.RowScopes;
import layout.Rows;
import layout.Spacers;
import modifiers.ModifierExtensions;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNode;
import node.UiNodeCompanion;
import res.Strings;
import runtime.ComposerDefaults;
import runtime.EmptyMarker;
import runtime.LocalMap;
import runtime.MutableValue;
import runtime.ReadableValue;
import runtime.UiComposer;
import runtime.Updater;
import app.media2.NeedsModels;
import style.TextAlignValue;
import i4.y_2;
import ui.Alignments;
import ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import ui.ModifierMaterializer;
import ui.VerticalAlignment;
import units.TextUnits;
import util.ComposeOutlines;
import app.dm.ChatViewModel;
import viewmodel.ContentLambda;
import app.dm.NostrEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Composable content bodies that share one class; {@code variant} selects which body runs
 * and how the captured values are read.
 */
public final class MeshScreenContent implements Function2 {
    /**
     * Picks the branch in invoke: 0, 1, 2 and 3 have their own cases, and every other value goes
     * to the default branch. The default branch casts the fields the way the variant 4 constructor
     * stores them, so a value outside 0 to 4 would fail with a ClassCastException.
     */
    public final int variant;
    /**
     * Holds the view model (variants 0 and 4), the storage event (1), the context (2) or the
     * second text (3).
     */
    public final Object seventh;
    /**
     * Holds the pubkey (4), the context (1), the dismiss callback (2), the create callback (0) or
     * the session state (3).
     */
    public final Object first;
    /**
     * Holds the group list (4), the third state holder (1), the name state (2), the first option
     * state (0) or the request (3).
     */
    public final Object second;
    /**
     * Holds the store (4), the fourth state holder (1), the error state (2), the second option
     * state (0) or the scope (3).
     */
    public final Object third;
    /**
     * Holds the first text (4), the fifth state holder (1), the password state (2), the third
     * option state (0) or the first text (3).
     */
    public final Object fourth;
    /**
     * Holds the second text (4), the size info (1), the confirm state (2), the busy state (0) or
     * the context (3).
     */
    public final Object fifth;
    /**
     * Holds the third text (4), the coroutine scope (1), the app scope (2), the failed state (0)
     * or the signed callback (3).
     */
    public final Object sixth;
    /**
     * Holds the primary state holder of each variant: the request map (4), the primary state (1),
     * the busy flag (2), the name text (0) or the status text (3).
     */
    public final MutableValue state;
    /**
     * Holds the second state holder: the message pair (4), the secondary state (1), the result
     * text (2), the member state (0) or the signing flag (3).
     */
    public final MutableValue secondState;

    /**
     * Builds the group list body (variant 4). The pubkey goes to first, the groups to second, the
     * store to third, the three texts to fourth, fifth and sixth, and the view model to seventh.
     * The default branch of invoke reads them back in exactly this layout.
     */
    public MeshScreenContent(ChatViewModel viewModel, String pubkey, ArrayList groups, MeshGroupStore store,
            String firstText, String secondText, String thirdText, MutableValue requestsState,
            MutableValue messageState) {
        variant = 4;
        seventh = viewModel;
        first = pubkey;
        second = groups;
        third = store;
        fourth = firstText;
        fifth = secondText;
        sixth = thirdText;
        this.state = requestsState;
        secondState = messageState;
    }

    /**
     * Builds the size card body (variant 1). The arguments are not stored in field order: the
     * third, fourth and fifth state holders go to second, third and fourth, the info to fifth and
     * the scope to sixth. Case 1 of invoke must cast each field to match.
     */
    public MeshScreenContent(NostrEvent storage, Context context, y_2 scope, NeedsModels info,
            MutableValue primaryState, MutableValue secondaryState, MutableValue thirdState,
            MutableValue fourthState, MutableValue fifthState) {
        variant = 1;
        first = context;
        fifth = info;
        this.state = primaryState;
        sixth = scope;
        secondState = secondaryState;
        second = thirdState;
        seventh = storage;
        third = fourthState;
        fourth = fifthState;
    }

    /**
     * Builds the password card body (variant 2). The dismiss callback goes to first, the name,
     * error, password and confirm holders to second through fifth, the scope to sixth and the
     * context to seventh. The busy and result holders take the two state fields.
     */
    public MeshScreenContent(Function0 onDismiss, AppScope scope, Context context, MutableValue busyState,
            MutableValue resultState, MutableValue nameState, MutableValue errorState, MutableValue passwordState,
            MutableValue confirmState) {
        variant = 2;
        first = onDismiss;
        sixth = scope;
        seventh = context;
        this.state = busyState;
        secondState = resultState;
        second = nameState;
        third = errorState;
        fourth = passwordState;
        fifth = confirmState;
    }

    /**
     * Builds the name form body (variant 0). The create callback goes to first, and the three
     * option holders to second, third and fourth. The busy and failed holders go to fifth and
     * sixth, and the view model to seventh. The name and member holders take the two state fields.
     */
    public MeshScreenContent(Function1 onCreate, MutableValue nameState, ChatViewModel viewModel,
            MutableValue memberState, MutableValue firstOptionState, MutableValue secondOptionState,
            MutableValue thirdOptionState, MutableValue busyState, MutableValue failedState) {
        variant = 0;
        first = onCreate;
        this.state = nameState;
        seventh = viewModel;
        secondState = memberState;
        second = firstOptionState;
        third = secondOptionState;
        fourth = thirdOptionState;
        fifth = busyState;
        sixth = failedState;
    }

    /**
     * Builds the signing section body (variant 3). The session, request, scope, first text,
     * context, signed callback and second text fill first through seventh in argument order. The
     * status and signing holders take the two state fields.
     */
    public MeshScreenContent(GeboSession.State session, GeboRequest request, AppScope scope, String firstText,
            Context context, Function0 onSigned, String secondText, MutableValue statusState,
            MutableValue signingState) {
        variant = 3;
        first = session;
        second = request;
        third = scope;
        fourth = firstText;
        fifth = context;
        sixth = onSigned;
        seventh = secondText;
        this.state = statusState;
        secondState = signingState;
    }

    /**
     * Called with a composer and an Integer of changed flags, and always returns Unit. Every
     * branch makes the same check first: when the low two bits of the flags equal 2 and the
     * composer reports it may skip, it jumps to the group end and emits nothing. For example,
     * flags 6 give 6 & 3 = 2, so the branch may skip, while flags 7 give 3, so it composes.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Case 0 lays out a title, a gap, the name input, a labeled member
                        // section, a labeled options section, the action button and an optional
                        // error line, in that order.
                        String title = Strings.get(2131756781, composer);
                        float spacing = BlakeTheme.spacing;
                        p1.H_2 titleStyle = BlakeTheme.textStyle(9.0F, Weight.REGULAR);
                        BlakeText.text(title, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        float gap = 12;
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        MutableValue nameState = this.state;
                        String name = (String) nameState.getValue();
                        Weight strong = Weight.STRONG;
                        p1.H_2 inputStyle = p1.H_2.a(BlakeTheme.textStyle(14.0F, strong),
                                BlakeTheme.textPrimary, 0L, null, null, 0L, null, 0, 0L, null, null, 16777214);
                        long accent;
                        O0.S_2 cursorBrush = new O0.S_2(accent = BlakeTheme.accent);
                        Modifier inputModifier = androidx.compose.foundation.layout.a_2.g(ModifierExtensions.border(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 1, BlakeTheme.border,
                                BlakeShape.DEFAULT), 10);
                        // This slot has no keys, so the setter built over nameState is made once,
                        // on the first composition when the slot still holds the empty marker, and
                        // is reused after that.
                        Object onNameChange = composer.rememberedValue();
                        EmptyMarker empty = ComposerDefaults.EMPTY;
                        if (onNameChange == empty) {
                            onNameChange = new ValueSetter(7, nameState);
                            composer.updateRememberedValue(onNameChange);
                        }
                        h0.k_2.a(name, (Function1) onNameChange, inputModifier, false, false, inputStyle,
                                null, null, true, 0, 0, null, null, null, cursorBrush,
                                ComposableLambdas.remember(-576960950, new EpochInfo(0, nameState), composer),
                                composer, 100663344, 196608, 16088);
                        MutableValue memberState;
                        // The member section gets the view model and memberState through a content
                        // lambda. The same memberState is captured again in the click built
                        // further down.
                        BlakeWidgets.labeled(ComposeHelpers.spacerThenString(gap, 2131756726, modifier, composer,
                                composer),
                                ComposableLambdas.remember(-315817124, new ContentLambda((ChatViewModel) seventh, 3,
                                        memberState = secondState), composer),
                                composer, 48);
                        MutableValue firstOptionState;
                        MutableValue thirdOptionState;
                        // The first and third option holders are kept in locals because the click
                        // below needs them too. The second option holder only goes to the options
                        // content.
                        BlakeWidgets.labeled(Strings.get(2131756839, composer),
                                ComposableLambdas.remember(-366848635, new OptionsContent(0,
                                        firstOptionState = (MutableValue) second, (MutableValue) third,
                                        thirdOptionState = (MutableValue) fourth), composer),
                                composer, 48);
                        // isBlank counts whitespace-only text as blank, so a name of "  " keeps
                        // the action disabled, just like an empty name.
                        boolean blank = StringsKt.isBlank((String) nameState.getValue());
                        MutableValue busyState = (MutableValue) fifth;
                        boolean enabled;
                        // The action is enabled only when the name is not blank and the busy flag
                        // is false. If either test fails, enabled is false.
                        if (!blank && !(Boolean) busyState.getValue()) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        String createText = Strings.get(2131756692, composer);
                        // A disabled action shows in the muted color rather than the accent. The
                        // click is still attached, and it carries the enabled flag with it.
                        long createColor = enabled ? accent : BlakeTheme.textMuted;
                        boolean enabledChanged = composer.changed(enabled);
                        Function1 onCreate = (Function1) first;
                        // The remembered click is keyed only on enabled and onCreate. A change to
                        // either one, or an empty slot on the first pass, rebuilds it with the
                        // current holders.
                        boolean invalid = enabledChanged | composer.changed(onCreate);
                        Object onClick = composer.rememberedValue();
                        MutableValue failedState = (MutableValue) sixth;
                        if (invalid || onClick == empty) {
                            onClick = new DeferredAction(enabled, busyState, nameState, memberState, firstOptionState,
                                    thirdOptionState, (W3.c_2) onCreate, failedState);
                            composer.updateRememberedValue(onClick);
                        }
                        BlakeButtons.button(createText, createColor, true, (Function0) onClick, composer, 384, 0);
                        // Both outcomes open a replace group with its own key, so the end call
                        // after the if closes exactly one group either way. The error line is
                        // shown only while the failed flag is true.
                        if ((Boolean) failedState.getValue()) {
                            composer.startReplaceGroup(1737153418);
                            String errorText = Strings.get(2131756713, composer);
                            p1.H_2 errorStyle = BlakeTheme.textStyle(9.0F, strong);
                            BlakeText.text(errorText, null, BlakeTheme.error, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
                        } else {
                            composer.startReplaceGroup(1737262011);
                        }
                        composer.end(false);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Case 1 emits a bordered column card holding a title, the formatted size, a
                    // clear action and a cancel action.
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        Modifier fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        float spacing = BlakeTheme.spacing;
                        long surface = BlakeTheme.surface;
                        BlakeShape cardShape = BlakeTheme.cardShape;
                        Modifier cardModifier = androidx.compose.foundation.layout.a_2.g(ModifierExtensions.border(
                                androidx.compose.foundation.a_2.b(fullWidth, surface, cardShape), 1,
                                BlakeTheme.border, cardShape), 16);
                        // The column measure policy arranges children from the top and aligns them
                        // at the start. Everything emitted up to the end(true) near the close of
                        // this case becomes a child of this node.
                        ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.TOP, Alignments.START,
                                composer, 0);
                        int keyHash = composer.compoundKeyHash;
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierMaterializer.materialize(cardModifier, composer);
                        UiNode.COMPANION.getClass();
                        NodeFactory factory = UiNodeCompanion.CONSTRUCTOR;
                        // The node is created on the first insertion and reused on later passes.
                        // After that come the setters for measure policy and locals, then the key
                        // hash, then the modifier.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(UiNodeCompanion.SET_MEASURE_POLICY, columnPolicy, composer);
                        Updater.set(UiNodeCompanion.SET_LOCALS, locals, composer);
                        NodeSetter setKeyHash = UiNodeCompanion.SET_KEY_HASH;
                        // The key hash is written only while inserting or when the remembered
                        // value differs from the current hash. This avoids rewriting it on every
                        // pass.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        Updater.set(UiNodeCompanion.SET_MODIFIER, materialized, composer);
                        String title = Strings.get(2131755960, composer);
                        Weight strong = Weight.STRONG;
                        p1.H_2 titleStyle = BlakeTheme.textStyle(12.0F, strong);
                        BlakeText.text(title, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                        float gap = 8;
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.j(modifier, gap), composer);
                        Object[] formatArgs = new Object[1];
                        NeedsModels info = (NeedsModels) fifth;
                        Context context = (Context) first;
                        // Android's formatShortFileSize turns info.bytes into a short size with a
                        // unit suffix for the context's locale. That text is the single argument
                        // for the formatted size string.
                        formatArgs[0] = Formatter.formatShortFileSize(context, info.bytes);
                        String sizeText = Strings.format(2131755959, formatArgs, composer);
                        p1.H_2 sizeStyle = BlakeTheme.textStyle(10.0F, Weight.REGULAR);
                        long muted;
                        // The muted color is kept in mutedColor because the cancel text below
                        // reuses it.
                        long mutedColor = muted = BlakeTheme.textMuted;
                        BlakeText.text(sizeText, null, muted, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, sizeStyle, composer, 0, 0, 65530);
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.j(modifier, 12), composer);
                        String clearText = Strings.get(2131755954, composer);
                        p1.H_2 clearStyle = BlakeTheme.textStyle(11.0F, strong);
                        long accent = BlakeTheme.accent;
                        Modifier clearModifier = androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 0.0F, gap, 1);
                        MutableValue primaryState = this.state;
                        // LaunchAction3 (kind 0) captures all nine values, so a change in any of them
                        // rebuilds the remembered click. A key left out here would leave the click
                        // holding an outdated value.
                        boolean invalid = composer.changed(primaryState);
                        y_2 scope = (y_2) sixth;
                        invalid = invalid | composer.changedInstance(scope);
                        MutableValue secondaryState = secondState;
                        invalid = invalid | composer.changed(secondaryState);
                        MutableValue thirdState = (MutableValue) second;
                        invalid = invalid | composer.changed(thirdState) | composer.changedInstance(context)
                                | composer.changedInstance(info);
                        NostrEvent storage = (NostrEvent) seventh;
                        invalid = invalid | composer.changedInstance(storage);
                        MutableValue fourthState = (MutableValue) third;
                        invalid = invalid | composer.changed(fourthState);
                        MutableValue fifthState = (MutableValue) fourth;
                        invalid = invalid | composer.changed(fifthState);
                        // onClear is rebuilt when any key above is flagged as changed, or when the
                        // slot is still empty on the first composition.
                        Object onClear = composer.rememberedValue();
                        EmptyMarker empty = ComposerDefaults.EMPTY;
                        if (invalid || onClear == empty) {
                            onClear = new LaunchAction3(storage, context, scope, info, primaryState,
                                    secondaryState, thirdState, fourthState, fifthState);
                            composer.updateRememberedValue(onClear);
                        }
                        BlakeText.text(clearText, ModifierExtensions.clickable(clearModifier,
                                (Function0) onClear), accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, clearStyle, composer, 0, 0, 65528);
                        String cancelText = Strings.get(2131755217, composer);
                        p1.H_2 cancelStyle = BlakeTheme.textStyle(11.0F, strong);
                        Modifier cancelModifier = androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 0.0F, gap, 1);
                        // The cancel click captures only primaryState, so it is keyed on that
                        // holder alone and rebuilt only when the holder itself changes.
                        boolean stateChanged = composer.changed(primaryState);
                        Object onCancel = composer.rememberedValue();
                        if (stateChanged || onCancel == empty) {
                            onCancel = new StateAction(28, primaryState);
                            composer.updateRememberedValue(onCancel);
                        }
                        BlakeText.text(cancelText, ModifierExtensions.clickable(cancelModifier,
                                (Function0) onCancel), mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, cancelStyle, composer, 0, 0, 65528);
                        // Closes the column node opened above. The true argument matches the
                        // reusable node that was started, not a replace group.
                        composer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Case 2 emits a bordered column card. Its first row holds a title and a close
                    // glyph. Below the row it shows either the result with a done action or a name
                    // and password form.
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        Modifier fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        float spacing = BlakeTheme.spacing;
                        long surface = BlakeTheme.surface;
                        BlakeShape shape = BlakeShape.DEFAULT;
                        Modifier background = androidx.compose.foundation.a_2.b(fullWidth, surface, shape);
                        float borderWidth = 1;
                        long border = BlakeTheme.border;
                        Modifier cardModifier = androidx.compose.foundation.layout.a_2.g(
                                ModifierExtensions.border(background, borderWidth, border, shape), 20);
                        ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.TOP, Alignments.START,
                                composer, 0);
                        int keyHash = composer.compoundKeyHash;
                        LocalMap locals = composer.currentLocals();
                        Modifier materialized = ModifierMaterializer.materialize(cardModifier, composer);
                        UiNode.COMPANION.getClass();
                        NodeFactory factory = UiNodeCompanion.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeCompanion.SET_MEASURE_POLICY;
                        Updater.set(setMeasurePolicy, columnPolicy, composer);
                        NodeSetter setLocals = UiNodeCompanion.SET_LOCALS;
                        Updater.set(setLocals, locals, composer);
                        NodeSetter setKeyHash = UiNodeCompanion.SET_KEY_HASH;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = UiNodeCompanion.SET_MODIFIER;
                        Updater.set(setModifier, materialized, composer);
                        // This replace group stays open until one of the two branches below closes
                        // it: the result branch with its second end(false), and the form branch
                        // with its final end(false). Both paths must close it before the column's
                        // end(true).
                        composer.startReplaceGroup(-1802283896);
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                        // The header row centers its children vertically and starts them at the
                        // leading edge. It reuses the node factory and setters taken for the
                        // column.
                        RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.START, centerVertically, composer, 48);
                        int rowKeyHash = composer.compoundKeyHash;
                        LocalMap rowLocals = composer.currentLocals();
                        Modifier rowModifier = ModifierMaterializer.materialize(modifier, composer);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(setMeasurePolicy, rowPolicy, composer);
                        Updater.set(setLocals, rowLocals, composer);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ComposeOutlines.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        Updater.set(setModifier, rowModifier, composer);
                        String title = Strings.get(2131758620, composer);
                        Weight strong = Weight.STRONG;
                        p1.H_2 titleStyle = BlakeTheme.textStyle(13.0F, strong);
                        long accent = BlakeTheme.accent;
                        long letterSpacing = TextUnits.sp(2);
                        // The title gets weight 1 inside the row and the accent color with extra
                        // letter spacing. The close glyph after it carries only its own modifiers.
                        BlakeTextKt.text(title, titleStyle, accent, RowScopes.weight(modifier, 1.0F), letterSpacing,
                                null, 0.0F, composer, 24576, 96);
                        Weight regular = Weight.REGULAR;
                        p1.H_2 closeStyle = BlakeTheme.textStyle(18.0F, regular);
                        long closeColor = BlakeTheme.textSecondary;
                        String closeLabel = Strings.get(2131755009, composer);
                        Function0 onDismiss = (Function0) first;
                        // The close click wraps onDismiss together with busyState and is keyed on
                        // onDismiss alone. A new dismiss callback rebuilds it, while busyState is
                        // captured but not used as a key.
                        boolean dismissChanged = composer.changed(onDismiss);
                        Object onClose = composer.rememberedValue();
                        EmptyMarker empty = ComposerDefaults.EMPTY;
                        MutableValue busyState = this.state;
                        if (dismissChanged || onClose == empty) {
                            onClose = new GuardedAction((functions.ActionCallback) onDismiss, busyState, 7);
                            composer.updateRememberedValue(onClose);
                        }
                        BlakeTextKt.text("\u2715", closeStyle, closeColor, ModifierExtensions.clickableLabeled(
                                modifier, closeLabel, null, (Function0) onClose), 0L, null, 0.0F, composer, 6, 112);
                        // Closes the header row node. The column and the replace group opened
                        // before the row are still open.
                        composer.end(true);
                        float sectionGap = 12;
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
                        MutableValue resultState = secondState;
                        // A non-null result text switches the card to its finished form. While the
                        // result is null, the name and password form is shown.
                        if ((String) resultState.getValue() != null) {
                            composer.startReplaceGroup(-1801826461);
                            String result = (String) resultState.getValue();
                            p1.H_2 resultStyle = BlakeTheme.textStyle(10.0F, regular);
                            BlakeText.text(result, null, BlakeTheme.highlight, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, resultStyle, composer, 0, 0, 65530);
                            String doneText = ComposeHelpers.spacerThenString(14, 2131755240, modifier, composer,
                                    composer);
                            p1.H_2 doneStyle = BlakeTheme.textStyle(12.0F, strong);
                            long onAccent = BlakeTheme.onAccent;
                            Modifier doneModifier = androidx.compose.foundation.layout.a_2.i(
                                    androidx.compose.foundation.a_2.b(
                                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), accent, shape),
                                    0.0F, sectionGap, 1);
                            // The done click is keyed on onDismiss, like the close click, so both
                            // are rebuilt together when the callback changes.
                            boolean dismissChangedAgain = composer.changed(onDismiss);
                            Object onDone = composer.rememberedValue();
                            if (dismissChangedAgain || onDone == empty) {
                                onDone = new HapticRunner((functions.ActionCallback) onDismiss, 6);
                                composer.updateRememberedValue(onDone);
                            }
                            BlakeText.text(doneText, ModifierExtensions.clickable(doneModifier,
                                    (Function0) onDone), onAccent, 0L, null, null, null, 0L, null,
                                    new TextAlignValue(3), 0L, 0, false, 0, 0, null, doneStyle, composer, 0, 0, 65016);
                            // The first end closes this branch's group and the second closes the
                            // outer replace group opened before the header row.
                            composer.end(false);
                            composer.end(false);
                        } else {
                            // The form branch opens and closes an empty group at once with its own
                            // key. This keeps its slot layout apart from the result branch.
                            composer.startReplaceGroup(-1801384401);
                            composer.end(false);
                            MutableValue nameState = (MutableValue) second;
                            String name = (String) nameState.getValue();
                            String nameLabel = Strings.get(2131758631, composer);
                            // Each field's change setter is remembered with no keys, so it is
                            // built once and holds the same name or password holder and the shared
                            // error holder from then on. All three setters receive errorState.
                            Object onNameChange = composer.rememberedValue();
                            MutableValue errorState = (MutableValue) third;
                            if (onNameChange == empty) {
                                onNameChange = new StateSetter2(14, nameState, errorState);
                                composer.updateRememberedValue(onNameChange);
                            }
                            BlakeTextField.field(name, nameLabel, null, 0L, null, null, 0.0F,
                                    (Function1) onNameChange, composer, 12582912, 124);
                            float fieldGap = 10;
                            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, fieldGap), composer);
                            MutableValue passwordState = (MutableValue) fourth;
                            String password = (String) passwordState.getValue();
                            String passwordLabel = Strings.get(2131758634, composer);
                            Object onPasswordChange = composer.rememberedValue();
                            if (onPasswordChange == empty) {
                                onPasswordChange = new StateSetter2(15, passwordState, errorState);
                                composer.updateRememberedValue(onPasswordChange);
                            }
                            BlakeTextField.field(password, passwordLabel, null, 0L, null, null, 0.0F,
                                    (Function1) onPasswordChange, composer, 12582912, 124);
                            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, fieldGap), composer);
                            MutableValue confirmState = (MutableValue) fifth;
                            String confirm = (String) confirmState.getValue();
                            String confirmLabel = Strings.get(2131758633, composer);
                            Object onConfirmChange = composer.rememberedValue();
                            if (onConfirmChange == empty) {
                                onConfirmChange = new StateSetter2(16, confirmState, errorState);
                                composer.updateRememberedValue(onConfirmChange);
                            }
                            BlakeTextField.field(confirm, confirmLabel, null, 0L, null, null, 0.0F,
                                    (Function1) onConfirmChange, composer, 12582912, 124);
                            // The mismatch note appears only after something has been typed into
                            // the confirm field and it differs from the password. For example,
                            // password "abcdefgh" with confirm "abc" shows it, while an empty
                            // confirm hides it.
                            if (((String) confirmState.getValue()).length() > 0
                                    && !Intrinsics.areEqual((String) passwordState.getValue(),
                                            (String) confirmState.getValue())) {
                                composer.startReplaceGroup(-1800914131);
                                String mismatchText = ComposeHelpers.spacerThenString(6, 2131758625, modifier,
                                        composer, composer);
                                p1.H_2 mismatchStyle = BlakeTheme.textStyle(9.0F, regular);
                                BlakeText.text(mismatchText, null, BlakeTheme.error, 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, mismatchStyle, composer, 0, 0, 65530);
                            } else {
                                composer.startReplaceGroup(-1800789201);
                            }
                            composer.end(false);
                            String error = (String) errorState.getValue();
                            // A null error opens an empty group. A non-null error opens a sibling
                            // group with a gap and the error line. The end call below closes
                            // whichever one opened.
                            if (error == null) {
                                composer.startReplaceGroup(-1800766479);
                            } else {
                                composer.startReplaceGroup(-1800766478);
                                Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, 6), composer);
                                p1.H_2 errorStyle = BlakeTheme.textStyle(9.0F, regular);
                                BlakeText.text(error, null, BlakeTheme.error, 0L, null, null, null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
                            }
                            composer.end(false);
                            Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, 14), composer);
                            boolean canSubmit;
                            // Submitting needs a non-empty name, a password of at least 8
                            // characters that equals the confirm text, and busy false. For
                            // example, name "a" with "12345678" twice gives true, and "1234567"
                            // twice gives false. A name of spaces passes this length check.
                            if (((String) nameState.getValue()).length() > 0
                                    && ((String) passwordState.getValue()).length() >= 8
                                    && Intrinsics.areEqual((String) passwordState.getValue(),
                                            (String) confirmState.getValue())
                                    && !(Boolean) busyState.getValue()) {
                                canSubmit = true;
                            } else {
                                canSubmit = false;
                            }
                            String submitText;
                            // The label switches on the busy flag. Each choice comes from a helper
                            // that receives its own group key.
                            if ((Boolean) busyState.getValue()) {
                                submitText = ComposeHelpers.groupString(composer, 1327391930, 2131758621, composer,
                                        false);
                            } else {
                                submitText = ComposeHelpers.groupString(composer, 1327393372, 2131758614, composer,
                                        false);
                            }
                            p1.H_2 submitStyle = BlakeTheme.textStyle(12.0F, strong);
                            long submitColor = canSubmit ? BlakeTheme.onAccent : BlakeTheme.textMuted;
                            long submitSpacing = TextUnits.sp(1);
                            Modifier submitWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                            Modifier submitDecoration;
                            // An enabled submit is filled with the accent color. A disabled one
                            // keeps only the border that the card also uses.
                            if (canSubmit) {
                                submitDecoration = androidx.compose.foundation.a_2.b(modifier, accent, shape);
                            } else {
                                submitDecoration = ModifierExtensions.border(modifier, borderWidth, border, shape);
                            }
                            Modifier submitModifier = androidx.compose.foundation.layout.a_2.i(
                                    submitWidth.then(submitDecoration), 0.0F, sectionGap, 1);
                            // The submit click is keyed on canSubmit, scope and context. The five
                            // state holders it captures are not keys, so it keeps the holders it
                            // was first built with until one of those keys changes.
                            boolean invalid = composer.changed(canSubmit);
                            AppScope scope = (AppScope) sixth;
                            invalid = invalid | composer.changedInstance(scope);
                            Context context = (Context) seventh;
                            invalid = invalid | composer.changedInstance(context);
                            Object onSubmit = composer.rememberedValue();
                            if (invalid || onSubmit == empty) {
                                onSubmit = new SubmitPasswordAction(canSubmit, scope, busyState, context, nameState,
                                        passwordState, confirmState, resultState, errorState);
                                composer.updateRememberedValue(onSubmit);
                            }
                            BlakeText.text(submitText, ModifierExtensions.clickable(submitModifier,
                                    (Function0) onSubmit), submitColor, 0L, null, null, null, submitSpacing, null,
                                    new TextAlignValue(3), 0L, 0, false, 0, 0, null, submitStyle, composer, 12582912,
                                    0, 64888);
                            // The hint goes at the bottom of the form, with the field gap above
                            // it.
                            String hint = ComposeHelpers.spacerThenString(fieldGap, 2131758636, modifier, composer,
                                    composer);
                            p1.H_2 hintStyle = BlakeTheme.textStyle(8.0F, regular);
                            BlakeText.text(hint, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530);
                            composer.end(false);
                        }
                        // Closes the card's column node after either branch has closed its groups.
                        composer.end(true);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Case 3 emits a section built from the session and request, a label, a
                    // spinner while signing is pending, an optional status line and an optional
                    // sign action.
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        GeboSession.State session;
                        GeboRequest request;
                        // session and request are assigned inline here, and the phase, signed and
                        // request checks below reuse them.
                        BlakeComponents.section(ComposableLambdas.remember(-385351808, new ContentLambda(
                                session = (GeboSession.State) first, 18, request = (GeboRequest) second), composer),
                                composer, 6);
                        BlakeComponents.label(Strings.get(2131756579, composer), 0L, composer, 0, 2);
                        SessionPhase phase = session.getPhase();
                        SessionPhase signing = SessionPhase.SIGNING;
                        // The spinner shows only while the phase is SIGNING and the session is not
                        // yet signed. Otherwise an empty group with another key takes its place.
                        if (phase == signing && !session.getSigned()) {
                            composer.startReplaceGroup(-225593507);
                            SettingsDialogs.spinner(0, composer);
                        } else {
                            composer.startReplaceGroup(1596552214);
                        }
                        composer.end(false);
                        MutableValue statusState = this.state;
                        String status = (String) statusState.getValue();
                        // The status line is emitted only when the status text is not null, in a
                        // group whose key differs from the empty one.
                        if (status == null) {
                            composer.startReplaceGroup(1596598744);
                        } else {
                            composer.startReplaceGroup(1596598745);
                            BlakeComponents.label(status, BlakeTheme.statusText, composer, 0, 0);
                        }
                        composer.end(false);
                        // The sign action needs a request, the signing flag false, the phase
                        // SIGNING and the session not yet signed. Both fallback paths open the
                        // same empty group key, so the slot layout does not depend on which
                        // condition failed.
                        if (request != null) {
                            MutableValue signingState = secondState;
                            if (!(Boolean) signingState.getValue() && session.getPhase() == signing
                                    && !session.getSigned()) {
                                composer.startReplaceGroup(-225587608);
                                String signText = Strings.get(2131756577, composer);
                                long accent = BlakeTheme.accent;
                                AppScope scope = (AppScope) third;
                                // The click is keyed on scope, both texts, context, session and
                                // onSigned. The signing and status holders it captures are not
                                // keys.
                                boolean invalid = composer.changedInstance(scope);
                                String firstText = (String) fourth;
                                invalid = invalid | composer.changed(firstText);
                                Context context = (Context) fifth;
                                invalid = invalid | composer.changedInstance(context)
                                        | composer.changedInstance(session);
                                Function0 onSigned = (Function0) sixth;
                                invalid = invalid | composer.changed(onSigned);
                                String secondText = (String) seventh;
                                invalid = invalid | composer.changed(secondText);
                                Object onSign = composer.rememberedValue();
                                if (invalid || onSign == ComposerDefaults.EMPTY) {
                                    onSign = new SignSessionClick(scope, signingState, statusState, firstText,
                                            context, session, onSigned, secondText);
                                    composer.updateRememberedValue(onSign);
                                }
                                BlakeTextKt.actionButton(3072, 4, accent, null, (Function0) onSign, signText, composer,
                                        true);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(1597145430);
                                composer.end(false);
                            }
                        } else {
                            composer.startReplaceGroup(1597145430);
                            composer.end(false);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch casts its fields before the skip check, so these casts
                    // run on every call. A field holding the wrong type throws a
                    // ClassCastException even on a pass that would have skipped.
                    ChatViewModel viewModel = (ChatViewModel) seventh;
                    String pubkey = (String) first;
                    ArrayList groups = (ArrayList) second;
                    MeshGroupStore store = (MeshGroupStore) third;
                    String firstText = (String) fourth;
                    String secondText = (String) fifth;
                    String thirdText = (String) sixth;
                    ReadableValue requestsState = this.state;
                    MutableValue messageState = secondState;
                    UiComposer composer = (UiComposer) composerArg;
                    if ((((Integer) changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The header is formatted with the display name the view model returns for
                        // the pubkey.
                        String header = Strings.format(2131757628, new Object[]{viewModel.displayName(pubkey)},
                                composer);
                        float spacing = BlakeTheme.spacing;
                        Weight regular = Weight.REGULAR;
                        p1.H_2 headerStyle = BlakeTheme.textStyle(9.0F, regular);
                        BlakeText.text(header, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0, 65530);
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        float gap = 12;
                        Spacers.spacer(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        // An empty list shows a placeholder text. The loop below still runs over
                        // it with zero rows, inside its own group.
                        if (groups.isEmpty()) {
                            composer.startReplaceGroup(-1570323475);
                            String emptyText = Strings.get(2131757646, composer);
                            p1.H_2 emptyStyle = BlakeTheme.textStyle(9.0F, regular);
                            BlakeText.text(emptyText, null, BlakeTheme.textMuted, 0L, null, null, null, 0L,
                                    null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 65530);
                        } else {
                            composer.startReplaceGroup(-1570230258);
                        }
                        composer.end(false);
                        // This group wraps all group rows, and the end(false) after the loop
                        // closes it, whether or not any rows were emitted.
                        composer.startReplaceGroup(1057728116);
                        // The list is cast without checks. Each element is cast to MeshGroup as
                        // the loop reads it, so any other element type throws a ClassCastException
                        // at that point.
                        for (MeshGroup group : (ArrayList<MeshGroup>) groups) {
                            String groupIdHex = group.getGroupIdHex();
                            boolean isMember;
                            // The record lookup holds the store's monitor. Membership is true only
                            // when the record exists, its nostr map is not null, and the pubkey is
                            // among the map's values, not its keys. So a map with the pubkey as a
                            // key only gives false.
                            synchronized (store) {
                                MeshGroupRecord record = store.findRecord(groupIdHex);
                                Map<String, String> nostr;
                                Collection<String> members;
                                if (record != null && (nostr = record.getNostr()) != null
                                        && (members = nostr.values()) != null && members.contains(pubkey)) {
                                    isMember = true;
                                } else {
                                    isMember = false;
                                }
                            }
                            // The outgoing requests are the values of the map held in
                            // requestsState, read on each row.
                            Iterable requests = (Iterable) ((Map) requestsState.getValue()).values();
                            boolean requested;
                            // This is a labeled linear search. break notFound falls through to
                            // requested = false, and break found skips that line. An empty
                            // collection goes straight to false, and the first request matching
                            // both the pubkey and this group's id ends the scan with true.
                            found: {
                                notFound: {
                                    if (!(requests instanceof Collection) || !((Collection) requests).isEmpty()) {
                                        Iterator iterator = requests.iterator();
                                        MeshGroups.OutgoingRequest request;
                                        do {
                                            if (!iterator.hasNext()) {
                                                break notFound;
                                            }
                                            request = (MeshGroups.OutgoingRequest) iterator.next();
                                        } while (!Intrinsics.areEqual(request.getPubkey(), pubkey)
                                                || !Intrinsics.areEqual(request.getGroupIdHex(),
                                                        group.getGroupIdHex()));
                                        requested = true;
                                        break found;
                                    }
                                }
                                requested = false;
                            }
                            Modifier rowBase = EmptyModifier.INSTANCE;
                            Modifier fullWidth = androidx.compose.foundation.layout.c_2.c(rowBase, 1.0F);
                            float bottomPadding;
                            // The badges' side padding and the row's bottom padding both use this
                            // value of 8.
                            float badgePadding = bottomPadding = 8;
                            Modifier padded = androidx.compose.foundation.layout.a_2.k(fullWidth, 0.0F, 0.0F, 0.0F,
                                    bottomPadding, 7);
                            float rowSpacing = BlakeTheme.spacing;
                            long border = BlakeTheme.border;
                            BlakeShape shape = BlakeShape.DEFAULT;
                            Modifier bordered = androidx.compose.foundation.layout.a_2.g(
                                    ModifierExtensions.border(padded, 1, border, shape), gap);
                            // The row click is keyed on the membership and request flags, the
                            // store, the pubkey, the group and the three texts. messageState is
                            // captured but not keyed.
                            boolean invalid = composer.changed(isMember) | composer.changed(requested)
                                    | composer.changedInstance(store) | composer.changed(pubkey)
                                    | composer.changedInstance(group) | composer.changed(firstText)
                                    | composer.changed(secondText) | composer.changed(thirdText);
                            Object onClick = composer.rememberedValue();
                            if (invalid || onClick == ComposerDefaults.EMPTY) {
                                onClick = new GroupInviteClick(isMember, requested, store, pubkey, group, firstText,
                                        secondText, thirdText, messageState);
                                composer.updateRememberedValue(onClick);
                            }
                            Modifier clickable = ModifierExtensions.clickable(bordered, (Function0) onClick);
                            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                            RowPolicy rowPolicy = Rows.measurePolicy(Arrangements.START, centerVertically, composer,
                                    48);
                            int keyHash = composer.compoundKeyHash;
                            LocalMap locals = composer.currentLocals();
                            Modifier materialized = ModifierMaterializer.materialize(clickable, composer);
                            UiNode.COMPANION.getClass();
                            NodeFactory factory = UiNodeCompanion.CONSTRUCTOR;
                            // Each group emits its own row node, created on insertion and reused
                            // on later passes. The end(true) at the close of the loop body closes
                            // it.
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            Updater.set(UiNodeCompanion.SET_MEASURE_POLICY, rowPolicy, composer);
                            Updater.set(UiNodeCompanion.SET_LOCALS, locals, composer);
                            NodeSetter setKeyHash = UiNodeCompanion.SET_KEY_HASH;
                            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                                ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash);
                            }
                            Updater.set(UiNodeCompanion.SET_MODIFIER, materialized, composer);
                            // The title prefixes the group name with "# " and takes weight 1 in
                            // the row, ahead of the two badges.
                            String groupTitle = "# " + group.getName();
                            Weight strong = Weight.STRONG;
                            p1.H_2 titleStyle = BlakeTheme.textStyle(11.0F, strong);
                            long titleColor = BlakeTheme.textPrimary;
                            BlakeText.text(groupTitle, RowScopes.weight(rowBase, 1.0F), titleColor, 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, composer, 0,
                                    3072, 57336);
                            // The count badge shows the member list size followed by "/16". For
                            // example, 3 members show "3/16".
                            BlakeTextKt.text(group.getMembers().size() + "/16",
                                    BlakeTheme.textStyle(8.0F, Weight.REGULAR),
                                    BlakeTheme.textMuted,
                                    androidx.compose.foundation.layout.a_2.i(rowBase, badgePadding, 0.0F, 2), 0L,
                                    null, 0.0F, composer, 3072, 112);
                            // Membership wins over a pending request. A row that is neither a
                            // member nor requested gets the third string.
                            String statusText = Strings.get(isMember ? 2131757640 : requested ? 2131757614
                                    : 2131757627, composer);
                            p1.H_2 statusStyle = BlakeTheme.textStyle(8.0F, strong);
                            long statusColor = !isMember && !requested ? BlakeTheme.onAccent : BlakeTheme.highlight;
                            // Only the third case gets a highlight background, with onAccent text
                            // on it. The other two cases show highlight-colored text with no
                            // background. rowBase is reassigned only after the title and count
                            // have used it, so only the status badge changes.
                            if (!isMember && !requested) {
                                rowBase = androidx.compose.foundation.a_2.b(rowBase, BlakeTheme.highlight, shape);
                            }
                            BlakeTextKt.text(statusText, statusStyle, statusColor,
                                    androidx.compose.foundation.layout.a_2.h(rowBase, badgePadding, 4), 0L, null,
                                    0.0F, composer, 0, 112);
                            composer.end(true);
                        }
                        composer.end(false);
                        // A null message opens an empty group. Otherwise the pair's first element
                        // is shown as the text, and a field of its second element is used as the
                        // text color.
                        Pair message = (Pair) messageState.getValue();
                        if (message == null) {
                            composer.startReplaceGroup(-1568609765);
                        } else {
                            composer.startReplaceGroup(-1568609764);
                            String messageText = (String) message.getFirst();
                            long messageColor = ((O0.v_2) message.getSecond()).a;
                            float messageSpacing = BlakeTheme.spacing;
                            BlakeText.text(messageText, null, messageColor, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, BlakeTheme.textStyle(9.0F, Weight.STRONG),
                                    composer, 0, 0, 65530);
                        }
                        composer.end(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
