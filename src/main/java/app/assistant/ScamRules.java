package app.assistant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.Regex;

/**
 * The scam shield's rules, read from assets/assistant/scam-shield/rules.json and checked against
 * the bundled BIP39 word list (SharedHelpers.parseScamRules). ScamDetector2 loads them once;
 * MessageRiskAnalyzer reads them by these names (rules.json keys in the comments).
 */
public final class ScamRules {
    public final int highThreshold;          // bip39_min_run
    public final int maxIndex;               // bip39_index_max
    public final int maxCodePoints;          // max_chars
    public final int viewLimit;              // max_folded_chars
    public final Set trustedAuthors;         // official_pubkeys
    public final List domainSuffixes;        // our_domains
    public final Set knownPaths;             // our_paths
    public final Map extraTokens;            // lookalikes
    public final Set customTlds;             // bare_tlds
    public final Regex urlPattern;           // default_name_pattern
    public final ArrayList nameFragments;    // official_stems
    public final Map tokenList;              // confusables
    public final List matchers;              // impersonation_tokens
    public final ArrayList patterns;         // secret_token_patterns
    public final LinkedHashMap groupedViews; // terms
    public final Regex sensitivePattern;     // amount_pattern
    public final Set wordSet;

    public ScamRules(int highThreshold, int maxIndex, int maxCodePoints, int viewLimit, Set trustedAuthors, List domainSuffixes,
            Set knownPaths, Map extraTokens, Set customTlds, Regex urlPattern, ArrayList nameFragments, Map tokenList,
            List matchers, ArrayList patterns, LinkedHashMap groupedViews, Regex sensitivePattern, Set wordSet) {
        this.highThreshold = highThreshold;
        this.maxIndex = maxIndex;
        this.maxCodePoints = maxCodePoints;
        this.viewLimit = viewLimit;
        this.trustedAuthors = trustedAuthors;
        this.domainSuffixes = domainSuffixes;
        this.knownPaths = knownPaths;
        this.extraTokens = extraTokens;
        this.customTlds = customTlds;
        this.urlPattern = urlPattern;
        this.nameFragments = nameFragments;
        this.tokenList = tokenList;
        this.matchers = matchers;
        this.patterns = patterns;
        this.groupedViews = groupedViews;
        this.sensitivePattern = sensitivePattern;
        this.wordSet = wordSet;
    }
}
