package v0;

/** Stands for androidx.compose.runtime.DisposableEffectResult (what a DisposableEffect's effect returns). */
public interface D_2 extends androidx.compose.runtime.DisposableEffectResult {
}
