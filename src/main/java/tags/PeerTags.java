package tags;

import app.util4.Addresses;

/** Short forms of device addresses and link ids for the mesh log (the same as Addresses'). */
public final class PeerTags {
    public static String shortAddress(String address) {
        return Addresses.shortLabel(address);
    }

    public static String shortId(String linkId) {
        return Addresses.label(linkId);
    }
}
