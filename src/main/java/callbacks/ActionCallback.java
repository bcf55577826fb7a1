package callbacks;

/** Stands for kotlin.jvm.functions.Function0 (one more name of W3.ActionCallback). */
public interface ActionCallback extends W3.ActionCallback {
}
