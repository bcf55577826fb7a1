package com.dalvitor.pyblock.push;

import delivery.DeliveryState;
import delivery.ItemLoader;

import Y4.b_2;

import Z4.f_2;

import android.content.Context;

import com.dalvitor.pyblock.data.net.PushRegistrar;

import f4.a_2;
import f4.k_2;

import i4.A_2;
import i4.I_2;

import n4.c_2;

import p4.d_2;
import p4.e;

import x4.r_2;

/**
 * UnifiedPush receiver: remembers the push endpoint, registers it in the background
 * and hands incoming messages on for processing.
 */
public final class UnifiedPushReceiver extends b_2 {
    // Background scope for the endpoint registration.
    public final c_2 scope;

    public UnifiedPushReceiver() {
        e dispatcher = I_2.a;
        this.scope = A_2.b(d_2.A);
    }

    @Override
    public final void b(Context context, f_2 message, String instance) {
        r_2 config = ItemLoader.config;
        byte[] content = message.b;
        // The payload bytes are decoded to a String before ItemLoader.onPushMessage sees them.
        ItemLoader.onPushMessage(context, new String(content, a_2.a));
    }

    @Override
    public final void c(Context context, Z4.d_2 endpoint, String instance) {
        Context app = context.getApplicationContext();
        PushRegistrar registrar = PushRegistrar.INSTANCE;
        String url = endpoint.b;
        // Remember the endpoint unless it is blank.
        if (!k_2.D0(url)) {
            // Mode 0 keeps the file private, and apply saves asynchronously, so the callback does
            // not block.
            app.getSharedPreferences("pyblock_push", 0).edit().putString("endpoint", url).apply();
        }
        // Registration gets the whole endpoint, even when its URL was blank and not saved.
        DeliveryState task = new DeliveryState(app, endpoint, null);
        // It is launched in the receiver's scope so the callback returns without waiting for
        // registration.
        A_2.v(scope, null, null, task, 3);
    }

    @Override
    public final void d(Context context, String instance, int reason) {
    }

    @Override
    public final void e(Context context, String instance) {
    }
}
