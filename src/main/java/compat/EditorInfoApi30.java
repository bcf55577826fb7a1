package compat;

import android.view.inputmethod.EditorInfo;

/** Stands for androidx.core's EditorInfoCompat.Api30Impl: the API 30 EditorInfo call. */
public final class EditorInfoApi30 {
    private EditorInfoApi30() {
    }

    public static void setInitialSurroundingText(EditorInfo info, CharSequence text) {
        info.setInitialSurroundingText(text);
    }
}
