package app.block;

/** The owner of BoundedMap's set-valued kinds: size is the cap BoundedMap.removeEldestEntry reads. */
public final class BlockGroup {
    public int size;
}
