/*
 * Supplies the bodies of five composable content lambdas, chosen by kind when invoke receives a
 * receiver scope, a Composer and an int of change bits: a clickable modifier, a row of links, a
 * row of chips and two settings sections. The three Object slots carry each body's inputs, such as
 * callbacks, MutableState flags, a list of pairs, a Context or plain values, and each method casts
 * them to what it needs. Callbacks created inside a body are stored through composer.g0. They are
 * built only when composer.L() returns ComposerCompanion.empty or, where checked, an f, g or h
 * call on an input returns true. Case 0 returns a Modifier; the other four return Unit.a.
 */
package app.camera;

import app.outline.HashMix;

import app.dm.SwitchTask;

import app.canary.ScreenLambda;
import app.canary.SpaceRegistry;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;

import stdlib.Pair;
import stdlib.Unit;

import app.actions.VibrateAndRun;

import checks.Intrinsics;

import android.content.Context;

import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import layout.BoxPolicies;
import layout.ColumnScope;
import layout.FlowRowScope;
import layout.SizeModifiers;

import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.mesh.MeshTask;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.FlagSetterLambda;
import com.dalvitor.pyblock.ui.blake.SemanticsLambda2;
import com.dalvitor.pyblock.ui.blake.ValueTextContent;

import measure.BoxMeasurePolicy;

import app.util4.SharedHelpers;

import androidx.compose.foundation.ColorUtil;

import functions.ActionCallback;
import functions.ContentFunction3;
import functions.Function1;

import interaction.InteractionSourceImpl;

import lambdas.ComposableLambdas;

import node.ComposeUiNode;
import node.ComposeUiNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;

import semantics.Role;
import semantics.SemanticsModifiers;

import shape.RoundedShapes;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import typography.TextStyle;

import font.FontWeight;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.EmptyComposerValue;
import runtime.LocalValueMap;
import runtime.MutableState;

/**
 * 可组合动作处理器
 */
public final class ComposeLambda implements ContentFunction3 {
    /**
     * Slot order differs per constructor; see the four-argument constructor, which rotates its
     * inputs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * Kind 1, leadActionsRow: first, second and third are the click handlers for the view-full,
     * reveal and report links, in that order.
     */
    public ComposeLambda(ActionCallback first, ActionCallback second, ActionCallback third) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The Objects are rotated on storage: the first argument lands in second, the second in third
     * and the third in first. A call new ComposeLambda(a, b, c, 4) therefore makes networkSection
     * read c as the Integer, a as the key string and b as the Context.
     */
    public ComposeLambda(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.second = first;
        this.third = second;
        this.first = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Kinds 0 to 3 have their own branch; every other value, negatives included, runs
        // networkSection.
        switch (this.kind) {
            case 0:
                return composed(
                        (Modifier) p1,
                        (Composer) p2,
                        ((Integer) p3).intValue()
                );
            case 1:
                return leadActionsRow(
                        (SizeModifiers) p1,
                        (Composer) p2,
                        ((Integer) p3).intValue()
                );
            case 2:
                return flowRowItems(
                        (FlowRowScope) p1,
                        (Composer) p2,
                        ((Integer) p3).intValue()
                );
            case 3:
                return cameraNotificationSection(
                        (ColumnScope) p1,
                        (Composer) p2,
                        ((Integer) p3).intValue()
                );
            default:
                return networkSection(
                        (ColumnScope) p1,
                        (Composer) p2,
                        ((Integer) p3).intValue()
                );
        }
    }

