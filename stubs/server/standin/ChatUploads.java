package standin;

import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stand-in for the app's chat upload host (api.example): the encrypted media a chat sends
 * (AES-256-GCM blobs behind pyblock:eimg links). upload.php takes the raw bytes and answers the
 * blob's https address as text; chat/upload_enc.php takes {"data": base64, "kind": …} and answers
 * {"ok": true, "url": …}. Both are device-signed requests (checked as Account checks them). Each
 * blob is kept as posted and served back at its address (/media/{id} on the upload host).
 */
public final class ChatUploads {
    private final StandIn s;
    /** The blobs posted, by id (tests read or damage them here). */
    public final Map<String, byte[]> blobs = new ConcurrentHashMap<>();

    ChatUploads(StandIn s) {
        this.s = s;
        s.route("*", "/api/app/upload.php", c -> signed(c) ? StandIn.text(200, store(c.host, c.body)) : unauthorized());
        s.route("*", "/api/app/chat/upload_enc.php", this::uploadEnc);
    }

    private boolean signed(StandIn.Call c) {
        return "POST".equals(c.method()) && s.account.device(c) != null;
    }

    private static MockResponse unauthorized() {
        return StandIn.json(401, StandIn.error("unauthorized"));
    }

    private MockResponse uploadEnc(StandIn.Call c) {
        if (!signed(c)) return unauthorized();
        JsonObject o = c.json();
        byte[] data;
        try {
            data = Base64.getDecoder().decode(StandIn.str(o, "data", ""));
        } catch (IllegalArgumentException e) {
            return StandIn.json(400, StandIn.error("data is not base64"));
        }
        if (data.length == 0) return StandIn.json(400, StandIn.error("no data"));
        JsonObject r = StandIn.ok();
        r.addProperty("url", store(c.host, data));
        return StandIn.json(r);
    }

    /** Keeps [data] and answers its address on [host] (tests put a peer's upload here). */
    public String store(String host, byte[] data) {
        String id = s.randomHex(16);
        blobs.put(id, data);
        s.route(host, "/media/" + id, c -> new MockResponse().setResponseCode(200)
            .setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(blobs.get(id))));
        return "https://" + host + ":8443/media/" + id;
    }

    /** The id of the blob [url] names. */
    public static String idOf(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
