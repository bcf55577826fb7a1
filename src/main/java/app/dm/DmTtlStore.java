/*
 * Keeps per-peer disappearing-message settings and applies them to direct messages. A TTL marker
 * in message text is checked against allowedTtls. The setting is then stored per lowercased peer
 * in encrypted preferences as "ttl:createdAt" and read back, with any failure becoming (0, 0).
 * applyTtlToTags walks a conversation in sorted order and gives later untimed messages a deadline
 * from the latest marker. Expiration tags and isExpired handle per-message deadlines.
 */
package app.dm;

import android.app.Application;
import android.content.SharedPreferences;

import app.account.SecurePrefsStore;
import app.checks.Intrinsics;
import app.collections.CollectionsKt;
import app.collections.CollectionsKt2;
import app.core.Failure;
import app.core.Pair;
import app.norravio.ValueMapper;
import app.ordering.OrderUtils;
import app.text.Strings;
import app.text.StringsKt;
import app.util2.CommonUtils;
import app.utils.ResultUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class DmTtlStore {
    /** Allowed TTLs in seconds: off, one hour, one day, one week. */
    public static final List<Long> allowedTtls = CommonUtils.listOf(new Long[]{0L, 3600L, 86400L, 604800L});

    /**
     * Returns the value of the first tag that has at least two elements and starts with
     * "expiration". Later expiration tags are ignored even if the first is unusable, and a
     * non-numeric, zero or negative value gives null: ["expiration","0"] yields null.
     */
    public static Long findExpiration(List list) {
        Intrinsics.checkNotNullParameter("tags", list);
        Iterator it = list.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            if (((List) next).size() >= 2 && Intrinsics.areEqual(((List) next).get(0), "expiration")) {
                match = next;
                break;
            }
        }
        List tag = (List) match;
        if (tag == null) {
            return null;
        }
        String raw = (String) tag.get(1);
        Long longOrNull = raw != null ? Strings.toLongOrNull(raw) : null;
        if (longOrNull == null) {
            return null;
        }
        long longValue = longOrNull.longValue();
        if (longValue <= 0) {
            return null;
        }
        return longOrNull;
    }

    /**
     * Builds a tag in the shape findExpiration reads, so expirationTag(5000) comes back as 5000
     * there.
     */
    public static List expirationTag(long expiresAt) {
        return CommonUtils.listOf(new String[]{"expiration", String.valueOf(expiresAt)});
    }

    /**
     * A stored TTL outside allowedTtls, such as 60, falls back to 0, as does a missing or
     * unreadable entry through loadTtl's (0, 0).
     */
    public static long getTtlSeconds(Application application, String peer) {
        Intrinsics.checkNotNullParameter("peer", peer);
        Object ttl = loadTtl(application, peer).first;
        Long allowedTtl = allowedTtls.contains(Long.valueOf(((Number) ttl).longValue())) ? (Long) ttl : null;
        if (allowedTtl != null) {
            return allowedTtl.longValue();
        }
        return 0L;
    }

    /**
     * A null deadline never expires; the deadline itself already counts, so now equal to it
     * returns true.
     */
    public static boolean isExpired(Long l, long now) {
        return l != null && now >= l.longValue();
    }

    /** Stored TTL and the creation time of the message that set it; (0, 0) when missing or unreadable. */
    public static Pair loadTtl(Application context, String peer) {
        Object result;
        try {
            SharedPreferences prefs = SecurePrefsStore.getEncryptedPrefs(context, "pyblock_dm_ttl_enc", "pyblock_dm_ttl", true);
            String key = peer.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", key);
            // The key is the lowercased peer, matching saveTtl, so peers that differ only in case
            // share one entry.
            String raw = prefs.getString(key, null);
            if (raw == null) {
                result = new Pair(0L, 0L);
            } else {
                // A value with no second part, like "3600", reads as TTL 3600 with creation time
                // 0; non-numeric parts also become 0.
                List parts = StringsKt.split(raw, new String[]{":"}, 0, 6);
                String ttlPart = (String) CollectionsKt.getOrNull(0, parts);
                Long longOrNull = ttlPart != null ? Strings.toLongOrNull(ttlPart) : null;
                long ttl = longOrNull != null ? longOrNull.longValue() : 0L;
                String createdPart = (String) CollectionsKt.getOrNull(1, parts);
                Long longOrNull2 = createdPart != null ? Strings.toLongOrNull(createdPart) : null;
                result = new Pair(Long.valueOf(ttl), Long.valueOf(longOrNull2 != null ? longOrNull2.longValue() : 0L));
            }
        } catch (Throwable e) {
            result = ResultUtils.toFailure(e);
        }
        if (result instanceof Failure) {
            result = new Pair(0L, 0L);
        }
        return (Pair) result;
    }

    public static Long parseTtlTag(String text) {
        Intrinsics.checkNotNullParameter("text", text);
        if (Strings.startsWith(false, text, "\u2060")) {
            return null;
        }
        Iterable lines = StringsKt.lines(StringsKt.trim((CharSequence) text).toString());
        String raw = (String) CollectionsKt.firstOrNull(lines);
        if (raw == null) {
            return null;
        }
        String firstLine = StringsKt.trim((CharSequence) raw).toString();
        if (firstLine == null || !Strings.startsWith(false, firstLine, "pyblock:ttl?s=")) {
            return null;
        }
        Long value = Strings.toLongOrNull(StringsKt.substringAfter(firstLine, "pyblock:ttl?s="));
        if (value != null && allowedTtls.contains(Long.valueOf(value.longValue()))) {
            return value;
        }
        return null;
    }

    /** Rounds up to the next full hour and adds a jitter clamped to 0..3599 seconds. */
    public static long roundToHour(int jitterSeconds, long now) {
        long windowSeconds = 3600;
        // Adding the window minus one before integer division rounds up. Now 7201 gives 3 windows,
        // so 10800, while an exact hour like 7200 stays 7200. A jitter of 5000 is clamped to 3599.
        return (((windowSeconds + now) - 1) / windowSeconds) * windowSeconds + OrderUtils.coerceIn(jitterSeconds, 0, 3599);
    }

    public static boolean saveTtl(Application context, String peer, long ttlSeconds, long createdAt) {
        if (!allowedTtls.contains(Long.valueOf(ttlSeconds))) {
            return false;
        }
        // Refuses a setting whose creation time is older than the stored one, so a late, older
        // marker cannot override a newer one; equal times pass.
        if (createdAt < ((Number) loadTtl(context, peer).second).longValue()) {
            return false;
        }
        try {
            SharedPreferences prefs = SecurePrefsStore.getEncryptedPrefs(context, "pyblock_dm_ttl_enc", "pyblock_dm_ttl", true);
            String key = peer.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue("toLowerCase(...)", key);
            // Written as "ttl:createdAt", the form loadTtl splits on the colon.
            prefs.edit().putString(key, ttlSeconds + ":" + createdAt).apply();
        } catch (Throwable e) {
            ResultUtils.toFailure(e);
        }
        return true;
    }

    public static List applyTtlToTags(List list) {
        Intrinsics.checkNotNullParameter("list", list);
        // The input list itself is returned, with no copy, when it is empty or when no message
        // carries a TTL marker.
        if (list.isEmpty()) {
            return list;
        }
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return list;
            }
            DmMessage message = (DmMessage) it.next();
            if (parseTtlTag(message.text) != null) {
                break;
            }
        }
        ArrayList sorted = CollectionsKt.toMutableList(list);
        // One flag per message, in the same index order as sorted, so the comparator can tell
        // markers apart.
        ArrayList markerMask = new ArrayList(CollectionsKt2.collectionSizeOrDefault(sorted, 10));
        for (Object item : sorted) {
            DmMessage m = (DmMessage) item;
            markerMask.add(Boolean.valueOf(parseTtlTag(m.text) != null));
        }
        Iterable indices = CommonUtils.getIndices(sorted);
        // By creation time; at equal times TTL markers come first.
        Comparator comparator = OrderUtils.compareBy(new IndexMapper(0, sorted), new IndexMapper(1, markerMask), new ValueMapper(13));
        // Only the indices are ordered; sorted keeps the input order, so the result has the same
        // positions with some messages replaced.
        List order = CollectionsKt.sortedWith(indices, comparator);
        long inheritSinceCreated = 0;
        for (Number number : (List<Number>) order) {
            int idx = number.intValue();
            DmMessage m2 = (DmMessage) sorted.get(idx);
            Long parseTtlTag2 = parseTtlTag(m2.text);
            // Each marker replaces the running TTL; a marker of 0 stops inheritance for the
            // messages after it because of the > 0 check.
            if (parseTtlTag2 != null) {
                inheritSinceCreated = parseTtlTag2.longValue();
            } else if (inheritSinceCreated > 0 && m2.expiresAt == null && !Strings.startsWith(false, m2.id, "dmfs-")) {
                // Messages that already have an expiresAt, and ids starting with "dmfs-", are left
                // alone. Others get a copy built with createdAt plus the TTL: created at 1000
                // under a 3600 marker gives 4600.
                sorted.set(idx, DmMessage.copy(m2, null, null, m2.createdAt + inheritSinceCreated, null, null, 991));
            }
        }
        return sorted;
    }
}
