package app.util4

/** Stands for androidx.navigation.NavGraphBuilder: [a] is the real builder that NavHost hands on. */
class NavGraphBuilder(@JvmField val a: androidx.navigation.NavGraphBuilder) {
    companion object {
        /** The real builder that NavHost hands on, under the project name. */
        @JvmStatic fun of(builder: androidx.navigation.NavGraphBuilder): NavGraphBuilder = NavGraphBuilder(builder)
    }
}