    /**
     * Draws the camera and notification parts of a settings section. The three-way choice shows
     * nothing when SpaceRegistry.isOpen() is true and an opt-out note when the MutableState in
     * second holds false. Otherwise it shows the camera row with its note. The notification row is
     * drawn in all three cases.
     */
    public final Object cameraNotificationSection(ColumnScope columnScope, Composer composer, int i) {
        Intrinsics.f("$this$SetSection", columnScope);
        // The body is left out only when the 0x11 bits of i equal 16 and composer.C() is true.
        // With i = 16, 16 & 0x11 gives 16 and the body can be left out; with i = 17 the result is
        // 17 and the body is drawn.
        if ((i & 0x11) == 16 && composer.C()) {
            composer.Q();
        } else {
            SpaceRegistry spaceRegistry = SpaceRegistry.instance;
            if (SpaceRegistry.isOpen()) {
                // Each branch opens with W and its own constant and closes with p(false), so the
                // calls stay paired whichever branch runs.
                composer.W(-49309529);
                composer.p(false);
            } else if (!((Boolean) ((MutableState) second).getValue()).booleanValue()) {
                composer.W(-48855286);
                String text = SharedHelpers.getString2(R.string.set_section_ui_opt_out, composer);
                long color = BlakeTheme.colorAmberFaint;
                BlakeTextStyles.StyledText(text,
                        androidx.compose.foundation.layout.a_2.i(ModifierCompanion.instance, 0.0f, 16, 1),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        BlakeTheme.createTextStyle(9, FontWeight.C), composer, 48, 0, 65528);
                composer.p(false);
            } else {
                composer.W(-49189404);
                String title = SharedHelpers.getString2(R.string.set_section_camera_title, composer);
                String desc = SharedHelpers.getString2(R.string.set_section_camera_desc, composer);

                Object cacheValue = composer.L();
                if (cacheValue == ComposerCompanion.empty) {
                    // The camera row's callback wraps the MutableState in third; no input change
                    // is checked here, so only an empty slot causes a new FlagSetterLambda.
                    cacheValue = new FlagSetterLambda(27, (MutableState) third);
                    composer.g0(cacheValue);
                }

                BlakeTextKt.SettingsRow(
                        title,
                        desc,
                        null,
                        0,
                        (ActionCallback) cacheValue,
                        null,
                        null,
                        0,
                        BlakeTextStyles.cameraRowContent,
                        composer,
                        100687872,
                        236);
                BlakeTextKt.CameraRowNote(6, composer);
                composer.p(false);
            }
            // The divider after the camera part appears only when the registry is not open; both
            // arms call W, so the shared p(false) below closes either one.
            if (!SpaceRegistry.isOpen()) {
                composer.W(1106812680);
                BlakeTextKt.SettingsDivider(0, composer);
            } else {
                composer.W(-48533754);
            }
            composer.p(false);
            String notificationTitle = SharedHelpers.getString2(R.string.set_section_notification_title, composer);
            String notificationDesc = SharedHelpers.getString2(R.string.set_section_notification_desc, composer);
            Object notificationCacheValue = composer.L();
            if (notificationCacheValue == ComposerCompanion.empty) {
                // The notification toggle uses the MutableState in first with lambda code 28,
                // against 27 for the camera toggle.
                notificationCacheValue = new FlagSetterLambda(28, (MutableState) first);
                composer.g0(notificationCacheValue);
            }
            BlakeTextKt.SettingsRow(
                    notificationTitle,
                    notificationDesc,
                    null,
                    0,
                    (ActionCallback) notificationCacheValue,
                    null,
                    null,
                    0,
                    BlakeTextStyles.notificationRowContent,
                    composer,
                    100687872,
                    236);
        }
        return Unit.a;
    }

