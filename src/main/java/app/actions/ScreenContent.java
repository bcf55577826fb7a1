/*
 * Renders one of several Compose-style cards or screens, chosen by the integer kind, from seven
 * loosely typed fields whose contents depend on the constructor used. The single method f reads
 * kind: kinds 3, 4 and 5 go to composeBanner, composeActions and composeList, kinds 0, 1 and 2 are
 * handled inline, and any other value, including the 6 set by the Context constructor, falls to
 * the default branch. Each branch casts the fields back to the types it expects, draws text,
 * fields and buttons, and wires click callbacks that share the same state holders the caller
 * passed in. Every branch returns I3.B_2.a.
 */
package app.actions;

import app.vault.BiometricVault;
import app.dm.ChatFlows;
import app.dm.ChatViewModel;
import app.dm.GroupCardContent;
import app.dm.NostrEvents;
import app.dm.StatusKind;
import app.dm.StatusSnapshot;
import app.group.GroupLinkPreview;
import app.norravio.NorravioNodeCaps;
import app.util2.CommonUtils;

import android.content.Context;
import android.os.Build;

import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;
import com.dalvitor.pyblock.ui.blake.ContextAction;
import com.dalvitor.pyblock.ui.blake.DetailPage;
import com.dalvitor.pyblock.ui.blake.DialogAction;
import com.dalvitor.pyblock.ui.blake.BlockReason;
import com.dalvitor.pyblock.ui.blake.LabelSemantics;
import com.dalvitor.pyblock.ui.blake.ListAction;
import com.dalvitor.pyblock.ui.blake.ListEntryHandler;
import com.dalvitor.pyblock.ui.blake.ListStateAction;
import com.dalvitor.pyblock.ui.blake.ListStatesAction;
import com.dalvitor.pyblock.ui.blake.LoadingOverlay;
import com.dalvitor.pyblock.ui.blake.Page;
import com.dalvitor.pyblock.ui.blake.PageResultHandler;
import com.dalvitor.pyblock.ui.blake.Pages;
import com.dalvitor.pyblock.ui.blake.PairPage;
import com.dalvitor.pyblock.ui.blake.PlainPages;
import com.dalvitor.pyblock.ui.blake.BiometricAuthenticator;
import com.dalvitor.pyblock.ui.blake.ResultPage;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.SemanticsAction;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.StateClickAction;
import com.dalvitor.pyblock.ui.blake.StateFlagAction;
import com.dalvitor.pyblock.ui.blake.StateValueSetter;
import com.dalvitor.pyblock.ui.blake.SubmitAction;
import com.dalvitor.pyblock.ui.blake.ChannelRole;
import com.dalvitor.pyblock.ui.blake.BlakeTextField;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.BlakeButtons;
import com.dalvitor.pyblock.ui.blake.jc;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Each instance draws exactly one card, picked by kind, and holds no mutable state of its own; all
 * changing values live in the v0.U_2 holders it was given. Callbacks follow one pattern
 * throughout: the value read from composer.L() is kept unless a change flag from composer.f, g or
 * h is set or the value read is the sentinel v0.l_2.a, in which case a new callback is built and
 * handed to composer.g0. Callbacks with no change flag are built on the first pass only.
 */
public final class ScreenContent implements W3.e {
    /**
     * Selects the branch in f. It is set to 6 by the Context constructor and to 4 by the String
     * constructor, and is taken from the caller in the two generic constructors. Values 3, 4 and 5
     * delegate to the private helpers, 0 to 2 render inline, and every other value renders the
     * default confirmation card.
     */
    public final int kind;
    /**
     * Cast differently per branch: Context for kind 3 and the default branch, ChatViewModel for
     * kinds 0 and 4, an F0.w_2 of Page values for kind 5, n4.c_2 for kind 1 and BlockReason for
     * kind 2. If the constructor arguments do not match kind, f fails with ClassCastException when
     * it runs, not when the object is built.
     */
    public final Object owner;
    /**
     * Holds a BiometricAuthenticator for the default branch and a String for kind 4. For the other
     * kinds it is a v0.U_2 holder: a Boolean that chooses the request button colour in kind 0, a
     * nullable error String in kind 1, a Boolean invalid flag in kind 2, the ChannelRole tab in
     * kind 5, and a holder passed on to ContextAction in kind 3.
     */
    public final Object selectedState;
    /**
     * A String link in kind 0, a Context in kinds 1 and 2, a String key in kind 3, the String name
     * formatted into the heading in kind 4, a W3.a_2 close callback in kind 5, and the first
     * String handed to the confirm task in the default branch.
     */
    public final Object argument;
    /**
     * A v0.U_2 Boolean sent flag in kind 0, a W3.a_2 completion callback in kind 1, an n4.c_2 in
     * kinds 2 and 3, a List in kind 4, the NorravioNodeCaps model in kind 5, and the second String
     * for the confirm task in the default branch.
     */
    public final Object extra;
    /**
     * The only field every constructor fills from a v0.U_2 parameter. Kinds 1, 2 and the default
     * branch use it as a busy flag that disables submission and switches button labels. Kinds 0
     * and 5 read it as a Boolean that dims or hides controls, and kinds 3 and 4 only pass it on to
     * actions.
     */
    public final v0.U_2 expandedState;
    /**
     * The GroupLinkPreview holder in kind 0, the text being edited in kinds 1 and 2, the Boolean
     * that drives the loading overlay in kind 5, the plain String key in kind 4, and a holder
     * passed to actions in kind 3 and the default branch.
     */
    public final Object dataState;

    /**
     * Builds the kind 6 card, which f renders through its default branch. The recipient goes into
     * selectedState and the two strings into argument and extra. The first state holder becomes
     * the busy flag in expandedState, and the second is stored in dataState and passed to the
     * confirm task.
     */
    public ScreenContent(Context context, BiometricAuthenticator recipient, String str, String str2, v0.U_2 mutableState, v0.U_2 mutableState2) {
        this.kind = 6;
        this.owner = context;
        this.selectedState = recipient;
        this.argument = str;
        this.extra = str2;
        this.expandedState = mutableState;
        this.dataState = mutableState2;
    }

