package app.functions;

/** Stands for kotlin.jvm.functions.Function0 (see functions.ActionCallback). */
public interface ActionCallback extends functions.ActionCallback {
}
