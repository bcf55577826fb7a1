/*
 * Resets channel browsing when the flag state is false. It clears the query, sets the screen state
 * to ChannelRole.CHANNELS and passes a new RefreshCoroutine to ChannelService.observeWallet. Both
 * branches of kind do identical work, so kind does not change behaviour.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ChannelsResetAction implements W3.a_2 {
    public final int kind;
    public final F0.w_2 query;
    public final v0.U_2 flag;
    public final v0.U_2 screen;

    public ChannelsResetAction(F0.w_2 query, v0.U_2 mutableState, v0.U_2 mutableState2, int kind) {
        this.kind = kind;
        this.query = query;
        this.flag = mutableState;
        this.screen = mutableState2;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // flag must hold a non-null Boolean. When it is true the call changes nothing and
                // just returns.
                if (!((Boolean) this.flag.getValue())) {
                    this.query.clear();
                    this.screen.setValue(ChannelRole.CHANNELS);
                    app.norravio.ChannelService companion = app.norravio.ChannelService.INSTANCE;
                    // A fresh RefreshCoroutine is built on each call rather than reused.
                    app.norravio.ChannelService.observeWallet(new RefreshCoroutine(1, null));
                }
                return I3.B_2.a;
            default:
                if (!((Boolean) this.flag.getValue())) {
                    this.query.clear();
                    this.screen.setValue(ChannelRole.CHANNELS);
                    app.norravio.ChannelService companion2 = app.norravio.ChannelService.INSTANCE;
                    app.norravio.ChannelService.observeWallet(new RefreshCoroutine(1, null));
                }
                return I3.B_2.a;
        }
    }
}
