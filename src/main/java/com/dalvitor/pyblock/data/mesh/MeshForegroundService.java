/*
 * Runs the mesh as an Android foreground service whose notification shows the current peer count
 * and carries a stop action. onStartCommand either handles that stop action by turning background
 * mode off in MeshRuntime, or posts the notification through startForeground and, on the first
 * successful start, flips runningState to true and launches the message-sync and idle-shutdown
 * coroutines on serviceScope. onDestroy reverses this: it clears the state, cancels serviceScope
 * and, when the app is not in the foreground, switches Bluetooth state off. runningState and
 * runningFlow are the same flow object, so observers of either see the same value. Every
 * onStartCommand path returns 2, which is Android's START_NOT_STICKY.
 */
package com.dalvitor.pyblock.data.mesh;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import app.log.Log2;
import app.util.AppUtils;

import com.dalvitor.pyblock.R;

import java.util.List;

public final class MeshForegroundService extends Service {
    public static final l4.W_2 runningFlow;
    public static volatile boolean running;
    public static final l4.W_2 runningState;
    /**
     * Owns the two coroutines launched in onStartCommand; cancelling it in onDestroy stops both.
     */
    public final n4.c_2 serviceScope = i4.A_2.b(Z3.a_2.Q(i4.A_2.c(), i4.I_2.a));

    static {
        l4.W_2 mutableStateFlowB = l4.n_2.b(Boolean.FALSE);
        runningState = mutableStateFlowB;
        runningFlow = mutableStateFlowB;
    }

    public final Notification buildNotification(int peerCount) {
        I1.g_2 noticeBuilder = new I1.g_2(this, "pyblock.mesh");
        noticeBuilder.x_2.icon = R.drawable.ic_stat_mesh;
        noticeBuilder.e = I1.g_2.b(AppUtils.getLocalizedString(R.string.mesh_background_notification_text, Integer.valueOf(peerCount)));
        noticeBuilder.c(2);
        noticeBuilder.c(8);
        noticeBuilder.y = true;
        noticeBuilder.h = -1;
        noticeBuilder.r = 1;
        // The launch intent can be null, and then the notification gets no tap action.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
        noticeBuilder.g = launchIntentForPackage != null ? PendingIntent.getActivity(this, 0, launchIntentForPackage, 201326592) : null;
        String localizedString = AppUtils.getLocalizedString(R.string.mesh_background_stop_action);
        // This intent reaches onStartCommand, whose STOP branch turns background mode off; request
        // code 1 keeps it distinct from the content intent's 0.
        Intent action = new Intent(this, (Class<?>) MeshForegroundService.class).setAction("com.dalvitor.pyblock.mesh.STOP");
        noticeBuilder.b.add(new I1.b_2(null, localizedString, PendingIntent.getService(this, 1, action, 201326592), new Bundle(), null, null));
        Notification notificationBuild = noticeBuilder.a();
        X3.j_2.e("build(...)", notificationBuild);
        return notificationBuild;
    }

    /** Posts the notification again with the current peer count (under startForeground's id). */
    public final void updateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Reuses the id passed to startForeground, so this post replaces the foreground
            // notification instead of adding a second one.
            manager.notify(1296388936, buildNotification(((List) MeshRuntime.mutablePeers.getValue()).size()));
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        l4.W_2 mutableStateFlow = runningState;
        Boolean bool = Boolean.FALSE;
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, bool);
        running = false;
        i4.A_2.e(this.serviceScope, null);
        Log2.INSTANCE.log("background: off", null);
        MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
        // Bluetooth is turned off only when no screen of the app is in the foreground and both the
        // mesh node and app context exist, so an open app keeps its link.
        if (!MeshRuntime.inForeground && MeshRuntime.meshNode != null && MeshRuntime.appCtx != null) {
            MeshRuntime.setBleState(BluetoothStatus.OFF);
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (X3.j_2.a(intent != null ? intent.getAction() : null, "com.dalvitor.pyblock.mesh.STOP")) {
            MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
            Context applicationContext = getApplicationContext();
            X3.j_2.e("getApplicationContext(...)", applicationContext);
            MeshRuntime.setBackgroundEnabled(applicationContext, false);
            stopSelf();
            return 2;
        }
        // Called before any notification is built or posted on this path.
        MeshCodec3.createMeshChannel(this);
        Object result;
        try {
            Notification n = buildNotification(((List) MeshRuntime.mutablePeers.getValue()).size());
            int sdk = Build.VERSION.SDK_INT;
            // 16: connected-device foreground service type
            int foregroundType = sdk >= 29 ? 16 : 0;
            // API 34+ and 29–33 take different helper calls that both pass the type; below 29 the
            // plain two-argument startForeground is used.
            if (sdk >= 34) {
                I1.a_2.g(this, 1296388936, n, foregroundType);
            } else if (sdk >= 29) {
                I1.a_2.f(this, 1296388936, n, foregroundType);
            } else {
                startForeground(1296388936, n);
            }
            result = I3.B_2.a;
        } catch (Throwable th2) {
            result = a.a_2.q(th2);
        }
        Throwable thA = I3.n_2.a(result);
        if (thA != null) {
            Log2.INSTANCE.log("background: startForeground refused (" + thA.getClass().getSimpleName() + ")", null);
        }
        // A result of type I3.m_2 ends the service here: running is cleared, stopSelf is called,
        // and runningState never turns true, so no coroutines are launched.
        if (result instanceof I3.m_2) {
            running = false;
            stopSelf();
            return 2;
        }
        l4.W_2 mutableStateFlow = runningState;
        // Repeated start commands only repost the notification; this check keeps the sync and
        // idle-shutdown coroutines from being launched a second time while the state is true.
        if (!((Boolean) mutableStateFlow.getValue()).booleanValue()) {
            Boolean bool = Boolean.TRUE;
            mutableStateFlow.getClass();
            mutableStateFlow.k(null, bool);
            Log2.INSTANCE.log("background: on", null);
            i4.A_2.v(this.serviceScope, null, null, (scope, cont) -> MeshServiceSyncLambdaKt.syncMessages(this, (kotlin.coroutines.Continuation) cont), 3);
            i4.A_2.v(this.serviceScope, null, null, (scope, cont) -> IdleShutdownLoopKt.idleShutdownLoop(this, (kotlin.coroutines.Continuation) cont), 3);
        }
        return 2;
    }
}
