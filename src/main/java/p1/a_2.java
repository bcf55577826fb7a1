package p1;

import java.lang.reflect.Field;

import androidx.compose.ui.text.Paragraph;

/**
 * Stands for androidx.compose.ui.text.AndroidParagraph (a paragraph of p1.m_2, for
 * AutoFitTextAction): d is its layout, a {@link TextLayout}.
 */
public final class a_2 {
    private static Field layoutField;

    public final Paragraph real;
    public final TextLayout d;

    public a_2(Paragraph real) {
        this.real = real;
        this.d = new TextLayout(textLayoutOf(real));
    }

    /** AndroidParagraph keeps its TextLayout in a private field with no getter. */
    private static androidx.compose.ui.text.android.TextLayout textLayoutOf(Paragraph paragraph) {
        try {
            if (layoutField == null) {
                Field field = paragraph.getClass().getDeclaredField("layout");
                field.setAccessible(true);
                layoutField = field;
            }
            return (androidx.compose.ui.text.android.TextLayout) layoutField.get(paragraph);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stands for androidx.compose.ui.text.android.TextLayout (its R8 name is not written in the
     * files): f is its android.text.Layout.
     */
    public static final class TextLayout {
        public final androidx.compose.ui.text.android.TextLayout real;
        public final android.text.Layout f;

        public TextLayout(androidx.compose.ui.text.android.TextLayout real) {
            this.real = real;
            this.f = real.getLayout();
        }
    }
}
