/*
 * Draws a five-step pool-joining flow, plus a separate screen shown while the `loading` holder is
 * true, by overriding f. The constructor captures plain values and state holders, and every call
 * of f reads the holders again, so one instance draws different pages as their values change. The
 * int from `stepState.h()` picks the page: step 1 reads the peers flag and pending list, step 2
 * lists peer terms with either a registration prompt or a coin list, step 3 shows the chosen pair
 * and its alternatives, step 4 previews outputs, and step 5 offers the join. Click callbacks are
 * rebuilt only when a captured input is reported changed or the read-back value equals the marker.
 * Most callbacks receive the same holders that f reads, which ties the pages together.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.actions.ActionRunner;
import app.actions.UiAction;
import app.dm.ScreenContentLambda;
import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm;
import com.dalvitor.pyblock.data.gebo.Terms;
import app.zaldanix.CoinRef;
import app.zaldanix.PoolCoinPair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All fields are final and set once by the constructor. The v0 holders are read inside f on each
 * call rather than copied out, so their current values decide every drawing.
 */
public final class PeerTermsContent implements W3.e {
    /**
     * Wrapped in a HapticAction with mode 1 and used only by the single button on the loading
     * screen.
     */
    public final W3.a_2 onClick;
    public final Context context;
    /**
     * Passed to BlakeTextKt.readFlag in step 1, where the flag decides the Next label, whether
     * Next is enabled and whether the no-peers warning appears. The step 1 UiAction also captures
     * it.
     */
    public final v0.U_2 peersState;
    /**
     * Handed as `scope` to JoinPoolAction, RegisterAction and the step 1 UiAction, and checked
     * with composer.h each time before those callbacks are reused.
     */
    public final n4.c_2 navigator;
    /**
     * Only captured by the step 1 UiAction. A different address makes that callback be rebuilt.
     */
    public final String address;
    /**
     * Steps 3 to 5 read this pool and coin pair. A null value disables Next in steps 2 and 3,
     * shows fallback text in step 5, makes step 4 assume one output and switches step 2 to its
     * registration branch.
     */
    public final PoolCoinPair selectedItem;
    /**
     * Used only by step 2's registration branch. When it is null, the amount text, the fetch
     * button and the fee prompt are all left out.
     */
    public final Terms selectedTerms;
    /**
     * Raw list of CoinRef items. Step 2 draws one row per item and passes the list to
     * renderPeerCards.
     */
    public final ArrayList entries;
    /**
     * Fixed at construction, unlike the holders. It switches step 4 between its two layouts and is
     * captured by the DelayedStateLambda handlers of steps 3 and 5.
     */
    public final boolean expanded;
    /**
     * Declared as Object, but the constructor only accepts a Map. It is cast back to Map whenever
     * it is handed to RegisterAction or JoinPoolAction.
     */
    public final Object cache;
    /**
     * Its Boolean is unboxed directly, so the holder must never contain null. When it is true, f
     * draws the loading screen and none of the steps. JoinPoolAction also receives this holder.
     */
    public final v0.U_2 loading;
    /**
     * Read through h() both for the "step of 5" label and for choosing the page. ClickAction,
     * DelayedStateLambda and the step 1 UiAction all capture the same holder.
     */
    public final v0.Z_2 stepState;
    /**
     * Boolean behind the step 1 checkbox. The glyph and its color are chosen from this value on
     * each call.
     */
    public final v0.U_2 checked;
    /**
     * Must hold a non-null List whenever step 1 is drawn, because isEmpty() is called on it
     * directly. A non-empty list enables Next even when the peers flag is false.
     */
    public final v0.U_2 pendingPeers;
    /**
     * Nullable String. When it is non-null it is drawn in steps 1, 2 and 5, and the join, register
     * and start actions receive the holder.
     */
    public final v0.U_2 statusMessage;
    /**
     * List of Coin. Step 5 searches it by key, and step 2 shows its peer content only when this
     * value is non-null.
     */
    public final v0.U_2 remoteTerms;
    /**
     * Read in two ways: step 2 passes the holder to BlakeTextKt.currentPeers, and step 3 casts its
     * value to a List of PoolCoinPair for the alternative terms. The retry action also receives
     * it.
     */
    public final v0.U_2 joinedTerms;
    /**
     * Only passed, together with joinedTerms, to the retry ActionTask in step 2.
     */
    public final v0.Z_2 retryCount;
    public final String label;
    /**
     * When this holds a non-null String, step 2 replaces the amount text, fetch button and fee
     * prompt with a warning text.
     */
    public final v0.U_2 errorText;
    /**
     * True hides the fetch button in step 2's registration branch. Both RegisterAction instances
     * capture this holder.
     */
    public final v0.U_2 isJoining;
    /**
     * Holds a FeeNeedsConfirm or null. A non-null value draws renderCoinAction with a confirm
     * handler and a dismiss handler.
     */
    public final v0.U_2 selectedMode;
    /**
     * Unboxed as a Boolean for each renderPeerCards call in step 2.
     */
    public final v0.U_2 mineTerms;
    /**
     * Boolean toggled by the coins link in step 2. True lists the coin rows and the peer cards
     * after them.
     */
    public final v0.U_2 showDetails;
    /**
     * This holder and hasVote are only passed on to the selection callbacks: the UiAction rows of
     * step 3 and the ActionRunner coin rows of step 2.
     */
    public final v0.U_2 isSelected;
    public final v0.U_2 hasVote;
    /**
     * Boolean toggled by the other-terms link in step 3. True lists the alternative pairs under
     * the link.
     */
    public final v0.U_2 showHint;
    /**
     * Text of the step 5 field, which is shown only for private terms. JoinPoolAction receives the
     * holder either way.
     */
    public final v0.U_2 passphrase;
    /**
     * True removes the join button in step 5 and leaves an empty group in its place.
     */
    public final v0.U_2 isBusy;

