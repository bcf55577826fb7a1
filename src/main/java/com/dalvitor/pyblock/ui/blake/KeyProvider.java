/*
 * Wraps one call to ChatViewModel.lookupInvoiceIfNeeded in the O3.i_2 shape. create copies the
 * captured view model, handler and name with a new continuation, and f runs that copy's
 * invokeSuspend at once and returns unit. invokeSuspend reads value, expiry and label from the
 * handler and passes them along with name.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import app.dm.KeyHandler;
import app.dm.ResolvedKey;

public final class KeyProvider extends O3.i_2 implements W3.e {
    public final ChatViewModel viewModel;
    public final KeyHandler keyHandler;
    public final String name;

    public KeyProvider(ChatViewModel viewModel, KeyHandler keyHandler, String name, M3.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.keyHandler = keyHandler;
        this.name = name;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 complete) {
        return new KeyProvider(this.viewModel, this.keyHandler, this.name, complete);
    }

    @Override
    public final Object f(Object s1, Object p2) {
        KeyProvider provider = (KeyProvider) create(s1, (M3.c_2) p2);
        I3.B_2 unit = I3.B_2.a;
        provider.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutine_suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        // keyHandler must be a ResolvedKey at run time, or this cast throws ClassCastException;
        // its value field must hold a String.
        ResolvedKey key = (ResolvedKey) keyHandler;
        String value = (String) key.value;
        long expiry = key.expiry;
        String label = key.label;
        viewModel.lookupInvoiceIfNeeded(value, expiry, name, label);
        return I3.B_2.a;
    }
}
