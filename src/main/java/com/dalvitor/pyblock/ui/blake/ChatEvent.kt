package com.dalvitor.pyblock.ui.blake

/**
 * An event shown in place of the sync row or the pool header (SyncStatusContent, BlakePoolPanel):
 * its symbol and label; [id] is the feed slot's id (SegmentWatchdogJob); [duration] is read as
 * the colour the symbol and label are drawn in.
 */
data class ChatEvent(val id: Long, val symbol: String, val label: String, val duration: Long)
