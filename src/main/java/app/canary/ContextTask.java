package app.canary;

import android.content.Context;

/**
 * SpaceRegistry.maybeStoreCover's "storeCover" thread (kind 0): the cover write of the spaces
 * store. Every slot that is missing gets 65536 random bytes (which no password opens, so used and
 * unused slots look alike), and all four slots are written back, so the store changes on a fixed
 * rhythm whether or not a space was saved.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        StorageInitializer store = SpaceRegistry.INSTANCE.getV0Store(context);
        synchronized (store) {
            byte[][] slots = store.readSlots();
            if (slots == null) return;
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null || slots[i].length != 65536) slots[i] = CryptoHelper.randomBytes(65536);
            }
            store.writeSlots(slots);
        }
    }
}
