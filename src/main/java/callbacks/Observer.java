package callbacks;

import androidx.lifecycle.LifecycleObserver;

/** Stands for androidx.lifecycle.LifecycleObserver, under the name LifecycleDisposable keeps it by. */
public interface Observer extends LifecycleObserver {
}
