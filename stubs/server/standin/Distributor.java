package standin;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.Shadows;

/**
 * Stand-in for a UnifiedPush distributor app on the device (none is installed under Robolectric):
 * {@link #install} lists it in the package manager as the app that takes the connector's REGISTER
 * broadcast; a registration is answered with an endpoint on the stand-in server
 * (https://push.example/up/&lt;token&gt;, the connector's NEW_ENDPOINT broadcast to the app), and
 * what a server posts to that endpoint is handed to the app as the connector's MESSAGE broadcast.
 */
public final class Distributor {
    public static final String PACKAGE = "org.unifiedpush.distributor.standin";
    public static final String HOST = "push.example";
    private static final String REGISTER = "org.unifiedpush.android.distributor.REGISTER";

    /** The endpoints handed out, in order. */
    public final List<String> endpoints = new CopyOnWriteArrayList<>();
    private final StandIn server;
    private final Application app;

    private Distributor(StandIn server, Application app) {
        this.server = server;
        this.app = app;
    }

    /** Installs the distributor for [app], its endpoints served by [server]. */
    public static Distributor install(StandIn server, Application app) {
        Distributor d = new Distributor(server, app);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = PACKAGE;
        info.activityInfo.name = PACKAGE + ".RegisterReceiver";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(REGISTER), info);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PACKAGE.equals(intent.getPackage())) d.register(intent.getStringExtra("token"), intent.getStringExtra("application"));
            }
        }, new IntentFilter(REGISTER), Context.RECEIVER_EXPORTED);
        return d;
    }

    private void register(String token, String application) {
        if (token == null || application == null) return;
        String path = "/up/" + token;
        String endpoint = "https://" + HOST + path;
        // a push server's POST to the endpoint is delivered to the app
        server.route(HOST, path, c -> {
            app.sendBroadcast(new Intent("org.unifiedpush.android.connector.MESSAGE").setPackage(application)
                    .putExtra("bytesMessage", c.body).putExtra("token", token));
            return StandIn.json(201, StandIn.ok());
        });
        endpoints.add(endpoint);
        app.sendBroadcast(new Intent("org.unifiedpush.android.connector.NEW_ENDPOINT").setPackage(application)
                .putExtra("endpoint", endpoint).putExtra("token", token));
    }
}
