package app.group

import app.actions.responseDecoder
import app.dm.GroupActionHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The group picture change LoadPictureTask runs: a picked picture is sealed and uploaded as a
 * picture link (responseDecoder, as chat images are), then set as the group's picture on the
 * group thread (GroupActionHandler's picture kind); no bytes clear the picture. Answers null when
 * the change went through, else why not.
 */
suspend fun GroupSyncManager.uploadAvatar(gid: String, jpeg: ByteArray?, hasPicture: Boolean): String? {
    val link = if (jpeg != null) responseDecoder(null, jpeg) ?: return "upload" else null
    return suspendCancellableCoroutine { cont ->
        runOnScheduler({ outcome: String? -> cont.resume(outcome) }, GroupActionHandler(gid, link, 9))
    }
}
