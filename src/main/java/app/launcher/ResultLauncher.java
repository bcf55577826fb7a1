package app.launcher;

/** Stands for androidx.activity.result.ActivityResultLauncher (one of its names). */
public abstract class ResultLauncher extends permissions.PermissionLauncher {
}
