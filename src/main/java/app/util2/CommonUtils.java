package app.util2;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharsKt;
import kotlin.text.HexExtensionsKt;

/**
 * A class that R8 merged from a base of the app's result and target classes (GenericPush, NoOpPush,
 * MessagePush, RelaySubscriber, UriTarget, PubkeyUri extend it) and library static facades:
 * kotlin.collections CollectionsKt (listOf, singletonListOf, arrayListOf, getIndices and the
 * overflow throws), LazyKt (newInitializer, lazyOf, lazy; the values come as I3.p_2),
 * CoroutineContext.plus (plusContext), kotlin.text (isSpaceLike is isWhitespace, hexToBytes is
 * hexToByteArray, null when the text is not hex) and the replace-group outline around
 * stringResource (stringInGroup).
 */
public class CommonUtils {
    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List singletonListOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static ArrayList arrayListOf(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static c4.IntRange getIndices(java.util.Collection collection) {
        return Z3.a_2.u(collection);
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static I3.p_2 newInitializer(Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy(initializer));
    }

    public static I3.p_2 lazyOf(Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy(initializer));
    }

    public static I3.p_2 lazy(Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy(initializer));
    }

    public static CoroutineContext plusContext(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static boolean isSpaceLike(char c) {
        return CharsKt.isWhitespace(c);
    }

    public static byte[] hexToBytes(String hex) {
        try {
            return HexExtensionsKt.hexToByteArray(hex, kotlin.text.HexFormat.Companion.getDefault());
        } catch (IllegalArgumentException notHex) {
            return null;
        }
    }

    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        return A.n_2.o(builder, value, suffix);
    }

    /** The string resource inside a replace group with the given key. */
    public static String stringInGroup(Composer composer, int key, int id, Composer same, boolean unused) {
        composer.startReplaceGroup(key);
        String value = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return value;
    }
}
