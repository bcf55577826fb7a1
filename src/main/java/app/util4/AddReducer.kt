package app.util4

import android.content.Context
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

/**
 * Stands for androidx.navigation.NavHostController as SharedHelpers.createRegistry makes it (the
 * library's createNavController): [registry] is its navigatorProvider, which takes the navigators
 * under their project names (j2.g_2, j2.i_2, j2.p_2, each holding the real one).
 */
class AddReducer(context: Context) : D_2(context) {
    @JvmField val registry: Registry = Registry(navigatorProvider)

    init {
        navigatorProvider = registry
    }

    /** The controller's NavigatorProvider, keeping the navigators it already had. */
    class Registry(previous: NavigatorProvider) : NavigatorProvider() {
        init {
            previous.navigators.values.forEach { addNavigator(it) }
        }

        /** addNavigator(navigator.real). */
        fun register(navigator: Any) {
            when (navigator) {
                is j2.g_2 -> addNavigator(navigator.real)
                is j2.i_2 -> addNavigator(navigator.real)
                is j2.p_2 -> addNavigator(navigator.real)
                else -> addNavigator(navigator as Navigator<*>)
            }
        }
    }
}
