package Y4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UnifiedPush connector's MessagingReceiver (the connector is not on Maven
 * Central): a BroadcastReceiver that takes a push distributor's broadcasts and hands each to the
 * app's callbacks — b a message, c a new endpoint, d a refused registration, e an unregistration.
 * The instance names the registration (the app uses one, "default" when none is given).
 */
public abstract class b_2 extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "org.unifiedpush.android.connector.MESSAGE";
    public static final String ACTION_NEW_ENDPOINT = "org.unifiedpush.android.connector.NEW_ENDPOINT";
    public static final String ACTION_REGISTRATION_FAILED = "org.unifiedpush.android.connector.REGISTRATION_FAILED";
    public static final String ACTION_UNREGISTERED = "org.unifiedpush.android.connector.UNREGISTERED";

    public abstract void b(Context context, Z4.f_2 message, String instance);

    public abstract void c(Context context, Z4.d_2 endpoint, String instance);

    public abstract void d(Context context, String instance, int reason);

    public abstract void e(Context context, String instance);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        String instance = intent.getStringExtra("instance");
        if (instance == null) {
            instance = "default";
        }
        switch (action) {
            case ACTION_MESSAGE: {
                byte[] content = intent.getByteArrayExtra("bytesMessage");
                if (content == null) {
                    String text = intent.getStringExtra("message");
                    content = text == null ? new byte[0] : text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                }
                b(context, new Z4.f_2(content), instance);
                break;
            }
            case ACTION_NEW_ENDPOINT: {
                String url = intent.getStringExtra("endpoint");
                if (url != null) {
                    c(context, new Z4.d_2(url), instance);
                }
                break;
            }
            case ACTION_REGISTRATION_FAILED:
                d(context, instance, intent.getIntExtra("reason", 0));
                break;
            case ACTION_UNREGISTERED:
                e(context, instance);
                break;
            default:
                break;
        }
    }
}
