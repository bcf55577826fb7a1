package app.push;

import app.crypto.AeadCipher;
import app.dm.DmStore;
import app.dm.DmTtlStore;
import app.dm.GiftWrap;
import app.dm.NostrEvent;
import app.dm.Rumor;
import app.media2.MediaKind;
import app.media2.PyBlockMediaUtils;
import app.media2.StickerUtils;
import app.payment.PaymentUris;
import app.util2.CommonUtils;

import java.util.List;

/**
 * Turns a pushed chat event (kind 4, or a kind 1059 gift wrap) into what PushNotifier shows: the
 * message (MessagePush: sender, a one-line body, its NIP-40 expiration), the fixed "new message"
 * text when the event can't be opened with the own key, or nothing (NoOpPush) when pushes are off,
 * the sender is oneself or blocked, or the message has expired. Bodies that are links or codes
 * show their label instead of the raw text; the title is the sender's key, shortened.
 */
public final class EventParser {
    private EventParser() {
    }

    public static CommonUtils parse(NostrEvent event, boolean mentioned, PushConfig config) {
        if (!config.pushEnabled || (event.kind != 4 && event.kind != 1059)) {
            return NoOpPush.INSTANCE;
        }
        String id;
        String peer;
        String text;
        long createdAt;
        Object tags;
        if (config.rawData == null) {
            return new GenericPush(config.labels.newDm, true);
        }
        if (event.kind == 1059) {
            // A wrap addressed (its "p" tag) to another key is not this user's message.
            for (List<String> tag : event.tags) {
                if (tag.size() >= 2 && "p".equals(tag.get(0)) && !tag.get(1).equals(config.decodedData)) {
                    return NoOpPush.INSTANCE;
                }
            }
            Rumor rumor = GiftWrap.openRumor(event, config.rawData, GiftWrap.KINDS);
            if (rumor == null) {
                return new GenericPush(config.labels.newDm, true);
            }
            id = rumor.id;
            peer = rumor.pubkey;
            // A ratchet message (its header tag) is opened by the DM store (PushConfig.linkIntent,
            // DmStore.decryptIncoming); a rumor without one carries its text as it is.
            text = DmStore.findHeaderTag((List) rumor.tags) != null ? (String) config.linkIntent.g(rumor) : rumor.content;
            if (text == null) {
                return new GenericPush(config.labels.newDm, true);
            }
            createdAt = rumor.createdAt;
            tags = rumor.tags;
        } else {
            byte[] key = AeadCipher.conversationKey(config.rawData, event.pubkey);
            text = key == null ? null : AeadCipher.decrypt(key, event.content);
            if (text == null) {
                return new GenericPush(config.labels.newDm, true);
            }
            id = event.id;
            peer = event.pubkey;
            createdAt = event.createdAt;
            tags = event.tags;
        }
        if (peer.equals(config.decodedData) || config.blockedPeers.contains(peer)) {
            return NoOpPush.INSTANCE;
        }
        Long expiry = expiration(tags);
        if (DmTtlStore.isExpired(expiry, config.now)) {
            return NoOpPush.INSTANCE;
        }
        String title = peer.length() > 8 ? peer.substring(0, 8) + "\u2026" : peer;
        return new MessagePush(id, peer, title, describe(text, config.labels), mentioned, createdAt, expiry);
    }

    /** The label of a link or code the chat shows as media, a sticker or a payment; else the text. */
    static String describe(String text, NotificationLabels labels) {
        String t = text.trim();
        if (StickerUtils.parseStickerCode(t) != null) {
            return labels.sticker;
        }
        if (DmTtlStore.parseTtlTag(t) != null) {
            return labels.timer;
        }
        if (PyBlockMediaUtils.isAudioLink(t)) {
            return labels.voice;
        }
        MediaKind kind = PyBlockMediaUtils.classifyMediaKind(t);
        if (kind == MediaKind.GIF) {
            return labels.gif;
        }
        if (kind == MediaKind.VIDEO) {
            return labels.video;
        }
        if (kind == MediaKind.PHOTO) {
            return labels.encPhoto;
        }
        if (t.startsWith("pyblock:img?")) {
            return labels.photo;
        }
        if (PaymentUris.isPaymentMessage(t)) {
            return labels.payment;
        }
        return text;
    }

    private static Long expiration(Object tags) {
        if (!(tags instanceof List)) {
            return null;
        }
        for (Object tag : (List<?>) tags) {
            if (tag instanceof List && ((List<?>) tag).size() >= 2 && "expiration".equals(((List<?>) tag).get(0))) {
                try {
                    return Long.parseLong(String.valueOf(((List<?>) tag).get(1)));
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
