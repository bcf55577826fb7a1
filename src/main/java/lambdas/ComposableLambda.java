package lambdas;

/** Stands for androidx.compose.runtime.internal.ComposableLambda (D0.e, the project's composable lambda, implements it). */
public interface ComposableLambda extends kotlin.jvm.functions.Function2<Object, Object, Object>,
        kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
