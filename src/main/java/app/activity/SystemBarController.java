/*
 * Wraps one of the activity library's package-private edge-to-edge implementations, chosen by
 * class name, and forwards setUp and adjustLayoutInDisplayCutoutMode to it by reflection. The
 * no-argument constructor picks the name from the running SDK level, while the subclasses pass a
 * fixed name for API 28 and up. Runtime exceptions thrown by the target reach the caller
 * unchanged, and every other reflective failure becomes an IllegalStateException.
 */
package app.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands for activity's EdgeToEdgeImpl and its per-SDK forms (package-private in the library, so
 * reached by reflection); this base picks the form the library picks below API 28.
 */
public class SystemBarController {
    private final Object impl;

    public SystemBarController() {
        // Checked from the highest level down, so SDK 27 gets "EdgeToEdgeApi26", SDK 22 gets
        // "EdgeToEdgeApi21", and anything below 21 gets the base form.
        this(Build.VERSION.SDK_INT >= 26 ? "EdgeToEdgeApi26" : Build.VERSION.SDK_INT >= 23 ? "EdgeToEdgeApi23"
                : Build.VERSION.SDK_INT >= 21 ? "EdgeToEdgeApi21" : "EdgeToEdgeBase");
    }

    SystemBarController(String implName) {
        try {
            // A name that matches no class fails here with ClassNotFoundException, which the catch
            // below rethrows as IllegalStateException.
            Constructor<?> constructor = Class.forName("androidx.activity." + implName).getDeclaredConstructor();
            constructor.setAccessible(true);
            impl = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        // The wrapper styles are unwrapped to the library's SystemBarStyle because the lookup
        // needs these exact parameter types.
        call("setUp", new Class<?>[]{androidx.activity.SystemBarStyle.class, androidx.activity.SystemBarStyle.class,
                Window.class, View.class, boolean.class, boolean.class},
                statusBarStyle.real, navigationBarStyle.real, window, view, statusBarIsDark, navigationBarIsDark);
    }

    public void adjustLayout(Window window) {
        call("adjustLayoutInDisplayCutoutMode", new Class<?>[]{Window.class}, window);
    }

    private void call(String name, Class<?>[] types, Object... args) {
        try {
            Method method = impl.getClass().getMethod(name, types);
            method.setAccessible(true);
            method.invoke(impl, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Checked causes are wrapped, so callers only ever see unchecked exceptions.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
