package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.norravio.LzText

/**
 * Helpers the node and channel screens share: their action and text buttons, localized texts,
 * and the biometric check before a node action.
 */
object AppUtils {

    /** A button in the action colour; a disabled one is greyed and does nothing. */
    @JvmStatic
    @Composable
    fun ActionButton(text: String, color: Long = BlakeTheme.accent, disabled: Boolean = false,
                     modifier: androidx.compose.ui.Modifier? = null, onClick: () -> Unit) =
        actionButton(text, color, !disabled, modifier, onClick)

    /** The secondary (text-only) button. */
    @JvmStatic
    @Composable
    fun TextActionButton(text: String, onClick: () -> Unit) = actionButton(text, BlakeTheme.textMuted, true, null, onClick)

    /** A deferred text in the current locale. */
    @JvmStatic
    @Composable
    fun resolve(text: LzText): String = text.resolve(LocalContext.current)

    /** resolve in the explicit-composer form; nested texts are resolved first. */
    @JvmStatic
    fun statusText(text: LzText, composer: androidx.compose.runtime.Composer): String {
        val args = text.args.map { if (it is LzText) statusText(it, composer) else it }
        return if (args.isEmpty()) app.util4.L_2.u(text.resId, composer)
        else app.util4.L_2.v(text.resId, args.toTypedArray(), composer)
    }

    /** A line of body text (colour 0 = the body colour), in the explicit-composer form. */
    @JvmStatic
    fun plainText(text: String, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
        AppText.show(
            text, null, if (color == 0L) BlakeTheme.textColor else color, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, BlakeTheme.textStyle(9.0f, u1.z_2.C), composer, changed and 14, 0, 65530,
        )

    @JvmStatic
    @Composable
    fun rememberBiometricAuthenticator(): Authenticator = remember { Authenticator() }

    /** Asks for the fingerprint or the device credential; only success runs the action. */
    class Authenticator {
        fun authenticate(context: Context, onSuccess: () -> Unit) {
            val builder = BiometricPrompt.Builder(context)
                .setTitle(context.applicationInfo.loadLabel(context.packageManager))
            PlatformApi.allowDeviceCredential(builder)
            builder.build().authenticate(
                CancellationSignal(), context.mainExecutor,
                BiometricCallbackAdapter(W3.a_2 { onSuccess(); kotlin.Unit }),
            )
        }
    }
}
