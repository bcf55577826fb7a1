package app.actions;

import app.dm.GroupKeyAction;
import app.dm.MeshSessionHandle;
import app.group.GroupInfo;
import app.group.GroupSyncManager;
import app.groups.GroupSyncState;
import app.ui.FocusReleaseAction;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.BlakeLabel;
import com.dalvitor.pyblock.ui.blake.BlakeScopes;
import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.PendingPrompt;
import com.dalvitor.pyblock.ui.blake.PromptDialog;
import java.util.Iterator;
import java.util.List;

/**
 * Renders group thread screens. Every method is static; the class is abstract and is never
 * created.
 */
public abstract class GroupLineRenderer {

    // Full-screen view of one group thread: header, list of lines, and the input or status bar below.
    public static final void showThreadDialog(MeshSessionHandle client, String groupId, W3.a_2 onClose, v0.o_2 composer,
            int changed) {
        // Neither client nor onClose may be null; groupId is not checked here, and a null groupId
        // matches no thread.
        X3.j_2.f("client", client);
        X3.j_2.f("onClose", onClose);
        composer.Y(600626512);
        // Change bits per parameter: client (0x6), groupId (0x30), onClose (0x180).
        int dirty0;
        if ((changed & 6) == 0) {
            // For each parameter, the higher value (4, 32, 256) marks it as changed and the lower
            // value (2, 16, 128) marks it as unchanged. A field that the caller already set in
            // changed is kept as given.
            dirty0 = (composer.h(client) ? 4 : 2) | changed;
        } else {
            dirty0 = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty0 |= composer.f(groupId) ? 32 : 16;
        }
        int dirty = (changed & 0x180) == 0 ? dirty0 | (composer.h(onClose) ? 256 : 128) : dirty0;
        // The body is skipped only when the masked bits equal 146 (2 + 16 + 128, with bit 1 clear)
        // and composer.C() returns true. In that case composer.Q() runs instead.
        if ((dirty & 0x93) != 146 || !composer.C()) {
            GroupSyncManager manager = GroupSyncManager.INSTANCE;
            v0.O0_2 syncState = v0.d_2.y(GroupSyncManager.state, composer);
            // Linear search for the first group whose gid equals groupId. If the list is empty or
            // nothing matches, thread is null, and only the first of any duplicates is used.
            Iterator iterator = ((GroupSyncState) syncState.getValue()).groups.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!X3.j_2.a(((GroupThread) candidate).getGid(), groupId));
            GroupThread thread = (GroupThread) candidate;
            GroupInfo info = (GroupInfo) ((GroupSyncState) syncState.getValue()).info.get(groupId);
            // Each composer.L() call returns a different cached value, so these reads must stay in
            // the same order on every pass. A value equal to empty means nothing is stored yet, so
            // a fresh holder is created and stored with g0.
            Object cachedShowSheet = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (cachedShowSheet == empty) {
                // The sheet starts hidden. The other four holders below start as null.
                cachedShowSheet = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(cachedShowSheet);
            }
            v0.U_2 showSheet = (v0.U_2) cachedShowSheet;
            Object cachedLine1 = composer.L();
            if (cachedLine1 == empty) {
                cachedLine1 = v0.d_2.P(null, policy);
                composer.g0(cachedLine1);
            }
            v0.U_2 line1 = (v0.U_2) cachedLine1;
            Object cachedLine2 = composer.L();
            if (cachedLine2 == empty) {
                cachedLine2 = v0.d_2.P(null, policy);
                composer.g0(cachedLine2);
            }
            v0.U_2 line2 = (v0.U_2) cachedLine2;
            Object cachedPrompt = composer.L();
            if (cachedPrompt == empty) {
                cachedPrompt = v0.d_2.P(null, policy);
                composer.g0(cachedPrompt);
            }
            v0.U_2 prompt = (v0.U_2) cachedPrompt;
            Object cachedNotice = composer.L();
            if (cachedNotice == empty) {
                cachedNotice = v0.d_2.P(null, policy);
                composer.g0(cachedNotice);
            }
            v0.U_2 notice = (v0.U_2) cachedNotice;
            int onCloseBits = dirty & 0x380;
            // onCloseBits is 256 only when onClose was reported as changed. In that case the back
            // callback is rebuilt so it never calls an old onClose.
            int onCloseChanged = onCloseBits == 256 ? 1 : 0;
            Object cachedBack = composer.L();
            if (onCloseChanged != 0 || cachedBack == empty) {
                cachedBack = new CallbackAction(onClose, 0);
                composer.g0(cachedBack);
            }
            C.e.a(false, (W3.a_2) cachedBack, composer, 0);
            int groupIdBits = dirty & 0x70;
            int groupIdChanged = groupIdBits == 32 ? 1 : 0;
            Object cachedKeyEffect = composer.L();
            // Rebuilt whenever groupId changes. groupId is also passed alongside it at the next
            // call.
            if (groupIdChanged != 0 || cachedKeyEffect == empty) {
                cachedKeyEffect = new GroupKeyAction(groupId, 15);
                composer.g0(cachedKeyEffect);
            }
            v0.d_2.c(groupId, (W3.c_2) cachedKeyEffect, composer);
            List<GroupLine> lines;
            Integer lineCount;
            // lineCount is null when there is no thread or it has no line list. It is passed with
            // the open effect, so that effect depends on both groupId and the line count.
            if (thread != null && (lines = thread.getLines()) != null) {
                lineCount = lines.size();
            } else {
                lineCount = null;
            }
            int groupIdChangedAgain = groupIdBits == 32 ? 1 : 0;
            Object cachedOpenEffect = composer.L();
            if (groupIdChangedAgain != 0 || cachedOpenEffect == empty) {
                cachedOpenEffect = new ThreadOpenEffect(groupId, null);
                composer.g0(cachedOpenEffect);
            }
            v0.d_2.f((W3.e) cachedOpenEffect, lineCount, composer);
            boolean active;
            // Active requires known info, a joined group, and a thread status other than
            // "removed". A missing thread counts as not removed.
            if (info != null && info.joined && !X3.j_2.a(thread != null ? thread.getStatus() : null, "removed")) {
                active = true;
            } else {
                active = false;
            }
            // A gated group needs at least one credit before lines can be posted.
            boolean canPost;
            if (active) {
                if (info != null && info.gated) {
                    Integer current = info.credits;
                    // Null credits count as 0, so a gated group with unknown credits cannot post.
                    if ((current != null ? current.intValue() : 0) < 1) {
                        canPost = false;
                    } else {
                        canPost = true;
                    }
                } else {
                    canPost = true;
                }
            } else {
                canPost = false;
            }
            Integer creditsValue;
            int credits;
            if (info != null && (creditsValue = info.credits) != null) {
                credits = creditsValue;
            } else {
                credits = 0;
            }
            // Unlike canPost, this ignores whether the group is gated and whether it is active.
            // For example, credits = 2 gives true even for a group that was left.
            boolean hasCredits = credits >= 1;
            M0.g_2 focusManager = (M0.g_2) composer.k(h1.i0_2.g);
            h1.L0_2 keyboard = (h1.L0_2) composer.k(h1.i0_2.n);
            H0.l_2 base = H0.l_2.a;
            H0.o_2 fillMax = androidx.compose.foundation.layout.c_2.c;
            float hairline = BlakeTheme.hairline;
            long background = BlakeTheme.background;
            A.c_2 shape = O0.q_2.a;
            H0.o_2 rootModifier = androidx.compose.foundation.a_2.b(fillMax, background, shape);
            b0.d_2 top = b0.j_2.c;
            H0.e start = H0.b_2.L;
            b0.x rootPolicy = b0.v_2.a(top, start, composer, 0);
            int rootHash = composer.P;
            v0.f0_2 rootLocals = composer.m();
            H0.o_2 rootMaterialized = H0.a_2.d(rootModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rootPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rootLocals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), rootHash)) {
                A.n_2.u(rootHash, composer, rootHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rootMaterialized, composer);
            b0.y_2 columnScope = b0.y_2.a;
            // Header row: back arrow, avatar and the clickable thread title.
            H0.o_2 headerWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
            long surface = BlakeTheme.surface;
            H0.o_2 headerBackground = b0.c_2.m(androidx.compose.foundation.a_2.b(headerWidth, surface, shape));
            float padLarge = 16;
            float padMedium = 12;
            H0.o_2 headerModifier = androidx.compose.foundation.layout.a_2.h(headerBackground, padLarge, padMedium);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.b_2 arrangeStart = b0.j_2.a;
            b0.n0 headerPolicy = b0.m0.b(arrangeStart, centerVertically, composer, 48);
            int headerHash = composer.P;
            v0.f0_2 headerLocals = composer.m();
            H0.o_2 headerMaterialized = H0.a_2.d(headerModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, headerPolicy, composer);
            v0.d_2.X(setLocals, headerLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), headerHash)) {
                A.n_2.u(headerHash, composer, headerHash, setHash);
            }
            v0.d_2.X(setModifier, headerMaterialized, composer);
            b0.p0 rowScope = b0.p0.a;
            u1.z_2 bold = u1.z_2.G;
            p1.H_2 backStyle = BlakeTheme.textStyle(20.0F, bold);
            long accent = BlakeTheme.accent;
            float gap = 10;
            BlakeLabel.label("\u2039", backStyle, accent,
                    I4.d_2.q(androidx.compose.foundation.layout.a_2.k(base, 0.0F, 0.0F, gap, 0.0F, 11),
                    app.util4.L_2.u(2131756671, composer), null, onClose), 0L, null, 0.0F, composer, 6, 112);
            groupAvatar(info != null ? info.avatarLabel : null, 30, groupImage(client, info), composer, 48);
            H0.o_2 titleModifier = Y4.a_2.z(base, gap, composer, base, 1.0F);
            boolean headerClickChanged = composer.h(focusManager) | composer.f(keyboard);
            Object cachedHeaderClick = composer.L();
            if (headerClickChanged || cachedHeaderClick == empty) {
                cachedHeaderClick = new FocusReleaseAction(focusManager, keyboard, showSheet, 4);
                composer.g0(cachedHeaderClick);
            }
            H0.o_2 titleClickable = I4.d_2.p(titleModifier, (W3.a_2) cachedHeaderClick);
            b0.x titlePolicy = b0.v_2.a(top, start, composer, 0);
            int titleHash = composer.P;
            v0.f0_2 titleLocals = composer.m();
            H0.o_2 titleMaterialized = H0.a_2.d(titleClickable, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, titlePolicy, composer);
            v0.d_2.X(setLocals, titleLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), titleHash)) {
                A.n_2.u(titleHash, composer, titleHash, setHash);
            }
            v0.d_2.X(setModifier, titleMaterialized, composer);
            b0.n0 nameRowPolicy = b0.m0.b(arrangeStart, centerVertically, composer, 48);
            int nameRowHash = composer.P;
            v0.f0_2 nameRowLocals = composer.m();
            H0.o_2 nameRowMaterialized = H0.a_2.d(base, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, nameRowPolicy, composer);
            v0.d_2.X(setLocals, nameRowLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), nameRowHash)) {
                A.n_2.u(nameRowHash, composer, nameRowHash, setHash);
            }
            v0.d_2.X(setModifier, nameRowMaterialized, composer);
            String name;
            if (thread == null || (name = thread.getName()) == null) {
                // A missing thread or a null name shows an em dash.
                name = "\u2014";
            }
            p1.H_2 nameStyle = BlakeTheme.textStyle(14.0F, bold);
            long textPrimary = BlakeTheme.textPrimary;
            BlakeText.text(name, rowScope.b(base, 1.0F, false), textPrimary, 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, nameStyle, composer, 0, 3120, 55288);
            u1.z_2 medium = u1.z_2.C;
            p1.H_2 arrowStyle = BlakeTheme.textStyle(12.0F, medium);
            long textSecondary = BlakeTheme.textSecondary;
            BlakeLabel.label(" \u203a", arrowStyle, textSecondary, null, 0L, null, 0.0F, composer, 6, 120);
            composer.p(true);
            b0.K_2.a(null, b0.j_2.g(5), b0.j_2.g(2), 0, 0, null,
                    D0.j_2.b(-219166341, new GroupDetailsContent(active, info, thread), composer), composer, 1573296, 57);
            composer.p(true);
            composer.p(true);
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0F), 1), BlakeTheme.divider, shape), composer, 0);
            List<GroupLine> threadLines;
            if (thread != null) {
                threadLines = thread.getLines();
            } else {
                threadLines = null;
            }
            // An empty list stands in for a missing thread or null lines, so list.size() and the
            // list content never see null.
            List list = threadLines == null ? J3.u_2.b : threadLines;
            c0.y_2 listState = c0.B_2.a(composer);
            Object cachedScope = composer.L();
            n4.c_2 scope = ((v0.v_2) (cachedScope == empty ? BlakeScopes.rememberScopeCanceller(v0.d_2.C(composer), composer)
                    : cachedScope)).b;
            Object cachedSelected = composer.L();
            if (cachedSelected == empty) {
                cachedSelected = v0.d_2.P(null, policy);
                composer.g0(cachedSelected);
            }
            v0.U_2 selected = (v0.U_2) cachedSelected;
            // The line count is passed with the scroll effect, so it is keyed to the current size
            // as well as the list and list state.
            Integer listSize = list.size();
            boolean scrollChanged = composer.h(list) | composer.f(listState);
            Object cachedScroll = composer.L();
            if (scrollChanged || cachedScroll == empty) {
                cachedScroll = new ScrollToLatestEffect(list, listState, null);
                composer.g0(cachedScroll);
            }
            v0.d_2.f((W3.e) cachedScroll, listSize, composer);
            H0.o_2 listModifier = androidx.compose.foundation.layout.c_2.c(b0.y_2.a(columnScope, base), 1.0F);
            b0.i0_2 listPadding = new b0.i0_2(padLarge, padLarge, padLarge, padLarge);
            b0.g_2 listSpacing = b0.j_2.g(8);
            // The content lambda is rebuilt when any listed input changes. The state holders
            // (selected, line1, line2, prompt, notice) are created once and keep the same objects,
            // so they are left out of this check.
            boolean contentChanged = composer.h(list) | composer.h(client) | groupIdBits == 32 | composer.h(thread)
                    | composer.g(canPost) | composer.g(hasCredits) | composer.g(active) | composer.h(scope)
                    | composer.f(listState);
            Object cachedContent = composer.L();
            if (contentChanged || cachedContent == empty) {
                ThreadLinesContent content = new ThreadLinesContent(list, client, groupId, thread, canPost, hasCredits,
                        active, scope, listState, selected, line1, line2, prompt, notice);
                composer.g0(content);
                cachedContent = content;
            }
            z.c_2.d(listModifier, listState, listPadding, false, listSpacing, null, null, false, (W3.c_2) cachedContent,
                    composer, 24960, 232);
            // Every composer.W call below is matched by a composer.p(false), even on the branch
            // that draws nothing, so both branches close evenly.
            String noticeText = (String) notice.getValue();
            if (noticeText == null) {
                composer.W(-504922183);
                composer.p(false);
            } else {
                // Dismissible notice bar above the input area.
                composer.W(-504922182);
                H0.o_2 noticeModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0F), surface, shape), padMedium, 6);
                b0.n0 noticePolicy = b0.m0.b(arrangeStart, centerVertically, composer, 48);
                int noticeHash = composer.P;
                v0.f0_2 noticeLocals = composer.m();
                H0.o_2 noticeMaterialized = H0.a_2.d(noticeModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setPolicy, noticePolicy, composer);
                v0.d_2.X(setLocals, noticeLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), noticeHash)) {
                    A.n_2.u(noticeHash, composer, noticeHash, setHash);
                }
                v0.d_2.X(setModifier, noticeMaterialized, composer);
                p1.H_2 noticeStyle = BlakeTheme.textStyle(8.0F, medium);
                long noticeColor = BlakeTheme.noticeText;
                BlakeText.text(noticeText, b0.o0.a(base, 1.0F), noticeColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, noticeStyle, composer, 0, 0, 65528);
                p1.H_2 closeStyle = BlakeTheme.textStyle(10.0F, medium);
                long closeTint = BlakeTheme.closeTint;
                String closeLabel = app.util4.L_2.u(2131756690, composer);
                Object cachedClearNotice = composer.L();
                if (cachedClearNotice == empty) {
                    // Created once. It is bound to the notice holder, which never changes after
                    // creation.
                    cachedClearNotice = new ClearStateAction(4, notice);
                    composer.g0(cachedClearNotice);
                }
                H0.o_2 closeModifier = I4.d_2.q(base, closeLabel, null, (W3.a_2) cachedClearNotice);
                BlakeLabel.label("\u2715", closeStyle, closeTint, closeModifier, 0L, null, 0.0F, composer, 6, 112);
                composer.p(true);
                composer.p(false);
            }
            // The bottom area has three cases. If posting is allowed, the line composer is shown.
            // If the group is active but posting is blocked (gated with under 1 credit), a fixed
            // message is shown. Otherwise the message and colour depend on whether the thread
            // status is "entering".
            if (canPost) {
                composer.W(399369926);
                GroupLine firstLine = (GroupLine) line1.getValue();
                GroupLine secondLine = (GroupLine) line2.getValue();
                Object cachedClearLine1 = composer.L();
                if (cachedClearLine1 == empty) {
                    cachedClearLine1 = new ClearStateAction(6, line1);
                    composer.g0(cachedClearLine1);
                }
                W3.a_2 clearLine1 = (W3.a_2) cachedClearLine1;
                Object cachedClearLine2 = composer.L();
                if (cachedClearLine2 == empty) {
                    cachedClearLine2 = new ResetStateAction(10, line2);
                    composer.g0(cachedClearLine2);
                }
                W3.a_2 clearLine2 = (W3.a_2) cachedClearLine2;
                Object cachedSetNotice = composer.L();
                if (cachedSetNotice == empty) {
                    cachedSetNotice = new SetStateAction(6, notice);
                    composer.g0(cachedSetNotice);
                }
                lineComposer(client, groupId, info, firstLine, secondLine, clearLine1, clearLine2, (W3.c_2) cachedSetNotice,
                        composer, dirty & 0xe | 0xdb0000 | groupIdBits);
                composer.p(false);
            } else if (active) {
                composer.W(-504268795);
                String message = app.util4.L_2.u(2131756666, composer);
                p1.H_2 messageStyle = BlakeTheme.textStyle(10.0F, bold);
                BlakeText.text(message,
                        androidx.compose.foundation.layout.a_2.g(b0.c_2.l(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0F), surface, shape)), padLarge), textSecondary,
                        0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 0,
                        0, 65016);
                composer.p(false);
            } else {
                composer.W(-503987687);
                // Any status other than "entering", including a missing thread, gets the second
                // message and the inactive colour.
                String message = app.util4.L_2.u(X3.j_2.a(thread != null ? thread.getStatus() : null, "entering") ? 2131756710
                        : 2131756725, composer);
                p1.H_2 messageStyle = BlakeTheme.textStyle(10.0F, bold);
                long messageColor = X3.j_2.a(thread != null ? thread.getStatus() : null, "entering") ? textSecondary
                        : BlakeTheme.inactiveText;
                BlakeText.text(message,
                        androidx.compose.foundation.layout.a_2.g(b0.c_2.l(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0F), surface, shape)), padLarge), messageColor,
                        0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 0,
                        0, 65016);
                composer.p(false);
            }
            composer.p(true);
            if ((Boolean) showSheet.getValue()) {
                composer.W(1676679957);
                Object cachedHideSheet = composer.L();
                if (cachedHideSheet == empty) {
                    cachedHideSheet = new ResetStateAction(13, showSheet);
                    composer.g0(cachedHideSheet);
                }
                W3.a_2 hideSheet = (W3.a_2) cachedHideSheet;
                // Same check as onCloseChanged. The close action captures both onClose and
                // showSheet, so it is rebuilt when onClose changes.
                int onCloseChangedAgain = onCloseBits == 256 ? 1 : 0;
                Object cachedCloseSheet = composer.L();
                if (onCloseChangedAgain != 0 || cachedCloseSheet == empty) {
                    cachedCloseSheet = new CloseSheetAction(onClose, showSheet, 0);
                    composer.g0(cachedCloseSheet);
                }
                // The sheet is drawn only while showSheet is true. Tapping the title sets it
                // through FocusReleaseAction, and hideSheet resets it.
                groupSheet(client, groupId, hideSheet, (W3.a_2) cachedCloseSheet, composer, dirty & 0xe | 0x180 | groupIdBits);
            } else {
                composer.W(437568178);
            }
            composer.p(false);
            // A pending prompt is shown until its dismiss action resets the prompt holder.
            PendingPrompt pending = (PendingPrompt) prompt.getValue();
            if (pending == null) {
                composer.W(437583336);
            } else {
                composer.W(437583337);
                Object cachedClearPrompt = composer.L();
                if (cachedClearPrompt == empty) {
                    cachedClearPrompt = new ResetStateAction(23, prompt);
                    composer.g0(cachedClearPrompt);
                }
                PromptDialog.show(pending, (W3.a_2) cachedClearPrompt, composer, 48);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        v0.j0_2 restartScope = composer.u();
        if (restartScope != null) {
            // The restart action is given the original changed value, not dirty, along with the
            // same client, groupId and onClose.
            restartScope.d = new RestartAction(client, groupId, onClose, changed, 1);
        }
    }
}
