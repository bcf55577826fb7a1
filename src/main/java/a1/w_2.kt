package a1

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Stands for androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt (pointerInput). */
object w_2 {
    /** pointerInput(key1) { block }: the block (a suspend function of the scope) gets the scope as C_2. */
    @JvmStatic fun a(modifier: Modifier, key1: Any?, block: Function2<*, *, *>): H0.o_2 =
        H0.o_2.of(modifier.pointerInput(key1) { run(block, this) })

    /** pointerInput(key1, key2) { block }. */
    @JvmStatic fun b(modifier: Modifier, key1: Any?, key2: Any?, block: Function2<*, *, *>): H0.o_2 =
        H0.o_2.of(modifier.pointerInput(key1, key2) { run(block, this) })

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(block: Function2<*, *, *>, scope: PointerInputScope) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (block as Function2<Any?, Any?, Any?>).invoke(C_2(scope), continuation)
        }
    }
}
