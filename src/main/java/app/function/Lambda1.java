package app.function;

/** Stands for kotlin.jvm.functions.Function1. */
public interface Lambda1 extends kotlin.jvm.functions.Function1 {
}
