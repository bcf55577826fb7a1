/*
 * Builds Compose UI for a mesh group screen in one of two layouts, chosen by the constructor
 * through kind. The first constructor (kind 0) makes a header: a title line, an optional small
 * label, a bordered full-width button and an optional second clickable line. The second
 * constructor (kind 1) draws one row per group member with a display name, badges, a shortened
 * fingerprint and, for admins, a per-member action. Both constructors fill the same untyped fields
 * with different values, so f casts each field by kind, and a field set by one constructor must
 * never be read as the other constructor's type.
 */
package com.dalvitor.pyblock.ui.blake;

import app.actions.UiAction;
import com.dalvitor.pyblock.data.mesh.GroupMember;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.MeshPeer;

import java.util.Iterator;
import java.util.List;

public final class GroupMembersContent implements W3.e {
    /**
     * Holds the button text for kind 0 and the MeshGroup for kind 1.
     */
    public final Object group;
    /**
     * Kind 0 keeps the secondary action here; kind 1 keeps the state that is only handed on to
     * each member's UiAction.
     */
    public final Object membersState;
    public final boolean isAdmin;
    /**
     * Kind 0 keeps the optional secondary text; kind 1 keeps the peers state, whose value f reads
     * as a List of MeshPeer.
     */
    public final Object subtitle;
    /**
     * Set to 0 or 1 by the constructor; any value other than 0 takes the member-list branch in f.
     */
    public final int kind;
    /**
     * Primary action for kind 0, the MeshSessionHandle for kind 1.
     */
    public final Object meshStore;
    /**
     * May be null: in kind 0 null skips the small label, and in kind 1 the value is passed into
     * each UiAction.
     */
    public final String label;
    /**
     * Kind 0 shows it as the title; kind 1 compares it with each member's fingerprint to single
     * out one row.
     */
    public final String fingerprint;

    /**
     * The primary and secondary actions together back the button click, and the primary action
     * alone also backs the second line when secondaryText is non-null.
     */
    public GroupMembersContent(boolean isAdmin, String fingerprint, String label, String buttonText, W3.a_2 primaryAction,
            W3.a_2 secondaryAction, String secondaryText) {
        this.isAdmin = isAdmin;
        this.kind = 0;
        this.fingerprint = fingerprint;
        this.label = label;
        this.group = buttonText;
        this.meshStore = primaryAction;
        this.membersState = secondaryAction;
        this.subtitle = secondaryText;
    }

