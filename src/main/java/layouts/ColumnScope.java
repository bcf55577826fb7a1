package layouts;

/** Stands for androidx.compose.foundation.layout.ColumnScope (b0.y_2, the instance, implements it). */
public interface ColumnScope extends androidx.compose.foundation.layout.ColumnScope {
}
