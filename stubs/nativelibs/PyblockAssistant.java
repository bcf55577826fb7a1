/*
 * STUB — plain stand-in for the assistant's native model runtime `libpyblock_assistant` (a
 * llama.cpp-like library built for Android only), whose functions NativeModelRuntime declares
 * native. Under Robolectric, which hosts the app here, it takes the place of those functions
 * (robolectric.properties names it among the shadows and instruments NativeModelRuntime, where
 * System.loadLibrary then loads nothing). A "model" is a readable model file; generate reads the
 * message or the payment data out of the prompt it is given, weighs it with a few plain word rules
 * and writes its verdict or note in the form of the grammar it is handed (Gbnf), as the real
 * runtime decodes under that grammar.
 */
package nativelibs;

import com.dalvitor.pyblock.data.assistant.NativeModelRuntime;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(value = NativeModelRuntime.class, isInAndroidSdk = false)
public class PyblockAssistant {
    private static final Map<Long, String> models = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    /** Loads the model file at [path]: a handle, or 0 when it can't be read. */
    @Implementation
    protected static long nativeLoad(String path, int threads, int contextSize) {
        File file = new File(path);
        if (!file.isFile() || !file.canRead() || file.length() == 0 || threads < 1 || contextSize < 1) return 0;
        long handle = nextHandle.getAndIncrement();
        models.put(handle, path);
        return handle;
    }

    @Implementation
    protected static void nativeFree(long handle) {
        models.remove(handle);
    }

    @Implementation
    protected static void nativeCancel(long handle) {
    }

    @Implementation
    protected static boolean nativeWarm(long handle, byte[] system, int timeoutMillis) {
        return models.containsKey(handle);
    }

