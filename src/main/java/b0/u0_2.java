package b0;

import androidx.compose.foundation.layout.AndroidWindowInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.WeakHashMap;

/**
 * Stands for androidx.compose.foundation.layout.WindowInsetsHolder: {@code c} the ime insets,
 * {@code e} the navigation bar insets, {@code f} the status bar insets; {@code v} is the holders' map by view.
 */
public final class u0_2 {
    public static final WeakHashMap v = viewMap();

    public final WindowInsetsHolder a;
    public final Insets c;
    public final Insets e;
    public final Insets f;

    private u0_2(WindowInsetsHolder real) {
        this.a = real;
        this.c = new Insets(real.getIme());
        this.e = new Insets(real.getNavigationBars());
        this.f = new Insets(real.getStatusBars());
    }

    // The library keeps its map private: it is read through its field.
    private static WeakHashMap viewMap() {
        try {
            java.lang.reflect.Field field = WindowInsetsHolder.class.getDeclaredField("viewMap");
            field.setAccessible(true);
            return (WeakHashMap) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WindowInsetsHolder.current(). */
    public static u0_2 current(Composer composer) {
        return new u0_2(WindowInsetsHolder.Companion.current(composer, 0));
    }

    /** AndroidWindowInsets: {@code d} is whether they are visible, e() their current values. */
    public static final class Insets implements WindowInsets {
        public final AndroidWindowInsets a;
        public final State<Boolean> d;

        Insets(AndroidWindowInsets real) {
            this.a = real;
            this.d = SnapshotStateKt.derivedStateOf(real::isVisible);
        }

        /** The current insets (in pixels): {@code d} is the bottom. */
        public Values e() {
            return new Values(a.getInsets$foundation_layout_release());
        }

        @Override
        public int getLeft(Density density, LayoutDirection layoutDirection) {
            return a.getLeft(density, layoutDirection);
        }

        @Override
        public int getTop(Density density) {
            return a.getTop(density);
        }

        @Override
        public int getRight(Density density, LayoutDirection layoutDirection) {
            return a.getRight(density, layoutDirection);
        }

        @Override
        public int getBottom(Density density) {
            return a.getBottom(density);
        }
    }

    /** androidx.core.graphics.Insets: left {@code a}, top {@code b}, right {@code c}, bottom {@code d}. */
    public static final class Values {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        Values(androidx.core.graphics.Insets insets) {
            this.a = insets.left;
            this.b = insets.top;
            this.c = insets.right;
            this.d = insets.bottom;
        }
    }
}
