package W3;

/** Stands for kotlin.jvm.functions.Function6. */
public interface Function6 extends kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
}
