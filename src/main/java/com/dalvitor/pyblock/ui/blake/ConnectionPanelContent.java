/*
 * Draws a full-screen connection panel from the values captured at construction. The panel has a
 * header row with an icon, a title, a badge whose color and text follow torEnabled, and a close
 * control wired to onClose. Below the header come a tab bar and one body chosen by the Integer in
 * selectedTab: 0 shows chain and terms content, 1 lists sessions, and any other value lists
 * relays. f reads every state holder again on each call and keeps its click handlers between calls
 * through the L and g0 calls on the composer. Each a0 call is matched by a later p(true) and each
 * W call by a later p(false), so that pairing must stay balanced when branches are edited.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;


import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.gebo.Terms;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implements W3.e through f, which takes the composer as its first argument and an Integer of
 * flags as its second.
 */
public final class ConnectionPanelContent implements W3.e {

    /**
     * Each element is cast to GeboSession.State. The list size goes to the tab bar, and tab 1
     * draws one row per element.
     */
    public final List sessions;
    /**
     * Elements are also cast to GeboSession.State. They are listed when the tab index is neither 0
     * nor 1, and scanned for selection only when no session is selected.
     */
    public final List relays;
    public final boolean torEnabled;
    public final W3.a_2 onClose;
    /**
     * Holds a Number that is read with intValue twice per call: once for the tab bar and once to
     * choose the body.
     */
    public final v0.U_2 selectedTab;
    /**
     * Passed, together with each state, to ConnectionPanel.isSelected, both for row highlighting
     * and for the tab bar's anySelected flag.
     */
    public final v0.U_2 selectedStates;
    /**
     * Holds a Boolean. In tab 0, true shows the action button and the terms section, while false
     * shows a warning hint where the terms section would be.
     */
    public final v0.U_2 busy;
    /**
     * Wrapped in UiStateAction2 with kind 20 as the click handler of the tab 0 action button.
     */
    public final v0.U_2 onAction;
    public final n4.c_2 router;
    public final Context ctx;
    /**
     * A Boolean that, while true and terms is still null, shows a loading hint. It is passed to
     * TermsLoader along with terms.
     */
    public final v0.U_2 termsLoading;
    /**
     * Holds a List of Terms or null. When not loading, a null value and an empty list lead to the
     * same hint.
     */
    public final v0.U_2 terms;
    public final v0.U_2 selectedTerms;
    /**
     * Shared by the select handlers of both lists: PoolIdSync gets kind 0 for relay rows and kind
     * 1 for session rows.
     */
    public final v0.U_2 sessionDetails;
    /**
     * Used only by the session rows, through PoolIdSync with kind 2.
     */
    public final v0.U_2 sessionAction;

