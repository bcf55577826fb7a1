package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stand-in for the download hosts: the files the data file's "files" section names ("host/path" →
 * {"text": …} or {"file": path on this machine}), served with byte ranges for resumed downloads
 * (model and translation files, APKs), and the update manifest (android_version_blake2b.php) from
 * its "update" section, whose APK's URL, SHA-256 and size are those of the file it names.
 */
public final class Downloads {
    private final StandIn s;

    Downloads(StandIn s) {
        this.s = s;
        for (Map.Entry<String, JsonElement> e : s.section("files").entrySet()) {
            String key = e.getKey();
            int slash = key.indexOf('/');
            s.route(key.substring(0, slash), key.substring(slash), c -> serve(c, key));
        }
        s.route("*", "/api/app/android_version_blake2b.php", c -> manifest());
    }

    /** The bytes of the file named [key] in the data's "files" section, or null. */
    byte[] bytes(String key) throws IOException {
        JsonElement e = s.section("files").get(key);
        if (e == null) return null;
        JsonObject f = e.getAsJsonObject();
        if (f.has("file")) return java.nio.file.Files.readAllBytes(new File(f.get("file").getAsString()).toPath());
        return StandIn.str(f, "text", "").getBytes(StandardCharsets.UTF_8);
    }

    private MockResponse serve(StandIn.Call c, String key) throws IOException {
        byte[] b = bytes(key);
        String range = c.header("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) from = Integer.parseInt(range.substring(6, range.length() - 1));
        if (from > b.length) return StandIn.text(416, "range not satisfiable");
        MockResponse r = new MockResponse().setResponseCode(from > 0 ? 206 : 200)
            .setHeader("Content-Type", "application/octet-stream")
            .setHeader("Accept-Ranges", "bytes")
            .setBody(new Buffer().write(b, from, b.length - from));
        if (from > 0) r.setHeader("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
        return r;
    }

    private MockResponse manifest() throws Exception {
        JsonObject u = s.section("update");
        JsonObject o = u.deepCopy();
        String apk = StandIn.str(u, "apk", null);
        o.remove("apk");
        byte[] b = apk == null ? null : bytes(apk);
        o.addProperty("ok", true);
        o.addProperty("available", b != null && StandIn.num(u, "latestVersionCode", 0) > 0);
        if (b != null) {
            o.addProperty("apkUrl", "https://" + apk);
            o.addProperty("sha256", StandIn.hex(java.security.MessageDigest.getInstance("SHA-256").digest(b)));
            o.addProperty("size", b.length);
        }
        return StandIn.json(o);
    }
}
