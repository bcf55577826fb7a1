package content;

import androidx.compose.ui.text.AnnotatedString;

import com.dalvitor.pyblock.ui.blake.BlakeParts;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;

import java.util.List;

/**
 * Two of the session screen's cards (PaymentScreenLambda mode 1): kind 15 the list it was handed, one line an entry;
 * kind 16 the transaction id, a tap copying it.
 */
public final class PushState2 implements W3.e {
    public final Object subject;
    public final int kind;
    public final Object other;

    public PushState2(Object subject, int kind, Object other) {
        this.subject = subject;
        this.kind = kind;
        this.other = other;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
            return I3.B_2.a;
        }
        if (this.kind == 16) {
            String txid = (String) this.subject;
            h1.f0_2 clipboard = (h1.f0_2) this.other;
            BlakeParts.actionButton(BlakeTextKt.formatValue(txid), BlakeTheme.successColor, true, null, (W3.a_2) () -> {
                clipboard.setText(new AnnotatedString(txid, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
                return I3.B_2.a;
            }, composer, 0);
        } else {
            for (Object entry : (List) this.subject) {
                BlakeParts.spacedText(String.valueOf(entry), BlakeTheme.textPrimary, 2.0F, false, composer, 0);
            }
        }
        return I3.B_2.a;
    }
}
