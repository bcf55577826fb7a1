package com.dalvitor.pyblock.ui.blake;

import app.norravio.ActionBundle;
import app.norravio.FailedState;
import app.norravio.IdleState;

/** The wallet-connect link's status pieces for SyncStatusContent's compact row: the status dot, the status text, the pending mark. */
public final class StatusWidgets {
    private StatusWidgets() {
    }

    /** A dot in the colour of the connection status: ready, connecting, failed, idle. */
    public static void stateIcon(ActionBundle status, v0.o_2 composer, int changed) {
        long color = status == IdleState.READY ? BlakeTheme.successColor : status == IdleState.CONNECTING ? BlakeTheme.accentColor
                : status instanceof FailedState ? BlakeTheme.errorColor : BlakeTheme.inactiveColor;
        SettingsDialogs.statusDot(color, null, composer, 0);
    }

    /** The text of a ready link ("Connected") or of a failed one (its message). */
    public static String statusText(NorravioPageModel model, v0.o_2 composer) {
        if (model.phase instanceof FailedState) {
            return AppUtils.statusText(((FailedState) model.phase).message, composer);
        }
        return app.util4.L_2.u(com.dalvitor.pyblock.R.string.settings_auth_connected, composer);
    }

    /** The mark beside the count while payments are pending. */
    public static void pendingIndicator(int changed, v0.o_2 composer) {
        SettingsDialogs.statusDot(BlakeTheme.warningColor, null, composer, 0);
    }
}
