package app.vault

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The wallet's saved contacts (BlakeContact: a label with an address or payment code), as
 * PaynymUtils.listKnownPaynyms reads them. No file of the app adds a contact, so the list stays
 * empty.
 */
object ContactStore {
    @JvmField val contacts = l4.H_2(l4.W_2.Of(MutableStateFlow<Any?>(emptyList<Any?>())))
}
