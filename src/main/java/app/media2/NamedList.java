/*
 * Immutable pairing of a name with a raw List of items, both stored as passed.
 */
package app.media2;

import java.util.List;

public final class NamedList extends PyBlockMediaUtils {
    public final List items;
    public final String name;

    public NamedList(String str, List list) {
        this.name = str;
        this.items = list;
    }
}
