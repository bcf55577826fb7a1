package I3;

/** Stands for kotlin.Unit: the constant holds the real kotlin.Unit (see I3.B_2). */
public interface Unit {
    Unit a = unit();
    Unit INSTANCE = unit();

    private static Unit unit() {
        try {
            return (Unit) I3.B_2.as(Unit.class).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
