package app.activity;

import androidx.activity.result.ActivityResultRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.result.LifecycleContainer;

/**
 * Stands for the activity's {@link ActivityResultRegistry}, whose register() the code inlines. The
 * members it reaches (registerKey, keyToRc, launchedKeys, keyToCallback) are private in the
 * library and are reached by reflection; the lifecycle containers of these registrations are kept
 * here.
 */
public final class ResultRegistry {
    public final ActivityResultRegistry registry;
    public final LinkedHashMap keyToLifecycleContainers = new LinkedHashMap();

    public ResultRegistry(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    /** Gives the key a request code in the real registry, if it has none yet. */
    public void registerKey(String key) {
        try {
            Method method = ActivityResultRegistry.class.getDeclaredMethod("registerKey", String.class);
            method.setAccessible(true);
            method.invoke(registry, key);
        } catch (InvocationTargetException e) {
            throw (RuntimeException) e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ActivityResultRegistry.unregister, and the observers of this key's container. */
    public void unregister(String key) {
        registry.unregister$activity_release(key);
        LifecycleContainer container = (LifecycleContainer) keyToLifecycleContainers.remove(key);
        if (container != null) container.clearObservers();
    }

    public Map<String, Integer> keyToRc() {
        return (Map<String, Integer>) field("keyToRc");
    }

    public List<String> launchedKeys() {
        return (List<String>) field("launchedKeys");
    }

    public Map<String, ?> keyToCallback() {
        return (Map<String, ?>) field("keyToCallback");
    }

    private Object field(String name) {
        try {
            Field field = ActivityResultRegistry.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(registry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
