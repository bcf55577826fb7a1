/*
 * Read helpers for group items. parseRef decodes an item's inner value with the shared codec into
 * a JSON object and caps its timestamp; getString, getLong, getRef and tokenOf then pull typed
 * fields from it. Other helpers order (number, string) pairs, compute an expiry from a payload's
 * exp and a ttl, check for 64-char lowercase hex, and test whether a plain line's text is a
 * sticker code.
 */
package app.group;

import com.dalvitor.pyblock.data.groups.GroupItem;
import com.dalvitor.pyblock.data.groups.GroupLine;

import java.util.ArrayList;

import app.media2.StickerCatalog;
import app.media2.StickerUtils;

import app.zaldanix.FieldSelector;

public abstract class GroupItemUtils {
    /**
     * Shared codec built from FieldSelector(7); parseRef decodes every item with it.
     */
    public static final x4.r_2 codec = i1.a_2.a(new FieldSelector(7));

    /**
     * Compares by the numeric first value, then breaks ties on the string second value. For
     * example, (5,"b") is newer than (5,"a"), (4,"z") is not newer than (5,"a"), and equal pairs
     * give false.
     */
    public static boolean isNewer(I3.k_2 pair, I3.k_2 other) {
        long first = ((Number) pair.b).longValue();
        long otherFirst = ((Number) other.b).longValue();
        if (first > otherFirst) {
            return true;
        }
        if (((Number) pair.b).longValue() != otherFirst) {
            return false;
        }
        return ((String) pair.n).compareTo((String) other.n) > 0;
    }

    /**
     * exp counts only when it lies from at+30 to at+2592000 inclusive, and a positive ttl adds one
     * candidate counted from the earlier of at and received. For example, at=1000, received=900
     * and ttl=60 give a candidate of 960. The chosen value is whatever J3.m_2.K0 returns for the
     * list.
     */
    public static Long expiryFor(x4.y_2 payload, long at, long received, long ttl) {
        ArrayList candidates = new ArrayList();
        Long exp = getLong("exp", payload);
        if (exp != null) {
            long longValue = exp.longValue();
            if (at + 30 <= longValue && longValue <= at + 2592000) {
                candidates.add(Long.valueOf(longValue));
            }
        }
        if (ttl > 0) {
            candidates.add(Long.valueOf(Math.min(at, received) + ttl));
        }
        return (Long) J3.m_2.K0(candidates);
    }

    /**
     * Accepts exactly 64 characters from 0-9 or a-f, where ':' and 'g' are the exclusive upper
     * ends of those ranges; uppercase hex and null are rejected.
     */
    public static boolean isHex64(String str) {
        if (str == null || str.length() != 64) {
            return false;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (('0' > charAt || charAt >= ':') && ('a' > charAt || charAt >= 'g')) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for a line with no sys, deleted or media value whose text parses as a sticker
     * code.
     */
    public static boolean isPreviewable(GroupLine groupLine) {
        if (groupLine.getSys() == null && groupLine.getDeleted() == null && groupLine.getMedia() == null) {
            StickerUtils stickerUtils = StickerCatalog.lock;
            String text = groupLine.getText();
            if (StickerUtils.parseStickerCode(text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Yields a Long only for a primitive whose c() is false, which is the opposite case from
     * getString. Missing fields and non-primitives give null.
     */
    public static Long getLong(String key, x4.y_2 payload) {
        x4.D_2 primitive;
        Object obj = payload.get(key);
        if (obj instanceof x4.D_2) {
            primitive = (x4.D_2) obj;
        } else {
            primitive = null;
        }
        if (primitive == null) {
            return null;
        }
        if (primitive.c()) {
            return null;
        }
        String content = primitive.a();
        // JSON literals are never numbers
        switch (content.hashCode()) {
            case 3569038:
                if (content.equals("true")) {
                    return null;
                }
                return f4.r_2.p0(content);
            case 97196323:
                if (content.equals("false")) {
                    return null;
                }
                return f4.r_2.p0(content);
            case 3392903:
                if (content.equals("null")) {
                    return null;
                }
                return f4.r_2.p0(content);
            default:
                return f4.r_2.p0(content);
        }
    }

    /**
     * A decoding failure is passed through a.a_2.q, and an I3.m_2 result yields null. The at field
     * must be a primitive that x4.n_2.m reads as a Long, and the deadline is capped at
     * received+900. For example, at=5000 with received=3000 gives 3900.
     */
    public static ItemRef parseRef(GroupItem groupItem) {
        Object result;
        try {
            result = x4.n_2.j(codec.e(groupItem.getInner()));
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        x4.y_2 jsonObject = (x4.y_2) (result instanceof I3.m_2 ? null : result);
        if (jsonObject == null) {
            return null;
        }
        Object at = jsonObject.get("at");
        x4.D_2 primitive;
        if (at instanceof x4.D_2) {
            primitive = (x4.D_2) at;
        } else {
            primitive = null;
        }
        if (primitive != null) {
            Long value = x4.n_2.m(primitive);
            if (value != null) {
                long longValue = value;
                return new ItemRef(groupItem, jsonObject, Math.min(longValue, groupItem.getReceived() + 900L));
            }
        }
        return null;
    }

    /**
     * Null when the item does not parse or has no string ref field.
     */
    public static String getRef(GroupItem groupItem) {
        ItemRef parseRef = parseRef(groupItem);
        if (parseRef != null) {
            return getString("ref", parseRef.payload);
        }
        return null;
    }

    /**
     * Returns the text only for a primitive with c() true; missing fields, non-primitives and
     * other primitives give null.
     */
    public static String getString(String key, x4.y_2 payload) {
        x4.D_2 primitive;
        Object obj = payload.get(key);
        String value = null;
        if (obj instanceof x4.D_2) {
            primitive = (x4.D_2) obj;
        } else {
            primitive = null;
        }
        if (primitive != null && primitive.c()) {
            value = primitive.a();
        }
        return value;
    }

    /**
     * Reads the t field through ItemRef.getToken, or gives null when the item does not parse.
     */
    public static String tokenOf(GroupItem groupItem) {
        ItemRef parseRef = parseRef(groupItem);
        if (parseRef != null) {
            return parseRef.getToken();
        }
        return null;
    }
}
