package session

/**
 * The spend session SpendCoordinator checks before each send: the session running now with the id
 * of its policy (the files start none, so [current] stays null), and the policies that let
 * on-chain sends through.
 */
object SessionPolicy {
    class Session(val policyId: String)

    @Volatile @JvmField var current: Session? = null

    /** Ids of the policies that allow on-chain sends. */
    @JvmField val allowed: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    fun allows(policyId: String): Boolean = policyId in allowed
}
