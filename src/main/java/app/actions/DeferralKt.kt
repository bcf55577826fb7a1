package app.actions

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** A group line bubble's pointer input (ChatListItem): a long press on the bubble runs onLongPress. */
class DeferralKt(private val onLongPress: Function0<*>, completion: Any?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        p1.detectTapGestures(onLongPress = { onLongPress.invoke() })
    }
}
