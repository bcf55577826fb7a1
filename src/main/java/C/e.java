package C;

import java.util.regex.Matcher;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;

/**
 * R8 merged several static facades into this class: kotlin.enums.EnumEntriesKt (D enumEntries, as
 * J3.e), kotlin.text RegexKt (g findNext, the match as f4.g_2) and activity-compose BackHandlerKt
 * (a BackHandler).
 */
public final class e {
    private e() {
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
}
