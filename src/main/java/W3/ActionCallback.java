package W3;

/** Stands for kotlin.jvm.functions.Function0. */
public interface ActionCallback extends kotlin.jvm.functions.Function0 {
}
