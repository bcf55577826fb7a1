package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState

/** PollInvoiceSettlement's end of polling once the invoice is seen settled: the busy flag is cleared. */
internal fun clearBusy(busy: MutableState<Boolean>) {
    busy.value = false
}
