// The names resultFeedbackCoroutine gives the chat's video step (ChatVideoLoader) and its two outcomes.
package com.dalvitor.pyblock.ui.blake

/** The sendable clip: ChatVideoLoader's SettingsHolder, its EncodedMedia as [media]. */
typealias CardinalityFunction = SettingsHolder

val SettingsHolder.media: app.media2.EncodedMedia get() = source

/** ChatVideoLoader's refusal: the text to show. */
typealias BlsPublicKey = TextValue

/** Runs ChatVideoLoader on the clip at [uri] from [startMs] to [endMs]: a SettingsHolder or a TextValue. */
internal suspend fun logisticMapStream(ctx: android.content.Context, uri: android.net.Uri, startMs: Long, endMs: Long,
                                       cancelled: java.util.concurrent.atomic.AtomicBoolean, scope: kotlinx.coroutines.CoroutineScope,
                                       progress: androidx.compose.runtime.MutableState<*>): BaseMeshState {
    val loader = ChatVideoLoader(ctx, uri, startMs, endMs, cancelled, n4.c_2.of(scope) as n4.c_2, progress as v0.U_2, null)
    @Suppress("UNCHECKED_CAST")
    return (loader as suspend (Any?) -> Any?).invoke(scope) as BaseMeshState
}
