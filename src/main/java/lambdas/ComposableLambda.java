package lambdas;

/** Stands for androidx.compose.runtime.internal.ComposableLambda (D0.e, the project's composable lambda, implements it). */
public interface ComposableLambda extends kotlin.jvm.functions.Function2<Object, Object, Object>,
        kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /** invoke with six parameters, the composer and the changed flags. */
    default Object invoke6(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object composer,
                           int changed) {
        return ((kotlin.jvm.functions.Function8) this).invoke(p1, p2, p3, p4, p5, p6, composer, changed);
    }
}
