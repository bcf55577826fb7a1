package callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.dm.ChatViewModel

/**
 * The lifecycle observer of the chat screens' connection effects (SwitchTask kinds 12 and 13,
 * removed by CleanupHandler kinds 7 and 8): kind 2 has the chat engine ([target], a ChatViewModel)
 * reconnect each time its owner starts; any other kind sets [target] (a MutableState) to whether
 * the device has a network, after every lifecycle event.
 */
class LifecycleCallback(private val context: Context, private val kind: Int, private val target: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (kind == 2) {
            if (event == Lifecycle.Event.ON_START) (target as ChatViewModel).updateConnection()
            return
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val online = cm?.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        @Suppress("UNCHECKED_CAST")
        (target as MutableState<Any?>).value = online
    }
}
