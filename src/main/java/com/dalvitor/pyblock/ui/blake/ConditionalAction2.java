/*
 * Wraps an action so that it runs only under one flag combination: visible set and active cleared.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.ActionCallback;
import lang.Unit;

public final class ConditionalAction2 implements ActionCallback {
    public final boolean visible;
    public final boolean active;
    public final ActionCallback action;

    /**
     * The two flags are fixed at construction, so a new instance is needed whenever either
     * condition changes.
     */
    public ConditionalAction2(boolean z, boolean z2, ActionCallback achievementAction) {
        this.visible = z;
        this.active = z2;
        this.action = achievementAction;
    }

    @Override // functions.ActionCallback
    public final Object invoke() {
        // With visible false, or with active true, the call does nothing, but Unit is still
        // returned either way.
        if (this.visible && !this.active) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
