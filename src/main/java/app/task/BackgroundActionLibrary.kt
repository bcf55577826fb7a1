// BackgroundAction's library part (BRIEF ruling: kind 0 is OkHttp's HTTP/2 frame-reader runnable that R8 merged into it), moved unchanged; out of the build.
package app.task

import java.io.IOException
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader

class BackgroundActionLibrary(
    val cap: Any?,
    val kind: Int,
    val arg: Any?,
) : () -> Unit {

    /**
     * This constructor puts the reader in cap and the connection in arg, with kind 0.
     */
    constructor(connection: Http2Connection, reader: Http2Reader) : this(reader, 0, connection)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Reads frames until the stream ends, then closes the connection with the matching codes
                val connection = arg as Http2Connection
                val reader = cap as Http2Reader
                try {
                    // The first read is mandatory; if it returns false, an IOException is raised
                    // before any further frame is read.
                    if (!reader.a(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // All work happens inside the reader call, and the loop stops once it returns
                    // false.
                    while (reader.a(false, this)) {
                    }
                } catch (e: IOException) {
                    // I/O failures are reported with the exception and swallowed. Any other
                    // throwable is reported without it and rethrown once the reader is closed.
                    connection.a(2, 2, e)
                    reader.closeQuietly()
                    return
                } catch (t: Throwable) {
                    connection.a(3, 3, null)
                    reader.closeQuietly()
                    throw t
                }
                connection.a(1, 9, null)
                reader.closeQuietly()
            }

        }
    }
}
