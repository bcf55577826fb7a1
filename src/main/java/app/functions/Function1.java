package app.functions;

/** Stands for kotlin.jvm.functions.Function1. */
public interface Function1 extends functions.Function1 {
}
