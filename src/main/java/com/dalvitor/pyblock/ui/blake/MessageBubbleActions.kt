// The actions a DM row remembers (PageItemContent and MessageBubble2 construct them): taps, swipes,
// long presses and the scroll to a replied message.
@file:Suppress("UNCHECKED_CAST")

package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import app.dm.ChatViewModel
import app.dm.DmMessage
import app.dm.KeyHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A tap on a bubble: a message that failed to send is sent again through [onRetry]. */
class BubbleClickAction(private val failed: Boolean, private val onRetry: W3.c_2, private val message: DmMessage) : W3.a_2 {
    override fun a(): Any? {
        if (failed) onRetry.invoke(message)
        return Unit
    }
}

/** A tap on a plain bubble retries it when it failed; a long press puts the message in [menu] (the row's message menu). */
class BubblePointerHandler(
    private val message: DmMessage,
    private val menu: v0.U_2,
    private val failed: Boolean,
    private val onRetry: W3.c_2,
    completion: Any?,
) : W3.e {
    override fun f(scope: Any?, completion: Any?): Any? {
        val block: suspend () -> Unit = {
            (scope as PointerInputScope).detectTapGestures(
                onLongPress = { menu.value = message },
                onTap = { if (failed) onRetry.invoke(message) },
            )
        }
        return block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}

/** A tap on a bubble's footer: a failed message is retried, any other shows or hides its details (the hash line). */
class FooterClickAction(
    private val failed: Boolean,
    private val onRetry: W3.c_2,
    private val message: DmMessage,
    private val details: v0.U_2,
) : W3.a_2 {
    override fun a(): Any? {
        if (failed) onRetry.invoke(message) else details.value = !(details.value as Boolean)
        return Unit
    }
}

/** The peer footer's action (the shield's block button): blocks the peer or not, then runs the row's peer action. */
class FooterActionCallback(private val viewModel: ChatViewModel, private val peer: String, private val onPeerAction: W3.a_2) : W3.c_2 {
    override fun g(p1: Any?): Any? {
        viewModel.blockPubkey(peer, p1 as Boolean)
        return onPeerAction.invoke()
    }
}

/** A swipe on a row: the message becomes the reply target ([replyTarget]); an edit in progress ([editTarget]) is dropped. */
class MessageActionHandler(
    private val message: DmMessage,
    private val peer: String,
    private val state: v0.U_2,
    private val editTarget: v0.U_2,
    private val draft: v0.U_2,
    private val replyTarget: v0.U_2,
) : W3.a_2 {
    override fun a(): Any? {
        editTarget.value = null
        replyTarget.value = message
        return Unit
    }
}

/** A long press on a media bubble: the message goes to [menu] (kind 2, the row's message menu). */
class MediaOpenAction(
    private val message: DmMessage,
    private val peer: String,
    private val state: v0.U_2,
    private val menu: v0.U_2,
    private val kind: Int,
) : W3.a_2 {
    override fun a(): Any? {
        menu.value = message
        return Unit
    }
}

/** A tap on a reply preview: the list scrolls to the replied message and highlights it. */
class ScrollToReplyAction(
    private val messages: ArrayList<*>,
    private val replyTo: String?,
    private val scope: i4.y_2,
    private val listState: c0.y_2,
    private val highlight: v0.U_2,
) : W3.a_2 {
    override fun a(): Any? {
        val id = replyTo?.lowercase(java.util.Locale.ROOT) ?: return Unit
        val index = messages.indexOfFirst { (it as DmMessage).id == id }
        if (index < 0) return Unit
        highlight.value = id
        (scope as CoroutineScope).launch { listState.a.animateScrollToItem(index) }
        return Unit
    }
}

/** A link bubble's preview content: the page (WebPages.WebContent); a tapped picture goes to the viewer. */
class LinkPreviewContent(private val url: String, private val viewer: v0.U_2) : W3.e {
    override fun f(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { WebContent(url, Modifier.fillMaxWidth(), emptyList()) { viewer.value = it } }
        (content as Function2<Composer, Int, Any?>).invoke(composer as Composer, changed as Int)
        return Unit
    }
}

// MessageBubble2's lightning card remembers these; the files hold no body for them.
class PaymentReceivedEffect(private val viewModel: ChatViewModel, private val request: KeyHandler, private val peer: String, completion: Any?) : W3.e {
    override fun f(p1: Any?, p2: Any?): Any? = Unit
}

// MessageBubble2's lightning card: kind 0 marks the invoice received, kind 1 sent; the files hold no body for either.
class PaymentAction(private val viewModel: ChatViewModel, private val request: KeyHandler, private val kind: Int) : W3.a_2 {
    override fun a(): Any? = Unit
}

// MessageBubble2's lightning card's pay step; the files hold no body for it.
class PaymentStatusCallback(private val scope: i4.y_2, private val viewModel: ChatViewModel, private val peer: String, private val notes: F0.z_2) : W3.e {
    override fun f(p1: Any?, p2: Any?): Any? = Unit
}
