package callbacks;

/** Stands for kotlin.jvm.functions.Function2 (one more name of callbacks.Function2). */
public interface Callback2 extends Function2 {
}
