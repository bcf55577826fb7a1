/*
 * Renders one of two Compose screens, picked by kind: a transfer-step view (kind 0) or a framed
 * account panel (kind 1). Both are reached through invoke and return Unit. The transfer view picks
 * its title, body text and controls from the account stage and the record's role, and for an
 * AccountSet it adds a coin total, a fee picker and start and clear buttons. The account panel
 * shows a header with a close control and fixed notices, then a section chosen by its done,
 * active, toggle and mode states: a success message, a status message, a password form with extra
 * fields and consent, or a code-entry form. Click handlers are built once and then reused from
 * composer.L(), and rebuilt only when the values they depend on change.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import account.AccountStatus;
import callbacks.StateCallback;
import app.util4.SharedHelpers;
import nodes.NodeHelpers;
import app.ixderex.AccountInfo;
import app.ixderex.AccountSet;
import app.ixderex.IxdeRexRole;
import app.ixderex.Record;
import ixderex.Stage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

// Two composable bodies share this class; kind selects which one invoke renders.
public final class TransferContent implements Function2 {
    /**
     * Both kinds share these fields, so each field holds a different type per kind.
     * recordOrOnClose is a Record (kind 0) or a Function0 (kind 1). stageOrContext is an
     * AccountInfo or a Context. modelOrError is a ScreenDependencies or a state. The three text
     * fields are Strings or states. The render methods cast without checking, so a field set for
     * one kind and read by the other throws ClassCastException.
     */
    public final int kind;
    public final Object recordOrOnClose;
    public final Object stageOrContext;
    public final List items;
    public final Object modelOrError;
    /**
     * Passed unchanged into the start, submit and verify lambdas. composer.h(scope) is part of
     * each rebuild test, so a new scope leads to new lambdas.
     */
    public final n4.c_2 scope;
    public final Object textOrPassword;
    public final Object textOrConfirm;
    public final Object textOrConsent;
    /**
     * Kind 0 hands this to all three UiStateAction2 buttons and to the start lambda. Kind 1 treats
     * it as the busy flag: it is tested with BlakeControls.isSet and read as a Boolean, and it is
     * given to the close, submit and verify actions.
     */
    public final v0.U_2 actionState;
    /**
     * Kind 0 reads this as a Number (the selected fee) and sets it through the option picker. Kind
     * 1 reads it as a Boolean done flag that replaces the whole lower section with a success
     * message.
     */
    public final v0.U_2 choiceState;
    /**
     * Kind 0 reads this as a Boolean to choose the start button label. Kind 1 reads it as a
     * Boolean that must be true before either form is shown.
     */
    public final v0.U_2 toggleState;
    /**
     * Kind 0 only passes this to the start lambda. Kind 1 reads it as a Boolean that picks the
     * password form when true and the code-entry form when false. It is also given to the submit
     * and verify actions.
     */
    public final v0.U_2 modeState;
    /**
     * Kind 0 only passes this to the start lambda. Kind 1 holds the code text in it, and that text
     * must be non-empty to enable verify.
     */
    public final v0.U_2 inputState;

    /**
     * Kind 1 constructor. The last four states do not go to fields in parameter order:
     * mutableState6 becomes modelOrError (the error message state), and 7, 8 and 9 become the
     * password, confirm and consent states. The list is typed F0.w_2 so that the cast in
     * renderAccountPanel holds.
     */
    public TransferContent(Function0 actionCallback, n4.c_2 coroutineScope, Context context, F0.w_2 list, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.U_2 mutableState7, v0.U_2 mutableState8, v0.U_2 mutableState9) {
        this.kind = 1;
        this.recordOrOnClose = actionCallback;
        this.scope = coroutineScope;
        this.stageOrContext = context;
        this.items = list;
        this.actionState = mutableState;
        this.choiceState = mutableState2;
        this.toggleState = mutableState3;
        this.modeState = mutableState4;
        this.inputState = mutableState5;
        this.modelOrError = mutableState6;
        this.textOrPassword = mutableState7;
        this.textOrConfirm = mutableState8;
        this.textOrConsent = mutableState9;
    }

    /**
     * Kind 0 constructor. The three strings are stored as given and are later compared with
     * composer.f to decide whether the start lambda must be rebuilt.
     */
    public TransferContent(Record record, AccountInfo accountInfo, List list, ScreenDependencies walletViewModel, n4.c_2 coroutineScope, String str, String str2, String str3, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5) {
        this.kind = 0;
        this.recordOrOnClose = record;
        this.stageOrContext = accountInfo;
        this.items = list;
        this.modelOrError = walletViewModel;
        this.scope = coroutineScope;
        this.textOrPassword = str;
        this.textOrConfirm = str2;
        this.textOrConsent = str3;
        this.actionState = mutableState;
        this.choiceState = mutableState2;
        this.toggleState = mutableState3;
        this.modeState = mutableState4;
        this.inputState = mutableState5;
    }

    /**
     * Builds the transfer-step view. It first resolves a peer name, then walks the stage checks in
     * order: FIRST, SECOND, THIRD, FOURTH, and last an AccountSet. A stage that is none of these
     * throws. Only the AccountSet branch reads the coin map, the fee choice, the ready flag and
     * the toggle, and only it builds the start lambda.
     */
    private final Object renderContent(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Only the low two bits of changedArg are tested. For example, 6 & 3 = 2, so if
        // composer.C() also returns true, only composer.Q() runs and nothing is drawn. Values like
        // 0, 1 or 3 always take the drawing path.
        if ((((Integer) changedArg).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            // These casts assume a kind-0 instance. A null record is allowed and is handled below,
            // but a null model would throw when peerNames or coins is read.
            Record record = (Record) recordOrOnClose;
            ScreenDependencies walletViewModel = (ScreenDependencies) modelOrError;
            IxdeRexRole noRole = null;
            String peerName;
            // The name is looked up by the session's peer in walletViewModel.peerNames. A null
            // record skips the lookup and leaves the name null.
            if (record != null) {
                peerName = (String) walletViewModel.peerNames.g(record.session.getPeer());
            } else {
                peerName = null;
            }
            // When no name was found, either because the record is null or the peer has no entry,
            // a resource string is used instead. So peerName is non-null for the text formatting
            // in the THIRD and AccountSet branches.
            if (peerName == null) {
                peerName = SharedHelpers.groupedString(composer, 1876627932, 2131756268, composer, false);
            } else {
                composer.W(1876626847);
                composer.p(false);
            }
            Stage first = Stage.FIRST;
            AccountInfo stage = (AccountInfo) stageOrContext;
            // FIRST is the only title drawn in the positive color. SECOND, THIRD and the
            // AccountSet branch use highlight, and the empty FOURTH case uses dim.
            if (stage.equals(first)) {
                composer.W(-1953950545);
                String title = app.util4.L_2.u(2131756090, composer);
                float scale = BlakeTheme.scale;
                p1.H_2 titleStyle = BlakeTheme.font(11.0F, u1.z_2.G);
                BlakeTextStyles.styledText(title, null, BlakeTheme.positive, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        12582912, 0, 65402);
                BlakeTextKt.body(app.util4.L_2.u(2131756204, composer), 0L, composer, 0, 2);
                composer.p(false);
            } else if (stage.equals(Stage.SECOND)) {
                composer.W(-1953642126);
                String title = app.util4.L_2.u(2131756076, composer);
                float scale = BlakeTheme.scale;
                p1.H_2 titleStyle = BlakeTheme.font(11.0F, u1.z_2.G);
                BlakeTextStyles.styledText(title, null, BlakeTheme.highlight, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        12582912, 0, 65402);
                int groupKey;
                int bodyRes;
                // A null record compares the null noRole against RECEIVER, so it takes the else
                // branch. Only a RECEIVER record gets the first body text, and a SENDER or any
                // other role gets the second.
                if ((record != null ? record.role() : noRole) == IxdeRexRole.RECEIVER) {
                    groupKey = 1876648897;
                    bodyRes = 2131756077;
                } else {
                    groupKey = 1876650655;
                    bodyRes = 2131756078;
                }
                BlakeTextKt.body(SharedHelpers.groupedString(composer, groupKey, bodyRes, composer, false), 0L, composer, 0, 2);
                composer.p(false);
            } else {
                boolean isThird = stage.equals(Stage.THIRD);
                v0.O_2 empty = v0.l_2.a;
                v0.U_2 mainState = actionState;
                if (isThird) {
                    composer.W(-1953242598);
                    String title = app.util4.L_2.u(2131756120, composer);
                    float scale = BlakeTheme.scale;
                    p1.H_2 titleStyle = BlakeTheme.font(11.0F, u1.z_2.G);
                    BlakeTextStyles.styledText(title, null, BlakeTheme.highlight, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 12582912, 0, 65402);
                    // The peer name (looked up, or the fallback text) is the one format argument
                    // of this body resource.
                    BlakeTextKt.body(app.util4.L_2.v(2131756121, new Object[]{peerName}, composer), 0L, composer, 0, 2);
                    String buttonText = app.util4.L_2.u(2131756149, composer);
                    long buttonColor = BlakeTheme.primary;
                    // The stored object is reused unless composer.L() returns the v0.l_2.a marker.
                    // In that case a UiStateAction2 with code 11 over actionState is built and
                    // handed to composer.g0. It does not depend on any other value, so it is never
                    // rebuilt.
                    Object onClick = composer.L();
                    if (onClick == empty) {
                        onClick = new UiStateAction2(11, mainState);
                        composer.g0(onClick);
                    }
                    BlakeTextKt.button(24576, 12, buttonColor, null, (Function0) onClick, buttonText, composer, false);
                    composer.p(false);
                } else if (stage.equals(Stage.FOURTH)) {
                    composer.W(1876671563);
                    // When there are items, a title, body and a button (code 12) are shown. With
                    // an empty list, only a dim title and a body appear, with no button.
                    if (!items.isEmpty()) {
                        composer.W(-1952710173);
                        String title = app.util4.L_2.u(2131756107, composer);
                        float scale = BlakeTheme.scale;
                        p1.H_2 titleStyle = BlakeTheme.font(11.0F, u1.z_2.G);
                        BlakeTextStyles.styledText(title, null, BlakeTheme.highlight, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null,
                                titleStyle, composer, 12582912, 0, 65402);
                        BlakeTextKt.body(app.util4.L_2.u(2131756108, composer), 0L, composer, 0, 2);
                        String buttonText = app.util4.L_2.u(2131756274, composer);
                        long buttonColor = BlakeTheme.primary;
                        Object onClick = composer.L();
                        if (onClick == empty) {
                            // Built the same way as the THIRD-stage button, but with code 12
                            // instead of 11 on the same actionState.
                            onClick = new UiStateAction2(12, mainState);
                            composer.g0(onClick);
                        }
                        BlakeTextKt.button(24576, 12, buttonColor, null, (Function0) onClick, buttonText, composer, false);
                        composer.p(false);
                    } else {
                        composer.W(-1952343133);
                        String title = app.util4.L_2.u(2131756144, composer);
                        float scale = BlakeTheme.scale;
                        p1.H_2 titleStyle = BlakeTheme.font(11.0F, u1.z_2.G);
                        BlakeTextStyles.styledText(title, null, BlakeTheme.dim, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null,
                                titleStyle, composer, 12582912, 0, 65402);
                        BlakeTextKt.body(app.util4.L_2.u(2131756145, composer), 0L, composer, 0, 2);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    // Any stage that matched none of the four constants and is not an AccountSet
                    // reaches groupedError, which this line throws.
                    if (!(stage instanceof AccountSet)) {
                        throw SharedHelpers.groupedError(1876636067, composer, false);
                    }
                    composer.W(-1951897818);
                    String title = app.util4.L_2.u(2131756175, composer);
                    float scale = BlakeTheme.scale;
                    p1.H_2 titleStyle = BlakeTheme.font(11.0F, u1.z_2.G);
                    long highlight = BlakeTheme.highlight;
                    BlakeTextStyles.styledText(title, null, highlight, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                            12582912, 0, 65402);
                    // A null record gets a plain body with no name. SENDER gets one name-formatted
                    // text. Any other role gets a different name-formatted text plus an extra
                    // highlighted line.
                    if (record == null) {
                        composer.W(1876701795);
                        BlakeTextKt.body(app.util4.L_2.u(2131756172, composer), 0L, composer, 0, 2);
                        composer.p(false);
                    } else if (record.role() == IxdeRexRole.SENDER) {
                        composer.W(1876705321);
                        BlakeTextKt.body(app.util4.L_2.v(2131756174, new Object[]{peerName}, composer), 0L, composer, 0, 2);
                        composer.p(false);
                    } else {
                        composer.W(-1951578735);
                        BlakeTextKt.body(app.util4.L_2.v(2131756173, new Object[]{peerName}, composer), 0L, composer, 0, 2);
                        BlakeTextKt.body(app.util4.L_2.u(2131756294, composer), highlight, composer, 0, 0);
                        composer.p(false);
                    }
                    // For each selected coin, the amount comes from the b field of its
                    // walletViewModel.coins entry. Coins with no entry, or with a null b, are left
                    // out of the list.
                    Set selectedCoins = ((AccountSet) stage).coins;
                    ArrayList amounts = new ArrayList<>();
                    for (String coin : (Iterable<String>) selectedCoins) {
                        I3.k_2 entry = (I3.k_2) walletViewModel.coins.g(coin);
                        Long amount;
                        if (entry != null) {
                            amount = (Long) entry.b;
                        } else {
                            amount = null;
                        }
                        if (amount != null) {
                            amounts.add(amount);
                        }
                    }
                    // The list of found amounts is passed to J3.m_2.W0, and the label below is
                    // drawn only when the result is above zero.
                    long total = J3.m_2.W0(amounts);
                    if (total > 0L) {
                        composer.W(1876720528);
                        String selectedLabel = app.util4.L_2.u(2131756098, composer);
                        Object[] formatArgs = new Object[2];
                        // The count is the size of the selected set, including coins that had no
                        // amount. For example, with coins {a, b, c} where only a and b have
                        // entries, the count is still "3".
                        formatArgs[0] = String.valueOf(selectedCoins.size());
                        float scale2 = BlakeTheme.scale;
                        formatArgs[1] = BlakeTheme.formatAmount(total);
                        BlakeTextKt.labeledValue(selectedLabel, app.util4.L_2.v(2131756102, formatArgs, composer), 0L, composer, 0, 4);
                    } else {
                        composer.W(-1951082766);
                    }
                    composer.p(false);
                    // The fee options are fixed at 2, 5 and 10. The current choice is read from
                    // choiceState as a Number and converted to long, so choiceState must hold a
                    // numeric value.
                    List feeOptions = Z3.a_2.E(new Long[]{2L, 5L, 10L});
                    v0.U_2 choice = choiceState;
                    long selected = ((Number) choice.getValue()).longValue();
                    Object onSelect = composer.L();
                    if (onSelect == empty) {
                        // Built once with code 15 over choiceState. The picker's selection
                        // therefore goes back into the same state that is read two lines above.
                        onSelect = new StateSetterLambda(15, choice);
                        composer.g0(onSelect);
                    }
                    BlakeTextKt.optionPicker(feeOptions, selected, (Function1) onSelect, composer, 390);
                    BlakeTextKt.body(app.util4.L_2.u(2131756170, composer), 0L, composer, 0, 2);
                    // The extra highlighted warning is drawn only when walletViewModel.ready.a()
                    // returns false.
                    if (!(Boolean) walletViewModel.ready.a()) {
                        composer.W(1876730738);
                        BlakeTextKt.body(app.util4.L_2.u(2131756171, composer), BlakeTheme.highlight, composer, 0, 0);
                    } else {
                        composer.W(-1950825838);
                    }
                    composer.p(false);
                    v0.U_2 toggle = toggleState;
                    int groupKey;
                    int labelRes;
                    // The toggle only changes the label text here. The same toggle state is also
                    // passed into the start lambda.
                    if ((Boolean) toggle.getValue()) {
                        groupKey = 1876734200;
                        labelRes = 2131756178;
                    } else {
                        groupKey = 1876735672;
                        labelRes = 2131756177;
                    }
                    String startLabel = SharedHelpers.groupedString(composer, groupKey, labelRes, composer, false);
                    long startColor = BlakeTheme.highlight;
                    n4.c_2 scope = this.scope;
                    // The non-short-circuit | makes every h and f call run on each pass, even
                    // after one of them has already returned true. The lambda is rebuilt when any
                    // of scope, model, the three strings or the stage changed, or when nothing is
                    // stored yet.
                    boolean changed = composer.h(scope) | composer.h(walletViewModel);
                    String firstText = (String) textOrPassword;
                    changed = changed | composer.f(firstText);
                    String secondText = (String) textOrConfirm;
                    changed = changed | composer.f(secondText);
                    String thirdText = (String) textOrConsent;
                    changed = changed | composer.f(thirdText) | composer.f(stage);
                    Object onStart = composer.L();
                    if (changed || onStart == empty) {
                        // The text arguments are passed in the order first, third, stage, second,
                        // which is not the field order. Keep this order if MultiStateLambda's
                        // parameters are edited.
                        onStart = new MultiStateLambda(scope, toggle, modeState, walletViewModel, firstText, thirdText, stage, secondText, mainState, choice,
                                inputState);
                        composer.g0(onStart);
                    }
                    // Unlike the other buttons here, the start button is called with 3072, 4 and
                    // true as its leading and trailing arguments.
                    BlakeTextKt.button(3072, 4, startColor, null, (Function0) onStart, startLabel, composer, true);
                    String clearLabel = app.util4.L_2.u(2131756132, composer);
                    long clearColor = BlakeTheme.secondary;
                    Object onClear = composer.L();
                    if (onClear == empty) {
                        // The clear button uses code 13 on the same actionState, so all three
                        // buttons in this method share one state and differ only by their code.
                        onClear = new UiStateAction2(13, mainState);
                        composer.g0(onClear);
                    }
                    BlakeTextKt.button(24576, 12, clearColor, null, (Function0) onClear, clearLabel, composer, false);
                    composer.p(false);
                }
            }
        }
        // Unit is returned on both the skip path and the drawing path. Only the groupedError
        // branch leaves this method by throwing.
        return Unit.INSTANCE;
    }

    /**
     * Builds the account panel: an outer column, framed and padded by 20, holding a header row,
     * five fixed notice texts and a conditional flag notice, a spacer, and then one of four lower
     * sections. done is checked first, then AccountStatus.isActive(), then toggleState, and last
     * modeState, which picks between the password form and the code form.
     */
    private final Object renderAccountPanel(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        // Uses the same low-two-bit skip test as renderContent. A value of 2 together with
        // composer.C() returning true calls composer.Q() and draws nothing.
        int changed = ((Integer) changedArg).intValue() & 3;
        Unit unit = Unit.INSTANCE;
        if (changed == 2 && composer.C()) {
            composer.Q();
        } else {
            Z3.a_2.a(0, composer);
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 sized = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.c(modifier,
                    1.0F), 0.0F, 640, 1);
            float scale = BlakeTheme.scale;
            long surface = BlakeTheme.surface;
            BlakeShape shape = BlakeShape.DEFAULT;
            // The framed modifier layers a surface-colored background and a 1-wide border color
            // outline, both with the DEFAULT shape, onto the sized modifier before a.a_2.g0 is
            // applied with a value from a.a_2.V(composer).
            H0.o_2 framed = a.a_2.g0(I4.d_2.l(androidx.compose.foundation.a_2.b(sized, surface, shape), 1, BlakeTheme.border, shape),
                    a.a_2.V(composer));
            float padding = 20;
            H0.o_2 padded = androidx.compose.foundation.layout.a_2.g(framed, padding);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 columnModifier = H0.a_2.d(padded, composer);
            g1.i_2 constructor = g1.j_2.b;
            // Each node here follows the same fixed sequence: a0, then l(constructor) when
            // composer.O is true or j0 otherwise, then the policy, locals, key hash and modifier
            // setters. The header row at 339 and the consent row at 555 repeat this exact
            // sequence.
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, columnPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            // The key hash setter runs only when composer.O is true, or when X3.j_2.a reports that
            // the stored value differs from keyHash.
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                NodeHelpers.setKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnModifier, composer);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int rowKeyHash = composer.P;
            v0.f0_2 rowLocals = composer.m();
            H0.o_2 rowModifier = H0.a_2.d(modifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, rowPolicy, composer);
            v0.d_2.X(setLocals, rowLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                NodeHelpers.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            v0.d_2.X(setModifier, rowModifier, composer);
            RuneIcon rune = RuneIcon.ALGIZ;
            long primary = BlakeTheme.primary;
            // The icon is followed by an 8-wide spacer, then the heading with weight 1.0 so that
            // it fills the row, and finally the close label.
            BlakeControls.icon(rune, null, primary, 16, null, composer, 3078, 18);
            float gap = 8;
            b0.c_2.b(androidx.compose.foundation.layout.a_2.k(modifier, gap, 0.0F, 0.0F, 0.0F, 14), composer);
            String heading = app.util4.L_2.u(2131756430, composer);
            u1.z_2 titleWeight = u1.z_2.G;
            p1.H_2 headingStyle = BlakeTheme.font(13.0F, titleWeight);
            long letterSpacing = z.c_2.B(2);
            BlakeTextKt.label(heading, headingStyle, primary, b0.o0.a(modifier, 1.0F), letterSpacing, null, 0.0F, composer, 24576, 96);
            u1.z_2 bodyWeight = u1.z_2.C;
            p1.H_2 closeStyle = BlakeTheme.font(18.0F, bodyWeight);
            long secondary = BlakeTheme.secondary;
            String closeLabel = app.util4.L_2.u(2131755009, composer);
            // This cast assumes a kind-1 instance. The close action pairs onClose with the busy
            // state under code 20, and it is rebuilt whenever composer.f reports a new onClose.
            Function0 onClose = (Function0) recordOrOnClose;
            boolean closeChanged = composer.f(onClose);
            Object closeAction = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.U_2 busy = actionState;
            if (closeChanged || closeAction == empty) {
                closeAction = new StateCallback(onClose, busy, 20);
                composer.g0(closeAction);
            }
            // The close label is given a click modifier through I4.d_2.q, with closeLabel as the
            // text passed to that modifier and the close action as the click handler.
            BlakeTextKt.label("\u2715", closeStyle, secondary, I4.d_2.q(modifier, closeLabel, null, (Function0) closeAction), 0L, null, 0.0F, composer, 6, 112);
            composer.p(true);
            // The spacedString calls take a gap and a resource id together with the modifier and
            // composer. Their gaps here are 12, 10, 6 and 6.
            String intro = SharedHelpers.spacedString(12, 2131756410, modifier, composer, composer);
            p1.H_2 introStyle = BlakeTheme.font(10.0F, bodyWeight);
            BlakeTextStyles.styledText(intro, null, BlakeTheme.text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, introStyle, composer,
                    0, 0, 65530);
            float smallGap = 10;
            BlakeTextStyles.styledText(SharedHelpers.spacedString(smallGap, 2131756394, modifier, composer, composer), null, secondary, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, BlakeTheme.font(9.0F, bodyWeight), composer, 0, 0, 65530);
            float tinyGap = 6;
            String note = SharedHelpers.spacedString(tinyGap, 2131756413, modifier, composer, composer);
            p1.H_2 noteStyle = BlakeTheme.font(9.0F, bodyWeight);
            long highlight = BlakeTheme.highlight;
            BlakeTextStyles.styledText(note, null, highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0,
                    0, 65530);
            BlakeTextStyles.styledText(SharedHelpers.spacedString(tinyGap, 2131756423, modifier, composer, composer), null, highlight, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, BlakeTheme.font(9.0F, bodyWeight), composer, 0, 0, 65530);
            // The flag state is created once, starting at false, and stored. ComputeFlagState
            // receives that state, and the same effect object is passed to v0.d_2.f on every pass,
            // with the constant unit as its key.
            Object flagState = composer.L();
            if (flagState == empty) {
                flagState = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                composer.g0(flagState);
            }
            v0.U_2 flag = (v0.U_2) flagState;
            Object effect = composer.L();
            if (effect == empty) {
                effect = new ComputeFlagState(flag, null);
                composer.g0(effect);
            }
            v0.d_2.f((Function2) effect, unit, composer);
            // The flag notice, drawn in the error color, appears only while the flag state holds
            // true. Otherwise only a W call with a different key is made before the shared
            // p(false).
            if ((Boolean) flag.getValue()) {
                SharedHelpers.spacedGroup(tinyGap, -1089251051, modifier, composer, composer);
                String flagText = app.util4.L_2.u(2131756428, composer);
                p1.H_2 flagStyle = BlakeTheme.font(9.0F, bodyWeight);
                BlakeTextStyles.styledText(flagText, null, BlakeTheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, flagStyle,
                        composer, 0, 0, 65530);
            } else {
                composer.W(-1089129004);
            }
            composer.p(false);
            BlakeTextStyles.styledText(SharedHelpers.spacedString(tinyGap, 2131756431, modifier, composer, composer), null, secondary, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, BlakeTheme.font(9.0F, bodyWeight), composer, 0, 0, 65530);
            float sectionGap = 14;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
            // When done is true, a success text and a button are shown and everything after is
            // skipped. The button's CallbackAction (code 7) is rebuilt whenever composer.f reports
            // a new onClose.
            v0.U_2 done = choiceState;
            if ((Boolean) done.getValue()) {
                composer.W(-1088893528);
                String doneText = app.util4.L_2.u(2131756397, composer);
                p1.H_2 doneStyle = BlakeTheme.font(10.0F, bodyWeight);
                BlakeTextStyles.styledText(doneText, null, BlakeTheme.positive, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, doneStyle,
                        composer, 0, 0, 65530);
                String doneButton = SharedHelpers.spacedString(sectionGap, 2131755240, modifier, composer, composer);
                boolean onCloseChanged = composer.f(onClose);
                Object doneAction = composer.L();
                if (onCloseChanged || doneAction == empty) {
                    doneAction = new CallbackAction(onClose, 7);
                    composer.g0(doneAction);
                }
                BlakeControls.actionButton(doneButton, true, (Function0) doneAction, composer, 48);
                composer.p(false);
            } else {
                AccountStatus status = AccountStatus.INSTANCE;
                // AccountStatus.isActive() is checked before toggleState. An active status always
                // shows the status text, whatever the toggle or mode holds.
                if (AccountStatus.isActive()) {
                    composer.W(-1088595587);
                    BlakeTextStyles.styledText(app.util4.L_2.u(2131756409, composer), null, secondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, BlakeTheme.font(10.0F, bodyWeight), composer, 0, 0, 65530);
                    composer.p(false);
                } else if (!(Boolean) toggleState.getValue()) {
                    composer.W(-1088480329);
                    BlakeTextStyles.styledText(app.util4.L_2.u(2131756411, composer), null, highlight, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, BlakeTheme.font(10.0F, bodyWeight), composer, 0, 0, 65530);
                    composer.p(false);
                } else {
                    v0.U_2 form = modeState;
                    boolean showForm = (Boolean) form.getValue();
                    n4.c_2 scope = this.scope;
                    Context context = (Context) stageOrContext;
                    v0.U_2 input = inputState;
                    // The error state is shared by both forms and by every text setter. Each edit
                    // receives it together with its own field's state.
                    v0.U_2 error = (v0.U_2) modelOrError;
                    if (showForm) {
                        composer.W(-1087104084);
                        BlakeTextKt.label(app.util4.L_2.u(2131756412, composer), BlakeTheme.font(10.0F, titleWeight), primary, null, z.c_2.B(2), null, 0.0F,
                                composer, 24576, 104);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        v0.U_2 password = (v0.U_2) textOrPassword;
                        String passwordValue = (String) password.getValue();
                        String passwordHint = app.util4.L_2.u(2131756417, composer);
                        Object onPassword = composer.L();
                        if (onPassword == empty) {
                            // Password uses code 6, confirm uses code 4 and the code field uses
                            // code 5. Each setter is built once, and each gets its own text state
                            // plus the shared error state.
                            onPassword = new TextFieldSetter(6, password, error);
                            composer.g0(onPassword);
                        }
                        BlakeInputs.textField(passwordValue, passwordHint, null, 0L, null, null, 0.0F, (Function1) onPassword, composer, 12582912, 124);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        v0.U_2 confirm = (v0.U_2) textOrConfirm;
                        String confirmValue = (String) confirm.getValue();
                        String confirmHint = app.util4.L_2.u(2131756416, composer);
                        Object onConfirm = composer.L();
                        if (onConfirm == empty) {
                            onConfirm = new TextFieldSetter(4, confirm, error);
                            composer.g0(onConfirm);
                        }
                        BlakeInputs.textField(confirmValue, confirmHint, null, 0L, null, null, 0.0F, (Function1) onConfirm, composer, 12582912, 124);
                        String requirement = SharedHelpers.spacedString(tinyGap, 2131756419, modifier, composer, composer);
                        p1.H_2 requirementStyle = BlakeTheme.font(8.0F, bodyWeight);
                        BlakeTextStyles.styledText(requirement, null, BlakeTheme.dim, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, requirementStyle, composer, 0, 0, 65530);
                        BlakeTextKt.label(SharedHelpers.spacedString(sectionGap, 2131756415, modifier, composer, composer), BlakeTheme.font(10.0F, titleWeight), primary, null, z.c_2.B(2),
                                null, 0.0F, composer, 24576, 104);
                        BlakeTextStyles.styledText(SharedHelpers.spacedString(tinyGap, 2131756414, modifier, composer, composer), null, secondary, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, BlakeTheme.font(9.0F, bodyWeight), composer, 0, 0, 65530);
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, gap), composer);
                        composer.W(-312132919);
                        // This cast needs the F0.w_2 list from the kind-1 constructor. Iteration
                        // goes through an F0.D_2 cursor, and each element is read as a String.
                        F0.w_2 extras = (F0.w_2) items;
                        ListIterator iterator = extras.listIterator();
                        int index = 0;
                        while (true) {
                            F0.D_2 cursor = (F0.D_2) iterator;
                            if (!cursor.hasNext()) {
                                break;
                            }
                            Object next = cursor.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                Z3.a_2.d0();
                                throw null;
                            }
                            String value = (String) next;
                            String hint = app.util4.L_2.u(2131756418, composer);
                            // A row's setter is rebuilt only when composer.d(index) reports a
                            // changed index. The extras list itself is not part of this test, so
                            // the stored ListItemSetter keeps the extras object it was built with.
                            boolean indexChanged = composer.d(index);
                            Object onItem = composer.L();
                            if (indexChanged || onItem == empty) {
                                onItem = new ListItemSetter(extras, index, error, 1);
                                composer.g0(onItem);
                            }
                            BlakeInputs.textField(value, hint, null, 0L, null, null, 0.0F, (Function1) onItem, composer, 0, 124);
                            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, tinyGap), composer);
                            index = nextIndex;
                        }
                        composer.p(false);
                        // With 0, 1 or 2 extra fields the add label is shown, with its ListAction
                        // (code 6) built once. With 3 or more it is not shown.
                        if (extras.size() < 3) {
                            composer.W(-1085877445);
                            String addText = app.util4.L_2.u(2131756386, composer);
                            float scale2 = BlakeTheme.scale;
                            p1.H_2 addStyle = BlakeTheme.font(10.0F, u1.z_2.G);
                            long addColor = BlakeTheme.secondary;
                            long addSpacing = z.c_2.B(1);
                            H0.o_2 addModifier = androidx.compose.foundation.layout.a_2.i(modifier, 0.0F, tinyGap, 1);
                            Object onAdd = composer.L();
                            if (onAdd == empty) {
                                onAdd = new ListAction(extras, 6);
                                composer.g0(onAdd);
                            }
                            BlakeTextKt.label(addText, addStyle, addColor, I4.d_2.p(addModifier, (Function0) onAdd), addSpacing, null, 0.0F, composer, 24576, 96);
                            composer.p(false);
                        } else {
                            composer.W(-1085638156);
                            composer.p(false);
                        }
                        String warning = SharedHelpers.spacedString(gap, 2131756433, modifier, composer, composer);
                        float scale2 = BlakeTheme.scale;
                        u1.z_2 formWeight = u1.z_2.C;
                        p1.H_2 warningStyle = BlakeTheme.font(9.0F, formWeight);
                        long warningColor = BlakeTheme.highlight;
                        BlakeTextStyles.styledText(warning, null, warningColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                warningStyle, composer, 0, 0, 65530);
                        // The consent row is clickable through I4.d_2.q, which gets the label, the
                        // current Boolean value and a ToggleAction (code 10) built once over the
                        // consent state.
                        H0.o_2 consentModifier = SharedHelpers.spacedFullWidth(modifier, gap, composer, modifier, 1.0F);
                        String consentLabel = app.util4.L_2.u(2131756393, composer);
                        v0.U_2 consent = (v0.U_2) textOrConsent;
                        Boolean consentValue = (Boolean) consent.getValue();
                        Object onConsent = composer.L();
                        if (onConsent == empty) {
                            onConsent = new ToggleAction(10, consent);
                            composer.g0(onConsent);
                        }
                        H0.o_2 consentRowModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.q(consentModifier, consentLabel, consentValue,
                                (Function0) onConsent), 0.0F, tinyGap, 1);
                        b0.n0 consentRowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                        int consentKeyHash = composer.P;
                        v0.f0_2 consentLocals = composer.m();
                        H0.o_2 consentNodeModifier = H0.a_2.d(consentRowModifier, composer);
                        g1.i_2 consentConstructor = g1.j_2.b;
                        composer.a0();
                        if (composer.O) {
                            composer.l(consentConstructor);
                        } else {
                            composer.j0();
                        }
                        v0.d_2.X(g1.j_2.f, consentRowPolicy, composer);
                        v0.d_2.X(g1.j_2.e, consentLocals, composer);
                        g1.h_2 consentSetKeyHash = g1.j_2.g;
                        if (composer.O || !X3.j_2.a(composer.L(), consentKeyHash)) {
                            NodeHelpers.setKeyHash(consentKeyHash, composer, consentKeyHash, consentSetKeyHash);
                        }
                        v0.d_2.X(g1.j_2.d, consentNodeModifier, composer);
                        H0.o_2 boxModifier = androidx.compose.foundation.layout.c_2.j(modifier, padding);
                        long checkColor = BlakeTheme.primary;
                        BlakeShape checkShape = BlakeShape.DEFAULT;
                        // The check box is sized by padding (20) and given a 1.5-wide
                        // primary-colored border. When consent is true it is also filled with
                        // primary, and when false the plain modifier is used and it stays
                        // unfilled.
                        b0.o_2.a(I4.d_2.l(boxModifier, (float) 1.5, checkColor, checkShape)
                                .j(((Boolean) consent.getValue()).booleanValue()
                                ? androidx.compose.foundation.a_2.b(modifier, checkColor, checkShape) : modifier), composer, 0);
                        // This text uses the same resource id (2131756393) as consentLabel, so the
                        // visible text and the label passed to the click modifier come from one
                        // resource.
                        String consentText = SharedHelpers.rowSpacedString(smallGap, 2131756393, modifier, composer, composer);
                        p1.H_2 consentStyle = BlakeTheme.font(9.0F, formWeight);
                        long textColor = BlakeTheme.text;
                        BlakeTextStyles.styledText(consentText, b0.o0.a(modifier, 1.0F), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, consentStyle, composer, 0, 0, 65528);
                        composer.p(true);
                        // A null error message draws nothing. Any non-null string, even an empty
                        // one, is drawn in the error color after a gap.
                        String errorMessage = (String) error.getValue();
                        if (errorMessage == null) {
                            composer.W(-1084307978);
                            composer.p(false);
                        } else {
                            SharedHelpers.spacedGroup(gap, -1084307977, modifier, composer, composer);
                            p1.H_2 errorStyle = BlakeTheme.font(9.0F, formWeight);
                            BlakeTextStyles.styledText(errorMessage, null, BlakeTheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                    0, 0, null, errorStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        }
                        // Submit is enabled only when all four conditions hold: the password is
                        // non-empty, it equals the confirm text by X3.j_2.a, consent is true, and
                        // busy is not set. For example, "abc" and "abc" with consent false gives
                        // false here, and that same case shows the hint at 611.
                        boolean canSubmit = ((String) SharedHelpers.spacedValue(modifier, sectionGap, composer, password)).length() > 0
                                && X3.j_2.a((String) password.getValue(), (String) confirm.getValue())
                                && (Boolean) consent.getValue() && !BlakeControls.isSet(busy);
                        int submitKey;
                        int submitRes;
                        // While busy is set, the submit label switches to the other resource, and
                        // canSubmit is false regardless of the other inputs.
                        if (BlakeControls.isSet(busy)) {
                            submitKey = -312063757;
                            submitRes = 2131756396;
                        } else {
                            submitKey = -312062383;
                            submitRes = 2131756395;
                        }
                        String submitLabel = SharedHelpers.groupedString(composer, submitKey, submitRes, composer, false);
                        // Only context and scope are tested for a rebuild. The other arguments are
                        // state objects, not the values they hold, so the stored lambda keeps the
                        // same objects between passes.
                        boolean submitChanged = composer.h(context) | composer.h(scope);
                        Object onSubmit = composer.L();
                        if (submitChanged || onSubmit == empty) {
                            onSubmit = new MultiStateLambda(context, scope, password, error, busy, extras, input, form, confirm, consent, done, 7);
                            composer.g0(onSubmit);
                        }
                        BlakeControls.actionButton(submitLabel, canSubmit, (Function0) onSubmit, composer, 0);
                        // This hint is drawn when the password is non-empty and matches the
                        // confirm text, consent is still false, and busy is false. It covers the
                        // one case where only consent stops submission.
                        if (((String) password.getValue()).length() > 0
                                && X3.j_2.a((String) password.getValue(), (String) confirm.getValue())
                                && !(Boolean) consent.getValue() && !(Boolean) busy.getValue()) {
                            SharedHelpers.spacedGroup(tinyGap, -1082082456, modifier, composer, composer);
                            BlakeTextStyles.styledText(app.util4.L_2.u(2131756429, composer), null, warningColor, 0L, null, null, null, 0L, null, null,
                                    0L, 0, false, 1, 0, null, BlakeTheme.font(9.0F, formWeight), composer, 0, 3072, 57338);
                            composer.p(false);
                        } else {
                            composer.W(-1081886412);
                            composer.p(false);
                        }
                        composer.p(false);
                    } else {
                        // This is the code-entry form, shown when the toggle is on but the mode is
                        // false. It has a text, a code field, an optional error message, a spacer
                        // and a verify button.
                        composer.W(-1088327964);
                        BlakeTextStyles.styledText(app.util4.L_2.u(2131756408, composer), null, secondary, 0L, null, null, null, 0L, null, null, 0L,
                                0, false, 0, 0, null, BlakeTheme.font(9.0F, bodyWeight), composer, 0, 0, 65530);
                        String code = (String) SharedHelpers.spacedValue(modifier, smallGap, composer, input);
                        String codeHint = app.util4.L_2.u(2131756355, composer);
                        Object onCode = composer.L();
                        if (onCode == empty) {
                            onCode = new TextFieldSetter(5, input, error);
                            composer.g0(onCode);
                        }
                        BlakeInputs.textField(code, codeHint, null, 0L, null, null, 0.0F, (Function1) onCode, composer, 12582912, 124);
                        String errorMessage = (String) error.getValue();
                        if (errorMessage == null) {
                            composer.W(-1088056746);
                            composer.p(false);
                        } else {
                            SharedHelpers.spacedGroup(gap, -1088056745, modifier, composer, composer);
                            p1.H_2 errorStyle = BlakeTheme.font(9.0F, bodyWeight);
                            BlakeTextStyles.styledText(errorMessage, null, BlakeTheme.error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, errorStyle, composer, 0, 0, 65530);
                            composer.p(false);
                        }
                        b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifier, sectionGap), composer);
                        int codeKey;
                        int codeRes;
                        // The label depends only on busy. The same busy value also disables verify
                        // through canVerify below.
                        if (BlakeControls.isSet(busy)) {
                            codeKey = -312187405;
                            codeRes = 2131756392;
                        } else {
                            codeKey = -312186024;
                            codeRes = 2131756407;
                        }
                        String codeLabel = SharedHelpers.groupedString(composer, codeKey, codeRes, composer, false);
                        boolean canVerify;
                        // Verify is enabled only for non-empty code text while busy is false. For
                        // example, "" gives false, and "12" with busy false gives true.
                        if (((String) input.getValue()).length() > 0 && !(Boolean) busy.getValue()) {
                            canVerify = true;
                        } else {
                            canVerify = false;
                        }
                        boolean verifyChanged = composer.h(scope) | composer.h(context);
                        Object onVerify = composer.L();
                        if (verifyChanged || onVerify == empty) {
                            // CodeSubmitAction is rebuilt only when scope or context change. It
                            // receives busy, input, form and error as state objects, so it can
                            // update the same states that drive this form.
                            onVerify = new CodeSubmitAction(scope, busy, context, input, form, error);
                            composer.g0(onVerify);
                        }
                        BlakeControls.actionButton(codeLabel, canVerify, (Function0) onVerify, composer, 0);
                        composer.p(false);
                    }
                }
            }
            composer.p(true);
        }
        return unit;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The constructors only ever set kind to 0 or 1. Any value other than 0 goes to
        // renderAccountPanel.
        switch (this.kind) {
            case 0:
                return renderContent(composerArg, changedArg);
            default:
                return renderAccountPanel(composerArg, changedArg);
        }
    }
}
