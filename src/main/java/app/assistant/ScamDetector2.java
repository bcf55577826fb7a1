package app.assistant;

import B0.MatchIterator;
import app.dm.AllowedHosts;
import app.dm.DmTtlStore;
import app.dm.MediaCrypto;
import app.dm.NostrEvents;
import I3.Failure;
import I3.Pair;
import I4.StreamUtils;
import J3.AbstractList;
import J3.CollectionsKt;
import J3.CollectionsKt__IterablesKt;
import T3.Sequence;
import Y0.CloseUtils;
import Z3.CommonUtils;
import app.utils.Utils;
import c4.IntProgression;
import c4.IntRange;
import f4.Charsets;
import f4.MatchGroup;
import f4.MatcherMatchResult;
import f4.Regex;
import f4.StringsKt;
import f4.StringsKt__StringsJVMKt;
import app.util4.SharedHelpers;
import app.media2.PyBlockMediaUtils;
import app.media2.StickerUtils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ScamDetector2 {
    public static volatile ScamRules rules;
    public static final ScamDetector2 INSTANCE = new ScamDetector2();
    public static final List<Pair<String, String>> FOLD_PAIRS = CommonUtils.listOf(new Pair[]{new Pair("ø", "o"), new Pair("ł", "l"), new Pair("đ", "d"), new Pair("ß", "ss"), new Pair("æ", "ae"), new Pair("œ", "oe")});
    public static final IntRange[] IGNORABLE_RANGES = {new IntRange(173, 173, 1), new IntRange(847, 847, 1), new IntRange(1564, 1564, 1), new IntRange(4447, 4448, 1), new IntRange(6068, 6069, 1), new IntRange(6155, 6159, 1), new IntRange(8203, 8207, 1), new IntRange(8234, 8238, 1), new IntRange(8288, 8303, 1), new IntRange(12644, 12644, 1), new IntRange(65024, 65039, 1), new IntRange(65279, 65279, 1), new IntRange(65440, 65440, 1), new IntRange(65520, 65528, 1), new IntRange(113824, 113827, 1), new IntRange(119155, 119162, 1), new IntRange(917504, 921599, 1)};
    public static final Regex URL_PATTERN = new Regex("(?i)https?://([^/\\t\\n\\u000B\\f\\r \\u0085\\u00A0\\u1680\\u2000-\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000:?#]+)");
    public static final Regex WWW_PATTERN = new Regex("(?i)(?<![\\p{L}\\p{N}_])www\\.([^/\\t\\n\\u000B\\f\\r \\u0085\\u00A0\\u1680\\u2000-\\u200A\\u2028\\u2029\\u202F\\u205F\\u3000:?#]+)");
    public static final Regex DOMAIN_PATTERN = new Regex("(?i)(?<![a-z0-9@./-])((?:[a-z0-9-]+\\.)+([a-z]{2,12}))(?![a-z0-9-])");
    public static final List<String> LINK_MARKERS = CommonUtils.listOf(new String[]{"://", "www.", "npub1", "nsec1"});
    public static final List<String> INTERNAL_PREFIXES = CommonUtils.listOf(new String[]{"pyblock:read?", "pyblock:hello?", "pyblock:pjb-", "pyblock:pj-", "pyblock:meshgroup?", "pyblock:meshid?", "pyblock:dmprekey?", "pyblock:dmfs?"});
    public static final ConcurrentHashMap<String, RequestContext> messageCache = new ConcurrentHashMap<>();

    public final ScamRules loadRules(Context context) {
        Object objP;
        ScamRules centralLink = rules;
        if (centralLink == null) {
            synchronized (this) {
                centralLink = rules;
                if (centralLink == null) {
                    try {
                        AssetManager assets = context.getApplicationContext().getAssets();
                        InputStream rulesStream = assets.open("assistant/scam-shield/rules.json");
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(rulesStream, Charsets.UTF_8), 8192);
                        String json;
                        try {
                            json = Utils.readText(bufferedReader);
                        } catch (Throwable th) {
                            CloseUtils.closeSafely(bufferedReader, th);
                            throw th;
                        }
                        CloseUtils.closeSafely(bufferedReader, null);
                        InputStream wordsStream = assets.open("assistant/scam-shield/bip39-english.txt");
                        byte[] byteArray;
                        try {
                            byteArray = StreamUtils.readBytes(wordsStream);
                        } catch (Throwable th) {
                            CloseUtils.closeSafely(wordsStream, th);
                            throw th;
                        }
                        CloseUtils.closeSafely(wordsStream, null);
                        objP = SharedHelpers.parseRules(byteArray, json);
                    } catch (Throwable th2) {
                        objP = Utils.createFailure(th2);
                    }
                    if (objP instanceof Failure) {
                        objP = null;
                    }
                    centralLink = (ScamRules) objP;
                    rules = centralLink;
                    if (centralLink != null) {
                        ScamGuard.customTlds = centralLink.customTlds;
                    }
                }
            }
        }
        return centralLink;
    }

    // Longest run of tokens from the word list; small numbers up to maxIndex between words keep the run going.
    public static int scoreView(List tokens, ScamRules config) {
        int longest = 0;
        int run = 0;
        for (String token : (List<String>) tokens) {
            if (config.wordSet.contains(token)) {
                if (++run > longest) {
                    longest = run;
                }
                continue;
            }
            numberCheck: {
                if (token.length() <= 2) {
                    for (int i = 0; i < token.length(); i++) {
                        char ch = token.charAt(i);
                        if ('0' > ch || ch >= ':') {
                            break numberCheck;
                        }
                    }
                    int number = Integer.parseInt(token);
                    if (1 <= number && number <= config.maxIndex) {
                        continue;
                    }
                }
            }
            run = 0;
        }
        return longest;
    }

    public static final void addReason(HashMap<Reason, Risk> map, Reason reason, Risk risk) {
        if (map.get(reason) != Risk.HIGH) {
            map.put(reason, risk);
        }
    }

    // Look-alike folding only applies to tokens that mix Latin letters with Greek or Cyrillic ones.
    public static String foldConfusables(String token, Map<Integer, String> charMap) {
        for (int i = 0; i < token.length(); i++) {
            char ch = token.charAt(i);
            if ('a' <= ch && ch < '{') {
                for (int i2 = 0; i2 < token.length(); i2++) {
                    char ch2 = token.charAt(i2);
                    if (('Ͱ' <= ch2 && ch2 < 1024) || ('Ѐ' <= ch2 && ch2 < 1328)) {
                        return applyCharMap(token, charMap);
                    }
                }
                return token;
            }
        }
        return token;
    }

    // Once the cache holds 4000 entries, 1000 of them are evicted.
    public static void rememberMessage(String messageId, RequestContext requestContext) {
        ConcurrentHashMap<String, RequestContext> cache = messageCache;
        if (cache.size() >= 4000) {
            Set keys = ((AbstractMap) cache).keySet();
            Iterator iterator = CollectionsKt.take((Iterable) keys, 1000).iterator();
            while (iterator.hasNext()) {
                cache.remove((String) iterator.next());
            }
        }
        cache.put(messageId, requestContext);
    }

    public static String applyCharMap(String folded, Map<Integer, String> map) {
        StringBuilder sb = new StringBuilder(folded.length());
        int offset = 0;
        while (offset < folded.length()) {
            int codePoint = folded.codePointAt(offset);
            String str = map.get(Integer.valueOf(codePoint));
            if (str != null) {
                sb.append(str);
            } else {
                sb.appendCodePoint(codePoint);
            }
            offset += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    public static String stripWhitespace(String folded) {
        StringBuilder sb = new StringBuilder(folded.length());
        int offset = 0;
        while (offset < folded.length()) {
            int codePoint = folded.codePointAt(offset);
            if (!Character.isWhitespace(codePoint) && !Character.isSpaceChar(codePoint) && codePoint != 133) {
                sb.appendCodePoint(codePoint);
            }
            offset += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    public static boolean isLetterType(int cp) {
        int type = Character.getType(cp);
        return type == 1 || type == 2 || type == 3 || type == 4 || type == 5;
    }

    public static boolean isControlChar(int cp) {
        return cp <= 31 || (127 <= cp && cp < 160);
    }

    public static boolean isIgnorableCodePoint(int cp) {
        if (cp < 173) {
            return false;
        }
        int type = Character.getType(cp);
        if (type == 6 || type == 16) {
            return true;
        }
        IntRange[] ranges = IGNORABLE_RANGES;
        for (int i = 0; i < ranges.length; i++) {
            IntProgression range = ranges[i];
            int first = range.first;
            if (cp <= range.last && first <= cp) {
                return true;
            }
        }
        return false;
    }

    public static String normalizeText(String s, Integer maxCodePoints) {
        int i = 0;
        boolean hasControl = false;
        while (i < s.length()) {
            if (isControlChar(s.charAt(i))) {
                hasControl = true;
                break;
            }
            i++;
        }
        if (hasControl) {
            StringBuilder sb = new StringBuilder(s.length());
            int length = s.length();
            for (int i2 = 0; i2 < length; i2++) {
                char ch = s.charAt(i2);
                if (isControlChar(ch)) {
                    ch = ' ';
                }
                sb.append(ch);
            }
            s = sb.toString();
        }
        String lowerCase = s.toLowerCase(Locale.ROOT);
        for (Pair pair : FOLD_PAIRS) {
            String str = (String) pair.first;
            String str2 = (String) pair.second;
            if (StringsKt.contains(lowerCase, str, false)) {
                lowerCase = StringsKt__StringsJVMKt.replace(lowerCase, str, str2);
            }
        }
        String normalized = Normalizer.normalize(lowerCase, Normalizer.Form.NFKD);
        StringBuilder sb2 = new StringBuilder(Math.min(normalized.length(), (maxCodePoints != null ? maxCodePoints.intValue() : normalized.length()) * 2));
        int offset = 0;
        int count = 0;
        while (offset < normalized.length()) {
            int codePoint = normalized.codePointAt(offset);
            offset += Character.charCount(codePoint);
            if (!isIgnorableCodePoint(codePoint)) {
                sb2.appendCodePoint(codePoint);
                count++;
                if (maxCodePoints != null && count >= maxCodePoints.intValue()) {
                    break;
                }
            }
        }
        String string = sb2.toString();
        String lowerCase2 = string.toLowerCase(Locale.ROOT);
        return lowerCase2;
    }

    public static String truncateCodePoints(int maxCodePoints, String str) {
        return str.length() <= maxCodePoints ? str : str.codePointCount(0, str.length()) <= maxCodePoints ? str : str.substring(0, str.offsetByCodePoints(0, maxCodePoints));
    }

    public static ArrayList tokenize(String folded) {
        ArrayList<String> arrayList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        int offset = 0;
        while (offset < folded.length()) {
            int codePoint = folded.codePointAt(offset);
            int type = Character.getType(codePoint);
            if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 9 || type == 10 || type == 11) {
                sb.appendCodePoint(codePoint);
            } else if (sb.length() > 0) {
                arrayList.add(sb.toString());
                sb.setLength(0);
            }
            offset += Character.charCount(codePoint);
        }
        if (sb.length() > 0) {
            arrayList.add(sb.toString());
        }
        return arrayList;
    }

    public static Set findDomainCandidates(String folded, Set<String> tlds) {
        StringBuilder sb = new StringBuilder(folded.length());
        int offset = 0;
        while (offset < folded.length()) {
            int codePoint = folded.codePointAt(offset);
            offset += Character.charCount(codePoint);
            if (isControlChar(codePoint) || isIgnorableCodePoint(codePoint)) {
                sb.append(' ');
            } else if (codePoint == 65294 || codePoint == 12290 || codePoint == 65377) {
                sb.append('.');
            } else {
                sb.appendCodePoint(codePoint);
            }
        }
        String string = sb.toString();
        String lowerCase = string.toLowerCase(Locale.ROOT);
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList = new ArrayList();
        for (Regex pattern : (List<Regex>) CommonUtils.listOf(new Regex[]{URL_PATTERN, WWW_PATTERN})) {
            Sequence matches = Regex.findAll(pattern, lowerCase);
            MatchIterator it = new MatchIterator(matches);
            while (it.hasNext()) {
                MatcherMatchResult regexMatch = (MatcherMatchResult) it.next();
                MatchGroup group = regexMatch.groups.get(1);
                String segment = readPathSegment(group.range.last + 1, lowerCase);
                String host = group.value;
                hashSet2.add(new Link(host, segment));
                arrayList.add(regexMatch.getRange());
            }
        }
        Sequence domainMatches = Regex.findAll(DOMAIN_PATTERN, lowerCase);
        MatchIterator it2 = new MatchIterator(domainMatches);
        domains:
        while (it2.hasNext()) {
            MatcherMatchResult next = (MatcherMatchResult) it2.next();
            if (!arrayList.isEmpty()) {
                Iterator rangeIterator = arrayList.iterator();
                while (rangeIterator.hasNext()) {
                    IntProgression range = (IntRange) rangeIterator.next();
                    // Bare domains inside an already matched URL are skipped.
                    if (range.first <= next.getRange().last && next.getRange().first <= range.last) {
                        continue domains;
                    }
                }
            }
            if (tlds.contains(((AbstractList) next.getGroupValues()).get(2))) {
                MatchGroup group = next.groups.get(1);
                String segment = readPathSegment(group.range.last + 1, lowerCase);
                String host = group.value;
                hashSet2.add(new Link(host, segment));
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Link candidate : (HashSet<Link>) hashSet2) {
            String host = StringsKt.trim(candidate.host, '.');
            Link link = null;
            if (host.length() <= 0) {
                host = null;
            }
            if (host != null) {
                link = new Link(host, candidate.segment);
            }
            if (link != null) {
                arrayList2.add(link);
            }
        }
        return CollectionsKt.toSet(arrayList2);
    }

    // Reads the first path segment ([a-z0-9._-]*) right after a '/' at the given index.
    public static final String readPathSegment(int start, String s) {
        if (start < s.length() && s.charAt(start) == '/') {
            int end;
            int begin = end = start + 1;
            for (; end < s.length(); end++) {
                char ch = s.charAt(end);
                if ('a' > ch || ch >= '{') {
                    char ch2 = s.charAt(end);
                    if (('0' > ch2 || ch2 >= ':') && s.charAt(end) != '.' && s.charAt(end) != '_'
                            && s.charAt(end) != '-') {
                        break;
                    }
                }
            }
            return s.substring(begin, end);
        }
        return "";
    }

    public static Set hostsFromText(String text, Set tlds) {
        Iterable candidates = findDomainCandidates(text, tlds);
        ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(candidates, 10));
        for (Link link : (Iterable<Link>) candidates) {
            arrayList.add(link.host);
        }
        return CollectionsKt.toSet(arrayList);
    }

    public static boolean isBenignText(String text, boolean forward) {
        if (StringsKt.isBlank(text)) {
            return false;
        }
        boolean hasSticker = StickerUtils.parseStickerCode(text) != null;
        boolean hasMedia = PyBlockMediaUtils.parseMediaUrl(text) != null;
        boolean hasLink = AllowedHosts.parseLink(text) != null || AllowedHosts.parseLegacyLink(text) != null;
        if (forward) {
            return !hasSticker && !hasMedia && !hasLink;
        }
        List<String> list = INTERNAL_PREFIXES;
        if (!list.isEmpty()) {
            for (String prefix : list) {
                if (StringsKt__StringsJVMKt.startsWith(false, text, prefix)) {
                    return false;
                }
            }
        }
        if (DmTtlStore.parseTtlTag(text) != null) {
            return false;
        }
        if (!hasSticker && !hasMedia && !hasLink) {
            if (!StringsKt__StringsJVMKt.startsWith(false, text, "\u2060")) {
                String str = (String) CollectionsKt.firstOrNull(StringsKt.lines(StringsKt.trim(text).toString()));
                String firstLine = str != null ? StringsKt.trim(str).toString() : "";
                if (StringsKt__StringsJVMKt.startsWith(false, firstLine, "pyblock:aud?") || StringsKt__StringsJVMKt.startsWith(false, firstLine, "pyblock:eaud?")) {
                    return false;
                }
            }
            if (Utils.parseEmbed(text) == null && NostrEvents.parseEvent(text) == null) {
                return MediaCrypto.parseMediaUrl(text) == null && !StringsKt__StringsJVMKt.startsWith(false, text, "pyblock:eimg?");
            }
        }
        return false;
    }
}
