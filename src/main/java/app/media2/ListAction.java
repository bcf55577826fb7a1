/*
 * Immutable holder of a raw ArrayList; the constructor stores the reference passed in, not a copy.
 */
package app.media2;

import java.util.ArrayList;

public final class ListAction extends PyBlockMediaUtils {
    public final ArrayList items;

    public ListAction(ArrayList arrayList) {
        this.items = arrayList;
    }
}
