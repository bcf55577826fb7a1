package E0;

/** Stands for androidx.compose.runtime.saveable.SaveableStateRegistry. */
public interface n_2 extends androidx.compose.runtime.saveable.SaveableStateRegistry {
}
