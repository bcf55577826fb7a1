/*
 * Draws five mesh-related panels from one class: each constructor stores its arguments in shared
 * Object fields and fixes variant, and f switches on variant to choose the panel. Variant 0 shows
 * a member picker with a send button or a create prompt, 1 shows a session panel once its state is
 * in a map, 2 lists peers as clickable rows, 3 lays out a settings column, and 4 (reached through
 * default) shows a pairwise verification code with either pin details or a pin entry form. Each
 * branch casts the fields to the types its own constructor stored. Click handlers are created only
 * when composer.L() returns the empty marker or a tracked input is reported changed, and are then
 * passed to composer.g0.
 */
package app.actions;

import app.dm.ChatViewModel;
import app.dm.ScreenContentLambda;

import android.content.Context;

import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.mesh.PoolPreferences;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshContactStore;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeButtons;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.BlakeWidgets;
import com.dalvitor.pyblock.ui.blake.FormStateAction;
import com.dalvitor.pyblock.ui.blake.KeyedStateAction;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.SettingsWidgets;
import com.dalvitor.pyblock.ui.blake.StateSetter;
import com.dalvitor.pyblock.ui.blake.StateToggleAction;
import com.dalvitor.pyblock.ui.blake.ToggleValueAction;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Implements W3.e through the single two-argument f. Which panel is drawn depends only on variant,
 * so the same instance always draws the same kind of panel for the values it was built with.
 */
