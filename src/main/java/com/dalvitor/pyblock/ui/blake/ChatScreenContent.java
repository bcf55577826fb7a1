/*
 * Captures a screen's inputs once and, each time it is invoked as a two-argument function, passes
 * all forty-four of them to BlakeRentalScreens.ScreenContent in declaration order, together with
 * the composer and change flags. The object holds no logic of its own. The label, context,
 * service, scope, the two lists, the profile, the action callback and the v0.U_2 value holders are
 * all fixed at construction, so any state the screen reads or writes passes through those holders
 * rather than through this class.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.GatewayProfile;

import java.util.List;

/**
 * Every field is public and final, so an instance always passes the same references. A caller that
 * needs different lists or holders must build a new instance.
 */
public final class ChatScreenContent implements W3.e {
    public final String label;
    public final Context context;
    public final h1.f0_2 uiService;
    public final n4.c_2 scope;
    /**
     * items and otherItems are stored as the references passed in. Changes a caller later makes to
     * those lists are visible on the next invocation.
     */
    public final List items;
    public final v0.U_2 state6;
    public final List otherItems;
    public final GatewayProfile profile;
    public final W3.c_2 onAction;
    public final v0.U_2 state10;
    public final v0.U_2 state11;
    public final v0.U_2 state12;
    public final v0.U_2 state13;
    public final v0.U_2 state14;
    public final v0.U_2 state15;
    public final v0.U_2 state16;
    public final v0.U_2 state17;
    public final v0.U_2 state18;
    public final v0.U_2 state19;
    public final v0.U_2 state20;
    public final v0.U_2 state21;
    public final v0.U_2 state22;
    public final v0.U_2 state23;
    public final v0.U_2 state24;
    public final v0.U_2 state25;
    public final v0.U_2 state26;
    public final v0.U_2 state27;
    public final v0.U_2 state28;
    public final v0.U_2 state29;
    public final v0.U_2 state30;
    public final v0.U_2 state31;
    public final v0.U_2 state32;
    public final v0.U_2 state33;
    public final v0.U_2 state34;
    public final v0.U_2 state35;
    public final v0.U_2 state36;
    public final v0.U_2 state37;
    public final v0.U_2 state38;
    public final v0.U_2 state39;
    public final v0.U_2 state40;
    public final v0.U_2 state41;
    public final v0.U_2 state42;
    public final v0.U_2 state43;
    public final v0.U_2 state44;

    /**
     * Assigns each parameter to the field of the same name with no checks, so null arguments are
     * accepted here and only surface when ScreenContent uses them. The parameter order must match
     * the order used in the call inside f: every value after onAction has the same type, so a swap
     * would still compile.
     */
    public ChatScreenContent(String label, Context context, h1.f0_2 uiService, n4.c_2 scope, List items, v0.U_2 state6,
            List otherItems, GatewayProfile profile, W3.c_2 onAction, v0.U_2 state10, v0.U_2 state11, v0.U_2 state12,
            v0.U_2 state13, v0.U_2 state14, v0.U_2 state15, v0.U_2 state16, v0.U_2 state17, v0.U_2 state18,
            v0.U_2 state19, v0.U_2 state20, v0.U_2 state21, v0.U_2 state22, v0.U_2 state23, v0.U_2 state24,
            v0.U_2 state25, v0.U_2 state26, v0.U_2 state27, v0.U_2 state28, v0.U_2 state29, v0.U_2 state30,
            v0.U_2 state31, v0.U_2 state32, v0.U_2 state33, v0.U_2 state34, v0.U_2 state35, v0.U_2 state36,
            v0.U_2 state37, v0.U_2 state38, v0.U_2 state39, v0.U_2 state40, v0.U_2 state41, v0.U_2 state42,
            v0.U_2 state43, v0.U_2 state44) {
        this.label = label;
        this.context = context;
        this.uiService = uiService;
        this.scope = scope;
        this.items = items;
        this.state6 = state6;
        this.otherItems = otherItems;
        this.profile = profile;
        this.onAction = onAction;
        this.state10 = state10;
        this.state11 = state11;
        this.state12 = state12;
        this.state13 = state13;
        this.state14 = state14;
        this.state15 = state15;
        this.state16 = state16;
        this.state17 = state17;
        this.state18 = state18;
        this.state19 = state19;
        this.state20 = state20;
        this.state21 = state21;
        this.state22 = state22;
        this.state23 = state23;
        this.state24 = state24;
        this.state25 = state25;
        this.state26 = state26;
        this.state27 = state27;
        this.state28 = state28;
        this.state29 = state29;
        this.state30 = state30;
        this.state31 = state31;
        this.state32 = state32;
        this.state33 = state33;
        this.state34 = state34;
        this.state35 = state35;
        this.state36 = state36;
        this.state37 = state37;
        this.state38 = state38;
        this.state39 = state39;
        this.state40 = state40;
        this.state41 = state41;
        this.state42 = state42;
        this.state43 = state43;
        this.state44 = state44;
    }

    @Override
    public final Object f(Object $composer, Object $changed) {
        v0.o_2 composer = (v0.o_2) $composer;
        // The unboxing throws if $changed is null or not an Integer, so callers must pass the
        // flags boxed as an Integer.
        int changed = (Integer) $changed;
        BlakeRentalScreens.ScreenContent(this.label, this.context, this.uiService, this.scope, this.items, this.state6,
                this.otherItems, this.profile, this.onAction, this.state10, this.state11, this.state12, this.state13,
                this.state14, this.state15, this.state16, this.state17, this.state18, this.state19, this.state20,
                this.state21, this.state22, this.state23, this.state24, this.state25, this.state26, this.state27,
                this.state28, this.state29, this.state30, this.state31, this.state32, this.state33, this.state34,
                this.state35, this.state36, this.state37, this.state38, this.state39, this.state40, this.state41,
                this.state42, this.state43, this.state44, composer, changed);
        // Every call returns the same I3.B_2.a object, so the caller gets no result back from the
        // rendering.
        return I3.B_2.a;
    }
}
