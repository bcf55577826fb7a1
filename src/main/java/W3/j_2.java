package W3;

/**
 * Stands for kotlin.jvm.functions.Function8 (R8 name; i is invoke), in the typed form its one
 * implementor (ToggleRow: title, count, amount, colour, flag, toggle, composer, changed) writes.
 */
public interface j_2 extends kotlin.jvm.functions.Function8 {
    Object i(String p1, Integer p2, Long p3, O0.v_2 p4, Boolean p5, Object p6, Object p7, Integer p8);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8) {
        return i((String) p1, (Integer) p2, (Long) p3, (O0.v_2) p4, (Boolean) p5, p6, p7, (Integer) p8);
    }
}
