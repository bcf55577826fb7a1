package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.KSerializer

/** An order's XBT amounts (amount, paid, remaining), sent as numbers or strings: read as FigureSerializer reads them. */
object XbtStringSerializer : KSerializer<String?> by FigureSerializer
