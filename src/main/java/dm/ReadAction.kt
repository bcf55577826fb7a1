package dm

/**
 * What a new latest-message key does to the open conversation (AdvanceToNextItem branches on the
 * ordinal): nothing but marking it read, following to the bottom, or counting the message unseen.
 */
enum class ReadAction { NONE, FOLLOW, COUNT }
