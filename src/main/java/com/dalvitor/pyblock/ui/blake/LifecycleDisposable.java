/*
 * Undoes a lifecycle-bound setup in three steps. dispose removes the stored observer from the
 * owner's lifecycle, marks the connection flag false through BlakeTextStyles.setConnected, and
 * sets the visibility state to false.
 */
package com.dalvitor.pyblock.ui.blake;

import callbacks.Observer;

public final class LifecycleDisposable implements v0.D_2 {

    public final androidx.lifecycle.LifecycleOwner owner;

    public final Observer observer;

    public final X3.q_2 connection;

    public final v0.U_2 visibleState;

    public LifecycleDisposable(androidx.lifecycle.LifecycleOwner lifecycleOwner, Observer observer, X3.q_2 connectionFlag, v0.U_2 mutableState) {

        this.owner = lifecycleOwner;
        this.observer = observer;
        this.connection = connectionFlag;
        this.visibleState = mutableState;

    }

    @Override
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
        BlakeTextStyles.setConnected(this.connection, false);
        this.visibleState.setValue(false);
    }
}
