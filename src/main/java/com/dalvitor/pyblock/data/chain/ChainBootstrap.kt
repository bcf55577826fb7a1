package com.dalvitor.pyblock.data.chain

import android.content.Context

/**
 * Start of the chain store the mesh shares (ChainSync's tip and expected bits, MeshDispatch's
 * stored blocks): MainActivity's mesh setup calls [init] once per process; it keeps the app context
 * for ChainClock's stored headers and loads them off the main thread, so the first header request
 * from a peer finds them ready.
 */
object ChainBootstrap {
    @JvmStatic
    @Volatile
    var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        if (appContext != null) return
        appContext = context.applicationContext
        Thread({ synchronized(ChainClock.lock) { ChainClock.ensureLoaded() } }, "chain-bootstrap").start()
    }
}
