// awaitPointerRelease for VoiceRecordingJob and ResumeContinuation (through ChatComponentsKt): foundation's waitForUpOrCancellation.
package com.dalvitor.pyblock.ui.blake

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Waits until the press ends: true when the pointer was lifted, false when the gesture was cancelled. */
suspend fun AwaitPointerEventScope.awaitPointerRelease(): Boolean = waitForUpOrCancellation() != null
