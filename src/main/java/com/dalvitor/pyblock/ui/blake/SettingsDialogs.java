package com.dalvitor.pyblock.ui.blake;

import android.content.res.AssetManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.Pair;

/**
 * The settings screens' helpers and composables as the files call them. StatusFlag's two flags
 * extend it.
 */
public class SettingsDialogs {
    protected SettingsDialogs() {
    }

    /**
     * Adds each sticker file under the asset folder dir, at any depth, to out as (asset path, text).
     * The folders between the packs folder and a file name its pack and section.
     */
    public static void collectAssets(AssetManager assets, List out, String dir) {
        String[] names;
        try {
            names = assets.list(dir);
        } catch (IOException e) {
            return;
        }
        if (names == null) {
            return;
        }
        for (String name : names) {
            String path = dir + "/" + name;
            if (name.endsWith(".json")) {
                try (InputStream in = assets.open(path)) {
                    out.add(new Pair(path, new String(I4.l_2.Q(in), StandardCharsets.UTF_8)));
                } catch (IOException e) {
                    // An unreadable file is left out, as the catalog leaves out one it can't parse.
                }
            } else {
                collectAssets(assets, out, path);
            }
        }
    }

    /**
     * The BIP-39 English word list the app bundles (the scam shield reads the same asset), as the
     * encoder of a seed's entropy into its words; null when the asset can't be read or is not 2048
     * words.
     */
    public static app.mnemonic.MnemonicEncoder loadWordList(android.content.Context context) {
        try (InputStream in = context.getAssets().open("assistant/scam-shield/bip39-english.txt")) {
            java.util.ArrayList words = new java.util.ArrayList();
            for (String line : new String(I4.l_2.Q(in), StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) {
                    words.add(line.trim());
                }
            }
            return new app.mnemonic.MnemonicEncoder(words);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A length in seconds as the carousel's lap line shows it: "45s", "2m 05s", "1h 02m". */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(java.util.Locale.US, "%dh %02dm", s / 3600, s % 3600 / 60);
        }
        if (s >= 60) {
            return String.format(java.util.Locale.US, "%dm %02ds", s / 60, s % 60);
        }
        return s + "s";
    }

