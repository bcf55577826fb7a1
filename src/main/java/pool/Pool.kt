package pool

/** The shared pool that CoreUtils.getInstance creates once, with its size. */
class Pool(@JvmField val size: Int) {
    companion object {
        @JvmField
        var instance: Pool? = null
    }
}
