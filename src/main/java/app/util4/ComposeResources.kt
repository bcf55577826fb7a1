@file:JvmName("ComposeResources")
@file:OptIn(InternalComposeApi::class)

package app.util4

import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** Stands for androidx.compose.ui.res.resources() (internal to Compose): the current context's resources, read again when the configuration changes. */
fun resources(composer: Composer): Resources {
    composer.consume(LocalConfiguration)
    return composer.consume(LocalContext).resources
}
