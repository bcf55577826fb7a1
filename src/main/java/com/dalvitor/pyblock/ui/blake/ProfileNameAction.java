/*
 * Holds two actions, chosen by the constructor used. Kind 0 copies an event's pubkey into a held
 * value when it differs from a given name. Kind 1 hands the event's content to the source object
 * and shows a toast. The source and target fields change type by kind and are cast inside invoke.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.dm.NostrEvent;

public final class ProfileNameAction implements Function0, W3.a_2 {
    public final int kind;
    public final NostrEvent state;
    public final Object source;
    public final Object target;

    /**
     * Sets kind 0; on each invoke, name is compared against nostrEvent.pubkey.
     */
    public ProfileNameAction(NostrEvent nostrEvent, String name, v0.U_2 mutableState) {
        this.kind = 0;
        this.state = nostrEvent;
        this.source = name;
        this.target = mutableState;
    }

    public ProfileNameAction(h1.f0_2 clipboardManager, NostrEvent nostrEvent, Context context) {
        this.kind = 1;
        this.source = clipboardManager;
        this.state = nostrEvent;
        this.target = context;
    }

    // MSG: the chat row hands this on as the project's Function0 (W3.a_2), whose a() is invoke.
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object targetValue = this.target;
        Object sourceValue = this.source;
        NostrEvent nostrEvent = this.state;
        switch (this.kind) {
            case 0:
                // When pubkey equals name the held value is left alone, so calling again after a
                // match does nothing; areEqual also treats two nulls as equal.
                if (!Intrinsics.areEqual(nostrEvent.pubkey, (String) sourceValue)) {
                    Set set = BlakeMessageContent.ignoredRunes;
                    ((v0.U_2) targetValue).setValue(nostrEvent.pubkey);
                    break;
                }
                break;
            // Kind 1 casts source to h1.g_2 before calling b, then loads the toast text from a
            // string resource through the Context held in target.
            default:
                ((h1.g_2) (h1.f0_2) sourceValue).b(new p1.f_2(6, nostrEvent.content, null));
                Context context = (Context) targetValue;
                String string = context.getString(2131755273);
                BlakeMessageContent.showToast(context, string);
                break;
        }
        return unit;
    }
}
