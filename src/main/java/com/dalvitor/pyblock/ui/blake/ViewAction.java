/*
 * Value type with final ts, key and view fields; equals and hashCode both use all three, so
 * instances built from equal parts match as map or set keys.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ViewAction {
    public final long ts;
    public final String key;
    public final D0.e view;

    public ViewAction(long ts, String key, D0.e view) {
        X3.j_2.f("key", key);
        this.ts = ts;
        this.key = key;
        this.view = view;
    }

    public final String getKey() {
        return this.key;
    }

    public final W3.e getView() {
        return this.view;
    }

    @Override
    public final int hashCode() {
        // The timestamp hash times 31 is mixed with the key by BlakeHelpers.hashMix using 31, and
        // the view's hash is added.
        return this.view.hashCode() + BlakeHelpers.hashMix(Long.hashCode(this.ts) * 31, 31, this.key);
    }

    @Override
    public final String toString() {
        return "Act(ts=" + this.ts + ", key=" + this.key + ", view=" + this.view + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewAction)) {
            return false;
        }
        ViewAction viewAction = (ViewAction) obj;
        return this.ts == viewAction.ts && X3.j_2.a(this.key, viewAction.key) && this.view.equals(viewAction.view);
    }
}
