@file:Suppress("UNCHECKED_CAST")

package c0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Stands for androidx.compose.foundation.lazy.LazyListScope; a real scope reaches project code
 * through [of]. The item contents the files pass (composable lambdas over the item scope) are
 * handed the item scope under the project name ([c_2]).
 */
interface h_2 : LazyListScope {
    /** items(count, key, contentType, itemContent). */
    fun b(count: Int, key: Function1<Any?, Any?>?, contentType: Function1<Any?, Any?>, itemContent: Any) {
        items(count, key?.let { k -> { i: Int -> k.invoke(i)!! } }, { i: Int -> contentType.invoke(i) }, itemsContent(itemContent))
    }

    class Of(@JvmField val real: LazyListScope) : h_2, LazyListScope by real

    companion object {
        @JvmStatic fun of(scope: LazyListScope): h_2 = scope as? h_2 ?: Of(scope)

        /** item(key, contentType, content)$default: mask bit 1 leaves the key, bit 2 the content type unset. */
        @JvmStatic fun a(scope: LazyListScope, key: Any?, content: Any, mask: Int) {
            scope.item(if (mask and 1 != 0) null else key, null, itemContent(content))
        }

        /** items(count, null key, contentType, itemContent): the R8 form of items(list, itemContent), whose contentType reads list[i] and answers null. */
        @JvmStatic fun c(scope: LazyListScope, count: Int, contentType: Function1<Any?, Any?>, itemContent: Any) {
            scope.items(count, null, { i: Int -> contentType.invoke(i) }, itemsContent(itemContent))
        }

        /** A project item content as the real one: the scope goes in under the project name. */
        @JvmStatic fun itemContent(content: Any): @Composable LazyItemScope.() -> Unit {
            val block = D0.e.asFunction<Function3<Any?, Any?, Any?, Any?>>(content)
            return object : Function3<LazyItemScope, Composer, Int, Unit> {
                override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
                    block.invoke(c_2.of(scope), composer, changed)
                }
            } as @Composable LazyItemScope.() -> Unit
        }

        /** A project items content (scope and index) as the real one. */
        @JvmStatic fun itemsContent(content: Any): @Composable LazyItemScope.(Int) -> Unit {
            val block = D0.e.asFunction<Function4<Any?, Any?, Any?, Any?, Any?>>(content)
            return object : Function4<LazyItemScope, Int, Composer, Int, Unit> {
                override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
                    block.invoke(c_2.of(scope), index, composer, changed)
                }
            } as @Composable LazyItemScope.(Int) -> Unit
        }
    }
}
