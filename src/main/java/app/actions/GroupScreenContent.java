/*
 * Renders the body of a group screen as a Compose content lambda. It takes the composer and change
 * flags, reads the captured group info, thread and shared mutable states, and emits text, buttons
 * and titled sections. When the info is missing or not archived, it shows only a status line and
 * one button and returns. Otherwise it builds up to six titled sections, each backed by its own
 * composable lambda that gets the captured states it needs. The group's threshold decides whether
 * the peer and name sections and the title row appear, and the locked flag sets the colour of the
 * final button.
 */
package app.actions;

import app.dm.ChatViewModel;
import app.dm.ScreenContent;
import app.group.GroupInfo;
import app.util4.SharedHelpers;
import app.vault.UiAction;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;

import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

/**
 * Every field is set once through the constructor and read on each recomposition. The same state
 * objects are handed to several section lambdas, so those lambdas share one value rather than
 * holding their own.
 */
public final class GroupScreenContent implements functions.Function2 {
    /**
     * May be null; a null value takes the short status branch in compose.
     */
    public final GroupInfo uiState;
    /**
     * May be null; only its status is read here, and a null thread counts as not "entering".
     */
    public final GroupThread group;
    public final String title;
    public final runtime.MutableState dialogState;
    public final ChatViewModel settings;
    public final String tag;
    public final String hint;
    /**
     * Holds a String or null. A non-null value is shown as a small text line under the title row,
     * and the state is also passed to three of the section lambdas.
     */
    public final runtime.MutableState textState;
    public final runtime.MutableState pinState;
    public final runtime.MutableState confirmState;
    public final activity.ResultLauncher launcher;
    public final runtime.MutableState visibleState;
    public final String footer;
    public final runtime.MutableState nameState;
    public final runtime.MutableState codeState;
    public final runtime.MutableState noteState;
    public final runtime.MutableState linkState;
    public final runtime.MutableState emailState;

    /**
     * Arguments are stored in order, one per field, with no checks. groupInfo and groupThread go
     * to uiState and group, and meshSessionHandle goes to settings.
     */
    public GroupScreenContent(GroupInfo groupInfo, GroupThread groupThread, String title, runtime.MutableState dialogState, ChatViewModel meshSessionHandle, String tag, String hint, runtime.MutableState textState, runtime.MutableState pinState, runtime.MutableState confirmState, activity.ResultLauncher launcher, runtime.MutableState visibleState, String footer, runtime.MutableState nameState, runtime.MutableState codeState, runtime.MutableState noteState, runtime.MutableState linkState, runtime.MutableState emailState) {
        this.uiState = groupInfo;
        this.group = groupThread;
        this.title = title;
        this.dialogState = dialogState;
        this.settings = meshSessionHandle;
        this.tag = tag;
        this.hint = hint;
        this.textState = textState;
        this.pinState = pinState;
        this.confirmState = confirmState;
        this.launcher = launcher;
        this.visibleState = visibleState;
        this.footer = footer;
        this.nameState = nameState;
        this.codeState = codeState;
        this.noteState = noteState;
        this.linkState = linkState;
        this.emailState = emailState;
    }

