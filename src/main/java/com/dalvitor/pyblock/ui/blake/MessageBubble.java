/*
 * Renders one chat message from an indexed list inside a Compose layout. The index selects a
 * MeshMessage. For non-system messages, the code looks up the sender in the peers state to decide
 * whether it is unverified. It also scans the text for an "@nick" mention of the local nick. It
 * then remembers two MessageAction callbacks, bound to the primary and secondary states, and
 * passes everything to MeshScreens.PeerRow inside a full-width column node.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.mesh.MeshMessage;
import com.dalvitor.pyblock.data.mesh.MeshPeer;

import java.util.Iterator;
import java.util.List;

public final class MessageBubble extends X3.k_2 implements W3.g_2 {

    /**
     * Read by position on every item draw, so each index passed to k must be below the list size.
     */
    public final List messages;

    public final String myNick;

    /**
     * Holds a List of MeshPeer, read only for non-system messages to find the sender by peerId.
     */
    public final v0.U_2 peersState;

    public final v0.U_2 primaryState;

    public final v0.U_2 secondaryState;

    @Override
    public final Object k(Object $this$items, Object index, Object $composer, Object $changed) {
        int dirty;
        c0.c_2 itemScope = (c0.c_2) $this$items;
        int position = ((Number) index).intValue();
        v0.o_2 composer = (v0.o_2) $composer;
        int changedFlags = ((Number) $changed).intValue();
        // Bits 1-2 of the flags describe itemScope and bits 4-5 describe position; when unset,
        // they are filled in as 4 for changed or 2 for same (32 or 16 for position).
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.f(itemScope) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        if ((dirty & 48) == 0) {
            dirty |= composer.d(position) ? 32 : 16;
        }
        // 147 masks both argument states plus bit 1, so 146 (128+16+2) means both are unchanged;
        // only then may the composer skip.
        if ((dirty & 147) != 146 || !composer.C()) {
            final MeshMessage meshMessage = (MeshMessage) this.messages.get(position);
            composer.W(-195961565);
            boolean unverified = false;
            H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0f);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int compositeKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(fillWidth, composer);
            g1.k_2.i0.getClass();
            g1.i_2 constructor = g1.j_2.b;
            // Opens the layout node, creating it with the constructor while inserting and reusing
            // the existing node otherwise.
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setKey = g1.j_2.g;
            // The composite key is written only on insert or when the stored key differs.
            if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                A.n_2.u(compositeKey, composer, compositeKey, setKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            if (!meshMessage.isSystem) {
                List list = (List) this.peersState.getValue();
                // Takes the first peer whose peerId equals the sender id; later duplicates are
                // never checked.
                Iterator it = list.iterator();
                Object match = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (((MeshPeer) next).peerId.equals(meshMessage.senderPeerID)) {
                        match = next;
                        break;
                    }
                }
                MeshPeer mesh_peer = (MeshPeer) match;
                // An unknown sender counts as unverified too.
                if (mesh_peer == null || !mesh_peer.signingKeyVerified) {
                    unverified = true;
                }
            }
            String text = meshMessage.content;
            String nick = this.myNick;
            X3.j_2.f("text", text);
            X3.j_2.f("myNick", nick);
            boolean zMentionsNick = false;
            if (!meshMessage.isSystem) {
                if (!f4.k_2.D0(nick)) {
                    String mention = s.t_2.d("@", f4.k_2.Z0(nick).toString());
                    int found = f4.k_2.B0(text, mention, 0, true, 2);
                    // "@nick" counts only when it is not part of a longer name.
                    while (true) {
                        if (found < 0) {
                            break;
                        }
                        // A match at the start or end of the text treats the missing neighbour as
                        // a space. So with nick "ann", "@ann hi" counts, but "@anna" does not if
                        // isIdChar('a') holds.
                        char before = found != 0 ? text.charAt(found - 1) : ' ';
                        // Example: in "hi @ann." found is 3, end is 7, and '.' is tested as the
                        // following character.
                        int end = found + mention.length();
                        char after = end < text.length() ? text.charAt(end) : ' ';
                        if (!com.dalvitor.pyblock.data.mesh.MeshIds.isIdChar(before) && !com.dalvitor.pyblock.data.mesh.MeshIds.isIdChar(after)) {
                            zMentionsNick = true;
                            break;
                        }
                        // Resumes one past the last hit, so the loop ends once found goes
                        // negative.
                        found = f4.k_2.z0(found + 1, text, mention, true);
                    }
                }
            }
            // Each remembered action checks the message in its own slot, so the second check is
            // still needed; both callbacks are rebuilt only for a new message.
            boolean changed = composer.f(meshMessage);
            Object firstAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (changed || firstAction == empty) {
                firstAction = new MessageAction(meshMessage, this.primaryState, 0);
                composer.g0(firstAction);
            }
            W3.a_2 primaryAction = (W3.a_2) firstAction;
            boolean changedAgain = composer.f(meshMessage);
            Object secondAction = composer.L();
            if (changedAgain || secondAction == empty) {
                secondAction = new MessageAction(meshMessage, this.secondaryState, 1);
                composer.g0(secondAction);
            }
            MeshScreens.PeerRow(meshMessage, null, 0L, true, unverified, zMentionsNick, primaryAction, (W3.a_2) secondAction, composer, 3072, 6);
            // Closes the column node, then the group opened by W.
            composer.p(true);
            composer.p(false);
        } else {
            // Skip path: the existing output stays as it was.
            composer.Q();
        }
        return I3.B_2.a;
    }

    public MessageBubble(List list, String str, v0.U_2 peersState, v0.U_2 primaryState, v0.U_2 secondaryState) {
        super(4);
        this.messages = list;
        this.myNick = str;
        this.peersState = peersState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }
}
