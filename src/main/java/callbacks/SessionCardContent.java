package callbacks;

import androidx.compose.ui.text.AnnotatedString;

import com.dalvitor.pyblock.ui.blake.BlakeParts;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ScanCertainty;

/**
 * The session card (PaymentScreenLambda mode 1, kind 5): the peer (its name here, else its short key), the amount and the
 * stage, and whether the peer is known; a tap on the key copies it.
 */
public final class SessionCardContent implements W3.e {
    public final app.ixderex.Record record;
    public final String peerName;
    public final app.norravio.KeyStore2 assessment;
    public final h1.f0_2 clipboard;
    public final int kind;

    public SessionCardContent(app.ixderex.Record record, String peerName, app.norravio.KeyStore2 assessment, h1.f0_2 clipboard, int kind) {
        this.record = record;
        this.peerName = peerName;
        this.assessment = assessment;
        this.clipboard = clipboard;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
            return I3.B_2.a;
        }
        String peer = this.record.session.getPeer();
        String shown = this.peerName != null ? this.peerName : BlakeTextKt.formatValue(peer);
        long color = this.assessment.status == ScanCertainty.CERTAIN ? BlakeTheme.successColor : BlakeTheme.accent;
        BlakeParts.spacedText(shown, color, 0.0F, true, composer, 0);
        BlakeParts.actionButton(BlakeTextKt.formatValue(peer), BlakeTheme.mutedText, true, null, (W3.a_2) () -> {
            this.clipboard.setText(new AnnotatedString(peer, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
            return I3.B_2.a;
        }, composer, 0);
        BlakeParts.spacedText(this.record.session.getAmountSats() + " sats \u00b7 " + this.record.stage.name().toLowerCase(java.util.Locale.ROOT),
                BlakeTheme.textPrimary, 4.0F, false, composer, 0);
        return I3.B_2.a;
    }
}
