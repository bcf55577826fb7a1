/*
 * Immutable bundle of thirteen display strings. PushNotifier.loadConfig fills it through
 * getStringRes and stores it in PushConfig, so any entry can be "" when its lookup fails. It is a
 * pure value type: equals compares all thirteen fields, hashCode folds them together, and toString
 * lists them in constructor order.
 */
package app.push;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

/** Display strings used when parsing pushes, resolved from string resources. */
public final class NotificationLabels {
    public final String photo;
    public final String encPhoto;
    public final String lnAsk;
    public final String lnPaid;
    public final String payment;
    public final String mesh;
    public final String newDm;
    public final String generic;
    public final String sticker;
    public final String voice;
    public final String timer;
    public final String gif;
    public final String video;

    /**
     * Arguments are positional and must match the order of the thirteen getStringRes calls in
     * loadConfig. Swapping two String parameters still compiles but mislabels every push that uses
     * them.
     */
    public NotificationLabels(String photo, String encPhoto, String lnAsk, String lnPaid, String payment, String mesh,
            String newDm, String generic, String sticker,
            String voice, String timer, String gif, String video) {
        this.photo = photo;
        this.encPhoto = encPhoto;
        this.lnAsk = lnAsk;
        this.lnPaid = lnPaid;
        this.payment = payment;
        this.mesh = mesh;
        this.newDm = newDm;
        this.generic = generic;
        this.sticker = sticker;
        this.voice = voice;
        this.timer = timer;
        this.gif = gif;
        this.video = video;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise the first field that differs returns false
        // and the remaining fields are not checked.
        if (this != other) {
            if (!(other instanceof NotificationLabels)) {
                return false;
            }
            NotificationLabels labels = (NotificationLabels) other;
            if (!X3.Intrinsics.a(photo, labels.photo)) return false;
            if (!X3.Intrinsics.a(encPhoto, labels.encPhoto)) return false;
            if (!X3.Intrinsics.a(lnAsk, labels.lnAsk)) return false;
            if (!X3.Intrinsics.a(lnPaid, labels.lnPaid)) return false;
            if (!X3.Intrinsics.a(payment, labels.payment)) return false;
            if (!X3.Intrinsics.a(mesh, labels.mesh)) return false;
            if (!X3.Intrinsics.a(newDm, labels.newDm)) return false;
            if (!X3.Intrinsics.a(generic, labels.generic)) return false;
            if (!X3.Intrinsics.a(sticker, labels.sticker)) return false;
            if (!X3.Intrinsics.a(voice, labels.voice)) return false;
            if (!X3.Intrinsics.a(timer, labels.timer)) return false;
            if (!X3.Intrinsics.a(gif, labels.gif)) return false;
            if (!X3.Intrinsics.a(video, labels.video)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = photo.hashCode();
        // photo seeds the value, encPhoto through gif fold in with 31 in field order, and video's
        // hash is added at the end rather than folded in. Every field that equals compares
        // contributes, so equal label sets hash equal.
        return video.hashCode() + BlakeHelpers.hashMix(BlakeHelpers.hashMix(BlakeHelpers.hashMix(BlakeHelpers.hashMix(
                BlakeHelpers.hashMix(BlakeHelpers.hashMix(BlakeHelpers.hashMix(
                BlakeHelpers.hashMix(BlakeHelpers.hashMix(BlakeHelpers.hashMix(BlakeHelpers.hashMix(
                result * 31, 31, encPhoto), 31, lnAsk), 31, lnPaid), 31, payment), 31, mesh), 31, newDm), 31, generic), 31, sticker), 31, voice), 31, timer), 31, gif);
    }

    @Override
    public final String toString() {
        // Output lists all thirteen fields as name=value pairs in constructor order, for example
        // Labels(photo=..., video=...).
        StringBuilder sb = new StringBuilder("Labels(photo=");
        sb.append(photo);
        sb.append(", encPhoto=");
        sb.append(encPhoto);
        sb.append(", lnAsk=");
        sb.append(lnAsk);
        sb.append(", lnPaid=");
        sb.append(lnPaid);
        sb.append(", payment=");
        sb.append(payment);
        sb.append(", mesh=");
        sb.append(mesh);
        sb.append(", newDm=");
        sb.append(newDm);
        sb.append(", generic=");
        sb.append(generic);
        sb.append(", sticker=");
        sb.append(sticker);
        sb.append(", voice=");
        sb.append(voice);
        sb.append(", timer=");
        sb.append(timer);
        sb.append(", gif=");
        sb.append(gif);
        sb.append(", video=");
        sb.append(video);
        sb.append(")");
        return sb.toString();
    }
}
