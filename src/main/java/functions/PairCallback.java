package functions;

/** Stands for kotlin.jvm.functions.Function2. */
public interface PairCallback extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
