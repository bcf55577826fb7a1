package composeruntime;

/** Stands for androidx.compose.runtime.DisposableEffectResult (what a DisposableEffect's effect returns). */
public interface AddReducer extends androidx.compose.runtime.DisposableEffectResult {
}
