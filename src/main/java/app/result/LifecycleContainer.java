/*
 * Keeps a lifecycle together with the observers added for it. clearObservers passes each one to
 * the lifecycle's f and then empties the list, so a second call passes nothing.
 */
package app.result;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.x;

import java.util.ArrayList;

/** Stands for ActivityResultRegistry.LifecycleContainer (private in the library). */
public final class LifecycleContainer {
    public final x lifecycle;
    public final ArrayList observers = new ArrayList();

    public LifecycleContainer(x lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void clearObservers() {
        for (Object observer : observers) {
            lifecycle.f((LifecycleObserver) observer);
        }
        observers.clear();
    }
}
