package e1

import androidx.compose.ui.layout.Placeable

/** Stands for androidx.compose.ui.layout.Placeable.PlacementScope: [real] is the scope the layout hands on. */
class O_2(@JvmField val real: Placeable.PlacementScope) {
    companion object {
        /** placeable.placeRelative(x, y). */
        @JvmStatic fun d(scope: O_2, placeable: P_2, x: Int, y: Int) {
            with(scope.real) { placeable.real.placeRelative(x, y) }
        }

        /** placeable.place(x, y). */
        @JvmStatic fun f(scope: O_2, placeable: P_2, x: Int, y: Int) {
            with(scope.real) { placeable.real.place(x, y) }
        }
    }
}
