/*
 * Takes the script type and change value stored at the given index in items, then runs a
 * BuildTxCoroutine with them inside withContext.
 */
package app.vault

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PageDecodeLauncher(
    private val items: ArrayList<Pair<ScriptType, Int>>,
    private val key: String,
    private val path: String,
    private val limit: Int
) {
    suspend operator fun invoke(
        index: Int,
        scope: c4.d_2
    ): Any? {
        // Throws IndexOutOfBoundsException when index is outside items.
        val (type, change) = items[index]
        return withContext(i4.I_2.a) {
            (BuildTxCoroutine(key, path, type, limit, change, scope, null) as suspend CoroutineScope.() -> Any?)(this)
        }
    }
}
