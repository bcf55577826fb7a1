package app.canary;

/** DataWiper's companion object (DataWiper.hook); it holds nothing the files call. */
public final class WipeHook {
}
