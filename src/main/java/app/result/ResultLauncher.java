/*
 * Launches the request registered under a key. launch looks up the key's request code in the
 * registry's keyToRc, adds the key to launchedKeys, and calls the inner registry's onLaunch with
 * that code, the contract, the input and the options. If onLaunch throws a RuntimeException, the
 * key is taken out of launchedKeys again before the exception goes on. unregister and getContract
 * hand on to the registry and the stored contract.
 */
package app.result;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import app.activity.ResultRegistry;
import app.contract.ResultContract;

/**
 * Stands for the launcher that ActivityResultRegistry.register returns: launch marks the key as
 * launched and hands its request code to the registry's onLaunch.
 */
public final class ResultLauncher extends d.h_2 {
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;
    public final int kind;

    public ResultLauncher(ResultRegistry registry, String key, ResultContract contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        Integer requestCode = registry.keyToRc().get(key);
        // A key with no entry in keyToRc throws here, before launchedKeys is touched.
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered "
                    + "before calling launch().");
        }
        registry.launchedKeys().add(key);
        try {
            registry.registry.onLaunch(requestCode, contract, input, options);
        } catch (RuntimeException e) {
            registry.launchedKeys().remove(key);
            throw e;
        }
    }

    @Override
    public void unregister() {
        registry.unregister(key);
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return contract;
    }
}
