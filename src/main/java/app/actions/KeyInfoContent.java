/*
 * Draws a group's encryption details as composable content. It starts with info rows for epoch,
 * key exchange, cipher and remaining days, then an optional title block and fixed caption lines.
 * For every member other than selfId it emits a nested layout with their display name, reaction
 * icons and text from a remembered safety code, and one line per device id. It ends with an
 * optional action button. Layout nodes are emitted directly through the composer: start a node,
 * create or reuse it, apply four setters, then close it with endGroup(true). Every optional part
 * opens and closes a replaceable group on both branches, so the slot structure stays aligned
 * across recompositions.
 */
package app.actions;

import functions.ActionCallback;
import functions.Function2;

import kotlin.Pair;
import core.Unit;

import collections.Lists;

import intrinsics.Intrinsics;

import helpers.ComposeHelpers;

import hashing.HashMix;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ModifierCompanion;
import ui.ModifierMaterializer;

import app.dm.MediaCrypto;
import app.dm.ChatViewModel;
import app.group.GroupInfo;
import app.group.Member;
import app.util4.SharedHelpers;

import layout.Arrangement;
import layout.BoxKt2;
import layout.ColumnHelper;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.Spacers;

import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.ChatComponents;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import strings.StringHelpers;

import node.ComposeUiNode;
import node.ComposeUiNodeCompanion;
import node.NodeFactory;
import node.NodeSetter;

import fonts.FontWeight2;

