package com.dalvitor.pyblock.ui.blake

import android.content.Context

/** The owner of ResumeContinuation5's suspend function. */
object SequenceRunner {
    /** Only never-created continuation helper ResumeContinuation5 names it; the files hold no body. */
    @JvmStatic
    suspend fun runSequence(context: Context?, firstState: v0.U_2?, savedTime: Long, secondState: v0.U_2?, thirdState: v0.U_2?) {
    }
}
