package C;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.os.Handler;
import android.os.Looper;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.HandlerCompat;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.collections.SetsKt;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;

/**
 * R8 merged several static facades into this class: kotlin.enums.EnumEntriesKt (D enumEntries, as
 * J3.e), kotlin.text RegexKt (g findNext, the match as f4.g_2), activity-compose BackHandlerKt
 * (a BackHandler), kotlin.collections SetsKt (b0 setOf one element), ArraysKt (O contentToString
 * of a ByteArray), concurrent-futures CallbackToFutureAdapter (G getFuture) and camera-core's main
 * thread handler (H, an async handler on the main looper); and the app's SVG attribute reader (T).
 * It is also the merged base of the chain activation states (data/blake ActivationState, Reported).
 */
public class e {
    protected e() {
    }

    public static J3.e D(Enum[] entries) {
        return new J3.e(EnumEntriesKt.enumEntries(entries));
    }

    /** findNext: the next match of the matcher's pattern in input from the index from, or null. */
    public static f4.g_2 g(Matcher matcher, int from, CharSequence input) {
        return f4.g_2.find(matcher, from, input);
    }

    public static void a(boolean enabled, Function0 onBack, Composer composer, int changed) {
        BackHandlerKt.BackHandler(enabled, onBack, composer, changed, 0);
    }

    public static Set b0(Object element) {
        return SetsKt.setOf(element);
    }

    public static String O(byte[] bytes) {
        return java.util.Arrays.toString(bytes);
    }

    public static ListenableFuture G(CallbackToFutureAdapter.Resolver resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }

    /** MainThreadAsyncHandler.getInstance(): messages to it are not held back by vsync barriers. */
    public static Handler H() {
        return HandlerCompat.createAsync(Looper.getMainLooper());
    }

    /**
     * The value of the attribute name in one SVG tag (FutharkViews' line, polyline and polygon
     * tags), in double or single quotes; null when the tag has no such attribute.
     */
    public static String T(String tag, String name) {
        Matcher m = Pattern.compile("(?:^|\\s)" + Pattern.quote(name) + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')").matcher(tag);
        if (!m.find()) {
            return null;
        }
        return m.group(1) != null ? m.group(1) : m.group(2);
    }
}
