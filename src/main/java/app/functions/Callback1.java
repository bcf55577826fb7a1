package app.functions;

/** Stands for kotlin.jvm.functions.Function1 under the name ActionFunction implements. */
public interface Callback1 extends Function1 {
}