    /**
     * Builds the clickable modifier for kind 0: second is the label String, third the Boolean
     * state and first the click callback.
     */
    public final Object composed(Modifier modifier, Composer composer, int i) {
        Intrinsics.f("$this$composed", modifier);
        composer.W(-435182837);
        String str = (String) this.second;
        boolean booleanExtra = composer.f(str);
        Boolean bool = (Boolean) this.third;
        booleanExtra |= composer.f(bool);
        ActionCallback actionCallback = (ActionCallback) this.first;
        // The three f results are combined with a non-short-circuit OR, so f is called for every
        // input on each pass, and any true result rebuilds the SwitchTask.
        boolean booleanExtra2 = booleanExtra | composer.f(actionCallback);
        Object properties = composer.L();
        EmptyComposerValue empty = ComposerCompanion.empty;
        if (booleanExtra2 || properties == empty) {
            properties = new SwitchTask(str, bool, actionCallback);
            composer.g0(properties);
        }
        AtomicInteger atomicInteger = SemanticsModifiers.idCounter;
        // The SwitchTask is the semantics function of a ClearAndSetSemanticsElement, so the
        // semantics here come from it rather than from content below this modifier.
        Modifier semanticsModifier = modifier.j(new ClearAndSetSemanticsElement((Function1) properties));
        Object interactionSource = composer.L();
        // The interaction source has no change check; it is created only when the slot reads as
        // empty.
        if (interactionSource == empty) {
            interactionSource = new InteractionSourceImpl();
            composer.g0(interactionSource);
        }
        // The click runs the same callback that was given to the SwitchTask, with Role(0) and the
        // value 12 passed as they stand.
        Modifier clickable = androidx.compose.foundation.a_2.e(semanticsModifier, (InteractionSourceImpl) interactionSource,
                null, new Role(0), actionCallback, 12);
        composer.p(false);
        return clickable;
    }

    /**
     * Emits one selectable chip per Pair in second: pair.b is the key compared with third to
     * decide selection, and pair.n is the label. With pairs (x, "One") and (y, "Two") and third
     * equal to y, only "Two" is drawn in orange on an amber fill. "One" gets faint amber text
     * inside a border of width 1. Both chips have corners rounded by 6.
     */
    public final Unit flowRowItems(FlowRowScope flowRowScope, Composer composer, int i) {
        Intrinsics.f("$this$FlowRow", flowRowScope);
        if ((i & 0x11) == 16 && composer.C()) {
            composer.Q();
        } else {
            List list = (List) this.second;
            // An empty list draws nothing; an item that is not a Pair throws ClassCastException on
            // the cast below.
            for (Object item : list) {
                Pair pair = (Pair) item;
                Object key = pair.b;
                String str = (String) pair.n;
                boolean z = Intrinsics.a(key, this.third);
                TextStyle style = BlakeTheme.createTextStyle(10, FontWeight.G);
                long textColor = z ? BlakeTheme.colorOrange : BlakeTheme.colorAmberFaint;
                ModifierCompanion m = ModifierCompanion.instance;
                Modifier sized = androidx.compose.foundation.layout.c_2.g(m, 40, 0.0f, 2);
                Modifier background;
                if (z) {
                    background = androidx.compose.foundation.a_2.b(m, BlakeTheme.colorAmber, RoundedShapes.rounded(6));
                } else {
                    background = ColorUtil.withBorder(m, 1, BlakeTheme.colorBorder, RoundedShapes.rounded(6));
                }
                Modifier combined = sized.j(background);
                // The semantics lambda depends only on the selected flag, so it is rebuilt only
                // when g(z) returns true or the slot is empty.
                boolean selectedChanged = composer.g(z);
                Object semanticsLambda = composer.L();
                EmptyComposerValue empty = ComposerCompanion.empty;
                if (selectedChanged || semanticsLambda == empty) {
                    semanticsLambda = new SemanticsLambda2(2, z);
                    composer.g0(semanticsLambda);
                }
                Modifier withSemantics = SemanticsModifiers.semantics(combined, false, (Function1) semanticsLambda);

                Function1 onSelect = (Function1) this.first;
                // The bitwise OR keeps both checks running; a change reported for either the
                // callback in first or this chip's key rebuilds the VibrateAndRun.
                boolean f_ = composer.f(onSelect) | composer.h(key);
                Object clickLambda = composer.L();
                if (f_ || clickLambda == empty) {
                    clickLambda = new VibrateAndRun(onSelect, key, 1);
                    composer.g0(clickLambda);
                }
                Modifier clickable = ColorUtil.withClick(withSemantics, (ActionCallback) clickLambda);

                // The same 12 is used for both padding arguments around the clickable label.
                float padding = 12;
                BlakeTextStyles.StyledText(
                        str,
                        androidx.compose.foundation.layout.a_2.h(clickable, padding, padding),
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        3072,
                        57336);
            }
        }
        return Unit.a;
    }

