package app.collections;

/** Stands for kotlin.collections.ArrayDeque (J3.k_2 and collections.StringDeque have this name as well). */
public interface RingDeque extends java.util.List {
    Object first();

    Object removeFirst();
}
