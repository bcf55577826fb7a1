/*
 * Runs one of several settings toggles, chosen by kind, when invoked with no arguments. Every kind
 * except 0 first flips the Boolean in flag and then reads the new value; kind 0 only reads it and
 * passes on its negation. Kinds 1, 3 and the default persist the value and call flushPending on
 * the session. Kind 2 switches forward secrecy on or off, rewriting several shared preference
 * files, and then either resubscribes through the view model or sends a CLOSE message to every
 * relay.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONArray;

import app.crypto.MlKemParams;
import app.crypto.PublicKeyHolder;
import app.crypto.RatchetCrypto;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.DmStore;
import app.dm.MySpk;
import app.dm.NostrEvent;
import app.dm.NostrUiState;
import app.perks.TierVisibility;

public final class ShareToggleAction implements W3.a_2 {
    public final int kind;
    public final Context $context;
    public final ChatViewModel session;
    public final v0.U_2 flag;

    public ShareToggleAction(Context context, ChatViewModel chatViewModel, v0.U_2 mutableState, int kind) {
        this.kind = kind;
        this.$context = context;
        this.session = chatViewModel;
        this.flag = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                n4.c_2 coroutineScope = TierVisibility.client;
                // The flag is not flipped here; setVisible receives the opposite of its current
                // value, so a stored true gives false.
                boolean visible = !((Boolean) this.flag.getValue()).booleanValue();
                TierVisibility.setVisible(this.$context, visible);
                this.session.flushPending();
                return I3.B_2.a;
            }
            case 1: {
                v0.U_2 mutableState = this.flag;
                mutableState.setValue(Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue() ^ true));
                ChatOps chatOps = ChatOps.INSTANCE;
                boolean receive = ((Boolean) mutableState.getValue()).booleanValue();
                Context ctx = this.$context;
                X3.j_2.f("ctx", ctx);
                try {
                    // A failure while writing the preference goes to a.a_2.q and does not stop
                    // flushPending from running.
                    ChatOps.prefs(ctx).edit().putBoolean("nostr-share-receive", receive).apply();
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
                this.session.flushPending();
                return I3.B_2.a;
            }
            case 2: {
                Context ctx = this.$context;
                ChatViewModel viewModel = this.session;
                v0.U_2 mutableState = this.flag;
                mutableState.setValue(Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue() ^ true));
                x4.r_2 json = DmStore.json;
                boolean enabled = ((Boolean) mutableState.getValue()).booleanValue();
                // now is in whole seconds, so 1000999 ms gives 1000.
                long now = System.currentTimeMillis() / 1000;
                X3.j_2.f("ctx", ctx);
                boolean fsEnabled = DmStore.isFsEnabled(ctx);
                // fsEnabled is the stored state before this toggle, and enabled is the new flag
                // value. The off path runs only when the stored state is on and the flag is now
                // off.
                if (fsEnabled && !enabled) {
                    // Switching forward secrecy off.
                    if (!DmStore.isSuspended(ctx, now)) {
                        try {
                            NostrEvent event = DmStore.createEvent(ctx, now);
                            if (event != null) {
                                DmStore.rememberOwnEvent(ctx, event);
                            }
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                    // commit writes this choice synchronously, unlike the apply calls that follow.
                    ctx.getSharedPreferences("pyblock_fs_choice", 0).edit().putBoolean("migrated", true).putBoolean("off", true).commit();
                    // offAt records the switch-off time; the turn-on branch below tests it against
                    // zero.
                    ctx.getSharedPreferences("pyblock_dmfs", 0).edit().putLong("offAt", now).remove("sd").apply();
                    try {
                        // The own entry, keyed by "pev." plus the own key tag, is removed while
                        // holding DmStore.lock; failures go to a.a_2.q.
                        synchronized (DmStore.lock) {
                            SharedPreferences.Editor editor = ctx.getSharedPreferences("pyblock_dmfs_peers", 0).edit();
                            ChatOps chatOps = ChatOps.INSTANCE;
                            editor.remove("pev.".concat(ChatOps.keyTag(ChatOps.ownKey(ctx)))).apply();
                        }
                    } catch (Throwable th) {
                        a.a_2.q(th);
                    }
                    // The publication state is reset: okId becomes null, and okAt, fail and next
                    // become zero.
                    ctx.getSharedPreferences("pyblock_dmfs_pub", 0).edit().putString("okId", null).putLong("okAt", 0L).putInt("fail", 0).putLong("next", 0L).apply();
                } else {
                    // A fresh key is added only when the stored state is off, the flag is now on,
                    // and a positive offAt is recorded.
                    if (!fsEnabled && enabled && ctx.getSharedPreferences("pyblock_dmfs", 0).getLong("offAt", 0L) > 0L) {
                        // Switching back on after it was off: add a fresh own key.
                        try {
                            synchronized (DmStore.lock) {
                                // Under DmStore.lock the new MySpk is inserted at index 0, ahead
                                // of older keys, with 64 bytes from MlKemParams.random as its
                                // secret, and the list is saved.
                                List myKeys = DmStore.loadMyKeys(ctx);
                                RatchetCrypto ratchet = RatchetCrypto.INSTANCE;
                                PublicKeyHolder keyPair = RatchetCrypto.generateKeyPair();
                                String keyHex = RatchetCrypto.toHex(keyPair.privateKey);
                                byte[] secret = new byte[64];
                                MlKemParams.random.nextBytes(secret);
                                String secretHex = RatchetCrypto.toHex(secret);
                                String publicKey = keyPair.publicKey;
                                myKeys.add(0, new MySpk(keyHex, now, publicKey, secretHex));
                                DmStore.saveMine(ctx, myKeys);
                            }
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                    if (enabled) {
                        ctx.getSharedPreferences("pyblock_fs_choice", 0).edit().putBoolean("migrated", true).remove("off").commit();
                    }
                    // This branch always clears offAt and sd, even when the stored and new states
                    // already agree.
                    ctx.getSharedPreferences("pyblock_dmfs", 0).edit().remove("offAt").remove("sd").apply();
                }
                // What follows depends only on the new flag value, not on whether the stored state
                // changed.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    x4.r_2 json2 = DmStore.json;
                    // Turning on resets the publication state again, this time through requireApp.
                    viewModel.requireApp().getSharedPreferences("pyblock_dmfs_pub", 0).edit().putString("okId", null).putLong("okAt", 0L).putInt("fail", 0).putLong("next", 0L).apply();
                    l4.W_2 stateFlow = viewModel.stateFlow;
                    Object current;
                    NostrUiState uiState;
                    // The loop re-reads the current value and rebuilds the copy until stateFlow.i
                    // returns true. The copy takes its value from DmStore.isSuspended.
                    do {
                        current = stateFlow.getValue();
                        uiState = (NostrUiState) current;
                        x4.r_2 json3 = DmStore.json;
                    } while (!stateFlow.i(current, NostrUiState.copy(uiState, null, null, false, null, DmStore.isSuspended(viewModel.requireApp()), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, -17, 15)));
                    viewModel.pendingEvent();
                    viewModel.checkDmHistory(true, true);
                    List relays;
                    synchronized (viewModel.relays) {
                        // The relay list passes through J3.m_2.d1 while the viewModel.relays
                        // monitor is held, and sendSubscriptionRequest is called only after the
                        // lock is released.
                        relays = J3.m_2.d1(viewModel.relays);
                    }
                    viewModel.sendSubscriptionRequest(relays);
                    viewModel.notifyStateChanged();
                } else {
                    // Turning off builds the JSON text ["CLOSE", dmKeyTag], for example
                    // ["CLOSE","t"] when the tag is t, and passes it to g on each relay socket.
                    String closeMessage = new JSONArray().put("CLOSE").put(viewModel.dmKeyTag).toString();
                    X3.j_2.e("toString(...)", closeMessage);
                    List relays;
                    synchronized (viewModel.relays) {
                        relays = J3.m_2.d1(viewModel.relays);
                    }
                    for (A4.J_2 socket : (List<A4.J_2>) relays) {
                        ((N4.f_2) socket).g(closeMessage);
                    }
                    viewModel.subscribeDmKeys();
                    viewModel.notifyStateChanged();
                }
                return I3.B_2.a;
            }
            case 3: {
                // Kind 3 and the default run the same steps: flip the flag, save it through
                // ChatOps.saveToggle, then call flushPending.
                v0.U_2 mutableState = this.flag;
                mutableState.setValue(Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue() ^ true));
                ChatOps chatOps = ChatOps.INSTANCE;
                boolean value = ((Boolean) mutableState.getValue()).booleanValue();
                ChatOps.saveToggle(this.$context, value);
                this.session.flushPending();
                return I3.B_2.a;
            }
            default: {
                v0.U_2 mutableState = this.flag;
                mutableState.setValue(Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue() ^ true));
                ChatOps chatOps = ChatOps.INSTANCE;
                boolean value = ((Boolean) mutableState.getValue()).booleanValue();
                ChatOps.saveToggle(this.$context, value);
                this.session.flushPending();
                return I3.B_2.a;
            }
        }
    }
}
