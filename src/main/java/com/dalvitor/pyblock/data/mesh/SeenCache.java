package com.dalvitor.pyblock.data.mesh;

import java.util.LinkedHashMap;

public final class SeenCache {
   public final int capacity;
   public final LinkedHashMap entries;

   /**
    * Variant 1 gives capacity 256. Any other value, including 0 or a negative, gives 128. Both
    * start empty.
    */
   public SeenCache(int variant) {
      switch (variant) {
         case 1:
            this.capacity = 256;
            this.entries = new LinkedHashMap();
            return;
         default:
            this.capacity = 128;
            this.entries = new LinkedHashMap();
            return;
      }
   }

   /** Records the id as seen at now; past capacity the oldest id is dropped. */
   public final void record(long now, String id) {
      this.entries.remove(id);
      this.entries.put(id, now);
      if (this.entries.size() > this.capacity) {
         this.entries.remove(this.entries.keySet().iterator().next());
      }
   }

   /** Drops the ids last seen before the cutoff. */
   public final void prune(long cutoff) {
      this.entries.values().removeIf(seenAt -> (Long) seenAt < cutoff);
   }
}
