package J3;

/** Stands for kotlin.collections.AbstractList, one more name of J3.E_2 (the group values of a match), which implements it. */
public interface AbstractList<E> extends java.util.List<E> {
}
