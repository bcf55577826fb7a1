/*
 * Value holder for a fetched link preview, with field-by-field equality, a hash built from all
 * three fields and a readable toString. The constructor passes title to j_2.f, while host and
 * imageUrl are stored without that call.
 */
package com.dalvitor.pyblock.data.net;

import X3.j_2;

import Y4.a_2;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

/** A link preview: the page title, its host and an optional image URL. */
public final class LinkPreview {
    public final String title;
    public final String host;
    public final String imageUrl;

    public LinkPreview(String title, String host, String imageUrl) {
        j_2.f("title", title);
        this.title = title;
        this.host = host;
        this.imageUrl = imageUrl;
    }

    /**
     * Compares title, then host, then imageUrl, and returns false at the first pair that j_2.a
     * rejects.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkPreview)) {
            return false;
        }
        LinkPreview linkPreview = (LinkPreview) obj;
        String str = linkPreview.title;
        if (!j_2.a(this.title, str)) {
            return false;
        }
        if (!j_2.a(this.host, linkPreview.host)) {
            return false;
        }
        if (!j_2.a(this.imageUrl, linkPreview.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title's hash times 31 is folded with host by BlakeHelpers.hashMix, and imageUrl then
        // adds its own hash, or 0 when null.
        int mix = BlakeHelpers.hashMix(this.title.hashCode() * 31, 31, this.host);
        String str = this.imageUrl;
        return mix + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // Yields text like Preview(title=..., host=..., imageUrl=...), with the last field and
        // closing bracket appended by a_2.q.
        StringBuilder sb = new StringBuilder("Preview(title=");
        sb.append(this.title);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", imageUrl=");
        return a_2.q(sb, this.imageUrl, ")");
    }
}
