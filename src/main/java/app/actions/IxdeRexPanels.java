package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.HousePenalty;
import com.dalvitor.pyblock.ui.blake.PenaltyComposables;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

import java.util.List;

/**
 * R8's composable lambdas under one name, by kind: a mesh peer's IxdeRex section body (PeerPanel's
 * never-constructed kind 8, kind 8 here) over its name, id and two details, for which the files
 * hold no body; and kind 11, the mining-odds dialog's body of PenaltyComposables.PenaltyDialog.
 */
public final class IxdeRexPanels implements W3.e {
    public final String name;
    public final String peerId;
    public final String detail;
    public final String secondaryDetail;
    public final int kind;
    public final v0.U_2 localeState;
    public final String pool;
    public final Double expectedSeconds;
    public final v0.U_2 penaltyState;

    public IxdeRexPanels(String name, String peerId, String detail, String secondaryDetail, int kind) {
        this.name = name;
        this.peerId = peerId;
        this.detail = detail;
        this.secondaryDetail = secondaryDetail;
        this.kind = kind;
        this.localeState = null;
        this.pool = null;
        this.expectedSeconds = null;
        this.penaltyState = null;
    }

    /** Kind 11: the app's language, the pool, its expected seconds to a block and the house penalty. */
    public IxdeRexPanels(int kind, v0.U_2 localeState, String pool, Double expectedSeconds, v0.U_2 penaltyState) {
        this.name = null;
        this.peerId = null;
        this.detail = null;
        this.secondaryDetail = null;
        this.kind = kind;
        this.localeState = localeState;
        this.pool = pool;
        this.expectedSeconds = expectedSeconds;
        this.penaltyState = penaltyState;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        if (kind == 11) {
            v0.o_2 composer = (v0.o_2) obj;
            if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
                composer.Q();
            } else {
                oddsBody(composer);
            }
        }
        return I3.B_2.a;
    }

    /**
     * The expected time to a block (as renderEtaSection shows it), the penalty notice's lines for
     * this pool in the app's language, and the estimate's footnote.
     */
    private void oddsBody(v0.o_2 composer) {
        if (expectedSeconds != null && expectedSeconds > 0.0) {
            composer.W(-1470001101);
            PenaltyComposables.renderLabelValue(app.util4.L_2.u(2131757783, composer),
                    "\u2248 " + SettingsDialogs.formatSeconds(expectedSeconds), BlakeTheme.colorCyan, composer, 0);
            composer.p(false);
        } else {
            composer.W(-1470001102);
            composer.p(false);
        }
        HousePenalty penalty = (HousePenalty) penaltyState.getValue();
        HousePenalty.Notice notice = penalty != null ? penalty.text((String) localeState.getValue()) : null;
        composer.W(-1470001103);
        if (notice != null) {
            for (String line : (List<String>) PenaltyComposables.filterNoticeLines(notice, pool, true)) {
                PenaltyComposables.renderSubtitle(line, BlakeTheme.colorLightGray, composer, 0);
            }
        }
        composer.p(false);
        PenaltyComposables.renderSubtitle(app.util4.L_2.u(2131757765, composer), BlakeTheme.colorGray, composer, 0);
    }
}
