package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.net.LinkPreview
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** BlakeMessageContent.ResultCard's effect block (keyed on the url): runs LoadIfAbsent, which loads the link's preview into the state once. */
class LinkPreviewLoader(
    private val url: String,
    private val state: v0.U_2,
    completion: M3.c_2<*>?,
) : O3.i_2(2, completion as kotlin.coroutines.Continuation<Any?>?), W3.e {
    private var started = false

    override fun create(value: Any?, completion: M3.c_2<*>?): M3.c_2<*> = LinkPreviewLoader(url, state, completion)

    override fun f(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as M3.c_2<*>?) as LinkPreviewLoader).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        @Suppress("UNCHECKED_CAST")
        return (this::run as suspend () -> Unit).startCoroutineUninterceptedOrReturn(this as kotlin.coroutines.Continuation<Unit>)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run() = LoadIfAbsent(url, state as MutableState<LinkPreview?>).run()
}
