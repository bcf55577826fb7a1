package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.R;

/**
 * The group link dialog's body (app.actions.GroupLineRenderer.renderDialog): the link, a Copy row
 * (only while the link is still enabled) that copies it and marks copiedState, then the copied note.
 */
public final class SwitchableContent2 implements W3.e {
    public final boolean enabled;
    public final String link;
    public final Context context;
    public final v0.U_2 copiedState;

    public SwitchableContent2(boolean enabled, String link, Context context, v0.U_2 copiedState) {
        this.enabled = enabled;
        this.link = link;
        this.context = context;
        this.copiedState = copiedState;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
            return I3.B_2.a;
        }
        SettingsDialogs.showSettingsEntry(this.link, composer, 0);
        if (this.enabled) {
            Context ctx = this.context;
            String text = this.link;
            v0.U_2 copied = this.copiedState;
            BlakeTextKt.ActionRow(R.string.copy, (kotlin.jvm.functions.Function0) () -> {
                BlakeTextStyles.copyToClipboard(ctx, text);
                copied.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }, H0.l_2.a, composer, 0);
        }
        if (Boolean.TRUE.equals(this.copiedState.getValue())) {
            SettingsDialogs.showSettingsEntry(app.util4.L_2.u(R.string.copied_to_clipboard, composer), composer, 0);
        }
        return I3.B_2.a;
    }
}
