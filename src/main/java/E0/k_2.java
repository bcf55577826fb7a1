package E0;

/** Stands for androidx.compose.runtime.saveable.SaveableStateHolder. */
public interface k_2 extends androidx.compose.runtime.saveable.SaveableStateHolder {
}
