package overscroll;

import android.content.Context;

import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.foundation.NoOpOverscrollEffect;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollEffect;

/** The library's overscroll effects, which it keeps internal to Kotlin, reached from Java. */
final class Overscrolls {
    private Overscrolls() {
    }

    static OverscrollEffect edgeEffect(Context context, OverscrollConfiguration config) {
        return new AndroidEdgeEffectOverscrollEffect(context, config);
    }

    static OverscrollEffect noOp() {
        return NoOpOverscrollEffect.INSTANCE;
    }
}
