package internal;

/** Stands for kotlin.jvm.internal.Ref.ObjectRef, a captured variable's box: the value is element. */
public final class Ref {
    public Object element;
}
