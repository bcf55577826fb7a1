/*
 * Holds OkHttp clients, a JSON converter factory and lazily built Retrofit services for device
 * registration, and registers anonymous devices. registerAnonymous asks NetCache.awaitDefault for
 * a client, starting from defaultClient, and gives up with null when none comes back. With a
 * client in hand, it either reuses the lazily built primary service or builds a fresh Retrofit
 * service bound to that client.
 */
package com.dalvitor.pyblock.data.net

import com.dalvitor.pyblock.data.chain.ChainProxy
import com.dalvitor.pyblock.data.model.AnonRegReq
import com.dalvitor.pyblock.data.model.DeviceRegistration
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Shared holder for the registration clients and the Retrofit service. Every client here passes
 * through ChainProxy.interceptor.
 */
object RegistrationApi {
    /**
     * Connect timeout 12 s, read timeout 15 s.
     */
    @JvmField internal val defaultClient =
        OkHttpClient
            .Builder()
            .addInterceptor(ChainProxy.interceptor)
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()

    /**
     * Same interceptor as defaultClient, but with a 20 s connect timeout and a 300 s read timeout.
     */
    @JvmField internal val notificationClient =
        OkHttpClient
            .Builder()
            .addInterceptor(ChainProxy.interceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .build()

    /**
     * Converts JSON bodies with ignoreUnknownKeys, so extra response fields do not fail decoding.
     */
    @JvmField internal val jsonFactory =
        run {
            val mt = "application/json".toMediaType()
            val json = Json { ignoreUnknownKeys = true }
            json.asConverterFactory(mt)
        }

    /**
     * Built on the first getApiService call, then reused for the life of the process.
     */
    private val apiServiceLazy = lazy {
        RedirectApiFactory.buildPrimaryApi()
    }

    fun getApiService(): PyBlockApi = apiServiceLazy.value

    /**
     * Built on first access to its value; nothing in this object reads it.
     */
    internal val fallbackServiceLazy = lazy {
        FallbackApiFactory.buildTorFallbackApi()
    }

    suspend fun registerAnonymous(req: AnonRegReq): DeviceRegistration? {
        val c = NetCache.awaitDefault(defaultClient) ?: return null
        // Reuse the cached service when the default client is returned, else build one for the given client
        val api =
            if (c === defaultClient) {
                getApiService()
            } else {
                // This service is not cached, so each call that gets a different client builds a
                // new Retrofit instance.
                Retrofit
                    .Builder()
                    .baseUrl("https://pyblock.example:8443/")
                    .client(c)
                    .addConverterFactory(jsonFactory)
                    .build()
                    .create(PyBlockApi::class.java)
            }
        return api.registerAnonymousDevice(req)
    }
}
