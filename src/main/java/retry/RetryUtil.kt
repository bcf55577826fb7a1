package retry

import androidx.compose.foundation.gestures.detectDragGestures

/** Stands for foundation's DragGestureDetectorKt (R8 merged it under this name). */
object RetryUtil {
    /**
     * detectDragGestures(onDragEnd, onDrag), the start and cancel handlers at their defaults; the
     * handlers receive each change as a1.q_2, the project's PointerInputChange.
     */
    @JvmStatic
    suspend fun runWithHandlers(scope: a1.C_2, onDragEnd: Function0<*>, onDrag: Function2<Any?, Any?, *>) =
        scope.detectDragGestures(onDragEnd = { onDragEnd.invoke() }, onDrag = { change, amount -> onDrag.invoke(a1.q_2(change), amount) })
}
