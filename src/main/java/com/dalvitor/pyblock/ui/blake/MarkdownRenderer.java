package com.dalvitor.pyblock.ui.blake;

import java.net.URI;
import java.util.Locale;

import androidx.compose.material3.CoreUtils;
import app.dm.CacheMap;

/**
 * Renders inline markdown into an annotated string: code spans, links,
 * autolinks, bold, italic, strikethrough and backslash escapes.
 *
 * Only {@code https} links with a host become clickable; any other target is
 * written as plain text followed by the target in angle brackets.
 */
public abstract class MarkdownRenderer {

    // Rendered results keyed by source text and color.
    public static final CacheMap CACHE =
        new CacheMap(256, 0.75f, true, 2);

    public static final f4.i_2 LINK_PATTERN = new f4.i_2("\\[([^\\[\\]\\n]+)]\\(([^()\\s]+|<[^<>\\n]+>)\\)");

    public static final f4.i_2 AUTOLINK_PATTERN = new f4.i_2("<([a-zA-Z][a-zA-Z0-9+.\\-]{1,31}:[^<>\\s]+)>");

    public static int countRun(String t, int i, char c) {
        int j = i;
        while (j < t.length() && t.charAt(j) == c) {
            ++j;
        }
        return j - i;
    }


    /**
     * Appends {@code text} to {@code out} with its inline markup applied. Code spans
     * get a background tinted from {@code fgColor}; emphasized text is rendered recursively.
     */
    public static void renderInline(
            p1.c_2 out,
            String text,
            long fgColor
    ) {
        StringBuilder buf = new StringBuilder();

        int i = 0;
        int n = text.length();
        while (i < n) {
            char c = text.charAt(i);

            if (c == '\\' && i + 1 < n &&
                    f4.k_2.s0("!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~", text.charAt(i + 1))) {
                buf.append(text.charAt(i + 1));
                i += 2;
                continue;
            }

            if (c == '`') {
                int bt = countRun(text, i, '`');
                String fence = f4.r_2.g0(bt, "`");
                int end = f4.k_2.B0(text, fence, i + bt, false, 4);
                if (end > i + bt) {
                    flush(buf, out);
                    int idx = out.f(new p1.z_2(0, 0,
                            null, null, null, null, null, 0L, null, null, null,
                            O0.v_2.b(fgColor, 0.12f), null, null, 63487 /* 0x0f7ff */
                            ));
                    try {
                        out.b(text.substring(i + bt, end));
                    } finally {
                        out.e(idx);
                    }
                    i = end + bt;
                    continue;
                }
            }

            if (c == '[') {
                f4.g_2 m = LINK_PATTERN.a(i, text);
                if (m != null && m.b().b == i) {
                    flush(buf, out);
                    String label = (String) ((J3.E_2) m.a()).get(1);
                    String url   = f4.k_2.L0(f4.k_2.Z0((String) ((J3.E_2) m.a()).get(2)).toString(),
                            "<", ">");
                    appendLink(out, label, url, fgColor);
                    i = m.b().n + 1;
                    continue;
                }
            }

            if (c == '<') {
                f4.g_2 m = AUTOLINK_PATTERN.a(i, text);
                if (m != null && m.b().b == i) {
                    flush(buf, out);
                    String url = (String) ((J3.E_2) m.a()).get(1);
                    appendLink(out, url, url, fgColor);
                    i = m.b().n + 1;
                    continue;
                }
            }

            if (c != '*' && c != '_' && c != '~') {
                buf.append(c);
                ++i;
                continue;
            }

            int run = countRun(text, i, c);
            int dlen = (c == '~') ? (run == 2 ? 2 : 0) : (run >= 2 ? 2 : 1);
            if (dlen > 0) {
                int start = i + dlen;
                Character nxt = f4.k_2.y0(start, text);
                Character prev;
                if (nxt != null && !CoreUtils.isWhitespace(nxt) &&
                        (c != '_' || (prev = f4.k_2.y0(i - 1, text)) == null
                                || !Character.isLetterOrDigit(prev))) {
                    int j = start;
                    int close = -1;
                    while (j < n) {
                        char cj = text.charAt(j);
                        if (cj == '\\') { j += 2; continue; }
                        if (cj == '`') {
                            int bt2 = countRun(text, j, '`');
                            int end2 = f4.k_2.B0(text,
                                    f4.r_2.g0(bt2, "`"),
                                    j + bt2, false, 4);
                            if (end2 > 0) { j = end2 + bt2; continue; }
                        }
                        if (cj != c) { ++j; continue; }
                        int crun = countRun(text, j, c);
                        boolean ws = CoreUtils.isWhitespace(text.charAt(j - 1));
                        Character after;
                        // An underscore run followed by a letter or digit does not close.
                        boolean noWordAfter = !(c == '_' && (after = f4.k_2.y0(j + crun, text)) != null
                                && Character.isLetterOrDigit(after));
                        boolean ok = (crun >= dlen) && !ws && noWordAfter
                                && !(c == '~' && crun != 2);
                        if (ok) { close = j + crun - dlen; break; }
                        j += crun;
                    }
                    if (close > start) {
                        flush(buf, out);
                        p1.z_2 style;
                        if (c == '~') {
                            style = new p1.z_2(0, 0,
                                null, null, null, null, null,
                                0L, null, null, null,
                                0x00,
                                A1.h_2.d, null,
                                            61439);
                        } else if (dlen == 2) {
                            style = new p1.z_2(0, 0,
                                    u1.z_2.G,
                                                null, null, null, null, 0L, null, null, null,
                                                0x00, null, null, 65531 /* 0x0fffb */);
                        } else {
                            style = new p1.z_2(0, 0,
                                    null,
                                                new u1.v_2(1),
                                                null, null, null, 0L, null, null, null, 0x00,
                                                null, null, 65527 /* 0x0fff7 */);
                        }
                        int idx = out.f(style);
                        try {
                            renderInline(out, text.substring(start, close), fgColor);
                        } finally {
                            out.e(idx);
                        }
                        i = close + dlen;
                        continue;
                    }
                }
            }

            int runFb = countRun(text, i, c);
            buf.append(text, i, i + runFb);
            i += runFb;
        }

        flush(buf, out);
    }

