package com.dalvitor.pyblock.ui.blake

import android.content.Context
import app.media2.Result
import app.media2.Sentinel
import com.dalvitor.pyblock.R

/** The text VibrateAndNotifyJob shows when a chat media upload (TranslationDataLoader) fails. */
object ImageGridView {
    /** Too large (UNKNOWN: a video over 25 MiB, an image over 3 MiB) or any other failure. */
    @JvmStatic
    fun ago(context: Context, result: Result, video: Boolean): String? = when {
        result === Sentinel.UNKNOWN && video -> context.getString(R.string.blake_video_too_large)
        result === Sentinel.UNKNOWN -> context.getString(R.string.blake_image_too_large, "3")
        else -> context.getString(R.string.upload_failed)
    }
}
