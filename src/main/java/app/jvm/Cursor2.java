package app.jvm;

/** Stands for kotlin.jvm.internal.Ref.IntRef, the read position a parser moves along: position is element. */
public final class Cursor2 {
    public int position;
}
