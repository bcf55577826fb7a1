package com.dalvitor.pyblock.ui.blake

/** The senders whose media the user allowed to show this session (ActionRunner, SwitchTask kind 18). */
object SafeMediaList {
    @JvmField
    val allowed = F0.w_2()
}
