package collections;

/** Stands for kotlin.collections.AbstractList under the name ListSubView (its SubList) extends; the same class as lists.BaseList. */
public abstract class AbstractReadOnlyList extends lists.BaseList {
}
