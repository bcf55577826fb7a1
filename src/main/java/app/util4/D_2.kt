package app.util4

import android.content.Context
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Stands for androidx.navigation.NavHostController: [D] is currentBackStackEntryFlow (entries as i2.i_2). */
open class D_2(context: Context) : app.util4.NavHostController(context) {
    @JvmField val D: Flow<i2.i_2> = currentBackStackEntryFlow.map { i2.i_2.of(it) }

    /** graph. */
    fun f(): NavGraph = NavGraph(graph)

    companion object {
        /** navigate(route, navOptions)$default (mask bit 4: no navigator extras). */
        @JvmStatic fun k(controller: NavHostController, route: String, navOptions: NavOptions?, mask: Int) {
            controller.navigate(route, navOptions)
        }
    }
}
