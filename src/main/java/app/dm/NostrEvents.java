package app.dm;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * What a chat page asks the relays for (Chat of one peer, More before a time, the empty and
 * sentinel values), and the readers and writers of chat events and texts beside it: events,
 * ratchet headers, DM key bindings, lightning asks, the DM archive.
 */
public abstract class NostrEvents {
    /** Guards the DM archive file. */
    public static final Object SYNC = new Object();
    public static final Object lock = SYNC;

    /** The chat-limits answer last read (null until known). */
    public static volatile Boolean cachedFlag;

    private static final String DM_KEY_TAG = "pyblock-dmkey";

    // ---- events

    public static NostrEvent parseEvent(String json) {
        return GiftWrap.parseEvent(json);
    }

    public static String serialize(String pubkey, long createdAt, int kind, List tags, String content) {
        return ChatOps.serialize(pubkey, createdAt, kind, tags, content);
    }

    public static boolean verify(NostrEvent event) {
        return ChatOps.verify(event);
    }

    /** The id of the first e tag. */
    public static String taggedEventId(List tags) {
        for (Object o : tags) {
            List tag = (List) o;
            if (tag.size() >= 2 && "e".equals(tag.get(0))) {
                return (String) tag.get(1);
            }
        }
        return null;
    }

    /** A ratchet header from its JSON (Header.toJson); null when dh, pn or n is missing. */
    public static Header parseDescriptor(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Header(o.getString("dh"), o.getInt("pn"), o.getInt("n"), o.optString("ik", null),
                    o.optString("ek", null), o.optString("spk", null), o.optString("kem", null));
        } catch (Throwable t) {
            return null;
        }
    }

    public static void logDecrypt(String source, String note, String rumorId, String sender, Header header, String status) {
        Log.d("PyBLOCKchat", "open " + source + " " + rumorId + " from " + sender + " (" + note + "): " + status
                + (header != null ? " pn=" + header.prevNum + " n=" + header.msgNum : ""));
    }

    // ---- DM key bindings: this device's key under the identity (kind 30078, d = pyblock-dmkey)

    private static byte[] bindingHash(String identity, String dmKey) {
        try {
            return MessageDigest.getInstance("SHA-256")
                    .digest(("pyblock-dmkey|" + identity.toLowerCase() + "|" + dmKey.toLowerCase()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Tags binding the key of deviceSecret to identity for 30 days; the device key signs the
     * identity, so only its holder can bind it.
     */
    public static List<List<String>> buildDmKeyTags(long now, String identity, byte[] deviceSecret) {
        String dmKey = ChatOps.keyId(deviceSecret);
        List<List<String>> tags = new ArrayList<>();
        tags.add(Arrays.asList("d", DM_KEY_TAG));
        tags.add(Arrays.asList("dmkey", dmKey, ChatOps.makeProof(bindingHash(identity, dmKey), deviceSecret)));
        tags.add(Arrays.asList("expiration", String.valueOf(now + 2592000L)));
        return tags;
    }

    /** The binding a signed DM key event carries, or null when it is not one, not valid or expired. */
    public static Binding parseDmKeyEvent(NostrEvent event, long now) {
        if (event.kind != 30078 || !DM_KEY_TAG.equals(tagValue(event.tags, "d")) || !ChatOps.verify(event)) {
            return null;
        }
        List<String> keyTag = null;
        for (List<String> tag : event.tags) {
            if (tag.size() >= 3 && "dmkey".equals(tag.get(0))) {
                keyTag = tag;
                break;
            }
        }
        String expiration = tagValue(event.tags, "expiration");
        if (keyTag == null || expiration == null) {
            return null;
        }
        long expiresAt;
        try {
            expiresAt = Long.parseLong(expiration);
        } catch (NumberFormatException e) {
            return null;
        }
        String dmKey = keyTag.get(1).toLowerCase();
        if (expiresAt <= now || dmKey.length() != 64
                || !ChatOps.verifyProof(keyTag.get(2), dmKey, bindingHash(event.pubkey, dmKey))) {
            return null;
        }
        return new Binding(event.pubkey, dmKey, expiresAt, event.createdAt);
    }

    private static String tagValue(List<List<String>> tags, String name) {
        for (List<String> tag : tags) {
            if (tag.size() >= 2 && name.equals(tag.get(0))) {
                return tag.get(1);
            }
        }
        return null;
    }

    // ---- message texts

    /** A lightning ask ("pyblock:lnask?id=…&sats=…"): its id and amount, or null. */
    public static KeyHandler parseLightningRequest(String text) {
        String trimmed = text.trim();
        if (!trimmed.startsWith("pyblock:lnask?")) {
            return null;
        }
        String id = null;
        Long sats = null;
        for (String pair : trimmed.substring("pyblock:lnask?".length()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (name.equals("id")) {
                id = value;
            } else if (name.equals("sats")) {
                try {
                    sats = Long.parseLong(value);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (id == null || id.isEmpty() || sats == null || sats <= 0) {
            return null;
        }
        return new TimedMessage(id, sats);
    }

    public static Long parseTtlTag(String text) {
        return DmTtlStore.parseTtlTag(text);
    }

    /** True for the protocol lines of a chat (dmfs notices, TTL changes), which no reply quotes. */
    public static boolean shouldShow(DmMessage message) {
        return message.text.startsWith("pyblock:dmfs?") || parseTtlTag(message.text) != null;
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFC);
    }

    /** A display name without control characters, one space between words, at most 40 characters. */
    public static String sanitizeDisplayName(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); ) {
            int cp = name.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isISOControl(cp) || Character.getType(cp) == Character.FORMAT) {
                continue;
            }
            sb.appendCodePoint(cp);
        }
        String clean = collapseSpaces(sb.toString());
        return clean.length() > 40 ? clean.substring(0, clean.offsetByCodePoints(0, Math.min(40, clean.codePointCount(0, clean.length())))) : clean;
    }

    /** Runs of spaces, dashes and underscores become one space. */
    public static String collapseSpaces(String text) {
        return text.replaceAll("[\\s_-]+", " ").trim();
    }

    /** "0123abcd…6789cdef": the ends of a long key. */
    public static String shortenKey(String key) {
        return key.length() <= 20 ? key : key.substring(0, 8) + "\u2026" + key.substring(key.length() - 8);
    }

    /** Links the chat opens in the browser: https with a host. */
    public static boolean isAllowedUrl(String url) {
        try {
            URI uri = new URI(url);
            return "https".equals(uri.getScheme()) && uri.getHost() != null;
        } catch (Throwable t) {
            return false;
        }
    }

    /** The loaded conversations without the messages the screen already shows. */
    public static Map filterConversations(Map loaded, Map shown) {
        Map<String, List<DmMessage>> out = new LinkedHashMap<>();
        for (Object o : loaded.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Set<String> known = new HashSet<>();
            List present = (List) shown.get(entry.getKey());
            if (present != null) {
                for (Object m : present) {
                    known.add(((DmMessage) m).id);
                }
            }
            List<DmMessage> fresh = new ArrayList<>();
            for (Object m : (List) entry.getValue()) {
                if (!known.contains(((DmMessage) m).id)) {
                    fresh.add((DmMessage) m);
                }
            }
            if (!fresh.isEmpty()) {
                out.put((String) entry.getKey(), fresh);
            }
        }
        return out;
    }

    // ---- the DM archive

    /** The DM archive (filesDir/dms.bin: 12-byte IV, then AES-256-GCM under ChatOps.archiveKey). */
    public static Map<String, List<DmMessage>> loadArchive(Context app) {
        Map<String, List<DmMessage>> cached = ChatOps.chatStore.getArchive();
        if (cached != null) {
            return cached;
        }
        File file = new File(app.getFilesDir(), "dms.bin");
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        try {
            SecretKeySpec key = ChatOps.archiveKey(app);
            if (key == null) {
                throw new IllegalStateException("archive key");
            }
            byte[] stored = Files.readAllBytes(file.toPath());
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, stored, 0, 12));
            Map<String, List<DmMessage>> archive = ChatOps.decodeArchive(
                    new String(cipher.doFinal(stored, 12, stored.length - 12), StandardCharsets.UTF_8));
            ChatOps.chatStore.reset(archive);
            return archive;
        } catch (Exception e) {
            throw new IllegalStateException("archive", e);
        }
    }

    /** Writes the archive through dms.bin.tmp; false when it could not be written. */
    public static boolean saveArchive(Context app, Map<String, List<DmMessage>> archive) {
        try {
            SecretKeySpec key = ChatOps.archiveKey(app);
            if (key == null) {
                return false;
            }
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(ChatOps.encodeArchive(archive).getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[12 + sealed.length];
            System.arraycopy(iv, 0, stored, 0, 12);
            System.arraycopy(sealed, 0, stored, 12, sealed.length);
            File tmp = new File(app.getFilesDir(), "dms.bin.tmp");
            Files.write(tmp.toPath(), stored);
            if (!tmp.renameTo(new File(app.getFilesDir(), "dms.bin"))) {
                return false;
            }
            ChatOps.chatStore.reset(archive);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The archive without its expired messages, and the expired ones as message id to peer. */
    public static Pair<Map<String, List<DmMessage>>, Map<String, String>> splitExpired(Map<String, List<DmMessage>> archive, long now) {
        Map<String, List<DmMessage>> kept = new LinkedHashMap<>();
        Map<String, String> dropped = new LinkedHashMap<>();
        for (Map.Entry<String, List<DmMessage>> entry : archive.entrySet()) {
            List<DmMessage> live = new ArrayList<>();
            for (DmMessage m : entry.getValue()) {
                if (m.expiresAt != null && m.expiresAt <= now) {
                    dropped.put(m.id, entry.getKey());
                } else {
                    live.add(m);
                }
            }
            if (!live.isEmpty()) {
                kept.put(entry.getKey(), live);
            }
        }
        return new Pair<>(kept, dropped);
    }

    /**
     * DM: the release card a message carries (BlakeMessageContent), or null. The files hold no
     * format for a release card inside an event, so no message carries one.
     */
    public static ReleaseCard cardOf(NostrEvent event) {
        return null;
    }
}
