package com.dalvitor.pyblock.data.blake

import model.MaturityStatus

/** Mature: ready to spend. */
object MaturityReady : MaturityStatus()