    /**
     * Draws the network section: a DNS row with a boxed body, then encryption, status, connection,
     * an optional key row, server, and a fingerprint row whose click runs a MeshTask. first is the
     * Integer handed to the encryption row's content, second is the optional key String and third
     * is the Context.
     */
    public final Unit networkSection(ColumnScope columnScope, Composer composer, int i) {
        Intrinsics.f("$this$SetSection", columnScope);
        // When bits 0x6 of i are clear, the scope's own change state is folded in:
        // composer.f(columnScope) true adds 4, false adds 2. For i = 0 with f true, changed
        // becomes 4.
        int changed = (i & 6) == 0 ? i | (composer.f(columnScope) ? 4 : 2) : i;
        // Leaving the body out needs the 0x13 bits to equal 18, that is 0x10 and 0x2 set and 0x1
        // clear. changed = 4 gives 0 and draws; changed = 0x12 gives 18 and may be left out.
        if ((changed & 0x13) == 18 && composer.C()) {
            composer.Q();
        } else {
            BlakeTextKt.SettingsRow(
                    SharedHelpers.getString2(R.string.set_section_dns_label, composer),
                    null,
                    null,
                    0,
                    null,
                    null,
                    null,
                    0,
                    BlakeTextStyles.dnsRowContent,
                    composer,
                    100859952,
                    220);
            Modifier boxModifier = androidx.compose.foundation.layout.a_2.k(ModifierCompanion.instance, 0.0f, 0.0f, 0.0f, 12, 7);
            BoxMeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.b, false);
            // The lines up to p(true) build one box node by hand. The current key, local map and
            // materialized modifier are read before the node is started, then pushed into it with
            // updateNode in this order: measure policy, locals, composite key, modifier.
            int currentKey = composer.P;
            LocalValueMap localMap = composer.m();
            Modifier materialized = ComposedModifierKt.d(boxModifier, composer);
            ComposeUiNodeCompanion.companion.getClass();
            NodeFactory applier = ComposeUiNode.b;
            composer.a0();
            if (composer.O) {
                composer.l(applier);
            } else {
                composer.j0();
            }
            ComposeUtils.updateNode(ComposeUiNode.f, measurePolicy, composer);
            ComposeUtils.updateNode(ComposeUiNode.e, localMap, composer);
            NodeSetter nodeSetter = ComposeUiNode.g;
            // The composite key is written when O is set or when the stored value is not equal,
            // through Intrinsics.a, to currentKey as an Integer.
            if ((composer.O) || !Intrinsics.a(composer.L(), Integer.valueOf(currentKey))) {
                HashMix.setCompositeKey(currentKey, composer, currentKey, nodeSetter);
            }
            ComposeUtils.updateNode(ComposeUiNode.d, materialized, composer);

            BlakeTextKt.DnsRowBody(0, composer);
            // p(true) matches the a0 call above and comes after DnsRowBody has drawn inside the
            // box.
            composer.p(true);
            BlakeTextKt.SettingsDivider(0, composer);
            BlakeTextKt.SettingsRow(
                    SharedHelpers.getString2(R.string.set_section_encryption_label, composer),
                    null,
                    null,
                    0,
                    null,
                    null,
                    null,
                    0,
                    ComposableLambdas.rememberLambda(-857030909, new ScreenLambda(4, (Integer) this.first), composer),
                    composer,
                    100859952,
                    220);
            BlakeTextKt.SettingsDivider(0, composer);
            BlakeTextKt.NetworkStatusRow(0, composer);
            BlakeTextKt.SettingsDivider(0, composer);
            BlakeTextKt.ConnectionRow(0, composer);

            String keyValue = (String) this.second;
            // A null key String drops the key row and its leading divider; both arms still call W
            // and p(false), so the bracketing matches.
            if (keyValue != null) {
                composer.W(-1969693391);
                BlakeTextKt.SettingsDivider(0, composer);
                BlakeTextKt.SettingsRow(
                        SharedHelpers.getString2(R.string.set_section_key_label, composer),
                        null,
                        null,
                        0,
                        null,
                        null,
                        null,
                        0,
                        ComposableLambdas.rememberLambda(1354939231, new ValueTextContent(keyValue, 1), composer),
                        composer,
                        100859952,
                        220);
                composer.p(false);
            } else {
                composer.W(-1969468517);
                composer.p(false);
            }
            BlakeTextKt.SettingsDivider(0, composer);
            BlakeTextKt.ServerRow(0, composer);
            BlakeTextKt.SettingsDivider(0, composer);

            String fingerprintLabel = SharedHelpers.getString2(R.string.set_section_fingerprint_label, composer);
            // True when the scope's change bits equal 4, as set above when composer.f(columnScope)
            // returned true. Together with h(context), it decides whether a new MeshTask is built.
            boolean scopeChanged = (changed & 0xe) == 4;
            Context context = (Context) this.third;
            boolean contextChanged = composer.h(context) | scopeChanged;
            Object fingerprintAction = composer.L();
            if (contextChanged || fingerprintAction == ComposerCompanion.empty) {
                fingerprintAction = new MeshTask(columnScope, context);
                composer.g0(fingerprintAction);
            }
            BlakeTextKt.SettingsRow(
                    fingerprintLabel,
                    "node.example:8443",
                    null,
                    0,
                    (ActionCallback) fingerprintAction,
                    null,
                    null,
                    0,
                    BlakeTextStyles.fingerprintRowContent,
                    composer,
                    100663344,
                    236);
        }
        return Unit.a;
    }

    /**
     * Draws three links in a fixed order: view full, reveal and report. Each is styled with
     * createTextStyle(11, FontWeight.C) in amber, and withClick binds them to first, second and
     * third respectively.
     */
    public final Unit leadActionsRow(SizeModifiers sizeModifiers, Composer composer, int i) {
        Intrinsics.f("$this$LeadActionsRow", sizeModifiers);
        // Same rule for leaving the body out as the camera section: the 0x11 bits equal 16 and C()
        // returns true.
        if ((i & 0x11) == 16 && composer.C()) {
            composer.Q();
        } else {
            BlakeTextKt.ActionLink(
                    SharedHelpers.getString2(R.string.lead_action_view_full, composer),
                    BlakeTheme.createTextStyle(11, FontWeight.C),
                    BlakeTheme.colorAmber,
                    ColorUtil.withClick(ModifierCompanion.instance, (ActionCallback) this.first),
                    0,
                    null,
                    0,
                    composer,
                    0,
                    112);
            BlakeTextKt.ActionLink(
                    SharedHelpers.getString2(R.string.lead_action_reveal, composer),
                    BlakeTheme.createTextStyle(11, FontWeight.C),
                    BlakeTheme.colorAmber,
                    ColorUtil.withClick(ModifierCompanion.instance, (ActionCallback) second),
                    0,
                    null,
                    0,
                    composer,
                    0,
                    112);
            BlakeTextKt.ActionLink(
                    SharedHelpers.getString2(R.string.lead_action_report, composer),
                    BlakeTheme.createTextStyle(11, FontWeight.C),
                    BlakeTheme.colorAmber,
                    ColorUtil.withClick(ModifierCompanion.instance, (ActionCallback) this.third),
                    0,
                    null,
                    0,
                    composer,
                    0,
                    112);
        }
        return Unit.a;
    }
}