    /** Appends pending plain text to {@code out} and clears the buffer. */
    public static final void flush(StringBuilder buf, p1.c_2 out) {
        if (buf.length() > 0) {
            out.b(buf.toString());
            buf.setLength(0);
        }
    }

    /**
     * Appends {@code label} as a link to {@code urlStr}. Only https targets with a host are
     * clickable; the host is shown after the label unless the label already equals it or the URL.
     */
    public static void appendLink(p1.c_2 out, String label, String urlStr, long color) {
        Object parsed;
        try {
            parsed = new URI(urlStr);
        } catch (Throwable e) {
            parsed = a.a_2.q(e);
        }
        URI uri = (URI) (parsed instanceof I3.m_2 ? null : parsed);
        String scheme = (uri != null && uri.getScheme() != null) ? uri.getScheme().toLowerCase(Locale.ROOT) : null;
        String host = uri == null ? null : uri.getHost();
        boolean safe = "https".equals(scheme) && host != null && host.length() > 0;

        if (!safe) {
            out.b(label);
            if (!X3.j_2.a(label,urlStr)) {
                out.b(" ⟨" +
                        f4.k_2.X0(80,urlStr) +
                        (urlStr.length() > 80 ? "…" : "")
                        + "⟩");
            }
            return;
        }

        String displayHost = uri.getHost();
        p1.z_2 style = new p1.z_2(color,
                0L, null, null, null, null, null, 0L, null, null, null, 0L,
                A1.h_2.c, null, 61438 /* 0x0fffe */);
        p1.k_2 annotation =
                new p1.k_2(urlStr, new p1.E_2(style, null, null, null));
        p1.b_2 range = new p1.b_2(annotation, out.b.length(), 0, 12);
        out.C.add(range);
        out.B.add(range);
        out.b(label);
        out.d();

        if (!X3.j_2.a(label.toLowerCase(Locale.ROOT),urlStr.toLowerCase(Locale.ROOT))) {
            if (!X3.j_2.a(label.toLowerCase(Locale.ROOT), displayHost.toLowerCase(Locale.ROOT))) {
                out.b(" ⟨" + displayHost + "⟩");
            }
        }
    }

    public static p1.f_2 parseCached(long fgColor, String text) {
        X3.j_2.f("s", text);
        synchronized (CACHE) {
            String cacheKey = text + "\u0000" + I3.w_2.a(fgColor);
            p1.f_2 cached = (p1.f_2) CACHE.get(cacheKey);
            if (cached == null) {
                p1.c_2 renderer = new p1.c_2();
                renderInline(renderer, text, fgColor);
                cached = renderer.g();
                CACHE.put(cacheKey, cached);
            }
            return cached;
        }
    }
}
