package app.mesh.task;

import B.P_2;
import B.Q_2;
import B.e0_2;
import B.f0_2;
import B.j_2;
import B.x;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.Surface;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The library-copy kinds of MeshTask (R8 merged them into one Runnable): CameraX's deferrable
 * surfaces, surface processors, LiveData observers and camera2 capture listeners, the font
 * callback, Compose's translation responses and ProfileInstaller's delayed write. Moved here
 * unchanged; out of the build (the start reaches only MeshTask's mesh, relay and sweep kinds).
 */
public final class MeshTaskLibrary implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MeshTaskLibrary(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    P_2 deferrable = (P_2) target;
                    String description = (String) payload;
                    deferrable.getClass();
                    // If waiting on e_2 throws, the creation stack text from payload is logged.
                    // The error is then rethrown as IllegalArgumentException carrying the closed
                    // flag and use count, both read under the lock a.
                    try {
                        deferrable.e_2.get();
                        deferrable.e(P_2.n.decrementAndGet(), P_2.m.get(), "Surface terminated");
                        return;
                    } catch (Exception e) {
                        h4.b_2.h("DeferrableSurface", "Unexpected surface termination for " + deferrable + "\nStack Trace:\n" + description);
                        synchronized (deferrable.a) {
                            Object[] args = new Object[3];
                            Boolean closed = deferrable.c;
                            int useCount = deferrable.b;
                            args[0] = deferrable;
                            args[1] = closed;
                            args[2] = useCount;
                            String text = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", args);
                            throw new IllegalArgumentException(text, e);
                        }
                    }
                }
            case 1:
                ((androidx.lifecycle.C_2) ((j0.t_2) target).n).f((e0_2) payload);
                return;
            case 2:
                {
                    e0_2 observer = (e0_2) target;
                    if (observer.b.get()) {
                        f0_2 update = (f0_2) payload;
                        update.getClass();
                        x value = update.a;
                        observer.n.k(value);
                    }
                    return;
                }
            case 6:
                {
                    J.d_2 holder = (J.d_2) target;
                    D.f_2 scope = holder.c;
                    J.m_2 source = (J.m_2) payload;
                    Surface surface = source.d(scope, new F.d_2(holder, 1, source));
                    holder.a.l(surface);
                    holder.h.put(source, surface);
                    return;
                }
            case 7:
                {
                    J.d_2 holder = (J.d_2) target;
                    holder.i++;
                    J.f_2 renderer = holder.a;
                    L.i_2.d((AtomicBoolean)renderer.A_3, true);
                    L.i_2.c((Thread)renderer.C);
                    int textureId = renderer.b;
                    SurfaceTexture texture = new SurfaceTexture(textureId);
                    z.g0_2 config = (z.g0_2)payload;
                    Size size = config.b;
                    // The default buffer size comes from the requested size and is set before the
                    // Surface wraps the texture.
                    texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(texture);
                    A.k_2 binder = new A.k_2(holder, 1, config);
                    D.f_2 scope = holder.c;
                    config.b(scope, binder);
                    config.a(surface, scope, new J.c_2(holder, config, texture, surface));
                    texture.setOnFrameAvailableListener(holder, holder.d);
                    return;
                }
            case 8:
                {
                    J.m_2 source = (J.m_2)target;
                    source.getClass();
                    ((R1.a_2)((AtomicReference)payload).get()).accept(new z.h_2(source));
                    return;
                }
            case 9:
                J0.a_2.a((J0.c_2)target, (LongSparseArray)payload);
                return;
            case 10:
                {
                    K.e host = (K.e)target;
                    host.e_2++;
                    z.g0_2 config = (z.g0_2)payload;
                    K.c_2 streamConfig = host.a;
                    L.i_2.d((AtomicBoolean)streamConfig.A_3, true);
                    L.i_2.c((Thread)streamConfig.C);
                    boolean front = config.e_2;
                    int textureId = front ? streamConfig.M : streamConfig.N;
                    SurfaceTexture texture = new SurfaceTexture(textureId);
                    Size size = config.b;
                    // The default buffer size is set before the Surface wraps the texture.
                    texture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                    Surface surface = new Surface(texture);
                    K.d_2 callback = new K.d_2(host, texture, surface);
                    config.a(surface, host.c, callback);
                    // Only a non-front texture gets the frame-available listener. A front texture
                    // is just kept in host.i.
                    if (front) {
                        host.i = texture;
                    } else {
                        host.j = texture;
                        texture.setOnFrameAvailableListener(host, host.d);
                    }
                    return;
                }
            case 11:
                {
                    K.e host = (K.e)target;
                    D.f_2 scope = host.c;
                    J.m_2 source = (J.m_2)payload;
                    Surface surface = source.d(scope, new F.d_2(host, 2, source));
                    host.a.l(surface);
                    host.h.put(source, surface);
                    return;
                }
            case 12:
                {
                    Typeface typeface = (Typeface) payload;
                    ((K1.b_2) target).h(typeface);
                    return;
                }
            case 13:
                ((P.k_2)((A.l_2)target).n).K.f((z.g0_2)payload);
                return;
            case 14:
                {
                    P.t_2 session = (P.t_2)target;
                    z.g0_2 config = session.h;
                    // h and g are cleared only when the stored config is this exact payload
                    // object. A task for an older config therefore leaves a newer one untouched.
                    if (config != null && config == (z.g0_2)payload) {
                        session.h = null;
                        session.g = null;
                    }
                    Q_2 epoch = session.l;
                    if (epoch != null) {
                        epoch.a();
                        session.l = null;
                    }
                    return;
                }
            case 15:
                {
                    c.m_2 host = (c.m_2)target;
                    X3.j_2.f("this$0", host);
                    callbacks.C_2 data = (callbacks.C_2)payload;
                    int counter = c.m_2.S;
                    c.f_2 runnable = new c.f_2(data, 0, host);
                    host.b.a(runnable);
                    return;
                }
            case 25:
                {
                    ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                    initializer.getClass();
                    Handler handler;
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = k2.h_2.a(Looper.getMainLooper());
                    }
                    else {
                        Looper mainLooper = Looper.getMainLooper();
                        handler = new Handler(mainLooper);
                    }
                    // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the task runs
                    // 5000 to 5999 ms after posting.
                    int jitter = new Random().nextInt(Math.max(1000, 1));
                    Context context = (Context) payload;
                    handler.postDelayed(new app.canary.BackgroundTask(context, 6), jitter + 5000);
                    return;
                }
            case 26:
                {
                    s.i_2 session = (s.i_2)target;
                    long timestamp = session.o();
                    E.i_2.e(true, C.e.G(new s.e(session, timestamp)), (G1.i_2) payload, z.c_2.u());
                    return;
                }
            case 27:
                {
                    P.c_2 registry = ((s.i_2) target).x;
                    HashSet listeners = (HashSet) registry.b;
                    j_2 listener = (j_2) payload;
                    // The listener is removed from both the set and the map so the two stay in
                    // step.
                    listeners.remove(listener);
                    ((ArrayMap) registry.c).remove(listener);
                    return;
                }
            case 28:
                {
                    s.g_2 captureListeners = (s.g_2) target;
                    captureListeners.getClass();
                    // Matches are collected first and removed after the loop, because removing
                    // from the HashSet while iterating it would throw
                    // ConcurrentModificationException. Every listener whose check returns true is
                    // removed.
                    HashSet matched = new HashSet<s.h_2>();
                    HashSet all = (HashSet) captureListeners.b;
                    for (s.h_2 candidate : (HashSet<s.h_2>)all) {
                        if (candidate.c((TotalCaptureResult) payload)) {
                            matched.add(candidate);
                        }
                    }
                    if (!matched.isEmpty()) {
                        all.removeAll(matched);
                    }
                    return;
                }
            default:
                ((Surface) target).release();
                ((SurfaceTexture) payload).release();
                return;
        }
    }
}
