package Z

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.ui.Modifier

// foundation's draggable under the R8 names BlakeMessageContent's swipe-to-reply uses.

/** Stands for foundation's Orientation: Horizontal and Vertical hold the real values. */
class g0_2 private constructor(@JvmField val real: Orientation) {
    companion object {
        @JvmField val Horizontal = g0_2(Orientation.Horizontal)
        @JvmField val Vertical = g0_2(Orientation.Vertical)
    }
}

/** Stands for foundation's DraggableState. */
interface d0_2 : DraggableState

/** The DraggableState rememberDraggableState makes: its deltas go to onDelta. */
class o_2(onDelta: X_2) : d0_2, DraggableState by androidx.compose.foundation.gestures.DraggableState(onDelta)

/** rememberDraggableState's delta lambda (kind 0): hands each delta to the current handler held in the state. */
class X_2(private val kind: Int, private val handler: v0.U_2) : (Float) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(delta: Float) {
        (handler.value as Function1<Any?, Any?>).invoke(delta)
    }
}

/** Stands for the type of DraggableKt's no-op drag-start callback (suspend CoroutineScope.(Offset) -> Unit). */
interface W_2 : Function3<Any?, Any?, Any?, Any?>

/** Stands for foundation's DraggableKt: a is its no-op drag-start callback, a(…) Modifier.draggable in R8's form. */
object Y_2 {
    @JvmField
    val a: W_2 = object : W_2 {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
    }

    /**
     * Modifier.draggable(state, orientation, enabled, startDragImmediately, onDragStopped); a bit of
     * mask set leaves that argument at the library's default (bits as draggable$default numbers them).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, state: d0_2, orientation: g0_2, enabled: Boolean, startDragImmediately: Boolean,
          onDragStopped: Function3<*, *, *, *>?, mask: Int): H0.o_2 {
        val on = if ((mask and 4) != 0) true else enabled
        val immediately = if ((mask and 16) != 0) false else startDragImmediately
        val dragged = if ((mask and 64) != 0 || onDragStopped == null) {
            modifier.draggable(state, orientation.real, on, null, immediately)
        } else {
            modifier.draggable(state, orientation.real, on, null, immediately,
                onDragStopped = onDragStopped as suspend kotlinx.coroutines.CoroutineScope.(Float) -> Unit)
        }
        return H0.o_2.of(dragged)
    }
}
