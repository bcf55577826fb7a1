/*
 * Holds a selected UiEvent starting as null and a busy flag starting as false, both made by
 * v0.d_2.P with policy v0.O_2.D, plus two reassignable callbacks that start as WorkerTask(16).
 */
package com.dalvitor.pyblock.ui.blake;

public final class SelectionHolder {
    public final v0.c0_2 selectedItem;
    public final v0.c0_2 isBusy;
    public W3.a_2 onRetry;
    public W3.a_2 onCancel;

    public SelectionHolder() {
        v0.O_2 policy = v0.O_2.D;
        this.selectedItem = v0.d_2.P(null, policy);
        this.isBusy = v0.d_2.P(Boolean.FALSE, policy);
        this.onRetry = new WorkerTask(16);
        this.onCancel = new WorkerTask(16);
    }

    public final void setSelectedItem(UiEvent uiEvent) {
        this.selectedItem.setValue(uiEvent);
    }
}
