package activity

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/** androidx.activity's OnBackPressedDispatcher under this name. */
typealias BackPressDispatcher = OnBackPressedDispatcher

/** androidx.lifecycle's LifecycleOwner under this name (the owner a back callback follows). */
typealias BackPressOwner = LifecycleOwner

/**
 * Stands for the callback that androidx.activity's OnBackPressedDispatcher.addCallback(owner,
 * enabled, onBackPressed) makes: a back press hands the callback to the lambda.
 */
class LambdaBackPressCallback(private val onBackPressed: Function1<*, *>, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        @Suppress("UNCHECKED_CAST")
        (onBackPressed as Function1<OnBackPressedCallback, Any?>).invoke(this)
    }
}
