/*
 * Calls ProfileInstaller's writeProfile and reads its empty-diagnostics callback through
 * reflection, whatever their visibility. The callback is wrapped so it can be passed on as a
 * Z1.c_2, and each call on the wrapper goes to the library's own callback. Reflection failures are
 * rethrown as unchecked exceptions.
 */
package k2;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.Executor;

/**
 * Stands for profileinstaller's {@link ProfileInstaller} (R8 name): s writeProfile, a its silent
 * diagnostics (EMPTY_DIAGNOSTICS).
 */
public final class e {
    /**
     * This runs when the class loads, so if the field cannot be read, the IllegalStateException
     * surfaces as an initialization error of this class.
     */
    public static final Z1.c_2 a = new Diagnostics((ProfileInstaller.DiagnosticsCallback) field("EMPTY_DIAGNOSTICS"));

    private e() {
    }

    public static void s(Context context, Executor executor, ProfileInstaller.DiagnosticsCallback diagnostics, boolean forceWriteProfile) {
        try {
            // writeProfile is looked up by its exact parameter list on every call; setAccessible
            // lets the call through whatever its visibility, with a null receiver because it is
            // static.
            java.lang.reflect.Method write = ProfileInstaller.class.getDeclaredMethod("writeProfile", Context.class,
                    Executor.class, ProfileInstaller.DiagnosticsCallback.class, boolean.class);
            write.setAccessible(true);
            write.invoke(null, context, executor, diagnostics, forceWriteProfile);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // This unwraps what writeProfile itself threw: runtime exceptions pass on unchanged,
            // while checked exceptions and errors are wrapped in IllegalStateException.
            Throwable cause = ex.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Reads a static field of ProfileInstaller by name; get takes null because the field is
     * static.
     */
    private static Object field(String name) {
        try {
            java.lang.reflect.Field f = ProfileInstaller.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The library's callback under the project's name. */
    private static final class Diagnostics implements Z1.c_2 {
        private final ProfileInstaller.DiagnosticsCallback real;

        Diagnostics(ProfileInstaller.DiagnosticsCallback real) {
            this.real = real;
        }

        @Override
        public void onDiagnosticReceived(int code, Object data) {
            real.onDiagnosticReceived(code, data);
        }

        @Override
        public void onResultReceived(int code, Object data) {
            real.onResultReceived(code, data);
        }
    }
}
