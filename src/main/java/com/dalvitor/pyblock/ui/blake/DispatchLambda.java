/*
 * Recomposition callback that re-invokes one of six composable dialog or button functions, chosen
 * by variant, with the same two actions. Values 0 to 4 each select one function, and any other
 * value falls through to ConfirmDialog. Each call passes the composer plus changedFlags with bit 0
 * forced on through v0.d_2.b0. The Integer argument is only unboxed.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DispatchLambda implements W3.e {
    public final int variant;
    public final W3.a_2 firstAction;
    public final W3.a_2 secondAction;
    public final int changedFlags;

    public DispatchLambda(W3.a_2 actionCallback, W3.a_2 actionCallback2, int i, int i2) {
        variant = i2;
        firstAction = actionCallback;
        secondAction = actionCallback2;
        changedFlags = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        int i = variant;
        v0.o_2 composer = (v0.o_2) obj;
        Integer num = (Integer) obj2;
        // The same pair of actions is forwarded in every branch, so firstAction and secondAction
        // must fit the parameter order of whichever function the variant picks.
        switch (i) {
            case 0:
                num.intValue();
                ActionDialogs.ActionPrompt(firstAction, secondAction, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
            case 1:
                num.intValue();
                ImageDialogs.showShareOptions(firstAction, secondAction, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
            case 2:
                num.intValue();
                BlakeTextKt.ActionButtons(firstAction, secondAction, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
            case 3:
                num.intValue();
                SettingsDialogs.ChoiceDialog(firstAction, secondAction, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
            case 4:
                num.intValue();
                SettingsDialogs.ConfirmActionsDialog(firstAction, secondAction, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
            default:
                num.getClass();
                SettingsDialogs.ConfirmDialog(firstAction, secondAction, composer, v0.d_2.b0(changedFlags | 1));
                return I3.B_2.a;
        }
    }
}