    @Override // functions.Function2
    public final Object compose(Object composer, Object changed) {
        runtime.Composer composerImpl = (runtime.Composer) composer;
        // This is the Compose change mask: low two bits equal to 2 mean no argument changed. If
        // the composer is also skipping, the whole group is skipped and the previous output is
        // kept.
        if ((((Integer) changed).intValue() & 3) == 2) {
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return lang.Unit.INSTANCE;
            }
        }
        // The composer returns this sentinel from rememberedValue when nothing has yet been stored
        // at the current slot.
        runtime.EmptyComposerValue composerVal = runtime.ComposerCompanion.INSTANCE;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        GroupInfo uiState = this.uiState;
        GroupThread group = this.group;
        // In this short branch, one status text and one button are emitted, then the method
        // returns before any section is built.
        if (uiState == null || !uiState.archived) {
            composerImpl.startReplaceGroup(-694256176);
            // Example: a thread whose status is "entering" picks the first resource. Any other
            // status, or a null thread, picks the second.
            String statusText = SharedHelpers.stringResource(internal.Intrinsics.areEqual(group != null ? group.getStatus() : null, "entering") ? 2131756710 : 2131756725, composerImpl);
            float fontScale = BlakeTheme.fontScale;
            typography.TextStyle style = BlakeTheme.createTextStyle(10.0f, font.FontWeight2.normal);
            long colorCyan = BlakeTheme.colorCyan;
            runtime.Composer composer2 = composerImpl;
            BlakeTextStyles.text(statusText, null, colorCyan, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer2, 0, 0, 65530);
            String retryLabel = compose.ComposeHelpers.paddedStringResource(12, 2131756696, modifierCompanion, composer2, composer2);
            long colorLightGray = BlakeTheme.colorLightGray;
            // The callback is created on the first composition only and reused afterwards, since
            // no key is checked. It keeps the dialogState object captured at that time.
            Object rememberedValue = composer2.rememberedValue();
            if (rememberedValue == composerVal) {
                runtime.MutableState mutableState = this.dialogState;
                rememberedValue = new StateSetterTask(29, mutableState);
                composer2.updateRememberedValue(rememberedValue);
            }
            WalletScreensKt.ActionButton(retryLabel, colorLightGray, false, (functions.ActionCallback) rememberedValue, composer2, 3072, 4);
            // Closes the replace group opened for this branch before returning, so the group stack
            // stays balanced.
            composer2.endGroup(false);
            return lang.Unit.INSTANCE;
        }
        // The empty group gives this branch a different group key from the short branch, so
        // switching between them replaces content instead of reusing it.
        composerImpl.startReplaceGroup(-693932319);
        composerImpl.endGroup(false);
        Integer threshold = uiState.threshold;
        // A null threshold counts as 0. Example: threshold 2 makes both flags true, threshold 1
        // sets only the first, and null or 0 leaves both false.
        boolean hasThresholdAtLeast = (threshold != null ? ((Number) threshold).intValue() : 0) >= 1;
        boolean hasThreshold2 = threshold != null && threshold.intValue() == 2;
        ChatViewModel settings = this.settings;
        String picture;
        // The picture badge is drawn only when the threshold is below 1 and a picture exists. If
        // the first test fails, the assignment inside the condition is never evaluated, and
        // picture is used only inside this branch.
        if (!hasThresholdAtLeast && (picture = uiState.picture) != null) {
            composerImpl.startReplaceGroup(-1546397337);
            // The lines up to the node's endGroup are an inlined Box with a top-start measure
            // policy. Its layout node is created on first insertion and reused on later passes.
            Modifier padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0.0f, 0.0f, 0.0f, 12, 7);
            layout.BoxMeasurePolicy policy = layout.BoxPolicies.boxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = composerImpl.compoundKeyHash;
            runtime.CompositionContext context = composerImpl.currentCompositionContext();
            Modifier modifierChain = ui.ModifierMaterializer.materialize(padded, composerImpl);
            node.ComposeUiNodeCompanion.Companion.getClass();
            node.NodeFactory nodeFactory = node.ComposeUiNode.constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            runtime.ComposeUtils.set(node.ComposeUiNode.setMeasurePolicy, policy, composerImpl);
            runtime.ComposeUtils.set(node.ComposeUiNode.setCompositionLocalMap, context, composerImpl);
            node.NodeSetter setter = node.ComposeUiNode.setCompositeKeyHash;
            // The key hash is written only on insertion or when it differs from the stored one,
            // which avoids setting it again on every recomposition.
            if (composerImpl.inserting || !internal.Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                hashing.HashMix.updateKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setter);
            }
            runtime.ComposeUtils.set(node.ComposeUiNode.setModifier, modifierChain, composerImpl);
            GroupLineRenderer.renderCreatorBadge(picture, 64, GroupLineRenderer.senderRole(settings, uiState), (v0.o_2) composerImpl, 48);
            // Passing true closes the node group opened by startReusableNode.
            composerImpl.endGroup(true);
        } else {
            composerImpl.startReplaceGroup(-693579167);
        }
        // Closes whichever replace group the picture test opened, in either branch.
        composerImpl.endGroup(false);
        // The format receives the member count and the constant 256; for three members the
        // arguments are {3, 256}.
        String membersText = SharedHelpers.formattedStringResource(2131756765, new Object[]{uiState.members.size(), 256}, composerImpl);
        String title = this.title;
        runtime.MutableState pinState = this.pinState;
        String tag = this.tag;
        String hint = this.hint;
        runtime.MutableState textState = this.textState;
        // Each section's lambda is wrapped under a fixed key so its composition keeps its identity
        // across passes. ChatListItem receives the threshold flag, not the raw threshold.
        SettingsDialogs.section(membersText, lambdas.ComposableLambdas.composableLambda(-1245354346, new ChatListItem(uiState, tag, hasThresholdAtLeast, settings, title, hint, group, textState, pinState), composerImpl), composerImpl, 48);
        // The peer, name and title parts appear only when the threshold is at least 1. Each else
        // branch opens and closes an empty group so the slot table has the same shape in both
        // cases.
        if (hasThresholdAtLeast) {
            composerImpl.startReplaceGroup(-1546307893);
            String peersLabel = SharedHelpers.stringResource(2131756802, composerImpl);
            activity.ResultLauncher launcher = this.launcher;
            runtime.MutableState visibleState = this.visibleState;
            runtime.MutableState confirmState = this.confirmState;
            SettingsDialogs.section(peersLabel, lambdas.ComposableLambdas.composableLambda(-1220998877, new PeerPanel(uiState, settings, confirmState, launcher, visibleState, 0), composerImpl), composerImpl, 48);
            composerImpl.endGroup(false);
        } else {
            composerImpl.startReplaceGroup(-689111199);
            composerImpl.endGroup(false);
        }
        if (hasThresholdAtLeast) {
            composerImpl.startReplaceGroup(-1546248521);
            String nameLabel = SharedHelpers.stringResource(2131756662, composerImpl);
            runtime.MutableState nameState = this.nameState;
            runtime.MutableState codeState = this.codeState;
            String footer = this.footer;
            SettingsDialogs.section(nameLabel, lambdas.ComposableLambdas.composableLambda(-1972548030, new MeshPanelContent(settings, uiState, title, footer, nameState, codeState, textState), composerImpl), composerImpl, 48);
            composerImpl.endGroup(false);
        } else {
            composerImpl.startReplaceGroup(-688212447);
            composerImpl.endGroup(false);
        }
        // Both branches open a group here and share the single endGroup after the if.
        if (hasThresholdAtLeast) {
            composerImpl.startReplaceGroup(-1546220396);
            GroupLineRenderer.renderGroup(title, (v0.o_2) composerImpl, 0);
        } else {
            composerImpl.startReplaceGroup(-688173759);
        }
        composerImpl.endGroup(false);
        // Reading the state during composition subscribes this content to it, so a new value
        // causes recomposition; a null value adds nothing.
        String value = (String) textState.getValue();
        if (value == null) {
            composerImpl.startReplaceGroup(-688153920);
            composerImpl.endGroup(false);
        } else {
            composerImpl.startReplaceGroup(-688153919);
            float fontScale2 = BlakeTheme.fontScale;
            typography.TextStyle style = BlakeTheme.createTextStyle(9.0f, font.FontWeight2.medium);
            long colorLightGray = BlakeTheme.colorLightGray;
            BlakeTextStyles.text(value, androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0.0f, 0.0f, 0.0f, 8, 7), colorLightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 48, 0, 65528);
            composerImpl.endGroup(false);
        }
        String securityLabel = SharedHelpers.stringResource(2131756786, composerImpl);
        SettingsDialogs.section(securityLabel, lambdas.ComposableLambdas.composableLambda(-1740734529, new ScreenContent(uiState, group, title, 2), composerImpl), composerImpl, 48);
        String noteLabel = SharedHelpers.stringResource(2131756839, composerImpl);
        runtime.MutableState noteState = this.noteState;
        // hasThreshold2 is passed only to this section, and it is true only for a threshold of
        // exactly 2.
        SettingsDialogs.section(noteLabel, lambdas.ComposableLambdas.composableLambda(1802683614, new ExpandableItemRow(uiState, hasThreshold2, title, hint, hasThresholdAtLeast, textState, noteState), composerImpl), composerImpl, 48);
        String linkLabel = SharedHelpers.stringResource(2131756709, composerImpl);
        runtime.MutableState linkState = this.linkState;
        SettingsDialogs.section(linkLabel, lambdas.ComposableLambdas.composableLambda(1051134461, new KeyInfoContent(uiState, hasThresholdAtLeast, tag, settings, linkState), composerImpl), composerImpl, 48);
        // When locked, a hint text is added above the last button and the button is drawn in gray
        // instead of light gray. Its callback is the same in both cases.
        boolean isEnabled = !uiState.locked;
        if (!isEnabled) {
            composerImpl.startReplaceGroup(-683466564);
            String hintLabel = SharedHelpers.stringResource(2131756738, composerImpl);
            float fontScale3 = BlakeTheme.fontScale;
            typography.TextStyle hintStyle = BlakeTheme.createTextStyle(8.0f, font.FontWeight2.normal);
            long colorCyan2 = BlakeTheme.colorCyan;
            BlakeTextStyles.text(hintLabel, androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0.0f, 0.0f, 0.0f, 6, 7), colorCyan2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerImpl, 48, 0, 65528);
        } else {
            composerImpl.startReplaceGroup(-683338751);
        }
        composerImpl.endGroup(false);
        String leanByeLabel = SharedHelpers.stringResource(2131756739, composerImpl);
        long buttonColor = isEnabled ? BlakeTheme.colorLightGray : BlakeTheme.colorGray;
        // Unlike the first button's callback, this one is rebuilt whenever uiState differs from
        // the last pass, so it captures the current info together with emailState.
        boolean changed2 = composerImpl.changed(uiState);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changed2 || rememberedValue2 == composerVal) {
            runtime.MutableState emailState = this.emailState;
            rememberedValue2 = new UiAction(uiState, 8, emailState);
            composerImpl.updateRememberedValue(rememberedValue2);
        }
        WalletScreensKt.ActionButton(leanByeLabel, buttonColor, false, (functions.ActionCallback) rememberedValue2, composerImpl, 0, 4);
        // No endGroup is needed here, because every group opened above was closed inside its own
        // if.
        return lang.Unit.INSTANCE;
    }
}
