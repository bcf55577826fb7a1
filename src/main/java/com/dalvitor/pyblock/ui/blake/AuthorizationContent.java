/*
 * Lays out one of three views from shared state holders, then shows any pending error text below
 * whichever view was drawn. When introVisible is true it draws a centred column with a glyph, a
 * title, optional note text and a start button that calls onStart. Otherwise, if both
 * pendingResult and mnemonic hold values, it hands the phrase, word list and callbacks to
 * SeedReview.Content. If not, it draws an entry form: a generate button, seed input, word-count
 * row, optional passphrase fields, an advanced field, a running notice and a create button. The
 * action objects built here get the same v0.U_2 holders that f reads, so the view and the actions
 * work on one set of state.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.chain.NeutrinoManager;

import java.util.List;

/**
 * Holds only references given to the constructor. Every v0.U_2 field is read through getValue in
 * f, and most are also handed on to the action objects built there.
 */
public final class AuthorizationContent implements W3.e {
    /**
     * May be null. When null, the create button is disabled, the summary gets 0 in its place and
     * the advanced field text uses BlakeTheme.error.
     */
    public final Integer selectedIndex;
    public final n4.c_2 scope;
    public final Context context;
    /**
     * Compared against the list L2.q0_2.b, both to colour the count label and to enable the create
     * button.
     */
    public final int wordCount;
    public final v0.U_2 introVisible;
    public final W3.a_2 onStart;
    public final v0.U_2 errorVisible;
    public final v0.U_2 pendingResult;
    public final v0.U_2 mnemonic;
    public final v0.U_2 passphraseEnabled;
    public final v0.U_2 wordList;
    public final v0.U_2 showWords;
    public final v0.U_2 confirmChecked;
    public final v0.U_2 passphrase;
    public final v0.U_2 errorMessage;
    public final v0.U_2 seedInput;
    public final v0.U_2 passphraseConfirm;
    public final v0.U_2 busy;
    public final v0.U_2 generateState;
    public final v0.U_2 passphraseVisible;
    public final v0.U_2 advancedExpanded;
    public final v0.U_2 advancedInput;

    /**
     * Stores each argument unchanged. The holders are later passed by reference to
     * ConfirmSeedAction, SubmitWalletAction and the other actions, so those actions and f share
     * the same state objects.
     */
    public AuthorizationContent(Integer selectedIndex, n4.c_2 scope, Context context, int wordCount,
            v0.U_2 introVisible, W3.a_2 onStart, v0.U_2 errorVisible, v0.U_2 pendingResult, v0.U_2 mnemonic,
            v0.U_2 passphraseEnabled, v0.U_2 wordList, v0.U_2 showWords, v0.U_2 confirmChecked, v0.U_2 passphrase,
            v0.U_2 errorMessage, v0.U_2 seedInput, v0.U_2 passphraseConfirm, v0.U_2 busy, v0.U_2 generateState,
            v0.U_2 passphraseVisible, v0.U_2 advancedExpanded, v0.U_2 advancedInput) {
        this.selectedIndex = selectedIndex;
        this.scope = scope;
        this.context = context;
        this.wordCount = wordCount;
        this.introVisible = introVisible;
        this.onStart = onStart;
        this.errorVisible = errorVisible;
        this.pendingResult = pendingResult;
        this.mnemonic = mnemonic;
        this.passphraseEnabled = passphraseEnabled;
        this.wordList = wordList;
        this.showWords = showWords;
        this.confirmChecked = confirmChecked;
        this.passphrase = passphrase;
        this.errorMessage = errorMessage;
        this.seedInput = seedInput;
        this.passphraseConfirm = passphraseConfirm;
        this.busy = busy;
        this.generateState = generateState;
        this.passphraseVisible = passphraseVisible;
        this.advancedExpanded = advancedExpanded;
        this.advancedInput = advancedInput;
    }

