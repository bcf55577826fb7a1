package I1;

import android.os.Bundle;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for androidx.core's NotificationCompat.MessagingStyle (R8 name) with the fields R8 left
 * public: b the builder, e the messages, h the conversation title, i whether it is a group
 * conversation. They are handed to the library style whenever it applies itself or writes its
 * extras; j (restoreFromCompatExtras) reads them back.
 */
public final class u_2 extends NotificationCompat.MessagingStyle implements v_2 {
    public NotificationCompat.Builder b;
    public final ArrayList<t_2> e = new ArrayList<>();
    public CharSequence h;
    public Boolean i;

    public u_2(D_2 user) {
        super(user.toPerson());
    }

    /** The style restored from a posted notification; its user comes with the extras. */
    @SuppressWarnings("deprecation")
    public u_2() {
        super("");
    }

    @Override
    public void j(Bundle extras) {
        restoreFromCompatExtras(extras);
        e.clear();
        for (NotificationCompat.MessagingStyle.Message message : getMessages()) {
            e.add(new t_2(message));
        }
        h = getConversationTitle();
        i = isGroupConversation();
    }

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        handOn();
        super.apply(builder);
    }

    @Override
    public void addCompatExtras(Bundle extras) {
        handOn();
        super.addCompatExtras(extras);
    }

    private void handOn() {
        List<NotificationCompat.MessagingStyle.Message> messages = getMessages();
        messages.clear();
        for (t_2 message : e) {
            messages.add(message.real);
        }
        setConversationTitle(h);
        if (i != null) {
            setGroupConversation(i);
        }
    }
}
