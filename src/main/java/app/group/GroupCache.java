/*
 * Singleton over a shared CacheMap keyed by lowercase hash strings. invalidate parses a picture
 * link and, when that yields an image reference, removes its entry. The method is synchronized, so
 * removals on the singleton run one at a time.
 */
package app.group;

import app.dm.CacheMap;
import app.dm.ImageRef;

import java.util.Locale;

public final class GroupCache {
    public static final GroupCache INSTANCE = new GroupCache();
    public static final CacheMap cache = new CacheMap(16, 0.75f, true, 3);

    public final synchronized void invalidate(String str) {
        X3.j_2.f("marker", str);
        int[] bucketSizes = GroupProtocol.BUCKET_SIZES;
        ImageRef parsePictureLink = GroupProtocol.parsePictureLink(str);
        if (parsePictureLink != null) {
            CacheMap cacheMap = cache;
            // Locale.ROOT keeps the lowercasing independent of the device's default locale.
            String lowerCase = parsePictureLink.sha.toLowerCase(Locale.ROOT);
            X3.j_2.e("toLowerCase(...)", lowerCase);
            cacheMap.remove(lowerCase);
        }
    }
}
