package Z

import androidx.compose.foundation.gestures.detectDragGestures

/** Stands for foundation's DragGestureDetectorKt under the R8 name ui/blake CollectWithRetry calls. */
object L_2 {
    /**
     * detectDragGestures$default: with mask 7 the start, end and cancel handlers keep the library's
     * defaults (the one R8 left in the call, [onDragStart], is passed null); [onDrag] gets each change
     * as a1.q_2 and the drag amount as N0.c_2.
     */
    @JvmStatic
    suspend fun d(scope: a1.C_2, onDragStart: Function1<Any?, *>?, onDrag: Function2<Any?, Any?, *>, mask: Int) =
        scope.detectDragGestures(
            onDragStart = { if ((mask and 1) == 0) onDragStart?.invoke(N0.c_2(N0.pack(it.x, it.y))) },
            onDrag = { change, amount -> onDrag.invoke(a1.q_2(change), N0.c_2(N0.pack(amount.x, amount.y))) },
        )
}
