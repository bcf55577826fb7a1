package app.perks

/** Why a name for a name address is refused (LaunchAction3 kind 6 checks them in this order; the screen maps each to its text). */
enum class NameRejection { TIER, CHARS, TOO_LONG, SHORT_WHALE_ONLY }
