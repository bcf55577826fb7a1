/*
 * Dispatches a single-argument call, g, to one of fourteen behaviours chosen by functionId, with a
 * default branch for every other id. Ids 0 to 5 and 8 to 10 pass a chat event, chat edit or string
 * key to chat, mesh and API helpers. Ids 6, 7 and 13 move focus between Android views using
 * FocusFinder, 11 turns a hardware key event into committed text or an edit action, and 12 queues
 * a callback. Most cases cast the inherited field n to a case-specific type, so n must match the
 * chosen id or the call fails with ClassCastException.
 */
package app.dm;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import X3.j_2;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.net.ApiClient;

/**
 * Each call runs exactly one branch of g, and no case falls through, since every case block ends
 * in a return or a throw.
 */
public final class DelegatingFunction extends X3.h_2 implements W3.c_2 {
    // Selects which bound function this reference invokes.
    public final int functionId;

    /**
     * super receives flags ahead of owner and receiver, in a different order from this
     * constructor's parameters; functionId is the only state added here and picks the branch in g.
     */
    public DelegatingFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int functionId) {
        super(arity, flags, owner, receiver, name, signature);
        this.functionId = functionId;
    }

    @Override
    public final Object g(Object obj) {
        // These locals are shared across cases: accepted starts true and is cleared only on
        // failure paths of cases 8 and 11, handled starts false and becomes the result of cases 11
        // and 13, and focusRect stays null unless case 13 finds bounds.
        boolean accepted = true;
        Rect focusRect = null;
        boolean handled = false;
        switch (this.functionId) {
            case 0:
                {
                    // Case 0 returns whatever ChatOps.computeEventId gives for the event and does
                    // not use n.
                    NostrEvent p0 = (NostrEvent) obj;
                    j_2.f("p0", p0);
                    return ChatOps.computeEventId(p0);
                }
            case 1:
                {
                    // Cases 1 to 5 are identical: each casts n to ChatViewModel and returns
                    // matchesFilter for the edit.
                    ChatEdit p02 = (ChatEdit) obj;
                    j_2.f("p0", p02);
                    return ChatViewModel.matchesFilter((ChatViewModel) this.n, p02);
                }
            case 2:
                {
                    ChatEdit p03 = (ChatEdit) obj;
                    j_2.f("p0", p03);
                    return ChatViewModel.matchesFilter((ChatViewModel) this.n, p03);
                }
            case 3:
                {
                    ChatEdit p04 = (ChatEdit) obj;
                    j_2.f("p0", p04);
                    return ChatViewModel.matchesFilter((ChatViewModel) this.n, p04);
                }
            case 4:
                {
                    ChatEdit p05 = (ChatEdit) obj;
                    j_2.f("p0", p05);
                    return ChatViewModel.matchesFilter((ChatViewModel) this.n, p05);
                }
            case 5:
                {
                    ChatEdit p06 = (ChatEdit) obj;
                    j_2.f("p0", p06);
                    return ChatViewModel.matchesFilter((ChatViewModel) this.n, p06);
                }
            case 6:
                {
                    // When the view neither is focused nor contains focus, M0.d_2.E is asked to
                    // move focus into it in the mapped direction, starting from the rectangle
                    // E1.l_2.b computes. A true answer yields M0.o_2.b and a false one yields c. A
                    // view that already holds focus yields b without any request.
                    int direction = ((M0.b_2) obj).a;
                    E1.o_2 holder = (E1.o_2) this.n;
                    View view = E1.l_2.c(holder);
                    M0.o_2 result;
                    if (!view.isFocused() && !view.hasFocus()) {
                        M0.g_2 focusOwner = ((h1.t_2) g1.f_2.w(holder)).getFocusOwner();
                        View hostView = (View) g1.f_2.w(holder);
                        result = M0.d_2.E(view, M0.d_2.J(direction), E1.l_2.b(focusOwner, hostView, view)) ? M0.o_2.b : M0.o_2.c;
                    } else {
                        result = M0.o_2.b;
                    }
                    return result;
                }
            case 7:
                {
                    // A view without focus yields b at once. Otherwise a non-ViewGroup view hands
                    // focus back to the host view, and a ViewGroup searches the host for the next
                    // focusable view.
                    int direction = ((M0.b_2) obj).a;
                    E1.o_2 holder = (E1.o_2) this.n;
                    View view = E1.l_2.c(holder);
                    M0.o_2 result;
                    if (!view.hasFocus()) {
                        result = M0.o_2.b;
                    } else {
                        M0.g_2 focusOwner = ((h1.t_2) g1.f_2.w(holder)).getFocusOwner();
                        View hostView = (View) g1.f_2.w(holder);
                        if (!(view instanceof ViewGroup)) {
                            if (!hostView.requestFocus()) {
                                throw new IllegalStateException("host view did not take focus");
                            }
                            result = M0.o_2.b;
                        } else {
                            Rect focusedRect = E1.l_2.b(focusOwner, hostView, view);
                            // When J maps the direction to null, the fixed value 130 is used as
                            // the direction for both the search and the later requestFocus call.
                            Integer androidDirection = M0.d_2.J(direction);
                            int intValue;
                            if (androidDirection != null) {
                                intValue = androidDirection;
                            } else {
                                intValue = 130;
                            }
                            FocusFinder instance = FocusFinder.getInstance();
                            // If holder.M is set, the search starts from that view; otherwise it
                            // starts from focusedRect.
                            View current = holder.M;
                            View next;
                            if (current != null) {
                                next = instance.findNextFocus((ViewGroup) hostView, current, intValue);
                            } else {
                                next = instance.findNextFocusFromRect((ViewGroup) hostView, focusedRect, intValue);
                            }
                            // Focus is requested on next only when E1.l_2.a(view, next) holds, and
                            // the result is then c whatever requestFocus returns. A failed search
                            // gives focus back to the host and returns b. If the host refuses
                            // focus in either branch, an IllegalStateException is thrown instead
                            // of returning a result.
                            if (next != null && E1.l_2.a(view, next)) {
                                next.requestFocus(intValue, focusedRect);
                                result = M0.o_2.c;
                            } else {
                                if (!hostView.requestFocus()) {
                                    throw new IllegalStateException("host view did not take focus");
                                }
                                result = M0.o_2.b;
                            }
                        }
                    }
                    return result;
                }
            case 8:
                {
                    // Case 8 decides whether a conversation key passes. It is false when there is
                    // no chat binding, when either the normalized or the raw key is hidden, or
                    // when both keys map to a missing or empty list. Example: raw "K" normalizes
                    // to "k". If neither is hidden, conversations["k"] is empty and
                    // conversations["K"] holds two entries, then the result is true.
                    String p07 = (String) obj;
                    j_2.f("p0", p07);
                    ChatBinding chatBinding = MeshRuntime.chatBinding;
                    if (chatBinding != null) {
                        ChatViewModel viewModel = chatBinding.viewModel;
                        Object normalized;
                        try {
                            normalized = KeyNormalizer.normalize(viewModel.keyContext(), p07);
                        } catch (Throwable error) {
                            // A failure inside normalize is caught and turned into a value by
                            // a.a_2.q instead of propagating, so the next step can test it.
                            normalized = a.a_2.q(error);
                        }
                        // Falls back to the raw key when normalization failed.
                        String resolvedKey = (String) (normalized instanceof I3.m_2 ? p07 : normalized);
                        NostrUiState state = (NostrUiState) viewModel.stateFlow.getValue();
                        if (!state.hiddenKeys.contains(resolvedKey) && !state.hiddenKeys.contains(p07)) {
                            Map conversations = state.conversations;
                            Collection resolvedEntries = (List) conversations.get(resolvedKey);
                            if (resolvedEntries == null || resolvedEntries.isEmpty()) {
                                Collection rawEntries = (List) conversations.get(p07);
                                if (rawEntries == null || rawEntries.isEmpty()) {
                                    accepted = false;
                                }
                            }
                        } else {
                            accepted = false;
                        }
                    } else {
                        accepted = false;
                    }
                    return accepted;
                }
            case 9:
                {
                    String p08 = (String) obj;
                    j_2.f("p0", p08);
                    // The key is passed to MeshRuntime.isContact as is; unlike case 8, it is not
                    // normalized here.
                    return MeshRuntime.isContact(p08);
                }
            case 10:
                {
                    String p09 = (String) obj;
                    j_2.f("p0", p09);
                    // The string goes to ApiClient.isAllowedBaseUrl unchanged, and its verdict is
                    // returned.
                    return ApiClient.isAllowedBaseUrl(p09);
                }
            case 11:
                {
                    // Case 11 first tries to turn the key into one code point to commit as text.
                    // Only when that yields nothing does it look for an editing command.
                    KeyEvent event = ((Y0.b_2) obj).a;
                    h0.u0_2 keyInputState = (h0.u0_2) this.n;
                    v1.a_2 commit;
                    // Only events whose action is 0 and whose Unicode character is not an ISO
                    // control character can produce text. All other events go straight to command
                    // handling.
                    if (event.getAction() == 0 && !Character.isISOControl(event.getUnicodeChar())) {
                        h0.S_2 deadKeyState = keyInputState.i;
                        int unicodeChar = event.getUnicodeChar();
                        Integer codePoint;
                        if ((0x80000000 & unicodeChar) != 0) {
                            // Dead key: remember the accent for the next key press.
                            deadKeyState.a = unicodeChar & 0x7fffffff;
                            codePoint = null;
                        } else {
                            Integer pendingDeadChar = deadKeyState.a;
                            if (pendingDeadChar != null) {
                                deadKeyState.a = null;
                                // The pending accent is cleared before combining, so it applies to
                                // one key press only. getDeadChar returns 0 when the accent and
                                // this character have no combined form; the plain character is
                                // then committed and the accent is dropped.
                                int deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar);
                                codePoint = deadChar;
                                if (deadChar == 0) {
                                    codePoint = null;
                                }
                                if (codePoint == null) {
                                    codePoint = unicodeChar;
                                }
                            } else {
                                codePoint = unicodeChar;
                            }
                        }
                        if (codePoint != null) {
                            int intValue = codePoint;
                            // appendCodePoint turns a code point outside the Basic Multilingual
                            // Plane into a two-char surrogate pair, so text may hold one or two
                            // chars.
                            String text = new StringBuilder().appendCodePoint(intValue).toString();
                            commit = new v1.a_2(text, 1);
                        } else {
                            commit = null;
                        }
                    } else {
                        commit = null;
                    }
                    l0.n0 commitSlot = keyInputState.f;
                    boolean editable = keyInputState.d;
                    // Text is applied through D, and the commit slot is cleared, only when the
                    // field is editable. A read-only field reports the key as not handled.
                    if (commit != null) {
                        if (editable) {
                            keyInputState.a(Z3.a_2.D(commit));
                            commitSlot.a = null;
                        } else {
                            accepted = false;
                        }
                        handled = accepted;
                    } else if (Z3.a_2.q(Y0.c_2.A(event), 2)) {
                        int action = keyInputState.j.B(event);
                        if (action != 0) {
                            int mutates;
                            // The action values split into groups mutates 0 and 1, and only group
                            // 1 is blocked when the field is not editable. Any value not listed
                            // reaches throw null, which raises NullPointerException.
                            switch (action) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                case 26:
                                case 27:
                                case 28:
                                case 29:
                                case 30:
                                case 31:
                                case 32:
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 37:
                                case 38:
                                case 39:
                                case 40:
                                case 41:
                                case 42:
                                case 43:
                                    mutates = 0;
                                    break;
                                case 18:
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                case 24:
                                case 25:
                                case 44:
                                case 45:
                                case 46:
                                case 47:
                                case 48:
                                    mutates = 1;
                                    break;
                                default:
                                    throw null;
                            }
                            if (mutates == 0 || editable) {
                                // booleanRef starts true and is handed to editAction, so its value
                                // after editAction.g runs becomes the handled result.
                                X3.q_2 booleanRef = new X3.q_2();
                                booleanRef.b = true;
                                X.F0_2 editAction = new X.F0_2(action, keyInputState, booleanRef);
                                h0.G0_2 layout = keyInputState.a.d();
                                v1.z_2 textValue = keyInputState.c;
                                v1.s_2 offsetMapping = keyInputState.g;
                                l0.g0_2 editSession = new l0.g0_2(textValue, offsetMapping, layout, commitSlot);
                                editAction.g(editSession);
                                // The updated value is sent through k.g only when p1.G_2.a or
                                // j_2.a reports that the session's f or g no longer matches the
                                // current value. An action that changes neither produces no
                                // update.
                                if (!p1.G_2.a(editSession.f, textValue.b) || !j_2.a(editSession.g, textValue.a)) {
                                    long selection = editSession.f;
                                    v1.z_2 updated = v1.z_2.a(textValue, editSession.g, selection, 4);
                                    keyInputState.k.g(updated);
                                }
                                // The redraw flag is set after every command that ran, whether or
                                // not the value changed.
                                h0.M0_2 redrawRequest = keyInputState.h;
                                if (redrawRequest != null) {
                                    redrawRequest.f = true;
                                }
                                handled = booleanRef.b;
                            }
                        }
                    }
                    return handled;
                }
            case 12:
                {
                    W3.a_2 callback = (W3.a_2) obj;
                    // The callback is added through b only when queue.i returns false for it.
                    // Either way the case returns I3.B_2.a.
                    x0.d_2 queue = ((h1.t_2) this.n).Z0;
                    if (!queue.i(callback)) {
                        queue.b(callback);
                    }
                    return I3.B_2.a;
                }
            case 13:
                {
                    int direction = ((M0.b_2) obj).a;
                    h1.t_2 composeView = (h1.t_2) this.n;
                    // Directions that M0.b_2.a matches to 7 or 8 return false without any search.
                    // Any other direction that J cannot map throws IllegalStateException.
                    if (!M0.b_2.a(direction, 7) && !M0.b_2.a(direction, 8)) {
                        Number number = M0.d_2.J(direction);
                        if (number == null) {
                            throw new IllegalStateException("Invalid focus direction");
                        }
                        int intValue = number.intValue();
                        // When u() gives bounds, the search starts from their rectangle; otherwise
                        // it starts from the view that currently has focus inside composeView.
                        // handled takes E's answer for the found view and stays false when no view
                        // is found.
                        N0.d_2 bounds = composeView.u();
                        if (bounds != null) {
                            focusRect = O0.q_2.C(bounds);
                        }
                        FocusFinder instance = FocusFinder.getInstance();
                        View next;
                        if (focusRect == null) {
                            next = instance.findNextFocus(composeView, composeView.findFocus(), intValue);
                        } else {
                            next = instance.findNextFocusFromRect(composeView, focusRect, intValue);
                        }
                        if (next != null) {
                            handled = M0.d_2.E(next, intValue, focusRect);
                        }
                    }
                    return handled;
                }
            default:
                {
                    // Every functionId outside 0 to 13 lands here. The argument is treated as a
                    // Throwable, passed to k on n, and the case returns I3.B_2.a.
                    Throwable t = (Throwable) obj;
                    ((i4.e0_2) this.n).k(t);
                    return I3.B_2.a;
                }
        }
    }
}
