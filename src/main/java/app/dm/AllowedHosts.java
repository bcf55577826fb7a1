package app.dm;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The media hosts chat links may point at, and the readers of chat message text that go with
 * them: image, file and web links, and the time and day labels of message lists. Times are
 * epoch seconds.
 */
public final class AllowedHosts {
    public static final AllowedHosts INSTANCE = new AllowedHosts();
    public static final AllowedHosts instance = INSTANCE;
    public static final AllowedHosts Companion = INSTANCE;

    /** Lowercase hosts whose https links are fetched: the app's upload host. */
    public static final Set<String> hosts =
            Collections.unmodifiableSet(new LinkedHashSet<>(Collections.singletonList("api.example")));

    /** Hosts the encrypted image upload may answer with: the same upload host. */
    public static final Set<String> IMAGE = hosts;

    private static final String IMAGE_PREFIX = "pyblock:img?url=";

    private AllowedHosts() {
    }

    /** True for an https URL whose lowercased host is allowed. */
    static boolean isAllowedUrl(String url) {
        try {
            URI uri = new URI(url);
            String host = uri.getHost();
            return "https".equals(uri.getScheme()) && host != null && hosts.contains(host.toLowerCase(Locale.ROOT));
        } catch (Throwable t) {
            return false;
        }
    }

    /** The url of a "pyblock:img?url=" link when it is an allowed https URL, else null. */
    public static String isAllowedImageUrl(String text) {
        String trimmed = text.trim();
        if (!trimmed.startsWith(IMAGE_PREFIX)) {
            return null;
        }
        String url = trimmed.substring(IMAGE_PREFIX.length());
        return isAllowedUrl(url) ? url : null;
    }

    public static String parseLink(String text) {
        return isAllowedImageUrl(text);
    }

    /** The older image message: the bare allowed https URL. */
    public static String parseLegacyLink(String text) {
        String trimmed = text.trim();
        return trimmed.indexOf(' ') < 0 && isAllowedUrl(trimmed) ? trimmed : null;
    }

    /** The image a message carries, as isAllowedImageUrl reads it. */
    public static String imageUrl(String content) {
        return isAllowedImageUrl(content);
    }

    /** The whole message as one web link (http or https, no spaces), or null. */
    public static String extractLink(String text) {
        String trimmed = text.trim();
        if (trimmed.isEmpty() || trimmed.indexOf(' ') >= 0 || trimmed.indexOf('\n') >= 0) {
            return null;
        }
        try {
            URI uri = new URI(trimmed);
            String scheme = uri.getScheme();
            if (("https".equals(scheme) || "http".equals(scheme)) && uri.getHost() != null) {
                return trimmed;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static String match(String text) {
        return extractLink(text);
    }

    /** The file name of a message that is one link to a file on an allowed host, or null. */
    public static String extractReference(String text) {
        String link = extractLink(text);
        if (link == null || !isAllowedUrl(link)) {
            return null;
        }
        String path = URI.create(link).getPath();
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.lastIndexOf('.') > 0 ? name : null;
    }

    public static String fileName(String content) {
        return extractReference(content);
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first * 1000);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second * 1000);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Two messages close enough that the second needs no time label of its own. */
    public static boolean isNear(long previous, long time) {
        return isSameDay(previous, time) && Math.abs(time - previous) < 600;
    }

    /** Clock time of a message, with the date in front when it is not from today. */
    public final String format(long at) {
        long now = System.currentTimeMillis() / 1000;
        String pattern = isSameDay(at, now) ? "HH:mm" : "d MMM HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(at * 1000));
    }

    public final String label(long createdAt) {
        return format(createdAt);
    }

    /** The date of a day separator. */
    public final String formatDayLabel(long createdAt) {
        return new SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault()).format(new Date(createdAt * 1000));
    }
}
