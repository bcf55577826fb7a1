package app.perks

/** The block-perk card a chat message carries (BlakeMessageContent, SettingsDialogs.perkCard): whose block it is (their key). */
class BlockInfo(val winner: String)
