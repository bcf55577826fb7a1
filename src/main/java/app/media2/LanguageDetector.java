/*
 * Guesses a text's language code from letter scripts, stop words and characteristic letters,
 * returning null when there is no clear answer. detectLanguage first checks Han and kana shares
 * for Japanese or Chinese, then splits the lowercased text into words. Mostly Cyrillic text is
 * settled by letters unique to one language, or else by stop-word hits. Other text is scored by
 * stop-word hits per language plus fixed bonuses for characteristic letters. Both branches hand
 * their scores to pickTopLanguage, which needs a unique best score of at least 1.
 */
package app.media2;

import app.args.ArgumentChecks;
import app.checks.NullChecks;
import app.collections.IterableUtil;
import app.collections.MapFunctions;
import app.collections.MapUtil;
import app.collections.SetUtil;
import app.core.ValuePair;
import app.text.TextUtil;
import app.util2.CommonUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LanguageDetector {
    /**
     * Each text word found in a language's set adds 1 to that language. Repeated words count
     * again, and a word shared by several sets, such as "de", scores for each of them.
     */
    public static final Object stopWordsByLanguage = MapFunctions.mapOf(new ValuePair[]{
            new ValuePair("en", SetUtil.setOf(new String[]{"the", "and", "is", "are", "you", "to", "of", "in", "it", "that", "for", "with", "this", "was", "have", "not", "what", "how", "my", "we", "they", "be", "do", "does", "i", "i'm", "it's", "can", "will", "just", "but", "on", "at", "from", "your", "there", "here", "thanks", "hello", "hi", "yes", "would", "should", "about", "if"})),
            new ValuePair("es", SetUtil.setOf(new String[]{"el", "los", "las", "de", "que", "y", "es", "en", "un", "por", "para", "lo", "se", "como", "pero", "más", "está", "qué", "hola", "gracias", "muy", "también", "yo", "tu", "tú", "mi", "del", "al", "esto", "eso", "hay", "son", "estoy", "tengo", "sí", "porque", "cuando", "donde", "ya", "todo", "bien", "ahora", "nada"})),
            new ValuePair("it", SetUtil.setOf(new String[]{"il", "di", "che", "e", "è", "per", "non", "sono", "come", "ma", "più", "questo", "ciao", "grazie", "anche", "ho", "hai", "gli", "del", "della", "nel", "alla", "io", "tu", "mi", "si", "anche", "molto", "perché", "quando", "dove", "già", "tutto", "bene", "adesso", "niente", "sì", "c'è", "questa", "sei"})),
            new ValuePair("pl", SetUtil.setOf(new String[]{"nie", "się", "że", "jest", "jak", "co", "na", "do", "to", "ale", "tak", "czy", "jestem", "mam", "ja", "ty", "jesteś", "mnie", "mi", "cię", "tego", "ten", "ta", "być", "był", "była", "dla", "przez", "już", "tylko", "bardzo", "dzięki", "dziękuję", "cześć", "dzień", "dobry", "proszę", "gdzie", "kiedy", "dlaczego", "bo", "też", "może", "wszystko", "nic", "teraz", "w", "z", "i", "o", "od", "po", "mój", "moja", "twój", "coś", "jeszcze", "tutaj", "tam", "witam", "hej", "więc", "który", "która", "będzie", "są", "mamy", "chcę", "wiem", "masz"})),
            new ValuePair("de", SetUtil.setOf(new String[]{"der", "die", "das", "und", "ist", "nicht", "ich", "du", "er", "sie", "wir", "ihr", "es", "ein", "eine", "zu", "mit", "auf", "für", "von", "den", "dem", "im", "auch", "aber", "wie", "was", "wo", "wann", "warum", "ja", "nein", "danke", "bitte", "hallo", "gut", "sehr", "noch", "nur", "schon", "jetzt", "hier", "mein", "dein", "bin", "bist", "sind", "habe", "hast", "kann", "wird", "heute", "oder", "wenn", "dass"})),
            new ValuePair("fr", SetUtil.setOf(new String[]{"le", "la", "les", "de", "des", "du", "et", "est", "un", "une", "je", "tu", "il", "elle", "nous", "vous", "ils", "pas", "ne", "que", "qui", "pour", "dans", "sur", "avec", "mais", "ou", "où", "bonjour", "merci", "oui", "non", "très", "bien", "ce", "cette", "c'est", "j'ai", "suis", "sont", "au", "aux", "mon", "ton", "aussi", "tout", "comment", "quand", "pourquoi", "salut", "monde"})),
            new ValuePair("pt", SetUtil.setOf(new String[]{"o", "a", "os", "as", "de", "do", "da", "dos", "das", "e", "é", "um", "uma", "que", "não", "em", "no", "na", "para", "por", "com", "se", "eu", "você", "ele", "ela", "nós", "mas", "mais", "muito", "obrigado", "obrigada", "olá", "oi", "sim", "bem", "está", "estou", "tenho", "isso", "isto", "também", "quando", "onde", "como", "porque", "já", "tudo", "agora", "nada", "meu", "minha", "são"})),
            new ValuePair("nl", SetUtil.setOf(new String[]{"de", "het", "een", "en", "is", "van", "ik", "je", "jij", "niet", "dat", "die", "op", "te", "met", "voor", "zijn", "er", "maar", "om", "ook", "als", "wat", "hoe", "waar", "wanneer", "waarom", "ja", "nee", "dank", "bedankt", "hallo", "goed", "heel", "nog", "al", "nu", "hier", "mijn", "ben", "bent", "heb", "hebt", "kan", "wordt", "vandaag", "morgen", "of", "dit", "wij", "jullie", "zij"})),
            new ValuePair("tr", SetUtil.setOf(new String[]{"bir", "ve", "bu", "da", "de", "ne", "için", "ile", "ben", "sen", "biz", "siz", "onlar", "var", "yok", "çok", "ama", "gibi", "daha", "evet", "hayır", "teşekkürler", "teşekkür", "merhaba", "nasıl", "nasılsın", "iyi", "şimdi", "burada", "benim", "senin", "değil", "mi", "mı", "mu", "mü", "ki", "her", "şey", "neden", "nerede"})),
            new ValuePair("cs", SetUtil.setOf(new String[]{"a", "je", "se", "na", "v", "to", "že", "jsem", "jsi", "jak", "co", "do", "ale", "tak", "ano", "ne", "není", "jsou", "pro", "s", "z", "o", "k", "by", "mi", "ti", "mě", "tě", "děkuji", "díky", "ahoj", "dobrý", "den", "prosím", "kde", "kdy", "proč", "protože", "také", "taky", "může", "všechno", "nic", "teď", "já", "ty", "on", "ona", "my", "vy", "oni", "tady", "ještě", "už", "jen", "velmi", "moc"}))});
    /**
     * Each entry pairs a language with its marker characters and a bonus weight. The bonus is
     * added at most once per language, however many markers appear.
     */
    public static final List diacriticsByLanguage = CommonUtils.listOf(new ValuePair[]{
            new ValuePair("pl", new ValuePair("ąćęłńśźż", Double.valueOf(3.0d))),
            new ValuePair("cs", new ValuePair("ěřůťďňščž", Double.valueOf(3.0d))),
            new ValuePair("tr", new ValuePair("ığş", Double.valueOf(3.0d))),
            new ValuePair("pt", new ValuePair("ãõ", Double.valueOf(3.0d))),
            new ValuePair("es", new ValuePair("ñ¿¡", Double.valueOf(2.0d))),
            new ValuePair("de", new ValuePair("ß", Double.valueOf(2.0d))),
            new ValuePair("fr", new ValuePair("œëïÿîû", Double.valueOf(2.0d)))});
    /**
     * Stop-word sets for ru and uk, consulted only when the text is mostly Cyrillic and the
     * distinctive letters do not settle the choice.
     */
    public static final Object cyrillicStopWordsByLanguage = MapFunctions.mapOf(new ValuePair[]{
            new ValuePair("ru", SetUtil.setOf(new String[]{"\u0438", "\u0432", "\u043d\u0435", "\u0447\u0442\u043e", "\u043d\u0430",
                    "\u044f", "\u0441", "\u043e\u043d", "\u043a\u0430\u043a", "\u044d\u0442\u043e", "\u043f\u043e",
                    "\u043d\u043e", "\u043c\u044b", "\u0432\u044b", "\u0434\u0430", "\u043d\u0435\u0442",
                    "\u043f\u0440\u0438\u0432\u0435\u0442", "\u0441\u043f\u0430\u0441\u0438\u0431\u043e",
                    "\u0442\u0430\u043a", "\u0432\u0441\u0435", "\u0432\u0441\u0451", "\u0431\u044b\u043b",
                    "\u0435\u0441\u0442\u044c", "\u0443", "\u043c\u0435\u043d\u044f", "\u0442\u0435\u0431\u044f",
                    "\u0442\u044b", "\u043e\u043d\u0430", "\u043e\u043d\u0438", "\u0433\u0434\u0435",
                    "\u043a\u043e\u0433\u0434\u0430"})),
            new ValuePair("uk", SetUtil.setOf(new String[]{"\u0456", "\u0439", "\u0432", "\u043d\u0435", "\u0449\u043e", "\u043d\u0430",
                    "\u044f", "\u0437", "\u0432\u0456\u043d", "\u044f\u043a", "\u0446\u0435", "\u0430\u043b\u0435",
                    "\u043c\u0438", "\u0432\u0438", "\u0442\u0430\u043a", "\u043d\u0456",
                    "\u043f\u0440\u0438\u0432\u0456\u0442", "\u0434\u044f\u043a\u0443\u044e", "\u0454",
                    "\u043c\u0435\u043d\u0435", "\u0442\u0435\u0431\u0435", "\u0443", "\u0442\u0438",
                    "\u0432\u043e\u043d\u0430", "\u0432\u043e\u043d\u0438", "\u0434\u0435", "\u043a\u043e\u043b\u0438"}))});

    public static String detectLanguage(String text) {
        text = ArgumentChecks.checkArgument(text, "text", text);
        if (text.length() == 0) {
            return null;
        }
        // Counts letters in UTF-16 units; this total is the denominator for every script share
        // below.
        int count = 0;
        int i = 0;
        while (true) {
            if (i >= text.length()) {
                break;
            }
            if (Character.isLetter(text.charAt(i))) {
                count++;
            }
            i++;
        }
        // Text with no letters, such as "42 !!", gives null.
        if (count == 0) {
            return null;
        }
        int hanCount = countScript(text, Character.UnicodeScript.HAN);
        int i2 = countScript(text, Character.UnicodeScript.HIRAGANA) + countScript(text, Character.UnicodeScript.KATAKANA);
        // Japanese needs at least one kana, with Han plus kana making up 30% of letters. For
        // example, 10 letters with 1 hiragana and 2 Han give 30 >= 30, so the result is "ja".
        if (i2 > 0 && (hanCount + i2) * 10 >= count * 3) {
            return "ja";
        }
        // Without kana, a Han share of 30% or more means "zh". Checking Japanese first keeps
        // kanji-heavy Japanese from landing here.
        if (hanCount * 10 >= count * 3) {
            return "zh";
        }
        String lowerCase = text.toLowerCase(Locale.ROOT);
        NullChecks.checkExpressionNotNull("toLowerCase(...)", lowerCase);
        // Splits on runs of characters that are neither letters nor apostrophes, keeping tokens
        // like "it's" and "c'est" whole so they can match the stop-word lists.
        Pattern splitter = Pattern.compile("[^\\p{L}']+");
        NullChecks.checkExpressionNotNull("compile(...)", splitter);
        TextUtil.requireNonNegativeLimit(0);
        Matcher matcher = splitter.matcher(lowerCase);
        Iterable tokens;
        // No separator means the whole lowercased text is a single token.
        if (!matcher.find()) {
            tokens = CommonUtils.singletonListOf(lowerCase.toString());
        } else {
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                // A separator at the start or end produces an empty token, which the length filter
                // below removes.
                parts.add(lowerCase.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(lowerCase.subSequence(start, lowerCase.length()).toString());
            tokens = parts;
        }
        ArrayList words = new ArrayList();
        for (Object obj : tokens) {
            if (((String) obj).length() > 0) {
                words.add(obj);
            }
        }
        if (words.isEmpty()) {
            return null;
        }
        // Cyrillic letters at 30% or more of all letters send the text down the Cyrillic path;
        // mixed text below that share is scored on the Latin path.
        if (countScript(text, Character.UnicodeScript.CYRILLIC) * 10 >= count * 3) {
            // Letters found only in Ukrainian or only in Russian decide directly
            int hasUkrainian = 0;
            int i4 = 0;
            while (true) {
                if (i4 >= lowerCase.length()) {
                    break;
                }
                if (TextUtil.containsChar("\u0456\u0457\u0454\u0491", lowerCase.charAt(i4))) {
                    hasUkrainian = 1;
                    break;
                }
                i4++;
            }
            int hasRussian = 0;
            int i3 = 0;
            while (true) {
                if (i3 >= lowerCase.length()) {
                    break;
                }
                if (TextUtil.containsChar("\u044b\u044d\u044a\u0451", lowerCase.charAt(i3))) {
                    hasRussian = 1;
                    break;
                }
                i3++;
            }
            // When both letter groups appear, or neither does, the stop-word counts decide.
            if (hasUkrainian != 0 && hasRussian == 0) {
                return "uk";
            }
            if (hasRussian != 0 && hasUkrainian == 0) {
                return "ru";
            }
            Map map = (Map) cyrillicStopWordsByLanguage;
            LinkedHashMap cyrillicScores = new LinkedHashMap(MapUtil.capacityFor(map.size()));
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                Set value = (Set) entry.getValue();
                // Both arms of the condition start the count at 0.
                int hits = words.isEmpty() ? 0 : 0;
                for (Object word : words) {
                    if (value.contains((String) word)) {
                        hits++;
                        // A negative count can only come from int overflow; that case ends in an
                        // exception instead of a wrong score.
                        if (hits < 0) {
                            CommonUtils.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                cyrillicScores.put(key, Double.valueOf(hits));
            }
            // Equal ru and uk counts, or a best count of 0, give null.
            return pickTopLanguage(cyrillicScores);
        }
        // On the Latin path, every language in the stop-word table gets an entry even with zero
        // hits, so pickTopLanguage sees the full set.
        Map map2 = (Map) stopWordsByLanguage;
        LinkedHashMap counts = new LinkedHashMap(MapUtil.capacityFor(map2.size()));
        for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
            Object key2 = entry2.getKey();
            Set value2 = (Set) entry2.getValue();
            int hits2 = words.isEmpty() ? 0 : 0;
            for (Object word : words) {
                if (value2.contains((String) word)) {
                    hits2++;
                    if (hits2 < 0) {
                        CommonUtils.throwCountOverflow();
                        throw null;
                    }
                }
            }
            counts.put(key2, Double.valueOf(hits2));
        }
        // The letter bonuses below are added to this copy, on top of the hit counts.
        LinkedHashMap scores = MapFunctions.toLinkedMap(counts);
        // Language-specific letters add a weighted bonus once per language
        for (ValuePair pair : (List<ValuePair>) diacriticsByLanguage) {
            String language = (String) pair.first;
            ValuePair marks = (ValuePair) pair.second;
            int i5 = 0;
            while (true) {
                if (i5 >= lowerCase.length()) {
                    break;
                }
                if (TextUtil.containsChar((CharSequence) marks.first, lowerCase.charAt(i5))) {
                    // For example, a word with several Polish marks still adds 3.0 to pl only
                    // once, because the loop breaks on the first hit.
                    scores.put(language, Double.valueOf(((Number) MapFunctions.getValue(language, scores)).doubleValue() + ((Number) marks.second).doubleValue()));
                    break;
                }
                i5++;
            }
        }
        int i6 = 0;
        while (true) {
            if (i6 >= lowerCase.length()) {
                break;
            }
            // Umlauts add 1.0 to de once, separately from any bonus the table gives de.
            if (TextUtil.containsChar("äöü", lowerCase.charAt(i6))) {
                scores.put("de", Double.valueOf(((Number) MapFunctions.getValue("de", scores)).doubleValue() + 1.0d));
                break;
            }
            i6++;
        }
        int i7 = 0;
        while (true) {
            if (i7 >= lowerCase.length()) {
                break;
            }
            // This character adds 0.5 to both fr and pt, so by itself it never separates them.
            // Alone it stays below the score of 1 that pickTopLanguage requires.
            if (lowerCase.charAt(i7) == 231) {
                scores.put("fr", Double.valueOf(((Number) MapFunctions.getValue("fr", scores)).doubleValue() + 0.5d));
                scores.put("pt", Double.valueOf(((Number) MapFunctions.getValue("pt", scores)).doubleValue() + 0.5d));
                break;
            }
            i7++;
        }
        // Looks for a run of letters ending in one of the grave-accented vowels; any match adds
        // 1.0 to it once, however many such words occur.
        Pattern italianAccent = Pattern.compile("\\b\\p{L}+[àèìòù]\\b");
        NullChecks.checkExpressionNotNull("compile(...)", italianAccent);
        if (italianAccent.matcher(lowerCase).find()) {
            scores.put("it", Double.valueOf(((Number) MapFunctions.getValue("it", scores)).doubleValue() + 1.0d));
        }
        return pickTopLanguage(scores);
    }

    /**
     * Counts UTF-16 units that are letters of the given script. Surrogate halves are not letters,
     * so characters outside the Basic Multilingual Plane are never counted.
     */
    public static final int countScript(String str, Character.UnicodeScript unicodeScript) {
        int i = 0;
        for (int i2 = 0; i2 < str.length(); i2++) {
            char c = str.charAt(i2);
            if (Character.isLetter(c) && Character.UnicodeScript.of(c) == unicodeScript) {
                i++;
            }
        }
        return i;
    }

    /**
     * Takes the first entry after sorting with SortingComparator(0) as the best score, and reads
     * get(0) unconditionally, so the map must not be empty. For example, en 3 and fr 2 give "en",
     * en 3 and fr 3 give null, and a best score of 0.5 gives null.
     */
    public static String pickTopLanguage(LinkedHashMap map) {
        List sorted = IterableUtil.sortedWith((Iterable) map.entrySet(), new SortingComparator(0));
        Map.Entry top = (Map.Entry) sorted.get(0);
        if (((Number) top.getValue()).doubleValue() < 1.0d) {
            return null;
        }
        // A tie between the two best scores gives no answer
        if (sorted.size() <= 1 || ((Number) top.getValue()).doubleValue() != ((Number) ((Map.Entry) sorted.get(1)).getValue()).doubleValue()) {
            return (String) top.getKey();
        }
        return null;
    }
}
