package androidx.compose.ui.graphics

/** Stands for AndroidPathEffect.android.kt's toComposePathEffect(), under the name app/dm/SwitchTask calls. */
fun android.graphics.PathEffect.asComposePathEffect(): PathEffect = toComposePathEffect()
