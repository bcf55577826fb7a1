package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.widget.Toast;

/** A short toast (KeyGenSpecHelper's notice that a flair needs the tier shown). */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
