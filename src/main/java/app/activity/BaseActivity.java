package app.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.j_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.x;

import java.util.concurrent.atomic.AtomicInteger;

import activityresult.ComponentHost;

/**
 * Stands for {@link ComponentActivity}, with the fields the code reads: its result registry, the
 * counter of its "activity_rq#" keys and its lifecycle.
 */
public class BaseActivity extends ComponentActivity implements v_2, j_2, ComponentHost {
    public final ResultRegistry activityResultRegistry = new ResultRegistry(getActivityResultRegistry());
    public final AtomicInteger nextRequestId = new AtomicInteger();
    public final x lifecycleRegistry = new x(getLifecycle(), true);
}
