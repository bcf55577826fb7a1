/*
 * Downloads the house penalty feed over HTTPS and decodes it with the shared BlakeFeed json
 * instance. It returns null on a non-200 status or on any network or parse error.
 */
package com.dalvitor.pyblock.ui.blake

import java.net.HttpURLConnection
import java.net.URL

class HousePenaltyFetcher {

    operator fun invoke(): HousePenalty? {
        return try {
            val url = URL("https://b.penalty-feed.example:8443/api/app/blake2b_house_penalty.php")
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.useCaches = false

                // This early return still runs the finally block, so the connection is
                // disconnected on every path.
                if (connection.responseCode != 200) {
                    return null
                }

                val text = connection.getInputStream().bufferedReader().use { it.readText() }
                BlakeFeed.json.decodeFromString(HousePenalty.serializer(), text)
            } finally {
                connection.disconnect()
            }
        } catch (_: Throwable) {
            null
        }
    }
}
