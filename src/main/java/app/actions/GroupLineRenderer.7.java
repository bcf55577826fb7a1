package app.actions;

import app.dm.ActionRunner;
import app.dm.AllowedHosts;
import app.dm.ChatViewModel;
import app.group.GroupInfo;
import app.group.GroupManager;
import app.tor.IdleState;
import app.tor.TorManager;
import app.tor.TorState;
import app.vault.UiAction;

import com.dalvitor.pyblock.data.groups.GroupInvite;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.data.net.NetworkState;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeLabelKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

/*
 * Group thread rows, the expandable header, the network badge and the invite card
 * of the groups screen.
 */
public abstract class GroupLineRenderer {

    /**
     * Draws one tappable group row: avatar, a column with title, time, last-line preview and
     * status, then an unread count or a chevron. info may be null; it then counts as no picture,
     * zero members and not locked.
     */
    public static final void drawThreadRow(ChatViewModel chat, GroupThread thread, GroupInfo info, W3.a_2 onOpen,
            v0.o_2 $composer, int $changed) {
        $composer.Y(-1388919149);
        int $dirty;
        // $dirty holds two bits per parameter: 4/2 for chat, 32/16 for thread, 256/128 for info
        // and 2048/1024 for onOpen. The higher bit of each pair marks a change, the lower bit no
        // change. Bits the caller already set in $changed are kept as they are.
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(chat) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(thread) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.h(info) ? 256 : 128;
        }
        // 0x493 keeps each parameter's two bits plus bit 1. 1170 is 2+16+128+1024: all four
        // unchanged and bit 1 clear. Only then, and if $composer.C() holds, is the drawing below
        // not run.
        if (((($changed & 0xc00) == 0 ? $dirty | ($composer.h(onOpen) ? 2048 : 1024) : $dirty) & 0x493) == 1170
                && $composer.C()) {
            $composer.Q();
        } else {
            // last may be null; the time label and the preview below both check for it.
            GroupLine last = (GroupLine) J3.m_2.H0(thread.getLines());
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            H0.o_2 rowMod = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(I4.d_2.l(fullWidth, 1,
                    BlakeTheme.borderColor, BlakeTheme.cardShape), onOpen), 12);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.b_2 startArrangement = b0.j_2.a;
            b0.n0 rowPolicy = b0.m0.b(startArrangement, centerVertically, $composer, 48);
            // Each layout node (row, column, title row) repeats the same open, set-policy,
            // set-locals, set-hash, set-modifier sequence. The order and the closing p(true) calls
            // must stay matched.
            int rowHash = $composer.P;
            v0.f0_2 rowLocals = $composer.m();
            H0.o_2 rowModifier = H0.a_2.d(rowMod, $composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, rowPolicy, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, $composer);
            g1.h_2 setHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), rowHash)) {
                A.n_2.u(rowHash, $composer, rowHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, $composer);
            b0.p0 rowScope = b0.p0.a;
            String picture = info != null ? info.picture : null;
            float avatarSize = 30;
            // Fixed 30-unit avatar. A null picture is passed through as is.
            wrapComposable(picture, avatarSize, senderRole(chat, info), $composer, 48);
            // Column with the title row, the last line preview and the status
            H0.o_2 columnMod = Y4.a_2.z(modifier, 10, $composer, modifier, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, $composer, 0);
            int columnHash = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnModifier = H0.a_2.d(columnMod, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, columnPolicy, $composer);
            v0.d_2.X(setLocals, columnLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), columnHash)) {
                A.n_2.u(columnHash, $composer, columnHash, setHash);
            }
            v0.d_2.X(setModifier, columnModifier, $composer);
            b0.n0 titlePolicy = b0.m0.b(startArrangement, centerVertically, $composer, 48);
            int titleHash = $composer.P;
            v0.f0_2 titleLocals = $composer.m();
            H0.o_2 titleModifier = H0.a_2.d(modifier, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, titlePolicy, $composer);
            v0.d_2.X(setLocals, titleLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), titleHash)) {
                A.n_2.u(titleHash, $composer, titleHash, setHash);
            }
            v0.d_2.X(setModifier, titleModifier, $composer);
            // Each conditional block opens with its own W key and closes with p(false), even when
            // empty. Keep every branch paired this way when adding or removing content.
            $composer.W(696254155);
            String name = thread.getName();
            // An empty thread name falls back to a string resource, so the title is never blank.
            String title = name.length() == 0 ? app.util4.L_2.u(2131756803, $composer) : name;
            $composer.p(false);
            u1.z_2 bold = u1.z_2.G;
            p1.H_2 titleStyle = BlakeTheme.textStyle(12.0F, bold);
            long primary = BlakeTheme.textPrimary;
            BlakeTextKt.text(title, rowScope.b(modifier, 1.0F, false), primary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 1, 0, null, titleStyle, $composer, 0, 3072, 57336);
            // The same 6-unit gap is reused as the horizontal padding of the unread badge.
            float gap = 6;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), $composer);
            if (last == null) {
                $composer.W(109309143);
                $composer.p(false);
            } else {
                $composer.W(109309144);
                BlakeLabelKt.label(AllowedHosts.instance.format(last.getAt()), BlakeTheme.textStyle(7.0F, u1.z_2.C),
                        BlakeTheme.textMuted, null, 0L, null, 0.0F, $composer, 0, 120);
                $composer.p(false);
            }
            // Closes the title row. The column closes at the next p(true), the outer row at the
            // last one.
            $composer.p(true);
            String preview;
            // No last line gives an empty preview. System lines go through systemMessage. Other
            // lines are "sender: text", where the sender is a string resource for own lines and a
            // display name otherwise.
            if (last == null) {
                $composer.W(-2135266427);
                $composer.p(false);
                preview = "";
            } else if (last.isSystem()) {
                $composer.W(1178047611);
                preview = systemMessage(chat, last, thread.getName(), $composer);
                $composer.p(false);
            } else {
                $composer.W(1178049570);
                String sender;
                if (last.getMine()) {
                    sender = Y4.a_2.s($composer, 1178050009, 2131756872, $composer, false);
                } else {
                    $composer.W(1178051432);
                    $composer.p(false);
                    sender = chat.displayName(last.getFrom());
                }
                preview = sender + ": " + describeLine(last, $composer);
                $composer.p(false);
            }
            u1.z_2 normal = u1.z_2.C;
            p1.H_2 previewStyle = BlakeTheme.textStyle(9.0F, normal);
            // The preview is muted once unread is zero or less, and drawn in the primary colour
            // while there are unread lines.
            BlakeTextKt.text(preview, null, thread.getUnread() <= 0 ? BlakeTheme.textMuted : primary, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 1, 0, null, previewStyle, $composer, 0, 3072, 57338);
            String status = thread.getStatus();
            boolean locked = info != null && info.locked;
            // Member count falls back to 0 and locked to false when info is null.
            String statusText = statusLabel(info != null ? info.members.size() : 0, status, $composer, locked);
            p1.H_2 statusStyle = BlakeTheme.textStyle(7.0F, normal);
            BlakeTextKt.text(statusText, null,
                    X3.j_2.a(thread.getStatus(), "removed") ? BlakeTheme.errorColor : BlakeTheme.textMuted, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 1, 0, null, statusStyle, $composer, 0, 3072, 57338);
            $composer.p(true);
            // A positive unread count replaces the chevron with a numeric badge. Zero or negative
            // shows only the chevron.
            if (thread.getUnread() > 0) {
                $composer.W(1829740434);
                BlakeLabelKt.label(String.valueOf(thread.getUnread()), BlakeTheme.textStyle(9.0F, bold),
                        BlakeTheme.onAccent,
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(modifier,
                        BlakeTheme.accentColor, BlakeBoxShape.INSTANCE), gap, 2), 0L, null, 0.0F, $composer, 0, 112);
                $composer.p(false);
            } else {
                $composer.W(1829746986);
                BlakeLabelKt.label("\u203a", BlakeTheme.textStyle(16.0F, normal), BlakeTheme.dimColor, null, 0L, null,
                        0.0F, $composer, 6, 120);
                $composer.p(false);
            }
            $composer.p(true);
        }
        // Hands the restart scope a callback holding the same four arguments and the original
        // $changed, not $dirty.
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new GroupRowRecompose(chat, thread, info, onOpen, $changed, 0);
        }
    }

    /**
     * Label that toggles a boolean held across recompositions. While true, a second block is shown
     * with its own dismiss action.
     */
    public static final void drawExpandableHeader(int $changed, v0.o_2 $composer) {
        $composer.Y(-1456032775);
        // With no change bits from the caller and $composer.C() true, nothing is redrawn.
        if ($changed == 0 && $composer.C()) {
            $composer.Q();
        } else {
            Object remembered = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            // The state starts FALSE and is created only on the first pass. Later passes reuse the
            // stored object, so the expanded flag survives recomposition.
            if (remembered == empty) {
                remembered = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                $composer.g0(remembered);
            }
            v0.U_2 expanded = (v0.U_2) remembered;
            String label = app.util4.L_2.u(2131756834, $composer);
            p1.H_2 style = BlakeTheme.textStyle(9.0F, u1.z_2.G);
            long accent = BlakeTheme.accentColor;
            long letterSpacing = z.c_2.B(1);
            H0.o_2 bordered = I4.d_2.l(H0.l_2.a, 1, accent, BlakeBoxShape.INSTANCE);
            Object onClick = $composer.L();
            // The click action is built once and stored, so the label always receives the same
            // instance bound to the same state.
            if (onClick == empty) {
                onClick = new StateAction(0, expanded);
                $composer.g0(onClick);
            }
            BlakeLabelKt.label(label, style, accent,
                    androidx.compose.foundation.layout.a_2.h(I4.d_2.p(bordered, (W3.a_2) onClick), 10, 5),
                    letterSpacing, null, 0.0F, $composer, 24576, 96);
            if ((Boolean) expanded.getValue()) {
                $composer.W(911854565);
                Object onDismiss = $composer.L();
                v0.U_2 dismissState;
                // The dismiss action is likewise created once. It captures the same expanded state
                // as the click action.
                if (onDismiss == empty) {
                    onDismiss = new StateAction(2, dismissState = expanded);
                    $composer.g0(onDismiss);
                } else {
                    dismissState = expanded;
                }
                z.c_2.c((W3.a_2) onDismiss, new F1.B_2(0, 7, false, false),
                        D0.j_2.b(-1480016981, new StateContent(0, dismissState), $composer), $composer, 438, 0);
                $composer.p(false);
            } else {
                $composer.W(-1796898999);
                $composer.p(false);
            }
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new RecomposeLambda($changed, 0);
        }
    }

    /**
     * Small bordered badge reading "TOR" or "NET" that shows overall connectivity as a success or
     * error colour.
     */
    public static final void drawNetworkBadge(int $changed, v0.o_2 $composer) {
        $composer.Y(-60136887);
        if ($changed == 0 && $composer.C()) {
            $composer.Q();
        } else {
            v0.O0_2 netActive$delegate = v0.d_2.y(GroupManager.netActive, $composer);
            v0.O0_2 torState$delegate = v0.d_2.y(TorManager.state, $composer);
            v0.O0_2 linkNetUp$delegate = v0.d_2.y(NetworkState.blocked, $composer);
            boolean torEnabled = TorManager.enabled;
            // Success requires all three: netActive true, the value from NetworkState.blocked
            // false, and either Tor disabled or its state equal to IdleState.INSTANCE. Any other
            // combination shows the error colour.
            long colour = ((Boolean) netActive$delegate.getValue()).booleanValue()
                    && !((Boolean) linkNetUp$delegate.getValue()).booleanValue()
                    && (!torEnabled || X3.j_2.a((TorState) torState$delegate.getValue(), IdleState.INSTANCE))
                    ? BlakeTheme.successColor : BlakeTheme.errorColor;
            // TorManager.enabled is read as a plain field here, unlike the three values above.
            String label = torEnabled ? "TOR" : "NET";
            p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
            long letterSpacing = z.c_2.B(1);
            H0.l_2 modifier = H0.l_2.a;
            float borderWidth = 1;
            BlakeLabelKt.label(label, style, colour,
                    androidx.compose.foundation.layout.a_2.h(I4.d_2.l(modifier, borderWidth, O0.v_2.b(colour, 0.7F),
                    BlakeBoxShape.INSTANCE), 4, borderWidth), letterSpacing, null, 0.0F, $composer, 24576, 96);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new RecomposeLambda($changed, 3);
        }
    }

    /**
     * Card for a pending group invite: icon and title naming admin and group, a subtitle, then two
     * buttons. The first forwards the invite to onAction; the second gets an ActionRunner built on
     * the invite.
     */
    public static final void drawInviteCard(ChatViewModel chat, GroupInvite invite, W3.c_2 onAction, v0.o_2 $composer,
            int $changed) {
        $composer.Y(-2028003171);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(chat) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Unlike the other parameters, invite is checked with $composer.f, not h.
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.f(invite) ? 32 : 16;
        }
        int $dirty2 = ($changed & 0x180) == 0 ? $dirty | ($composer.h(onAction) ? 256 : 128) : $dirty;
        // 0x93 keeps the bits of chat, invite and onAction plus bit 1. 146 is 2+16+128: all three
        // unchanged and bit 1 clear.
        if (($dirty2 & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            long protoColour = BlakeTheme.successColor;
            long background = O0.v_2.b(protoColour, 0.06F);
            BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
            H0.o_2 cardMod = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(
                    androidx.compose.foundation.a_2.b(fullWidth, background, shape), 1, O0.v_2.b(protoColour, 0.4F),
                    shape), 10);
            // One 8-unit spacing serves the column gaps, the gap after the icon and the gap
            // between the buttons.
            float spacing = 8;
            b0.x column = b0.v_2.a(b0.j_2.g(spacing), H0.b_2.L, $composer, 6);
            int columnHash = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnModifier = H0.a_2.d(cardMod, $composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, column, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, $composer);
            g1.h_2 setHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), columnHash)) {
                A.n_2.u(columnHash, $composer, columnHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnModifier, $composer);
            // Header row: icon and title
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 headerRow = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
            int headerHash = $composer.P;
            v0.f0_2 headerLocals = $composer.m();
            H0.o_2 headerModifier = H0.a_2.d(modifier, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, headerRow, $composer);
            v0.d_2.X(setLocals, headerLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), headerHash)) {
                A.n_2.u(headerHash, $composer, headerHash, setHash);
            }
            v0.d_2.X(setModifier, headerModifier, $composer);
            drawIconBadge(26, $composer, 6);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, spacing), $composer);
            String title = app.util4.L_2.v(2131756728, new Object[]{chat.displayName(invite.getAdmin()), invite.getName()},
                    $composer);
            p1.H_2 titleStyle = BlakeTheme.textStyle(10.0F, u1.z_2.G);
            BlakeTextKt.text(title, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, titleStyle, $composer, 0, 0, 65530);
            $composer.p(true);
            String subtitle = app.util4.L_2.v(2131756727, new Object[]{chat.displayName(invite.getAdmin())}, $composer);
            p1.H_2 subtitleStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
            BlakeTextKt.text(subtitle, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, subtitleStyle, $composer, 0, 0, 65530);
            // Button row
            b0.n0 buttonRow = b0.m0.b(b0.j_2.g(spacing), H0.b_2.H, $composer, 6);
            int buttonHash = $composer.P;
            v0.f0_2 buttonLocals = $composer.m();
            H0.o_2 buttonModifier = H0.a_2.d(modifier, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, buttonRow, $composer);
            v0.d_2.X(setLocals, buttonLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), buttonHash)) {
                A.n_2.u(buttonHash, $composer, buttonHash, setHash);
            }
            v0.d_2.X(setModifier, buttonModifier, $composer);
            H0.o_2 primaryMod = b0.o0.a(modifier, 1.0F);
            H0.g_2 topStart = H0.b_2.b;
            e1.E_2 primaryBox = b0.o_2.e(topStart, false);
            int primaryHash = $composer.P;
            v0.f0_2 primaryLocals = $composer.m();
            H0.o_2 primaryModifier = H0.a_2.d(primaryMod, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, primaryBox, $composer);
            v0.d_2.X(setLocals, primaryLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), primaryHash)) {
                A.n_2.u(primaryHash, $composer, primaryHash, setHash);
            }
            v0.d_2.X(setModifier, primaryModifier, $composer);
            String primaryLabel = app.util4.L_2.u(2131756661, $composer);
            // 32 in the invite bits means invite changed. 256 in 0x380 means onAction changed.
            int inviteBits = $dirty2 & 0x70;
            // The primary action captures both invite and onAction, so it is rebuilt when either
            // changed or nothing is stored yet.
            int primaryChanged = (($dirty2 & 0x380) == 256 ? 1 : 0) | (inviteBits == 32 ? 1 : 0);
            Object onPrimary = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (primaryChanged != 0 || onPrimary == empty) {
                onPrimary = new UiAction(invite, 3, onAction);
                $composer.g0(onPrimary);
            }
            WalletScreensKt.ActionButton(primaryLabel, protoColour, true, (W3.a_2) onPrimary, $composer, 384, 0);
            $composer.p(true);
            // The second box gets 0.6 where the first gets 1.0 in the same call.
            H0.o_2 secondaryMod = b0.o0.a(modifier, 0.6F);
            e1.E_2 secondaryBox = b0.o_2.e(topStart, false);
            int secondaryHash = $composer.P;
            v0.f0_2 secondaryLocals = $composer.m();
            H0.o_2 secondaryModifier = H0.a_2.d(secondaryMod, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, secondaryBox, $composer);
            v0.d_2.X(setLocals, secondaryLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), secondaryHash)) {
                A.n_2.u(secondaryHash, $composer, secondaryHash, setHash);
            }
            v0.d_2.X(setModifier, secondaryModifier, $composer);
            String secondaryLabel = app.util4.L_2.u(2131756694, $composer);
            long dim = BlakeTheme.dimColor;
            // The secondary action captures only invite, so only an invite change rebuilds it.
            int secondaryChanged = inviteBits == 32 ? 1 : 0;
            Object onSecondary = $composer.L();
            if (secondaryChanged != 0 || onSecondary == empty) {
                onSecondary = new ActionRunner(8, invite);
                $composer.g0(onSecondary);
            }
            WalletScreensKt.ActionButton(secondaryLabel, dim, false, (W3.a_2) onSecondary, $composer, 0, 4);
            org.pelrador.a_2.j($composer, true, true, true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new ComposeCallWrapper(chat, invite, onAction, $changed, 2);
        }
    }
}
