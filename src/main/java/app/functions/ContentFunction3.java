package app.functions;

/** Stands for kotlin.jvm.functions.Function3. */
public interface ContentFunction3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
