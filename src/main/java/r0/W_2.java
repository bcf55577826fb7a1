/*
 * Gives Java callers static entries for the modal bottom sheet and its remembered state,
 * forwarding to M3Joins.
 */
package r0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;

/** Stands for androidx.compose.material3.ModalBottomSheetKt. */
public final class W_2 {
    private W_2() {
    }

    /** rememberModalBottomSheetState(skipPartiallyExpanded = true). */
    public static v0_2 f(int changed, int mask, Composer composer) {
        // changed and mask are ignored, and the state always skips the partially expanded
        // position.
        return M3Joins.rememberSheetState(composer, 0);
    }

    /** ModalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor, tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content). */
    public static void a(Function0 onDismissRequest, Modifier modifier, v0_2 sheetState, float sheetMaxWidth, Shape shape,
            long containerColor, long contentColor, float tonalElevation, long scrimColor, Object dragHandle,
            Object contentWindowInsets, Object properties, Object content, Composer composer, int changed, int mask) {
        // contentWindowInsets and properties are not passed on, so the sheet uses its own defaults
        // for them; changed is dropped, and the mask travels on to pick defaults.
        M3Joins.modalSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor, contentColor,
                tonalElevation, scrimColor, dragHandle, content, mask, composer, 0, 0);
    }
}
