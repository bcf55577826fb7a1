/*
 * An event that carries one Uri, which the constructor requires to be non-null.
 */
package com.dalvitor.pyblock.ui.blake;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class UriResult extends BaseEvent {
    public final Uri uri;

    public UriResult(Uri uri) {
        super();
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
    }
}
