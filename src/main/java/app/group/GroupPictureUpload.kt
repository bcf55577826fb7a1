package app.group

import app.actions.responseDecoder
import app.dm.GroupActionHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The group picture change LoadPictureTask runs: a picked picture is sealed and uploaded as a
 * picture link (responseDecoder, as chat images are), then set as the group's picture on the
 * group thread (GroupActionHandler's picture kind); no bytes clear the picture. Answers the link
 * ("" for a cleared picture) when the change went through, null when it did not, as loadPictureTask reads it.
 */
suspend fun GroupSyncManager.uploadAvatar(gid: String, jpeg: ByteArray?, hasPicture: Boolean): String? {
    val link = if (jpeg != null) responseDecoder(null, jpeg) ?: return null else null
    val refusal = suspendCancellableCoroutine<String?> { cont ->
        runOnScheduler({ outcome: String? -> cont.resume(outcome) }, GroupActionHandler(gid, link, 9))
    }
    return if (refusal == null) link ?: "" else null
}