    /**
     * Stores every argument unchanged, with no null checks and no copies. The caller and this
     * instance therefore share the same ArrayList, Map and holders.
     */
    public PeerTermsContent(W3.a_2 onClick, Context context, v0.U_2 peersState, n4.c_2 navigator, String address,
                            PoolCoinPair selectedItem, Terms selectedTerms, ArrayList entries, boolean expanded,
                            Map cache, v0.U_2 loading, v0.Z_2 stepState, v0.U_2 checked,
                            v0.U_2 pendingPeers, v0.U_2 statusMessage, v0.U_2 remoteTerms, v0.U_2 joinedTerms,
                            v0.Z_2 retryCount, String label, v0.U_2 errorText, v0.U_2 isJoining,
                            v0.U_2 selectedMode, v0.U_2 mineTerms, v0.U_2 showDetails, v0.U_2 isSelected,
                            v0.U_2 hasVote, v0.U_2 showHint, v0.U_2 passphrase, v0.U_2 isBusy) {
        this.onClick = onClick;
        this.context = context;
        this.peersState = peersState;
        this.navigator = navigator;
        this.address = address;
        this.selectedItem = selectedItem;
        this.selectedTerms = selectedTerms;
        this.entries = entries;
        this.expanded = expanded;
        this.cache = cache;
        this.loading = loading;
        this.stepState = stepState;
        this.checked = checked;
        this.pendingPeers = pendingPeers;
        this.statusMessage = statusMessage;
        this.remoteTerms = remoteTerms;
        this.joinedTerms = joinedTerms;
        this.retryCount = retryCount;
        this.label = label;
        this.errorText = errorText;
        this.isJoining = isJoining;
        this.selectedMode = selectedMode;
        this.mineTerms = mineTerms;
        this.showDetails = showDetails;
        this.isSelected = isSelected;
        this.hasVote = hasVote;
        this.showHint = showHint;
        this.passphrase = passphrase;
        this.isBusy = isBusy;
    }

