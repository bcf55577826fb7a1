/*
 * Mesh status meaning the service is unavailable, with a shared ready-made instance.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.R;
import app.util.AppUtils;

public final class UnavailableError extends MeshStatus {

    /**
     * The localized message is resolved once, when the class is initialized, not on each use.
     */
    public static final UnavailableError UNAVAILABLE = new UnavailableError(AppUtils.getLocalizedString(R.string.blake_err_unavailable));

    public UnavailableError(String str) {
        super(str);
    }
}
