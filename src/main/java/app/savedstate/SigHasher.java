/*
 * Returns the SavedStateRegistryOwner that ViewTreeSavedStateRegistryOwner finds for a view, or
 * null when neither the view nor any of its ancestors has one.
 */
package app.savedstate;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

/** Stands for androidx.savedstate's ViewTreeSavedStateRegistryOwner. */
public final class SigHasher {
    private SigHasher() {
    }

    public static SavedStateRegistryOwner get(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }
}
