package app.util4

/** Stands for androidx.navigation.NavGraph: [I] is its start destination's id, [a] the real graph. */
class NavGraph(@JvmField val a: androidx.navigation.NavGraph) {
    @JvmField val I: Int = a.startDestinationId
}
