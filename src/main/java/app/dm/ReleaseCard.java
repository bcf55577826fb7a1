/*
 * Describes one release announcement: product id, platform, version, notes, install steps,
 * channel, link and media. The static sets and patterns list the accepted values and text shapes
 * for these fields. selectImageUrl picks one media URL by MIME type, and resolveChannel maps the
 * channel string to a ReleaseChannel. getDisplayName turns the product id into a readable name,
 * and getFullTitle builds on it to add the platform and version. mergeWith builds a new card whose
 * empty lists and null strings are filled from a second card.
 */
package app.dm;

import collections.ArrayOps;
import collections.IterableOps;
import collections.MapBuilder;
import collections.SetBuilder;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import strings.NumberText;
import support.DataSupport;
import text.PrefixOps;
import text.SubstringOps;
import text.TextPattern;
import tuples.KeyValue;

public final class ReleaseCard {
    public static final Set<String> allowedHosts = SetBuilder.setOf(new String[]{"release.example", "b.release.example", "dl.release.example",
            "apk.vendor.example", "apps.apple.com", "testflight.apple.com"});
    /**
     * Maps a code host to a path prefix. It is declared as Object, so a lookup needs a cast to
     * Map, the way getDisplayName casts the label maps.
     */
    public static final Object repoPaths = MapBuilder.mapOf(new KeyValue("gitlab.com", "/vendor-group1/"),
            new KeyValue("github.com", "/Release-Bitcoin/"));
    /**
     * getFullTitle gives labels to "android" and "ios"; "any", or any other value, adds no
     * platform word to the title.
     */
    public static final Set<String> platforms = SetBuilder.setOf(new String[]{"android", "ios", "any"});
    /**
     * These are the channel values resolveChannel handles by name; any other string falls through
     * to RELEASE there.
     */
    public static final Set<String> channels = SetBuilder.setOf(new String[]{"apk", "appstore", "testflight", "web", "umbrel"});
    /**
     * Anchored at both ends and allows one to 32 letters, digits, dots or hyphens: "1.2.0-rc1"
     * matches, while "1.2 beta" fails on the space.
     */
    public static final TextPattern versionNamePattern = new TextPattern("^[0-9A-Za-z.\\-]{1,32}$");
    /**
     * At most nine digits, so the largest match is 999999999, which still fits in an int like
     * versionCode.
     */
    public static final TextPattern versionCodePattern = new TextPattern("^[0-9]{1,9}$");
    /**
     * The same three MIME types that selectImageUrl tells apart when it picks an image.
     */
    public static final Set<String> mediaTypes = SetBuilder.setOf(new String[]{"image/webp", "image/gif", "image/png"});
    /**
     * Matches a leading bullet, hyphen or asterisk, or a one- or two-digit number followed by "."
     * or ")", plus any spaces after it. "12) Open" matches "12) ", while "123. Open" does not
     * match at all.
     */
    public static final TextPattern listMarkerPattern = new TextPattern("^(?:[\u2022\\-*]|[0-9]{1,2}[.)])\\s*");
    /* Display names for products published as "umbrel-" packages. */
    public static final Object platformLabels = MapBuilder.mapOf(new KeyValue("norravio", "Norravio"), new KeyValue("plumb", "PATUM Plumb"),
            new KeyValue("bitcoinknots", "PATUM Node"), new KeyValue("patum", "PATUM Node"));
    /* Display names for products published as "startos-" packages. */
    public static final Object startOsLabels = MapBuilder.mapOf(new KeyValue("norravio", "Norravio Hub"), new KeyValue("patum", "PATUM Node"),
            new KeyValue("plumb", "PATUM Plumb"), new KeyValue("bitcoinknots", "PATUM Node"));
    /**
     * The exact ids that getDisplayName maps to fixed names before it tries any prefix rule.
     */
    public static final Set<String> products = SetBuilder.setOf(new String[]{"blake2b", "sha256", "patum", "pyblock-miner", "norravio"});
    /**
     * Lowercase letters, digits and hyphens, one to 32 of them, so prefixed ids such as
     * "umbrel-norravio" match.
     */
    public static final TextPattern productIdPattern = new TextPattern("^[a-z0-9-]{1,32}$");
    /**
     * Like listMarkerPattern, but without the numbered forms.
     */
    public static final TextPattern bulletPattern = new TextPattern("^[\u2022\\-*]\\s*");
    /**
     * The \p{Z} class extends \s to Unicode separators such as the no-break space, and the + makes
     * one match cover a whole run.
     */
    public static final TextPattern whitespacePattern = new TextPattern("[\\s\\p{Z}]+");
    public final String alt;
    public final String channel;
    public final String contentImage;
    /**
     * Must be non-null, since mergeWith calls isEmpty on it; the same holds for installSteps and
     * media.
     */
    public final List<String> notes;
    public final String otherName;
    public final String platform;
    public final String product;
    public final String url;
    public final String versionName;
    public final Integer versionCode;
    public final List<MediaRef> media;
    public final List<String> installSteps;
    /**
     * In mergeWith this flag is always taken from the card whose notes list was kept, so the two
     * stay paired; moreSteps follows installSteps the same way.
     */
    public final boolean moreNotes;
    public final boolean moreSteps;

