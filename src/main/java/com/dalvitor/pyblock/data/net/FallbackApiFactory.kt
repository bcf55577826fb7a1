package com.dalvitor.pyblock.data.net

import app.tor.BlindedItem
import app.tor.TorManager
import retrofit2.Retrofit

/** Builds RegistrationApi's fallback service: the primary one's client routed through Tor. */
internal object FallbackApiFactory {
    fun buildTorFallbackApi(): PyBlockApi =
        Retrofit
            .Builder()
            .baseUrl("https://pyblock.example:8443/")
            .client(TorManager.clientFor(RegistrationApi.defaultClient, BlindedItem.UPLOADS))
            .addConverterFactory(RegistrationApi.jsonFactory)
            .build()
            .create(PyBlockApi::class.java)
}
