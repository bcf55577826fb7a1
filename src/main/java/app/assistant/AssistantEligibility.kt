/*
 * Decides whether the assistant model may run for one language by applying checks in a fixed
 * order: app context, manifest, native runtime and RAM, language, then load policy. The first
 * failing check returns Unavailable with its reason; if all pass, it returns ScanMode.ALTERNATE.
 */
package app.assistant

import com.dalvitor.pyblock.data.assistant.AssistantModel.Manifest
import com.dalvitor.pyblock.data.assistant.NativeModelRuntime
import kotlinx.coroutines.CoroutineScope

/** Checks whether the assistant model can run on this device in the given language. */
class AssistantEligibility(private val language: String) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val context =
            AssistantModelManager.appContext ?: return Unavailable(EligibilityReason.DEVICE_NOT_ELIGIBLE)
        val manifest: Manifest =
            AssistantModelFiles.loadManifest(context) ?: return Unavailable(EligibilityReason.OTHER)
        // The cast throws ClassCastException if the runtime is not a NativeModelRuntime.
        val runtimeOk = (ScamGuard.cacheStore.runtime as NativeModelRuntime).isSupported()
        val ramContext = AssistantModelManager.appContext
        // A null context on the second read counts as DEVICE_NOT_ELIGIBLE, the same as an
        // unsupported runtime or too little RAM.
        if (!runtimeOk || ramContext == null || !AssistantModelFiles.hasEnoughRam(ramContext, manifest)) {
            return Unavailable(EligibilityReason.DEVICE_NOT_ELIGIBLE)
        }
        // The match is exact, so "en" does not match "EN" or "en-US".
        if (!manifest.languages.contains(language)) {
            return Unavailable(EligibilityReason.LANGUAGE)
        }
        if (!ScamGuard.cacheStore.policy.canLoad(manifest)) {
            return Unavailable(EligibilityReason.MODEL_NOT_READY)
        }
        return ScanMode.ALTERNATE
    }
}
