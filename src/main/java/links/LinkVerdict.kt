package links

/** What MeshDispatch.parseDeepLink makes of a pyblock: link's version and chain fields. */
enum class LinkVerdict {
    ACCEPT,
    WRONG_CHAIN,
    IGNORE,
}
