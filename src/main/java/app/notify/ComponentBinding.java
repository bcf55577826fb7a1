package app.notify;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * A bound service: its [component] name and the [binder] it returned.
 */
public final class ComponentBinding {
  public final ComponentName component;
  public final IBinder binder;

  public ComponentBinding(ComponentName component, IBinder binder) {
    this.component = component;
    this.binder = binder;
  }
}
