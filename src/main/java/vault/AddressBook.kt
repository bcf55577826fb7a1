package vault

import app.vault.ContactStore
import kotlinx.serialization.json.Json

/** The address book a transaction row names its address from (TxRowContent): the saved contacts, ContactStore. */
object AddressBook {
    @JvmField val json: x4.r_2 = x4.b_2(Json { ignoreUnknownKeys = true })

    /** The label of the contact saved under [address], if any. */
    @JvmStatic fun nicknameFor(address: String): String? = ContactStore.all().firstOrNull { it.value == address }?.label
}
