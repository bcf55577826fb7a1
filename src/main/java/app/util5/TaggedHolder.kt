package app.util5

/**
 * A holder of up to three values, tagged by where it is made (an R8 class of merged holders);
 * the spaces lookup (SpacesKeyManager.createRepository) keeps its queue runner, slot store and
 * guard in one.
 */
class TaggedHolder @JvmOverloads constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any? = null,
    @JvmField val third: Any? = null,
)
