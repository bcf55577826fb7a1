package com.dalvitor.pyblock.data.blake

import okhttp3.OkHttpClient

/** The price ticker's holder as FetchPricesCoroutine reads it: the HTTP client of the price fetches (its states and pair fetches are named by LoadStatsJob only, still out). */
object RoomType {
    @JvmField val client = A4.y_2(OkHttpClient.Builder())
}