    public ConnectionPanelContent(List sessions, List relays, boolean torEnabled, W3.a_2 onClose,
            v0.U_2 selectedTab, v0.U_2 selectedStates, v0.U_2 busy, v0.U_2 onAction, n4.c_2 router,
            Context ctx, v0.U_2 termsLoading, v0.U_2 terms, v0.U_2 selectedTerms, v0.U_2 sessionDetails,
            v0.U_2 sessionAction) {
        this.sessions = sessions;
        this.relays = relays;
        this.torEnabled = torEnabled;
        this.onClose = onClose;
        this.selectedTab = selectedTab;
        this.selectedStates = selectedStates;
        this.busy = busy;
        this.onAction = onAction;
        this.router = router;
        this.ctx = ctx;
        this.termsLoading = termsLoading;
        this.terms = terms;
        this.selectedTerms = selectedTerms;
        this.sessionDetails = sessionDetails;
        this.sessionAction = sessionAction;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Only the low two bits of the flags are tested. For example, 6 & 3 = 2, so if C() also
        // returns true, only Q() runs and nothing is drawn; a flag value of 3 gives 3 & 3 = 3 and
        // always draws.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            Z3.a_2.a(0, composer);
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            float fontScale = BlakeTheme.fontScale;
            H0.o_2 background = androidx.compose.foundation.a_2.b(fillMaxSize, BlakeTheme.background, O0.q_2.a);
            e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
            // The box, column, header and busy row all repeat one sequence. Key, locals and
            // modifier are read before a0; then l(nodeFactory) is called when O is true and j0
            // otherwise; then policy, locals and modifier are passed to v0.d_2.X.
            int boxKey = composer.P;
            v0.f0_2 boxLocals = composer.m();
            H0.o_2 boxModifier = H0.a_2.d(background, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, boxPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, boxLocals, composer);
            g1.h_2 setKey = g1.j_2.g;
            // A.n_2.u receives the key only when O is true or when X3.j_2.a(L(), boxKey) is false.
            if (composer.O || !X3.j_2.a(composer.L(), boxKey)) {
                A.n_2.u(boxKey, composer, boxKey, setKey);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, boxModifier, composer);
            H0.o_2 columnModifier = androidx.compose.foundation.layout.a_2.g(
                    a.a_2.g0(b0.c_2.j(b0.c_2.n(fillMaxSize)), a.a_2.V(composer)), 20);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.g(12), H0.b_2.L, composer, 6);
            int columnKey = composer.P;
            v0.f0_2 columnLocals = composer.m();
            H0.o_2 columnNodeModifier = H0.a_2.d(columnModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, columnPolicy, composer);
            v0.d_2.X(setLocals, columnLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), columnKey)) {
                A.n_2.u(columnKey, composer, columnKey, setKey);
            }
            v0.d_2.X(setModifier, columnNodeModifier, composer);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 headerPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int headerKey = composer.P;
            v0.f0_2 headerLocals = composer.m();
            H0.o_2 headerModifier = H0.a_2.d(modifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, headerPolicy, composer);
            v0.d_2.X(setLocals, headerLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), headerKey)) {
                A.n_2.u(headerKey, composer, headerKey, setKey);
            }
            v0.d_2.X(setModifier, headerModifier, composer);
            // The icon is drawn at size 18 in the accent color.
            SettingsDialogs.runeIcon(ReactionIcon.GEBO, null, BlakeTheme.accent, 18, null, composer, 3078, 18);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 10), composer);
            String title = app.util4.L_2.u(2131756585, composer);
            u1.z_2 semiBold = u1.z_2.G;
            p1.H_2 titleStyle = p1.H_2.a(BlakeTheme.textStyle(15.0F, semiBold), 0L, 0L, null, null,
                    z.c_2.A(1.5), null, 0, 0L, null, null, 16777087);
            long titleColor = BlakeTheme.textMuted;
            H0.o_2 titleModifier = b0.o0.a(modifier, 1.0F);
            Object titleSemantics = composer.L();
            v0.O_2 emptySlot = v0.l_2.a;
            // Title semantics take no inputs, so the SemanticsLambda with kind 12 is built only
            // when L returns the empty marker and is reused on later calls.
            if (titleSemantics == emptySlot) {
                titleSemantics = new SemanticsLambda(12);
                composer.g0(titleSemantics);
            }
            BlakeText.paragraph(title, titleStyle, titleColor,
                    n1.l_2.a(titleModifier, false, (W3.c_2) titleSemantics), 0.6F, null, composer, 24576, 32);
            // A true torEnabled gives the positive color, description 2131756591 and the literal
            // text "TOR". False gives the warning color, description 2131756590 and text from
            // Y4.a_2.B.
            boolean tor = torEnabled;
            long badgeColor = tor ? BlakeTheme.positive : BlakeTheme.warning;
            String badgeDescription = app.util4.L_2.u(tor ? 2131756591 : 2131756590, composer);
            String badgeText;
            if (tor) {
                composer.W(780804769);
                composer.p(false);
                badgeText = "TOR";
            } else {
                badgeText = Y4.a_2.B(composer, 1133563603, 2131756610, composer, false);
            }
            p1.H_2 badgeStyle = BlakeTheme.textStyle(8.0F, semiBold);
            long badgeSpacing = z.c_2.B(1);
            H0.o_2 badgeModifier = androidx.compose.foundation.layout.a_2.h(
                    I4.d_2.l(modifier, 1, badgeColor, g0.e.a), 7, 3);
            // The badge semantics are rebuilt when f reports a changed description, so the label
            // always carries the current description.
            boolean descriptionChanged = composer.f(badgeDescription);
            Object badgeSemantics = composer.L();
            if (descriptionChanged || badgeSemantics == emptySlot) {
                badgeSemantics = new LabelSemantics(badgeDescription, 4);
                composer.g0(badgeSemantics);
            }
            BlakeText.label(badgeText, badgeStyle, badgeColor,
                    n1.l_2.a(badgeModifier, false, (W3.c_2) badgeSemantics), badgeSpacing, null, 0.0F, composer,
                    24576, 96);
            p1.H_2 closeStyle = BlakeTheme.textStyle(22.0F, u1.z_2.C);
            long closeColor = BlakeTheme.foreground;
            // onClose reaches the close control through I4.d_2.q together with string 2131755009.
            // The same buttonPadding of 8 is reused later on the refresh button.
            H0.o_2 closeModifier = I4.d_2.q(androidx.compose.foundation.layout.c_2.g(modifier, 48, 0.0F, 2),
                    app.util4.L_2.u(2131755009, composer), null, onClose);
            float buttonPadding = 8;
            BlakeText.label("\u2715", closeStyle, closeColor,
                    androidx.compose.foundation.layout.a_2.g(closeModifier, buttonPadding), 0L, null, 0.0F, composer,
                    6, 112);
            // Matches the header row's a0; the column and box stay open until the end of the body.
            composer.p(true);
            v0.U_2 tabState = selectedTab;
            int tab = ((Number) tabState.getValue()).intValue();
            List sessionList = sessions;
            int sessionCount = sessionList.size();
            boolean noSessions = sessionList.isEmpty();
            List relayList = relays;
            v0.U_2 selected = selectedStates;
            // True when any session or relay is currently selected.
            boolean anySelected = false;
            // Sessions are scanned first, and the relay loop runs only if no session matched. Each
            // loop stops at its first hit, so a selected second session means the relays are never
            // scanned.
            if (!noSessions) {
                Iterator iterator = sessionList.iterator();
                while (iterator.hasNext()) {
                    if (ConnectionPanel.isSelected(selected, (GeboSession.State) iterator.next())) {
                        anySelected = true;
                        break;
                    }
                }
            }
            if (!anySelected && !relayList.isEmpty()) {
                Iterator iterator = relayList.iterator();
                while (iterator.hasNext()) {
                    if (ConnectionPanel.isSelected(selected, (GeboSession.State) iterator.next())) {
                        anySelected = true;
                        break;
                    }
                }
            }
            Object onTabSelect = composer.L();
            if (onTabSelect == emptySlot) {
                // Built once around tabState, which is a final field, and passed to tabBar with
                // the session count and anySelected.
                onTabSelect = new StateSetterLambda(18, tabState);
                composer.g0(onTabSelect);
            }
            ConnectionPanel.tabBar(tab, sessionCount, anySelected, (W3.c_2) onTabSelect, composer, 3072);
            // The body is chosen from this second read of tabState, not from tab.
            int currentTab = ((Number) tabState.getValue()).intValue();
            n4.c_2 router = this.router;
            Context context = ctx;
            // The index 0 takes the chain and terms branch, 1 the sessions branch, and every other
            // value, such as 2 or -1, the relay branch.
            if (currentTab != 0) {
                v0.U_2 details = sessionDetails;
                if (currentTab != 1) {
                    composer.W(-47620204);
                    if (relayList.isEmpty()) {
                        composer.W(-47619719);
                        ConnectionPanel.hint(app.util4.L_2.u(2131756613, composer), 0L, composer, 0, 2);
                        composer.p(false);
                    } else {
                        composer.W(-1476125417);
                        // One row is drawn per relay. The select handler is rebuilt when h(state)
                        // reports a change, and the open handler, ActionTask with kind 20, is
                        // rebuilt when either context or state changes.
                        for (GeboSession.State state : (List<GeboSession.State>) relayList) {
                            boolean isSelected = ConnectionPanel.isSelected(selected, state);
                            boolean stateChanged = composer.h(state);
                            Object onSelect = composer.L();
                            if (stateChanged || onSelect == emptySlot) {
                                onSelect = new PoolIdSync(state, details, 0);
                                composer.g0(onSelect);
                            }
                            W3.a_2 selectAction = (W3.a_2) onSelect;
                            // The non-short-circuit | makes h run for both context and state on
                            // every pass, even when the first call already returned true.
                            boolean inputsChanged = composer.h(context) | composer.h(state);
                            Object onOpen = composer.L();
                            if (inputsChanged || onOpen == emptySlot) {
                                onOpen = new ActionTask(context, 20, state);
                                composer.g0(onOpen);
                            }
                            ConnectionPanel.relayRow(state, isSelected, selectAction, (W3.a_2) onOpen, composer, 0);
                        }
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    composer.W(-47632864);
                    if (sessionList.isEmpty()) {
                        composer.W(-47632485);
                        ConnectionPanel.hint(app.util4.L_2.u(2131756612, composer), 0L, composer, 0, 2);
                        composer.p(false);
                    } else {
                        composer.W(-1476516916);
                        // Each session row gets three handlers: select (PoolIdSync kind 1 over
                        // sessionDetails), secondary (PoolIdSync kind 2 over sessionAction) and
                        // route (SwitchLambda kind 28 over router).
                        for (GeboSession.State state : (List<GeboSession.State>) sessionList) {
                            boolean isSelected = ConnectionPanel.isSelected(selected, state);
                            boolean stateChanged = composer.h(state);
                            Object onSelect = composer.L();
                            if (stateChanged || onSelect == emptySlot) {
                                onSelect = new PoolIdSync(state, details, 1);
                                composer.g0(onSelect);
                            }
                            W3.a_2 selectAction = (W3.a_2) onSelect;
                            boolean stateChangedForAction = composer.h(state);
                            Object onSessionAction = composer.L();
                            if (stateChangedForAction || onSessionAction == emptySlot) {
                                onSessionAction = new PoolIdSync(state, sessionAction, 2);
                                composer.g0(onSessionAction);
                            }
                            W3.a_2 secondaryAction = (W3.a_2) onSessionAction;
                            // As in the relay rows, | ensures h is called for both router and
                            // state on every pass.
                            boolean routeInputsChanged = composer.h(router) | composer.h(state);
                            Object onRoute = composer.L();
                            if (routeInputsChanged || onRoute == emptySlot) {
                                onRoute = new app.dm.SwitchLambda(router, 28, state);
                                composer.g0(onRoute);
                            }
                            ConnectionPanel.sessionRow(state, isSelected, selectAction, secondaryAction,
                                    (W3.c_2) onRoute, composer, 0);
                        }
                        composer.p(false);
                    }
                    composer.p(false);
                }
            } else {
                composer.W(-1478251335);
                com.dalvitor.pyblock.data.chain.ChainStatus chainStatus =
                        com.dalvitor.pyblock.data.chain.ChainStatus.INSTANCE;
                // When ChainStatus reports it is unavailable, a warning hint replaces the action
                // button. The hint for 2131756611 and the busy-dependent section still follow.
                boolean unavailable = com.dalvitor.pyblock.data.chain.ChainStatus.isUnavailable();
                v0.O0_2 busyState = busy;
                if (unavailable) {
                    composer.W(-47675930);
                    ConnectionPanel.hint(app.util4.L_2.u(2131756504, composer), BlakeTheme.warning, composer, 0, 0);
                    composer.p(false);
                } else {
                    // The action button appears only while busy holds true. Its UiStateAction2 is
                    // built when L returns the empty marker.
                    if ((Boolean) busyState.getValue()) {
                        composer.W(-47672857);
                        String actionText = app.util4.L_2.u(2131756894, composer);
                        long actionColor = BlakeTheme.accent;
                        Object actionClick = composer.L();
                        if (actionClick == emptySlot) {
                            actionClick = new UiStateAction2(20, onAction);
                            composer.g0(actionClick);
                        }
                        ConnectionPanel.actionButton(27648, 4, actionColor, null, (W3.a_2) actionClick, actionText,
                                composer, true);
                    } else {
                        composer.W(-1477772075);
                    }
                    composer.p(false);
                }
                // This hint is drawn in tab 0 on every call, whether or not the chain is
                // available.
                ConnectionPanel.hint(app.util4.L_2.u(2131756611, composer), 0L, composer, 0, 2);
                // A false busy value shows warning hint 2131756511. A true value opens a row with
                // the section title and the refresh control, followed by the terms list.
                if (!(Boolean) busyState.getValue()) {
                    composer.W(-47666717);
                    ConnectionPanel.hint(app.util4.L_2.u(2131756511, composer), BlakeTheme.warning, composer, 0, 0);
                    composer.p(false);
                } else {
                    composer.W(-1477558175);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                    int rowKey = composer.P;
                    v0.f0_2 rowLocals = composer.m();
                    H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 rowFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(rowFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                    v0.d_2.X(g1.j_2.e, rowLocals, composer);
                    g1.h_2 setRowKey = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                        A.n_2.u(rowKey, composer, rowKey, setRowKey);
                    }
                    v0.d_2.X(g1.j_2.d, rowModifier, composer);
                    ConnectionPanel.sectionTitle(app.util4.L_2.u(2131756614, composer), b0.o0.a(modifier, 1.0F), composer,
                            0, 0);
                    String refreshText = app.util4.L_2.u(2131756568, composer);
                    float rowFontScale = BlakeTheme.fontScale;
                    p1.H_2 refreshStyle = BlakeTheme.textStyle(9.0F, u1.z_2.G);
                    long refreshColor = BlakeTheme.accent;
                    H0.o_2 refreshSize = androidx.compose.foundation.layout.c_2.g(modifier, 40, 0.0F, 2);
                    Object refreshSemantics = composer.L();
                    if (refreshSemantics == emptySlot) {
                        refreshSemantics = new SemanticsLambda(13);
                        composer.g0(refreshSemantics);
                    }
                    H0.o_2 refreshModifier = n1.l_2.a(refreshSize, false, (W3.c_2) refreshSemantics);
                    // TermsLoader is rebuilt when router or context changes. termsLoading and
                    // terms are final fields captured at construction.
                    boolean refreshInputsChanged = composer.h(router) | composer.h(context);
                    Object onRefresh = composer.L();
                    v0.U_2 loading = termsLoading;
                    v0.U_2 termsState = terms;
                    if (refreshInputsChanged || onRefresh == emptySlot) {
                        onRefresh = new TermsLoader(router, loading, context, termsState);
                        composer.g0(onRefresh);
                    }
                    H0.o_2 refreshButton = androidx.compose.foundation.layout.a_2.g(
                            I4.d_2.p(refreshModifier, (W3.a_2) onRefresh), buttonPadding);
                    v0.O0_2 termsValue = termsState;
                    BlakeText.label(refreshText, refreshStyle, refreshColor, refreshButton, 0L, null, 0.0F, composer,
                            0, 112);
                    // Closes the row node opened by the a0 above, before the terms list is drawn
                    // below it.
                    composer.p(true);
                    // With loading true and terms null, the loading hint shows. With loading true
                    // and terms holding two items, both rows stay visible. With loading false and
                    // terms null, hint 2131756533 shows.
                    if ((Boolean) loading.getValue() && (List) termsValue.getValue() == null) {
                        composer.W(-47644041);
                        ConnectionPanel.hint(app.util4.L_2.u(2131756529, composer), 0L, composer, 0, 2);
                        composer.p(false);
                    } else {
                        Collection termsList = (List) termsValue.getValue();
                        if (termsList != null && !termsList.isEmpty()) {
                            composer.W(-1476774774);
                            Iterable loadedTerms = (List) termsValue.getValue();
                            X3.j_2.c(loadedTerms);
                            // One termsRow is drawn per item, in list order. Its ActionTask with
                            // kind 21 over selectedTerms is rebuilt when f(item) reports a change.
                            for (Terms item : (Iterable<Terms>) loadedTerms) {
                                boolean termsChanged = composer.f(item);
                                Object onTermsClick = composer.L();
                                if (termsChanged || onTermsClick == emptySlot) {
                                    onTermsClick = new ActionTask(item, 21, selectedTerms);
                                    composer.g0(onTermsClick);
                                }
                                ConnectionPanel.termsRow(item, (W3.a_2) onTermsClick, composer, 0);
                            }
                            composer.p(false);
                        } else {
                            composer.W(-47640840);
                            ConnectionPanel.hint(app.util4.L_2.u(2131756533, composer), 0L, composer, 0, 2);
                            composer.p(false);
                        }
                    }
                    composer.p(false);
                }
                composer.p(false);
            }
            // Runs after whichever body was drawn, so it is present for every tab.
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 24), composer);
            // These two p(true) calls match the column's a0 and then the box's a0, innermost
            // first.
            composer.p(true);
            composer.p(true);
        }
        // I3.B_2.a is returned on both the skip path and the drawing path.
        return I3.B_2.a;
    }
}
