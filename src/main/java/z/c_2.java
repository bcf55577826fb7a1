package z;

import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.text.CharsKt;

/**
 * Stands for a class R8 merged: ui-unit TextUnitKt (sp), ui-geometry CornerRadiusKt, kotlin
 * CharsKt, activity-compose's ActivityResultRegistryKt, and the app's haptics switch and vibrator.
 */
public final class c_2 {
    /** Whether haptic feedback is on. */
    public static boolean b;
    /** The device vibrator, if any. */
    public static android.os.Vibrator a_3;

    private c_2() {
    }

    /** value.sp, packed. */
    public static long B(int value) {
        return TextUnitKt.getSp(value);
    }

    /** value.sp, packed. */
    public static long A(double value) {
        return TextUnitKt.getSp(value);
    }

    /** CornerRadius(x, y), packed. */
    public static long a(float x, float y) {
        return CornerRadiusKt.CornerRadius(x, y);
    }

    /** checkRadix(radix). */
    public static int p(int radix) {
        return CharsKt.checkRadix(radix);
    }

    /** Char.isWhitespace(). */
    public static boolean G(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, content) with the default mask. */
    public static void d(androidx.compose.ui.Modifier modifier, c0.y_2 state, androidx.compose.foundation.layout.PaddingValues contentPadding,
            boolean reverseLayout, androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, androidx.compose.foundation.gestures.FlingBehavior fling,
            boolean userScrollEnabled, kotlin.jvm.functions.Function1 content, androidx.compose.runtime.Composer composer,
            int changed, int mask) {
        c0.LazyJoins.lazyColumn(modifier, state, contentPadding, reverseLayout, arrangement, alignment, fling,
                userScrollEnabled, content, mask, composer, 0);
    }

    /** LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled, content). */
    public static void f(androidx.compose.ui.Modifier modifier, c0.y_2 state, androidx.compose.foundation.layout.PaddingValues contentPadding,
            boolean reverseLayout, androidx.compose.foundation.layout.Arrangement.Horizontal arrangement,
            androidx.compose.ui.Alignment.Vertical alignment, androidx.compose.foundation.gestures.FlingBehavior fling,
            boolean userScrollEnabled, kotlin.jvm.functions.Function1 content, androidx.compose.runtime.Composer composer,
            int changed) {
        c0.LazyJoins.lazyRow(modifier, state, contentPadding, reverseLayout, arrangement, alignment, fling,
                userScrollEnabled, content, composer, 0);
    }

    /** rememberLauncherForActivityResult(contract, onResult) (activity-compose), the launcher under its project name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static d.h_2 Q(androidx.activity.result.contract.ActivityResultContract contract, kotlin.jvm.functions.Function1 onResult,
            androidx.compose.runtime.Composer composer, int changed) {
        return d.h_2.of(androidx.activity.compose.ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult,
                composer, changed));
    }

    /** kotlin.random's message for an empty nextDouble range (RandomKt.boundsErrorMessage). */
    public static String j(double from, double until) {
        return kotlin.random.RandomKt.boundsErrorMessage(from, until);
    }

    // MU: MessageUtils' feed tabs and SubscriptionScreen's feature rows build pairs with it.
    /** first to second (kotlin's TuplesKt.to): the pair under its project name. */
    public static I3.k_2 W(Object first, Object second) {
        return I3.k_2.of(kotlin.TuplesKt.to(first, second));
    }

    /** ACT1: androidx.compose.ui.window.Dialog as GroupLineRenderer calls it (onDismiss, properties, content), the same join as I4.l_2.b. */
    public static void c(kotlin.jvm.functions.Function0 onDismissRequest, Object properties, Object content,
            androidx.compose.runtime.Composer composer, int changed, int mask) {
        I4.l_2.b(onDismissRequest, properties, content, composer, changed, mask);
    }
}