    /**
     * Stores every argument as given, with no copying or validation.
     */
    public ReleaseCard(String product, String platform, String versionName, Integer versionCode, List<String> notes,
            List<String> installSteps, String channel, String url, List<MediaRef> media, String alt,
            String contentImage, String otherName, boolean moreNotes, boolean moreSteps) {
        this.product = product;
        this.platform = platform;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.notes = notes;
        this.installSteps = installSteps;
        this.channel = channel;
        this.url = url;
        this.media = media;
        this.alt = alt;
        this.contentImage = contentImage;
        this.otherName = otherName;
        this.moreNotes = moreNotes;
        this.moreSteps = moreSteps;
    }

    /**
     * A PNG is searched for first and used by both branches. If prefersArt is false, a GIF wins,
     * then the PNG, then the first item. If prefersArt is true, the PNG wins, then the first item
     * that is neither GIF nor WebP, then the first item. For [webp, gif, png] false gives the gif
     * and true gives the png. An empty list gives null.
     */
    public final String selectImageUrl(boolean prefersArt) {
        MediaRef mediaRef;
        List<MediaRef> list = this.media;
        Iterator<MediaRef> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                mediaRef = null;
                break;
            }
            mediaRef = it.next();
            if (mediaRef.mime.equals("image/png")) {
                break;
            }
        }
        MediaRef mediaRef2 = mediaRef;
        if (!prefersArt) {
            Iterator<MediaRef> it2 = list.iterator();
            while (it2.hasNext()) {
                Objects.equals(it2.next().mime, "image/webp");
            }
            Iterator<MediaRef> it3 = list.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    mediaRef = null;
                    break;
                }
                mediaRef = it3.next();
                if (Objects.equals(mediaRef.mime, "image/gif")) {
                    break;
                }
            }
            MediaRef mediaRef3 = mediaRef;
            if (mediaRef3 != null) {
                return mediaRef3.url;
            }
            if (mediaRef2 != null) {
                return mediaRef2.url;
            }
            MediaRef firstRef = (MediaRef) IterableOps.firstOrNull(list);
            return firstRef != null ? firstRef.url : null;
        }
        // With art preferred, a PNG always beats every other type.
        if (mediaRef2 != null) {
            mediaRef = mediaRef2;
            return mediaRef.url;
        }
        // For [webp, gif, jpeg] with no PNG, this picks the jpeg. If only GIF and WebP items
        // exist, the fallback below returns the first of them.
        Iterator<MediaRef> it4 = list.iterator();
        while (true) {
            if (!it4.hasNext()) {
                mediaRef = null;
                break;
            }
            mediaRef = it4.next();
            String mime = mediaRef.mime;
            if (!Objects.equals(mime, "image/gif") && !Objects.equals(mime, "image/webp")) {
                break;
            }
        }
        MediaRef mediaRef4 = mediaRef;
        if (mediaRef4 != null) {
            mediaRef = mediaRef4;
        } else {
            mediaRef = (MediaRef) IterableOps.firstOrNull(list);
            if (mediaRef == null) {
                return null;
            }
        }
        return mediaRef.url;
    }

    /**
     * A null or unrecognised channel yields RELEASE, as do "startos-" products whose channel is
     * null or "web".
     */
    public final ReleaseChannel resolveChannel() {
        String channel = this.channel;
        // This check must run before the switch: for a "startos-" product, "web" gives RELEASE,
        // while for any other product it gives DOWNLOAD.
        if (PrefixOps.startsWith(false, this.product, "startos-")) {
            if (channel == null || channel.equals("web")) {
                return ReleaseChannel.RELEASE;
            }
        }
        if (channel != null) {
            switch (channel) {
                case "apk":
                case "web":
                    return ReleaseChannel.DOWNLOAD;
                case "appstore":
                    return ReleaseChannel.APP_STORE;
                case "testflight":
                    return ReleaseChannel.TESTFLIGHT;
                case "umbrel":
                    return ReleaseChannel.UMBREL;
            }
        }
        return ReleaseChannel.RELEASE;
    }

    /**
     * Exact ids return fixed names before the prefix rules run, so "norravio" never reaches them. For
     * prefixed ids, the suffix is looked up in the matching label map, and an unknown suffix is
     * shown after collapseSpaces. For example, "umbrel-norravio" gives "Norravio · Umbrel". otherName
     * applies only when nothing above matched.
     */
    public final String getDisplayName() {
        String product = this.product;
        if (product.equals("blake2b")) {
            return "PyBLØCK ᚒ";
        }
        if (product.equals("sha256")) {
            return "PyBLØCK SHA-256";
        }
        if (product.equals("patum")) {
            return "PATUM";
        }
        if (product.equals("pyblock-miner")) {
            return "pyblock-miner";
        }
        if (product.equals("norravio")) {
            return "Norravio";
        }
        if (PrefixOps.startsWith(false, product, "umbrel-")) {
            String name = SubstringOps.substringAfter(product, "umbrel-");
            // The label maps are declared as Object and cast for lookup. "umbrel-bitcoinknots"
            // gives "PATUM Node · Umbrel" and "startos-norravio" gives "Norravio Hub · StartOS".
            String label = (String) ((Map) platformLabels).get(name);
            if (label == null) {
                label = NostrEvents.collapseSpaces(name);
            }
            return label + " · Umbrel";
        }
        if (PrefixOps.startsWith(false, product, "startos-")) {
            String name2 = SubstringOps.substringAfter(product, "startos-");
            String label2 = (String) ((Map) startOsLabels).get(name2);
            if (label2 == null) {
                label2 = NostrEvents.collapseSpaces(name2);
            }
            return label2 + " · StartOS";
        }
        String otherName = this.otherName;
        return otherName != null ? otherName : NostrEvents.collapseSpaces(product);
    }

    /**
     * Joins the display name, the platform label and the version name with single spaces, dropping
     * nulls. A platform of "any" adds nothing. When versionCode is present it is appended in
     * parentheses, as in "Norravio Android 1.2.0 (42)".
     */
    public final String getFullTitle() {
        String displayName = getDisplayName();
        String platform = this.platform;
        String title = IterableOps.joinToString(ArrayOps.listOfNotNull(new String[]{displayName,
                Objects.equals(platform, "android") ? "Android" : Objects.equals(platform, "ios") ? "iOS" : null, this.versionName}), " ", null, null, null, 62);
        Integer versionCode = this.versionCode;
        String suffix;
        // A null versionCode, or a null result from wrap, leaves the suffix empty. With
        // displayName "Norravio", platform "any", no versionName and code 42, the title is
        // "Norravio (42)".
        if (versionCode == null || (suffix = NumberText.wrap(versionCode.intValue(), " (", ")")) == null) {
            suffix = "";
        }
        return DataSupport.concat(title, suffix);
    }

    /**
     * A null argument returns this unchanged. Otherwise a new card is built: notes, steps and
     * media come from the other card only when this card's list is empty. otherName, channel, url
     * and alt come from the other card only when this card's value is null. No list is copied, so
     * the result shares lists with both inputs.
     */
    public final ReleaseCard mergeWith(ReleaseCard releaseCard) {
        if (releaseCard == null) {
            return this;
        }
        List<String> ownNotes = this.notes;
        boolean notesEmpty = ownNotes.isEmpty();
        List<String> otherNotes = releaseCard.notes;
        // The notes list and moreNotes are both chosen from the same card; picking them separately
        // could pair one card's notes with the other card's flag.
        List<String> mergedNotes = notesEmpty ? otherNotes : ownNotes;
        boolean ownMoreNotes = this.moreNotes;
        boolean notesEmpty2 = ownNotes.isEmpty();
        boolean otherMoreNotes = releaseCard.moreNotes;
        boolean mergedMoreNotes = notesEmpty2 ? otherMoreNotes : ownMoreNotes;
        List<String> ownSteps = this.installSteps;
        List<String> ownSteps2 = ownSteps;
        boolean stepsEmpty = ownSteps.isEmpty();
        List<String> otherSteps = releaseCard.installSteps;
        List<String> mergedSteps = stepsEmpty ? otherSteps : ownSteps2;
        boolean ownMoreSteps = this.moreSteps;
        boolean mergedMoreSteps = ownSteps.isEmpty() ? releaseCard.moreSteps : ownMoreSteps;
        String ownOtherName = this.otherName;
        String mergedOtherName = ownOtherName == null ? releaseCard.otherName : ownOtherName;
        String ownChannel = this.channel;
        String mergedChannel = ownChannel == null ? releaseCard.channel : ownChannel;
        String ownUrl = this.url;
        String mergedUrl = ownUrl == null ? releaseCard.url : ownUrl;
        List<MediaRef> ownMedia = this.media;
        List<MediaRef> mergedMedia = ownMedia;
        if (ownMedia.isEmpty()) {
            mergedMedia = releaseCard.media;
        }
        String ownAlt = this.alt;
        String mergedAlt = ownAlt == null ? releaseCard.alt : ownAlt;
        String product = this.product;
        String platform = this.platform;
        String versionName = this.versionName;
        // product, platform, versionName, versionCode and contentImage always come from this card,
        // even when they are null and the other card has values.
        return new ReleaseCard(product, platform, versionName, this.versionCode, mergedNotes, mergedSteps, mergedChannel, mergedUrl,
                mergedMedia, mergedAlt, this.contentImage, mergedOtherName, mergedMoreNotes, mergedMoreSteps);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReleaseCard)) {
            return false;
        }
        ReleaseCard releaseCard = (ReleaseCard) obj;
        return Objects.equals(this.product, releaseCard.product) && Objects.equals(this.platform, releaseCard.platform) && Objects.equals(this.versionName, releaseCard.versionName) && Objects.equals(this.versionCode, releaseCard.versionCode) && Objects.equals(this.notes, releaseCard.notes) && Objects.equals(this.installSteps, releaseCard.installSteps) && Objects.equals(this.channel, releaseCard.channel) && Objects.equals(this.url, releaseCard.url) && Objects.equals(this.media, releaseCard.media) && Objects.equals(this.alt, releaseCard.alt) && Objects.equals(this.contentImage, releaseCard.contentImage) && Objects.equals(this.otherName, releaseCard.otherName) && this.moreNotes == releaseCard.moreNotes && this.moreSteps == releaseCard.moreSteps;
    }

    @Override
    public final int hashCode() {
        // Folds the same fourteen fields that equals compares, in the same order, with multiplier
        // 31. product.hashCode() is called directly, so a card with a null product cannot be
        // hashed, although equals accepts it.
        int hash = BlakeHelpers.hashString(BlakeHelpers.hashString(this.product.hashCode() * 31, 31, this.platform), 31, this.versionName);
        Integer versionCode = this.versionCode;
        hash = (hash + (versionCode == null ? 0 : versionCode.hashCode())) * 31;
        hash = DataSupport.hashObject(this.notes, hash, 31);
        hash = DataSupport.hashObject(this.installSteps, hash, 31);
        String channel = this.channel;
        hash = (hash + (channel == null ? 0 : channel.hashCode())) * 31;
        String url = this.url;
        hash = (hash + (url == null ? 0 : url.hashCode())) * 31;
        hash = DataSupport.hashObject(this.media, hash, 31);
        String alt = this.alt;
        hash = (hash + (alt == null ? 0 : alt.hashCode())) * 31;
        String contentImage = this.contentImage;
        hash = (hash + (contentImage == null ? 0 : contentImage.hashCode())) * 31;
        String otherName = this.otherName;
        hash = util.DataClassHelpers.hashBoolean((hash + (otherName == null ? 0 : otherName.hashCode())) * 31, 31, this.moreNotes);
        return Boolean.hashCode(this.moreSteps) + hash;
    }

    @Override
    public final String toString() {
        // The installSteps field is printed under the label "install".
        StringBuilder sb = new StringBuilder("ReleaseCard(product=");
        sb.append(this.product);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", versionName=");
        sb.append(this.versionName);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        sb.append(", notes=");
        sb.append(this.notes);
        sb.append(", install=");
        sb.append(this.installSteps);
        sb.append(", channel=");
        sb.append(this.channel);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", media=");
        sb.append(this.media);
        sb.append(", alt=");
        sb.append(this.alt);
        sb.append(", contentImage=");
        sb.append(this.contentImage);
        sb.append(", otherName=");
        sb.append(this.otherName);
        sb.append(", moreNotes=");
        sb.append(this.moreNotes);
        sb.append(", moreSteps=");
        return BlakeHelpers.appendAndClose(sb, this.moreSteps, ")");
    }
}
