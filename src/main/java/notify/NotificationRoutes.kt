// Where a tapped notification sends the chat tab (MessageUtils.chatScreen: a non-null target opens the inbox, ResetStateEffect).
package notify

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object NotificationRoutes {
    /** The pending target; no file sets it yet (DM notifications go through PushKeyState), so it stays null. */
    @JvmField
    val pending = MutableStateFlow<String?>(null)

    @JvmStatic
    fun target(): StateFlow<String?> = pending
}
