/*
 * Renders one of two Compose-style UIs, chosen by kind, from the same set of fields. Kind 0 builds
 * a settings section: a toggle, a status block driven by a TorState value, a notice, a text field
 * checked with RelayPool.isValidRelay, a second toggle that reveals a prompt field, and save and
 * reset actions. Kind 1 fits a Bitmap into its constraints, keys a layout coroutine on the mode,
 * bitmap and available size, draws the image on a canvas, and in TermsHolder.FREE mode adds eight
 * draggable handles around a frame. Each constructor gives the shared fields a different meaning,
 * so e must cast them to the types its own kind stored. Each callback object comes from
 * composer.L() and is rebuilt only when the marker v0.l_2.a is returned or the values it captures
 * change.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.graphics.Bitmap;

import app.actions.DraftActionTask;
import app.dm.RelayPool;
import app.dm.ChatViewModel;
import app.media2.TermsHolder;
import app.tor.FailedState;
import app.tor.IdleState;
import app.tor.StartingState;
import app.tor.StoppedState;
import app.tor.TorManager;
import app.tor.TorState;

import java.util.List;

/**
 * Composable content shared by two call sites: the Blake settings section (kind 0)
 * and the bitmap overlay with drag handles (kind 1).
 */
public final class PanelContent implements W3.f_2 {
    /**
     * Branch selector: 0 from the ChatViewModel constructor, 1 from the O0.g_2 constructor. Any
     * value other than 0 runs the default branch, which casts the fields the way kind 1 stores
     * them.
     */
    public final int kind;
    /**
     * ChatViewModel for kind 0, O0.g_2 image for kind 1. The e branch casts it back to the
     * matching type.
     */
    public final Object owner;
    /**
     * Kind 0 reads this as a Boolean for the first toggle. Kind 1 reads it as the Bitmap whose
     * width and height drive layout, drawing and dragging.
     */
    public final v0.U_2 enabledState;
    /**
     * Kind 0 reads a TorState from it to pick the status text and colour. Kind 1 reads a
     * TermsHolder mode, which is both a coroutine key and the gate for the drag handles.
     */
    public final v0.U_2 statusState;
    /**
     * Kind 0 holds the editable field text, validated with RelayPool.isValidRelay. Kind 1 passes
     * it on to every coroutine, drawer and drag callback.
     */
    public final v0.U_2 titleState;
    /**
     * Kind 0 holds the Boolean that shows or hides the prompt field. Kind 1 passes it on
     * unchanged, like titleState.
     */
    public final v0.U_2 expandedState;
    /**
     * Kind 0 holds the prompt field text. Kind 1 passes it on unchanged, like titleState.
     */
    public final v0.U_2 secondaryExpandedState;
    /**
     * Context for kind 0, used when the save action is built. For kind 1 it is a v0.Y_2 that is
     * read with h() as the frame height.
     */
    public final Object extra;
    /**
     * Kind 0 holds a Boolean that picks between the two save-button labels. For kind 1 it is a
     * v0.Y_2 read with h() as the frame width, and the handles appear only when that width is
     * above zero.
     */
    public final v0.U_2 labelState;

    /**
     * Fills the kind-0 layout. The Context goes into extra and the view model into owner, and both
     * are checked with composer.h before the save action is reused.
     */
    public PanelContent(ChatViewModel chatViewModel, v0.U_2 enabledState, v0.U_2 statusState, v0.U_2 titleState,
            v0.U_2 expandedState, v0.U_2 secondaryExpandedState, Context context, v0.U_2 labelState) {
        // Fixed at 0 so that e runs the settings branch.
        this.kind = 0;
        this.owner = chatViewModel;
        this.enabledState = enabledState;
        this.statusState = statusState;
        this.titleState = titleState;
        this.expandedState = expandedState;
        this.secondaryExpandedState = secondaryExpandedState;
        this.extra = context;
        this.labelState = labelState;
    }

    /**
     * Fills the kind-1 layout. labelState and extraState must be v0.Y_2, because the overlay
     * branch casts them back to read the frame width and height.
     */
    public PanelContent(O0.g_2 image, v0.U_2 enabledState, v0.U_2 statusState, v0.Y_2 labelState, v0.Y_2 extraState,
            v0.U_2 titleState, v0.U_2 expandedState, v0.U_2 secondaryExpandedState) {
        // Fixed at 1; in e, case 0 is the only other branch.
        this.kind = 1;
        this.owner = image;
        this.enabledState = enabledState;
        this.statusState = statusState;
        this.labelState = labelState;
        this.extra = extraState;
        this.titleState = titleState;
        this.expandedState = expandedState;
        this.secondaryExpandedState = secondaryExpandedState;
    }

