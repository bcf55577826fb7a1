package h0;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Stands for androidx.compose.foundation.text.BasicTextFieldKt. */
public final class k_2 {
    private k_2() {
    }

    /**
     * BasicTextField(value: String, …); the real composable applies the defaults the mask names. The
     * decoration box gets the inner text field as W3.e, the project's Function2 (its boxes cast it so).
     */
    @SuppressWarnings("unchecked")
    public static void a(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            p1.H_2 textStyle, d0_2 keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines,
            int minLines, Object visualTransformation, Function1 onTextLayout, Object interactionSource,
            O0.S_2 cursorBrush, Object decorationBox, Composer composer, int changed, int changed1, int mask) {
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, enabled, readOnly,
                textStyle == null ? null : textStyle.a, keyboardOptions == null ? null : keyboardOptions.a,
                (KeyboardActions) keyboardActions, singleLine, maxLines, minLines,
                (VisualTransformation) visualTransformation, onTextLayout,
                (MutableInteractionSource) interactionSource, cursorBrush == null ? null : cursorBrush.real(),
                decorationBox == null ? null : (Function3) (inner, c, ch) -> ((Function3) decorationBox).invoke(
                        (W3.e) (c2, ch2) -> ((Function2) inner).invoke(c2, ch2), c, ch),
                composer, changed, changed1, mask);
    }
}
