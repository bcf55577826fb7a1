package app.result;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.activity.ResultRegistry;
import app.contract.ResultContract;

/**
 * Stands for the lifecycle observer of ActivityResultRegistry.register: from ON_START the callback
 * is the key's (the real register(key, contract, callback) binds it and hands over a result that
 * came while it was away), at ON_STOP it is dropped, at ON_DESTROY the key is unregistered.
 */
public final class RegistrationObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ResultContract contract;

    public RegistrationObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            registry.registry.register(key, contract, callback);
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.keyToCallback().remove(key);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.unregister(key);
        }
    }
}
