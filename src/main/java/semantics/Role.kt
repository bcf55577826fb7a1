package semantics

/** Stands for androidx.compose.ui.semantics.Role (boxed), another name of n1.g_2. */
class Role(a: Int) : n1.g_2(a)
