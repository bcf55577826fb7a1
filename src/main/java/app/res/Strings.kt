package app.res

/**
 * The app's strings by resource id outside composition (notifications), formatted with args when
 * there are any: the same lookup as D.j_2.A.
 */
object Strings {
    @JvmStatic
    fun get(id: Int, vararg args: Any?): String = D.j_2.A(id, *args)
}
