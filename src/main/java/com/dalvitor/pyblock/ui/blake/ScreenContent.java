/*
 * Builds composable UI content from one class for two kinds of callers, picking the branch by a
 * tag set in the constructor. The three-argument e() serves the twelve-argument constructors: mode
 * 0 forwards every stored state to MeshPeer.content, and mode 1 lays out a sheet body made of a
 * header row, a plan status box and two lists split by a divider. The two-argument invoke() serves
 * the eight-argument constructors: classId 0 renders BlakeRentalScreens.quoteOptionRow and classId
 * 1 renders SettingsDialogs.SettingsDialog. Each constructor fills only the fields its own branch
 * reads, and several fields hold different types depending on the mode.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.R;

import java.util.List;

import lists.RowItemsContent;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements W3.f_2, Function2<Object, Object, Object> {
    /**
     * Set to 0 by the constructor taking a W3.e scope and to 1 by the one taking a String scope;
     * e() takes its first case only for 0 and treats any other value as the sheet layout.
     */
    public int mode;
    public Object scope;
    public v0.U_2 selectedState;
    public v0.U_2 dismissState;
    /**
     * These fields are typed Object because the two mode constructors store different types in
     * them; for example, planName is a v0.U_2 in mode 0 but a String in mode 1, and e() casts each
     * field to match the mode.
     */
    public Object proState;
    public Object itemsA;
    public Object planName;
    public Object callback;
    public Object planState;
    public Object itemsB;
    public Object titleText;
    /**
     * Holds a v0.U_2 in mode 0 but a W3.c_2 in mode 1, where it is passed to RowItemsContent.
     */
    public Object onClose;
    /**
     * Holds a Context in mode 0 but the W3.a_2 close action in mode 1, where the ✕ text's click
     * handler reads it.
     */
    public Object context;

    public ScreenContent(W3.e scope, v0.U_2 selectedState, v0.U_2 dismissState, v0.U_2 proState, v0.U_2 itemsA, v0.U_2 planName, v0.U_2 callback, v0.U_2 planState, v0.U_2 itemsB, v0.U_2 titleText, v0.U_2 onClose, Context context) {
        this.mode = 0;
        this.scope = scope;
        this.selectedState = selectedState;
        this.dismissState = dismissState;
        this.proState = proState;
        this.itemsA = itemsA;
        this.planName = planName;
        this.callback = callback;
        this.planState = planState;
        this.itemsB = itemsB;
        this.titleText = titleText;
        this.onClose = onClose;
        this.context = context;
    }

    /**
     * Parameter order differs from field order, and closeAction is stored in the context field, so
     * callers must not assume the fields line up by position.
     */
    public ScreenContent(String scope, c0.y_2 proState, List itemsA, String planName, n4.c_2 callback, c0.y_2 planState, List itemsB, String titleText, W3.c_2 onClose, W3.a_2 closeAction, v0.U_2 selectedState, v0.U_2 dismissState) {
        this.mode = 1;
        this.scope = scope;
        this.proState = proState;
        this.itemsA = itemsA;
        this.planName = planName;
        this.callback = callback;
        this.planState = planState;
        this.itemsB = itemsB;
        this.titleText = titleText;
        this.onClose = onClose;
        this.context = closeAction;
        this.selectedState = selectedState;
        this.dismissState = dismissState;
    }

    @Override
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                b0.s_2 boxScope = (b0.s_2) scopeArg;
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = (Integer) changedArg;
                v0.U_2 onCloseState = (v0.U_2) this.onClose;
                Context appContext = (Context) this.context;
                // Every stored field is cast back to its mode-0 type and passed on together with
                // the box scope, composer and changed flags.
                MeshPeer.content((W3.e) this.scope, this.selectedState, this.dismissState, (v0.U_2) this.proState, (v0.U_2) this.itemsA, (v0.U_2) this.planName, (v0.U_2) this.callback, (v0.U_2) this.planState, (v0.U_2) this.itemsB, (v0.U_2) this.titleText, onCloseState, appContext, boxScope, composer, changed);
                return I3.B_2.a;
            }
            default: {
                b0.y_2 columnScope = (b0.y_2) scopeArg;
                v0.o_2 composer = (v0.o_2) composerArg;
                int changed = (Integer) changedArg;
                X3.j_2.f("$this$ModalBottomSheet", columnScope);
                // Skip when the inputs are unchanged and recomposition may be skipped
                if ((changed & 17) == 16 && composer.C()) {
                    // For example, changed = 16 gives 16 & 17 = 16, so the body is skipped when
                    // C() also holds; changed = 17 or 0 never skips.
                    composer.Q();
                } else {
                    H0.l_2 modifier = H0.l_2.a;
                    H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    float spacing = 10;
                    // Column children are spaced 10 apart; the same value is reused later as the
                    // gap of the second list.
                    b0.x columnPolicy = b0.v_2.a(b0.j_2.g(spacing), H0.b_2.L, composer, 6);
                    int columnHash = composer.P;
                    v0.f0_2 columnLocals = composer.m();
                    H0.o_2 columnModifier = H0.a_2.d(fillWidth, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 nodeFactory = g1.j_2.b;
                    // Opens the column node: its hash and locals are read before a0(), a node is
                    // created with nodeFactory when O is true or the existing one is kept via
                    // j0(), and then the measure policy, locals, hash and modifier are written in
                    // that order; the row and box below repeat this exact sequence.
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 setMeasurePolicy = g1.j_2.f;
                    v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                    g1.h_2 setLocals = g1.j_2.e;
                    v0.d_2.X(setLocals, columnLocals, composer);
                    g1.h_2 setHash = g1.j_2.g;
                    // The hash is written only for a newly created node or when the stored value
                    // differs from columnHash.
                    if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                        A.n_2.u(columnHash, composer, columnHash, setHash);
                    }
                    g1.h_2 setModifier = g1.j_2.d;
                    v0.d_2.X(setModifier, columnModifier, composer);
                    float horizontalPadding = 20;
                    H0.o_2 headerPadding = androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, 0.0F, 2);
                    H0.f_2 verticalCenter = H0.b_2.I;
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalCenter, composer, 48);
                    int rowHash = composer.P;
                    v0.f0_2 rowLocals = composer.m();
                    H0.o_2 rowModifier = H0.a_2.d(headerPadding, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                    v0.d_2.X(setLocals, rowLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), rowHash)) {
                        A.n_2.u(rowHash, composer, rowHash, setHash);
                    }
                    v0.d_2.X(setModifier, rowModifier, composer);
                    // The header row holds two children: the subtitle text and the ✕ close glyph.
                    String subtitle = app.util4.L_2.u(R.string.migrate_subtitle, composer);
                    float fontScale = AppTheme.fontScale;
                    u1.z_2 mediumWeight = u1.z_2.G;
                    p1.H_2 subtitleStyle = AppTheme.textStyle(14.0F, mediumWeight);
                    long subtitleColor = AppTheme.secondaryText;
                    long subtitleSp = z.c_2.B(3);
                    BlakeTextKt.text(subtitle, subtitleStyle, subtitleColor, b0.o0.a(modifier, 1.0F), subtitleSp, null, 0.5F, composer, 1597440, 32);
                    p1.H_2 closeStyle = AppTheme.textStyle(20.0F, u1.z_2.C);
                    long primaryColor = AppTheme.primaryText;
                    // The click handler calls the W3.a_2 stored in the context field, and the
                    // R.string.action_close text is passed to I4.d_2.q alongside it.
                    BlakeTextKt.text("✕", closeStyle, primaryColor, I4.d_2.q(modifier, app.util4.L_2.u(R.string.action_close, composer), null, (W3.a_2) this.context), 0L, null, 0.0F, composer, 6, 112);
                    // Closes the header row before the box opens, so the row and the box are
                    // siblings inside the column.
                    composer.p(true);
                    H0.o_2 boxPadding = androidx.compose.foundation.layout.a_2.i(modifier, horizontalPadding, 0.0F, 2);
                    e1.E_2 boxPolicy = b0.o_2.e(H0.b_2.b, false);
                    int boxHash = composer.P;
                    v0.f0_2 boxLocals = composer.m();
                    H0.o_2 boxModifier = H0.a_2.d(boxPadding, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(setMeasurePolicy, boxPolicy, composer);
                    v0.d_2.X(setLocals, boxLocals, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), boxHash)) {
                        A.n_2.u(boxHash, composer, boxHash, setHash);
                    }
                    v0.d_2.X(setModifier, boxModifier, composer);
                    String plan = (String) this.planName;
                    // planName must be non-null here; "pro" or "whale" show the migrate_already
                    // text, while any other value such as "free" shows the tappable upgrade text.
                    boolean isPro = plan.equals("pro");
                    v0.O_2 empty = v0.l_2.a;
                    if (isPro || plan.equals("whale")) {
                        // Each branch opens a group with its own key and closes it with p(false),
                        // so the two outcomes never share slots.
                        composer.W(34480877);
                        BlakeTextKt.text(app.util4.L_2.u(R.string.migrate_already, composer), AppTheme.textStyle(8.0F, mediumWeight), primaryColor, null, z.c_2.B(1), null, 0.6F, composer, 1597440, 40);
                        composer.p(false);
                    } else {
                        composer.W(34706743);
                        String upgradeText = app.util4.L_2.u(R.string.migrate_upgrade, composer);
                        p1.H_2 upgradeStyle = AppTheme.textStyle(8.0F, mediumWeight);
                        long accentColor = AppTheme.accent;
                        long smallSp = z.c_2.B(1);
                        // The upgrade handler is built once, when the slot still holds the empty
                        // marker, and reused afterwards; it is not rebuilt if selectedState
                        // changes, because no input is compared here.
                        Object onUpgrade = composer.L();
                        if (onUpgrade == empty) {
                            onUpgrade = new app.actions.StateAction(19, this.selectedState);
                            composer.g0(onUpgrade);
                        }
                        BlakeTextKt.text(upgradeText, upgradeStyle, accentColor, I4.d_2.p(modifier, (W3.a_2) onUpgrade), smallSp, null, 0.6F, composer, 1597440, 32);
                        composer.p(false);
                    }
                    // Closes the status box.
                    composer.p(true);
                    H0.o_2 listModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    b0.i0_2 listPadding = new b0.i0_2(horizontalPadding, 0.0F, horizontalPadding, 0.0F);
                    b0.g_2 listGap = b0.j_2.g(6);
                    List items = (List) this.itemsA;
                    String scopeText = (String) this.scope;
                    // Uses | rather than || so that every comparison call runs on each pass,
                    // whatever the earlier results were.
                    boolean itemsChanged = composer.h(items) | composer.f(scopeText) | composer.f(plan);
                    n4.c_2 coroutineScope = (n4.c_2) this.callback;
                    itemsChanged = itemsChanged | composer.h(coroutineScope);
                    c0.y_2 planListState = (c0.y_2) this.planState;
                    itemsChanged = itemsChanged | composer.f(planListState);
                    c0.y_2 proListState = (c0.y_2) this.proState;
                    itemsChanged = itemsChanged | composer.f(proListState);
                    Object itemsContent = composer.L();
                    // ItemsContent is rebuilt on the first pass or whenever the items, scope text,
                    // plan, coroutine scope or either list state changed; otherwise the cached
                    // instance is reused.
                    if (itemsChanged || itemsContent == empty) {
                        itemsContent = new ItemsContent(items, scopeText, plan, coroutineScope, planListState, proListState, this.dismissState);
                        composer.g0(itemsContent);
                    }
                    // The first list uses proListState, horizontal padding of 20 and a 6 gap
                    // between entries.
                    z.c_2.f(listModifier, proListState, listPadding, false, listGap, null, null, false, (W3.c_2) itemsContent, composer, 24966);
                    // Full-width divider one unit high, filled with AppTheme.divider, placed
                    // between the two lists.
                    b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 1), AppTheme.divider, O0.q_2.a), composer, 0);
                    H0.o_2 rowListModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                    // Padding is 20 left and right, 4 on top and 24 at the bottom.
                    b0.i0_2 rowListPadding = new b0.i0_2(horizontalPadding, 4, horizontalPadding, 24);
                    b0.g_2 rowGap = b0.j_2.g(spacing);
                    List rowItems = (List) this.itemsB;
                    boolean rowsChanged = composer.h(rowItems) | composer.f(plan);
                    String title = (String) this.titleText;
                    rowsChanged = rowsChanged | composer.f(title);
                    W3.c_2 onCloseAction = (W3.c_2) this.onClose;
                    rowsChanged = rowsChanged | composer.f(onCloseAction);
                    Object rowsContent = composer.L();
                    // The same caching rule applies here, keyed on the row items, plan, title and
                    // close action.
                    if (rowsChanged || rowsContent == empty) {
                        RowItemsContent rowItemsContent = new RowItemsContent(rowItems, plan, title, onCloseAction, 9);
                        composer.g0(rowItemsContent);
                        rowsContent = rowItemsContent;
                    }
                    // The second list is driven by planListState, which is also one of the keys of
                    // the first list's content.
                    z.c_2.d(rowListModifier, planListState, rowListPadding, false, rowGap, null, null, false, (W3.c_2) rowsContent, composer, 24582, 232);
                    // Closes the column opened at the start of the layout.
                    composer.p(true);
                }
                return I3.B_2.a;
            }
        }
    }

    /**
     * Fields for the invoke() family; the mode constructors leave them unset, and the classId
     * constructors leave the mode fields unset.
     */
    public int $flags;
    public String $highlighted;
    public boolean $selected;
    /**
     * Holds a String for classId 1 and the H0.o_2 modifier for classId 0; invoke() casts it to
     * match.
     */
    public Object $selectAction;
    public Function0 $onClick;
    public int classId;
    public long $colorValue;
    public boolean $enabled;
    public String $title;

    /**
     * Sets classId 1, which routes invoke() to SettingsDialog.
     */
    public ScreenContent(String title, String highlighted, long colorValue, boolean enabled, String selectAction, boolean selected, Function0 onClick, int flags) {
        this.classId = 1;
        this.$title = title;
        this.$highlighted = highlighted;
        this.$colorValue = colorValue;
        this.$enabled = enabled;
        this.$selectAction = selectAction;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$flags = flags;
    }

    /**
     * Sets classId 0, which routes invoke() to quoteOptionRow, and stores the modifier in
     * $selectAction.
     */
    public ScreenContent(String title, String highlighted, long colorValue, boolean enabled, boolean selected, H0.o_2 modifier, Function0 onClick, int flags) {
        this.classId = 0;
        this.$title = title;
        this.$highlighted = highlighted;
        this.$colorValue = colorValue;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$selectAction = modifier;
        this.$onClick = onClick;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) value;
                ((Integer) changed).intValue();
                // The changed argument is ignored; instead, $flags with bit 0 forced on is passed
                // through v0.d_2.b0, so flags 6 becomes 7 before that call.
                int batched = v0.d_2.b0(this.$flags | 1);
                BlakeRentalScreens.quoteOptionRow(
                    this.$title,
                    this.$highlighted,
                    this.$colorValue,
                    this.$enabled,
                    this.$selected,
                    (H0.o_2) this.$selectAction,
                    this.$onClick,
                    composer,
                    batched);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) value;
                ((Integer) changed).getClass();
                // Same flag handling as the other branch: 6 | 1 = 7 goes to v0.d_2.b0.
                int batched = v0.d_2.b0(this.$flags | 1);
                String title = this.$title;
                boolean selected = this.$selected;
                Function0 callback = this.$onClick;
                SettingsDialogs.SettingsDialog(
                    title,
                    this.$highlighted,
                    this.$colorValue,
                    this.$enabled,
                    (String) this.$selectAction,
                    selected,
                    callback,
                    composer,
                    batched);
                return Unit.INSTANCE;
            }
        }
    }
}
