@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compat

import java.io.Closeable
import kotlin.io.closeFinally

/** Stands for kotlin.io.CloseableKt under an R8 name: closeSafely is closeFinally (use's close). */
object CommonUtils {
    @JvmStatic
    fun closeSafely(closeable: Closeable?, cause: Throwable?) = closeable.closeFinally(cause)
}
