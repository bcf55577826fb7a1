/*
 * An immutable tab description made of a route string, an int label and an icon. Two tabs are
 * equal only when all three match, and hashCode combines the same three fields. Its text form is
 * prefixed "BTab".
 */
package com.dalvitor.pyblock.ui.blake;

public final class NavTab {
    public final U0.e icon;
    public final int label;
    public final String route;

    public NavTab(String str, int i, U0.e imageVector) {
        this.route = str;
        this.label = i;
        this.icon = imageVector;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavTab)) {
            return false;
        }
        NavTab navTab = (NavTab) obj;
        // The route and icon are compared with equals, so neither may be null on this instance.
        if (!this.route.equals(navTab.route) || this.label != navTab.label || !this.icon.equals(navTab.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.icon.hashCode() + A.n_2.e(this.label, this.route.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "BTab(route=" + this.route + ", label=" + this.label + ", icon=" + this.icon + ")";
    }
}
