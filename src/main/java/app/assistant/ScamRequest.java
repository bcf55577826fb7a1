/*
 * Value describing one text to check, with its author name, an isContact flag and a
 * RequestContext; text is checked for null when the object is built.
 */
package app.assistant;

import app.common.HashMix;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ScamRequest {
    public final String text;
    public final String authorName;
    public final boolean isContact;
    public final RequestContext context;

    public ScamRequest(String text, String authorName, boolean isContact, RequestContext context) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.authorName = authorName;
        this.isContact = isContact;
        this.context = context;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScamRequest)) {
            return false;
        }
        ScamRequest request = (ScamRequest) other;
        if (!Intrinsics.areEqual(text, request.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(authorName, request.authorName)) {
            return false;
        }
        if (isContact != request.isContact) {
            return false;
        }
        // context is compared with ==, so two requests match only when they hold the same
        // RequestContext instance.
        return context == request.context;
    }

    public final int hashCode() {
        // Mixes text, authorName and isContact through the hash helpers, then adds
        // context.hashCode(), so hashing needs a non-null context.
        return context.hashCode() + HashMix.combine(BlakeHelpers.hashMix(text.hashCode() * 31, 31, authorName), 31, isContact);
    }

    public final String toString() {
        return "ScamRequest(text=" + text + ", authorName=" + authorName + ", isContact=" + isContact + ", context=" + context + ")";
    }
}
