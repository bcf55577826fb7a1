package app.dm

/**
 * The send state of an event or DM this user posted, kept in NostrUiState.sendStatus by event or
 * rumor id: a relay took it, it failed, it is on its way, or a mesh peer took it to the relays.
 */
enum class SendStatus { SENT, FAILED, SENDING, MESH }
