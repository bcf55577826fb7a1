package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.net.LinkPreviewFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * BlakeMessageContent.ResultCard's effect block: loads [url]'s link preview
 * (LinkPreviewFetcher.loadPreview) into [state] when it has none yet.
 */
class LinkPreviewLoader(private val url: String, private val state: v0.U_2, completion: M3.c_2<*>?) :
    O3.i_2(2, completion as Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = LinkPreviewLoader(url, state, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as LinkPreviewLoader).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
    }

    /** Sets the state to the loaded preview; a failed load leaves it as it is. */
    suspend fun run() {
        if (state.value != null) return
        LinkPreviewFetcher.loadPreview(url)?.let { state.value = it }
    }
}
