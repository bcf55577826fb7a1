/*
 * Performs one of twelve actions, each using a stored Context and a string: sharing the text,
 * opening it as a link, copying it, choosing a relay, or recording a dismissed message id. The
 * action number fixed at construction picks the branch in a. Every direct startActivity call is
 * wrapped in a catch, so a launch failure does not escape. Some actions first play a short
 * one-shot vibration when the global switch and a vibrator allow it.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.dm.NostrEvents;
import app.dm.ReleaseCard;

import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.PenaltyComposables;

import androidx.compose.material3.CoreUtils;
import app.zaldanix.GeboRepository;
import app.assistant.ShieldPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class UiActionLambda implements W3.a_2 {
    /**
     * Values 11 and above, and negative values, reach the default branch, which records a
     * dismissed id.
     */
    public final int action;
    public final Context context;
    public final String text;

    /**
     * Both constructors store the same three values; only the parameter order differs.
     */
    public UiActionLambda(Context context, String str, int i) {
        this.action = i;
        this.context = context;
        this.text = str;
    }

    public UiActionLambda(String str, Context context, int i) {
        this.action = i;
        this.text = str;
        this.context = context;
    }

    @Override
    public final Object a() {
        switch (action) {
            case 0:
                Context context = this.context;
                String str = this.text;
                // The chooser lets the user pick a target app; variants 0 and 7 build the same
                // share intent.
                Intent putExtra = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", str);
                X3.j_2.e("putExtra(...)", putExtra);
                try {
                    // 268435456 = FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(Intent.createChooser(putExtra, null).addFlags(268435456));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return I3.B_2.a;
            case 1:
                Context context2 = this.context;
                String str2 = this.text;
                try {
                    // This view intent has no new-task flag, like variant 4 and unlike variants 3
                    // and 6, so it relies on context being able to start activities directly, as
                    // an Activity can.
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str2)));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return I3.B_2.a;
            case 2: {
                Context context3 = this.context;
                String str3 = this.text;
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                // The vibration runs before the copy, so feedback is given even if copying fails.
                BlakeTextStyles.copyToClipboard(context3, str3);
                return I3.B_2.a;
            }
            case 3:
                Context context4 = this.context;
                String str4 = this.text;
                try {
                    context4.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str4)).addFlags(268435456));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return I3.B_2.a;
            case 4:
                Context context5 = this.context;
                String str5 = this.text;
                try {
                    context5.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str5)));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return I3.B_2.a;
            case 5: {
                Context context6 = this.context;
                String str6 = this.text;
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                GeboRepository geboRepository = GeboRepository.INSTANCE;
                X3.j_2.f("ctx", context6);
                X3.j_2.f("url", str6);
                // Only relays from the known list are stored and published
                if (GeboRepository.defaultRelays.contains(str6)) {
                    // commit writes the preference synchronously, so the stored relay is saved
                    // before relayFlow receives the same value.
                    context6.getApplicationContext().getSharedPreferences("pyblockb.gebo", 0).edit().putString("relay", str6).commit();
                    l4.W_2 stateFlow2 = GeboRepository.relayFlow;
                    stateFlow2.getClass();
                    stateFlow2.k(null, str6);
                }
                return I3.B_2.a;
            }
            case 6:
                Context context7 = this.context;
                String str7 = this.text;
                try {
                    context7.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str7)).addFlags(268435456));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return I3.B_2.a;
            case 7:
                Context context8 = this.context;
                String str8 = this.text;
                Intent putExtra2 = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", str8);
                X3.j_2.e("putExtra(...)", putExtra2);
                try {
                    context8.startActivity(Intent.createChooser(putExtra2, null).addFlags(268435456));
                } catch (Throwable e) {
                    a.a_2.q(e);
                }
                return I3.B_2.a;
            case 8:
                Context context9 = this.context;
                String str9 = this.text;
                // Variant 8 hands the raw text to PenaltyComposables.openUrl without vibration,
                // while variant 9 vibrates and prefixes the text.
                PenaltyComposables.openUrl(context9, str9);
                return I3.B_2.a;
            case 9: {
                Context context10 = this.context;
                String str10 = this.text;
                if (CoreUtils.enabled) {
                    Vibrator vibrator = CoreUtils.vibrator;
                    if (vibrator != null && vibrator.hasVibrator()) {
                        try {
                            vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                            a.a_2.q(e);
                        }
                    }
                }
                // The text is appended to a fixed base address with concat, so text abc opens that
                // base followed directly by abc.
                PenaltyComposables.openUrl(context10, "https://b.relay-host.example:8443/".concat(str10));
                return I3.B_2.a;
            }
            case 10:
                Context context11 = this.context;
                String str11 = this.text;
                Set set = ReleaseCard.allowedHosts;
                // Links that fail NostrEvents.isAllowedUrl are dropped without notice; allowed
                // ones open with the browsable category, which limits handlers to activities that
                // accept browser links.
                if (NostrEvents.isAllowedUrl(str11)) {
                    try {
                        context11.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str11)).addCategory("android.intent.category.BROWSABLE").addFlags(268435456));
                    } catch (Throwable e) {
                        a.a_2.q(e);
                    }
                }
                return I3.B_2.a;
            default:
                Context context12 = this.context;
                String str12 = this.text;
                ShieldPrefs shieldPrefs = ShieldPrefs.INSTANCE;
                X3.j_2.f("ctx", context12);
                X3.j_2.f("messageId", str12);
                l4.W_2 stateFlow = ShieldPrefs.shieldDismissed;
                // The current value must be an Iterable of Strings, because each element is cast
                // while filtering.
                Iterable iterable = (Iterable) stateFlow.getValue();
                ArrayList arrayList = new ArrayList();
                // Every existing copy of the id is removed first, so dismissing an id that is
                // already present never leaves a duplicate; for example, [a, b, c] with id b
                // filters to [a, c].
                for (Object obj : iterable) {
                    if (!X3.j_2.a((String) obj, str12)) {
                        arrayList.add(obj);
                    }
                }
                // Moves the id to the end and keeps only the latest 500 entries
                List dismissed = J3.m_2.Y0(500, J3.m_2.Q0(arrayList, str12));
                // The in-memory flow is updated before the preference write, and apply writes in
                // the background, so readers see the new list at once.
                stateFlow.k(null, dismissed);
                // Ids are stored as one comma-joined string under a single key, in a preferences
                // file separate from the relay's.
                context12.getApplicationContext().getSharedPreferences("pyblockb_assistant", 0).edit().putString("shield_dismissed", J3.m_2.F0(dismissed, ",", null, null, null, 62)).apply();
                return I3.B_2.a;
        }
    }
}
