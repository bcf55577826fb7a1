/*
 * Decides whether a text reads as a given language and supplies per-language lead-in phrases.
 * isScamText folds the text to NFKC lower case, cuts a leading lead-in phrase, counts ideographs
 * and kana or Hangul through scriptOf, and splits the other letters into words. Chinese is judged
 * by those script counts alone. Every other language is scored by stop-word hits plus weighted
 * diacritics and must beat all rivals. Both public methods treat an unknown code as "en", and the
 * tables are filled once at class load.
 */
package app.assistant;

import app.util2.CommonUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ScamDetector {

    /**
     * First phrase serves SCAM_CHECK and the second serves other kinds. The keys also decide which
     * codes are recognised, so "ja" is handled as "en".
     */
    public static final LinkedHashMap translationsByLanguage = MapsKt.linkedMapOf(
        new Pair("en", new Pair("The message ", "The payment ")),
        new Pair("es", new Pair("El mensaje ", "El pago ")),
        new Pair("it", new Pair("Il messaggio ", "Il pagamento ")),
        new Pair("zh", new Pair("该消息", "这笔付款")),
        new Pair("pt-br", new Pair("A mensagem ", "O pagamento ")),
        new Pair("fr", new Pair("Le message ", "Le paiement ")),
        new Pair("de", new Pair("Die Nachricht ", "Die Zahlung "))
    );
    /**
     * Maps a language code to a set of stop words; zh has no entry, so Chinese never gets a word
     * score.
     */
    public static final LinkedHashMap stopWordsByLanguage;
    /**
     * Each character adds 1.5 to its language's score. The strings are lower case because they are
     * matched against lower-cased text, and English has none.
     */
    public static final LinkedHashMap diacriticsByLanguage = MapsKt.linkedMapOf(
        new Pair("es", "ñ¿¡"),
        new Pair("pt-br", "ãõç"),
        new Pair("fr", "êùëîœç"),
        new Pair("de", "äöüß"),
        new Pair("it", "ìò")
    );

    static {
        // Each list is a single space-separated string. Collecting the split into a set drops
        // duplicates such as the second "também" in pt-br, and only membership matters when
        // scoring.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("en", "the this that these those is are was were be been it its to of and or for with your you not no has have from on in at by as which can will would may an they their there here about into than only one message payment address change fee asks seems suspicious scam support account money words recovery funds user wallet link should safe when because also just all");
        linkedHashMap.put("es", "el la los las lo un una unos unas es son está están que de del y para con por tu tus su sus este esta estos estas no se al como pero más sin muy hay ser puede pide parece mensaje pago dirección cambio comisión hace usuario cuenta enlace dinero envía palabras recuperación billetera fondos sospechoso estafa soporte solicita debe según también cuando ya usuarios");
        linkedHashMap.put("pt-br", "o os as um uma uns umas é são está estão que de do da dos das e ou para com por pelo pela seu sua seus suas este esta esse essa não se ao como mas mais sem muito há ser pode pede parece mensagem pagamento endereço troco taxa você tudo bem isso também já faz passar suporte conta dinheiro palavras recuperação carteira fundos suspeito golpe usuário envia segura seguro avaliada apenas só também ele ela");
        linkedHashMap.put("fr", "le la les un une des du de et ou pour avec par ton ta tes votre vos son sa ses ce cette ces ne pas est sont qui que il elle on au aux dans sur plus sans très être peut demande semble message paiement adresse frais fait compte argent mots récupération fonds arnaque utilisateur envoyer lien non vers doit sûr quand parce seulement aussi tout comme");
        linkedHashMap.put("it", "il lo la i gli le un una uno di del della dei delle e per con da tuo tua suo sua questo questa non si è sono che al alla nel nella come ma più senza molto essere può chiede sembra messaggio pagamento indirizzo resto commissione fa conto soldi parole recupero fondi sospetto truffa supporto utente portafoglio richiede dati informazioni informazione alcun alcuna saluto sicuro perché anche tutto viene vengono stato");
        linkedHashMap.put("de", "der die das den dem des ein eine einen einem ist sind war und oder für mit von zu im in auf an dein deine ihr ihre sie du nicht kein keine sich diese dieser dieses es wird werden als auch nur aus bei um nachricht zahlung adresse wechselgeld gebühr fordert scheint konto geld wörter wiederherstellung betrug guthaben nutzer muss sicher wenn weil zurück geht nach über");
        Map<String, String> source = linkedHashMap;
        // Sized for the source and filled in the same order, so iteration runs en, es, pt-br, fr,
        // it, de.
        LinkedHashMap destination = new LinkedHashMap<>(MapsKt.mapCapacity(source.size()));
        for (Map.Entry<String, String> entry : source.entrySet()) {
            destination.put(entry.getKey(),
                CollectionsKt.toSet(StringsKt.split((CharSequence) entry.getValue(), new char[]{' '}, false, 0)));
        }
        stopWordsByLanguage = destination;
    }

    /**
     * Example: (SCAM_CHECK, "ja") falls back to English and gives "The message ", while any other
     * kind with "de" gives "Die Zahlung ".
     */
    public static String getPhraseFor(PhraseKind phraseKind, String languageCode) {
        if (!translationsByLanguage.containsKey(languageCode)) {
            languageCode = "en";
        }
        Pair<String, String> scamPaymentPair = (Pair<String, String>) MapsKt.getValue(translationsByLanguage, languageCode);
        return phraseKind == PhraseKind.SCAM_CHECK ? scamPaymentPair.component1() : scamPaymentPair.component2();
    }

    // 1 for CJK ideographs, 2 for kana and Hangul syllables, 0 for anything else.
    public static int scriptOf(int codePoint) {
        // Upper bounds are exclusive: 19968–40959 is U+4E00–U+9FFF, and 13312–19903 is
        // U+3400–U+4DBF.
        if (19968 <= codePoint && codePoint < 40960) {
            return 1;
        }
        if (13312 <= codePoint && codePoint < 19904) {
            return 1;
        }
        // 12352–12543 is U+3040–U+30FF and 44032–55215 is U+AC00–U+D7AF, again with exclusive
        // upper bounds.
        if (12352 <= codePoint && codePoint < 12544) {
            return 2;
        }
        return 44032 <= codePoint && codePoint < 55216 ? 2 : 0;
    }

    /**
     * Requires non-null text and code. Example with "es": "El pago es para ti" loses its "el pago
     * " lead-in and leaves es, para and ti. es scores 2 while pt-br and de score 1, so the result
     * is true.
     */
    public static boolean isScamText(String text, String languageCode) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(languageCode, "code");
        if (!translationsByLanguage.containsKey(languageCode)) {
            languageCode = "en";
        }
        // NFKC turns compatibility forms such as full-width letters into plain ones, and the root
        // locale keeps lower-casing independent of the device locale.
        String lowercase = Normalizer.normalize(text, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");

        Pair<String, String> phraseTranslations = (Pair<String, String>) MapsKt.getValue(translationsByLanguage, languageCode);
        Intrinsics.checkNotNullParameter(phraseTranslations, "<this>");
        // The message phrase is tried first and then the payment phrase, each at most once, so
        // "The message The payment hi" with en becomes "hi".
        for (String phrase : CommonUtils.listOf(phraseTranslations.component1(), phraseTranslations.component2())) {
            String lowercasePhrase = phrase.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowercasePhrase, "toLowerCase(...)");
            if (StringsKt.startsWith(lowercase, lowercasePhrase, false)) {
                lowercase = lowercase.substring(lowercasePhrase.length());
                Intrinsics.checkNotNullExpressionValue(lowercase, "substring(...)");
            }
        }

        int[] codePoints = lowercase.codePoints().toArray();
        Intrinsics.checkNotNull(codePoints);
        int hanCount = 0;
        for (int i : codePoints) {
            if (scriptOf(i) == 1) {
                hanCount++;
            }
        }
        int kanaCount = 0;
        for (int i2 : codePoints) {
            if (scriptOf(i2) == 2) {
                kanaCount++;
            }
        }

        ArrayList<String> words = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (int i3 : codePoints) {
            // A word is a run of letters outside scripts 1 and 2. Digits, punctuation, spaces and
            // CJK or kana characters end it, so "l'adresse" yields "l" and "adresse".
            if (Character.isLetter(i3) && scriptOf(i3) == 0) {
                builder.appendCodePoint(i3);
            } else if (builder.length() > 0) {
                words.add(builder.toString());
                builder.setLength(0);
            }
        }
        if (builder.length() > 0) {
            words.add(builder.toString());
        }

        if (!languageCode.equals("zh")) {
            // For a non-Chinese code, any ideograph, kana or Hangul makes the result false without
            // scoring.
            if (hanCount <= 0 && kanaCount <= 0) {
                // A word that occurs several times in the text counts once for each occurrence.
                HashMap<String, Double> scores = new HashMap<>();
                for (Map.Entry<String, Set<String>> entry : (Set<Map.Entry<String, Set<String>>>) stopWordsByLanguage.entrySet()) {
                    String key = entry.getKey();
                    Set<String> stopWords = entry.getValue();
                    Iterator<String> iterator = words.iterator();
                    int count = 0;
                    while (iterator.hasNext()) {
                        if (stopWords.contains(iterator.next())) {
                            count++;
                            if (count < 0) {
                                CommonUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    scores.put(key, (double) count);
                }
                for (Map.Entry<String, String> entry2 : (Set<Map.Entry<String, String>>) diacriticsByLanguage.entrySet()) {
                    String key2 = entry2.getKey();
                    // Every occurrence of one of the language's diacritics adds 1.5, so "año" adds
                    // 1.5 to es.
                    Set<Integer> diacriticSet = ArraysKt.toSet(entry2.getValue().codePoints().toArray());
                    double prev = scores.get(key2) == null ? 0.0 : scores.get(key2);
                    int diacriticCount = 0;
                    for (int cp : codePoints) {
                        if (diacriticSet.contains(cp)) {
                            diacriticCount++;
                        }
                    }
                    scores.put(key2, prev + (1.5 * diacriticCount));
                }
                Double score = scores.get(languageCode);
                double selfScore = score != null ? score : 0.0;
                // If the requested language scored nothing, the result is false even when no other
                // language scored either.
                if (!(selfScore > 0.0)) {
                    return false;
                }
                Iterator<Map.Entry<String, Double>> it = scores.entrySet().iterator();
                if (it.hasNext()) {
                    do {
                        Map.Entry<String, Double> next = it.next();
                        String key3 = next.getKey();
                        double doubleValue = next.getValue().doubleValue();
                        // The win must be strict. A tie loses, so the lone word "es" with code es
                        // gives false because de also scores 1.
                        if (!Intrinsics.areEqual(key3, languageCode) && selfScore <= doubleValue) {
                            return false;
                        }
                    } while (it.hasNext());
                }
                return true;
            }
            return false;
        }
        // Needs at least two ideographs, no kana or Hangul, and no more words than ideographs.
        // "该消息你好" loses its lead-in and leaves two ideographs and no words, so it is true, while a
        // lone "好" is false.
        return hanCount >= 2 && kanaCount == 0 && words.size() <= hanCount;
    }
}