    public static boolean readFlag(MutableState state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    public static boolean readBoolean(MutableState state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    public static boolean readBooleanState(MutableState state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /** An empty gap of a width and height in dp. */
    public static void gapRow(float width, float height, Composer composer, int changed) {
        BlakeParts.gap(width, height, composer, 0);
    }

    /** A text in its style and colour, read out by its content description. */
    public static void LabeledText(String text, String contentDescription, p1.H_2 style, long color,
            androidx.compose.ui.Modifier modifier, Composer composer, int changed, int mask) {
        BlakeParts.describedText(text, contentDescription, style, color, modifier, composer, 0);
    }

    /** Sets an int state (kind 13 of UiStateAction resets a step to 0). */
    public static void resetState(int value, MutableState state) {
        state.setValue(Integer.valueOf(value));
    }

    /** A label and its value in a colour, on one line. */
    public static void detailRow(String label, String value, long color, Composer composer, int changed, int mask) {
        BlakeParts.labelValueRow(label, value, (mask & 4) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0);
    }

    public static void settingsText(String label, String value, long color, Composer composer, int changed, int mask) {
        detailRow(label, value, color, composer, changed, mask);
    }

    public static void SettingsValueRow(String label, String value, long color, Composer composer, int changed) {
        BlakeParts.labelValueRow(label, value, color, composer, 0);
    }

    public static void showInfoRow(String label, String value, Composer composer, int changed) {
        BlakeParts.labelValueRow(label, value, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    /** Sets [state] to the step [phase] (WalletActionTask's restore marks its start with 2). */
    public static void setState(int phase, v0.U_2 state) {
        state.setValue(phase);
    }

    /** A thin rule between parts of a screen. */
    public static void Divider(int changed, Composer composer) {
        BlakeParts.thinDivider(null, composer, 0);
    }

    public static void separator(int changed, Composer composer) {
        BlakeParts.thinDivider(null, composer, 0);
    }

    public static void sectionDivider(int changed, Composer composer) {
        BlakeParts.thinDivider(null, composer, 0);
    }

    /** A gap between sections. */
    public static void sectionGap(int changed, Composer composer) {
        BlakeParts.gap(0f, 12f, composer, 0);
    }

    /** A small indeterminate progress indicator. */
    public static void LoadingIndicator(androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        BlakeParts.busyIndicator(modifier, composer, 0);
    }

    public static void spinner(int changed, Composer composer) {
        BlakeParts.busyIndicator(null, composer, 0);
    }

    public static void SectionDivider(androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        BlakeParts.thinDivider(modifier, composer, 0);
    }

    /** A peer's row (R8's form: id, nickname, colour, highlighted, subtitle, dimmed, click, flags). */
    public static void peerRow(String peerId, String nickname, long color, boolean highlighted, String subtitle,
            boolean dimmed, W3.a_2 onClick, Composer composer, int changed) {
        BlakeParts.peerRow(peerId, nickname, color, highlighted, subtitle, dimmed, onClick, composer, 0);
    }

    /** A section: its title, then its content. */
    public static void section(String title, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        BlakeParts.titledSection(title, content, composer, 0);
    }

    /** A text button (R8's argument order: flags, defaults mask, colour, modifier, action, label). */
    public static void actionButton(int changed, int mask, long color, androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function0 onClick, String label, Composer composer, boolean enabled) {
        BlakeParts.actionButton(label, (mask & 4) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, enabled, modifier, onClick, composer, 0);
    }

    /**
     * A rune drawn from its strokes (R8's form: rune, style, colour, size in dp, modifier, flags,
     * defaults mask); the one stroke style the files name is drawn the same way.
     */
    public static void runeIcon(ReactionIcon icon, Object style, long color, int size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        BlakeParts.runeGlyph(icon, (mask & 4) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, (float) size, modifier, composer, 0);
    }

    public static void renderReactionIcon(ReactionIcon icon, Object style, long color, int size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        runeIcon(icon, style, color, size, modifier, composer, changed, mask);
    }

    public static void drawReactionIcon(ReactionIcon icon, Object style, long color, int size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        runeIcon(icon, style, color, size, modifier, composer, changed, mask);
    }

    public static void drawReaction(ReactionIcon icon, Object style, long color, int size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        runeIcon(icon, style, color, size, modifier, composer, changed, mask);
    }

    public static void showIconButton(ReactionIcon icon, Object style, long color, int size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        runeIcon(icon, style, color, size, modifier, composer, changed, mask);
    }

    /**
     * ActionInvoker's settings texts (kinds 13 to 19 and 23 to 25): the label as a line of text in
     * the surrounding style.
     */
    public static void showSettingsEntry(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsCaption(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsNote(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsBadge(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsHint(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsLink(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsValue(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsFooter(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsBanner(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void showSettingsSummary(String label, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    /** An empty list's message as a text button that runs its action (ScreenContent's empty state closes the panel). */
    public static void emptyState(String label, kotlin.jvm.functions.Function0 onAction, Composer composer, int changed) {
        BlakeParts.actionButton(label, BlakeParts.getUNSPECIFIED_COLOR(), true, null, onAction, composer, 0);
    }

    // BM: the restart dispatchers' composables that no file holds (DispatchFunction kinds 4-7,
    // DispatchLambda kinds 3-5, DispatchAction kinds 1 and 4, ActionInvoker): the plainest form of
    // their arguments.

    /** A label that runs onClick when tapped (DispatchFunction kinds 4 to 7). */
    public static void SettingsAction(String label, W3.a_2 onClick, Composer composer, int changed) {
        BlakeParts.actionButton(label, BlakeParts.getUNSPECIFIED_COLOR(), true, null, onClick, composer, 0);
    }

    public static void SettingsButton(String label, W3.a_2 onClick, Composer composer, int changed) {
        SettingsAction(label, onClick, composer, changed);
    }

    public static void SettingsLink(String label, W3.a_2 onClick, Composer composer, int changed) {
        SettingsAction(label, onClick, composer, changed);
    }

    public static void SettingsEntry(String label, W3.a_2 onClick, Composer composer, int changed) {
        SettingsAction(label, onClick, composer, changed);
    }

    /** Two actions side by side, confirm then dismiss (DispatchLambda kinds 3 to 5). */
    public static void ChoiceDialog(W3.a_2 onConfirm, W3.a_2 onDismiss, Composer composer, int changed) {
        BlakeParts.actionPair(onConfirm, onDismiss, composer, 0);
    }

    public static void ConfirmActionsDialog(W3.a_2 onConfirm, W3.a_2 onDismiss, Composer composer, int changed) {
        BlakeParts.actionPair(onConfirm, onDismiss, composer, 0);
    }

    public static void ConfirmDialog(W3.a_2 onConfirm, W3.a_2 onDismiss, Composer composer, int changed) {
        BlakeParts.actionPair(onConfirm, onDismiss, composer, 0);
    }

    /** A text in a colour (DispatchAction kinds 1 and 4: text, colour). */
    public static void renderDialog(String text, long color, Composer composer, int changed) {
        BlakeParts.plainText(text, color, composer, 0);
    }

    public static void renderSettingsPrompt(String text, long color, Composer composer, int changed) {
        BlakeParts.plainText(text, color, composer, 0);
    }

    /** ActionInvoker's panel: its text as a button in the modifier that runs the action. */
    public static void renderChatPanel(Object client, String text, androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function0 action, Composer composer, int changed) {
        BlakeParts.actionButton(text, BlakeParts.getUNSPECIFIED_COLOR(), true, modifier, action, composer, 0);
    }

    // BM: a peer's sigil runes drawn over each other in one box (R8's form: runes, style, colour,
    // size in dp, modifier, flags, defaults mask); BlakeMessageContent's avatar and BlakeScreen's mark list.
    public static void avatarStack(List runes, Object style, long color, int size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        BlakeParts.runeStack(runes, (mask & 4) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, (float) size, modifier, composer, 0);
    }

    /** BM: the small round dot in a colour beside a name (R8's form: colour, modifier, flags). */
    public static void statusDot(long color, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        BlakeParts.statusDot(color, modifier, composer, 0);
    }

    /** BM: runeIcon with a size in dp as a float (BlakeMessageContent's mark runes). */
    public static void runeIcon(ReactionIcon icon, Object style, long color, float size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        BlakeParts.runeGlyph(icon, (mask & 4) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, size, modifier, composer, 0);
    }

    // ACT1: ProgressFlashLambda's default restart target (a footer text button) and ComposableInvoker's kind 3.
    public static void drawFooter(String label, boolean enabled, W3.a_2 onClick, Composer composer, int changed) {
        BlakeParts.actionButton(label, BlakeParts.getUNSPECIFIED_COLOR(), enabled, null, onClick, composer, 0);
    }

    // MU: ui/blake/DeferredAction kind 2 (its restart) calls this.
    /** The mesh radio's row: the title over the radio state, in the given colour; a tap runs onClick. */
    public static void PeerPanel(com.dalvitor.pyblock.data.mesh.BluetoothStatus state, String title, long color,
            kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        BlakeParts.settingsRow(title, state.name(), null, color, onClick, null, composer, 0);
    }

    // ACT1: app.actions.ChatListItem's transaction detail (kind 3, which no file constructs) names these two; the
    // files hold no body for them.
    public static void showTxActions(String txid, v0.o_2 composer, int changed) {
    }

    public static void drawAddressCache(String txid, v0.o_2 composer, int changed) {
    }

    // ACT1: ComposableInvoker's kind 3 (which no file constructs) names showSettingsAction; the files hold no body for it.
    public static void showSettingsAction(Object session, String groupId, W3.a_2 onClose, v0.o_2 composer, int changed) {
    }

    /** The settings' perks section (app.actions.SettingsLambda, kind 10): the handle to claim or release. */
    public static void SessionDialog(Object session, W3.a_2 onDismiss, v0.o_2 composer, int changed) {
        SettingsPanels.handle(session, onDismiss, composer);
    }

    /** The settings' perks section (app.actions.SettingsLambda, kind 11): the plans and a redeem code. */
    public static void SimpleDialog(W3.a_2 onDismiss, v0.o_2 composer, int changed) {
        SettingsPanels.plans(onDismiss, composer);
    }

    // CAM: app/camera/ComposeCall's never-constructed default kind (a restart block) names it.
    /** A dialog with the title and the text; its button, like dismissing it, runs onClose. */
    public static void TextPairDialog(String title, String text, boolean flag, kotlin.jvm.functions.Function0 onClose,
            Composer composer, int changed) {
        BlakeParts.confirmDialogBox(title, text, android.content.res.Resources.getSystem().getString(android.R.string.ok),
                false, null, onClose, onClose, composer, 0);
    }

    // ACT1: app.actions.PeerPanel's never-constructed kinds name these: a list's group label and a peer's header
    // (its name over its id and the two details), as plain lines of text.
    public static void GroupLabel(String label, v0.o_2 composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    public static void PeerHeader(String peerId, String name, String detail, String secondaryDetail, v0.o_2 composer, int changed) {
        for (String line : new String[]{name, peerId, detail, secondaryDetail}) {
            BlakeParts.plainText(line == null ? "" : line, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
        }
    }

    // BM: only ActionCallback (kinds 0 and 1), which no file constructs, names it; its nine states
    // say nothing of what it would set (LEAD ruling: empty body).
    public static void updateStates(MutableState s1, MutableState s2, MutableState s3, MutableState s4, MutableState s5,
            MutableState s6, MutableState s7, MutableState s8, MutableState s9) {
    }

    /**
     * BM: only never-constructed kind 1 of ScreenContent's restart block names it (R8's form: title,
     * highlighted text, colour, enabled, action label, selected, click): a row of its title over the
     * highlighted text in the colour; a tap runs onClick while enabled.
     */
    public static void SettingsDialog(String title, String highlighted, long color, boolean enabled, String actionLabel,
            boolean selected, kotlin.jvm.functions.Function0 onClick, Composer composer, int changed) {
        BlakeParts.settingsRow(title, highlighted, null, color, enabled ? onClick : null, null, composer, 0);
    }

    /**
     * BM: a chat picture's frame (R8's form: url, sender role, flag, modifier, description,
     * content, flags, defaults mask): the content in the modifier; a stranger's picture is held
     * back behind a tap (SenderRole), the sender's own and a contact's show at once.
     */
    public static void imageBubble(String url, app.media2.SenderRole role, boolean flag, androidx.compose.ui.Modifier modifier,
            String contentDescription, kotlin.jvm.functions.Function2 content, Composer composer, int changed, int mask) {
        BlakeParts.heldBackContent(role == app.media2.SenderRole.STRANGER, modifier, content, composer, 0);
    }

    // ACT1: app.actions.StateContent's never-constructed tag 2 (the settings sections) names it; the files hold no body for it.
    public static void ClosedPrompt(int changed, v0.o_2 composer) {
    }

    // Only SettingsSectionContent3 (the chat settings, between read receipts and forward secrecy) names it; the files hold
    // no body for it.
    public static void Content(int changed, v0.o_2 composer) {
    }

    // UB: PenaltyComposables' block-ETA panel: an expected time in seconds and a hashrate in H/s, as short text.
    public static String formatSeconds(double seconds) {
        if (seconds < 60) {
            return String.format(java.util.Locale.US, "%.0f s", seconds);
        }
        if (seconds < 3600) {
            return String.format(java.util.Locale.US, "%.0f min", seconds / 60);
        }
        if (seconds < 86400) {
            return String.format(java.util.Locale.US, "%.1f h", seconds / 3600);
        }
        return String.format(java.util.Locale.US, "%.1f d", seconds / 86400);
    }

    public static String formatHashrate(double hashesPerSecond) {
        String[] units = {"H/s", "kH/s", "MH/s", "GH/s", "TH/s", "PH/s", "EH/s"};
        double value = hashesPerSecond;
        int unit = 0;
        while (value >= 1000 && unit < units.length - 1) {
            value /= 1000;
            unit++;
        }
        return String.format(java.util.Locale.US, "%.2f %s", value, units[unit]);
    }

    // UB: only SettingsToggleAction's never-constructed default kind (the chain-only switch) names it; nothing says what it asks.
    public static void showSettingsPrompt(android.content.Context context) {
    }

    // MU: never-constructed restart cases name these (ParamActionInvoker default, ComposeCaseLambda 6-9).
    /** The files hold no body; only ParamActionInvoker's never-created default case names it. */
    public static void SettingsScreen(Object client, Composer composer, int changed) {
    }

    /** The files hold no body; only ComposeCaseLambda's never-created case 6 names it. */
    public static void ChannelDetailScreen(norravio.ChannelDetail detail, Composer composer, int changed) {
    }

    /** The files hold no body; only ComposeCaseLambda's never-created case 7 names it. */
    public static void MeshNodeScreen(com.dalvitor.pyblock.data.mesh.MeshNode node, Composer composer, int changed) {
    }

    /** The files hold no body; only ComposeCaseLambda's never-created case 8 names it. */
    public static void ListItemRow(Object item, Composer composer, int changed) {
    }

    /** The files hold no body; only ComposeCaseLambda's never-created default case names it. */
    public static void TableRowView(Object row, Composer composer, int changed) {
    }

    // BM: never-constructed kinds name these (DeferredAction2's String kind 1, ui.blake.StateResetAction).
    /** The files hold no body; only DeferredAction2's never-constructed kind 1 names it (label, flag, colour). */
    public static void StatusLabel(String label, boolean enabled, long color, Composer composer, int changed) {
    }

    /** The files hold no body; only the never-constructed ui.blake.StateResetAction names it (the eight form states). */
    public static void bindStates(MutableState addressState, MutableState labelState, MutableState errorState, MutableState loadingState,
            MutableState enabledState, MutableState visibleState, MutableState focusState, MutableState textState) {
    }

    // BM: the profile card's "more" chip (BlakeMessageContent.RenderTextBlock): no file says when it shows or what its
    // dialog holds, so the chip stays hidden and the dialog is empty.
    public static boolean isVoteChangeAllowed(Object vm, String pubkey, Composer composer) {
        return false;
    }

    public static void showDialog(Object vm, String pubkey, W3.a_2 onDismiss, Composer composer, int changed) {
    }

    // DRAFT: the lock setting's fallback when the device has no secure lock (DraftActionTask kind 14,
    // SettingsToggleAction kind 18; LEAD ruling: one member, the files hold no body).
    /** The files hold no body for this fallback; it changes nothing. */
    public static void showFallback(android.content.Context context, v0.U_2 settingState) {
    }

    // MSG: the block-perk card of a message (BlakeMessageContent).
    /** A message's block-perk card as a row of its winner's name; Z3.a_2.M finds none in the files' events. */
    public static void perkCard(app.perks.BlockInfo info, String winnerLabel, Composer composer, int changed) {
        BlakeParts.settingsRow(winnerLabel, null, null, BlakeParts.getUNSPECIFIED_COLOR(), null, null, composer, 0);
    }

    // L3: LaunchAction3's never-constructed kinds 4 and 7 hand all their states on to these.
    /** The files hold no body; only never-constructed kind 4 of LaunchAction3 names it. */
    public static void syncState(n4.c_2 scope, v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, v0.U_2 payloadState,
            v0.U_2 extraState, v0.U_2 sourceState, v0.U_2 handlerState, v0.a0_2 longState) {
    }

    /** The files hold no body; only never-constructed kind 7 of LaunchAction3 names it. */
    public static void refreshStates(android.content.Context context, n4.c_2 scope, v0.U_2 firstState, v0.U_2 secondState,
            v0.U_2 thirdState, v0.U_2 payloadState, v0.U_2 extraState, v0.U_2 handlerState, v0.U_2 ownerState) {
    }

    // MSG: a room message's scam shield (MessageRowContent2; ScreenAction is its restart block).
    /** The scam shield's check of a message from someone else (id, text, author name and key, where it came): ScamNotice.scamNotice. */
    public static void MessageDialog(String id, String text, String authorName, String authorPubkey,
            app.assistant.RequestContext context, kotlin.jvm.functions.Function1 onBlock, H0.o_2 modifier, Composer composer,
            int changed, int mask) {
        ScamNotice.scamNotice(id, text, authorName, authorPubkey, context, onBlock, modifier, composer, 0);
    }

    /** The scam shield as its restart block (ScreenAction) calls it: MessageDialog. */
    public static void renderScreenContent(String id, String text, String authorName, String authorPubkey,
            app.assistant.RequestContext context, kotlin.jvm.functions.Function1 onBlock, H0.o_2 modifier, Composer composer,
            int changed, int mask) {
        MessageDialog(id, text, authorName, authorPubkey, context, onBlock, modifier, composer, changed, mask);
    }

    /**
     * A message's release card (BlakeMessageContent; ComposeDispatcher kind 1 restarts it) as a row of its full
     * title over its link; NostrEvents.cardOf finds none in the files' events.
     */
    public static void drawReleaseCard(app.dm.ReleaseCard card, int flags, Composer composer, int changed) {
        BlakeParts.settingsRow(card.getFullTitle(), card.url, null, BlakeParts.getUNSPECIFIED_COLOR(), null, null, composer, 0);
    }

    // the image crop's clamp (ZoomAnchorHandler, VibrateAndPlaceAction; CanvasDrawer2 reads it too).
    /**
     * Keeps a crop view's zoom and pan valid: the image (width x height) covers a square of side cropSize at zoom 1,
     * zoom stays in 1..min(width, height)/64 (1 to 8, as ZoomAnchorHandler caps a pinch), and the pan keeps the
     * square inside the zoomed image.
     */
    public static ZoomOffsetState clampZoomOffset(ZoomOffsetState state, int width, int height, float cropSize) {
        int minSide = Math.max(1, Math.min(width, height));
        float zoom = Math.abs(state.zoom) <= Float.MAX_VALUE ? state.zoom : 1.0f;
        zoom = Math.min(Math.max(zoom, 1.0f), Math.min(Math.max(minSide / 64.0f, 1.0f), 8.0f));
        float scale = cropSize / minSide * zoom;
        float maxX = Math.max(0.0f, (width * scale - cropSize) / 2.0f);
        float maxY = Math.max(0.0f, (height * scale - cropSize) / 2.0f);
        return new ZoomOffsetState(zoom, Math.min(Math.max(state.offsetX, -maxX), maxX), Math.min(Math.max(state.offsetY, -maxY), maxY));
    }

    // composables only never-constructed restart blocks name (TextLambda 1, ScreenSlot, ScreenRecomposer,
    // ToggleComposable, TimedEffect).
    /** The text in the colour at the size (sp). */
    public static void ColoredCaption(String text, long color, float size, v0.o_2 composer, int changed, int defaults) {
        BlakeParts.sizedText(text, color, size, composer, 0);
    }

    /** The files hold no body; only never-constructed ScreenSlot names it. */
    public static void nodeCapsSection(app.norravio.NorravioNodeCaps caps, runtime.Composer composer, int changed) {
    }

    /** The files hold no body; only never-constructed ScreenRecomposer names it. */
    public static void showSettingsDialog(com.dalvitor.pyblock.data.mesh.BluetoothStatus status,
            kotlin.jvm.functions.Function0 onDismiss, v0.o_2 composer, int changed) {
    }

    /** A switch showing checked. */
    public static void showToggle(int changed, v0.o_2 composer, boolean checked) {
        BlakeParts.switchView(checked, composer, 0);
    }

    /** The files hold no body; only never-constructed TimedEffect names it. */
    public static void runTimed(long delayMillis, long periodMillis, boolean repeat, v0.o_2 composer, int changed) {
    }

    // Only never-constructed ScreenLambda (kind 3) names it; the same form as WalletScreensKt.ActionButton (kind 1).
    /** A button with the label in the colour; a click runs onClick. */
    public static void DialogButton(String label, long color, boolean filled, kotlin.jvm.functions.Function0 onClick,
            v0.o_2 composer, int changed, int defaults) {
        WalletScreensKt.ActionButton(label, color, filled, onClick, composer, 0, 0);
    }

    // Only never-constructed WalletActionLambda (kind 1) names it.
    /** A settings row with the title; a tap runs action (the other callbacks have no part the files show). */
    public static void SettingsItemRow(String title, W3.a_2 action, W3.a_2 trailing, W3.a_2 primary, W3.a_2 secondary,
            W3.a_2 tertiary, v0.o_2 composer, int changed) {
        BlakeParts.settingsRow(title, null, null, BlakeParts.getUNSPECIFIED_COLOR(), action, null, composer, 0);
    }

    // Only never-constructed SectionContent (case 6) names it; it has no arguments to show.
    /** The files hold no body; only never-constructed SectionContent names it. */
    public static void settingsSection(int changed, v0.o_2 composer, boolean flag) {
    }

    // the files hold no body; only ComposeForwarder (a restart lambda no file constructs) names it.
    public static void drawOptionRow(String title, String subtitle, boolean flagA, boolean flagB, boolean flagC, W3.c_2 callback,
            v0.o_2 composer, int changed, int defaults) {
    }

    // only ui/blake restart lambdas no file constructs name these (DispatchSeries, ComposableActionWrapper,
    // ComposeRestarter, FlowCollectorAdapter/Pair, DeferredCall); the files hold no body for them.
    /** The files hold no body; only DispatchSeries' kind 3 names it. */
    public static void drawItemList(List items, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ComposableActionWrapper names it. */
    public static void showSettingsItem(app.dm.ChatViewModel vm, String arg, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ComposeRestarter's kind 3 names it. */
    public static void showSettingsDialog(W3.c_2 content, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only FlowCollectorAdapter's kinds 2 and 3 name it. */
    public static void ChatSheet(app.dm.ChatViewModel vm, W3.a_2 body, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only FlowCollectorPair's kind 2 names it. */
    public static void ListDialog(int changed, W3.a_2 first, W3.c_2 second, v0.o_2 composer) {
    }

    /** The files hold no body; only FlowCollectorPair's kind 3 names it. */
    public static void ActionSheet(int changed, W3.a_2 first, W3.c_2 second, v0.o_2 composer) {
    }

    /** The files hold no body; only FlowCollectorPair's kind 4 names it. */
    public static void SettingsPanel(int changed, W3.a_2 first, W3.c_2 second, v0.o_2 composer) {
    }

    /** The files hold no body; only FlowCollectorPair's kinds 5 and 6 name it. */
    public static void ConfirmPanel(int changed, W3.a_2 first, W3.c_2 second, v0.o_2 composer) {
    }

    /** The files hold no body; only FlowCollectorPair's default kind names it. */
    public static void SectionPanel(int changed, W3.a_2 first, W3.c_2 second, v0.o_2 composer) {
    }

    /** DeferredCall's kind 1: a text button with the label; a tap runs onClick while enabled. */
    public static void ActionGroup(String text, kotlin.jvm.functions.Function0 onClick, boolean enabled,
            androidx.compose.runtime.internal.ComposableLambda content, Composer composer, int changed) {
        BlakeTextKt.ChatButton(text, onClick, enabled, content, composer, 0);
    }

    /** FlashInvoker's target (a restart lambda no file constructs): the row's label over its subtitle. */
    public static void FlashRow(app.dm.ReleaseCard card, boolean enabled, boolean flag, String label, String subtitle, boolean active,
            boolean pinned, v0.o_2 composer, int changed) {
        BlakeParts.settingsRow(label, subtitle, null, BlakeParts.getUNSPECIFIED_COLOR(), null, null, composer, 0);
    }

    // Only never-constructed StateDisposable names it; the files hold no body for it.
    /** The files hold no body; only never-constructed StateDisposable names it. */
    public static void disposeStates(v0.U_2 value, v0.U_2 position, v0.U_2 scope, v0.U_2 stage, v0.U_2 kind, v0.U_2 message,
            v0.U_2 connection, v0.U_2 type) {
    }

    /** DeferredCall3's variant 2 (a restart lambda no file constructs): the title over the value; a tap runs onClick while enabled. */
    public static void ValueRow(String title, boolean enabled, String value, W3.a_2 onClick, v0.o_2 composer, int changed, int defaults) {
        BlakeParts.settingsRow(title, value, null, BlakeParts.getUNSPECIFIED_COLOR(), enabled ? onClick : null, null, composer, 0);
    }

    /** DeferredCall3's variant 3 (a restart lambda no file constructs): a text button with the title. */
    public static void ActionButton(String title, H0.o_2 modifier, boolean enabled, W3.a_2 onClick, v0.o_2 composer, int changed, int defaults) {
        BlakeParts.actionButton(title, BlakeParts.getUNSPECIFIED_COLOR(), enabled, modifier, onClick, composer, 0);
    }

    /** The files hold no body; only ComposeDispatcher's kind 2 (never constructed) names it. */
    public static void drawActionButton(int value, W3.a_2 onClick, v0.o_2 composer, int changed) {
    }

    // avatarStack with a size in dp as a float (ListItemContent's default kind).
    public static void avatarStack(List runes, Object style, long color, float size, androidx.compose.ui.Modifier modifier,
            Composer composer, int changed, int mask) {
        BlakeParts.runeStack(runes, (mask & 4) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, size, modifier, composer, 0);
    }

    // MetricCardLambda's restart target; the files hold no body (nothing constructs MetricCardLambda).
    public static void MetricCard(float value, long color, int mode, v0.o_2 composer, int changed) {
    }

    // LabelledActionContent's default kind (never constructed): the text in the tint as a row; a tap runs onAction.
    public static void selectableOption(String text, boolean selected, long tint, kotlin.jvm.functions.Function0 onAction,
            Composer composer, int changed) {
        BlakeParts.settingsRow(text, null, null, tint, onAction, null, composer, 0);
    }

    // ParamComposableLambda's kind 1 (never constructed): the label as a line of text.
    public static void ScaledLabel(String label, float fontSizeAdj, Composer composer, int changed) {
        BlakeParts.plainText(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    // MeshStateContentUpdater's restart target (never constructed); the files hold no body.
    public static void MessageDialog(com.dalvitor.pyblock.data.mesh.Message message, v0.o_2 composer, int changed) {
    }

    // only ReloadAction (never constructed) names it; the files hold no body.
    public static void refresh(long time, android.content.Context context, java.util.ArrayList items, n4.c_2 scope,
            v0.U_2 loading, v0.U_2 result, v0.U_2 error, v0.U_2 status, v0.U_2 progress, v0.U_2 details, v0.U_2 selected,
            boolean force) {
    }

    // ReplayableContent's kinds 0 and 1 (never constructed, R8's form); the files hold no body.
    public static void settingsDialog(int changed, long value, W3.a_2 action, v0.o_2 composer) {
    }

    // MultiStepCall's kind 3 (nothing constructs MultiStepCall, R8's form); the files hold no body.
    public static void SettingRow(int changed, int defaults, long value, H0.o_2 modifier, kotlin.jvm.functions.Function0 onDone,
            String label, v0.o_2 composer, boolean flag) {
    }

    // Targets only ArgsForwardingLambda (a restart lambda no file constructs) names.
    /** The files hold no body; only ArgsForwardingLambda's kind 22 (never constructed) names it. */
    public static void showAboutSettings(W3.a_2 content, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ArgsForwardingLambda's default kind (never constructed) names it. */
    public static void showExitSettings(W3.a_2 content, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 19 (never constructed) names it. */
    public static void showLanguageSettings(W3.a_2 content, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 20 (never constructed) names it. */
    public static void showNetworkSettings(W3.a_2 content, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 21 (never constructed) names it. */
    public static void showPrivacySettings(W3.a_2 content, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 23 (never constructed) names it. */
    public static void showResetSettings(W3.a_2 content, v0.o_2 composer, int changed) {
    }

    /** The files hold no body; only ArgsForwardingLambda's kind 18 (never constructed) names it. */
    public static void showThemeSettings(W3.a_2 content, v0.o_2 composer, int changed) {
    }

    // Targets only ComposeSwitchLambda (a restart lambda no file constructs) names.
    /** The files hold no body; only ComposeSwitchLambda's kind 22 (never constructed) names it (R8's order: flags, composer). */
    public static void SettingsItem(int changed, v0.o_2 composer) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kind 23 (never constructed) names it (R8's order: flags, composer). */
    public static void SettingsToggle(int changed, v0.o_2 composer) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kind 24 (never constructed) names it (R8's order: flags, composer). */
    public static void SettingsText(int changed, v0.o_2 composer) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kind 25 (never constructed) names it (R8's order: flags, composer). */
    public static void SettingsSection(int changed, v0.o_2 composer) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kind 26 (never constructed) names it (R8's order: flags, composer). */
    public static void SettingsSwitch(int changed, v0.o_2 composer) {
    }

    /** The files hold no body; only ComposeSwitchLambda's kinds 27, 28 and its default kind (never constructed) name it (R8's order: flags, composer). */
    public static void SettingsHeader(int changed, v0.o_2 composer) {
    }

    // rows only never-constructed UtxoItemContent and UtxoActionLambda (kind 2) name.
    /** A coin's row: its value over its outpoint (txid:vout). */
    public static void renderUtxoItem(com.dalvitor.pyblock.data.blake.BlakeApi.Utxo utxo, int index, float scale, v0.o_2 composer,
            int changed, int defaults) {
        BlakeParts.settingsRow(BlakeTextStyles.formatSats(utxo.getValue()), utxo.getTxid() + ":" + utxo.getVout(), null,
                BlakeParts.getUNSPECIFIED_COLOR(), null, null, composer, 0);
    }

    /** An icon button; a click runs callback. */
    public static void IconActionButton(W3.a_2 callback, boolean enabled, D0.e icon, v0.o_2 composer, int changed, int defaults) {
        BlakeParts.iconButton(enabled, callback, icon, composer, 0);
    }

    // a suspend function (R8's form, the continuation last); only never-created continuation helper
    // RefreshContinuation names it, and the files hold no body.
    public static Object refreshWalletState(android.content.Context context, v0.U_2 walletState, v0.U_2 busyState,
            v0.U_2 sessionState, v0.U_2 pollState, v0.U_2 quoteState, BaseEvent settings, M3.c_2 completion) {
        return I3.B_2.a;
    }

    // LN: MeshCourier's composables and checks (the Lightning pay screen, the image seed export),
    // in the forms it calls; R8's default masks pick the defaults.

    /**
     * Why the decoded invoice on the Lightning pay screen can't be paid, or null: the first commit's
     * BOLT11 checks (PyblockUtils.validateInvoice: network, amount, required features, expiry at
     * the screen's time).
     */
    public static app.norravio.LzText createLzText(Long amount, v0.a0_2 nowState, v0.U_2 modeState, v0.U_2 budgetState,
            android.content.Context context, v0.U_2 timestampState, v0.U_2 infoState, app.norravio.Invoice invoice) {
        lightning.ErrorMessage refused = core.PyblockUtils.Companion.validateInvoice(invoice, nowState.h());
        if (refused != null) {
            return new app.norravio.LzText(refused.getResId(), refused.getArgs());
        }
        return null;
    }

    /** A text's words with its arguments, as the screen's resources give them. */
    public static String resolveText(app.norravio.LzText text, v0.o_2 composer) {
        return app.util4.L_2.v(text.resId, text.args.toArray(), composer);
    }

    /** A line of text in a colour (mask 2: the default colour) and size (0: the default size). */
    public static void labelValue(String text, long color, float size, v0.o_2 composer, int changed, int mask) {
        long shown = (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color;
        if (size > 0.0F) {
            BlakeParts.sizedText(text, shown, size, composer, 0);
        } else {
            BlakeParts.plainText(text, shown, composer, 0);
        }
    }

    public static void subtitle(String text, long color, v0.o_2 composer, int changed, int mask) {
        BlakeParts.plainText(text, (mask & 2) != 0 ? BlakeParts.getUNSPECIFIED_COLOR() : color, composer, 0);
    }

    public static void errorLabel(String text, v0.o_2 composer, int changed) {
        BlakeParts.plainText(text, BlakeTheme.errorColor, composer, 0);
    }

    public static void sectionHeader(String title, v0.o_2 composer, int changed) {
        BlakeComposables.INSTANCE.showSectionHeader(title, composer, 0);
    }

    public static void divider(int changed, v0.o_2 composer) {
        BlakeParts.thinDivider(null, composer, 0);
    }

    /** A screen's title row; tapping it runs onClose. */
    public static void settingsRow(String title, W3.a_2 onClose, v0.o_2 composer, int changed) {
        BlakeParts.settingsRow(title, null, null, BlakeParts.getUNSPECIFIED_COLOR(), onClose, null, composer, 0);
    }

    /** A button (mask 2: the default colour, mask 4: enabled). */
    public static void primaryButton(String label, long color, boolean disabled, W3.a_2 onClick, v0.o_2 composer, int changed,
            int mask) {
        boolean enabled = (mask & 4) != 0 || !disabled;
        BlakeParts.actionButton(label, (mask & 2) != 0 ? BlakeTheme.accent : color, enabled, null, onClick, composer, 0);
    }

    /** A text button; primary ones in the accent colour (mask 8: enabled). */
    public static void actionLink(int changed, int mask, long color, W3.a_2 onClick, String label, v0.o_2 composer,
            boolean primary, boolean enabled) {
        long shown = color != 0L ? color : primary ? BlakeTheme.accent : BlakeParts.getUNSPECIFIED_COLOR();
        BlakeParts.actionButton(label, shown, (mask & 8) != 0 || enabled, null, onClick, composer, 0);
    }

    public static void toggleRow(String label, boolean checked, long color, W3.a_2 onToggle, v0.o_2 composer, int changed) {
        BlakeParts.switchRow(label, null, checked, true, 0, onToggle, composer, 0);
    }

    /** A text field: numeric and large for amounts, multiline for a pasted invoice. */
    public static void inputField(String value, String hint, boolean numeric, boolean large, boolean multiline, W3.c_2 onChange,
            v0.o_2 composer, int changed, int mask) {
        BlakeComposables.showInputField(value, hint, large, numeric, false, 0L, multiline, (kotlin.jvm.functions.Function1) onChange,
                composer, 0, 32);
    }

    /** A line of text in a colour (0: the default). */
    public static void caption(String text, long color, v0.o_2 composer, int changed) {
        BlakeParts.plainText(text, color != 0L ? color : BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    /** A working label in place of a button while a request runs. */
    public static void emptyState(String label, v0.o_2 composer, int changed) {
        BlakeParts.loadingRow(label, BlakeParts.getUNSPECIFIED_COLOR(), composer, 0);
    }

    /** The seed export's word list. */
    public static app.mnemonic.MnemonicEncoder loadMnemonicEncoder(android.content.Context context) {
        return loadWordList(context);
    }

    /** ResetEditorAction's delegated reset: wipes the pending seed (L2.U_2.b), drops it, empties the three texts and the result. */
    public static void resetInputs(v0.U_2 handleState, v0.U_2 firstText, v0.U_2 secondText, v0.U_2 thirdText, v0.U_2 resultState) {
        L2.U_2 pending = (L2.U_2) handleState.getValue();
        if (pending != null) {
            pending.b();
        }
        handleState.setValue(null);
        firstText.setValue("");
        secondText.setValue("");
        thirdText.setValue("");
        resultState.setValue(null);
    }
}
