// The chat's media-pick result (MessageUtils.chatScreen's GetContent launcher, kind 1): uploads the picked image and sends it as a pyblock:img post.
package actions

import android.content.Context
import android.net.Uri
import app.dm.ChatViewModel
import app.dm.NostrEvent
import com.dalvitor.pyblock.data.net.ChatMediaUpload
import com.dalvitor.pyblock.data.net.StreamUrl
import com.dalvitor.pyblock.ui.blake.BlakeMessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LauncherResult(
    private val scope: i4.y_2,
    private val context: Context,
    private val lounge: v0.U_2,
    private val replyTarget: v0.U_2,
    private val client: ChatViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {

    /** A picked Uri (null when the picker was cancelled): its bytes go up (IO), the URL goes out as a reply to the pending target. */
    override fun invoke(result: Any?) {
        val uri = result as? Uri ?: return
        val reply = replyTarget.value as NostrEvent?
        val inLounge = lounge.value as Boolean
        replyTarget.value = null
        scope.launch {
            val sent = withContext(Dispatchers.IO) {
                val mime = context.contentResolver.getType(uri) ?: "image/jpeg"
                val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return@withContext null
                ChatMediaUpload.upload(bytes, mime)
            }
            if (sent is StreamUrl) {
                client.sendMessage("pyblock:img?url=" + sent.url, reply, inLounge)
            } else {
                BlakeMessageContent.showToast(context, context.getString(com.dalvitor.pyblock.R.string.upload_failed))
            }
        }
    }
}
