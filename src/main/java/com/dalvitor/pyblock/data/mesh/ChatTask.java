/*
 * Runs one of three deferred actions chosen by kind, and reuses the same three fields with a
 * different meaning in each. Kind 0 retransmits a WrapRecord through a MeshRouter3 while holding
 * its lock, with ttl carrying the peer id to skip. Kind 1 applies a new disappearing-message TTL
 * to a chat once the chat terms are accepted, then posts a confirmation into that chat. Any other
 * kind shows a toast when ttl is zero or negative, and otherwise stores a fresh Bi in a mutable
 * state. The second constructor always builds kind 2.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.Context;
import android.widget.Toast;

import app.dm.ChatViewModel;
import app.dm.DmTtlStore;
import app.dm.NostrEvents;

import com.dalvitor.pyblock.ui.blake.Bi;

public final class ChatTask implements W3.a_2 {
    public final int kind;
    public final Object target;
    public final Object state;
    public final long ttl;

    public ChatTask(int kind, long ttl, Object target, Object state) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.ttl = ttl;
    }

    /**
     * Sets kind to 2, so a() takes the default branch, with the context as target and the mutable
     * state as state.
     */
    public ChatTask(long ttl, Context context, v0.U_2 mutableState) {
        this.kind = 2;
        this.ttl = ttl;
        this.target = context;
        this.state = mutableState;
    }

    @Override
    public Object a() {
        switch (kind) {
            case 0:
                MeshRouter3 nt = (MeshRouter3) target;
                WrapRecord st = (WrapRecord) state;
                // In this kind, ttl does not hold a lifetime; it carries the id of the peer that
                // retransmit must leave out.
                long excludePeerId = ttl;
                synchronized (nt) {
                    nt.retransmit(st, excludePeerId);
                }
                return I3.B_2.a;
            case 1:
                ChatViewModel vm = (ChatViewModel) target;
                String chatId = (String) state;
                long ttlSeconds = ttl;
                // Only values in allowedTtls are applied, and a TTL equal to the one already
                // stored is a no-op, so no message or badge bump happens.
                if (DmTtlStore.allowedTtls.contains(ttlSeconds)) {
                    long currentTtl = DmTtlStore.getTtlSeconds(vm.requireApp(), chatId);
                    if (ttlSeconds != currentTtl) {
                        Context appContext = vm.requireApp();
                        // The acceptance flag is read from shared preferences only while
                        // NostrEvents.cachedFlag is null, and the result is cached there; a result
                        // of type I3.m_2 is replaced with FALSE before caching.
                        Boolean cached = NostrEvents.cachedFlag;
                        boolean accepted = false;
                        if (cached != null) {
                            accepted = cached.booleanValue();
                        } else {
                            Object result;
                            try {
                                result = appContext.getSharedPreferences("pyblock_chat_terms", 0).getBoolean("accepted_v1", false);
                            } catch (Throwable th) {
                                result = a.a_2.q(th);
                            }
                            Boolean fallback = Boolean.FALSE;
                            Object flag = result;
                            if (flag instanceof I3.m_2) {
                                flag = fallback;
                            }
                            Boolean db = (Boolean) flag;
                            NostrEvents.cachedFlag = db;
                            accepted = db.booleanValue();
                        }
                        // Chat terms must be accepted before the TTL change is applied
                        if (!accepted) {
                            return I3.B_2.a;
                        }
                        // The badge count goes up by one only when saveTtl reports that it stored
                        // the value.
                        if (DmTtlStore.saveTtl(vm.requireApp(), chatId, ttlSeconds, ChatViewModel.nowSeconds())) {
                            l4.W_2 badge = vm.badgeCount;
                            badge.k(null, ((Number) badge.getValue()).intValue() + 1);
                        }
                        // Maps the supported seconds to a label, for example 86400 gives "1 day";
                        // any other value falls back to "off".
                        String label = ttlSeconds == 0 ? "off" : ttlSeconds == 3600 ? "1 hour" : ttlSeconds == 86400 ? "1 day" : ttlSeconds == 604800 ? "1 week" : "off";
                        // For 3600 this builds "Disappearing messages: 1 hour (update PyBLØCK to
                        // apply)" followed by a line "pyblock:ttl?s=3600"; for 0 the first line is
                        // "Disappearing messages off".
                        String confirm = "Disappearing messages" + (ttlSeconds == 0 ? " off" : ": " + label + " (update PyBL\u00d8CK to apply)") + "\npyblock:ttl?s=" + ttlSeconds;
                        vm.handleIncomingMessage(null, chatId, confirm, null);
                    }
                }
                return I3.B_2.a;
            default:
                // A ttl of zero or less shows a short toast with a string resource; a positive ttl
                // replaces the state value with a new Bi.
                if (ttl <= 0) {
                    Context context = (Context) target;
                    String message = context.getString(2131755521);
                    X3.j_2.e("getString(...)", message);
                    Toast toast = Toast.makeText(context, message, 0);
                    toast.show();
                } else {
                    Bi bi = new Bi(null, 31);
                    ((v0.U_2) state).setValue(bi);
                }
                return I3.B_2.a;
        }
    }
}
