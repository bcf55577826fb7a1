package com.dalvitor.pyblock.ui.blake;

import java.util.List;

/**
 * The session screen's account card (PaymentScreenLambda mode 1): the title, the coins the receiver can add (an
 * AccountSet's entries, their values in sats) and the label under them.
 */
public final class AccountSectionContent implements W3.e {
    public final app.ixderex.Record record;
    public final app.ixderex.AccountInfo accountInfo;
    public final List list;
    public final ScreenDependencies dependencies;
    public final n4.c_2 scope;
    public final String label;
    public final String title;
    public final String action;
    public final v0.U_2 accountState;
    public final v0.U_2 messages;
    public final v0.U_2 busy;
    public final v0.U_2 error;
    public final v0.U_2 txid;

    public AccountSectionContent(app.ixderex.Record record, app.ixderex.AccountInfo accountInfo, List list, ScreenDependencies dependencies,
            n4.c_2 scope, String label, String title, String action, v0.U_2 accountState, v0.U_2 messages, v0.U_2 busy, v0.U_2 error,
            v0.U_2 txid) {
        this.record = record;
        this.accountInfo = accountInfo;
        this.list = list;
        this.dependencies = dependencies;
        this.scope = scope;
        this.label = label;
        this.title = title;
        this.action = action;
        this.accountState = accountState;
        this.messages = messages;
        this.busy = busy;
        this.error = error;
        this.txid = txid;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
            return I3.B_2.a;
        }
        BlakeParts.spacedText(this.title, BlakeTheme.accent, 0.0F, true, composer, 0);
        if (this.accountInfo instanceof app.ixderex.AccountSet) {
            for (Object coin : ((app.ixderex.AccountSet) this.accountInfo).entries) {
                BlakeParts.spacedText(((com.dalvitor.pyblock.data.blake.BlakeApi.Utxo) coin).getValue() + " sats", BlakeTheme.textPrimary, 2.0F,
                        false, composer, 0);
            }
        }
        BlakeParts.spacedText(this.label, BlakeTheme.mutedText, 4.0F, false, composer, 0);
        return I3.B_2.a;
    }
}
