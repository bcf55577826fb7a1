package app.util4

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.Flow

/** Stands for androidx.navigation.NavHostController: [D] is currentBackStackEntryFlow. */
open class D_2(context: Context) : app.util4.NavHostController(context) {
    @JvmField val D: Flow<NavBackStackEntry> = currentBackStackEntryFlow

    /** graph. */
    fun f(): NavGraph = NavGraph(graph)

    companion object {
        /** navigate(route, navOptions)$default (mask bit 4: no navigator extras). */
        @JvmStatic fun k(controller: NavHostController, route: String, navOptions: NavOptions?, mask: Int) {
            controller.navigate(route, navOptions)
        }
    }
}