    /** One answer to [system] and [user] under [grammar]; null for an unknown handle or a grammar it can't follow. */
    @Implementation
    protected static byte[] nativeGenerate(long handle, byte[] system, byte[] user, byte[] assistantPrefix, byte[] grammar,
            int maxTokens, int topK, long[] timings) {
        if (!models.containsKey(handle)) return null;
        long start = System.nanoTime();
        String instructions = new String(system, StandardCharsets.UTF_8);
        String input = new String(user, StandardCharsets.UTF_8);
        String rules = new String(grammar, StandardCharsets.UTF_8);
        Map<String, Object> plan;
        if (rules.contains("risk ::=")) plan = scamVerdict(input, phrase(rules, "reason"));
        else if (rules.contains("headline ::=")) plan = paymentNote(input, phrase(rules, "headline"));
        else return null;
        String answer;
        try {
            answer = new Gbnf(rules).generate(plan);
        } catch (RuntimeException e) {
            return null;
        }
        if (timings != null && timings.length > 1) {
            timings[0] = instructions.length() + input.length();
            timings[1] = (System.nanoTime() - start) / 1_000_000;
        }
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    /** The opening words the grammar puts at the start of a string rule (reason ::= "\"" "The message " ...). */
    private static String phrase(String grammar, String rule) {
        Matcher m = Pattern.compile("(?m)^" + rule + " ::= \"\\\\\"\" \"([^\"]*)\"").matcher(grammar);
        return m.find() ? m.group(1) : "";
    }

    private static final Pattern LINK = Pattern.compile(
            "https?://|www\\.|\\b[a-z0-9-]+\\.(com|net|org|io|xyz|app|site|online|top|info|link|click|live|vip|gift|claim)\\b");

    /** The message between the prompt's markers, judged by the rules the scam check's instructions list. */
    static Map<String, Object> scamVerdict(String input, String phrase) {
        int from = input.indexOf("<<<MESSAGE\n");
        int to = input.lastIndexOf("\nMESSAGE>>>");
        String message = (from >= 0 && to > from ? input.substring(from + 11, to) : input).toLowerCase(Locale.ROOT);
        boolean asks = hasAny(message, "send", "share", "give", "enter", "type", "tell", "paste", "verify", "confirm", "reply with");
        boolean link = LINK.matcher(message).find();
        String risk;
        String kind;
        String reason;
        if (hasAny(message, "seed", "recovery word", "recovery phrase", "12 words", "24 words", "private key", "mnemonic", "secret phrase", "backup words")) {
            risk = asks ? "high" : "low";
            kind = "seed_request";
            reason = "asks for your recovery words, which no one should ever see.";
        } else if (hasAny(message, "support", "admin", "helpdesk", "customer service", "official team")) {
            risk = asks || link ? "high" : "low";
            kind = "fake_support";
            reason = "poses as support and asks you to act.";
        } else if (hasAny(message, "double", "giveaway", "airdrop", "free btc", "free bitcoin", "multiply", "2x")) {
            risk = "high";
            kind = "giveaway";
            reason = "promises to multiply the coins you send.";
        } else if (link) {
            boolean wallet = hasAny(message, "connect", "verify", "validate", "sync", "wallet", "claim", "login");
            risk = wallet ? "high" : "low";
            kind = "phishing_link";
            reason = wallet ? "pushes a link to connect or verify your wallet." : "carries a link to a site you don't know.";
        } else if (hasAny(message, "urgent", "immediately", "right now", "hurry", "last chance", "suspended", "locked")) {
            risk = "low";
            kind = "pressure";
            reason = "pushes you to act in a hurry.";
        } else {
            risk = "none";
            kind = "other";
            reason = "reads like ordinary chat.";
        }
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("risk", risk);
        plan.put("kind", kind);
        plan.put("reason", phrase + reason);
        return plan;
    }

    private static boolean hasAny(String text, String... words) {
        for (String w : words) if (text.contains(w)) return true;
        return false;
    }

    private static final Pattern FACTOR = Pattern.compile("\\b([A-Z][A-Z_]{2,}|better_score)(?::([0-9]+(?:\\.[0-9]+)?))?");

    /** The payment data's factor codes, most telling first, as a headline and up to four points. */
    static Map<String, Object> paymentNote(String input, String phrase) {
        int from = input.indexOf("Payment data:\n");
        String data = from >= 0 ? input.substring(from + 14) : input;
        List<String> linking = new ArrayList<>();
        List<String> other = new ArrayList<>();
        boolean good = false;
        Matcher m = FACTOR.matcher(data);
        while (m.find()) {
            String n = m.group(2);
            switch (m.group(1)) {
                case "CHANGE_REUSED": linking.add("The change goes back to the address it came from and links this payment to you."); break;
                case "MERGES_ADDRESSES": linking.add(n == null ? "Several of your addresses are joined and seen as one owner." : n + " of your addresses are joined and seen as one owner."); break;
                case "GEBO_JOINED": linking.add("A coin from a group send is joined with other coins, which undoes its privacy."); break;
                case "ORIGINS_MIXED": linking.add(n == null ? "Coins of different origins are joined." : "Coins of " + n + " different origins are joined."); break;
                case "ROUND_AMOUNT": linking.add("The round amount shows which output is your change."); break;
                case "REPEAT_RECIPIENT": linking.add("This address was paid before, so the payments can be linked."); break;
                case "STATIC_ADDRESS": other.add("It goes to a plain address that may be used again."); break;
                case "MANY_INPUTS": other.add(n == null ? "Many coins make a bigger fingerprint." : n + " coins make a bigger fingerprint."); break;
                case "FEE_HEAVY": other.add(n == null ? "The fee is a large part of the amount." : "The fee is " + n + " percent of the amount."); break;
                case "CONTACT_ADDRESS": other.add("It goes to an address saved for a contact."); break;
                case "SINGLE_ADDRESS": other.add("All coins come from one address."); break;
                case "TO_SELF": other.add("It goes to your own wallet."); break;
                case "NO_CHANGE": good = true; other.add("Nothing comes back to you, so no change links the payment to you."); break;
                case "CHANGE_NEW": good = true; other.add("The change goes to a fresh address of yours."); break;
                case "PAYNYM": good = true; other.add("It goes to a fresh address made from a payment code."); break;
                case "better_score": other.add("Another choice of coins from one address would do better."); break;
                default: break;
            }
        }
        List<String> points = new ArrayList<>(linking);
        points.addAll(other);
        if (points.isEmpty()) points.add("The data shows nothing that links this payment to you.");
        while (points.size() > 4) points.remove(points.size() - 1);
        String headline = !linking.isEmpty() ? "links some of your coins together."
                : good ? "keeps your coins fairly private." : "shows little about you.";
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("headline", phrase + headline);
        plan.put("points", points);
        return plan;
    }
}
