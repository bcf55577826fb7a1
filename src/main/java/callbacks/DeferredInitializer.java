/*
 * Produces, by index, one of four lazily built values tied to a host activity. These are a
 * saved-state view-model factory, the side effect of reporting the activity fully drawn, a
 * Parameter over the saved state that holds an index-1 initializer, or a BorderStroke. On API 33
 * and above, the BorderStroke also gets an observer registered in the activity's registry.
 */
package callbacks;

import A.ActivityHandle;

import B.MeshTask;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.SavedStateViewModelFactory;

public final class DeferredInitializer extends X3.k_2 implements W3.a_2 {
    public final int index;
    public final HostActivity activity;

    public DeferredInitializer(HostActivity HostActivity, int i) {
        super(0);
        this.index = i;
        this.activity = HostActivity;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                HostActivity HostActivity = this.activity;
                // Uses the intent's extras as default arguments, or null when the activity has no
                // intent.
                return new SavedStateViewModelFactory(HostActivity.getApplication(), HostActivity, HostActivity.getIntent() != null ? HostActivity.getIntent().getExtras() : null);
            case 1:
                this.activity.reportFullyDrawn();
                return I3.B_2.a;
            case 2:
                HostActivity HostActivity2 = this.activity;
                // The nested index-1 initializer is what calls reportFullyDrawn when it is
                // invoked.
                return new Parameter(HostActivity2.savedState, new DeferredInitializer(HostActivity2, 1));
            default:
                HostActivity HostActivity3 = this.activity;
                final BorderStroke borderStroke = new BorderStroke(new ActivityHandle(25, HostActivity3));
                // Below API 33 the stroke is returned without any observer being registered.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The observer is registered on the main thread; from any other thread it is posted there.
                    boolean areEqual = X3.j_2.a(Looper.myLooper(), Looper.getMainLooper());
                    HostActivity activity = HostActivity3;
                    if (areEqual) {
                        ActivityObserver activityObserver = new ActivityObserver(borderStroke, 0, activity);
                        activity.registry.register(activityObserver);
                    } else {
                        new Handler(Looper.getMainLooper()).post(new MeshTask(activity, 15, borderStroke));
                    }
                }
                return borderStroke;
        }
    }
}
