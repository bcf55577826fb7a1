package haptic

/** ValidationFeedbackCoroutine's name for the haptics switch and vibrator (CoreUtils). */
typealias Haptics = androidx.compose.material3.CoreUtils
