/*
 * Exposes LocalActivityResultRegistryOwner under a project name; @JvmStatic lets Java read it as a
 * static getter.
 */
package activityresult

import androidx.activity.compose.LocalActivityResultRegistryOwner

/** Stands for activity-compose's LocalActivityResultRegistryOwner. */
object ResultOwnerLocals {
    @JvmStatic
    val LocalResultRegistryOwner: LocalActivityResultRegistryOwner
        get() = LocalActivityResultRegistryOwner
}