    @Override
    public final Object f(Object composerObject, Object changedFlags) {
        v0.o_2 composer = (v0.o_2) composerObject;
        // Only the low two bits matter. Flags of 6 give 6 & 3 = 2, so the body is replaced by
        // composer.Q() when composer.C() is also true. Flags of 7 give 3, so the body is always
        // drawn.
        if ((((Integer) changedFlags).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            v0.U_2 loadingState = loading;
            boolean loadingValue = (Boolean) loadingState.getValue();
            // Each callback below is checked against this marker. When the value from composer.L()
            // equals it, a new callback is built and passed to composer.g0; otherwise the read
            // value is cast and used as is.
            v0.O_2 empty = v0.l_2.a;
            // True draws an icon, a styled title, a body text and one button whose handler wraps
            // onClick.
            if (loadingValue) {
                composer.W(1892465780);
                ReactionIcon reactionIcon = ReactionIcon.GEBO;
                float spacing = AppTheme.spacing;
                long accent = AppTheme.accentColor;
                AppUtils.renderIcon(reactionIcon, null, accent, 40, null, composer, 3078, 18);
                BlakeWidgets.renderStyledText(app.util4.L_2.u(2131756891, composer), null, accent, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, AppTheme.textStyle(16.0F, u1.z_2.G), composer, 0, 0, 65530);
                BlakeWidgets.renderText(app.util4.L_2.u(2131756890, composer), AppTheme.bodyColor, composer, 0, 0);
                String doneLabel = app.util4.L_2.u(2131756927, composer);
                long buttonColor = AppTheme.buttonColor;
                W3.a_2 onClick = this.onClick;
                // The HapticAction is rebuilt when composer.f(onClick) returns true or the marker
                // is read back. Otherwise the stored instance is reused.
                boolean changed = composer.f(onClick);
                Object rememberedValue = composer.L();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new HapticAction(onClick, 1);
                    composer.g0(rememberedValue);
                }
                BlakeWidgets.renderButton(3072, 4, buttonColor, null, (W3.a_2) rememberedValue, doneLabel, composer, true);
                composer.p(false);
            } else {
                composer.W(1893159560);
                // The label gets two arguments: the current step and the fixed total 5. Step 3,
                // for example, formats with [3, 5]. The total is a constant and does not follow
                // from any state.
                Object[] stepArgs = new Object[2];
                v0.Z_2 step = stepState;
                stepArgs[0] = step.h();
                stepArgs[1] = 5;
                String stepLabel = app.util4.L_2.v(2131756928, stepArgs, composer);
                float spacing = AppTheme.spacing;
                long muted = AppTheme.mutedColor;
                BlakeWidgets.renderText(stepLabel, muted, composer, 0, 0);
                BlakeTextKt.renderStepIndicator(step.h(), 0, composer);
                // The page shown depends on the current step (1 to 5).
                int current = step.h();
                H0.f_2 rowAlignment = H0.b_2.I;
                n4.c_2 scope = navigator;
                H0.l_2 modifier = H0.l_2.a;
                Context context = this.context;
                v0.U_2 status = statusMessage;
                if (current != 1) {
                    // Used whenever a list holder or currentPeers yields null, so no loop below
                    // iterates a null list.
                    List emptyList = J3.u_2.b;
                    Object cacheMap = cache;
                    // `coins` is the remoteTerms holder. Step 5 searches its Coin list, and step 2
                    // uses it only in a null check.
                    v0.O0_2 coins = remoteTerms;
                    v0.U_2 selected = isSelected;
                    PoolCoinPair pair = selectedItem;
                    v0.U_2 joined = joinedTerms;
                    v0.U_2 vote = hasVote;
                    if (current != 2) {
                        boolean isExpanded = expanded;
                        if (current != 3) {
                            if (current != 4) {
                                if (current != 5) {
                                    composer.W(1903807130);
                                    composer.p(false);
                                } else {
                                    composer.W(1901002622);
                                    BlakeWidgets.renderSectionHeader(app.util4.L_2.u(2131756923, composer), null, composer, 0, 2);
                                    // Find the coin that belongs to the selected pair.
                                    Coin coin;
                                    if (pair != null) {
                                        List coinList = (List) coins.getValue();
                                        Iterator iterator = (coinList != null ? coinList : emptyList).iterator();
                                        // Linear search: the first Coin for which X3.j_2.a(key,
                                        // pair.coin.key) returns true is kept, and coin becomes
                                        // null if the iterator runs out. With keys [a, b] and a
                                        // pair key of b, the second coin is chosen. A null list is
                                        // searched as the empty list.
                                        while (true) {
                                            Object candidate;
                                            if (iterator.hasNext()) {
                                                candidate = iterator.next();
                                                if (!X3.j_2.a(((Coin) candidate).key, pair.coin.key)) {
                                                    continue;
                                                }
                                            } else {
                                                candidate = null;
                                            }
                                            coin = (Coin) candidate;
                                            break;
                                        }
                                    } else {
                                        coin = null;
                                    }
                                    // Both the pair and its matching coin are required. If either
                                    // is missing, the page shows one fallback text, the same
                                    // resource step 2 uses when its lists are absent.
                                    if (pair != null && coin != null) {
                                        composer.W(1901287574);
                                        Terms terms;
                                        // `terms` is assigned inside the call argument, so the
                                        // card lambda and the rest of this branch all use
                                        // pair.pool.
                                        BlakeWidgets.renderCard(D0.j_2.b(-291312806,
                                                new ScreenContentLambda(pair, 19, terms = pair.pool), composer), composer, 6);
                                        X3.j_2.f("t", terms);
                                        // Clamped at zero. With minPeers 5 and 3 peers the result
                                        // is 2, and the waiting text names 2 and the formatted
                                        // timeout. With 7 peers, max(0, -2) gives 0 and the other
                                        // text is used instead.
                                        int missingPeers = Math.max(0, terms.getMinPeers() - terms.getPeers());
                                        String waitText;
                                        if (missingPeers > 0) {
                                            composer.W(-1185569235);
                                            waitText = app.util4.L_2.v(2131756937,
                                                    new Object[]{String.valueOf(missingPeers),
                                                            BlakeWidgets.formatDuration(terms.getTimeout())}, composer);
                                            composer.p(false);
                                        } else {
                                            waitText = Y4.a_2.s(composer, -1185566868, 2131756938, composer, false);
                                        }
                                        float spacing2 = AppTheme.spacing;
                                        BlakeWidgets.renderText(waitText, AppTheme.bodyColor, composer, 0, 0);
                                        BlakeWidgets.renderText(app.util4.L_2.u(2131756877, composer), AppTheme.accentColor, composer, 0, 0);
                                        boolean isPrivate = terms.getPrivate();
                                        v0.U_2 passphrase = this.passphrase;
                                        // Only private terms show the passphrase field; public
                                        // terms leave an empty group.
                                        if (isPrivate) {
                                            composer.W(-1185561764);
                                            String passphraseValue = (String) passphrase.getValue();
                                            String passphraseHint = app.util4.L_2.u(2131756543, composer);
                                            // The setter is built only when the marker is read
                                            // back, and no input is compared. Later calls
                                            // therefore keep the setter built first.
                                            Object onPassphraseChange = composer.L();
                                            if (onPassphraseChange == empty) {
                                                onPassphraseChange = new StateSetterLambda(21, passphrase);
                                                composer.g0(onPassphraseChange);
                                            }
                                            BlakeTextField.render(passphraseValue, passphraseHint, null, 0L, null, null, 0.0F,
                                                    (W3.c_2) onPassphraseChange, composer, 12582912, 124);
                                        } else {
                                            composer.W(1902371706);
                                        }
                                        composer.p(false);
                                        // A null status draws nothing. A non-null status is drawn
                                        // in info color below the passphrase area.
                                        String statusValue = (String) status.getValue();
                                        if (statusValue == null) {
                                            composer.W(1902400380);
                                        } else {
                                            composer.W(1902400381);
                                            BlakeWidgets.renderText(statusValue, AppTheme.infoColor, composer, 0, 0);
                                        }
                                        composer.p(false);
                                        // The literal "%s" is passed as the format argument, so
                                        // the text given to JoinPoolAction holds "%s" where the
                                        // resource places that argument.
                                        String joinTemplate = app.util4.L_2.v(2131756524, new Object[]{"%s"}, composer);
                                        String joinTitle = app.util4.L_2.u(2131756522, composer);
                                        v0.U_2 busy = this.isBusy;
                                        // While busy, the join button is left out entirely rather
                                        // than drawn disabled.
                                        if (!(Boolean) busy.getValue()) {
                                            composer.W(-1185550316);
                                            String joinLabel = app.util4.L_2.u(2131756893, composer);
                                            long buttonColor = AppTheme.buttonColor;
                                            // The non-short-circuit | runs every comparison on
                                            // each call, even after one returns true. Any true
                                            // result, or the marker, forces a new JoinPoolAction.
                                            boolean joinChanged = composer.h(scope) | composer.f(joinTitle) | composer.h(context)
                                                    | composer.f(terms) | composer.h(coin) | composer.f(joinTemplate)
                                                    | composer.h(cacheMap);
                                            Object onJoin = composer.L();
                                            if (joinChanged || onJoin == empty) {
                                                // Besides the terms, the matched coin and the cache
                                                // cast to Map, JoinPoolAction receives the busy,
                                                // status, passphrase and loading holders.
                                                composer.g0(onJoin = new JoinPoolAction(scope, busy, status, joinTitle, context,
                                                        terms, coin, joinTemplate, (Map) cacheMap, passphrase, loadingState));
                                            }
                                            BlakeWidgets.renderButton(3072, 4, buttonColor, null, (W3.a_2) onJoin, joinLabel,
                                                    composer, true);
                                            composer.p(false);
                                        } else {
                                            composer.W(1903672218);
                                            composer.p(false);
                                        }
                                        composer.p(false);
                                    } else {
                                        composer.W(-1185598638);
                                        BlakeWidgets.renderText(app.util4.L_2.u(2131756529, composer), 0L, composer, 0, 2);
                                        composer.p(false);
                                    }
                                    // Step 5 navigation: the first handler is a DelayedStateLambda
                                    // with mode 1, rebuilt when composer.g(isExpanded) returns
                                    // true. The second is a WorkerTask(16) built once. Both are
                                    // drawn whether or not a coin was found.
                                    boolean expandedChanged = composer.g(isExpanded);
                                    Object onBack = composer.L();
                                    if (expandedChanged || onBack == empty) {
                                        onBack = new DelayedStateLambda(isExpanded, step, 1);
                                        composer.g0(onBack);
                                    }
                                    W3.a_2 backAction = (W3.a_2) onBack;
                                    Object onNext = composer.L();
                                    if (onNext == empty) {
                                        onNext = new WorkerTask(16);
                                        composer.g0(onNext);
                                    }
                                    BlakeTextKt.renderActionButton(backAction, null, true, (W3.a_2) onNext, composer, 3504);
                                    composer.p(false);
                                }
                            } else {
                                composer.W(1900062392);
                                BlakeWidgets.renderSectionHeader(app.util4.L_2.u(2131756922, composer), null, composer, 0, 2);
                                // When `expanded` is true, step 4 shows one fixed text and its
                                // Next button gets a label. Otherwise it previews outputs with two
                                // buttons, and Next gets a null label.
                                if (isExpanded) {
                                    composer.W(-1185631588);
                                    BlakeWidgets.renderText(app.util4.L_2.u(2131756591, composer), AppTheme.buttonColor, composer, 0, 0);
                                    composer.p(false);
                                } else {
                                    composer.W(1900215253);
                                    Terms terms;
                                    int outputs;
                                    // One output is assumed when there is no pair or no pool. A
                                    // pool with 3 outputs selects the counted text formatted with
                                    // 3, while 1 or fewer selects the single text.
                                    if (pair != null && (terms = pair.pool) != null) {
                                        outputs = terms.getOutputs();
                                    } else {
                                        outputs = 1;
                                    }
                                    String outputsPreview;
                                    if (outputs > 1) {
                                        composer.W(-1185622508);
                                        outputsPreview = app.util4.L_2.v(2131756932, new Object[]{outputs}, composer);
                                        composer.p(false);
                                    } else {
                                        outputsPreview = Y4.a_2.s(composer, -1185620917, 2131756931, composer, false);
                                    }
                                    BlakeWidgets.renderText(outputsPreview, AppTheme.infoColor, composer, 0, 0);
                                    String confirmLabel = app.util4.L_2.u(2131756933, composer);
                                    long buttonColor = AppTheme.buttonColor;
                                    Object onConfirm = composer.L();
                                    if (onConfirm == empty) {
                                        // ClickAction modes 1 and 2 on the step holder back these
                                        // two buttons. Like the handlers with modes 3 and 4 below,
                                        // they are built only when the marker is read back and are
                                        // never compared.
                                        onConfirm = new ClickAction(step, 1);
                                        composer.g0(onConfirm);
                                    }
                                    BlakeWidgets.renderButton(27648, 4, buttonColor, null, (W3.a_2) onConfirm, confirmLabel,
                                            composer, true);
                                    String changeLabel = app.util4.L_2.u(2131756934, composer);
                                    Object onChange = composer.L();
                                    if (onChange == empty) {
                                        onChange = new ClickAction(step, 2);
                                        composer.g0(onChange);
                                    }
                                    BlakeWidgets.renderButton(24576, 12, muted, null, (W3.a_2) onChange, changeLabel, composer,
                                            false);
                                    composer.p(false);
                                }
                                Object onBack = composer.L();
                                if (onBack == empty) {
                                    onBack = new ClickAction(step, 3);
                                    composer.g0(onBack);
                                }
                                W3.a_2 backAction = (W3.a_2) onBack;
                                String nextLabel;
                                // nextLabel stays null when `expanded` is false, and
                                // renderActionButton receives that null unchanged.
                                if (isExpanded) {
                                    nextLabel = Y4.a_2.s(composer, -1185609652, 2131756884, composer, false);
                                } else {
                                    composer.W(1900847125);
                                    composer.p(false);
                                    nextLabel = null;
                                }
                                Object onNext = composer.L();
                                if (onNext == empty) {
                                    onNext = new ClickAction(step, 4);
                                    composer.g0(onNext);
                                }
                                BlakeTextKt.renderActionButton(backAction, nextLabel, true, (W3.a_2) onNext, composer, 3462);
                                composer.p(false);
                            }
                        } else {
                            composer.W(1899078793);
                            BlakeWidgets.renderSectionHeader(app.util4.L_2.u(2131756921, composer), null, composer, 0, 2);
                            // With no pair, the body stays empty and Next is disabled through
                            // hasPair below.
                            if (pair == null) {
                                composer.W(1899154618);
                                composer.p(false);
                            } else {
                                composer.W(1899154619);
                                // The chosen terms row receives true and a WorkerTask(16) handler
                                // that is built once.
                                Object noOp = composer.L();
                                if (noOp == empty) {
                                    noOp = new WorkerTask(16);
                                    composer.g0(noOp);
                                }
                                W3.a_2 noOpAction = (W3.a_2) noOp;
                                BlakeTextKt.renderTermsRow(pair.pool, true, noOpAction, composer, 432);
                                BlakeWidgets.renderText(app.util4.L_2.u(2131756912, composer), 0L, composer, 0, 2);
                                String otherTermsLabel = app.util4.L_2.u(2131756926, composer);
                                p1.H_2 textStyle = AppTheme.textStyle(10.0F, u1.z_2.G);
                                long buttonColor = AppTheme.buttonColor;
                                H0.o_2 sized = androidx.compose.foundation.layout.c_2.g(modifier, 40, 0.0F, 2);
                                Object semantics = composer.L();
                                if (semantics == empty) {
                                    semantics = new SemanticsLambda(25);
                                    composer.g0(semantics);
                                }
                                H0.o_2 withSemantics = n1.l_2.a(sized, false, (W3.c_2) semantics);
                                Object onToggle = composer.L();
                                v0.U_2 hint = showHint;
                                if (onToggle == empty) {
                                    // The link toggles showHint through UiStateAction2 mode 27, so
                                    // the list below appears only while that Boolean is true.
                                    onToggle = new UiStateAction2(27, hint);
                                    composer.g0(onToggle);
                                }
                                BlakeWidgets.renderStyledText(otherTermsLabel,
                                        androidx.compose.foundation.layout.a_2.i(I4.d_2.p(withSemantics, (W3.a_2) onToggle), 0.0F, 8, 1),
                                        buttonColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                                        composer, 0, 0, 65528);
                                if ((Boolean) hint.getValue()) {
                                    composer.W(723446315);
                                    List joinedList = (List) joined.getValue();
                                    // The joined list, or the empty list if it is null, goes
                                    // through i2.u_2.T with pair.coin. Each returned pair is drawn
                                    // as a terms row, with sameTerms true when its pool id matches
                                    // the chosen pool's id.
                                    for (PoolCoinPair other : (List<PoolCoinPair>) i2.u_2.T(joinedList == null ? emptyList : joinedList,
                                            pair.coin)) {
                                        Terms otherTerms = other.pool;
                                        boolean sameTerms = X3.j_2.a(otherTerms.getId(), pair.pool.getId());
                                        boolean pairChanged = composer.f(other) | composer.f(pair);
                                        Object onSelect = composer.L();
                                        // Each row's UiAction depends on both `other` and `pair`.
                                        // A changed list item or a changed choice therefore
                                        // rebuilds that row's handler.
                                        if (pairChanged || onSelect == empty) {
                                            onSelect = new UiAction(other, pair, vote, selected, hint, 17);
                                            composer.g0(onSelect);
                                        }
                                        BlakeTextKt.renderTermsRow(otherTerms, sameTerms, (W3.a_2) onSelect, composer, 0);
                                    }
                                    composer.s();
                                } else {
                                    composer.W(723630827);
                                    composer.s();
                                }
                                composer.s();
                            }
                            Object onBack = composer.L();
                            if (onBack == empty) {
                                onBack = new ClickAction(step, 0);
                                composer.g0(onBack);
                            }
                            W3.a_2 backAction = (W3.a_2) onBack;
                            String nextLabel = app.util4.L_2.u(2131756884, composer);
                            // Next is enabled only when a pair exists. It runs DelayedStateLambda
                            // mode 0, rebuilt when `expanded` changes, while the first handler is
                            // ClickAction mode 0.
                            boolean hasPair = pair != null;
                            boolean expandedChanged = composer.g(isExpanded);
                            Object onNext = composer.L();
                            if (expandedChanged || onNext == empty) {
                                onNext = new DelayedStateLambda(isExpanded, step, 0);
                                composer.g0(onNext);
                            }
                            BlakeTextKt.renderActionButton(backAction, nextLabel, hasPair, (W3.a_2) onNext, composer, 6);
                            composer.s();
                        }
                    } else {
                        composer.W(1894702306);
                        BlakeWidgets.renderSectionHeader(app.util4.L_2.u(2131756920, composer), null, composer, 0, 2);
                        v0.O0_2 statusHolder;
                        // Two labeled blocks steer step 2. Breaking out of peerList jumps to the
                        // status text and navigation; breaking out of noJoinable jumps to the
                        // no-pools warning with a retry button.
                        peerList: {
                            // Both the remoteTerms value and currentPeers(joined) must be
                            // non-null; otherwise the fallback text is shown. currentPeers is
                            // called again after this check and in each later use, so every use
                            // reads it afresh.
                            if ((List) coins.getValue() != null && BlakeTextKt.currentPeers(joined) != null) {
                                List peers = BlakeTextKt.currentPeers(joined);
                                X3.j_2.c(peers);
                                noJoinable: {
                                    // An empty list skips the search and falls through to the
                                    // warning below.
                                    if (!peers.isEmpty()) {
                                        // Look for terms that are both joinable and listable.
                                        Iterator iterator = peers.iterator();
                                        Terms candidate;
                                        // The loop works as an existence test. It stops at the
                                        // first entry that has both flags; for [joinable only,
                                        // joinable and listable] it stops at the second. Running
                                        // out of entries breaks to the warning.
                                        do {
                                            if (!iterator.hasNext()) {
                                                break noJoinable;
                                            }
                                            candidate = (Terms) iterator.next();
                                            X3.j_2.f("t", candidate);
                                        } while (!candidate.getJoinable() || !candidate.getListable());
                                        ArrayList entryList = entries;
                                        v0.O0_2 mine = mineTerms;
                                        // Without a pair, this branch offers registration for
                                        // selectedTerms. With a pair, control skips this block and
                                        // reaches the coin list that follows it.
                                        if (pair == null) {
                                            composer.W(1895099912);
                                            String chooseText = app.util4.L_2.u(2131756899, composer);
                                            float spacing2 = AppTheme.spacing;
                                            BlakeWidgets.renderText(chooseText, AppTheme.alertColor(), composer, 0, 0);
                                            Terms terms = selectedTerms;
                                            if (terms == null) {
                                                composer.W(1895207450);
                                                composer.s();
                                            } else {
                                                composer.W(1895207451);
                                                // The same exactCoin value, through formatAmount,
                                                // appears in both the info text and the fetch button
                                                // label.
                                                long exactCoin = terms.getExactCoin();
                                                v0.U_2 error = errorText;
                                                if ((String) error.getValue() != null) {
                                                    composer.W(-1433907831);
                                                    BlakeWidgets.renderText(app.util4.L_2.u(2131756520, composer), AppTheme.warningColor(),
                                                            composer, 0, 0);
                                                    composer.s();
                                                } else {
                                                    composer.W(-1501336964);
                                                    BlakeWidgets.renderText(app.util4.L_2.v(2131756889,
                                                            new Object[]{BlakeWidgets.formatAmount(exactCoin)}, composer), 0L,
                                                            composer, 0, 2);
                                                    v0.U_2 joining = isJoining;
                                                    boolean joiningValue = (Boolean) joining.getValue();
                                                    String labelText = label;
                                                    v0.U_2 mode = selectedMode;
                                                    // The fetch button exists only while isJoining is
                                                    // false. The fee prompt below is checked either way.
                                                    if (!joiningValue) {
                                                        composer.W(-1433869612);
                                                        String fetchLabel = app.util4.L_2.v(2131756517,
                                                                new Object[]{BlakeWidgets.formatAmount(exactCoin)}, composer);
                                                        long primary = AppTheme.primaryColor();
                                                        // Both RegisterAction instances are guarded by the
                                                        // same six checks. Mode 2 builds the fetch handler,
                                                        // and mode 3, which also takes the selectedMode
                                                        // holder first, builds the confirm handler.
                                                        boolean fetchChanged = composer.h(scope) | composer.f(labelText)
                                                                | composer.f(error) | composer.h(context) | composer.f(terms)
                                                                | composer.h(cacheMap);
                                                        Object onFetch = composer.L();
                                                        if (fetchChanged || onFetch == empty) {
                                                            onFetch = new RegisterAction(scope, joining, status, labelText, context,
                                                                    (Map) cacheMap, terms, error, mode, 2);
                                                            composer.g0(onFetch);
                                                        }
                                                        BlakeWidgets.renderButton(0, 12, primary, null, (W3.a_2) onFetch, fetchLabel,
                                                                composer, false);
                                                    } else {
                                                        composer.W(-1500187949);
                                                    }
                                                    composer.s();
                                                    // A non-null FeeNeedsConfirm draws renderCoinAction.
                                                    // Its dismiss handler, UiStateAction2 mode 25,
                                                    // captures the same holder and is built once.
                                                    FeeNeedsConfirm fee = (FeeNeedsConfirm) mode.getValue();
                                                    if (fee == null) {
                                                        composer.W(-1500138567);
                                                    } else {
                                                        composer.W(-1500138566);
                                                        boolean confirmChanged = composer.h(scope) | composer.f(labelText)
                                                                | composer.f(error) | composer.h(context) | composer.f(terms)
                                                                | composer.h(cacheMap);
                                                        Object onConfirm = composer.L();
                                                        if (confirmChanged || onConfirm == empty) {
                                                            onConfirm = new RegisterAction(mode, scope, joining, status, labelText,
                                                                    context, (Map) cacheMap, terms, error, 3);
                                                            composer.g0(onConfirm);
                                                        }
                                                        W3.a_2 confirmAction = (W3.a_2) onConfirm;
                                                        Object onDismiss = composer.L();
                                                        if (onDismiss == empty) {
                                                            onDismiss = new UiStateAction2(25, mode);
                                                            composer.g0(onDismiss);
                                                        }
                                                        BlakeTextKt.renderCoinAction(fee, confirmAction, (W3.a_2) onDismiss,
                                                                composer, 384);
                                                    }
                                                    composer.s();
                                                    composer.s();
                                                }
                                                composer.s();
                                            }
                                            // Peer cards follow the registration UI even when
                                            // selectedTerms is null or an error is shown.
                                            List currentPeers = BlakeTextKt.currentPeers(joined);
                                            BlakeTextKt.renderPeerCards(context, currentPeers == null ? emptyList : currentPeers,
                                                    entryList, (Boolean) mine.getValue(), composer, 0);
                                            composer.s();
                                            // statusHolder is assigned on every path out of
                                            // peerList, so the status read after the block always
                                            // has a holder.
                                            statusHolder = status;
                                            break peerList;
                                        }
                                        composer.W(1896958951);
                                        // The pair's own coin is drawn first. The link after it
                                        // toggles showDetails through UiStateAction2 mode 26.
                                        CoinRef ownCoin = pair.coin;
                                        BlakeTextKt.renderCoinRef(ownCoin, composer, 0);
                                        String coinsLabel = app.util4.L_2.u(2131756879, composer);
                                        float spacing2 = AppTheme.spacing;
                                        u1.z_2 fontWeight = u1.z_2.n;
                                        p1.H_2 textStyle = AppTheme.textStyle(10.0F, h4.b_2.o());
                                        long primary = AppTheme.primaryColor();
                                        H0.o_2 sized = androidx.compose.foundation.layout.c_2.g(modifier, 40, 0.0F, 2);
                                        Object semantics = composer.L();
                                        if (semantics == empty) {
                                            semantics = new SemanticsLambda(22);
                                            composer.g0(semantics);
                                        }
                                        H0.o_2 withSemantics = n1.l_2.b(sized, (W3.c_2) semantics);
                                        Object onToggle = composer.L();
                                        statusHolder = status;
                                        v0.U_2 details = showDetails;
                                        if (onToggle == empty) {
                                            onToggle = new UiStateAction2(26, details);
                                            composer.g0(onToggle);
                                        }
                                        BlakeWidgets.renderStyledText(coinsLabel,
                                                androidx.compose.foundation.layout.a_2.i(I4.d_2.p(withSemantics, (W3.a_2) onToggle),
                                                0.0F, 8, 1), primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                                0, null, textStyle, composer, 0, 0, 65528);
                                        if ((Boolean) details.getValue()) {
                                            composer.W(1897346513);
                                            composer.W(-1185719290);
                                            // Rows come from J3.m_2.V0 applied to entries and a
                                            // SortComparator(21). currentPeers is read again for
                                            // each row, and null becomes the empty list.
                                            for (CoinRef entry : (List<CoinRef>) J3.m_2.V0(entryList, new SortComparator(21))) {
                                                List currentPeers = BlakeTextKt.currentPeers(joined);
                                                if (currentPeers == null) {
                                                    currentPeers = emptyList;
                                                }
                                                // A row for which i2.u_2.T returns an empty list
                                                // gets no pick handler and gets a badge. The row
                                                // whose key equals the own coin's key gets the
                                                // primary border, color and filled marker.
                                                boolean noPeers = i2.u_2.T(currentPeers, entry).isEmpty();
                                                boolean isOwn = X3.j_2.a(entry.key, ownCoin.key);
                                                H0.o_2 rowSize = androidx.compose.foundation.layout.c_2.g(
                                                        androidx.compose.foundation.layout.c_2.d(modifier), 44, 0.0F, 2);
                                                float borderWidth = 1;
                                                float spacing3 = AppTheme.spacing;
                                                H0.o_2 bordered = I4.d_2.l(rowSize, borderWidth,
                                                        isOwn ? AppTheme.primaryColor() : AppTheme.borderColor(), BlakeShapes.rounded);
                                                H0.o_2 interaction;
                                                // Rows with peers get SemanticsLambda2 semantics and
                                                // an ActionRunner mode 22 holding the entry and the
                                                // selection, vote and details holders, rebuilt when
                                                // the entry changes. Rows without peers get
                                                // I4.d_2.j(modifier, 0.5F) instead of a click
                                                // handler.
                                                if (!noPeers) {
                                                    composer.W(-1598444694);
                                                    boolean ownChanged = composer.g(isOwn);
                                                    Object rowSemantics = composer.L();
                                                    if (ownChanged || rowSemantics == empty) {
                                                        rowSemantics = new SemanticsLambda2(7, isOwn);
                                                        composer.g0(rowSemantics);
                                                    }
                                                    H0.o_2 semanticRow = n1.l_2.b(modifier, (W3.c_2) rowSemantics);
                                                    boolean entryChanged = composer.f(entry);
                                                    Object onPick = composer.L();
                                                    if (entryChanged || onPick == empty) {
                                                        onPick = new ActionRunner(entry, selected, vote, details, 22);
                                                        composer.g0(onPick);
                                                    }
                                                    interaction = I4.d_2.p(semanticRow, (W3.a_2) onPick);
                                                    composer.s();
                                                } else {
                                                    composer.W(-1598441537);
                                                    composer.s();
                                                    interaction = I4.d_2.j(modifier, 0.5F);
                                                }
                                                H0.o_2 combined = bordered.j(interaction);
                                                float gap = 10;
                                                H0.o_2 padded = androidx.compose.foundation.layout.a_2.h(combined, 12, gap);
                                                // These calls set up the row's node in the same
                                                // order as the step 1 checkbox row. They are paired
                                                // with the composer.r() call after the badge.
                                                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, rowAlignment, composer, 48);
                                                int keyHash = v0.d_2.I(composer);
                                                v0.f0_2 localMap = composer.y();
                                                H0.o_2 materialized = H0.a_2.d(padded, composer);
                                                g1.i_2 nodeFactory = Y4.a_2.j(g1.k_2.i0, composer);
                                                if (composer.B()) {
                                                    composer.l(nodeFactory);
                                                } else {
                                                    composer.j0();
                                                }
                                                g1.h_2 nodeSetter = Y4.a_2.h(composer, rowPolicy, composer, localMap);
                                                if (composer.B() || !X3.j_2.a(composer.L(), keyHash)) {
                                                    A.n_2.u(keyHash, composer, keyHash, nodeSetter);
                                                }
                                                v0.d_2.X(g1.j_2.d(), materialized, composer);
                                                // ◉ marks the row whose key matches the own coin; ○
                                                // marks every other row.
                                                String marker = isOwn ? "\u25c9" : "\u25cb";
                                                float spacing4 = AppTheme.spacing;
                                                BlakeTextKt.renderText(marker, AppTheme.plainStyle(12.0F),
                                                        isOwn ? AppTheme.primaryColor() : AppTheme.inactiveColor(), null, 0L, null,
                                                        0.0F, composer, 0, 120);
                                                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                                                String amountText = BlakeWidgets.formatAmount(entry.value);
                                                u1.z_2 amountWeight = u1.z_2.n;
                                                BlakeTextKt.renderText(amountText, AppTheme.textStyle(11.0F, h4.b_2.o()),
                                                        AppTheme.secondaryTextColor(), b0.o0.a(modifier, 1.0F), 0L,
                                                        null, 0.0F, composer, 0, 112);
                                                // Only rows with no peers get the badge text; the
                                                // other rows open and close an empty group.
                                                if (noPeers) {
                                                    composer.W(-2073739697);
                                                    BlakeTextKt.renderText(app.util4.L_2.u(2131756599, composer), AppTheme.plainStyle(8.0F),
                                                            AppTheme.badgeColor(), null, 0L, A1.g_2.a(6), 0.0F, composer, 0, 88);
                                                } else {
                                                    composer.W(138693194);
                                                }
                                                composer.s();
                                                composer.r();
                                            }
                                            composer.s();
                                            // In this branch, peer cards are drawn only while
                                            // details are shown.
                                            List currentPeers = BlakeTextKt.currentPeers(joined);
                                            BlakeTextKt.renderPeerCards(context, currentPeers == null ? emptyList : currentPeers,
                                                    entryList, (Boolean) mine.getValue(), composer, 0);
                                            composer.s();
                                        } else {
                                            composer.W(1898800506);
                                            composer.s();
                                        }
                                        composer.s();
                                        break peerList;
                                    }
                                }
                                // Reached through the break from noJoinable, when the peers list
                                // is empty or has no entry that is both joinable and listable.
                                statusHolder = status;
                                composer.W(1894807179);
                                String noPoolsText = app.util4.L_2.u(2131756533, composer);
                                float spacing2 = AppTheme.spacing;
                                BlakeWidgets.renderText(noPoolsText, AppTheme.alertColor(), composer, 0, 0);
                                String retryLabel = app.util4.L_2.u(2131756568, composer);
                                long primary = AppTheme.primaryColor();
                                Object onRetry = composer.L();
                                if (onRetry == empty) {
                                    // ActionTask mode 22 captures joinedTerms and retryCount and
                                    // is built only when the marker is read back.
                                    onRetry = new ActionTask(joined, 22, retryCount);
                                    composer.g0(onRetry);
                                }
                                BlakeWidgets.renderButton(24576, 12, primary, null, (W3.a_2) onRetry, retryLabel, composer, false);
                                composer.s();
                            } else {
                                statusHolder = status;
                                composer.W(-1185806574);
                                BlakeWidgets.renderText(app.util4.L_2.u(2131756529, composer), 0L, composer, 0, 2);
                                composer.s();
                            }
                        }
                        // Whichever step 2 variant ran, a non-null status is drawn here in alert
                        // color.
                        String errorMessage = (String) statusHolder.getValue();
                        if (errorMessage == null) {
                            composer.W(1898864892);
                        } else {
                            composer.W(1898864893);
                            float spacing2 = AppTheme.spacing;
                            BlakeWidgets.renderText(errorMessage, AppTheme.alertColor(), composer, 0, 0);
                        }
                        composer.s();
                        Object onBack = composer.L();
                        v0.Z_2 stepHolder;
                        // The first handler is ClickAction mode 5 and Next is mode 6; both are
                        // built once. stepHolder refers to the same step holder on either path.
                        // Next is enabled only when a pair exists.
                        if (onBack == empty) {
                            onBack = new ClickAction(stepHolder = step, 5);
                            composer.g0(onBack);
                        } else {
                            stepHolder = step;
                        }
                        W3.a_2 backAction = (W3.a_2) onBack;
                        String nextLabel = app.util4.L_2.u(2131756884, composer);
                        boolean hasPair = pair != null;
                        Object onNext = composer.L();
                        if (onNext == empty) {
                            onNext = new ClickAction(stepHolder, 6);
                            composer.g0(onNext);
                        }
                        BlakeTextKt.renderActionButton(backAction, nextLabel, hasPair, (W3.a_2) onNext, composer, 3078);
                        composer.s();
                    }
                } else {
                    // Step 1 draws intro texts, a checkbox row, an optional warning and status,
                    // and then a Next button with no first handler.
                    v0.O0_2 statusHolder = status;
                    composer.W(1892998577);
                    BlakeWidgets.renderSectionHeader(app.util4.L_2.u(2131756918, composer), null, composer, 0, 2);
                    BlakeTextKt.renderSpacer(0, composer);
                    String introTitle = app.util4.L_2.u(2131756919, composer);
                    u1.z_2 fontWeight = u1.z_2.n;
                    p1.H_2 textStyle = AppTheme.textStyle(14.0F, h4.b_2.o());
                    BlakeWidgets.renderStyledText(introTitle, null, AppTheme.secondaryTextColor(), 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    BlakeWidgets.renderText(app.util4.L_2.u(2131756917, composer), AppTheme.secondaryTextColor(), composer, 0, 0);
                    BlakeWidgets.renderText(app.util4.L_2.u(2131756916, composer), AppTheme.primaryColor(), composer, 0, 0);
                    H0.o_2 rowSize = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.d(modifier),
                            44, 0.0F, 2);
                    Object semantics = composer.L();
                    v0.U_2 checkedState = checked;
                    // The semantics StateSetterLambda mode 20 and the click SettingsToggleAction
                    // mode 17 both receive the checked holder. Only the click handler is rebuilt,
                    // and only when context changes.
                    if (semantics == empty) {
                        semantics = new StateSetterLambda(20, checkedState);
                        composer.g0(semantics);
                    }
                    H0.o_2 withSemantics = n1.l_2.b(rowSize, (W3.c_2) semantics);
                    boolean contextChanged = composer.h(context);
                    Object onToggle = composer.L();
                    if (contextChanged || onToggle == empty) {
                        onToggle = new SettingsToggleAction(context, checkedState, 17, false);
                        composer.g0(onToggle);
                    }
                    H0.o_2 clickable = I4.d_2.p(withSemantics, (W3.a_2) onToggle);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, rowAlignment, composer, 48);
                    int keyHash = v0.d_2.I(composer);
                    v0.f0_2 localMap = composer.y();
                    H0.o_2 materialized = H0.a_2.d(clickable, composer);
                    g1.i_2 nodeFactory = Y4.a_2.j(g1.k_2.i0, composer);
                    if (composer.B()) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 nodeSetter = Y4.a_2.h(composer, rowPolicy, composer, localMap);
                    if (composer.B() || !X3.j_2.a(composer.L(), keyHash)) {
                        A.n_2.u(keyHash, composer, keyHash, nodeSetter);
                    }
                    v0.d_2.X(g1.j_2.d(), materialized, composer);
                    // The checked holder is read twice: true picks ☑ in primary color, and false
                    // picks ☐ in inactive color.
                    BlakeTextKt.renderText(((Boolean) checkedState.getValue()).booleanValue() ? "\u2611" : "\u2610",
                            AppTheme.plainStyle(14.0F),
                            ((Boolean) checkedState.getValue()).booleanValue() ? AppTheme.primaryColor() : AppTheme.inactiveColor(),
                            null, 0L, null, 0.0F, composer, 0, 120);
                    BlakeTextKt.renderText(Y4.a_2.D(10, 2131756886, modifier, composer, composer), AppTheme.plainStyle(10.0F),
                            AppTheme.secondaryTextColor(), null, 0L, null, 0.0F, composer, 0, 120);
                    composer.r();
                    v0.U_2 peers = peersState;
                    boolean peersFlag = BlakeTextKt.readFlag(peers);
                    v0.O0_2 pending = pendingPeers;
                    // The warning appears only when the peers flag is false and pendingPeers is
                    // empty.
                    if (!peersFlag && ((List) pending.getValue()).isEmpty()) {
                        composer.W(-1185829277);
                        BlakeWidgets.renderText(app.util4.L_2.u(2131756530, composer), AppTheme.alertColor(), composer, 0, 0);
                    } else {
                        composer.W(1894054778);
                    }
                    composer.s();
                    String statusValue = (String) statusHolder.getValue();
                    if (statusValue == null) {
                        composer.W(1894079484);
                    } else {
                        composer.W(1894079485);
                        BlakeWidgets.renderText(statusValue, AppTheme.alertColor(), composer, 0, 0);
                    }
                    composer.s();
                    int groupKey;
                    int labelId;
                    // The flag chooses the label resource. True gives the same Next label used in
                    // the other steps; false gives a separate one.
                    if (BlakeTextKt.readFlag(peers)) {
                        groupKey = -1185824084;
                        labelId = 2131756884;
                    } else {
                        groupKey = -1185822741;
                        labelId = 2131756935;
                    }
                    String nextLabel = Y4.a_2.r(composer, groupKey, labelId, composer);
                    // Next is enabled exactly when the warning above is hidden. For example, a
                    // false flag with one pending entry enables Next and hides the warning.
                    boolean canContinue = BlakeTextKt.readFlag(peers) || !((List) pending.getValue()).isEmpty();
                    boolean startChanged = composer.f(peers) | composer.h(scope);
                    String addressText = address;
                    boolean anyChanged = startChanged | composer.f(addressText) | composer.h(context);
                    Object onNext = composer.L();
                    // The UiAction gets scope, peers, step, address and context. It is rebuilt
                    // when any of peers, scope, address or context is reported changed.
                    if (anyChanged || onNext == empty) {
                        onNext = new UiAction(scope, peers, step, addressText, context);
                        composer.g0(onNext);
                    }
                    BlakeTextKt.renderActionButton(null, nextLabel, canContinue, (W3.a_2) onNext, composer, 6);
                    composer.s();
                }
                composer.s();
            }
        }
        // Every path, including the one that only calls composer.Q(), returns this same value.
        return I3.B_2.a;
    }
}
