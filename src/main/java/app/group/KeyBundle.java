/*
 * Groups a key byte array, an int type and a recipients list; CreateGroupAction passes one with
 * type 2.
 */
package app.group;

import java.util.List;

public final class KeyBundle {
    public final byte[] key;
    public final int type;
    public final List recipients;

    public KeyBundle(byte[] key, int type, List recipients) {
        this.key = key;
        this.type = type;
        this.recipients = recipients;
    }
}
