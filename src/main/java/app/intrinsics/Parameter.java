package app.intrinsics;

/** Stands for kotlin.jvm.internal.Ref.IntRef, the read position a parser moves along: offset is element. */
public final class Parameter {
    public int offset;
}