    /**
     * Stores kind as given and places the third state holder in selectedState and obj3 in extra.
     * This overload differs from the next one only in where obj3 sits among the parameters, and
     * that position is how Java tells the two apart. Check which overload a caller uses before
     * assuming what extra holds.
     */
    public ScreenContent(Object obj, Object obj2, Object obj3, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, int i) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
        this.extra = obj3;
        this.expandedState = mutableState;
        this.dataState = mutableState2;
        this.selectedState = mutableState3;
    }

    /**
     * Uses the same field mapping as the previous constructor, but obj3 comes last among the
     * objects, after the three state holders, and still ends up in extra.
     */
    public ScreenContent(Object obj, Object obj2, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
        this.expandedState = mutableState;
        this.dataState = mutableState2;
        this.selectedState = mutableState3;
        this.extra = obj3;
    }

    /**
     * Fixed to kind 4, so f routes to composeActions. The field placement is unusual: str2 goes
     * into dataState and is read as the key, str3 into selectedState and is passed to the third
     * section, and the list into extra.
     */
    public ScreenContent(String str, String str2, ChatViewModel chatViewModel, String str3, List list, v0.U_2 mutableState) {
        this.kind = 4;
        this.argument = str;
        this.dataState = str2;
        this.owner = chatViewModel;
        this.selectedState = str3;
        this.extra = list;
        this.expandedState = mutableState;
    }

    /**
     * Handles kind 3. It draws a bordered card with a title, a body and three buttons. The first
     * two buttons get ContextAction instances that differ only in their last argument, 0 and 1,
     * and share context, key, scope and the three state holders. The third button gets a
     * StateFlagAction tied to expandedState.
     */
    private final Object composeBanner(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        // Drawing is skipped only when the low two bits of the integer argument equal 2 and
        // composer.C() returns true; in that case only composer.Q() runs. For example, 6 & 3 = 2
        // may skip, while 7 & 3 = 3 always draws. The same guard opens every branch in this class.
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            float baseUnit = BlakeTheme.baseUnit;
            long surface = BlakeTheme.surface;
            BlakeBoxShape shape = BlakeBoxShape.card;
            // Builds the card modifier from the inside out: the background call uses
            // BlakeTheme.surface in the card shape, I4.d_2.l wraps it with width 1 and
            // BlakeTheme.border in the same shape, and layout.a_2.g wraps that with 20. Swapping
            // the nesting changes which call applies to which.
            H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(modifier, surface, shape),
                    1, BlakeTheme.border, shape), 20);
            b0.x column = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 factory = g1.j_2.b;
            // This node sequence recurs across the class. a0 is called first, then l(factory) when
            // composer.O is true or j0 otherwise, and then the g1.j_2 setters are applied in a
            // fixed order. The hash setter runs only when composer.O is true or the value read
            // from composer.L() differs from the hash captured before setup.
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, column, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            // The title comes from a string resource and is drawn in BlakeTheme.accent. The same
            // accent colour is reused for both action buttons below.
            String title = app.util4.L_2.u(2131755388, composer);
            p1.H_2 titleStyle = BlakeTheme.textStyle(14.0F, u1.z_2.G);
            long accent = BlakeTheme.accent;
            BlakeTextStyles.drawText(title, null, accent, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 12582912, 0, 65402);
            float gap = 8;
            // Y4.a_2.l receives the spacing value 8, a resource id and the modifier, and returns
            // the body string. The same helper, called with 16, produces the primary button label.
            String body = Y4.a_2.l(gap, 2131755503, modifier, composer, composer);
            p1.H_2 bodyStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
            BlakeTextStyles.drawText(body, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, bodyStyle, composer, 0, 0, 65530);
            String primaryLabel = Y4.a_2.l(16, 2131755723, modifier, composer, composer);
            Context context = (Context) owner;
            // The primary action is rebuilt when context, key or scope report a change. The checks
            // are joined with the non-short-circuit |, so every composer.f and composer.h call
            // runs on each pass even after one returns true. The three state holders are not
            // checked, so replacing only them keeps the earlier ContextAction.
            boolean contextChanged = composer.h(context);
            String key = (String) argument;
            boolean keyChanged = contextChanged | composer.f(key);
            n4.c_2 scope = (n4.c_2) extra;
            boolean changed = keyChanged | composer.h(scope);
            Object primaryAction = composer.L();
            v0.O_2 emptyValue = v0.l_2.a;
            v0.U_2 expanded = this.expandedState;
            v0.U_2 data = (v0.U_2) dataState;
            v0.U_2 selected = (v0.U_2) selectedState;
            if (changed || primaryAction == emptyValue) {
                // Mode 0 marks this as the primary button's action. The secondary button uses the
                // same inputs with mode 1, so the last argument is the only thing that tells them
                // apart.
                primaryAction = new ContextAction(context, key, scope, expanded, data, selected, 0);
                composer.g0(primaryAction);
            }
            WalletScreensKt.ActionButton(primaryLabel, accent, true, (W3.a_2) primaryAction, composer, 384, 0);
            String secondaryLabel = Y4.a_2.l(gap, 2131755419, modifier, composer, composer);
            // The secondary action repeats the three checks itself instead of reusing changed, so
            // its cached value is compared against fresh flags from its own calls.
            boolean secondaryChanged = composer.h(context) | composer.f(key) | composer.h(scope);
            Object secondaryAction = composer.L();
            if (secondaryChanged || secondaryAction == emptyValue) {
                secondaryAction = new ContextAction(context, key, scope, expanded, data, selected, 1);
                composer.g0(secondaryAction);
            }
            WalletScreensKt.ActionButton(secondaryLabel, accent, false, (W3.a_2) secondaryAction, composer, 0, 4);
            String dismissLabel = Y4.a_2.l(gap, 2131755217, modifier, composer, composer);
            long textSecondary = BlakeTheme.textSecondary;
            Object dismissAction = composer.L();
            // The dismiss action has nothing to compare against, so it is built once from
            // expandedState and then reused.
            if (dismissAction == emptyValue) {
                dismissAction = new StateFlagAction(4, expanded);
                composer.g0(dismissAction);
            }
            WalletScreensKt.ActionButton(dismissLabel, textSecondary, false, (W3.a_2) dismissAction, composer, 3072, 4);
            // p(true) is called once here, matching the single a0 node set up at the start of this
            // branch.
            composer.p(true);
        }
        return I3.B_2.a;
    }

    /**
     * Handles kind 4. It shows a heading formatted with the name, the shortened key, four sections
     * and a status line. The section bodies are an app.dm.ScreenContent of kind 11, the shared
     * BlakeTextStyles.defaultRowContent, an app.dm.ScreenContent of kind 12 and a
     * ChatActionsContent of kind 6, each wrapped by D0.j_2.b with its own fixed integer key.
     */
    private final Object composeActions(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            Object[] args = new Object[1];
            String name = (String) argument;
            args[0] = name;
            // L_2.v formats the resource with a one-element argument array, so the resource text
            // is expected to take exactly one placeholder, filled by the name.
            String heading = app.util4.L_2.v(2131756443, args, composer);
            float baseUnit = BlakeTheme.baseUnit;
            u1.z_2 regular = u1.z_2.C;
            p1.H_2 headingStyle = BlakeTheme.textStyle(10.0F, regular);
            r0.E0_2.b(heading, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, headingStyle, composer, 0, 0, 65530);
            H0.l_2 modifier = H0.l_2.a;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 6), composer);
            String key = (String) dataState;
            // The key shown is a shortened form produced by NostrEvents.shortenKey. The full key
            // from dataState is still the one passed to the first and fourth sections.
            String shortKey = NostrEvents.shortenKey(key);
            p1.H_2 keyStyle = BlakeTheme.textStyle(8.0F, regular);
            long muted = BlakeTheme.textMuted;
            r0.E0_2.b(shortKey, null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, keyStyle, composer, 0, 3072,
                    57338);
            ChatViewModel chatViewModel = (ChatViewModel) owner;
            // The first section's content receives the view model, the full key and the name, so
            // it renders for the same chat the heading names.
            SettingsDialogs.section(Y4.a_2.l(14, 2131756448, modifier, composer, composer),
                    D0.j_2.b(-2092303766, new app.dm.ScreenContent(chatViewModel, key, name, 11), composer), composer, 48);
            SettingsDialogs.section(app.util4.L_2.u(2131756455, composer), BlakeTextStyles.defaultRowContent, composer, 48);
            // The kind 4 constructor places str3 in selectedState and the list in extra, which is
            // why these are cast to String and List here.
            SettingsDialogs.section(app.util4.L_2.u(2131756464, composer),
                    D0.j_2.b(704440178, new app.dm.ScreenContent((String) selectedState, name, (List) extra, 12), composer), composer, 48);
            SettingsDialogs.section(app.util4.L_2.u(2131756458, composer),
                    D0.j_2.b(-952566063, new ChatActionsContent(key, chatViewModel, name, expandedState, 6), composer), composer, 48);
            // Reads the current ChatFlows.status value. When the snapshot is null, statusKind
            // stays null and mapped ends up as -1 below.
            StatusSnapshot status = (StatusSnapshot) v0.d_2.y(ChatFlows.status, composer).getValue();
            StatusKind statusKind;
            if (status != null) {
                statusKind = status.kind;
            } else {
                statusKind = null;
            }
            int mapped;
            if (statusKind == null) {
                mapped = -1;
            } else {
                // mapped comes from the switch-map array indexed by the status kind's ordinal, so
                // the result follows that table rather than the enum's declaration order.
                mapped = jc.$SwitchMap$com$dalvitor$pyblock$ui$blake$Uh[statusKind.ordinal()];
            }
            // A mapped value of 1 selects 2131756446, 2 selects 2131756447, and anything else,
            // including -1 when there is no status, selects 2131756445.
            r0.E0_2.b(app.util4.L_2.u(mapped != 1 ? mapped != 2 ? 2131756445 : 2131756447 : 2131756446, composer), null, muted, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.textStyle(8.0F, regular), composer,
                    0, 0, 65530);
        }
        return I3.B_2.a;
    }

    /**
     * Handles kind 5. It shows a stack of Page values held in owner. The top part is either an
     * empty state or a header row with back and close controls. The loading overlay follows, and
     * then either the page returned by J3.m_2.H0 or, when that is null, a tab bar with the content
     * of the selected tab. All navigation handlers receive the same pages object.
     */
    private final Object composeList(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            F0.w_2 pages = (F0.w_2) owner;
            boolean empty = pages.isEmpty();
            v0.O_2 emptyValue = v0.l_2.a;
            v0.U_2 expanded = this.expandedState;
            W3.a_2 onClose = (W3.a_2) argument;
            // With no pages, the header row is replaced by emptyState. Its action is a
            // GuardedAction in mode 15, rebuilt only when onClose changes.
            if (empty) {
                // Each branch in this method passes its own constant to composer.W and ends with
                // p(false). This keeps the two header variants under different keys.
                composer.W(1942414746);
                String emptyLabel = app.util4.L_2.u(2131757299, composer);
                boolean closeChanged = composer.f(onClose);
                Object emptyAction = composer.L();
                if (closeChanged || emptyAction == emptyValue) {
                    emptyAction = new GuardedAction(onClose, expanded, 15);
                    composer.g0(emptyAction);
                }
                SettingsDialogs.emptyState(emptyLabel, (W3.a_2) emptyAction, composer, 0);
                composer.p(false);
            } else {
                composer.W(1942563453);
                H0.f_2 alignment = H0.b_2.I;
                H0.l_2 modifier = H0.l_2.a;
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, 0.0F, 0.0F, 10, 7);
                b0.n0 row = b0.m0.b(b0.j_2.a, alignment, composer, 48);
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 factory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                g1.h_2 setMeasurePolicy = g1.j_2.f;
                v0.d_2.X(setMeasurePolicy, row, composer);
                g1.h_2 setLocals = g1.j_2.e;
                v0.d_2.X(setLocals, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                g1.h_2 setModifier = g1.j_2.d;
                v0.d_2.X(setModifier, materialized, composer);
                // The back label is the resource text with the "‹ " glyph prepended through
                // s.t_2.d.
                String backLabel = s.t_2.d("\u2039 ", app.util4.L_2.u(2131756986, composer));
                float baseUnit = BlakeTheme.baseUnit;
                p1.H_2 backStyle = BlakeTheme.textStyle(10.0F, u1.z_2.G);
                // While expandedState holds true, the back label is drawn in textMuted; otherwise
                // it is drawn in accent. The close glyph below follows the same flag, switching
                // between textMuted and textSecondary.
                long backColor = ((Boolean) expanded.getValue()).booleanValue() ? BlakeTheme.textMuted : BlakeTheme.accent;
                long letterSpacing = z.c_2.B(1);
                float minSize = 48;
                H0.o_2 backModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.g(modifier, minSize,
                        0.0F, 2), 0.0F, 14, 1);
                Object backSemanticsBlock = composer.L();
                if (backSemanticsBlock == emptyValue) {
                    // The semantics block is built once and applied through n1.l_2.a with false.
                    // The back action is then attached on top of it with I4.d_2.p.
                    backSemanticsBlock = new SemanticsAction(1);
                    composer.g0(backSemanticsBlock);
                }
                H0.o_2 backSemantics = n1.l_2.a(backModifier, false, (W3.c_2) backSemanticsBlock);
                Object backAction = composer.L();
                if (backAction == emptyValue) {
                    // The header's back action is ListStateAction in mode 1. The back handlers of
                    // individual pages use modes 2, 3 and 0. No change check covers pages or
                    // expanded, so the first instance built is kept.
                    backAction = new ListStateAction(pages, expanded, 1);
                    composer.g0(backAction);
                }
                BlakeTextKt.labelText(backLabel, backStyle, backColor, I4.d_2.p(backSemantics, (W3.a_2) backAction), letterSpacing, null, 0.0F, composer, 24576, 96);
                b0.c_2.b(b0.o0.a(modifier, 1.0F), composer);
                String closeLabel = app.util4.L_2.u(2131757002, composer);
                H0.o_2 closeModifier = androidx.compose.foundation.layout.c_2.j(modifier, minSize);
                boolean labelChanged = composer.f(closeLabel);
                Object closeSemanticsBlock = composer.L();
                // The close semantics block is rebuilt whenever the close label text changes, so
                // its description stays in step with the text that was resolved.
                if (labelChanged || closeSemanticsBlock == emptyValue) {
                    closeSemanticsBlock = new LabelSemantics(closeLabel, 8);
                    composer.g0(closeSemanticsBlock);
                }
                H0.o_2 closeSemantics = n1.l_2.a(closeModifier, false, (W3.c_2) closeSemanticsBlock);
                boolean closeChanged = composer.f(onClose);
                Object closeAction = composer.L();
                if (closeChanged || closeAction == emptyValue) {
                    // The close action is a GuardedAction in mode 14, while the empty state uses
                    // mode 15. Both wrap the same onClose and expanded holder and are rebuilt when
                    // onClose changes.
                    closeAction = new GuardedAction(onClose, expanded, 14);
                    composer.g0(closeAction);
                }
                H0.o_2 closeClickable = I4.d_2.p(closeSemantics, (W3.a_2) closeAction);
                // The close glyph sits in its own box node. It repeats the node sequence with this
                // box's hash, locals and modifier, reusing the factory and setters from the row.
                e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.C, false);
                int boxHash = composer.P;
                v0.f0_2 boxLocals = composer.m();
                H0.o_2 boxMaterialized = H0.a_2.d(closeClickable, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
                v0.d_2.X(setLocals, boxLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), boxHash)) {
                    A.n_2.u(boxHash, composer, boxHash, setHash);
                }
                v0.d_2.X(setModifier, boxMaterialized, composer);
                p1.H_2 closeStyle = BlakeTheme.textStyle(18.0F, u1.z_2.C);
                long closeColor = ((Boolean) expanded.getValue()).booleanValue() ? BlakeTheme.textMuted : BlakeTheme.textSecondary;
                BlakeTextKt.labelText("\u2715", closeStyle, closeColor, null, 0L, null, 0.0F, composer, 6, 120);
                org.pelrador.a_2.j(composer, true, true, false);
            }
            // The overlay runs on every pass that is not skipped, whether or not the list is
            // empty. It uses the Boolean held in dataState, and any other type there fails the
            // cast.
            LoadingOverlay.INSTANCE.show(48, composer, (Boolean) ((v0.U_2) dataState).getValue());
            // The page to show is taken from pages by J3.m_2.H0. When that yields null, the tab
            // bar branch below runs instead.
            Page current = (Page) J3.m_2.H0(pages);
            NorravioNodeCaps model = (NorravioNodeCaps) extra;
            v0.U_2 tabState = (v0.U_2) selectedState;
            if (current != null) {
                composer.W(1943520082);
                // pages.size() is passed together with the key, so stacks of different depth
                // supply different values here even when the top page has the same type.
                composer.U(-75852712, pages.size());
                // The page type is checked in a fixed order: ResultPage, then equality with
                // PlainPages.INTERACTIVE, then DetailPage, then equality with PlainPages.STATIC,
                // then PairPage. The two plain pages match by equals, so any object equal to those
                // constants takes their branch.
                if (current instanceof ResultPage) {
                    composer.W(-75850523);
                    ResultPage resultPage = (ResultPage) current;
                    boolean pageChanged = composer.f(current);
                    Object onResult = composer.L();
                    if (pageChanged || onResult == emptyValue) {
                        // The result handler is rebuilt whenever current changes, so it always
                        // refers to the page being shown rather than an earlier top page.
                        onResult = new PageResultHandler(current, 0, pages);
                        composer.g0(onResult);
                    }
                    W3.c_2 resultHandler = (W3.c_2) onResult;
                    Pages.resultPage(resultPage.result, model, resultHandler, composer, 0);
                    composer.p(false);
                } else if (current.equals(PlainPages.INTERACTIVE)) {
                    composer.W(-75846813);
                    Object onValue = composer.L();
                    if (onValue == emptyValue) {
                        // StateValueSetter modes map to pages as follows: 24 for the interactive
                        // page, 25 for the detail page, 22 for the pair page and 23 for the tab
                        // bar. Each is built once and writes into the holder it captured.
                        onValue = new StateValueSetter(24, expanded);
                        composer.g0(onValue);
                    }
                    W3.c_2 valueHandler = (W3.c_2) onValue;
                    Object onBack = composer.L();
                    if (onBack == emptyValue) {
                        onBack = new ListStateAction(pages, expanded, 2);
                        composer.g0(onBack);
                    }
                    W3.a_2 backHandler = (W3.a_2) onBack;
                    Object onEntry = composer.L();
                    if (onEntry == emptyValue) {
                        // The interactive page's entry handler is ListEntryHandler in mode 2.
                        // Modes 0 and 1 are used by the first and second tab pages.
                        onEntry = new ListEntryHandler(pages, 2);
                        composer.g0(onEntry);
                    }
                    Pages.interactivePage(model, valueHandler, backHandler, (W3.c_2) onEntry, composer, 3504);
                    composer.p(false);
                } else if (current instanceof DetailPage) {
                    composer.W(-75840254);
                    DetailPage detailPage = (DetailPage) current;
                    Object onValue = composer.L();
                    if (onValue == emptyValue) {
                        onValue = new StateValueSetter(25, expanded);
                        composer.g0(onValue);
                    }
                    W3.c_2 valueHandler = (W3.c_2) onValue;
                    Object onBack = composer.L();
                    if (onBack == emptyValue) {
                        onBack = new ListStateAction(pages, expanded, 3);
                        composer.g0(onBack);
                    }
                    W3.a_2 backHandler = (W3.a_2) onBack;
                    Object onNext = composer.L();
                    if (onNext == emptyValue) {
                        // Only the detail page (mode 1) and the pair page (mode 0) get a
                        // ListStatesAction, so only they receive tabState along with pages and
                        // expanded.
                        onNext = new ListStatesAction(pages, expanded, tabState, 1);
                        composer.g0(onNext);
                    }
                    W3.a_2 nextHandler = (W3.a_2) onNext;
                    Pages.detailPage(detailPage.detail, valueHandler, backHandler, nextHandler, composer, 3504);
                    composer.p(false);
                } else if (current.equals(PlainPages.STATIC)) {
                    composer.W(-75835896);
                    Pages.staticPage(0, composer);
                    composer.p(false);
                } else {
                    if (!(current instanceof PairPage)) {
                        // A page that matches none of the five checks ends in an exception built
                        // by Y4.a_2.f with this branch's key.
                        throw Y4.a_2.f(-75851672, composer, false);
                    }
                    composer.W(-75834113);
                    PairPage pairPage = (PairPage) current;
                    Object onValue = composer.L();
                    if (onValue == emptyValue) {
                        onValue = new StateValueSetter(22, expanded);
                        composer.g0(onValue);
                    }
                    W3.c_2 valueHandler = (W3.c_2) onValue;
                    Object onBack = composer.L();
                    if (onBack == emptyValue) {
                        onBack = new ListStateAction(pages, expanded, 0);
                        composer.g0(onBack);
                    }
                    W3.a_2 backHandler = (W3.a_2) onBack;
                    Object onNext = composer.L();
                    if (onNext == emptyValue) {
                        onNext = new ListStatesAction(pages, expanded, tabState, 0);
                        composer.g0(onNext);
                    }
                    W3.a_2 nextHandler = (W3.a_2) onNext;
                    Pages.pairPage(pairPage.first, pairPage.second, valueHandler, backHandler, nextHandler, composer, 28032);
                    composer.p(false);
                }
                // These two p(false) calls match the W and U calls made before the type dispatch.
                // Each inner branch has already ended its own group.
                composer.p(false);
                composer.p(false);
            } else {
                composer.W(1944267864);
                // The tab bar shows the ChannelRole held in tabState. Picking a tab goes through
                // StateValueSetter mode 23, which is built once on that same holder.
                ChannelRole tab = (ChannelRole) tabState.getValue();
                Object onTab = composer.L();
                if (onTab == emptyValue) {
                    onTab = new StateValueSetter(23, tabState);
                    composer.g0(onTab);
                }
                Pages.tabBar(model, tab, (W3.c_2) onTab, composer, 384);
                Pages.gap(16, composer, 6, 0);
                // The ordinal is read from tabState again rather than reused from tab. Ordinals 0,
                // 1 and 2 select the first, second and third tab pages, and any other ordinal
                // throws.
                int ordinal = ((ChannelRole) tabState.getValue()).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw Y4.a_2.f(-75826544, composer, false);
                        }
                        composer.W(-75816607);
                        Object firstAction = composer.L();
                        if (firstAction == emptyValue) {
                            // The third tab uses three list actions, modes 3, 4 and 5. The second
                            // tab uses mode 2 and the first tab mode 1, so each ListAction mode
                            // belongs to exactly one place.
                            firstAction = new ListAction(pages, 3);
                            composer.g0(firstAction);
                        }
                        W3.a_2 firstHandler = (W3.a_2) firstAction;
                        Object secondAction = composer.L();
                        if (secondAction == emptyValue) {
                            secondAction = new ListAction(pages, 4);
                            composer.g0(secondAction);
                        }
                        W3.a_2 secondHandler = (W3.a_2) secondAction;
                        Object thirdAction = composer.L();
                        if (thirdAction == emptyValue) {
                            thirdAction = new ListAction(pages, 5);
                            composer.g0(thirdAction);
                        }
                        Pages.thirdTabPage(model, firstHandler, secondHandler, (W3.a_2) thirdAction, composer, 3504);
                        composer.p(false);
                    } else {
                        composer.W(-75820683);
                        Object listAction = composer.L();
                        if (listAction == emptyValue) {
                            listAction = new ListAction(pages, 2);
                            composer.g0(listAction);
                        }
                        W3.a_2 listHandler = (W3.a_2) listAction;
                        Object onEntry = composer.L();
                        if (onEntry == emptyValue) {
                            // The second tab passes 432 first, while the first tab passes the same
                            // value in the same position, so both tab pages receive identical
                            // flags.
                            onEntry = new ListEntryHandler(pages, 1);
                            composer.g0(onEntry);
                        }
                        Pages.secondTabPage(432, model, listHandler, (W3.c_2) onEntry, composer);
                        composer.p(false);
                    }
                } else {
                    composer.W(-75825179);
                    Object onEntry = composer.L();
                    if (onEntry == emptyValue) {
                        onEntry = new ListEntryHandler(pages, 0);
                        composer.g0(onEntry);
                    }
                    W3.c_2 entryHandler = (W3.c_2) onEntry;
                    Object listAction = composer.L();
                    if (listAction == emptyValue) {
                        listAction = new ListAction(pages, 1);
                        composer.g0(listAction);
                    }
                    Pages.firstTabPage(432, model, (W3.a_2) listAction, entryHandler, composer);
                    composer.p(false);
                }
                composer.p(false);
            }
        }
        return I3.B_2.a;
    }

    /**
     * Routes on kind. Kinds 0, 1 and 2 are drawn inline, 3, 4 and 5 are delegated to the helpers,
     * and every other value takes the default branch. The result is always I3.B_2.a, whether or
     * not anything was drawn.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        // Kind 0 reads the current GroupLinkPreview from dataState. When the
                        // preview is null, nothing is drawn beyond the guard.
                        GroupLinkPreview value = (GroupLinkPreview) ((v0.U_2) this.dataState).getValue();
                        if (value != null) {
                            String str = value.state;
                            // A preview whose state equals "invalid" shows only the invalid
                            // message in highlight. Name, expiry, card and request controls are
                            // all left out in that case.
                            if (X3.j_2.a(str, "invalid")) {
                                composer.W(1343756128);
                                String invalidText = app.util4.L_2.u(2131756678, composer);
                                float baseUnit = BlakeTheme.baseUnit;
                                p1.H_2 invalidStyle = BlakeTheme.textStyle(10.0F, u1.z_2.G);
                                BlakeTextStyles.drawText(invalidText, null, BlakeTheme.highlight, 0L, null, null, null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, invalidStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            } else {
                                composer.W(1343915654);
                                // This branch starts and ends its marker group before drawing
                                // anything, so the row and column that follow sit outside it.
                                composer.p(false);
                                H0.f_2 alignment = H0.b_2.I;
                                H0.l_2 modifier = H0.l_2.a;
                                b0.n0 row = b0.m0.b(b0.j_2.a, alignment, composer, 48);
                                int hash = composer.P;
                                v0.f0_2 locals = composer.m();
                                H0.o_2 materialized = H0.a_2.d(modifier, composer);
                                g1.k_2.i0.getClass();
                                g1.i_2 factory = g1.j_2.b;
                                composer.a0();
                                if (composer.O) {
                                    composer.l(factory);
                                } else {
                                    composer.j0();
                                }
                                g1.h_2 setMeasurePolicy = g1.j_2.f;
                                v0.d_2.X(setMeasurePolicy, row, composer);
                                g1.h_2 setLocals = g1.j_2.e;
                                v0.d_2.X(setLocals, locals, composer);
                                g1.h_2 setHash = g1.j_2.g;
                                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                                    A.n_2.u(hash, composer, hash, setHash);
                                }
                                g1.h_2 setModifier = g1.j_2.d;
                                v0.d_2.X(setModifier, materialized, composer);
                                GroupLineRenderer.drawIconBadge(30, composer, 6);
                                float spacing = 10;
                                H0.o_2 columnModifier = Y4.a_2.z(modifier, spacing, composer, modifier, 1.0F);
                                b0.x column = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                                int columnHash = composer.P;
                                v0.f0_2 columnLocals = composer.m();
                                H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
                                composer.a0();
                                if (composer.O) {
                                    composer.l(factory);
                                } else {
                                    composer.j0();
                                }
                                v0.d_2.X(setMeasurePolicy, column, composer);
                                v0.d_2.X(setLocals, columnLocals, composer);
                                if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                                    A.n_2.u(columnHash, composer, columnHash, setHash);
                                }
                                v0.d_2.X(setModifier, columnMaterialized, composer);
                                composer.W(125126028);
                                String groupName = value.name;
                                // An empty group name falls back to resource 2131756803, while any
                                // non-empty name is shown as is. For example, "" shows the
                                // resource text and "abc" shows "abc".
                                String str2 = groupName.length() == 0 ? app.util4.L_2.u(2131756803, composer) : groupName;
                                composer.p(false);
                                float baseUnit = BlakeTheme.baseUnit;
                                u1.z_2 bold = u1.z_2.G;
                                p1.H_2 nameStyle = BlakeTheme.textStyle(13.0F, bold);
                                BlakeTextStyles.drawText(str2, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null,
                                        null, 0L, 0, false, 1, 0, null, nameStyle, composer, 0, 3072, 57338);
                                String string2 = app.util4.L_2.u(2131756680, composer);
                                u1.z_2 regular = u1.z_2.C;
                                p1.H_2 subtitleStyle = BlakeTheme.textStyle(7.0F, regular);
                                long muted = BlakeTheme.textMuted;
                                BlakeTextStyles.drawText(string2, null, muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle,
                                        composer, 0, 0, 65530);
                                composer.p(true);
                                composer.p(true);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, spacing), composer);
                                String cardLabel = app.util4.L_2.u(2131756674, composer);
                                ChatViewModel chatViewModel = (ChatViewModel) this.owner;
                                // The group card section gets a GroupCardContent built with mode 1
                                // and the full preview value, so it renders from the same snapshot
                                // as this card.
                                SettingsDialogs.section(cardLabel,
                                        D0.j_2.b(1227107239, new GroupCardContent(chatViewModel, 1, value), composer), composer, 48);
                                Object[] args = new Object[1];
                                // expires is multiplied by 1000 before it reaches Date, which
                                // takes milliseconds, so expires is treated as seconds; a value of
                                // 90 becomes 90000 ms. getDateTimeInstance(2, 3) selects
                                // DateFormat.MEDIUM for the date and SHORT for the time, in the
                                // default locale.
                                args[0] = DateFormat.getDateTimeInstance(2, 3).format(new Date(value.expires * 1000));
                                String str3 = app.util4.L_2.v(2131756687, args, composer);
                                p1.H_2 expiryStyle = BlakeTheme.textStyle(9.0F, regular);
                                BlakeTextStyles.drawText(str3, null, BlakeTheme.textSecondary, 0L, null, null, null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, expiryStyle, composer, 0, 0, 65530);
                                boolean z = value.auto;
                                // The auto flag picks both the approval text and its colour:
                                // 2131756677 in highlight when true, and 2131756675 in info when
                                // false.
                                String string22 = app.util4.L_2.u(z ? 2131756677 : 2131756675, composer);
                                p1.H_2 approvalStyle = BlakeTheme.textStyle(9.0F, bold);
                                BlakeTextStyles.drawText(string22, null,
                                        z ? BlakeTheme.highlight : BlakeTheme.info, 0L, null, null, null, 0L, null, null,
                                        0L, 0, false, 0, 0, null, approvalStyle, composer, 0, 0, 65530);
                                BlakeTextStyles.drawText(app.util4.L_2.u(2131756681, composer), null, muted, 0L, null, null, null, 0L, null, null, 0L, 0,
                                        false, 0, 0, null, BlakeTheme.textStyle(8.0F, regular), composer, 0, 0,
                                        65530);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 12), composer);
                                // The order of checks matters. A "member" state shows only the
                                // member notice. Otherwise the request button appears only when
                                // expandedState holds false and the state is not "asked"; every
                                // remaining case shows a status line. For example, "asked" shows
                                // the status line even while expandedState is false.
                                boolean member = X3.j_2.a(str, "member");
                                v0.U_2 sentState = (v0.U_2) this.extra;
                                if (member) {
                                    composer.W(1346395127);
                                    String memberText = app.util4.L_2.u(2131756679, composer);
                                    p1.H_2 memberStyle = BlakeTheme.textStyle(10.0F, bold);
                                    BlakeTextStyles.drawText(memberText, null, BlakeTheme.info, 0L, null, null, null, 0L,
                                            null, null, 0L, 0, false, 0, 0, null, memberStyle, composer, 0, 0, 65530);
                                    composer.p(false);
                                } else {
                                    v0.U_2 mutableState = this.expandedState;
                                    if (!((Boolean) mutableState.getValue()) && !X3.j_2.a(str, "asked")) {
                                        composer.W(-1896215679);
                                        String requestLabel = app.util4.L_2.u(2131756676, composer);
                                        v0.U_2 mutableState2 = (v0.U_2) this.selectedState;
                                        // While selectedState holds true, the request button is
                                        // drawn in textMuted instead of info. The button stays
                                        // enabled either way.
                                        long l1 = ((Boolean) mutableState2.getValue()).booleanValue() ? muted
                                                : BlakeTheme.info;
                                        String link = (String) this.argument;
                                        // The request action is rebuilt when the link or the
                                        // expandedState holder changes. The selectedState and sent
                                        // holders are not checked, so a new ClickAction picks them
                                        // up only when one of those two changes.
                                        boolean changed = composer.f(link) | composer.f(mutableState);
                                        Object requestAction = composer.L();
                                        if (changed || requestAction == v0.l_2.a) {
                                            requestAction = new ClickAction(link, (runtime.MutableState) mutableState2, (runtime.MutableState) mutableState, (runtime.MutableState) sentState, 0);
                                            composer.g0(requestAction);
                                        }
                                        WalletScreensKt.ActionButton(requestLabel, l1, true, (W3.a_2) requestAction, composer, 384, 0);
                                        composer.p(false);
                                    } else {
                                        composer.W(1346553196);
                                        String string23;
                                        // With auto approval, the status line uses resource
                                        // 2131756685 through Y4.a_2.s. Without it, the status line
                                        // is a resource formatted with the admin's name.
                                        if (z) {
                                            string23 = Y4.a_2.s(composer, -1896225145, 2131756685, composer, false);
                                        } else {
                                            composer.W(-1896222990);
                                            String creatorKey = value.admin;
                                            // A known admin key shows chatViewModel.displayName.
                                            // Any other key shows "@" followed by f4.k_2.X0
                                            // applied with 8 to the raw admin key.
                                            string23 = app.util4.L_2.v(2131756684,
                                                    new Object[]{chatViewModel.isKnown(creatorKey) ? chatViewModel.displayName(creatorKey) : "@".concat(f4.k_2.X0(8, creatorKey))},
                                                    composer);
                                            composer.p(false);
                                        }
                                        p1.H_2 statusStyle = BlakeTheme.textStyle(10.0F, bold);
                                        BlakeTextStyles.drawText(string23, null, BlakeTheme.info, 0L, null, null, null, 0L,
                                                null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530);
                                        composer.p(false);
                                    }
                                }
                                // The sent notice is checked after the member and request logic
                                // and is independent of it, so it appears in warning colour
                                // whenever sentState holds true, even for members.
                                if ((Boolean) sentState.getValue()) {
                                    composer.W(1347233460);
                                    String noticeText = app.util4.L_2.u(2131756718, composer);
                                    p1.H_2 noticeStyle = BlakeTheme.textStyle(9.0F, bold);
                                    BlakeTextStyles.drawText(noticeText, null, BlakeTheme.warning, 0L, null, null, null, 0L,
                                            null, null, 0L, 0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65530);
                                } else {
                                    composer.W(1347343014);
                                }
                                composer.p(false);
                            }
                        }
                    }
                    return I3.B_2.a;
                }
            case 1:
                {
                    // Kind 1 draws an entry card. owner is the n4.c_2 scope, argument the Context,
                    // extra the completion callback, expandedState the busy flag, dataState the
                    // typed text and selectedState the nullable error message.
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier2 = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier2, 1.0F);
                        float baseUnit = BlakeTheme.baseUnit;
                        long surface = BlakeTheme.surface;
                        BlakeBoxShape shape = BlakeBoxShape.card;
                        H0.o_2 background = androidx.compose.foundation.a_2.b(fillWidth, surface, shape);
                        float borderWidth = 1;
                        long border = BlakeTheme.border;
                        H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(background, borderWidth, border, shape), 20);
                        b0.x column = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int hash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 setMeasurePolicy = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy, column, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, locals, composer);
                        g1.h_2 setHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                            A.n_2.u(hash, composer, hash, setHash);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, materialized, composer);
                        H0.f_2 alignment = H0.b_2.I;
                        b0.n0 row = b0.m0.b(b0.j_2.a, alignment, composer, 48);
                        int rowHash = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowMaterialized = H0.a_2.d(modifier2, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, row, composer);
                        v0.d_2.X(setLocals, rowLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                            A.n_2.u(rowHash, composer, rowHash, setHash);
                        }
                        v0.d_2.X(setModifier, rowMaterialized, composer);
                        String titleText = app.util4.L_2.u(2131758598, composer);
                        u1.z_2 bold = u1.z_2.G;
                        p1.H_2 titleStyle = BlakeTheme.textStyle(13.0F, bold);
                        long accent = BlakeTheme.accent;
                        long letterSpacing = z.c_2.B(2);
                        BlakeTextKt.labelText(titleText, titleStyle, accent, b0.o0.a(modifier2, 1.0F), letterSpacing, null, 0.0F, composer, 24576, 96);
                        u1.z_2 regular = u1.z_2.C;
                        p1.H_2 closeStyle = BlakeTheme.textStyle(18.0F, regular);
                        long secondary = BlakeTheme.textSecondary;
                        String closeDescription = app.util4.L_2.u(2131755009, composer);
                        W3.a_2 onDone = (W3.a_2) this.extra;
                        boolean doneChanged = composer.f(onDone);
                        Object closeAction = composer.L();
                        v0.O_2 emptyComposerValue = v0.l_2.a;
                        v0.U_2 busyState = this.expandedState;
                        if (doneChanged || closeAction == emptyComposerValue) {
                            // The close glyph uses GuardedAction mode 6 on onDone and the busy
                            // flag, rebuilt only when onDone changes. I4.d_2.q attaches it
                            // together with the close description text.
                            closeAction = new GuardedAction(onDone, busyState, 6);
                            composer.g0(closeAction);
                        }
                        BlakeTextKt.labelText("\u2715", closeStyle, secondary, I4.d_2.q(modifier2, closeDescription, null, (W3.a_2) closeAction), 0L, null, 0.0F, composer, 6, 112);
                        composer.p(true);
                        BlakeTextStyles.drawText(Y4.a_2.l(10, 2131758596, modifier2, composer, composer), null, secondary, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, BlakeTheme.textStyle(10.0F, regular), composer, 0, 0,
                                65530);
                        float sectionGap = 14;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, sectionGap), composer);
                        v0.U_2 inviteEditState = (v0.U_2) this.dataState;
                        String inputValue = (String) inviteEditState.getValue();
                        String hint = app.util4.L_2.u(2131758632, composer);
                        v0.U_2 inviteErrorState = (v0.U_2) this.selectedState;
                        // A non-null error turns the field border to warning. The same value is
                        // shown below the field, and a null error shows neither.
                        long fieldColor = (String) inviteErrorState.getValue() != null ? BlakeTheme.warning : border;
                        Object onChange = composer.L();
                        if (onChange == emptyComposerValue) {
                            // The change handler, StateSetter2 mode 13, is built once and writes
                            // to both the text and error holders. Replacing either holder does not
                            // rebuild it.
                            onChange = new StateSetter2(13, inviteEditState, inviteErrorState);
                            composer.g0(onChange);
                        }
                        BlakeTextField.field(inputValue, hint, null, fieldColor, null, null, 0.0F, (W3.c_2) onChange, composer, 12582912, 116);
                        String errorText = (String) inviteErrorState.getValue();
                        if (errorText == null) {
                            composer.W(326127556);
                        } else {
                            composer.W(326127557);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, 6), composer);
                            p1.H_2 errorStyle = BlakeTheme.textStyle(9.0F, regular);
                            BlakeTextStyles.drawText(errorText, null, BlakeTheme.warning, 0L, null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
                        }
                        composer.p(false);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, sectionGap), composer);
                        boolean canSubmit;
                        // Submission is allowed only when the text is non-empty and the busy flag
                        // is false. For example, "" gives false, "abc" while not busy gives true,
                        // and "abc" while busy gives false.
                        if (((String) inviteEditState.getValue()).length() > 0 && !((Boolean) busyState.getValue())) {
                            canSubmit = true;
                        } else {
                            canSubmit = false;
                        }
                        int groupKey;
                        int labelRes;
                        // The busy flag selects both the group key and the label resource,
                        // 2131758613 while busy and 2131755254 otherwise, so each label sits in
                        // its own group.
                        if ((Boolean) busyState.getValue()) {
                            groupKey = 1396000396;
                            labelRes = 2131758613;
                        } else {
                            groupKey = 1396001995;
                            labelRes = 2131755254;
                        }
                        String submitLabel = Y4.a_2.B(composer, groupKey, labelRes, composer, false);
                        p1.H_2 submitStyle = BlakeTheme.textStyle(12.0F, bold);
                        long submitColor = canSubmit ? BlakeTheme.onAccent : BlakeTheme.textMuted;
                        long submitSpacing = z.c_2.B(1);
                        // The submit area fills the width, then gets either an accent background
                        // when submission is allowed or a width-1 outline in the border colour,
                        // and finally the spacing from layout.a_2.i.
                        H0.o_2 submitModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifier2,
                                1.0F).j(canSubmit ? androidx.compose.foundation.a_2.b(modifier2, accent, shape) : I4.d_2.l(modifier2, borderWidth, border, shape)),
                                0.0F, 12, 1);
                        // canSubmit is among the rebuild conditions because SubmitAction captures
                        // it by value. Typing the first character flips it from false to true and
                        // forces a new action, so the captured flag matches what is drawn.
                        boolean submitChanged = composer.g(canSubmit);
                        n4.c_2 scope = (n4.c_2) this.owner;
                        boolean scopeChanged = submitChanged | composer.h(scope);
                        Context context = (Context) this.argument;
                        boolean changed3 = scopeChanged | composer.h(context) | composer.f(onDone);
                        Object submitAction = composer.L();
                        if (changed3 || submitAction == emptyComposerValue) {
                            submitAction = new SubmitAction(canSubmit, scope, busyState, context, inviteEditState, inviteErrorState, onDone);
                            composer.g0(submitAction);
                        }
                        BlakeTextStyles.drawText(submitLabel, I4.d_2.p(submitModifier, (W3.a_2) submitAction), submitColor, 0L, null, null, null, submitSpacing, null, new A1.g_2(3), 0L, 0,
                                false, 0, 0, null, submitStyle, composer, 12582912, 0, 64888);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 2:
                {
                    // Kind 2 draws the block reason dialog. owner is the BlockReason, argument the
                    // Context, extra the n4.c_2 scope, expandedState the busy flag, dataState the
                    // typed text and selectedState the invalid flag.
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        CommonUtils.ComposeAndroidView(0, composer);
                        H0.l_2 modifier2 = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier2, 1.0F);
                        float baseUnit = BlakeTheme.baseUnit;
                        long surface = BlakeTheme.surface;
                        BlakeBoxShape shape = BlakeBoxShape.card;
                        H0.o_2 background = androidx.compose.foundation.a_2.b(fillWidth, surface, shape);
                        long border = BlakeTheme.border;
                        H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(background, 1, border, shape), 20);
                        b0.x column = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int hash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        g1.h_2 setMeasurePolicy = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy, column, composer);
                        g1.h_2 setLocals = g1.j_2.e;
                        v0.d_2.X(setLocals, locals, composer);
                        g1.h_2 setHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                            A.n_2.u(hash, composer, hash, setHash);
                        }
                        g1.h_2 setModifier = g1.j_2.d;
                        v0.d_2.X(setModifier, materialized, composer);
                        H0.f_2 alignment = H0.b_2.I;
                        b0.n0 row = b0.m0.b(b0.j_2.a, alignment, composer, 48);
                        int rowHash = composer.P;
                        v0.f0_2 rowLocals = composer.m();
                        H0.o_2 rowMaterialized = H0.a_2.d(modifier2, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, row, composer);
                        v0.d_2.X(setLocals, rowLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                            A.n_2.u(rowHash, composer, rowHash, setHash);
                        }
                        v0.d_2.X(setModifier, rowMaterialized, composer);
                        String titleText = app.util4.L_2.u(2131755571, composer);
                        p1.H_2 titleStyle = BlakeTheme.textStyle(15.0F, u1.z_2.G);
                        long accent = BlakeTheme.accent;
                        long letterSpacing = z.c_2.B(2);
                        BlakeTextKt.labelText(titleText, titleStyle, accent, b0.o0.a(modifier2, 1.0F), letterSpacing, null, 0.0F, composer, 24576, 96);
                        u1.z_2 regular = u1.z_2.C;
                        p1.H_2 closeStyle = BlakeTheme.textStyle(18.0F, regular);
                        long secondary = BlakeTheme.textSecondary;
                        String closeDescription = app.util4.L_2.u(2131755009, composer);
                        v0.U_2 busyState = this.expandedState;
                        boolean busyChanged = composer.f(busyState);
                        BlockReason dialog = (BlockReason) this.owner;
                        boolean changed5 = busyChanged | composer.h(dialog);
                        Object closeAction = composer.L();
                        v0.O_2 emptyComposerValue2 = v0.l_2.a;
                        if (changed5 || closeAction == emptyComposerValue2) {
                            // Close uses DialogAction mode 1 and cancel uses mode 2. Both are
                            // rebuilt when the busy holder or the dialog changes.
                            closeAction = new DialogAction(dialog, busyState, 1);
                            composer.g0(closeAction);
                        }
                        BlakeTextKt.labelText("\u2715", closeStyle, secondary, I4.d_2.q(modifier2, closeDescription, null, (W3.a_2) closeAction), 0L, null, 0.0F, composer, 6, 112);
                        composer.p(true);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, 10), composer);
                        p1.H_2 messageStyle = BlakeTheme.textStyle(10.0F, regular);
                        // The body text is dialog.reason, drawn as given in textSecondary.
                        BlakeTextStyles.drawText(dialog.reason, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
                                0, 0, 65530);
                        float sectionGap = 14;
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, sectionGap), composer);
                        // BiometricVault.enrolled is read on every pass, so the biometric block
                        // appears or disappears as that value changes.
                        v0.O0_2 supportState = v0.d_2.y(BiometricVault.enrolled, composer);
                        boolean dialogChanged = composer.f(dialog);
                        Object rememberedError = composer.L();
                        // A fresh error holder starting at null is made through v0.d_2.P whenever
                        // the dialog changes. An error left from one BlockReason therefore does
                        // not carry over to the next.
                        if (dialogChanged || rememberedError == emptyComposerValue2) {
                            rememberedError = v0.d_2.P(null, v0.O_2.D);
                            composer.g0(rememberedError);
                        }
                        v0.O0_2 deviceErrorState = (v0.U_2) rememberedError;
                        boolean supported = (Boolean) supportState.getValue();
                        Context context = (Context) this.argument;
                        // The biometric confirm block is drawn only when enrolment is true and the
                        // device runs API level 30 or higher. On API 29, or when not enrolled,
                        // only an empty marker group is emitted.
                        if (supported && Build.VERSION.SDK_INT >= 30) {
                            composer.W(-1319115708);
                            String confirmLabel = app.util4.L_2.u(2131758595, composer);
                            // The confirm button is enabled only while not busy.
                            boolean enabled = !((Boolean) busyState.getValue());
                            boolean confirmChanged = composer.h(context) | composer.f(busyState) | composer.h(dialog) | composer.f(deviceErrorState);
                            Object confirmAction = composer.L();
                            if (confirmChanged || confirmAction == emptyComposerValue2) {
                                // ActionRunner mode 18 is rebuilt when the context, busy holder,
                                // dialog or error holder changes. A new dialog creates a new error
                                // holder, which in turn rebuilds this action.
                                confirmAction = new ActionRunner(18, context, dialog, deviceErrorState, busyState);
                                composer.g0(confirmAction);
                            }
                            BlakeButtons.actionButton(confirmLabel, enabled, accent, (W3.a_2) confirmAction, composer, 0);
                            String deviceError = (String) deviceErrorState.getValue();
                            if (deviceError == null) {
                                composer.W(-1317472368);
                                composer.p(false);
                            } else {
                                composer.W(-1317472367);
                                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, 6), composer);
                                p1.H_2 errorStyle = BlakeTheme.textStyle(9.0F, regular);
                                BlakeTextStyles.drawText(deviceError, null, BlakeTheme.highlight, 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65530);
                                composer.p(false);
                            }
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, 12), composer);
                            composer.p(false);
                        } else {
                            composer.W(-1317324404);
                            composer.p(false);
                        }
                        v0.U_2 inviteEditState1 = (v0.U_2) this.dataState;
                        String inputValue = (String) inviteEditState1.getValue();
                        String hint = app.util4.L_2.u(2131758632, composer);
                        v0.U_2 invalidState = (v0.U_2) this.selectedState;
                        // The invalid flag turns the input border to warning and, further down,
                        // adds the invalid message.
                        long fieldColor = ((Boolean) invalidState.getValue()).booleanValue() ? BlakeTheme.warning : border;
                        boolean inputChanged = composer.f(inviteEditState1) | composer.f(invalidState);
                        Object onChange = composer.L();
                        if (inputChanged || onChange == emptyComposerValue2) {
                            // Unlike kind 1's handler, StateSetter2 mode 20 is rebuilt whenever
                            // either the text or the invalid holder changes.
                            onChange = new StateSetter2(20, inviteEditState1, invalidState);
                            composer.g0(onChange);
                        }
                        BlakeTextField.inputField(inputValue, hint, fieldColor, (W3.c_2) onChange, composer, 0, 0);
                        if ((Boolean) invalidState.getValue()) {
                            composer.W(-1317144604);
                            String invalidText = Y4.a_2.l(6, 2131758626, modifier2, composer, composer);
                            p1.H_2 invalidStyle = BlakeTheme.textStyle(9.0F, regular);
                            BlakeTextStyles.drawText(invalidText, null, BlakeTheme.warning, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 0, 0, null, invalidStyle, composer, 0, 0, 65530);
                        } else {
                            composer.W(-1317013908);
                        }
                        composer.p(false);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier2, sectionGap), composer);
                        int groupKey;
                        int labelRes;
                        if ((Boolean) busyState.getValue()) {
                            groupKey = 1758633538;
                            labelRes = 2131758613;
                        } else {
                            groupKey = 1758635137;
                            labelRes = 2131755254;
                        }
                        String submitLabel = Y4.a_2.B(composer, groupKey, labelRes, composer, false);
                        // The same submit rule as kind 1 applies: non-empty text and not busy.
                        // Here it is passed only as the button's enabled flag and is not captured
                        // by the task.
                        boolean canSubmit = ((String) inviteEditState1.getValue()).length() > 0 && !((Boolean) busyState.getValue());
                        boolean busyChanged2 = composer.f(busyState);
                        n4.c_2 scope = (n4.c_2) this.extra;
                        // The submit task is rebuilt when the busy holder, scope, context, text
                        // holder, dialog or invalid holder changes, covering everything
                        // DraftActionTask mode 9 captures.
                        boolean changed8 = busyChanged2 | composer.h(scope) | composer.h(context) | composer.f(inviteEditState1) | composer.h(dialog) | composer.f(invalidState);
                        Object submitAction = composer.L();
                        if (changed8 || submitAction == emptyComposerValue2) {
                            submitAction = new DraftActionTask(scope, busyState, context, dialog, inviteEditState1, invalidState, 9);
                            composer.g0(submitAction);
                        }
                        BlakeButtons.actionButton(submitLabel, canSubmit, accent, (W3.a_2) submitAction, composer, 0);
                        String cancelLabel = Y4.a_2.l(8, 2131755217, modifier2, composer, composer);
                        p1.H_2 cancelStyle = BlakeTheme.textStyle(10.0F, regular);
                        long muted = BlakeTheme.textMuted;
                        H0.o_2 cancelModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifier2,
                                1.0F), 0.0F, 6, 1);
                        boolean cancelChanged = composer.f(busyState) | composer.h(dialog);
                        Object cancelAction = composer.L();
                        if (cancelChanged || cancelAction == emptyComposerValue2) {
                            cancelAction = new DialogAction(dialog, busyState, 2);
                            composer.g0(cancelAction);
                        }
                        BlakeTextStyles.drawText(cancelLabel, I4.d_2.p(cancelModifier, (W3.a_2) cancelAction), muted, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0,
                                false, 0, 0, null, cancelStyle, composer, 0, 0, 65016);
                        composer.p(true);
                    }
                    return I3.B_2.a;
                }
            case 3:
                return composeBanner(obj, obj2);
            case 4:
                return composeActions(obj, obj2);
            case 5:
                return composeList(obj, obj2);
            // Handles kind 6 and any other kind without a case. owner is a Context, selectedState
            // the BiometricAuthenticator, argument and extra the two strings, expandedState the
            // busy flag, and dataState a second holder passed to the confirm task.
            default:
                {
                    v0.o_2 composer = (v0.o_2) obj;
                    if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                        composer.Q();
                    } else {
                        H0.l_2 modifier2 = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier2, 1.0F);
                        float baseUnit = BlakeTheme.baseUnit;
                        long surface = BlakeTheme.surface;
                        BlakeBoxShape shape = BlakeBoxShape.card;
                        H0.o_2 cardModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.a_2.b(fillWidth,
                                surface, shape), 1, BlakeTheme.border, shape), 20);
                        b0.x column = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                        int hash = composer.P;
                        v0.f0_2 locals = composer.m();
                        H0.o_2 materialized = H0.a_2.d(cardModifier, composer);
                        g1.k_2.i0.getClass();
                        g1.i_2 factory = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(factory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, column, composer);
                        v0.d_2.X(g1.j_2.e, locals, composer);
                        g1.h_2 setHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                            A.n_2.u(hash, composer, hash, setHash);
                        }
                        v0.d_2.X(g1.j_2.d, materialized, composer);
                        String titleText = app.util4.L_2.u(2131757020, composer);
                        p1.H_2 titleStyle = BlakeTheme.textStyle(13.0F, u1.z_2.G);
                        // The title and the confirm button share the warning colour, while the
                        // body and the cancel button use textSecondary.
                        long warning = BlakeTheme.warning;
                        BlakeTextStyles.drawText(titleText, null, warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                                65530);
                        float gap = 8;
                        String bodyText = Y4.a_2.l(gap, 2131757190, modifier2, composer, composer);
                        p1.H_2 bodyStyle = BlakeTheme.textStyle(9.0F, u1.z_2.C);
                        long secondary = BlakeTheme.textSecondary;
                        BlakeTextStyles.drawText(bodyText, null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0,
                                0, 65530);
                        String confirmLabel = Y4.a_2.l(16, 2131757018, modifier2, composer, composer);
                        Context context = (Context) this.owner;
                        boolean contextChanged = composer.h(context);
                        BiometricAuthenticator recipient = (BiometricAuthenticator) this.selectedState;
                        boolean recipientChanged = contextChanged | composer.h(recipient);
                        String first = (String) this.argument;
                        boolean firstChanged = recipientChanged | composer.f(first);
                        String second = (String) this.extra;
                        // The confirm task is rebuilt when the context, the recipient or either
                        // string changes. The two state holders are not compared, so swapping only
                        // them keeps the earlier task.
                        boolean changed13 = firstChanged | composer.f(second);
                        Object confirmAction = composer.L();
                        v0.O_2 emptyComposerValue3 = v0.l_2.a;
                        v0.U_2 busyState = this.expandedState;
                        if (changed13 || confirmAction == emptyComposerValue3) {
                            // This six-argument DraftActionTask takes the context, recipient, both
                            // strings and both holders. Kind 2 uses the seven-argument form
                            // instead.
                            confirmAction = new DraftActionTask(context, recipient, first, second, busyState, (v0.U_2) this.dataState);
                            composer.g0(confirmAction);
                        }
                        WalletScreensKt.ActionButton(confirmLabel, warning, false, (W3.a_2) confirmAction, composer, 0, 4);
                        String cancelLabel = Y4.a_2.l(gap, 2131756998, modifier2, composer, composer);
                        Object cancelAction = composer.L();
                        if (cancelAction == emptyComposerValue3) {
                            // The cancel action, StateClickAction mode 15, has no inputs to
                            // compare and is built once on the busy holder.
                            cancelAction = new StateClickAction(15, busyState);
                            composer.g0(cancelAction);
                        }
                        BlakeTextKt.actionButton(24576, 12, secondary, null, (W3.a_2) cancelAction, cancelLabel, composer, false);
                        composer.p(true);
                    }
                    // Every branch, including the skipped path, returns the same I3.B_2.a value.
                    return I3.B_2.a;
                }
        }
    }
}
