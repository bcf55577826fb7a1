/*
 * Pairs a callback with one mutable state, and the kind number selects how the two interact when
 * run. Depending on the kind, it resets the state before or after calling the callback, stores the
 * callback's result, or toggles a flag when no callback is given. Other kinds skip the callback
 * while the state is true, holds a selection, or equals "working". The state is read and written
 * through casts, so each kind expects a value of a particular type, and run returns Unit in every
 * case.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeComposables;
import selection.Selection;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

public final class GuardedAction implements W3.a_2 {
    public final int kind;

    /**
     * The state argument is cast on construction, so an object that is not a MutableState fails
     * here with ClassCastException instead of when run.
     */
    public GuardedAction(functions.ActionCallback actionFunction, v0.U_2 mutableState, int kind) {
        this.kind = kind;
        this.action = actionFunction;
        this.state = (runtime.MutableState) mutableState;
    }
    public final functions.ActionCallback action;
    public final runtime.MutableState state;

    /**
     * Gives the same result as run, to which it delegates.
     */
    @Override
    public final Object a() {
        return run();
    }

    @Override // functions.ActionCallback
    public final Object run() {
        switch (this.kind) {
            case 0:
                // The flag is cleared first, so the callback already sees false.
                state.setValue(Boolean.FALSE);
                this.action.run();
                break;
            case 1:
                this.action.run();
                // The text is cleared to empty only after the callback has run.
                state.setValue("");
                break;
            case 2:
                functions.ActionCallback actionFunction = this.action;
                // With no callback, the boolean flag is flipped instead; for example, false
                // becomes true.
                if (actionFunction != null) {
                    actionFunction.run();
                } else {
                    runtime.MutableState flagState = state;
                    flagState.setValue(!(Boolean) flagState.getValue());
                }
                break;
            case 3:
                runtime.MutableState selectionState = state;
                // An existing selection is cleared and the callback is skipped, so the callback
                // runs only when nothing is selected.
                if (((Selection) selectionState.getValue()) != null) {
                    selectionState.setValue(null);
                } else {
                    this.action.run();
                }
                break;
            case 4:
                // Runs the callback only while the flag is false; the same guard repeats in
                // several kinds below.
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 5:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 6:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 7:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 8:
                this.action.run();
                state.setValue(null);
                break;
            case 9:
                // The callback's return value is cast to String and stored, including null.
                String result = (String) this.action.run();
                state.setValue(result);
                break;
            case 10:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 11:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 12:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 13:
                // Skips the callback only while the state equals "working"; null or any other
                // string lets it run.
                if (!internal.Intrinsics.areEqual((String) state.getValue(), "working")) {
                    this.action.run();
                }
                break;
            case 14:
                if (!BlakeComposables.readFlag(state)) {
                    this.action.run();
                }
                break;
            case 15:
                if (!BlakeComposables.readFlag(state)) {
                    this.action.run();
                }
                break;
            case 16:
                if (!((Boolean) state.getValue()).booleanValue()) {
                    this.action.run();
                }
                break;
            case 17:
                state.setValue(null);
                this.action.run();
                break;
            case 18:
                state.setValue(Boolean.FALSE);
                this.action.run();
                break;
            case 19:
                if (!SettingsDialogs.readBoolean(state)) {
                    this.action.run();
                }
                break;
            // Any kind not listed above, including negative values, falls through to here.
            default:
                if (!SettingsDialogs.readBoolean(state)) {
                    this.action.run();
                }
                break;
        }
        // Callback results are dropped in every kind except 9.
        return lang.Unit.INSTANCE;
    }
}
