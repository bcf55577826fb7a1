package Z1;

import androidx.profileinstaller.ProfileInstaller;

/** Stands for profileinstaller's {@link ProfileInstaller.DiagnosticsCallback} (R8 name). */
public interface c_2 extends ProfileInstaller.DiagnosticsCallback {
}