    /**
     * Only peersState is read during composition; membersState is stored and only passed on when a
     * UiAction is built.
     */
    public GroupMembersContent(MeshGroup group, String fingerprint, v0.U_2 peersState, boolean isAdmin, MeshSessionHandle store,
            String label, v0.U_2 membersState) {
        this.group = group;
        this.kind = 1;
        this.fingerprint = fingerprint;
        this.subtitle = peersState;
        this.isAdmin = isAdmin;
        this.meshStore = store;
        this.label = label;
        this.membersState = membersState;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2) obj;
                // Nothing changed and the composer may skip this group.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {
                    float f = BlakeTheme.fontScale;
                    u1.z_2 normalWeight = u1.z_2.G;
                    // Title at size 16, orange for admins and white otherwise.
                    p1.H_2 titleStyle = BlakeTheme.createTextStyle(16.0F, normalWeight);
                    boolean admin = this.isAdmin;
                    long titleColor = admin ? BlakeTheme.colorOrange : BlakeTheme.colorWhite;
                    long letterSpacing = z.c_2.B(1);
                    BlakeTextStyles.bodyText(this.fingerprint, null, titleColor, 0L, null, null, null, letterSpacing, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                    H0.l_2 modifierCompanion = H0.l_2.a;
                    String str = this.label;
                    if (str != null) {
                        // Both arms call W with their own key and then p(false), so the W/p
                        // pairing is the same whether or not the label is shown.
                        composer.W(302309702);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 12), composer);
                        p1.H_2 labelStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                        BlakeTextStyles.bodyText(str, null, BlakeTheme.colorGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    } else {
                        composer.W(302429827);
                        composer.p(false);
                    }
                    float spacing = 12;
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, spacing), composer);
                    // The border and the button text share this colour: orange for admins, amber
                    // otherwise.
                    long borderColor = admin ? BlakeTheme.colorOrange : BlakeTheme.colorAmber;
                    H0.o_2 borderedModifier = I4.d_2.l(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), 46, 0.0F, 2), 1, borderColor, BlakeBoxShape.INSTANCE);
                    W3.a_2 function0 = (W3.a_2) this.meshStore;
                    // The combined click object is kept in the composer slot and rebuilt only when
                    // f reports a change for either action or the slot still holds v0.l_2.a, so
                    // the clickable modifier keeps the same object across recompositions.
                    boolean changed = composer.f(function0);
                    W3.a_2 function02 = (W3.a_2) this.membersState;
                    boolean changed2 = changed | composer.f(function02);
                    Object rememberedValue = composer.L();
                    v0.O_2 emptyValue = v0.l_2.a;
                    if (changed2 || rememberedValue == emptyValue) {
                        rememberedValue = new RunBoth(function0, function02, 3);
                        composer.g0(rememberedValue);
                    }
                    W3.a_2 function03 = (W3.a_2) rememberedValue;
                    String buttonText = (String) this.group;
                    // buttonText is used both as the shown label and as the second argument to
                    // I4.d_2.q.
                    H0.o_2 clickableModifier = I4.d_2.q(borderedModifier, buttonText, null, function03);
                    H0.g_2 topStart = H0.b_2.C;
                    e1.E_2 measurePolicy = b0.o_2.e(topStart, false);
                    // Node emission sequence, repeated for every layout node in this class: read P
                    // and the composition context, materialize the modifier, call a0, then l with
                    // the node factory when O is set or j0 otherwise, then apply the measure
                    // policy, composition context, key hash and modifier setters in that order,
                    // emit children, and finish with p(true).
                    int hashCode = composer.P;
                    v0.f0_2 compositionContext = composer.m();
                    H0.o_2 materialized = H0.a_2.d(clickableModifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 setMeasurePolicy = g1.j_2.f;
                    v0.d_2.X(setMeasurePolicy, measurePolicy, composer);
                    g1.h_2 setCompositionContext = g1.j_2.e;
                    v0.d_2.X(setCompositionContext, compositionContext, composer);
                    g1.h_2 setCompositeKeyHash = g1.j_2.g;
                    // The key-hash setter runs only when O is set or X3.j_2.a fails for the value
                    // read from L() and hashCode.
                    if (composer.O || !X3.j_2.a(composer.L(), hashCode)) {
                        A.n_2.u(hashCode, composer, hashCode, setCompositeKeyHash);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, materialized, composer);
                    // Button label at size 12 in the border colour.
                    BlakeTextKt.blakeText(buttonText, BlakeTheme.createTextStyle(12.0F, normalWeight), borderColor, null, z.c_2.B(1), null, 0.0F, composer, 24576, 104);
                    composer.p(true);
                    String str2 = (String) this.subtitle;
                    // Without secondary text the W/p pair is still emitted, with key 303195651, so
                    // both cases make the same number of W and p calls.
                    if (str2 != null) {
                        Y4.a_2.u(spacing, 302896780, modifierCompanion, composer, composer);
                        H0.o_2 secondaryModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F), 40, 0.0F, 2);
                        // The second line's click object is a HapticClickAction built from
                        // function0, the primary action, and is rebuilt only when f reports a
                        // change in function0.
                        boolean changed3 = composer.f(function0);
                        Object rememberedValue2 = composer.L();
                        if (changed3 || rememberedValue2 == emptyValue) {
                            rememberedValue2 = new HapticClickAction(function0, 0);
                            composer.g0(rememberedValue2);
                        }
                        H0.o_2 secondaryClickable = I4.d_2.q(secondaryModifier, str2, null, (W3.a_2) rememberedValue2);
                        e1.E_2 measurePolicy2 = b0.o_2.e(topStart, false);
                        int hashCode2 = composer.P;
                        v0.f0_2 compositionContext2 = composer.m();
                        H0.o_2 materialized2 = H0.a_2.d(secondaryClickable, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, measurePolicy2, composer);
                        v0.d_2.X(setCompositionContext, compositionContext2, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), hashCode2)) {
                            A.n_2.u(hashCode2, composer, hashCode2, setCompositeKeyHash);
                        }
                        v0.d_2.X(setModifier, materialized2, composer);
                        // Secondary text at size 11 in colorEmpty.
                        BlakeTextKt.blakeText(str2, BlakeTheme.createTextStyle(11.0F, normalWeight), BlakeTheme.colorEmpty, null, 0L, null, 0.0F, composer, 0, 120);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.W(303195651);
                        composer.p(false);
                    }
                }
                break;
            }
            default: {
                v0.o_2 composer2 = (v0.o_2) obj;
                // Nothing changed and the composer may skip this group.
                if ((((Integer) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.Q();
                } else {
                    // Each member yields exactly one row; an empty member list emits nothing in
                    // this branch.
                    MeshGroup meshGroup = (MeshGroup) this.group;
                    for (GroupMember groupMember : meshGroup.getMembers()) {
                        String fingerprint = groupMember.getFingerprint();
                        // True for the member whose fingerprint matches the fingerprint field;
                        // that row gets a resource string as its name, amber colour, no peer badge
                        // and no admin action.
                        boolean equals = X3.j_2.a(fingerprint, this.fingerprint);
                        v0.U_2 mutableState = (v0.U_2) this.subtitle;
                        // First known peer with this member's fingerprint, if any.
                        MeshPeer meshPeer;
                        // The scan is linear for every member, so the work grows with members
                        // times peers.
                        Iterator it = ((List) mutableState.getValue()).iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                meshPeer = null;
                                break;
                            }
                            MeshPeer next = (MeshPeer) it.next();
                            // equals is called on the peer's fingerprint, so that value must not
                            // be null.
                            if (next.fingerprint().equals(groupMember.getFingerprint())) {
                                meshPeer = next;
                                break;
                            }
                        }
                        // Nesting: a full-width, vertically centred row holds a column built with
                        // weight 1.0F, which holds a name row built with b0.j_2.g(5) and then the
                        // fingerprint lines; the admin action sits beside the column inside the
                        // outer row.
                        H0.l_2 modifierCompanion2 = H0.l_2.a;
                        H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0F);
                        H0.f_2 centerVertically = H0.b_2.I;
                        b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer2, 48);
                        int hashCode3 = composer2.P;
                        v0.f0_2 compositionContext3 = composer2.m();
                        H0.o_2 materialized3 = H0.a_2.d(fillWidth, composer2);
                        g1.k_2.i0.getClass();
                        g1.i_2 nodeFactory2 = g1.j_2.b;
                        composer2.a0();
                        if (composer2.O) {
                            composer2.l(nodeFactory2);
                        } else {
                            composer2.j0();
                        }
                        g1.h_2 setMeasurePolicy2 = g1.j_2.f;
                        v0.d_2.X(setMeasurePolicy2, rowPolicy, composer2);
                        g1.h_2 setCompositionContext2 = g1.j_2.e;
                        v0.d_2.X(setCompositionContext2, compositionContext3, composer2);
                        g1.h_2 setCompositeKeyHash2 = g1.j_2.g;
                        if (composer2.O || !X3.j_2.a(composer2.L(), hashCode3)) {
                            A.n_2.u(hashCode3, composer2, hashCode3, setCompositeKeyHash2);
                        }
                        g1.h_2 setModifier2 = g1.j_2.d;
                        v0.d_2.X(setModifier2, materialized3, composer2);
                        H0.o_2 weighted = b0.o0.a(modifierCompanion2, 1.0F);
                        b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer2, 0);
                        int hashCode4 = composer2.P;
                        v0.f0_2 compositionContext4 = composer2.m();
                        H0.o_2 materialized4 = H0.a_2.d(weighted, composer2);
                        composer2.a0();
                        if (composer2.O) {
                            composer2.l(nodeFactory2);
                        } else {
                            composer2.j0();
                        }
                        v0.d_2.X(setMeasurePolicy2, columnPolicy, composer2);
                        v0.d_2.X(setCompositionContext2, compositionContext4, composer2);
                        if (composer2.O || !X3.j_2.a(composer2.L(), hashCode4)) {
                            A.n_2.u(hashCode4, composer2, hashCode4, setCompositeKeyHash2);
                        }
                        v0.d_2.X(setModifier2, materialized4, composer2);
                        b0.n0 nameRowPolicy = b0.m0.b(b0.j_2.g(5), centerVertically, composer2, 54);
                        int hashCode5 = composer2.P;
                        v0.f0_2 compositionContext5 = composer2.m();
                        H0.o_2 materialized5 = H0.a_2.d(modifierCompanion2, composer2);
                        composer2.a0();
                        if (composer2.O) {
                            composer2.l(nodeFactory2);
                        } else {
                            composer2.j0();
                        }
                        v0.d_2.X(setMeasurePolicy2, nameRowPolicy, composer2);
                        v0.d_2.X(setCompositionContext2, compositionContext5, composer2);
                        if (composer2.O || !X3.j_2.a(composer2.L(), hashCode5)) {
                            A.n_2.u(hashCode5, composer2, hashCode5, setCompositeKeyHash2);
                        }
                        v0.d_2.X(setModifier2, materialized5, composer2);
                        String nickname;
                        // Name choice: the matching row uses a string resource; otherwise a found
                        // peer's nickname wins, falling back to the member's stored nickname when
                        // that nickname is null or when no peer matches. Example: a peer whose
                        // nickname is null shows groupMember.getNickname().
                        if (equals) {
                            nickname = Y4.a_2.B(composer2, 334940917, 2131757663, composer2, false);
                        } else {
                            composer2.W(1793277206);
                            composer2.p(false);
                            if (meshPeer != null) {
                                nickname = meshPeer.nickname;
                                if (nickname == null) {
                                    nickname = groupMember.getNickname();
                                }
                            } else {
                                nickname = groupMember.getNickname();
                            }
                        }
                        float f2 = BlakeTheme.fontScale;
                        u1.z_2 normalWeight2 = u1.z_2.G;
                        p1.H_2 nameStyle = BlakeTheme.createTextStyle(11.0F, normalWeight2);
                        // Name text is amber for the matching row and blue for all other rows.
                        BlakeTextStyles.bodyText(nickname, null, equals ? BlakeTheme.colorAmber : BlakeTheme.colorBlue, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, nameStyle, composer2, 0, 3072, 57338);
                        // Creator badge appears only when the member's fingerprint matches the
                        // group's creator fingerprint; the p(false) after the if/else pairs with
                        // whichever W call ran.
                        if (X3.j_2.a(groupMember.getFingerprint(), meshGroup.getCreatorFingerprint())) {
                            composer2.W(334950011);
                            BlakeTextKt.blakeText(app.util4.L_2.u(2131757620, composer2), BlakeTheme.createTextStyle(6.0F, normalWeight2), BlakeTheme.colorWhite, null, z.c_2.B(1), null, 0.0F, composer2, 24576, 104);
                        } else {
                            composer2.W(1793649330);
                        }
                        composer2.p(false);
                        // Peer badge only for rows other than the matching one whose member also
                        // appears in the peers list.
                        if (meshPeer != null && !equals) {
                            composer2.W(334956204);
                            BlakeTextKt.blakeText(app.util4.L_2.u(2131757643, composer2), BlakeTheme.createTextStyle(7.0F, u1.z_2.C), BlakeTheme.colorIndigo, null, 0L, null, 0.0F, composer2, 0, 120);
                        } else {
                            composer2.W(1793796146);
                        }
                        composer2.p(false);
                        String groupIdHex = meshGroup.getGroupIdHex();
                        String memberFingerprint = groupMember.getFingerprint();
                        MeshSessionHandle meshStore = (MeshSessionHandle) this.meshStore;
                        // isUnverified is checked twice per row, once for this badge and once
                        // for the note under the fingerprint. Both calls use the same group id and
                        // fingerprint.
                        if (meshStore.isUnverified(groupIdHex, memberFingerprint)) {
                            composer2.W(334961726);
                            BlakeTextKt.blakeText(app.util4.L_2.u(2131757660, composer2), BlakeTheme.createTextStyle(6.0F, normalWeight2), BlakeTheme.colorPurple, null, z.c_2.B(1), null, 0.0F, composer2, 24576, 104);
                        } else {
                            composer2.W(1794015378);
                        }
                        composer2.p(false);
                        // This p(true) ends the name row; the fingerprint text and the note that
                        // follow stay inside the column.
                        composer2.p(true);
                        // Passes 16 and the full fingerprint to f4.k_2.X0 and shows the result in
                        // gray at size 7.
                        String take = f4.k_2.X0(16, groupMember.getFingerprint());
                        u1.z_2 mediumWeight = u1.z_2.C;
                        p1.H_2 fingerprintStyle = BlakeTheme.createTextStyle(7.0F, mediumWeight);
                        long gray = BlakeTheme.colorGray;
                        BlakeTextStyles.bodyText(take, null, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, fingerprintStyle, composer2, 0, 0, 65530);
                        if (meshStore.isUnverified(meshGroup.getGroupIdHex(), groupMember.getFingerprint())) {
                            composer2.W(-1046515373);
                            BlakeTextStyles.bodyText(app.util4.L_2.u(2131757661, composer2), null, gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, BlakeTheme.createTextStyle(7.0F, mediumWeight), composer2, 0, 0, 65530);
                        } else {
                            composer2.W(-1046420234);
                        }
                        composer2.p(false);
                        // Ends the column so the admin action is placed in the outer row beside
                        // it.
                        composer2.p(true);
                        // Admins get an action for every member other than themselves.
                        if (!this.isAdmin || equals) {
                            composer2.W(-985299732);
                            composer2.p(false);
                        } else {
                            composer2.W(-985856151);
                            String actionText = app.util4.L_2.u(2131757656, composer2);
                            p1.H_2 actionStyle = BlakeTheme.createTextStyle(8.0F, normalWeight2);
                            long actionColor = BlakeTheme.colorOrange;
                            H0.o_2 actionModifier = androidx.compose.foundation.layout.a_2.h(I4.d_2.l(modifierCompanion2, 1, O0.v_2.b(actionColor, 0.5F), BlakeBoxShape.INSTANCE), 6, 3);
                            // The UiAction is rebuilt when h or f reports a change in the store,
                            // member, group or label; membersState is not part of this check, so a
                            // new state object alone does not replace the cached action.
                            boolean changedInstance = composer2.h(meshStore) | composer2.f(groupMember) | composer2.h(meshGroup);
                            String str3 = this.label;
                            boolean changed4 = changedInstance | composer2.f(str3);
                            Object rememberedValue3 = composer2.L();
                            if (changed4 || rememberedValue3 == v0.l_2.a) {
                                rememberedValue3 = new UiAction(meshStore, groupMember, meshGroup, str3, (v0.U_2) this.membersState);
                                composer2.g0(rememberedValue3);
                            }
                            // I4.d_2.p attaches the cached action to the bordered modifier, and
                            // the action text is drawn at size 8 in orange.
                            BlakeTextKt.blakeText(actionText, actionStyle, actionColor, I4.d_2.p(actionModifier, (W3.a_2) rememberedValue3), 0L, null, 0.0F, composer2, 0, 112);
                            composer2.p(false);
                        }
                        // Closes the outer row for this member before the loop moves to the next
                        // one.
                        composer2.p(true);
                    }
                }
                break;
            }
        }
        // Both branches fall through to this shared return.
        return I3.B_2.a;
    }
}