import runtime.Composer;
import runtime.ComposeUtils;
import runtime.ComposerCompanion;
import runtime.CompositionLocals;
import runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KeyInfoContent implements Function2 {
    public final GroupInfo group;
    public final boolean showAction;
    /**
     * Excluded from the member list and used as one side of every safety-code computation.
     */
    public final String selfId;
    public final ChatViewModel session;
    /**
     * Captured by the remembered StateSetterTask behind the action button.
     */
    public final MutableState actionState;
    public KeyInfoContent(GroupInfo groupInfo, boolean showAction, String selfId, ChatViewModel meshSessionHandle, MutableState mutableState) {
        this.group = groupInfo;
        this.showAction = showAction;
        this.selfId = selfId;
        this.session = meshSessionHandle;
        this.actionState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the two low bits of the changed value equal 2 and the composer allows skipping, the
        // whole body is skipped; for example changed 6 gives 6 & 3 = 2.
        if ((((Integer) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
            // The epoch is narrowed to int before formatting, so values beyond the int range would
            // display wrapped.
            SettingsDialogs.showInfoRow(SharedHelpers.getString2(2131756736, composer), SharedHelpers.getFormattedString(2131756737, new Object[]{Integer.valueOf((int) this.group.epoch)}, composer), composer, 0);
            SettingsDialogs.showInfoRow(SharedHelpers.getString2(2131756735, composer), "secp256k1 ECDH + ML-KEM-768", composer, 0);
            SettingsDialogs.showInfoRow(SharedHelpers.getString2(2131756689, composer), "ChaCha20-Poly1305", composer, 48);
            // createdAt + updatedAt minus the current epoch seconds, clamped at zero, then
            // integer-divided into whole days. For example, a sum 200,000 s ahead of now gives 2,
            // and any sum already in the past gives 0.
            long max = Math.max(0, (this.group.createdAt + this.group.updatedAt) - (System.currentTimeMillis() / 1000)) / 86400;
            SettingsDialogs.showInfoRow(SharedHelpers.getString2(2131756819, composer), SharedHelpers.getFormattedString(2131756824, new Object[]{Integer.valueOf((int) max)}, composer), composer, 0);
            // Both branches open a replaceable group with distinct keys, so toggling between empty
            // and non-empty titles does not misalign the slot table.
            if (this.group.title.length() > 0) {
                composer.startReplaceableGroup(-259240746);
                BlakeTextStyles.drawText(SharedHelpers.getString2(2131756810, composer), null, BlakeTheme.colorGray, 0, null, null, null, 0, null, null, 0, 0, false, 1, 0, null, BlakeTheme.createTextStyle(9, FontWeight2.CAPTION), composer, 0, 3072, 57338);
                BlakeTextStyles.drawText(SharedHelpers.getFormattedString(2131756811, new Object[]{StringHelpers.truncate(16, this.group.title)}, composer), null, BlakeTheme.colorSlate, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(10, FontWeight2.EMPHASIS), composer, 0, 0, 65530);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-258888059);
                composer.endGroup(false);
            }
            BlakeTextStyles.drawText(SharedHelpers.getString2(2131756705, composer), null, BlakeTheme.colorGray, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8, FontWeight2.CAPTION), composer, 0, 0, 65530);
            BlakeTextStyles.drawText(SharedHelpers.getString2(2131756706, composer), null, BlakeTheme.colorGray, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8, FontWeight2.CAPTION), composer, 0, 0, 65530);
            BlakeTextStyles.drawText(SharedHelpers.getString2(2131757464, composer), null, BlakeTheme.colorGray, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8, FontWeight2.CAPTION), composer, 0, 0, 65530);
            BlakeTextStyles.drawText(ComposeHelpers.resolveString(6, 2131756832, ModifierCompanion.INSTANCE, composer, composer), null, BlakeTheme.colorSlate, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(9, FontWeight2.EMPHASIS), composer, 0, 0, 65530);
            BlakeTextStyles.drawText(SharedHelpers.getString2(2131756833, composer), null, BlakeTheme.colorGray, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(8, FontWeight2.CAPTION), composer, 0, 0, 65530);
            // Groups the member loop so a changing member count stays inside its own slot range.
            composer.startReplaceableGroup(822956224);
            ArrayList arrayList = new ArrayList();
            // Null-safe equality drops every entry whose id equals selfId, including duplicates,
            // and keeps the others in their original order.
            for (Object next : this.group.members) {
                if (! Intrinsics.areEqual(((Member) next).id, this.selfId)) {
                    arrayList.add(next);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Member member = (Member) it.next();
                // Safety code for this member is cached until the member id changes
                boolean changed = composer.changed(member.id);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposerCompanion.Empty) {
                    byte[] bArr = MediaCrypto.AAD_IMAGE;
                    // Yields a Pair whose first part is a List of Numbers, read as icon indices,
                    // and whose second is the text drawn under the icons.
                    rememberedValue = MediaCrypto.dmSafetyCode(this.selfId, member.id);
                    composer.updateRememberedValue(rememberedValue);
                }
                Pair pair = (Pair) rememberedValue;
                List list = (List) pair.getFirst();
                String str = (String) pair.getSecond();
                Modifier m = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 1.0f), 0.0f, 6, 0.0f, 0.0f, 13);
                ColumnPolicy columnPolicy = BoxKt2.rememberMeasurePolicy(Arrangement.VERTICAL, Alignment.Companion.getStart(), composer, 0);
                int i = composer.compoundKeyHash;
                CompositionLocals compositionLocals = composer.currentCompositionContext();
                Modifier materialize = ModifierMaterializer.materialize(m, composer);
                ComposeUiNode.Companion.getClass();
                NodeFactory nodeFactory = ComposeUiNodeCompanion.CONSTRUCTOR;
                // A node must be created (first composition) or reused (recomposition) before the
                // setters below write into it; skipping this would attach the properties to the
                // wrong node.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeSetter nodeSetter = ComposeUiNodeCompanion.SET_MEASURE_POLICY;
                ComposeUtils.set(nodeSetter, columnPolicy, composer);
                NodeSetter nodeSetter2 = ComposeUiNodeCompanion.SET_COMPOSITION_CONTEXT;
                ComposeUtils.set(nodeSetter2, compositionLocals, composer);
                NodeSetter nodeSetter3 = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH;
                // The key hash is written only on insert or when the remembered value differs from
                // the current hash, avoiding a redundant write on each recomposition.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i))) {
                    HashMix.apply(i, composer, i, nodeSetter3);
                }
                NodeSetter nodeSetter4 = ComposeUiNodeCompanion.SET_MODIFIER;
                ComposeUtils.set(nodeSetter4, materialize, composer);
                String displayName = this.session.displayName(member.id);
                BlakeTextStyles.drawText(displayName, null, BlakeTheme.colorWhite, 0, null, null, null, 0, null, null, 0, 0, false, 1, 0, null, BlakeTheme.createTextStyle(9, FontWeight2.EMPHASIS), composer, 0, 3072, 57338);
                ColumnLayout rememberLayout = ColumnHelper.rememberLayout(Arrangement.spaced(4), Alignment.Companion.getCenterHorizontally(), composer, 0x36);
                int i1 = composer.compoundKeyHash;
                CompositionLocals compositionLocals2 = composer.currentCompositionContext();
                Modifier materialize2 = ModifierMaterializer.materialize(ModifierCompanion.INSTANCE, composer);
                // Opens a second node nested inside the member's outer node; it holds the icons,
                // the spacer and the label, and is closed by the first endGroup(true) below.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUtils.set(nodeSetter, rememberLayout, composer);
                ComposeUtils.set(nodeSetter2, compositionLocals2, composer);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i1))) {
                    HashMix.apply(i1, composer, i1, nodeSetter3);
                }
                ComposeUtils.set(nodeSetter4, materialize2, composer);
                composer.startReplaceableGroup(303230069);
                ArrayList arrayList2 = new ArrayList();
                for (Number number : (Iterable<Number>) list) {
                    // getOrNull turns out-of-range indices, negative or at least the size of
                    // VALUES, into null, so they are dropped instead of throwing.
                    ReactionIcon reactionIcon = (ReactionIcon) Lists.getOrNull(number.intValue(), ReactionIcon.VALUES);
                    if (reactionIcon != null) {
                        arrayList2.add(reactionIcon);
                    }
                }
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    SettingsDialogs.drawReaction((ReactionIcon) it2.next(), null, BlakeTheme.colorBlue, 14, null, composer, 3072, 18);
                }
                composer.endGroup(false);
                Spacers.Spacer(androidx.compose.foundation.layout.c_2.m(ModifierCompanion.INSTANCE, 4), composer);
                ChatComponents.drawLabel(str, BlakeTheme.createTextStyle(8, FontWeight2.EMPHASIS), BlakeTheme.colorSlate, null, 0, null, 0.0f, composer, 0, 120);
                // Closes the nested icon node; the member's outer node stays open for the device
                // lines.
                composer.endGroup(true);
                composer.startReplaceableGroup(-193784722);
                // One caption line per device id, drawn after the icon block inside the member's
                // outer node.
                Iterator it3 = member.devices.iterator();
                while (it3.hasNext()) {
                    BlakeTextStyles.drawText(SharedHelpers.getFormattedString(2131756701, new Object[]{StringHelpers.truncate(16, (String) it3.next())}, composer), null, BlakeTheme.colorGray, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, BlakeTheme.createTextStyle(7, FontWeight2.CAPTION), composer, 0, 0, 65530);
                }
                composer.endGroup(false);
                // Closes the member's outer node, balancing the startNode for the outer layout.
                composer.endGroup(true);
            }
            // Closes the group opened before the member filter.
            composer.endGroup(false);
            if (this.showAction) {
                composer.startReplaceableGroup(-257144588);
                Modifier m2 = ModifierCompanion.INSTANCE;
                String resolveString = ComposeHelpers.resolveString(8, 2131756822, m2, composer, composer);
                long j = BlakeTheme.colorBlue;
                // The task is created only when the slot is Empty, so the same instance, holding
                // the first composition's actionState, is reused on every later recomposition.
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == ComposerCompanion.Empty) {
                    rememberedValue2 = new StateSetterTask(8, this.actionState);
                    composer.updateRememberedValue(rememberedValue2);
                }
                // The remembered task is passed directly as the button's callback.
                WalletScreensKt.ActionButton(resolveString, j, false, (ActionCallback) rememberedValue2, composer, 3072, 4);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-256974491);
                composer.endGroup(false);
            }
        } else {
            // The skip path leaves all previously emitted nodes in place unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
