package permissions;

/** Stands for androidx.activity.result.ActivityResultLauncher (one of its names). */
public abstract class PermissionLauncher extends activity.ResultLauncher {
}
