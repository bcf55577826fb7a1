package com.dalvitor.pyblock.data.blake

import model.MaturityStatus

/** Mature after [blocks] more blocks. */
data class BlocksRemaining(val blocks: Int) : MaturityStatus()
