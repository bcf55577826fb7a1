package com.dalvitor.pyblock.data.blake

import model.MaturityStatus

/** Locked by an absolute lock time; [unlockTime] is in seconds. */
data class LockedUntilTime(val unlockTime: Long) : MaturityStatus()
