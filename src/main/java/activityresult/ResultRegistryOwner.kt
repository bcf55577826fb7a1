package activityresult

/** Stands for androidx.activity.result.ActivityResultRegistryOwner. */
typealias ResultRegistryOwner = androidx.activity.result.ActivityResultRegistryOwner
