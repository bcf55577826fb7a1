/*
 * When invoked, maps a fixed kind code to a navigation step and applies it to the stored navigator
 * through BlakeTextKt.setStep. Kind 1 also turns TorManager on first.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.tor.TorManager;

public final class ClickAction implements Function0, W3.a_2 {

    /**
     * Kind 0 goes to step 2, kinds 1, 2 and 4 go to step 5, kind 5 goes to step 1, and kind 3 and
     * every unlisted value go to step 3.
     */
    public final int kind;
    public final v0.Z_2 navigator;

    public ClickAction(v0.Z_2 navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    /**
     * a() only forwards to invoke, so both entry points do the same thing.
     */
    @Override
    public final Object a() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                BlakeTextKt.setStep(navigator, 2);
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                // setEnabled(true) is called before setStep. Kinds 2 and 4 reach step 5 without
                // touching TorManager.
                TorManager.instance.setEnabled(true);
                BlakeTextKt.setStep(navigator, 5);
                return unit2;
            case 2:
                Unit unit3 = Unit.INSTANCE;
                BlakeTextKt.setStep(navigator, 5);
                return unit3;
            case 3:
                Unit unit4 = Unit.INSTANCE;
                BlakeTextKt.setStep(navigator, 3);
                return unit4;
            case 4:
                Unit unit5 = Unit.INSTANCE;
                BlakeTextKt.setStep(navigator, 5);
                return unit5;
            case 5:
                Unit unit6 = Unit.INSTANCE;
                BlakeTextKt.setStep(navigator, 1);
                return unit6;
            default:
                Unit unit7 = Unit.INSTANCE;
                BlakeTextKt.setStep(navigator, 3);
                return unit7;
        }
    }
}
