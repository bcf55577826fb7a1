package app.core;

/** Stands for kotlin.Unit: the constant holds the real kotlin.Unit (see I3.B_2). */
public interface UnitValue {
    UnitValue INSTANCE = unit();

    private static UnitValue unit() {
        try {
            return (UnitValue) I3.B_2.as(UnitValue.class).invokeExact();
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