public final class MeshPanelContent implements W3.e {
    /**
     * composerObj is cast to v0.o_2 in every branch, and every branch returns I3.B_2.a. Any
     * Throwable raised inside, including the checked exception MessageDigest.getInstance declares,
     * is caught and rethrown unchanged through sneakyThrow, so callers see the original exception
     * even though f declares none.
     */
    @Override
    public final Object f(Object composerObj, Object changedObj) {
        try {
            // variant is 0 to 4 as set by the constructors. There is no case 4, so the
            // verification constructor (variant 4) is served by default, which casts key, label
            // and primary to the types that constructor stored.
            switch (variant) {
                case 0:
                    {
                        v0.o_2 composer = (v0.o_2) composerObj;
                        // When the low two bits of changedObj equal 2 and composer.C() returns
                        // true, only composer.Q() runs and nothing below is drawn. Every branch
                        // repeats this guard before reading any field.
                        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.C()) {
                            composer.Q();
                        } else {
                            v0.U_2 createdState = state;
                            // state holds a Boolean in this variant. True shows the member picker
                            // and send button; false shows the prompt with a create button.
                            boolean created = (Boolean) createdState.getValue();
                            v0.O_2 empty = v0.l_2.a;
                            if (created) {
                                // Each arm opens with composer.W and its own constant and ends
                                // with composer.p(false). The two calls must stay paired in every
                                // path through the arm.
                                composer.W(-435774394);
                                ArrayList members = ((app.group.GroupInfo) secondary).members;
                                // The capacity comes from J3.n_2.f0(members, 10). Each Member adds
                                // its id in list order, and duplicate ids collapse once the list
                                // becomes the Set allIds.
                                ArrayList memberIds = new ArrayList<>(J3.n_2.f0(members, 10));
                                for (app.group.Member member : (ArrayList<app.group.Member>) members) {
                                    memberIds.add(member.id);
                                }
                                Set allIds = J3.m_2.i1(memberIds);
                                // group holds the Set of selected ids. The picker receives the
                                // current Set and a ValueSetter built around the same state.
                                v0.U_2 selectedState = (v0.U_2) group;
                                Set selected = (Set) selectedState.getValue();
                                Object onSelect = composer.L();
                                // The selection callback captures only selectedState, so it is
                                // built only when composer.L() returns empty, with no change
                                // check.
                                if (onSelect == empty) {
                                    onSelect = new ValueSetter(5, selectedState);
                                    composer.g0(onSelect);
                                }
                                // Every member id of the group is passed as the choice set,
                                // together with the current selection and the callback, with
                                // ChatViewModel taken from primary.
                                GroupLineRenderer.renderPageList((ChatViewModel) primary, allIds, selected,
                                        (W3.c_2) onSelect, composer, 3072);
                                String sendText = app.util4.L_2.u(2131756838, composer);
                                // The color re-reads selectedState instead of using the earlier
                                // selected snapshot: accent when at least one id is selected,
                                // muted for an empty Set. The button's enabled flag is passed as a
                                // constant true.
                                long sendColor = !((Collection) (Set) selectedState.getValue()).isEmpty()
                                        ? BlakeTheme.accent : BlakeTheme.muted;
                                String groupKey = (String) key;
                                boolean keyChanged = composer.f(groupKey);
                                String groupLabel = (String) label;
                                // The non-short-circuit | makes composer.f run for both the key
                                // and the label on every pass, even when the first call already
                                // reports a change.
                                boolean changed = keyChanged | composer.f(groupLabel);
                                Object onSend = composer.L();
                                if (changed || onSend == empty) {
                                    // UiAction captures the key, the label, the selection and
                                    // created states and extra. It is rebuilt whenever either
                                    // String is reported changed, so it always carries the current
                                    // key and label.
                                    UiAction action = new UiAction(groupKey, selectedState, groupLabel, createdState,
                                            (v0.U_2) extra);
                                    composer.g0(action);
                                    onSend = action;
                                }
                                BlakeButtons.button(sendText, sendColor, true, (W3.a_2) onSend, composer, 384, 0);
                                composer.p(false);
                            } else {
                                composer.W(-435213728);
                                // The prompt uses an 8.0F style in the muted color, the same as
                                // the not-started text in variant 2.
                                String prompt = app.util4.L_2.u(2131756663, composer);
                                float spacing = BlakeTheme.spacing;
                                p1.H_2 promptStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                                BlakeWidgets.text(prompt, null, BlakeTheme.muted, 0L, null, null, null, 0L, null, null,
                                        0L, 0, false, 0, 0, null, promptStyle, composer, 0, 0, 65530);
                                String createText = app.util4.L_2.u(2131756688, composer);
                                long createColor = BlakeTheme.accent;
                                Object onCreate = composer.L();
                                if (onCreate == empty) {
                                    // StateSetterTask(9, createdState) captures only a state
                                    // object, so it is built once, when composer.L() returns
                                    // empty.
                                    onCreate = new StateSetterTask(9, createdState);
                                    composer.g0(onCreate);
                                }
                                // Unlike the send button, the create button is passed false as its
                                // third argument and 3072, 4 as its flags.
                                BlakeButtons.button(createText, createColor, false, (W3.a_2) onCreate, composer, 3072,
                                        4);
                                composer.p(false);
                            }
                        }
                        return I3.B_2.a;
                    }
                case 1:
                    {
                        v0.o_2 composer = (v0.o_2) composerObj;
                        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.C()) {
                            composer.Q();
                        } else {
                            // state holds a Map from session key to GeboSession.State. A missing
                            // key or a null value both give null here and show the loading
                            // indicator.
                            Map sessions = (Map) state.getValue();
                            String sessionKey = (String) key;
                            GeboSession.State sessionState = (GeboSession.State) sessions.get(sessionKey);
                            if (sessionState == null) {
                                composer.W(1436045156);
                                BlakeWidgets.loading(app.util4.L_2.u(2131756615, composer), 0L, composer, 0, 2);
                                composer.p(false);
                            } else {
                                composer.W(1436047222);
                                // A change of sessionKey rebuilds the KeyedStateAction, so the
                                // action always holds the key of the session it is shown for.
                                boolean keyChanged = composer.f(sessionKey);
                                Object keyed = composer.L();
                                v0.O_2 empty = v0.l_2.a;
                                v0.U_2 groupState = (v0.U_2) group;
                                if (keyChanged || keyed == empty) {
                                    keyed = new KeyedStateAction(sessionKey, groupState, (v0.U_2) extra, 1);
                                    composer.g0(keyed);
                                }
                                W3.a_2 keyedAction = (W3.a_2) keyed;
                                Context context = (Context) primary;
                                // The ItemLoader depends on the Context and the key. composer.h
                                // checks the Context object and composer.f checks the String, and
                                // | runs both checks on every pass.
                                boolean changed = composer.h(context) | composer.f(sessionKey);
                                Object loader = composer.L();
                                if (changed || loader == empty) {
                                    loader = new ItemLoader(context, sessionKey, groupState, 2);
                                    composer.g0(loader);
                                }
                                W3.a_2 loadAction = (W3.a_2) loader;
                                Object form = composer.L();
                                // FormStateAction captures only state objects (group, secondary,
                                // label), so only the empty check guards it and a key change does
                                // not rebuild it.
                                if (form == empty) {
                                    form = new FormStateAction(11, groupState, (v0.U_2) secondary, (v0.U_2) label);
                                    composer.g0(form);
                                }
                                // The panel receives the resolved session state and three actions:
                                // the keyed action, the loader and the form action.
                                BlakeWidgets.sessionPanel(sessionState, keyedAction, loadAction, (W3.a_2) form,
                                        composer, 3072);
                                composer.p(false);
                            }
                        }
                        return I3.B_2.a;
                    }
                case 2:
                    {
                        v0.o_2 composer = (v0.o_2) composerObj;
                        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.C()) {
                            composer.Q();
                        } else {
                            MeshRuntime runtime = MeshRuntime.INSTANCE;
                            // started is 1 only while MeshRuntime.meshNode is non-null.
                            int started = MeshRuntime.meshNode != null ? 1 : 0;
                            ArrayList peers = (ArrayList) primary;
                            // Three outcomes: not started shows the not-started text; started with
                            // no peers shows the no-peers text; started with peers emits nothing
                            // between composer.W and composer.p(false).
                            if (started == 0) {
                                composer.W(1830714369);
                                // The not-started and no-peers messages share the same 8.0F muted
                                // style and differ only in the resource id.
                                String notStarted = app.util4.L_2.u(2131757633, composer);
                                float spacing = BlakeTheme.spacing;
                                p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                                BlakeWidgets.text(notStarted, null, BlakeTheme.muted, 0L, null, null, null, 0L, null,
                                        null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                                composer.p(false);
                            } else {
                                if (peers.isEmpty()) {
                                    composer.W(1830856256);
                                    String noPeers = app.util4.L_2.u(2131757632, composer);
                                    float spacing = BlakeTheme.spacing;
                                    p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                                    BlakeWidgets.text(noPeers, null, BlakeTheme.muted, 0L, null, null, null, 0L, null,
                                            null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                                } else {
                                    composer.W(1830948512);
                                }
                                composer.p(false);
                            }
                            // The loop runs after the status message whatever started is, so peers
                            // in the list are drawn even beneath the not-started text. An empty
                            // list draws no rows.
                            for (MeshPeer peer : (ArrayList<MeshPeer>) peers) {
                                H0.l_2 modifier = H0.l_2.a;
                                H0.o_2 rowBase = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                                MeshSessionHandle repository = (MeshSessionHandle) secondary;
                                // The row's handler depends on the repository, the peer, the mesh
                                // group and the three Strings. All six checks are joined with |,
                                // so every check runs on every pass, and any reported change
                                // rebuilds the ActionCoroutine.
                                boolean changed = composer.h(repository) | composer.h(peer);
                                MeshGroup meshGroup = (MeshGroup) group;
                                changed |= composer.h(meshGroup);
                                String groupKey = (String) key;
                                changed |= composer.f(groupKey);
                                String groupLabel = (String) label;
                                changed |= composer.f(groupLabel);
                                String extraText = (String) extra;
                                changed |= composer.f(extraText);
                                Object onClick = composer.L();
                                if (changed || onClick == v0.l_2.a) {
                                    // ActionCoroutine gets all six captured values plus state and
                                    // the constant 8. The row modifier is then derived from
                                    // rowBase together with this handler.
                                    ActionCoroutine action = new ActionCoroutine(repository, peer, meshGroup, groupKey,
                                            groupLabel, extraText, state, 8);
                                    composer.g0(action);
                                    onClick = action;
                                }
                                H0.o_2 rowModifier = I4.d_2.p(rowBase, (W3.a_2) onClick);
                                H0.f_2 verticalAlignment = H0.b_2.I;
                                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                                // rowKeyHash is read from composer.P before the row is set up. It
                                // is used again in the check below.
                                int rowKeyHash = composer.P;
                                v0.f0_2 rowLocals = composer.m();
                                H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                                g1.i_2 constructor = g1.j_2.b;
                                composer.a0();
                                // If composer.O is true, composer.l runs with the constructor from
                                // g1.j_2.b; otherwise composer.j0() runs. The setters that follow
                                // run in both cases.
                                if (composer.O) {
                                    composer.l(constructor);
                                } else {
                                    composer.j0();
                                }
                                g1.h_2 setPolicy = g1.j_2.f;
                                // The setters run in a fixed order: policy, locals, key hash, then
                                // the materialized modifier. The column below and the boxes in
                                // variant 4 repeat the same order.
                                v0.d_2.X(setPolicy, rowPolicy, composer);
                                g1.h_2 setLocals = g1.j_2.e;
                                v0.d_2.X(setLocals, rowLocals, composer);
                                g1.h_2 setKeyHash = g1.j_2.g;
                                // A.n_2.u re-applies the hash only when composer.O is true or when
                                // X3.j_2.a finds the value from composer.L() unequal to
                                // rowKeyHash.
                                if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                                    A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
                                }
                                g1.h_2 setModifier = g1.j_2.d;
                                v0.d_2.X(setModifier, rowMaterialized, composer);
                                H0.o_2 columnModifier = b0.o0.a(modifier, 1.0F);
                                // The column uses arrangement b0.j_2.c and alignment H0.b_2.L, and
                                // it is set up with the same constructor and setter objects as the
                                // row.
                                b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                                int columnKeyHash = composer.P;
                                v0.f0_2 columnLocals = composer.m();
                                H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
                                composer.a0();
                                if (composer.O) {
                                    composer.l(constructor);
                                } else {
                                    composer.j0();
                                }
                                v0.d_2.X(setPolicy, columnPolicy, composer);
                                v0.d_2.X(setLocals, columnLocals, composer);
                                if (composer.O || !X3.j_2.a(composer.L(), columnKeyHash)) {
                                    A.n_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash);
                                }
                                v0.d_2.X(setModifier, columnMaterialized, composer);
                                // A connected peer gets a filled circle prefix and any other peer
                                // a hollow one. For example, a connected peer nicknamed relay
                                // gives "● relay" and a disconnected one gives "○ relay".
                                String title = (peer.isConnected ? "\u25cf " : "\u25cb ") + peer.nickname;
                                float spacing = BlakeTheme.spacing;
                                u1.z_2 titleWeight = u1.z_2.G;
                                p1.H_2 titleStyle = BlakeTheme.textStyle(10.0F, titleWeight);
                                // The title is drawn in the foreground color with a 10.0F style,
                                // using the weight that the badge below reuses.
                                BlakeWidgets.text(title, null, BlakeTheme.foreground, 0L, null, null, null, 0L, null,
                                        null, 0L, 0, false, 1, 0, null, titleStyle, composer, 0, 3072, 57338);
                                String shortId = f4.k_2.X0(8, peer.fingerprint());
                                // started is tested first, so MeshRuntime.meshNode is dereferenced
                                // only when it was non-null at the start of this pass. A peer
                                // whose peerId equals the node's localPeerId is treated as the
                                // self row.
                                boolean self = started != 0 && X3.j_2.a(peer.peerId, MeshRuntime.meshNode.localPeerId);
                                String suffix;
                                if (self) {
                                    composer.W(1001397256);
                                    // Self rows get a middle-dot separator and a localized suffix.
                                    // Other rows get an empty suffix, and both arms still pair
                                    // composer.W with composer.p(false).
                                    suffix = " \u00b7 " + app.util4.L_2.u(2131757662, composer);
                                    composer.p(false);
                                } else {
                                    composer.W(978597928);
                                    composer.p(false);
                                    suffix = "";
                                }
                                String subtitle = A.n_2.k(shortId, suffix);
                                p1.H_2 subtitleStyle = BlakeTheme.textStyle(7.0F, u1.z_2.C);
                                // The subtitle is accent-colored for the self row and muted for
                                // every other peer.
                                BlakeWidgets.text(subtitle, null, self ? BlakeTheme.accent : BlakeTheme.muted, 0L, null,
                                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0,
                                        0, 65530);
                                // The badge label is placed between the two composer.p(true) calls
                                // that follow the subtitle. Its text, accent background and
                                // padding of 8 and 4 are the same for every peer.
                                composer.p(true);
                                BlakeTextKt.label(app.util4.L_2.u(2131757627, composer),
                                        BlakeTheme.textStyle(8.0F, titleWeight), BlakeTheme.onAccent,
                                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(modifier,
                                        BlakeTheme.accent, BlakeBoxShape.shape), 8, 4), 0L, null, 0.0F, composer, 0,
                                        112);
                                composer.p(true);
                            }
                        }
                        return I3.B_2.a;
                    }
                case 3:
                    {
                        v0.o_2 composer = (v0.o_2) composerObj;
                        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.C()) {
                            composer.Q();
                        } else {
                            // In this variant every field holds a v0.U_2, and the column places
                            // its children with spacing 2.
                            b0.g_2 arrangement = b0.j_2.g(2);
                            H0.l_2 modifier = H0.l_2.a;
                            b0.x columnPolicy = b0.v_2.a(arrangement, H0.b_2.L, composer, 6);
                            int keyHash = composer.P;
                            v0.f0_2 locals = composer.m();
                            H0.o_2 materialized = H0.a_2.d(modifier, composer);
                            g1.i_2 constructor = g1.j_2.b;
                            composer.a0();
                            if (composer.O) {
                                composer.l(constructor);
                            } else {
                                composer.j0();
                            }
                            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                            v0.d_2.X(g1.j_2.e, locals, composer);
                            g1.h_2 setKeyHash = g1.j_2.g;
                            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
                            }
                            v0.d_2.X(g1.j_2.d, materialized, composer);
                            v0.U_2 groupState;
                            v0.U_2 extraState;
                            // Two sections come from MeshInfoContent with selectors 1 and 2.
                            // groupState and extraState are assigned inside the first call's
                            // arguments and reused in the second, so both sections share those two
                            // states.
                            SettingsWidgets.section(app.util4.L_2.u(2131757430, composer),
                                    D0.j_2.b(-1193967247, new MeshInfoContent(1, state, groupState = (v0.U_2) group,
                                    extraState = (v0.U_2) extra), composer), composer, 48);
                            SettingsWidgets.section(app.util4.L_2.u(2131757432, composer),
                                    D0.j_2.b(187771034, new MeshInfoContent(2, groupState, extraState, (v0.U_2) primary),
                                    composer), composer, 48);
                            String sectionTitle = app.util4.L_2.u(2131757409, composer);
                            v0.U_2 sectionState = (v0.U_2) secondary;
                            // secondary holds a Boolean state. Its value drives the toggle row,
                            // and the extra section below is shown only while it reads true.
                            boolean sectionEnabled = (Boolean) sectionState.getValue();
                            Object onSectionToggle = composer.L();
                            v0.O_2 empty = v0.l_2.a;
                            if (onSectionToggle == empty) {
                                // StateToggleAction(15, sectionState) captures only the state, so
                                // only the empty check guards it. The handlers below follow the
                                // same pattern with selectors 16 and 17.
                                onSectionToggle = new StateToggleAction(15, sectionState);
                                composer.g0(onSectionToggle);
                            }
                            SettingsWidgets.toggleRow(sectionTitle, sectionEnabled, null, (W3.a_2) onSectionToggle,
                                    composer, 3072, 4);
                            if ((Boolean) sectionState.getValue()) {
                                composer.W(-2046028321);
                                // The conditional section uses the same title resource as the
                                // toggle row above it. Its content is a ScreenContentLambda over
                                // the group and extra states with selector 21.
                                SettingsWidgets.section(app.util4.L_2.u(2131757409, composer),
                                        D0.j_2.b(1920493814, new ScreenContentLambda(groupState, 21, extraState),
                                        composer), composer, 48);
                                composer.p(false);
                            } else {
                                composer.W(998249414);
                                composer.p(false);
                            }
                            // The second toggle row has both a title and a subtitle, and its
                            // action toggles the state held in key.
                            String toggleTitle = app.util4.L_2.u(2131757418, composer);
                            String toggleSubtitle = app.util4.L_2.u(2131757419, composer);
                            Object onToggle = composer.L();
                            if (onToggle == empty) {
                                onToggle = new StateToggleAction(16, (v0.U_2) key);
                                composer.g0(onToggle);
                            }
                            SettingsWidgets.toggleRow(toggleTitle, false, toggleSubtitle, (W3.a_2) onToggle, composer,
                                    3120, 0);
                            String buttonText = Y4.a_2.l(8, 2131757687, modifier, composer, composer);
                            Locale locale = Locale.getDefault();
                            // Upper-casing uses the device default locale, so the result follows
                            // the user's language rules; for example, a Turkish default maps "i"
                            // to a dotted capital.
                            String buttonTextUpper = buttonText.toUpperCase(locale);
                            long buttonColor = BlakeTheme.highlight;
                            Object onButton = composer.L();
                            if (onButton == empty) {
                                // The button's action toggles the state held in label and uses the
                                // highlight color.
                                onButton = new StateToggleAction(17, (v0.U_2) label);
                                composer.g0(onButton);
                            }
                            BlakeButtons.button(buttonTextUpper, buttonColor, false, (W3.a_2) onButton, composer, 3072,
                                    4);
                            composer.p(true);
                        }
                        return I3.B_2.a;
                    }
                default:
                    {
                        v0.o_2 composer = (v0.o_2) composerObj;
                        if ((((Integer) changedObj).intValue() & 3) == 2 && composer.C()) {
                            composer.Q();
                        } else {
                            // key holds the fingerprint String in this variant and may be null.
                            // Null shows a highlighted warning in a 9.0F style and skips the code
                            // and all pin UI.
                            String fingerprint = (String) key;
                            if (fingerprint == null) {
                                composer.W(2045440663);
                                String missingText = app.util4.L_2.u(2131757894, composer);
                                float spacing = BlakeTheme.spacing;
                                p1.H_2 style = BlakeTheme.textStyle(9.0F, u1.z_2.G);
                                BlakeWidgets.text(missingText, null, BlakeTheme.highlight, 0L, null, null, null, 0L,
                                        null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                                composer.p(false);
                            } else {
                                composer.W(2045596345);
                                composer.p(false);
                                // The heading is muted, and z.c_2.B(1) is passed together with the
                                // 12582912 flag, as for the hint text further down.
                                String heading = app.util4.L_2.u(2131757883, composer);
                                float spacing = BlakeTheme.spacing;
                                p1.H_2 headingStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                                BlakeWidgets.text(heading, null, BlakeTheme.muted, 0L, null, null, null, z.c_2.B(1),
                                        null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 12582912, 0,
                                        65402);
                                // Verification code: SHA-256 over both lower-cased fingerprints in sorted order,
                                // reduced to 12 digits and shown as groups of four.
                                MeshContactStore verifyCode = MeshContactStore.INSTANCE;
                                String[] fingerprints = new String[2];
                                // label holds the second fingerprint. It is lower-cased without a
                                // null check, so it must be non-null whenever key is non-null.
                                String otherFingerprint = (String) label;
                                Locale root = Locale.ROOT;
                                // Locale.ROOT makes case folding independent of the device
                                // language, so "AB12" and "ab12" become the same input.
                                fingerprints[0] = otherFingerprint.toLowerCase(root);
                                fingerprints[1] = fingerprint.toLowerCase(root);
                                // Because the pair is ordered before hashing, swapping which
                                // fingerprint is passed as key and which as label gives the same
                                // digest input and so the same code.
                                List sorted = J3.m_2.U0(Z3.a_2.E(fingerprints));
                                String first = (String) sorted.get(0);
                                String second = (String) sorted.get(1);
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                // The values are joined with "|" and a fixed suffix, then encoded
                                // with f4.a_2.a. For example, "9f00" and "ab12" give
                                // "9f00|ab12|pyblock-mesh-verify-v1".
                                byte[] digestInput = (first + "|" + second + "|pyblock-mesh-verify-v1")
                                        .getBytes(f4.a_2.a);
                                byte[] hash = digest.digest(digestInput);
                                long value = 0L;
                                // The first 8 of the 32 SHA-256 bytes are packed big-endian into
                                // value. The & 0xffL stops sign extension: byte 0x80 adds 0x80,
                                // not 0xFFFFFFFFFFFFFF80, which would set every higher bit.
                                for (int i = 0; i < 8; i++) {
                                    value = value << 8 | hash[i] & 0xffL;
                                }
                                // Long.remainderUnsigned reads value as unsigned, so a first byte
                                // of 0x80 or more still gives a result from 0 to 999,999,999,999.
                                // For example, 1,234,567,890,123,456 gives 567,890,123,456, whose
                                // decimal string is passed to f4.k_2.H0 with 12.
                                String code = f4.k_2.H0(12,
                                        String.valueOf(Long.remainderUnsigned(value, 1000000000000L)));
                                // f4.k_2.q0 splits the code at 4, and J3.m_2.F0 rejoins the parts
                                // with single spaces.
                                String groupedCode = J3.m_2.F0(f4.k_2.q0(code, 4), " ", null, null, null, 62);
                                float codeSpacing = BlakeTheme.spacing;
                                u1.z_2 weight = u1.z_2.G;
                                p1.H_2 codeStyle = BlakeTheme.textStyle(24.0F, weight);
                                PoolPreferences pinInfo = (PoolPreferences) primary;
                                // primary holds a PoolPreferences or null. Non-null makes the code
                                // accent-colored and shows the method, fingerprint and details;
                                // null keeps it idle-colored and shows the entry form.
                                long codeColor = pinInfo != null ? BlakeTheme.accent : BlakeTheme.idle;
                                H0.l_2 modifier = H0.l_2.a;
                                BlakeTextKt.label(groupedCode, codeStyle, codeColor,
                                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifier,
                                        1.0F), 0.0F, 6, 1), 0L, new A1.g_2(3), 0.0F, composer, 3072, 80);
                                if (pinInfo != null) {
                                    composer.W(2046058927);
                                    BlakeTextKt.label(app.util4.L_2.v(2131757905, new Object[]{pinInfo.method}, composer),
                                            BlakeTheme.textStyle(10.0F, weight), BlakeTheme.accent, null, 0L, null,
                                            0.0F, composer, 0, 120);
                                    // The stored fingerprint and details come from pinInfo itself,
                                    // not from key or label.
                                    SettingsWidgets.keyLine(pinInfo.fingerprint, composer, 0);
                                    SettingsWidgets.pinDetails(pinInfo, composer, 0);
                                    composer.p(false);
                                } else {
                                    composer.W(2046376057);
                                    composer.p(false);
                                    // The entry form runs in a fixed order: label, hint, text
                                    // field, approve button, a row of two buttons, an optional
                                    // status line, then a footnote.
                                    String pinLabel = app.util4.L_2.u(2131757884, composer);
                                    u1.z_2 normalWeight = u1.z_2.C;
                                    p1.H_2 pinLabelStyle = BlakeTheme.textStyle(9.0F, normalWeight);
                                    long foreground = BlakeTheme.foreground;
                                    BlakeWidgets.text(pinLabel, null, foreground, 0L, null, null, null, 0L, null, null,
                                            0L, 0, false, 0, 0, null, pinLabelStyle, composer, 0, 0, 65530);
                                    float gap = 4;
                                    String hint = Y4.a_2.A(gap, 2131757893, modifier, composer, composer);
                                    p1.H_2 hintStyle = BlakeTheme.textStyle(8.0F, weight);
                                    long muted = BlakeTheme.muted;
                                    BlakeWidgets.text(hint, null, muted, 0L, null, null, null, z.c_2.B(1), null, null,
                                            0L, 0, false, 0, 0, null, hintStyle, composer, 12582912, 0, 65402);
                                    v0.U_2 inputState = state;
                                    // state holds the entered String. The field shows its current
                                    // value and passes edits to StateSetter(9, inputState), which
                                    // is rebuilt whenever composer.f reports inputState changed.
                                    String enteredPin = (String) inputState.getValue();
                                    p1.H_2 inputStyle = p1.H_2.a(BlakeTheme.textStyle(13.0F, weight), foreground, 0L,
                                            null, null, 0L, null, 0, 0L, null, null, 16777214);
                                    long control = BlakeTheme.control;
                                    O0.S_2 cursorBrush = new O0.S_2(control);
                                    // The field spans the full width, has a 1-wide border in
                                    // BlakeTheme.border drawn with BlakeBoxShape.shape, and is
                                    // padded by 10. Its cursor brush uses the control color.
                                    H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(androidx.compose.foundation.layout.c_2.c(modifier,
                                            1.0F), 1, BlakeTheme.border, BlakeBoxShape.shape), 10);
                                    boolean inputChanged = composer.f(inputState);
                                    Object onValueChange = composer.L();
                                    v0.O_2 empty = v0.l_2.a;
                                    if (inputChanged || onValueChange == empty) {
                                        onValueChange = new StateSetter(9, inputState);
                                        composer.g0(onValueChange);
                                    }
                                    h0.k_2.a(enteredPin, (W3.c_2) onValueChange, fieldModifier, false, false,
                                            inputStyle, null, null, true, 0, 0, null, null, null, cursorBrush, null,
                                            composer, 100663296, 0, 48856);
                                    String approveText = Y4.a_2.A(gap, 2131757900, modifier, composer, composer);
                                    long accent = BlakeTheme.accent;
                                    // canApprove is the negated result of f4.k_2.D0 on the current
                                    // text, so the approve button's enabled flag is recomputed
                                    // from the text on each pass.
                                    boolean canApprove = !f4.k_2.D0((String) inputState.getValue());
                                    // The approve action is rebuilt when the input state or the
                                    // fingerprint is reported changed, so it always holds the
                                    // fingerprint being shown.
                                    boolean approveChanged = composer.f(inputState) | composer.f(fingerprint);
                                    Object onApprove = composer.L();
                                    if (approveChanged || onApprove == empty) {
                                        onApprove = new ToggleValueAction(fingerprint, inputState, 4);
                                        composer.g0(onApprove);
                                    }
                                    BlakeButtons.button(approveText, accent, canApprove, (W3.a_2) onApprove, composer,
                                            0, 0);
                                    // Both buttons sit in one row with spacing 8. Each sits in its
                                    // own box built from b0.o0.a(modifier, 1.0F) with top-start
                                    // alignment, set up in the same order as the row.
                                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.g(8), H0.b_2.H, composer, 6);
                                    int rowKeyHash = composer.P;
                                    v0.f0_2 rowLocals = composer.m();
                                    H0.o_2 rowMaterialized = H0.a_2.d(modifier, composer);
                                    g1.i_2 constructor = g1.j_2.b;
                                    composer.a0();
                                    if (composer.O) {
                                        composer.l(constructor);
                                    } else {
                                        composer.j0();
                                    }
                                    g1.h_2 setPolicy = g1.j_2.f;
                                    v0.d_2.X(setPolicy, rowPolicy, composer);
                                    g1.h_2 setLocals = g1.j_2.e;
                                    v0.d_2.X(setLocals, rowLocals, composer);
                                    g1.h_2 setKeyHash = g1.j_2.g;
                                    if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                                        A.n_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash);
                                    }
                                    g1.h_2 setModifier = g1.j_2.d;
                                    v0.d_2.X(setModifier, rowMaterialized, composer);
                                    H0.o_2 startModifier = b0.o0.a(modifier, 1.0F);
                                    H0.g_2 topStart = H0.b_2.b;
                                    e1.E_2 startPolicy = b0.o_2.e(topStart, false);
                                    int startKeyHash = composer.P;
                                    v0.f0_2 startLocals = composer.m();
                                    H0.o_2 startMaterialized = H0.a_2.d(startModifier, composer);
                                    composer.a0();
                                    if (composer.O) {
                                        composer.l(constructor);
                                    } else {
                                        composer.j0();
                                    }
                                    v0.d_2.X(setPolicy, startPolicy, composer);
                                    v0.d_2.X(setLocals, startLocals, composer);
                                    if (composer.O || !X3.j_2.a(composer.L(), startKeyHash)) {
                                        A.n_2.u(startKeyHash, composer, startKeyHash, setKeyHash);
                                    }
                                    v0.d_2.X(setModifier, startMaterialized, composer);
                                    String startButtonText = app.util4.L_2.u(2131757901, composer);
                                    Object onStartButton = composer.L();
                                    // group holds the status state read after the row.
                                    // StateResetAction captures it together with extra and is
                                    // built only once, because no change check guards it.
                                    v0.U_2 statusState = (v0.U_2) group;
                                    if (onStartButton == empty) {
                                        onStartButton = new StateResetAction(17, statusState, (v0.U_2) extra);
                                        composer.g0(onStartButton);
                                    }
                                    // Both row buttons use the control color and the flags 3072,
                                    // 4.
                                    BlakeButtons.button(startButtonText, control, false, (W3.a_2) onStartButton,
                                            composer, 3072, 4);
                                    composer.p(true);
                                    H0.o_2 endModifier = b0.o0.a(modifier, 1.0F);
                                    e1.E_2 endPolicy = b0.o_2.e(topStart, false);
                                    int endKeyHash = composer.P;
                                    v0.f0_2 endLocals = composer.m();
                                    H0.o_2 endMaterialized = H0.a_2.d(endModifier, composer);
                                    composer.a0();
                                    if (composer.O) {
                                        composer.l(constructor);
                                    } else {
                                        composer.j0();
                                    }
                                    v0.d_2.X(setPolicy, endPolicy, composer);
                                    v0.d_2.X(setLocals, endLocals, composer);
                                    if (composer.O || !X3.j_2.a(composer.L(), endKeyHash)) {
                                        A.n_2.u(endKeyHash, composer, endKeyHash, setKeyHash);
                                    }
                                    v0.d_2.X(setModifier, endMaterialized, composer);
                                    String endButtonText = app.util4.L_2.u(2131757903, composer);
                                    Object onEndButton = composer.L();
                                    if (onEndButton == empty) {
                                        // The second button's action toggles the state held in
                                        // secondary and is built only when composer.L() returns
                                        // empty.
                                        onEndButton = new StateToggleAction(24, (v0.U_2) secondary);
                                        composer.g0(onEndButton);
                                    }
                                    BlakeButtons.button(endButtonText, control, false, (W3.a_2) onEndButton, composer,
                                            3072, 4);
                                    // Two composer.p(true) calls follow the second button: one
                                    // follows its box and one follows the row, matching the setup
                                    // calls above.
                                    composer.p(true);
                                    composer.p(true);
                                    // The status state holds a nullable Integer resource id. Null
                                    // draws nothing; otherwise the id is resolved through L_2.u
                                    // and shown in the error color. The two arms pass composer.W
                                    // keys that differ by one.
                                    Number statusRes = (Integer) statusState.getValue();
                                    if (statusRes == null) {
                                        composer.W(2047543764);
                                    } else {
                                        composer.W(2047543765);
                                        String statusText = app.util4.L_2.u(statusRes.intValue(), composer);
                                        p1.H_2 statusStyle = BlakeTheme.textStyle(9.0F, weight);
                                        BlakeWidgets.text(statusText, null, BlakeTheme.error, 0L, null, null, null, 0L,
                                                null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0,
                                                65530);
                                    }
                                    composer.p(false);
                                    // The footnote is shown under the form on every pass, in the
                                    // muted color with the normal-weight 8.0F style.
                                    BlakeWidgets.text(app.util4.L_2.u(2131757907, composer), null, muted, 0L, null, null,
                                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                            BlakeTheme.textStyle(8.0F, normalWeight), composer, 0, 0, 65530);
                                }
                            }
                        }
                        return I3.B_2.a;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself and never returns. The throw keyword here only lets
            // Java treat the catch block as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Chooses the branch in f: 0 member picker, 1 session panel, 2 peer list, 3 settings column, 4
     * verification through default.
     */
    public final int variant;
    /**
     * primary is a ChatViewModel for 0, a Context for 1, the peer list for 2, a state for 3 and a
     * nullable PoolPreferences for 4.
     */
    public final Object primary;
    /**
     * secondary is a GroupInfo for 0, a MeshSessionHandle for 2, and a state in 1, 3 and 4 (a
     * Boolean state in 3).
     */
    public final Object secondary;
    /**
     * key is a String in variants 0, 1, 2 and 4 and a state in 3. Only variant 4 checks it for
     * null.
     */
    public final Object key;
    /**
     * label is a String in 0, 2 and 4 and a state in 1 and 3.
     */
    public final Object label;
    /**
     * state's value type varies: Boolean in 0, a Map of sessions in 1, the entered String in 4. In
     * 2 and 3 it is passed on to other actions.
     */
    public final v0.U_2 state;
    /**
     * group is a Set state for 0, a MeshGroup for 2, a nullable Integer state for 4, and a state
     * in 1 and 3.
     */
    public final Object group;
    public final Object extra;

    /**
     * Variant 0: state must hold a Boolean and group a Set, to match the casts in f.
     */
    public MeshPanelContent(ChatViewModel session, app.group.GroupInfo groupInfo, String key, String label, v0.U_2 state,
            v0.U_2 group, v0.U_2 extra) {
        this.variant = 0;
        this.primary = session;
        this.secondary = groupInfo;
        this.key = key;
        this.label = label;
        this.state = state;
        this.group = group;
        this.extra = extra;
    }

    /**
     * Variant 1: the parameters come in a different order than the fields: key comes first and the
     * Context goes into primary.
     */
    public MeshPanelContent(String key, Context context, v0.U_2 state, v0.U_2 group, v0.U_2 extra, v0.U_2 secondary,
            v0.U_2 label) {
        this.variant = 1;
        this.key = key;
        this.primary = context;
        this.state = state;
        this.group = group;
        this.extra = extra;
        this.secondary = secondary;
        this.label = label;
    }

    /**
     * Variant 4: key and pinInfo may be null, and label must be non-null whenever key is not.
     */
    public MeshPanelContent(String key, String label, PoolPreferences pinInfo, v0.U_2 state, v0.U_2 group, v0.U_2 extra,
            v0.U_2 secondary) {
        this.variant = 4;
        this.key = key;
        this.label = label;
        this.primary = pinInfo;
        this.state = state;
        this.group = group;
        this.extra = extra;
        this.secondary = secondary;
    }

    /**
     * Variant 2: peers must contain only MeshPeer objects, because the loop casts each element.
     */
    public MeshPanelContent(ArrayList peers, MeshSessionHandle repository, MeshGroup group, String key, String label,
            String extra, v0.U_2 state) {
        this.variant = 2;
        this.primary = peers;
        this.secondary = repository;
        this.group = group;
        this.key = key;
        this.label = label;
        this.extra = extra;
        this.state = state;
    }

    /**
     * Variant 3: every slot is a state, and secondary must hold a Boolean, because f casts its
     * value.
     */
    public MeshPanelContent(v0.U_2 state, v0.U_2 group, v0.U_2 extra, v0.U_2 primary, v0.U_2 secondary, v0.U_2 key,
            v0.U_2 label) {
        this.variant = 3;
        this.state = state;
        this.group = group;
        this.extra = extra;
        this.primary = primary;
        this.secondary = secondary;
        this.key = key;
        this.label = label;
    }

    // Rethrows checked exceptions (such as those from MessageDigest) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does no runtime check and the original
        // Throwable is thrown as it is.
        throw (T) thrown;
    }
}
