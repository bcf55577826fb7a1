/*
 * Mesh status for an empty wallet, shared as INSTANCE, whose message is the localized empty-wallet
 * warning.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.R;

import app.util.AppUtils;

public final class EmptyWalletState extends MeshStatus {
    public static final EmptyWalletState INSTANCE = new EmptyWalletState(AppUtils.getLocalizedString(R.string.blakeEmptyWalletWarning));

    public EmptyWalletState(String message) {
        super(message);
    }
}
