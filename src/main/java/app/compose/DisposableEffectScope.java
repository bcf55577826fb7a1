package app.compose;

/** Stands for androidx.compose.runtime.DisposableEffectScope (the receiver of a DisposableEffect's effect; v0.E_2 implements it). */
public interface DisposableEffectScope {
}
