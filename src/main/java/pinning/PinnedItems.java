package pinning;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.MutableIntState;

/**
 * LazyLayoutPinnedItemList's pin and release, internal to Kotlin, reached from Java for
 * {@link PinnableItem}, and the list's entry for an item (PinnedItem is sealed to Kotlin code).
 */
final class PinnedItems {
    private PinnedItems() {
    }

    static void pin(LazyLayoutPinnedItemList list, LazyLayoutPinnedItemList.PinnedItem item) {
        list.pin$foundation_release(item);
    }

    static void release(LazyLayoutPinnedItemList list, LazyLayoutPinnedItemList.PinnedItem item) {
        list.release$foundation_release(item);
    }

    /** An item's key and its current index, as the lazy layout reads them. */
    static final class Entry implements LazyLayoutPinnedItemList.PinnedItem {
        private final Object key;
        private final MutableIntState index;

        Entry(Object key, MutableIntState index) {
            this.key = key;
            this.index = index;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public int getIndex() {
            return index.getIntValue();
        }
    }
}
