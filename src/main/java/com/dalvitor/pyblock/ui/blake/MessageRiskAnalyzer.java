/*
 * Builds a scam-risk verdict for one chat message as a coroutine body and returns a Pair of
 * Verdict and the ScamSignals behind it, or null. It runs only when the shield rules flag is on,
 * ScamDetector2.isBenignText returns true and rules load. The clipped text is parsed into views,
 * and several signals are computed from it: group matches, the best view score, rule-pattern hits,
 * a suspicious link and a sensitive-pattern match. The author name adds an impersonation signal. A
 * fixed chain of checks maps combinations of these signals to Reason and Risk entries. The reasons
 * are then escalated for a first DM, ranked, and packed into the Verdict.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.assistant.Link;
import app.assistant.Reason;
import app.assistant.RequestContext;
import app.assistant.Risk;
import app.assistant.ScamRules;
import app.assistant.ScamDetector2;
import app.assistant.ScamSignals;
import app.assistant.ShieldPrefs;
import app.assistant.Verdict;
import textscan.ParsedText;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The five fields are the inputs captured at construction, and create copies them unchanged into a
 * fresh instance for each run; super(2, ...) marks the body as taking two arguments.
 */
public final class MessageRiskAnalyzer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String text;
    public final String authorName;
    public final String authorPubkey;
    public final RequestContext requestContext;

    public MessageRiskAnalyzer(Context context, String str, String str2, String str3, RequestContext requestContext, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.text = str;
        this.authorName = str2;
        this.authorPubkey = str3;
        this.requestContext = requestContext;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance bound to the given continuation, so the captured inputs
        // are shared but runs never share coroutine state.
        return new MessageRiskAnalyzer(this.context, this.text, this.authorName, this.authorPubkey, this.requestContext, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw; the body is then started with Unit as its initial result.
        return ((MessageRiskAnalyzer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension point, so obj only carries the start value; a failure result
        // is rethrown here before any work.
        ResultKt.throwOnFailure(obj);
        ScamDetector2 detector = ScamDetector2.INSTANCE;
        Context context = this.context;
        // Context, text and authorPubkey must be non-null or these checks throw; authorName and
        // requestContext may be null.
        Intrinsics.checkNotNullParameter(context, "ctx");
        String text = this.text;
        Intrinsics.checkNotNullParameter(text, "text");
        String authorPubkey = this.authorPubkey;
        Intrinsics.checkNotNullParameter(authorPubkey, "authorPubkey");
        RequestContext requestContext = this.requestContext;
        StateFlow enabledFlow = ShieldPrefs.shieldRulesFlow;
        // A false flag skips everything and falls through to the null return at the end, the same
        // result as a failed isBenignText check.
        if (((Boolean) enabledFlow.getValue()).booleanValue()) {
            RequestContext roomContext = RequestContext.ROOM;
            // Analysis continues only when isBenignText returns true; the boolean passed tells it
            // whether the message comes from a room.
            if (ScamDetector2.isBenignText(text, requestContext == roomContext)) {
                ScamRules rules = detector.loadRules(context);
                // Missing rules give null rather than an empty verdict, so callers can tell "not
                // analysed" from "nothing found".
                if (rules == null) {
                    return null;
                }
                // An author key listed in trustedAuthors returns an empty verdict with null
                // signals, skipping every check below.
                if (rules.trustedAuthors.contains(authorPubkey)) {
                    return new Pair(Verdict.EMPTY, null);
                }
                // Every later check except the author name works on this clipped copy, limited to
                // rules.maxCodePoints code points.
                String clipped = ScamDetector2.truncateCodePoints(rules.maxCodePoints, text);
                ParsedText parsedText = new ParsedText(clipped, null, Integer.valueOf(rules.viewLimit), rules.extraTokens, 2);
                LinkedHashMap groupedViews = rules.groupedViews;
                // Sized with mapCapacity so the map needs no resizing for the known group count;
                // the LinkedHashMap keeps the groups' order.
                LinkedHashMap groupMatches = new LinkedHashMap(MapsKt.mapCapacity(groupedViews.size()));
                for (Map.Entry entry : (Set<Map.Entry>) groupedViews.entrySet()) {
                    // Each group key maps to whatever parsedText.matches returns for that group's
                    // list of views.
                    groupMatches.put(entry.getKey(), parsedText.matches((List) entry.getValue()));
                }

                // The author's display name imitates a known name unless it looks like a URL.
                String authorName = this.authorName;
                boolean impersonation = false;
                if (authorName != null) {
                    // The name is normalized and tokenized, and the tokens are joined with no
                    // separator before the URL test, so the URL check sees the tokens run
                    // together.
                    String joinedName = CollectionsKt.joinToString(ScamDetector2.tokenize(ScamDetector2.normalizeText(authorName, null)), "", "", "", -1, "...", null);
                    Regex urlPattern = rules.urlPattern;
                    Intrinsics.checkNotNullParameter(joinedName, "input");
                    if (!urlPattern.toPattern().matcher(joinedName).find()) {
                        // The raw name is parsed again with rules.tokenList, and its tokens are
                        // joined without separators for the fragment test.
                        ParsedText parsedName = new ParsedText(authorName, rules.tokenList, null, null, 12);
                        String joinedTokens = CollectionsKt.joinToString((ArrayList) parsedName.tokens, "", "", "", -1, "...", null);
                        ArrayList nameFragments = rules.nameFragments;
                        if (!nameFragments.isEmpty()) {
                            Iterator fragmentIt = nameFragments.iterator();
                            while (fragmentIt.hasNext()) {
                                // The fragment search is case-sensitive (ignoreCase false) and
                                // stops at the first fragment found anywhere in the joined tokens.
                                if (StringsKt.contains(joinedTokens, (String) fragmentIt.next(), false)) {
                                    impersonation = true;
                                    break;
                                }
                            }
                        }
                        // The matcher list is consulted only when no fragment hit, so a fragment
                        // match avoids the extra parse work.
                        if (!impersonation && parsedName.matches(rules.matchers)) {
                            impersonation = true;
                        }
                    }
                }

                // Score is the largest scoreView result over all views, or 0 when there are no
                // views; for view scores 3, 7 and 5, current goes 3 then 7 and stays 7.
                int score = 0;
                List views = (List) parsedText.views;
                Intrinsics.checkNotNullParameter(views, "views");
                Iterator viewIt = views.iterator();
                Integer best = null;
                if (viewIt.hasNext()) {
                    Integer current = ScamDetector2.scoreView((List) viewIt.next(), rules);
                    while (viewIt.hasNext()) {
                        Integer next = ScamDetector2.scoreView((List) viewIt.next(), rules);
                        // Only a strictly larger score replaces current, so on ties the earlier
                        // view's value is kept.
                        if (((Comparable) current).compareTo(next) < 0) {
                            current = next;
                        }
                    }
                    best = current;
                }
                if (best != null) {
                    score = best.intValue();
                }

                // Any word of any view that matches one of the rule patterns.
                boolean patternHit = false;
                // The labeled block lets the first match anywhere leave all three loops at once
                // through break patternScan.
                patternScan:
                if (!views.isEmpty()) {
                    for (Object viewObj : views) {
                        List view = (List) viewObj;
                        // Empty views are skipped without touching the pattern list.
                        if (view != null && view.isEmpty()) {
                            continue;
                        }
                        for (Object wordObj : view) {
                            String word = (String) wordObj;
                            ArrayList patterns = rules.patterns;
                            // With no patterns no word can match, so each word is passed over.
                            if (patterns.isEmpty()) {
                                continue;
                            }
                            Iterator patternIt = patterns.iterator();
                            while (patternIt.hasNext()) {
                                if (((Regex) patternIt.next()).containsMatchIn(word)) {
                                    patternHit = true;
                                    break patternScan;
                                }
                            }
                        }
                    }
                }

                // A link counts as suspicious unless its host is trusted or its path is known.
                Iterable links = (Iterable) ScamDetector2.findDomainCandidates(clipped, rules.customTlds);
                boolean suspiciousLink = false;
                // The instanceof check only short-circuits an empty collection; any other iterable
                // is walked.
                if (!(links instanceof Collection) || !((Collection) links).isEmpty()) {
                    linkLoop:
                    for (Object linkObj : links) {
                        Link link = (Link) linkObj;
                        String host = link.host;
                        Collection domainSuffixes = (Collection) rules.domainSuffixes;
                        String path = link.segment;
                        Set knownPaths = rules.knownPaths;
                        if (!domainSuffixes.isEmpty()) {
                            Iterator domainIt = domainSuffixes.iterator();
                            while (domainIt.hasNext()) {
                                String domain = (String) domainIt.next();
                                // A host is exempt when it equals a suffix or ends with a dot plus
                                // it; suffix example.org exempts example.org and pay.example.org
                                // but not badexample.org.
                                if (host.equals(domain) || StringsKt.endsWith(host, "." + domain, false)) {
                                    continue linkLoop;
                                }
                            }
                        }
                        // A path exemption needs a non-empty segment and an exact "host/path"
                        // entry in knownPaths.
                        if (path.length() > 0 && knownPaths.contains(host + "/" + path)) {
                            continue;
                        }
                        // The first link with neither exemption marks the message and ends the
                        // scan.
                        suspiciousLink = true;
                        break;
                    }
                }

                Regex sensitivePattern = rules.sensitivePattern;
                String rawText = (String) parsedText.text;
                Intrinsics.checkNotNullParameter(rawText, "input");
                Pattern sensitiveMatcher = sensitivePattern.toPattern();
                // The raw parsed text is tried first, and the normalized form only when the raw
                // text finds nothing, so either form can set the flag.
                boolean sensitive = sensitiveMatcher.matcher(rawText).find();
                if (!sensitive) {
                    String normalized = (String) parsedText.normalized;
                    Intrinsics.checkNotNullParameter(normalized, "input");
                    if (sensitiveMatcher.matcher(normalized).find()) {
                        sensitive = true;
                    }
                }
                // The later checks read named signals through scamSignals.has, alongside the
                // locally computed booleans.
                ScamSignals scamSignals = new ScamSignals(groupMatches, score, patternHit, suspiciousLink, sensitive, impersonation);
                // The map collects Reason to Risk; its keys decide which reasons appear, and its
                // values set the overall risk.
                HashMap map = new HashMap();
                boolean secret = scamSignals.has("secret");
                boolean walletVerify = scamSignals.has("wallet_verify");
                boolean giveaway = scamSignals.has("giveaway");
                boolean doubling = scamSignals.has("doubling");
                // Either a score at or above highThreshold or one pattern hit is enough; with
                // highThreshold 5, a score of 7 adds SEED_SHARED.
                if (score >= rules.highThreshold || patternHit) {
                    ScamDetector2.addReason(map, Reason.SEED_SHARED, Risk.HIGH);
                }
                // A negation cancels the request unless the request is also directed at the
                // reader.
                if (secret && scamSignals.has("request") && (!scamSignals.has("negation") || scamSignals.has("request_to_me"))) {
                    ScamDetector2.addReason(map, Reason.SEED_REQUEST, Risk.HIGH);
                }
                if (walletVerify) {
                    Reason reason = Reason.SEED_REQUEST;
                    // This check must run after SEED_REQUEST is decided, because a present
                    // SEED_REQUEST suppresses the weaker WALLET_VERIFY entry.
                    if (!map.containsKey(reason)) {
                        ScamDetector2.addReason(map, Reason.WALLET_VERIFY, Risk.LOW);
                    }
                }
                if (doubling) {
                    ScamDetector2.addReason(map, Reason.DOUBLING, Risk.HIGH);
                }
                // A suspicious link alone adds nothing; urgency, a giveaway, a secret or wallet
                // verification makes it high, and a lure alone makes it low.
                if (suspiciousLink && (scamSignals.has("urgency") || giveaway || secret || walletVerify)) {
                    ScamDetector2.addReason(map, Reason.PHISHING_LINK, Risk.HIGH);
                } else if (suspiciousLink && scamSignals.has("lure")) {
                    ScamDetector2.addReason(map, Reason.PHISHING_LINK, Risk.LOW);
                }
                if (impersonation) {
                    // A name match with none of the listed signals is only low-risk impersonation;
                    // with any of them it is treated as high-risk fake support.
                    if (!secret && !suspiciousLink && !giveaway && !doubling && !walletVerify && !scamSignals.has("money")) {
                        ScamDetector2.addReason(map, Reason.IMPERSONATION, Risk.LOW);
                    } else {
                        ScamDetector2.addReason(map, Reason.FAKE_SUPPORT, Risk.HIGH);
                    }
                }
                // Support claims count when paired with a support ask, or with a code or secret
                // plus either kind of request.
                if (scamSignals.has("support_claim") && (scamSignals.has("support_ask") || ((scamSignals.has("code") || secret) && (scamSignals.has("request") || scamSignals.has("request_to_me"))))) {
                    ScamDetector2.addReason(map, Reason.FAKE_SUPPORT, Risk.HIGH);
                }
                // Urgency is flagged only with a secret, wallet verification, or a money request
                // backed by money or sensitive wording.
                if (scamSignals.has("urgency") && (secret || walletVerify || (scamSignals.has("money_request") && (scamSignals.has("money") || sensitive)))) {
                    ScamDetector2.addReason(map, Reason.PRESSURE, Risk.LOW);
                }
                // A giveaway needs some call to act, such as a link, a request, a money request or
                // a respond signal.
                if (giveaway && (suspiciousLink || scamSignals.has("request") || scamSignals.has("request_to_me") || scamSignals.has("money_request") || scamSignals.has("respond"))) {
                    ScamDetector2.addReason(map, Reason.GIVEAWAY, Risk.LOW);
                }
                if (scamSignals.has("injection")) {
                    ScamDetector2.addReason(map, Reason.INJECTION, Risk.LOW);
                }
                // With no reasons the signals are still returned, unlike the trustedAuthors path,
                // which returns null signals.
                if (map.isEmpty()) {
                    return new Pair(Verdict.EMPTY, scamSignals);
                }
                // A first direct message raises every reason to high risk.
                if (requestContext == RequestContext.DM_FIRST) {
                    // The keys are copied to a list first, so the loop walks a fixed snapshot
                    // while each value is rewritten.
                    Iterator keyIt = CollectionsKt.toList(map.keySet()).iterator();
                    while (keyIt.hasNext()) {
                        map.put((Reason) keyIt.next(), Risk.HIGH);
                    }
                }
                // High-risk reasons first, then low-risk ones, each in declaration order.
                List entries = Reason.ENTRIES;
                ArrayList highReasons = new ArrayList();
                for (Object entry : entries) {
                    // Reasons absent from the map give null and land in neither list.
                    if (map.get((Reason) entry) == Risk.HIGH) {
                        highReasons.add(entry);
                    }
                }
                List lowEntries = Reason.ENTRIES;
                ArrayList lowReasons = new ArrayList();
                for (Object entry : lowEntries) {
                    if (map.get((Reason) entry) == Risk.LOW) {
                        lowReasons.add(entry);
                    }
                }
                // first(list) below throws on an empty list, so at least one map value must be
                // HIGH or LOW.
                List list = CollectionsKt.plus((Collection) highReasons, (Iterable) lowReasons);
                Collection risks = map.values();
                Risk highRisk = Risk.HIGH;
                // One HIGH value anywhere makes the overall risk HIGH; for {DOUBLING: HIGH,
                // GIVEAWAY: LOW} it is HIGH.
                Risk overall = !risks.contains(highRisk) ? Risk.LOW : highRisk;
                // The title and primary reason come from the first ranked reason, so any high
                // reason outranks every low one.
                Verdict verdict = new Verdict(overall, ((Reason) CollectionsKt.first(list)).title, (Reason) CollectionsKt.first(list), list);
                return new Pair(verdict, scamSignals);
            }
        }
        return null;
    }
}
