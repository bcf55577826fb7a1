package com.dalvitor.pyblock.data.net

import retrofit2.Retrofit

/**
 * Builds RegistrationApi's primary service: Retrofit on its default client with the lenient JSON
 * converter, at the app backend.
 */
internal object RedirectApiFactory {
    fun buildPrimaryApi(): PyBlockApi =
        Retrofit
            .Builder()
            .baseUrl("https://pyblock.example:8443/")
            .client(RegistrationApi.defaultClient)
            .addConverterFactory(RegistrationApi.jsonFactory)
            .build()
            .create(PyBlockApi::class.java)
}
