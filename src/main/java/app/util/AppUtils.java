package app.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.compose.ui.util.InlineClassHelperKt;
import androidx.core.util.Preconditions;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.norravio.ChannelInfo;
import app.norravio.Failure2;
import app.norravio.JsonFieldReader;
import app.norravio.OtherFailure;
import app.norravio.PeerInfo;
import app.norravio.StatusKind;

/**
 * A class that R8 merged from the app's secure-vault state base (its states AbsentVault, LockedVault
 * and UnlockedCipher extend it), the app's context holder, clipboard helpers and norravio node list
 * readers (ChannelService's channel and peer lists), and library static
 * facades: ui-util InlineClassHelperKt (packFloatPair is packFloats), androidx.core Preconditions
 * (requireTrue, checkArgument) and kotlin.coroutines.intrinsics (createCoroutine is
 * createCoroutineUnintercepted).
 */
public class AppUtils {
    /** The application context, set by PyBlockApp when the process starts. */
    public static Context context;
    public static Context appContext;
    /** Set while a copied text may still sit in the clipboard; lastCopiedTimestamp is that clip's time. */
    public static boolean isInitialized;
    public static long lastCopiedTimestamp;

    /** A string of the app's resources, formatted with args when there are any. */
    public static String getLocalizedString(int id, Object... args) {
        return args.length == 0 ? context.getString(id) : context.getString(id, args);
    }

    public static long packFloatPair(float first, float second) {
        return InlineClassHelperKt.packFloats(first, second);
    }

    public static Continuation createCoroutine(Object receiver, Continuation completion, Function2 block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static void requireTrue(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkArgument(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    /** Clears the clipboard when it still holds the clip with this label that was copied at timestamp. */
    public static void clearClipboardIfSame(ClipboardManager clipboard, String label, long timestamp) {
        ClipDescription description = clipboard.getPrimaryClipDescription();
        if (description != null && label.contentEquals(String.valueOf(description.getLabel()))
                && description.getTimestamp() == timestamp) {
            clipboard.clearPrimaryClip();
        }
    }

    /** Clears the clipboard when its text is secret, then runs done. */
    public static void clearSecretFromClipboard(Context context, String secret, Function0 done) {
        Object service = context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (service instanceof ClipboardManager && secret != null && secret.length() != 0) {
            ClipboardManager clipboard = (ClipboardManager) service;
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && secret.contentEquals(String.valueOf(clip.getItemAt(0).getText()))) {
                clipboard.clearPrimaryClip();
            }
        }
        done.invoke();
    }

    /**
     * The channels of a norravio_list_channels result: its "channels" array, each object read with
     * the same field names the open and close requests use, in the node's order (the position is
     * the channel's index). Null when the result is not an object or holds no such array.
     */
    public static List<ChannelInfo> parseChannelList(json.JsonElement result) {
        ArrayList<JsonFieldReader> items = result instanceof x4.y_2 ? new JsonFieldReader((x4.y_2) result).getArray("channels") : null;
        if (items == null) {
            return null;
        }
        ArrayList<ChannelInfo> channels = new ArrayList<>(items.size());
        for (int index = 0; index < items.size(); index++) {
            JsonFieldReader fields = items.get(index);
            String statusRaw = fields.getString("status");
            channels.add(new ChannelInfo(fields.getString("channel_point"), fields.getString("short_channel_id"),
                    fields.getString("peer_pubkey"), fields.getString("peer_alias"), fields.getLong("capacity_sat"),
                    fields.getLong("local_sat"), fields.getLong("remote_sat"), fields.getLong("unspendable_local_sat"),
                    fields.getBoolean("active"), fields.getBoolean("public"), channelStatus(statusRaw), statusRaw,
                    fields.getString("funding_txid"), fields.getLong("confirmations"), fields.getString("initiator"),
                    fields.getString("closing_txid"), fields.getLong("blocks_til_maturity"), index));
        }
        return channels;
    }

    /** Channels in status order (open, pending open, closing, closed, force closing, other), then as the node listed them. */
    public static List<ChannelInfo> sortByComparators(List<ChannelInfo> channels) {
        ArrayList<ChannelInfo> sorted = new ArrayList<>(channels);
        sorted.sort(java.util.Comparator.<ChannelInfo>comparingInt(c -> c.status.code).thenComparingInt(c -> c.index));
        return sorted;
    }

    /**
     * A channel's status word as its kind, the codes in list order: open 0, pending_open 1, closing
     * 2 (force close still offered), closed 3, force_closing 4 (funds wait blocks_til_maturity);
     * any other word is kept as it came (code 5).
     */
    private static Failure2 channelStatus(String raw) {
        String word = raw == null ? "" : raw.toLowerCase(Locale.ROOT);
        switch (word) {
            case "open":
                return StatusKind.channelKindZero;
            case "pending_open":
                return StatusKind.channelKindOther;
            case "closing":
                return StatusKind.channelKindThree;
            case "closed":
                return StatusKind.channelKindOne;
            case "force_closing":
                return StatusKind.channelKindTwo;
            default:
                return new OtherFailure(raw == null ? "" : raw);
        }
    }

    /**
     * The peers of a norravio_list_peers result: its "peers" array in the node's order. Null when
     * the result is not an object or holds no such array.
     */
    public static List<PeerInfo> parsePeerList(json.JsonElement result) {
        ArrayList<JsonFieldReader> items = result instanceof x4.y_2 ? new JsonFieldReader((x4.y_2) result).getArray("peers") : null;
        if (items == null) {
            return null;
        }
        ArrayList<PeerInfo> peers = new ArrayList<>(items.size());
        for (int index = 0; index < items.size(); index++) {
            JsonFieldReader fields = items.get(index);
            peers.add(new PeerInfo(fields.getString("pubkey"), fields.getString("alias"), fields.getString("address"),
                    fields.getBoolean("inbound"), fields.getBoolean("via_tor"), fields.getLong("ping_ms"), index));
        }
        return peers;
    }
}
