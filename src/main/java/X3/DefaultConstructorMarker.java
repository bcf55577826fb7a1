package X3;

/** Stands for kotlin.jvm.internal.DefaultConstructorMarker: the type of the marker argument of the $default constructors, always null. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
