package lists;

/** Stands for kotlin.collections.AbstractList (R8 name, the list ListSubView views); collections.AbstractReadOnlyList extends it. */
public abstract class BaseList extends kotlin.collections.AbstractList {
}
