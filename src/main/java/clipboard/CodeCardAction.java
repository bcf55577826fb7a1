package clipboard;

import androidx.compose.ui.text.AnnotatedString;

/**
 * The plan invoice card's tap (SubscriptionScreen): puts the invoice in code on the clipboard and
 * marks it copied. kind is the R8 class's case (23 is the card's).
 */
public final class CodeCardAction implements W3.a_2 {
    public final h1.f0_2 clipboard;
    public final v0.U_2 code;
    public final v0.O0_2 copied;
    public final int kind;

    public CodeCardAction(h1.f0_2 clipboard, v0.U_2 code, v0.O0_2 copied, int kind) {
        this.clipboard = clipboard;
        this.code = code;
        this.copied = copied;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        String text = (String) code.getValue();
        if (text != null) {
            clipboard.setText(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
            ((v0.U_2) copied).setValue(Boolean.TRUE);
        }
        return I3.B_2.a;
    }
}
