package app.security

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The security panel's state that outlives its forms: whether a code is being set (HeaderBar shows
 * only the busy indicator then, so the form leaves the composition) and the scope its check runs on.
 */
object SecurityState {
    private val busy = mutableStateOf(false)

    @JvmStatic
    fun isBusy(): Boolean = busy.value

    @JvmStatic
    fun setBusy(value: Boolean) {
        busy.value = value
    }

    /** The code check's scope: the form it starts from leaves the composition while it runs. */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Each open form's fields, kept while the form is away (the busy indicator); a form opened from the menu starts clean. */
    @JvmField
    val forms = HashMap<Any, Any>()
}
