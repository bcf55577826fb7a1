package app.ui;

/** R8 merged facade: ui-unit TextUnitKt (toSp, value.sp packed). */
public final class UiSupport {
    private UiSupport() {
    }

    /** value.sp, packed. */
    public static long toSp(int value) {
        return z.c_2.B(value);
    }
}
