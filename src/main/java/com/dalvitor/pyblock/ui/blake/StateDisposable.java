/*
 * Holds eight state holders and, when dispose() runs, passes them in constructor order to
 * SettingsDialogs.disposeStates. Because all eight have the same type, swapping two arguments
 * would still compile, so the order here must match that method's parameters.
 */
package com.dalvitor.pyblock.ui.blake;

public final class StateDisposable implements v0.D_2 {
    public final v0.U_2 value;
    public final v0.U_2 position;
    public final v0.U_2 scope;
    public final v0.U_2 stage;
    public final v0.U_2 kind;
    public final v0.U_2 message;
    public final v0.U_2 connection;
    public final v0.U_2 type;

    public StateDisposable(v0.U_2 value, v0.U_2 position, v0.U_2 scope, v0.U_2 stage, v0.U_2 kind, v0.U_2 message, v0.U_2 connection, v0.U_2 type) {
        this.value = value;
        this.position = position;
        this.scope = scope;
        this.stage = stage;
        this.kind = kind;
        this.message = message;
        this.connection = connection;
        this.type = type;
    }

    @Override
    public final void dispose() {
        SettingsDialogs.disposeStates(this.value, this.position, this.scope, this.stage, this.kind, this.message, this.connection, this.type);
    }
}
