package app.tasks;

import app.canary.WalletStore;

/**
 * The delayed save of an open space (kind 11, scheduled 750 ms after a change by WalletStore and
 * PendingEditor): clears saveScheduled, so a later change schedules again, and saves if dirty.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final WalletStore store;

    public DelayedTask(int kind, WalletStore store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public void run() {
        store.saveScheduled = false;
        if (store.dirty) store.saveIfChanged();
    }
}
