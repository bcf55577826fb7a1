package n1

/** Stands for androidx.compose.ui.semantics.AccessibilityAction. */
typealias a_2<T> = androidx.compose.ui.semantics.AccessibilityAction<T>
