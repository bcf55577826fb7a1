package com.dalvitor.pyblock.data.chain

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

/**
 * The chain backend's requests in chain-only mode: chain data then comes from the chain itself,
 * so the backend's chain endpoints are not asked.
 */
object ChainProxy {
    private const val CHAIN_HOST = "b.node-host.example"

    /** A path on the chain backend, or a URL on its host. */
    fun covers(path: String): Boolean =
        path.startsWith("/") || path.toHttpUrlOrNull()?.host == CHAIN_HOST

    /** Refuses a covered request while chain-only is on. */
    val interceptor = Interceptor { chain ->
        val request = chain.request()
        if (BuildKnobs.isChainOnly && covers(request.url.toString())) throw IOException("chain only")
        chain.proceed(request)
    }
}
