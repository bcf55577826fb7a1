package com.dalvitor.pyblock.ui.blake;

import android.net.Uri;

public final class UriSelected extends UiEvent {
    public final Uri uri;
    public final M2.u_2 source;

    public UriSelected(Uri uri, M2.u_2 sourceInfo) {
        // Only uri goes through X3.j_2.f. sourceInfo is stored without any check.
        X3.j_2.f("uri", uri);
        this.uri = uri;
        this.source = sourceInfo;
    }
}
