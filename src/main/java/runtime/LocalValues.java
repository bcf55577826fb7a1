package runtime;

/** Stands for androidx.compose.runtime.CompositionLocalMap (the composer's current locals map; see v0.f0_2). */
public interface LocalValues extends androidx.compose.runtime.CompositionLocalMap {
}