    /**
     * Casts its two arguments to v0.o_2 and Integer. When the low two bits of changedArg equal 2
     * and composer.C() is true, it only calls Q and builds nothing. In every case it returns
     * I3.B_2.a.
     */
    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Worked example: changedArg 6 gives 6 & 3 = 2, so Q runs if C() is true. changedArg 1
        // gives 1, so the full layout is built whatever C() returns.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // The cast unboxes the value, so introVisible must hold a non-null Boolean; a null
            // would throw NullPointerException here. The same applies to every Boolean holder read
            // below.
            boolean showIntro = (Boolean) introVisible.getValue();
            // Sentinel compared against each object returned by composer.L(). When they match, a
            // new callback object is built and passed to g0 instead of reusing the stored one.
            v0.O_2 empty = v0.l_2.a;
            H0.l_2 modifier = H0.l_2.a;
            if (showIntro) {
                // This branch opens with W and its own key and ends with p(false), matching the
                // else branch below, which opens W with 2000843913 or 2003991374.
                composer.W(1172892931);
                H0.o_2 columnModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 0.0F, 16, 0.0F, 0.0F, 13);
                H0.e horizontal = H0.b_2.M;
                b0.x columnPolicy = b0.v_2.a(b0.j_2.c, horizontal, composer, 48);
                int compositeKey = composer.P;
                v0.f0_2 localMap = composer.m();
                H0.o_2 materialized = H0.a_2.d(columnModifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 constructor = g1.j_2.b;
                // Node sequence used for every column and row in f: a0, then l(constructor) when
                // composer.O is true or j0 otherwise. After that, X is called for the measure
                // policy and then the local map, the composite key is written when needed, and X
                // is called for the materialized modifier last. The matching p(true) comes after
                // the children.
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, columnPolicy, composer);
                v0.d_2.X(g1.j_2.e, localMap, composer);
                g1.h_2 setCompositeKey = g1.j_2.g;
                // The composite key is written when composer.O is true, or when X3.j_2.a returns
                // false for the value from L() and compositeKey.
                if (composer.O || !X3.j_2.a(composer.L(), compositeKey)) {
                    A.n_2.u(compositeKey, composer, compositeKey, setCompositeKey);
                }
                v0.d_2.X(g1.j_2.d, materialized, composer);
                float baseSize = BlakeTheme.baseSize;
                u1.z_2 bold = u1.z_2.G;
                p1.H_2 logoStyle = BlakeTheme.textStyle(48.0F, bold);
                long accent = BlakeTheme.accent;
                // Single glyph drawn in BlakeTheme.accent with a bold 48-size style.
                BlakeTextStyles.text("\u16d2", null, accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, logoStyle, composer, 6, 0, 65530);
                float spacing = 10;
                String title = Y4.a_2.A(spacing, 2131758281, modifier, composer, composer);
                p1.H_2 titleStyle = BlakeTheme.textStyle(14.0F, bold);
                long letterSpacing = z.c_2.B(2);
                BlakeTextStyles.text(title, null, accent, 0L, null, null, null, letterSpacing, null, null, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 12582912, 0, 65402);
                // Extra note text appears only when errorVisible is true. Both sides end with
                // p(false); the true side passes key 992202230 through Y4.a_2.C, while the false
                // side calls W with 992403079 directly.
                if ((Boolean) errorVisible.getValue()) {
                    Y4.a_2.C(spacing, 992202230, modifier, composer, composer);
                    String error = app.util4.L_2.u(2131758178, composer);
                    p1.H_2 errorStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                    BlakeTextStyles.text(error, null, BlakeTheme.mutedText, 0L, null, null, null, 0L, null,
                            new A1.g_2(3), 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65018);
                    composer.p(false);
                } else {
                    composer.W(992403079);
                    composer.p(false);
                }
                String buttonLabel = Y4.a_2.A(14, 2131755314, modifier, composer, composer);
                W3.a_2 startAction = onStart;
                // The start callback is rebuilt as P2.y_2(onStart, 27) when composer.f reports
                // onStart changed or nothing is stored yet. Otherwise the stored object is reused.
                boolean startChanged = composer.f(startAction);
                Object remembered = composer.L();
                if (startChanged || remembered == empty) {
                    remembered = new P2.y_2(startAction, 27);
                    composer.g0(remembered);
                }
                BlakeTextStyles.button(384, 10, 0L, (W3.a_2) remembered, buttonLabel, composer, true, false);
                // p(true) closes the column node begun at a0, and p(false) closes the W group
                // opened for this branch.
                composer.p(true);
                composer.p(false);
            } else {
                L2.U_2 pending = (L2.U_2) pendingResult.getValue();
                Integer selection = selectedIndex;
                // Both holders must be non-null to show the review. If only one holds a value,
                // control falls through to the entry form instead.
                if (pending != null && (String) mnemonic.getValue() != null) {
                    // A generated seed is waiting for confirmation
                    composer.W(2000843913);
                    L2.U_2 result = (L2.U_2) pendingResult.getValue();
                    X3.j_2.c(result);
                    String title = app.util4.L_2.u(2131758246, composer);
                    String phrase = (String) mnemonic.getValue();
                    X3.j_2.c(phrase);
                    String[] separators = {" "};
                    // The word total comes from splitting the phrase with the single-space
                    // separator array and taking the size of the returned list.
                    Integer wordTotal = f4.k_2.Q0(phrase, separators, 0, 6).size();
                    String passphraseNote;
                    // When the passphrase is not set, the note is the empty string. A W/p pair
                    // with key 2001056881 is still emitted, so both paths make one group.
                    if (BlakeTextStyles.isSet(passphraseEnabled)) {
                        passphraseNote = Y4.a_2.s(composer, 1172927290, 2131758275, composer, false);
                    } else {
                        composer.W(2001056881);
                        composer.p(false);
                        passphraseNote = "";
                    }
                    // The third format argument falls back to 0 when selectedIndex is null, so the
                    // summary always receives three arguments.
                    String summary = app.util4.L_2.v(2131758479,
                            new Object[]{wordTotal, passphraseNote, selection != null ? selection.intValue() : 0},
                            composer);
                    List wordItems = (List) wordList.getValue();
                    boolean wordsShown = (Boolean) showWords.getValue();
                    boolean confirmed = (Boolean) confirmChecked.getValue();
                    // True only when the passphrase is enabled and non-empty. For example, enabled
                    // with passphrase "" gives false, and disabled with any text also gives false.
                    boolean withPassphrase = (Boolean) passphraseEnabled.getValue()
                            && ((String) passphrase.getValue()).length() > 0;
                    // This callback depends on no changing input, so it is built once, as
                    // StateSetter(10, showWords), when L() returns the sentinel.
                    Object showToggle = composer.L();
                    if (showToggle == empty) {
                        showToggle = new StateSetter(10, showWords);
                        composer.g0(showToggle);
                    }
                    W3.c_2 onShowWords = (W3.c_2) showToggle;
                    // The non-short-circuit | makes all four f/h checks run on every pass, and the
                    // confirm action is rebuilt if any of selection, result, scope or context
                    // differs.
                    boolean confirmChanged = composer.f(selection) | composer.h(result) | composer.h(scope)
                            | composer.h(context);
                    Object confirm = composer.L();
                    if (confirmChanged || confirm == empty) {
                        // The action receives nearly every holder, including introVisible and
                        // pendingResult, so it can change which of the three views f draws next.
                        confirm = new ConfirmSeedAction(selection, result, scope, mnemonic, passphraseEnabled,
                                passphrase, showWords, errorMessage, confirmChecked, context, errorVisible, seedInput,
                                passphraseConfirm, wordList, pendingResult, introVisible);
                        composer.g0(confirm);
                    }
                    W3.a_2 onConfirm = (W3.a_2) confirm;
                    boolean resultChanged = composer.h(result);
                    Object back = composer.L();
                    if (resultChanged || back == empty) {
                        // The back action is rebuilt only when result changes, and it receives the
                        // pendingResult, mnemonic and wordList holders with 14.
                        P2.E_2 backAction = new P2.E_2(result, pendingResult, mnemonic, wordList, 14);
                        composer.g0(backAction);
                        back = backAction;
                    }
                    W3.a_2 onBack = (W3.a_2) back;
                    boolean submitChanged = composer.h(context) | composer.f(selection) | composer.h(scope);
                    Object submit = composer.L();
                    if (submitChanged || submit == empty) {
                        // Same constructor as the create button at the end of the form; the two
                        // call sites differ only in the trailing 1 here versus 0 there.
                        submit = new SubmitWalletAction(context, selection, scope, errorMessage, seedInput,
                                passphraseEnabled, passphrase, busy, pendingResult, wordList, mnemonic, 1);
                        composer.g0(submit);
                    }
                    SeedReview.Content(title, summary, wordItems, result, wordsShown, onShowWords, confirmed,
                            onConfirm, onBack, (W3.a_2) submit, withPassphrase, composer, 196608, 0);
                    composer.p(false);
                } else {
                    composer.W(2003991374);
                    // The generate button and the spacing after it are drawn only while busy is
                    // false. Otherwise an empty W/p pair with key 2004110197 keeps the group count
                    // the same.
                    if (!(Boolean) busy.getValue()) {
                        composer.W(2003898777);
                        String generateLabel = app.util4.L_2.u(2131758506, composer);
                        float baseSize = BlakeTheme.baseSize;
                        long generateColor = BlakeTheme.secondaryText;
                        Object generate = composer.L();
                        if (generate == empty) {
                            // Built once with seedInput, passphrase, errorMessage and
                            // generateState, and reused on later passes.
                            generate = new GenerateSeedAction(seedInput, passphrase, errorMessage, generateState, 0);
                            composer.g0(generate);
                        }
                        BlakeTextStyles.button(24576, 12, generateColor, (W3.a_2) generate, generateLabel, composer,
                                false, false);
                        Y4.a_2.v(modifier, 14, composer, false);
                    } else {
                        composer.W(2004110197);
                        composer.p(false);
                    }
                    String header = app.util4.L_2.u(2131758279, composer);
                    float baseSize = BlakeTheme.baseSize;
                    long primary = BlakeTheme.primaryText;
                    BlakeTextStyles.sectionHeader(header, primary, composer, 0);
                    String input = (String) Y4.a_2.k(modifier, 10, composer, seedInput);
                    float fieldHeight = 110;
                    Object inputChange = composer.L();
                    if (inputChange == empty) {
                        // The input change handler is built once, as P2.w_2(8, seedInput,
                        // errorMessage), so one object carries both the seed input and the error
                        // holder.
                        inputChange = new P2.w_2(8, seedInput, errorMessage);
                        composer.g0(inputChange);
                    }
                    W3.c_2 onInputChange = (W3.c_2) inputChange;
                    BlakeTextStyles.inputField(input, "", false, 0L, false, fieldHeight, null, onInputChange, composer,
                            12804528, 72);

                    // Word count row
                    H0.o_2 rowModifier = Y4.a_2.e(modifier, 6, composer, modifier, 1.0F);
                    // constructor, setMeasurePolicy, setLocals, setCompositeKey and setModifier
                    // are taken once in this row and reused for the checkbox and advanced rows
                    // below.
                    b0.b_2 start = b0.j_2.a;
                    b0.n0 rowPolicy = b0.m0.b(start, H0.b_2.H, composer, 0);
                    int rowKey = composer.P;
                    v0.f0_2 rowLocals = composer.m();
                    H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 constructor = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 setMeasurePolicy = g1.j_2.f;
                    v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, rowLocals, composer);
                    g1.h_2 setCompositeKey = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                        A.n_2.u(rowKey, composer, rowKey, setCompositeKey);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, rowMaterialized, composer);
                    Object[] countArgs = new Object[1];
                    int words = wordCount;
                    countArgs[0] = words;
                    String countLabel = app.util4.L_2.v(2131758254, countArgs, composer);
                    u1.z_2 normal = u1.z_2.C;
                    p1.H_2 countStyle = BlakeTheme.textStyle(9.0F, normal);
                    L2.q0_2 wordCountRules = L2.q0_2.a_3;
                    // List membership picks the colour. A wordCount the list contains is shown in
                    // BlakeTheme.accent, and any other count in BlakeTheme.mutedText. The same
                    // test later gates the create button.
                    List validCounts = L2.q0_2.b;
                    long countColor = validCounts.contains(Integer.valueOf(words)) ? BlakeTheme.accent
                            : BlakeTheme.mutedText;
                    H0.o_2 weighted = b0.o0.a(modifier, 1.0F);
                    BlakeLabels.label(countLabel, countStyle, countColor, weighted, 0L, null, 0.0F, composer, 0, 112);
                    p1.H_2 hintStyle = BlakeTheme.textStyle(9.0F, normal);
                    long muted = BlakeTheme.mutedText;
                    // Fixed hint text drawn in muted colour beside the live count label.
                    BlakeLabels.label("12 \u00b7 15 \u00b7 18 \u00b7 21 \u00b7 24", hintStyle, muted, null, 0L, null,
                            0.0F, composer, 6, 120);
                    // Closes the word-count row node opened with a0.
                    composer.p(true);

                    // Passphrase checkbox row
                    float sectionSpacing = 12;
                    // The whole checkbox row is made clickable with TogglePassphraseAction, which
                    // receives passphraseEnabled, passphrase and passphraseConfirm.
                    H0.o_2 checkboxModifier = Y4.a_2.e(modifier, sectionSpacing, composer, modifier, 1.0F);
                    Object toggle = composer.L();
                    if (toggle == empty) {
                        toggle = new TogglePassphraseAction(6, passphraseEnabled, passphrase, passphraseConfirm);
                        composer.g0(toggle);
                    }
                    H0.o_2 clickable = I4.d_2.p(checkboxModifier, (W3.a_2) toggle);
                    H0.f_2 centerVertically = H0.b_2.I;
                    b0.n0 checkboxPolicy = b0.m0.b(start, centerVertically, composer, 48);
                    int checkboxKey = composer.P;
                    v0.f0_2 checkboxLocals = composer.m();
                    H0.o_2 checkboxMaterialized = H0.a_2.d(clickable, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(constructor);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setMeasurePolicy, checkboxPolicy, composer);
                    v0.d_2.X(setLocals, checkboxLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), checkboxKey)) {
                        A.n_2.u(checkboxKey, composer, checkboxKey, setCompositeKey);
                    }
                    v0.d_2.X(setModifier, checkboxMaterialized, composer);
                    // One of two mark glyphs is chosen by BlakeTextStyles.isSet on
                    // passphraseEnabled, the same test used for the review summary note.
                    String mark = BlakeTextStyles.isSet(passphraseEnabled) ? "\u2611" : "\u2610";
                    p1.H_2 markStyle = BlakeTheme.textStyle(15.0F, normal);
                    BlakeLabels.label(mark, markStyle, primary, null, 0L, null, 0.0F, composer, 0, 120);
                    float smallSpacing = 8;
                    String passphraseLabel = Y4.a_2.D(smallSpacing, 2131758248, modifier, composer, composer);
                    p1.H_2 labelStyle = BlakeTheme.textStyle(10.0F, normal);
                    long labelColor = BlakeTheme.secondaryText;
                    BlakeTextStyles.text(passphraseLabel, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, labelStyle, composer, 0, 0, 65530);
                    composer.p(true);
                    // The passphrase and confirmation fields exist only while passphraseEnabled is
                    // true. The else side emits an empty W/p pair with key 2006006901.
                    if ((Boolean) passphraseEnabled.getValue()) {
                        Y4.a_2.C(smallSpacing, 2005353421, modifier, composer, composer);
                        String passphraseText = (String) passphrase.getValue();
                        String passphraseHint = app.util4.L_2.u(2131758262, composer);
                        boolean visible = (Boolean) passphraseVisible.getValue();
                        Object toggleVisible = composer.L();
                        if (toggleVisible == empty) {
                            // Each field gets its own toggle object, keyed 5 and 2 here, but both
                            // fields read passphraseVisible, so they are drawn with the same
                            // visibility flag.
                            toggleVisible = new ToggleStateAction(5, passphraseVisible);
                            composer.g0(toggleVisible);
                        }
                        W3.a_2 onToggleVisible = (W3.a_2) toggleVisible;
                        Object passphraseChange = composer.L();
                        if (passphraseChange == empty) {
                            passphraseChange = new StateSetter(11, passphrase);
                            composer.g0(passphraseChange);
                        }
                        BlakeTextStyles.secretField(passphraseText, passphraseHint, visible, onToggleVisible,
                                (W3.c_2) passphraseChange, composer, 27648);
                        String confirmText = (String) Y4.a_2.k(modifier, smallSpacing, composer, passphraseConfirm);
                        String confirmHint = app.util4.L_2.u(2131758258, composer);
                        boolean confirmVisible = (Boolean) passphraseVisible.getValue();
                        Object toggleConfirmVisible = composer.L();
                        if (toggleConfirmVisible == empty) {
                            toggleConfirmVisible = new ToggleStateAction(2, passphraseVisible);
                            composer.g0(toggleConfirmVisible);
                        }
                        W3.a_2 onToggleConfirmVisible = (W3.a_2) toggleConfirmVisible;
                        Object confirmChange = composer.L();
                        if (confirmChange == empty) {
                            confirmChange = new StateSetter(8, passphraseConfirm);
                            composer.g0(confirmChange);
                        }
                        W3.c_2 onConfirmChange = (W3.c_2) confirmChange;
                        BlakeTextStyles.secretField(confirmText, confirmHint, confirmVisible, onToggleConfirmVisible,
                                onConfirmChange, composer, 27648);
                        // Mismatch warning once the confirmation is typed
                        if (((String) passphraseConfirm.getValue()).length() > 0
                                && !X3.j_2.a((String) passphraseConfirm.getValue(), (String) passphrase.getValue())) {
                            composer.W(2005757320);
                            BlakeTextStyles.notice(Y4.a_2.A(4, 2131758263, modifier, composer, composer),
                                    BlakeTheme.error, 8.0F, composer, 384, 0);
                        } else {
                            composer.W(2005862069);
                        }
                        // A single p(false) after the if/else closes whichever W call, 2005757320
                        // or 2005862069, was made.
                        composer.p(false);
                        BlakeTextStyles.notice(Y4.a_2.A(4, 2131758261, modifier, composer, composer), 0L, 8.0F,
                                composer, 384, 2);
                        composer.p(false);
                    } else {
                        composer.W(2006006901);
                        composer.p(false);
                    }
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionSpacing), composer);

                    // Advanced section
                    int toggleKey;
                    int toggleText;
                    // The advanced toggle's group key and label resource are chosen together from
                    // advancedExpanded, so the label text and key switch as a pair.
                    if ((Boolean) advancedExpanded.getValue()) {
                        toggleKey = 1173091251;
                        toggleText = 2131758225;
                    } else {
                        toggleKey = 1173092661;
                        toggleText = 2131758224;
                    }
                    String advancedLabel = Y4.a_2.s(composer, toggleKey, toggleText, composer, false);
                    p1.H_2 advancedStyle = BlakeTheme.textStyle(9.0F, u1.z_2.G);
                    Object toggleAdvanced = composer.L();
                    if (toggleAdvanced == empty) {
                        toggleAdvanced = new ToggleStateAction(4, advancedExpanded);
                        composer.g0(toggleAdvanced);
                    }
                    // The label itself is the clickable target, using ToggleStateAction(4,
                    // advancedExpanded) built once.
                    H0.o_2 advancedModifier = I4.d_2.p(modifier, (W3.a_2) toggleAdvanced);
                    BlakeTextStyles.text(advancedLabel, advancedModifier, labelColor, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, advancedStyle, composer, 0, 0, 65528);
                    if ((Boolean) advancedExpanded.getValue()) {
                        Y4.a_2.C(smallSpacing, 2006383799, modifier, composer, composer);
                        b0.n0 advancedPolicy = b0.m0.b(start, centerVertically, composer, 48);
                        int advancedKey = composer.P;
                        v0.f0_2 advancedLocals = composer.m();
                        H0.o_2 advancedMaterialized = H0.a_2.d(modifier, composer);
                        composer.a0();
                        if (composer.O) {
                            composer.l(constructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(setMeasurePolicy, advancedPolicy, composer);
                        v0.d_2.X(setLocals, advancedLocals, composer);
                        if (composer.O || !X3.j_2.a(composer.L(), advancedKey)) {
                            A.n_2.u(advancedKey, composer, advancedKey, setCompositeKey);
                        }
                        v0.d_2.X(setModifier, advancedMaterialized, composer);
                        String advancedTitle = app.util4.L_2.u(2131758218, composer);
                        BlakeLabels.label(advancedTitle, BlakeTheme.textStyle(9.0F, normal), muted, null, 0L, null,
                                0.0F, composer, 0, 120);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, smallSpacing), composer);
                        String advancedValue = (String) advancedInput.getValue();
                        // The text colour of the advanced field depends on selectedIndex. It is
                        // BlakeTheme.error when selectedIndex is null and BlakeTheme.onSurface
                        // otherwise; the other style values passed here are defaults.
                        p1.H_2 fieldStyle = p1.H_2.a(BlakeTheme.textStyle(11.0F, normal),
                                selection == null ? BlakeTheme.error : BlakeTheme.onSurface, 0L, null, null, 0L, null,
                                0, 0L, null, null, 16777214);
                        O0.S_2 cursorBrush = new O0.S_2(primary);
                        h0.d0_2 keyboardOptions = new h0.d0_2(0, null, 3, 123);
                        H0.o_2 fieldWeight = b0.o0.a(modifier, 1.0F);
                        H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(
                                I4.d_2.l(fieldWeight, 1, BlakeTheme.outline, BlakeShapes.inputShape), smallSpacing);
                        Object advancedChange = composer.L();
                        if (advancedChange == empty) {
                            // Edits to the advanced field go to StateSetter(9, advancedInput),
                            // created once and reused.
                            advancedChange = new StateSetter(9, advancedInput);
                            composer.g0(advancedChange);
                        }
                        W3.c_2 onAdvancedChange = (W3.c_2) advancedChange;
                        h0.k_2.a(advancedValue, onAdvancedChange, fieldModifier, false, false, fieldStyle,
                                keyboardOptions, null, true, 0, 0, null, null, null, cursorBrush, null, composer,
                                102236208, 0, 48792);
                        // Closes the advanced row node; the notice after it sits outside that row.
                        composer.p(true);
                        BlakeTextStyles.notice(Y4.a_2.A(4, 2131758221, modifier, composer, composer), 0L, 8.0F,
                                composer, 384, 2);
                        composer.p(false);
                    } else {
                        composer.W(2007304437);
                        composer.p(false);
                    }
                    NeutrinoManager manager = NeutrinoManager.INSTANCE;
                    // The extra notice in accent colour depends only on
                    // NeutrinoManager.isRunning(), not on any holder of this class.
                    if (NeutrinoManager.isRunning()) {
                        Y4.a_2.C(smallSpacing, 2007488298, modifier, composer, composer);
                        BlakeTextStyles.notice(app.util4.L_2.u(2131758230, composer), BlakeTheme.accent, 8.0F, composer, 384,
                                0);
                    } else {
                        composer.W(2007591125);
                    }
                    // Closes the W group opened on either side of the running check, whether
                    // through Y4.a_2.C or by the direct W(2007591125) call.
                    composer.p(false);
                    // While busy is true, r0.g0_2.c is drawn at full width in the primary and
                    // outline colours in place of the create button.
                    if ((Boolean) Y4.a_2.k(modifier, 14, composer, busy)) {
                        composer.W(2007693487);
                        r0.g0_2.c(0.0F, 0, 6, primary, BlakeTheme.outline,
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), composer);
                        composer.p(false);
                    } else {
                        composer.W(2007823408);
                        String createLabel = app.util4.L_2.u(2131758286, composer);
                        // Enabled for a valid word count, a matching passphrase (if used) and a selection
                        boolean enabled = validCounts.contains(words) && (!(Boolean) passphraseEnabled.getValue()
                                || ((String) passphrase.getValue()).length() > 0
                                        && X3.j_2.a((String) passphrase.getValue(),
                                                (String) passphraseConfirm.getValue()))
                                && selection != null;
                        // Same rebuild rule as the review's submit action: rebuild when context,
                        // selection or scope changes, with every check run because of |.
                        boolean submitChanged = composer.h(context) | composer.f(selection) | composer.h(scope);
                        Object submit = composer.L();
                        if (submitChanged || submit == empty) {
                            submit = new SubmitWalletAction(context, selection, scope, errorMessage, seedInput,
                                    passphraseEnabled, passphrase, busy, pendingResult, wordList, mnemonic, 0);
                            composer.g0(submit);
                        }
                        // The button is drawn even when disabled; the enabled flag is passed as
                        // the last argument.
                        BlakeTextStyles.button(384, 2, 0L, (W3.a_2) submit, createLabel, composer, true, enabled);
                        composer.p(false);
                    }
                    // Closes the W(2003991374) group that wraps the whole entry form.
                    composer.p(false);
                }
            }
            // Runs after every view, including the intro, so a non-null errorMessage is always
            // shown below the active content. The two branch keys differ only by one.
            String error = (String) errorMessage.getValue();
            if (error == null) {
                composer.W(2008115830);
            } else {
                composer.W(2008115831);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, 10), composer);
                float baseSize = BlakeTheme.baseSize;
                BlakeTextStyles.notice(error, BlakeTheme.error, 0.0F, composer, 0, 4);
            }
            composer.p(false);
        }
        // Both the Q path and the full layout path reach this return.
        return I3.B_2.a;
    }
}
