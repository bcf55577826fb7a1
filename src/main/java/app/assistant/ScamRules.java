/*
 * Holds the parsed scam-shield limits, lists, maps and patterns in final fields. The constructor
 * stores each value as given, without copying or checking it. The collections are raw types, so
 * their element types depend entirely on whoever builds the object.
 */
package app.assistant;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.Regex;

/**
 * The scam shield's rules, read from assets/assistant/scam-shield/rules.json and checked against
 * the bundled BIP39 word list (SharedHelpers.parseScamRules). ScamDetector2 loads them once.
 */
public final class ScamRules {
    public final int minRun;
    public final int maxIndex;
    public final int maxChars;
    public final int maxFoldedChars;
    public final Set officialPubkeys;
    public final List ourDomains;
    public final Set ourPaths;
    public final Map lookalikes;
    public final Set customTlds;
    public final Regex defaultNamePattern;
    public final List officialStems;
    public final Map confusables;
    public final List impersonationTokens;
    public final List secretTokenPatterns;
    public final Map termsByCategory;
    public final Regex amountPattern;
    public final Set wordSet;

    /**
     * Arguments are assigned in field order. Two Sets, Lists or Maps that are swapped by mistake
     * still compile but end up in the wrong fields.
     */
    public ScamRules(int minRun, int maxIndex, int maxChars, int maxFoldedChars, Set officialPubkeys, List ourDomains,
            Set ourPaths, Map lookalikes, Set customTlds, Regex defaultNamePattern, List officialStems, Map confusables,
            List impersonationTokens, List secretTokenPatterns, Map termsByCategory, Regex amountPattern, Set wordSet) {
        this.minRun = minRun;
        this.maxIndex = maxIndex;
        this.maxChars = maxChars;
        this.maxFoldedChars = maxFoldedChars;
        this.officialPubkeys = officialPubkeys;
        this.ourDomains = ourDomains;
        this.ourPaths = ourPaths;
        this.lookalikes = lookalikes;
        this.customTlds = customTlds;
        this.defaultNamePattern = defaultNamePattern;
        this.officialStems = officialStems;
        this.confusables = confusables;
        this.impersonationTokens = impersonationTokens;
        this.secretTokenPatterns = secretTokenPatterns;
        this.termsByCategory = termsByCategory;
        this.amountPattern = amountPattern;
        this.wordSet = wordSet;
    }
}
