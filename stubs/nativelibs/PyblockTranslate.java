/*
 * STUB — plain stand-in for the translator's native library `libpyblock_translate` (a Bergamot
 * build for Android only), whose functions Bergamot declares native. Under Robolectric, which hosts
 * the app here, it takes the place of those functions (robolectric.properties names it among the
 * shadows and instruments Bergamot, where System.loadLibrary then loads nothing). nativeLoad reads
 * the model file its configuration names (the app's translation_models.json lists word tables: one
 * "source<TAB>target" pair a line, '#' lines skipped); nativeTranslate puts the text through the
 * source handle's table, then the target handle's (a route through English), word for word, the
 * longest entry first, keeping what no entry names.
 */
package nativelibs;

import com.dalvitor.pyblock.data.chat.Bergamot;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(value = Bergamot.class, isInAndroidSdk = false)
public class PyblockTranslate {
    private static final Map<Long, Map<String, String>> tables = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Pattern MODEL = Pattern.compile("(?m)^models:\\n  - (.+)$");
    private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{M}']+|[^\\p{L}\\p{M}']+");

    /** Loads the model named by the YAML [config]: a handle, or 0 when it names no readable word table. */
    @Implementation
    protected static long nativeLoad(String config) {
        Matcher m = MODEL.matcher(config);
        if (!m.find()) return 0;
        Map<String, String> table = new HashMap<>();
        try {
            for (String line : Files.readAllLines(Paths.get(m.group(1).trim()), StandardCharsets.UTF_8)) {
                int tab = line.indexOf('\t');
                if (line.startsWith("#") || tab <= 0) continue;
                table.put(line.substring(0, tab).toLowerCase(Locale.ROOT), line.substring(tab + 1));
            }
        } catch (IOException e) {
            return 0;
        }
        if (table.isEmpty()) return 0;
        long handle = nextHandle.getAndIncrement();
        tables.put(handle, table);
        return handle;
    }

    @Implementation
    protected static void nativeFree(long handle) {
        tables.remove(handle);
    }

    /** [text] (UTF-8) through the source handle's table and, when given, the target handle's; null for an unknown handle. */
    @Implementation
    protected static String nativeTranslate(long srcHandle, long trgHandle, byte[] text) {
        Map<String, String> src = tables.get(srcHandle);
        if (src == null || (trgHandle != 0 && !tables.containsKey(trgHandle))) return null;
        String out = translate(src, new String(text, StandardCharsets.UTF_8));
        return trgHandle == 0 ? out : translate(tables.get(trgHandle), out);
    }

    private static String translate(Map<String, String> table, String text) {
        java.util.List<String> tokens = new java.util.ArrayList<>();
        Matcher m = TOKEN.matcher(text);
        while (m.find()) tokens.add(m.group());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tokens.size(); ) {
            String token = tokens.get(i);
            if (!Character.isLetter(token.codePointAt(0))) {
                out.append(token);
                i++;
                continue;
            }
            // The longest run of up to three words (with the single spaces between them) the table names.
            int used = 1;
            String found = null;
            for (int words = 3; words >= 1 && found == null; words--) {
                int end = i + 2 * (words - 1);
                if (end >= tokens.size()) continue;
                StringBuilder key = new StringBuilder(token);
                boolean spaced = true;
                for (int j = i + 1; j <= end; j += 2) {
                    spaced &= tokens.get(j).equals(" ");
                    key.append(' ').append(tokens.get(j + 1));
                }
                String hit = spaced ? table.get(key.toString().toLowerCase(Locale.ROOT)) : null;
                if (hit != null) {
                    found = hit;
                    used = end - i + 1;
                }
            }
            out.append(found != null ? matchCase(token, found) : unspaced(table, token));
            i += used;
        }
        return out.toString();
    }

    /** A run of letters with no spaces in it (Chinese): the longest entries from its start. */
    private static String unspaced(Map<String, String> table, String run) {
        if (run.codePoints().noneMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) return run;
        StringBuilder out = new StringBuilder();
        int i = 0;
        boolean any = false;
        while (i < run.length()) {
            int len = run.length() - i;
            String hit = null;
            for (; len > 0; len--) {
                hit = table.get(run.substring(i, i + len).toLowerCase(Locale.ROOT));
                if (hit != null) break;
            }
            if (hit == null) {
                out.append(run.charAt(i));
                i++;
                continue;
            }
            if (any && out.length() > 0 && Character.isLetter(hit.charAt(0)) && Character.isLetter(out.charAt(out.length() - 1))) out.append(' ');
            out.append(hit);
            any = true;
            i += len;
        }
        return out.toString();
    }

    /** The entry in the case of the word it stands for: capitalised after a capital. */
    private static String matchCase(String word, String entry) {
        if (Character.isUpperCase(word.charAt(0)) && !entry.isEmpty()) {
            return entry.substring(0, 1).toUpperCase(Locale.ROOT) + entry.substring(1);
        }
        return entry;
    }
}