    /**
     * Called with a layout scope, a v0.o_2 composer and an Integer of change flags. Both branches
     * return I3.B_2.a whether they emit content or only call composer.Q().
     */
    @Override
    public final Object e(Object receiver, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    // The receiver must be a b0.y_2 here, because the X3.j_2.f check names it
                    // $this$SetSection.
                    b0.y_2 scope = (b0.y_2) receiver;
                    v0.o_2 composer = (v0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    X3.j_2.f("$this$SetSection", scope);
                    // The body is bypassed only when bit 4 is set, bit 0 is clear and composer.C()
                    // is true. For example, changed 16 gives 16 & 0x11 = 16 and may bypass, while
                    // changed 17 gives 17 and always emits.
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        String title = app.util4.L_2.u(2131758564, composer);
                        String subtitle = app.util4.L_2.u(2131758563, composer);
                        v0.U_2 enabled = this.enabledState;
                        boolean enabledValue = (Boolean) enabled.getValue();
                        ChatViewModel chatViewModel = (ChatViewModel) this.owner;
                        // When composer.h reports a different view model, a new ChatSettingsAction
                        // is built, so the toggle never keeps the previous model.
                        boolean viewModelChanged = composer.h(chatViewModel);
                        Object onToggle = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        // The same test repeats for every callback: reuse what composer.L()
                        // returned, or build a new object when it is the marker or its inputs
                        // changed, then hand it to composer.g0.
                        if (viewModelChanged || onToggle == empty) {
                            onToggle = new ChatSettingsAction(chatViewModel, enabled, 1);
                            composer.g0(onToggle);
                        }
                        BlakeTextKt.settingToggle(title, subtitle, enabledValue, false, 6, (W3.a_2) onToggle, composer,
                                24576, 8);
                        String notice = app.util4.L_2.u(2131758556, composer);
                        float spacing = BlakeTheme.spacing;
                        u1.z_2 normalWeight = u1.z_2.C;
                        p1.H_2 noticeStyle = BlakeTheme.style(7.0F, normalWeight);
                        long mutedColor = BlakeTheme.mutedColor;
                        H0.l_2 modifier = H0.l_2.a;
                        // These paddings, 14 horizontal and 2 vertical, are reused by the later
                        // notice, status, count and retry texts, so changing them moves the whole
                        // section.
                        float horizontal = 14;
                        float vertical = 2;
                        BlakeTextStyles.text(notice, androidx.compose.foundation.layout.a_2.h(modifier, horizontal, vertical),
                                mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noticeStyle,
                                composer, 48, 0, 65528);
                        // The toggle state is read again after settingToggle was emitted, and the
                        // status block only appears while it is true. Its W group is closed by the
                        // composer.p(false) after the retry button.
                        if ((Boolean) enabled.getValue()) {
                            composer.W(612004867);
                            v0.O0_2 status = this.statusState;
                            TorState state = (TorState) status.getValue();
                            // Idle and Failed are matched as singletons with X3.j_2.a, while
                            // Starting is matched with instanceof, because it carries a percent
                            // value.
                            boolean idle = X3.j_2.a(state, IdleState.INSTANCE);
                            FailedState failed = FailedState.INSTANCE;
                            String statusText;
                            O0.v_2 statusColor;
                            I3.k_2 statusLabel;
                            if (idle) {
                                composer.W(-1504276564);
                                statusText = app.util4.L_2.u(2131758558, composer);
                                long greyColor = BlakeTheme.greyColor;
                                statusColor = new O0.v_2(greyColor);
                                statusLabel = StatusLabels.remember(statusText, statusColor, composer, false);
                            } else if (!(state instanceof StartingState)) {
                                if (X3.j_2.a(state, failed)) {
                                    composer.W(-1504268174);
                                    String failedText = app.util4.L_2.u(2131758561, composer);
                                    long errorColor = BlakeTheme.errorColor;
                                    statusLabel = StatusLabels.remember(failedText, new O0.v_2(errorColor), composer, false);
                                } else {
                                    if (!X3.j_2.a(state, StoppedState.INSTANCE)) {
                                        // Reached only by a TorState that is none of Idle,
                                        // Starting, Failed or Stopped.
                                        throw Y4.a_2.f(-1504279262, composer, false);
                                    }
                                    composer.W(-1504264179);
                                    statusLabel = StatusLabels.remember(app.util4.L_2.u(2131758557, composer),
                                            new O0.v_2(mutedColor), composer, false);
                                }
                            } else {
                                composer.W(-1504272488);
                                // The StartingState percent is passed as the only format argument
                                // of the string resource, so the shown text follows the progress
                                // value.
                                statusText = app.util4.L_2.v(2131758562, new Object[]{((StartingState) state).percent},
                                        composer);
                                long pendingColor = BlakeTheme.pendingColor;
                                statusColor = new O0.v_2(pendingColor);
                                statusLabel = StatusLabels.remember(statusText, statusColor, composer, false);
                            }
                            // StatusLabels.remember returns an I3.k_2 pair: b holds the text and n
                            // holds an O0.v_2 whose a field is the colour as a long.
                            String labelText = (String) statusLabel.b;
                            long labelColor = ((O0.v_2) statusLabel.n).a;
                            u1.z_2 boldWeight = u1.z_2.G;
                            p1.H_2 statusStyle = BlakeTheme.style(8.0F, boldWeight);
                            BlakeTextStyles.text(labelText, androidx.compose.foundation.layout.a_2.h(modifier, horizontal, 4),
                                    labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    statusStyle, composer, 48, 0, 65528);
                            // TorManager._message and _count are observed through v0.d_2.y, so
                            // later changes to them are read here through getValue().
                            v0.O0_2 detail = v0.d_2.y(TorManager._message, composer);
                            v0.O0_2 count = v0.d_2.y(TorManager._count, composer);
                            // The grouping is (count <= 0 and not failed) or empty message. The
                            // detail line therefore needs a non-empty message plus a positive
                            // count or a failed state. Example: count 0, Failed, message "x" shows
                            // it; count 0, Idle, message "x" hides it.
                            if (((Number) count.getValue()).intValue() <= 0
                                    && !X3.j_2.a((TorState) status.getValue(), failed)
                                    || ((String) detail.getValue()).length() <= 0) {
                                composer.W(613237892);
                            } else {
                                composer.W(613089898);
                                String detailText = app.util4.L_2.v(2131758560,
                                        new Object[]{f4.k_2.X0(160, (String) detail.getValue())}, composer);
                                p1.H_2 detailStyle = BlakeTheme.style(7.0F, normalWeight);
                                BlakeTextStyles.text(detailText,
                                        androidx.compose.foundation.layout.a_2.i(modifier, horizontal, 0.0F, 2),
                                        mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        detailStyle, composer, 48, 0, 65528);
                            }
                            composer.p(false);
                            // Separate from the detail test: the count line appears for any count
                            // above zero, even when the message is empty.
                            if (((Number) count.getValue()).intValue() > 0) {
                                composer.W(613292855);
                                String countText = app.util4.L_2.v(2131758553,
                                        new Object[]{((Number) count.getValue()).intValue()}, composer);
                                p1.H_2 countStyle = BlakeTheme.style(7.0F, normalWeight);
                                BlakeTextStyles.text(countText,
                                        androidx.compose.foundation.layout.a_2.h(modifier, horizontal, vertical),
                                        mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                        countStyle, composer, 48, 0, 65528);
                            } else {
                                composer.W(613459108);
                            }
                            composer.p(false);
                            // The retry action is offered only in the FailedState, which is the
                            // same state that makes the status text use the error colour.
                            if (X3.j_2.a((TorState) status.getValue(), failed)) {
                                composer.W(-1504224817);
                                String retryText = app.util4.L_2.u(2131758559, composer);
                                p1.H_2 retryStyle = BlakeTheme.style(10.0F, boldWeight);
                                long onAccentColor = BlakeTheme.onAccentColor;
                                // Padding goes inside and outside the accent-coloured background:
                                // 14 by 6 outside the fill, then 14 by 8 around the label.
                                H0.o_2 retryModifier = androidx.compose.foundation.layout.a_2.h(
                                        androidx.compose.foundation.a_2.b(
                                                androidx.compose.foundation.layout.a_2.h(modifier, horizontal, 6),
                                                BlakeTheme.accentColor, BlakeBoxShape.DEFAULT),
                                        horizontal, 8);
                                Object onRetry = composer.L();
                                if (onRetry == empty) {
                                    // WorkerTask(13) captures nothing that can change, so it is
                                    // built only when composer.L() returns the marker and is
                                    // reused after that.
                                    onRetry = new WorkerTask(13);
                                    composer.g0(onRetry);
                                }
                                BlakeTextKt.actionLabel(retryText, retryStyle, onAccentColor,
                                        I4.d_2.p(retryModifier, (W3.a_2) onRetry), 0L, null, 0.0F, composer, 0, 112);
                                composer.p(false);
                            } else {
                                composer.W(614025540);
                                composer.p(false);
                            }
                            composer.p(false);
                        } else {
                            composer.W(614035460);
                            composer.p(false);
                        }
                        String groupsTitle = app.util4.L_2.u(2131758554, composer);
                        String groupsNotice = app.util4.L_2.u(2131758555, composer);
                        Object onNotice = composer.L();
                        if (onNotice == empty) {
                            // Like the retry task, WorkerTask(14) depends on no changing input and
                            // is built only once.
                            onNotice = new WorkerTask(14);
                            composer.g0(onNotice);
                        }
                        MeshScreens.showNotice(groupsTitle, groupsNotice, (W3.a_2) onNotice, composer, 384);
                        BlakeTextKt.divider(0, composer);
                        // Starts a full-width column with an 8-unit vertical gap and start
                        // alignment, holding the field title, the text field and the helper text.
                        // The node sequence below is repeated for the prompt column, the action
                        // row and each handle box.
                        H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        float sectionVertical = 10;
                        H0.o_2 charterModifier = androidx.compose.foundation.layout.a_2.h(fullWidth, horizontal,
                                sectionVertical);
                        float gap = 8;
                        b0.g_2 arrangement = b0.j_2.g(gap);
                        H0.e startAlignment = H0.b_2.L;
                        b0.x columnPolicy = b0.v_2.a(arrangement, startAlignment, composer, 6);
                        int columnHash = composer.P;
                        v0.f0_2 columnLocals = composer.m();
                        H0.o_2 columnMaterialized = H0.a_2.d(charterModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory = g1.j_2.b;
                        composer.a0();
                        // Branches on composer.O: composer.l creates a node with the g1.j_2.b
                        // factory, otherwise composer.j0() is called.
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 setMeasurePolicy = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, columnLocals, composer);
                        g1.h_2 setHash = g1.j_2.g;
                        // The composite hash is written through setHash only when composer.O is
                        // set or the stored value differs from columnHash.
                        if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                            A.n_2.u(columnHash, composer, columnHash, setHash);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, columnMaterialized, composer);
                        String charterTitle = app.util4.L_2.u(2131758141, composer);
                        p1.H_2 titleStyle = BlakeTheme.style(10.0F, normalWeight);
                        long textColor = BlakeTheme.textColor;
                        BlakeTextStyles.text(charterTitle, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                        v0.U_2 charter = this.titleState;
                        String charterText = (String) charter.getValue();
                        p1.H_2 fieldStyle = p1.H_2.a(BlakeTheme.style(10.0F, normalWeight), textColor, 0L, null,
                                null, 0L, null, 0, 0L, null, null, 16777214);
                        long accentColor;
                        // The accent colour is kept in accentColor for the prompt cursor and the
                        // save-button fill.
                        O0.S_2 cursorBrush = new O0.S_2(accentColor = BlakeTheme.accentColor);
                        H0.o_2 fieldWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                        float borderWidth = 1;
                        List rules = RelayPool.DEFAULT_RELAYS;
                        // The border turns to the error colour while the current text fails
                        // RelayPool.isValidRelay, so the field shows invalid input before any
                        // save.
                        long borderColor = RelayPool.isValidRelay((String) charter.getValue())
                                ? BlakeTheme.borderColor : BlakeTheme.errorColor;
                        BlakeBoxShape shape = BlakeBoxShape.DEFAULT;
                        H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(
                                I4.d_2.l(fieldWidth, borderWidth, borderColor, shape), gap);
                        Object onCharterChange = composer.L();
                        if (onCharterChange == empty) {
                            // ValueCallback(21, charter) holds the state itself rather than its
                            // value, so building it once is enough even though the text changes.
                            onCharterChange = new ValueCallback(21, charter);
                            composer.g0(onCharterChange);
                        }
                        h0.k_2.a(charterText, (W3.c_2) onCharterChange, fieldModifier, false, false, fieldStyle, null,
                                null, true, 0, 0, null, null, null, cursorBrush, null, composer, 100663344, 0, 48856);
                        BlakeTextStyles.text(app.util4.L_2.u(2131758142, composer), null, mutedColor, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, BlakeTheme.style(7.0F, normalWeight), composer,
                                0, 0, 65530);
                        // Closes the column node started above with composer.p(true), after its
                        // third child, the helper text.
                        composer.p(true);
                        BlakeTextKt.divider(0, composer);
                        String llmTitle = app.util4.L_2.u(2131758137, composer);
                        String llmSubtitle = app.util4.L_2.u(2131758139, composer);
                        v0.U_2 useLlm = this.expandedState;
                        boolean useLlmValue = (Boolean) useLlm.getValue();
                        Object onLlmToggle = composer.L();
                        if (onLlmToggle == empty) {
                            // FlagSetterLambda(29, useLlm) is bound to the state holder and built
                            // once, in the same way as the text-field callback.
                            onLlmToggle = new FlagSetterLambda(29, useLlm);
                            composer.g0(onLlmToggle);
                        }
                        BlakeTextKt.settingToggle(llmTitle, llmSubtitle, useLlmValue, false, 5,
                                (W3.a_2) onLlmToggle, composer, 221184, 8);
                        // The prompt column is composed only while the toggle is on. It is read
                        // again here, so a change made through the toggle takes effect on the next
                        // call.
                        boolean showPrompt = (Boolean) useLlm.getValue();
                        v0.U_2 prompt = this.secondaryExpandedState;
                        if (showPrompt) {
                            composer.W(615415580);
                            H0.o_2 promptModifier = androidx.compose.foundation.layout.a_2.h(
                                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), horizontal, gap);
                            b0.x promptPolicy = b0.v_2.a(b0.j_2.c, startAlignment, composer, 0);
                            int promptHash = composer.P;
                            v0.f0_2 promptLocals = composer.m();
                            H0.o_2 promptMaterialized = H0.a_2.d(promptModifier, composer);
                            composer.a0();
                            if (composer.O) {
                                composer.l(nodeFactory);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(setMeasurePolicy, promptPolicy, composer);
                            v0.d_2.X(setLocals, promptLocals, composer);
                            if (composer.O || !X3.j_2.a(composer.L(), promptHash)) {
                                A.n_2.u(promptHash, composer, promptHash, setHash);
                            }
                            v0.d_2.X(setModifier, promptMaterialized, composer);
                            String promptText = (String) prompt.getValue();
                            p1.H_2 promptStyle = p1.H_2.a(BlakeTheme.style(10.0F, normalWeight), textColor, 0L, null,
                                    null, 0L, null, 0, 0L, null, null, 16777214);
                            O0.S_2 promptBrush = new O0.S_2(accentColor);
                            // The prompt field always uses the normal border colour, unlike the
                            // first field, whose border follows validation. It also takes width
                            // and height modifiers from c_2.
                            H0.o_2 promptFieldModifier = androidx.compose.foundation.layout.a_2.g(
                                    I4.d_2.l(androidx.compose.foundation.layout.c_2.g(
                                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 56, 0.0F, 2),
                                            borderWidth, BlakeTheme.borderColor, shape),
                                    gap);
                            Object onPromptChange = composer.L();
                            if (onPromptChange == empty) {
                                // ValueCallback(22, prompt) writes into the prompt state and is
                                // built once, like the first field's callback.
                                onPromptChange = new ValueCallback(22, prompt);
                                composer.g0(onPromptChange);
                            }
                            h0.k_2.a(promptText, (W3.c_2) onPromptChange, promptFieldModifier, false, false,
                                    promptStyle, null, null, false, 0, 0, null, null, null, promptBrush, null,
                                    composer, 48, 0, 49112);
                            BlakeTextStyles.text(app.util4.L_2.u(2131758138, composer), null, mutedColor, 0L, null, null, null,
                                    0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.style(7.0F, normalWeight),
                                    composer, 0, 0, 65530);
                            // composer.p(true) closes the prompt column node; the following
                            // composer.p(false) closes the W group opened for the visible case.
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.W(616007556);
                            composer.p(false);
                        }
                        // A full-width row, centred vertically, holds the save and reset actions.
                        H0.o_2 actionsModifier = androidx.compose.foundation.layout.a_2.h(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), horizontal, sectionVertical);
                        H0.f_2 centerVertically = H0.b_2.I;
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                        int rowHash = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowMaterialized = H0.a_2.d(actionsModifier, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                        v0.d_2.X(setLocals, rowLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                            A.n_2.u(rowHash, composer, rowHash, setHash);
                        }
                        v0.d_2.X(setModifier, rowMaterialized, composer);
                        v0.U_2 saved = this.labelState;
                        // Of the two label resources, the first listed is used when the Boolean in
                        // labelState is true.
                        String saveText = app.util4.L_2.u(((Boolean) saved.getValue()).booleanValue() ? 2131758144 : 2131758143,
                                composer);
                        u1.z_2 buttonWeight = u1.z_2.G;
                        p1.H_2 buttonStyle = BlakeTheme.style(10.0F, buttonWeight);
                        long onAccentColor = BlakeTheme.onAccentColor;
                        // The save fill repeats the validity test from the field border: accent
                        // when valid, muted otherwise.
                        H0.o_2 saveModifier = androidx.compose.foundation.layout.a_2.h(
                                androidx.compose.foundation.a_2.b(modifier,
                                        RelayPool.isValidRelay((String) charter.getValue()) ? accentColor : mutedColor,
                                        shape),
                                horizontal, gap);
                        Context context = (Context) this.extra;
                        // The bitwise | makes both composer.h calls run every time; with ||, a
                        // true first result would skip the check on the view model.
                        boolean contextChanged = composer.h(context) | composer.h(chatViewModel);
                        Object onSave = composer.L();
                        if (contextChanged || onSave == empty) {
                            // DraftActionTask gets the context and view model plus the charter,
                            // LLM, prompt and saved state holders, so it reads the current values
                            // when it is invoked, not when it was built.
                            composer.g0(onSave = new DraftActionTask(context, chatViewModel, charter, useLlm, prompt,
                                    saved, 8));
                        }
                        BlakeTextKt.actionLabel(saveText, buttonStyle, onAccentColor,
                                I4.d_2.p(saveModifier, (W3.a_2) onSave), 0L, null, 0.0F, composer, 0, 112);
                        // Y4.a_2.D returns the reset label and is given the 10-unit spacing, the
                        // base modifier and the composer.
                        String resetText = Y4.a_2.D(sectionVertical, 2131758140, modifier, composer, composer);
                        p1.H_2 resetStyle = BlakeTheme.style(10.0F, buttonWeight);
                        long secondaryColor = BlakeTheme.secondaryColor;
                        Object onReset = composer.L();
                        if (onReset == empty) {
                            // FormStateReset takes the same four state holders as the save task.
                            // Since those holders are fixed fields, it is built only when the
                            // marker comes back.
                            onReset = new FormStateReset(charter, useLlm, prompt, saved, 1);
                            composer.g0(onReset);
                        }
                        BlakeTextKt.actionLabel(resetText, resetStyle, secondaryColor,
                                I4.d_2.p(modifier, (W3.a_2) onReset), 0L, null, 0.0F, composer, 0, 112);
                        // Closes the action row node, which is the last node the settings branch
                        // emits.
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    // The receiver must be a b0.u_2, checked as $this$BoxWithConstraints. Its b
                    // field holds the packed constraints that B1.a_2.h and B1.a_2.g read as width
                    // and height.
                    b0.u_2 scope = (b0.u_2) receiver;
                    v0.o_2 composer = (v0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    X3.j_2.f("$this$BoxWithConstraints", scope);
                    // When the low two bits are clear, bit 2 or 1 is first added depending on
                    // composer.f(scope), then the mask 0x13 must equal 18. Example: changed 16
                    // with f false becomes 18, and 18 & 19 = 18, so it may bypass; changed 0
                    // becomes 2 and always emits.
                    if ((((6 & changed) == 0 ? changed | (composer.f(scope) ? 4 : 2) : changed) & 0x13) == 18
                            && composer.C()) {
                        composer.Q();
                    } else {
                        Object[] keys = new Object[4];
                        B1.b_2 density = (B1.b_2) composer.k(h1.i0_2.f);
                        // A margin of 20 is converted with density.C on each side. The available
                        // width and height are the constraint size minus twice that margin, passed
                        // with 1.0F through I4.d_2.s.
                        float margin = density.C(20);
                        long constraints = scope.b;
                        float maxWidth = B1.a_2.h(constraints);
                        float doubleMargin = 2 * margin;
                        float availableWidth = I4.d_2.s(maxWidth - doubleMargin, 1.0F);
                        float availableHeight = I4.d_2.s(B1.a_2.g(constraints) - doubleMargin, 1.0F);
                        // The drag callbacks receive a 64-unit size, converted with density.C, as
                        // minSize.
                        float minSize = density.C(64);
                        v0.U_2 bitmapState = this.enabledState;
                        int width = ((Bitmap) bitmapState.getValue()).getWidth();
                        int height = ((Bitmap) bitmapState.getValue()).getHeight();
                        v0.U_2 modeState = this.statusState;
                        // The layout effect is keyed on the mode, the Bitmap object and both
                        // available sizes, so a change to any of these goes through v0.d_2.i with
                        // the new keys.
                        keys[0] = (TermsHolder) modeState.getValue();
                        keys[1] = (Bitmap) bitmapState.getValue();
                        keys[2] = availableWidth;
                        keys[3] = availableHeight;
                        // LayoutSizeCoroutine captures the available sizes and the bitmap pixel
                        // size, so it is rebuilt when any of the four changes. The bitwise | makes
                        // all four comparison calls run every time.
                        boolean sizeChanged = composer.c(availableWidth) | composer.c(availableHeight)
                                | composer.d(width) | composer.d(height);
                        Object layoutEffect = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        v0.Y_2 frameWidth = (v0.Y_2) this.labelState;
                        v0.Y_2 frameHeight = (v0.Y_2) this.extra;
                        v0.U_2 title = this.titleState;
                        v0.U_2 expanded = this.expandedState;
                        v0.U_2 secondary = this.secondaryExpandedState;
                        if (sizeChanged || layoutEffect == empty) {
                            // The coroutine gets the mode and the frame width, frame height and
                            // the other three states. The trailing null is passed to its final
                            // constructor parameter.
                            layoutEffect = new LayoutSizeCoroutine(availableWidth, availableHeight, width, height,
                                    modeState, frameWidth, frameHeight, title, expanded, secondary, null);
                            composer.g0(layoutEffect);
                        }
                        v0.d_2.i(keys, (W3.e) layoutEffect, composer);
                        H0.o_2 clipped = I4.l_2.i(androidx.compose.foundation.layout.c_2.c);
                        Bitmap bitmap = (Bitmap) bitmapState.getValue();
                        Object onSelect = composer.L();
                        if (onSelect == empty) {
                            // CollectSelectionState captures only state holders, including
                            // bitmapState, so one instance stays valid across bitmap changes and
                            // is built only once.
                            CollectSelectionState selection = new CollectSelectionState(frameWidth, bitmapState,
                                    frameHeight, title, expanded, secondary, null);
                            composer.g0(selection);
                            onSelect = selection;
                        }
                        // The canvas modifier is built from the c_2.c base passed through
                        // I4.l_2.i, the current Bitmap and the selection callback.
                        H0.o_2 canvasModifier = a1.w_2.a(clipped, bitmap, (W3.e) onSelect);
                        boolean bitmapSizeChanged = composer.d(width) | composer.d(height);
                        O0.g_2 image = (O0.g_2) this.owner;
                        boolean drawChanged = bitmapSizeChanged | composer.h(image);
                        Object onDraw = composer.L();
                        if (drawChanged || onDraw == empty) {
                            // PulseCanvasDrawer is rebuilt when the bitmap pixel size or the
                            // O0.g_2 image changes. The frame states are passed as holders, so
                            // their value changes need no rebuild.
                            composer.g0(onDraw = new PulseCanvasDrawer(width, height, image, frameWidth, frameHeight,
                                    title, expanded, secondary));
                        }
                        I4.l_2.a(canvasModifier, (W3.c_2) onDraw, composer, 0);
                        // The handles exist only in TermsHolder.FREE mode with a frame width above
                        // zero; otherwise an empty W group is opened and closed.
                        if ((TermsHolder) modeState.getValue() == TermsHolder.FREE && frameWidth.h() > 0.0F) {
                            composer.W(-46262296);
                            // Handles are placed around the centre of the full constraint box, not
                            // the box minus margins, so the frame is assumed to be centred there.
                            float centerX = B1.a_2.h(constraints) / 2.0F;
                            float centerY = B1.a_2.g(constraints) / 2.0F;
                            float handleSize = 36;
                            float handleSizePx = density.C(handleSize);
                            // Eight handles: the corners and edge midpoints of the frame
                            I3.k_2[] directions = new I3.k_2[8];
                            directions[0] = new I3.k_2(-1, -1);
                            directions[1] = new I3.k_2(0, -1);
                            directions[2] = new I3.k_2(1, -1);
                            directions[3] = new I3.k_2(-1, 0);
                            directions[4] = new I3.k_2(1, 0);
                            directions[5] = new I3.k_2(-1, 1);
                            directions[6] = new I3.k_2(0, 1);
                            directions[7] = new I3.k_2(1, 1);
                            for (I3.k_2 direction : (List<I3.k_2>) Z3.a_2.E(directions)) {
                                int dx = ((Number) direction.b).intValue();
                                int dy = ((Number) direction.n).intValue();
                                // Each handle sits at the centre plus half the frame size times
                                // the direction. Example: frame 200 by 100, centre (300, 400),
                                // direction (1, -1) gives (400, 350), the top-right corner.
                                float handleX = frameWidth.h() * dx / 2.0F + centerX;
                                float handleY = frameHeight.h() * dy / 2.0F + centerY;
                                H0.l_2 modifier = H0.l_2.a;
                                // The bitwise | makes all three comparison calls run, so
                                // CellOffset is rebuilt whenever a handle moves or the handle size
                                // changes.
                                boolean offsetChanged = composer.c(handleX) | composer.c(handleSizePx)
                                        | composer.c(handleY);
                                Object offset = composer.L();
                                if (offsetChanged || offset == empty) {
                                    offset = new CellOffset(handleX, handleSizePx, handleY);
                                    composer.g0(offset);
                                }
                                // The box uses the unconverted 36 through c_2.j, while CellOffset
                                // gets the density-converted handleSizePx.
                                H0.o_2 handleModifier = androidx.compose.foundation.layout.c_2.j(
                                        androidx.compose.foundation.layout.a_2.d(modifier, (W3.c_2) offset),
                                        handleSize);
                                Integer keyX = dx;
                                Integer keyY = dy;
                                // CellPainter is rebuilt when the bitmap size, the direction, the
                                // minimum size or the available area changes. All seven comparison
                                // calls always run because | is used.
                                boolean dragChanged = composer.d(width) | composer.d(height) | composer.d(dx)
                                        | composer.c(minSize) | composer.c(availableWidth) | composer.d(dy)
                                        | composer.c(availableHeight);
                                Object onDrag = composer.L();
                                if (dragChanged || onDrag == empty) {
                                    onDrag = new CellPainter(width, height, dx, minSize, availableWidth, dy,
                                            availableHeight, frameWidth, frameHeight, title, expanded, secondary, null);
                                    composer.g0(onDrag);
                                }
                                // The direction integers dx and dy are passed as keys to a1.w_2.b,
                                // so each of the eight handles has its own key pair.
                                H0.o_2 draggable = a1.w_2.b(handleModifier, keyX, keyY, (W3.e) onDrag);
                                e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                                int boxHash = composer.P;
                                v0.f0_2 boxLocals = composer.m();
                                H0.o_2 boxMaterialized = H0.a_2.d(draggable, composer);
                                g1.k_2.i0.getClass();
                                g1.i_2 nodeFactory = g1.j_2.b;
                                composer.a0();
                                if (composer.O) {
                                    composer.l(nodeFactory);
                                } else {
                                    composer.j0();
                                }
                                v0.d_2.X(g1.j_2.f, boxPolicy, composer);
                                v0.d_2.X(g1.j_2.e, boxLocals, composer);
                                g1.h_2 setHash = g1.j_2.g;
                                if (composer.O || !X3.j_2.a(composer.L(), boxHash)) {
                                    A.n_2.u(boxHash, composer, boxHash, setHash);
                                }
                                v0.d_2.X(g1.j_2.d, boxMaterialized, composer);
                                // Corner handles are drawn larger than edge handles
                                b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.j(
                                        modifier, dx != 0 && dy != 0 ? (float) 12 : 8), BlakeTheme.accentColor,
                                        BlakeBoxShape.DEFAULT), composer, 0);
                                // Closes the handle box opened above. Each pass through the loop
                                // opens and closes exactly one box node.
                                composer.p(true);
                            }
                            // Closes the W group opened for the FREE-mode case after all eight
                            // handles are emitted.
                            composer.p(false);
                        } else {
                            composer.W(-44970712);
                            composer.p(false);
                        }
                    }
                    // Both the bypass and the drawing paths end here with the same return value as
                    // the settings branch.
                    return I3.B_2.a;
                }
        }
    }
}
