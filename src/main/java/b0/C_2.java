package b0;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Stands for androidx.compose.foundation.layout.WindowInsets (R8 name; MessageUtils' input row);
 * {@link Of} holds real insets under it.
 */
public interface C_2 extends WindowInsets {
    static C_2 of(WindowInsets insets) {
        return insets instanceof C_2 ? (C_2) insets : new Of(insets);
    }

    final class Of implements C_2 {
        public final WindowInsets a;

        Of(WindowInsets real) {
            this.a = real;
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

        @Override
        public boolean equals(Object other) {
            return a.equals(other instanceof Of ? ((Of) other).a : other);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
