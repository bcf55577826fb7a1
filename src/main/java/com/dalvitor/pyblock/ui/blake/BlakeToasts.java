package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.widget.Toast;

/** Short toasts (BlakeActionTask kind 1). */
public final class BlakeToasts {
    private BlakeToasts() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
