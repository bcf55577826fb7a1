/*
 * Composable content for two settings sections; which one is drawn depends on the constructor that
 * built the instance. Each branch of e takes the composer and change mask, skips when nothing
 * changed, and otherwise emits rows, switches and dividers in a fixed order. Handlers and derived
 * states live in composer slots: each is read with L, rebuilt when the slot holds the empty marker
 * v0.l_2.a or when an input checked with h or f differs, and stored with g0. Variant 0 shows
 * toggles, a language menu and the size of files under the translate directory. Variant 1 shows an
 * address-mode choice, a privacy switch and a conditional extra row.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import android.text.format.Formatter;

import app.actions.ActionRunner;
import app.actions.SettingsContentLambda;
import app.account.LocaleManager;
import app.account.PrivacyMode;
import app.dm.ChatViewModel;
import app.dm.DmStore;
import app.dm.NostrUiState;
import app.dm.TaskRunner;
import app.media2.Language;
import app.media2.LanguageSettings;
import app.media2.TranslationModelsKt;
import app.media2.SelectorFunction;
import app.vault.AddressMode;
import com.dalvitor.pyblock.data.mesh.MeshTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SettingsSectionContent3 implements W3.f_2 {

    /**
     * Set to 0 by the ChatViewModel constructor and 1 by the scope constructor. e treats any
     * non-zero value as variant 1.
     */
    public final int variant;

    public final Context context;

    /**
     * Holds a ChatViewModel in variant 0 and an n4.c_2 in variant 1. Each branch casts it to its
     * own type, so it must match the constructor that set the variant.
     */
    public final Object owner;

    public final v0.U_2 actionState;

    public final v0.U_2 valueState;

    public final v0.U_2 toggleState;

    public final v0.U_2 detailState;

    /**
     * Holds a v0.U_2 state in variant 0 and a String key in variant 1, cast accordingly in e.
     */
    public final Object extra;

    /**
     * Builds variant 0, storing the view model in owner and extraState in extra.
     */
    public SettingsSectionContent3(Context context, ChatViewModel viewModel, v0.U_2 actionState, v0.U_2 valueState, v0.U_2 toggleState, v0.U_2 detailState, v0.U_2 extraState) {
        this.variant = 0;
        this.context = context;
        this.owner = viewModel;
        this.actionState = actionState;
        this.valueState = valueState;
        this.toggleState = toggleState;
        this.detailState = detailState;
        this.extra = extraState;
    }

    @Override
    public final Object e(Object receiver, Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Skip when the composer reports that nothing has changed
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        String title1 = app.util4.L_2.u(2131758365, composer);
                        String subtitle1 = app.util4.L_2.u(2131758366, composer);
                        // This handler is built only when the slot is empty, with no key check, so
                        // a later instance with a different actionState still gets the handler
                        // captured first.
                        Object onClick1 = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        if (onClick1 == empty) {
                            onClick1 = new StateUpdateAction(0, actionState);
                            composer.g0(onClick1);
                        }
                        BlakeTextKt.SettingRow(title1, subtitle1, null, 0L, (W3.a_2) onClick1, null, null, 0,
                                D0.j_2.b(-2049210552, new SettingsContentLambda(5, valueState), composer), composer, 100687872, 236);
                        BlakeTextKt.SettingDivider(0, composer);
                        String title2 = app.util4.L_2.u(2131758393, composer);
                        String subtitle2 = app.util4.L_2.u(2131758394, composer);
                        v0.U_2 toggle2 = toggleState;
                        // The toggle state must hold a non-null Boolean here, or the unboxing
                        // throws.
                        boolean checked2 = (Boolean) toggle2.getValue();
                        Context context = this.context;
                        boolean contextChanged = composer.h(context);
                        ChatViewModel viewModel = (ChatViewModel) owner;
                        // The non-short-circuit | makes both h calls run on every pass. The
                        // handler is rebuilt when either context or viewModel differs.
                        boolean changed2 = contextChanged | composer.h(viewModel);
                        Object onToggle2 = composer.L();
                        if (changed2 || onToggle2 == empty) {
                            onToggle2 = new ShareToggleAction(context, viewModel, toggle2, 1);
                            composer.g0(onToggle2);
                        }
                        BlakeTextKt.SettingSwitch(title2, subtitle2, checked2, false, 0, (W3.a_2) onToggle2, composer, 0, 24);
                        BlakeTextKt.SettingDivider(0, composer);
                        String title3 = app.util4.L_2.u(2131755735, composer);
                        String subtitle3 = app.util4.L_2.u(2131755780, composer);
                        v0.U_2 toggle3 = detailState;
                        boolean checked3 = (Boolean) toggle3.getValue();
                        // Only the context is checked, so a different detailState alone does not
                        // rebuild this handler.
                        boolean changed3 = composer.h(context);
                        Object onToggle3 = composer.L();
                        if (changed3 || onToggle3 == empty) {
                            onToggle3 = new SettingsToggleAction(context, toggle3, 12, false);
                            composer.g0(onToggle3);
                        }
                        BlakeTextKt.SettingSwitch(title3, subtitle3, checked3, false, 0, (W3.a_2) onToggle3, composer, 0, 24);
                        BlakeTextKt.SettingDivider(0, composer);
                        // The dialogs' content sits between two dividers in this list.
                        SettingsDialogs.Content(0, composer);
                        BlakeTextKt.SettingDivider(0, composer);
                        Object fsState = composer.L();
                        v0.O_2 policy = v0.O_2.D;
                        if (fsState == empty) {
                            x4.r_2 json = DmStore.json;
                            // DmStore.isFsEnabled is read only once, when the slot is empty. The
                            // same state is then handed to the toggle handler below, so the switch
                            // and the handler share it.
                            fsState = v0.d_2.P(DmStore.isFsEnabled(context), policy);
                            composer.g0(fsState);
                        }
                        v0.U_2 fsEnabled = (v0.U_2) fsState;
                        // The stateFlow is collected through v0.d_2.y on every pass, so
                        // fsStandingDown follows the view model's current state.
                        boolean standingDown = ((NostrUiState) v0.d_2.y(viewModel.stateFlow, composer).getValue()).fsStandingDown;
                        String title4 = app.util4.L_2.u(2131756500, composer);
                        String subtitle4 = app.util4.L_2.u(2131756499, composer);
                        boolean checked4 = (Boolean) fsEnabled.getValue();
                        boolean changed4 = composer.h(context) | composer.h(viewModel);
                        Object onToggle4 = composer.L();
                        if (changed4 || onToggle4 == empty) {
                            onToggle4 = new ShareToggleAction(context, viewModel, fsEnabled, 2);
                            composer.g0(onToggle4);
                        }
                        BlakeTextKt.SettingSwitch(title4, subtitle4, checked4, false, 7, (W3.a_2) onToggle4, composer, 24576, 8);
                        // The notice appears only when both are true. For example, enabled with
                        // standingDown false shows nothing; each branch opens W with its own key
                        // and closes with p(false).
                        if ((Boolean) fsEnabled.getValue() && standingDown) {
                            composer.W(2035646585);
                            String notice = app.util4.L_2.u(2131756496, composer);
                            float fontScale = BlakeTheme.fontScale;
                            p1.H_2 style = BlakeTheme.createTextStyle(8.0F, u1.z_2.C);
                            long color = BlakeTheme.colorGray;
                            BlakeTextStyles.StyledText(notice, androidx.compose.foundation.layout.a_2.h(H0.l_2.a, 16, 4), color, 0L, null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
                            composer.p(false);
                        } else {
                            composer.W(2035813799);
                            composer.p(false);
                        }
                        BlakeTextKt.SettingDivider(0, composer);
                        // This group is closed by the p(false) after the debug switch's divider,
                        // so it brackets the whole debug-groups block.
                        composer.W(2036040998);
                        Object debugState = composer.L();
                        if (debugState == empty) {
                            // Falls back to false when the preference cannot be read
                            Object result;
                            try {
                                result = context.getSharedPreferences("pyblock_groups_debug", 0).getBoolean("on", false);
                            } catch (Throwable error) {
                                result = a.a_2.q(error);
                            }
                            Boolean fallback = Boolean.FALSE;
                            // The preference is read once, when the slot is empty. A result that
                            // is an I3.m_2, such as what a.a_2.q returned in the catch, is
                            // replaced by false before becoming the state.
                            debugState = v0.d_2.P((Boolean) (result instanceof I3.m_2 ? fallback : result), policy);
                            composer.g0(debugState);
                        }
                        v0.U_2 debugGroups = (v0.U_2) debugState;
                        String title5 = app.util4.L_2.u(2131756840, composer);
                        String subtitle5 = app.util4.L_2.u(2131756841, composer);
                        boolean checked5 = (Boolean) debugGroups.getValue();
                        boolean changed5 = composer.h(context);
                        Object onToggle5 = composer.L();
                        if (changed5 || onToggle5 == empty) {
                            onToggle5 = new SettingsToggleAction(context, debugGroups, 13, false);
                            composer.g0(onToggle5);
                        }
                        BlakeTextKt.SettingSwitch(title5, subtitle5, checked5, false, 4, (W3.a_2) onToggle5, composer, 24576, 8);
                        BlakeTextKt.SettingDivider(0, composer);
                        composer.p(false);
                        LanguageSettings languageSettings = LanguageSettings.INSTANCE;
                        // Both flows are collected each pass: target holds the chosen language
                        // code or null, and locale supplies the label for the automatic entry.
                        v0.U_2 target = v0.d_2.y(LanguageSettings.targetFlow, composer);
                        v0.O0_2 locale = v0.d_2.y(LocaleManager.localeFlow, composer);
                        Object menuState = composer.L();
                        if (menuState == empty) {
                            // The menu-open flag starts false and is remembered, so it survives
                            // recomposition until a handler changes it.
                            menuState = v0.d_2.P(Boolean.FALSE, policy);
                            composer.g0(menuState);
                        }
                        v0.U_2 menuOpen = (v0.U_2) menuState;
                        String autoLabel = LanguageSettings.displayName((String) locale.getValue());
                        String title6 = app.util4.L_2.u(2131758402, composer);
                        String subtitle6 = app.util4.L_2.u(2131758403, composer);
                        Object onClick6 = composer.L();
                        if (onClick6 == empty) {
                            // Opening uses StateUpdateAction variant 2 on menuOpen; dismissing
                            // below uses variant 1 on the same state.
                            onClick6 = new StateUpdateAction(2, menuOpen);
                            composer.g0(onClick6);
                        }
                        BlakeTextKt.SettingRow(title6, subtitle6, null, 0L, (W3.a_2) onClick6, null, null, 4,
                                D0.j_2.b(-328780993, new GatewayItemLambda(autoLabel, target, 3), composer), composer, 113270784, 108);
                        if ((Boolean) menuOpen.getValue()) {
                            composer.W(2037214286);
                            // A null target marks the automatic entry as the selected one.
                            boolean isAuto = (String) target.getValue() == null;
                            String autoItem = app.util4.L_2.v(2131758398, new Object[]{autoLabel}, composer);
                            if (isAuto) {
                                // The selected entry is prefixed with a check mark and two spaces;
                                // the language entries below use the same prefix.
                                autoItem = "\u2713  " + autoItem;
                            }
                            // The automatic handler is rebuilt when the LanguageSettings instance
                            // or the context differs.
                            boolean changed7 = composer.h(languageSettings) | composer.h(context);
                            Object autoAction = composer.L();
                            if (changed7 || autoAction == empty) {
                                autoAction = new MeshTask(context);
                                composer.g0(autoAction);
                            }
                            W3.a_2 onAuto = (W3.a_2) autoAction;
                            List list = Z3.a_2.D(new BlakeAction(autoItem, false, onAuto));
                            // This group brackets the loop and is closed by the p(false) right
                            // after it.
                            composer.W(-1873935505);
                            Iterable languages = LanguageSettings.languages;
                            ArrayList items = new ArrayList<>(J3.n_2.f0(languages, 10));
                            for (Language language : (Iterable<Language>) languages) {
                                // X3.j_2.a(target, code) decides which language entry gets the
                                // check mark. When the target is null, the automatic entry is the
                                // marked one.
                                boolean selected = X3.j_2.a((String) target.getValue(), language.code);
                                String label = language.nativeName;
                                if (selected) {
                                    label = "\u2713  ".concat(label);
                                }
                                // Each iteration checks the language with f as well as the
                                // settings and context, so a handler is rebuilt when the language
                                // handled at that iteration differs.
                                boolean changed8 = composer.h(languageSettings) | composer.h(context) | composer.f(language);
                                Object languageAction = composer.L();
                                if (changed8 || languageAction == empty) {
                                    languageAction = new ActionTask(context, language);
                                    composer.g0(languageAction);
                                }
                                W3.a_2 onLanguage = (W3.a_2) languageAction;
                                items.add(new BlakeAction(label, false, onLanguage));
                            }
                            composer.p(false);
                            // The single automatic entry and the per-language entries are combined
                            // with J3.m_2.P0 into the list the menu shows.
                            ArrayList allItems = J3.m_2.P0(list, items);
                            String menuTitle = app.util4.L_2.u(2131758402, composer);
                            Object onDismiss = composer.L();
                            if (onDismiss == empty) {
                                onDismiss = new StateUpdateAction(1, menuOpen);
                                composer.g0(onDismiss);
                            }
                            // The menu is only composed while menuOpen is true, and onDismiss is
                            // created once, when its slot is empty.
                            BlakeTextKt.ActionMenu(allItems, menuTitle, null, (W3.a_2) onDismiss, null, composer, 3072, 20);
                            composer.p(false);
                        } else {
                            composer.W(2037730343);
                            composer.p(false);
                        }
                        BlakeTextKt.SettingDivider(0, composer);
                        Object sizeState = composer.L();
                        if (sizeState == empty) {
                            x4.r_2 registry = TranslationModelsKt.lazyRegistry;
                            // Sums the sizes of the files under the translate directory
                            File directory = new File(context.getNoBackupFilesDir(), "translate");
                            T3.j_2 direction = T3.j_2.TOP_DOWN;
                            T3.i_2 walk = new T3.i_2(directory, direction);
                            SelectorFunction filter = new SelectorFunction(7);
                            e4.f_2 files = new e4.f_2(walk, true, filter);
                            e4.e iterator = new e4.e(files);
                            long totalSize = 0L;
                            while (iterator.hasNext()) {
                                // The lengths add up: for example, two files of 1000 and 500 bytes
                                // give 1500.
                                totalSize += ((File) iterator.next()).length();
                            }
                            // The total is computed once, when the slot is empty, so later passes
                            // reuse it; the clear handler below is handed this same state.
                            sizeState = v0.d_2.P(totalSize, policy);
                            composer.g0(sizeState);
                        }
                        v0.U_2 modelsSize = (v0.U_2) sizeState;
                        String title7 = app.util4.L_2.u(2131758400, composer);
                        String subtitle7;
                        // A positive size shows a short formatted size from Formatter; a size of 0
                        // shows a fixed string resource instead.
                        if (((Number) modelsSize.getValue()).longValue() > 0L) {
                            composer.W(-1873917636);
                            composer.p(false);
                            subtitle7 = Formatter.formatShortFileSize(context, ((Number) modelsSize.getValue()).longValue());
                        } else {
                            composer.W(-1873916378);
                            subtitle7 = app.util4.L_2.u(2131758401, composer);
                            composer.p(false);
                        }
                        W3.a_2 onClick7;
                        // The row gets a handler only when the size is above zero. At 0 onClick7
                        // is null, so the row has no click handler.
                        if (((Number) modelsSize.getValue()).longValue() > 0L) {
                            composer.W(2038219988);
                            boolean changed9 = composer.h(context);
                            Object clearAction = composer.L();
                            if (changed9 || clearAction == empty) {
                                // This handler is rebuilt only when the context differs, not when
                                // the size changes.
                                clearAction = new SettingsToggleAction(context, modelsSize, 10, false);
                                composer.g0(clearAction);
                            }
                            onClick7 = (W3.a_2) clearAction;
                            composer.p(false);
                        } else {
                            composer.W(2038306818);
                            composer.p(false);
                            onClick7 = null;
                        }
                        BlakeTextKt.SettingRow(title7, subtitle7, null, 0L, onClick7, null, null, 0,
                                D0.j_2.b(2031979904, new SettingsContentLambda(4, modelsSize), composer), composer, 100663296, 236);
                        BlakeTextKt.SettingDivider(0, composer);
                        String title8 = app.util4.L_2.u(2131758363, composer);
                        // The subtitle joins two string resources with a newline.
                        String subtitle8 = app.util4.L_2.u(2131755203, composer) + "\n" + app.util4.L_2.u(2131758364, composer);
                        v0.U_2 toggle8 = (v0.U_2) extra;
                        boolean checked8 = (Boolean) toggle8.getValue();
                        boolean changed10 = composer.h(context);
                        Object onToggle8 = composer.L();
                        if (changed10 || onToggle8 == empty) {
                            onToggle8 = new SettingsToggleAction(context, toggle8, 11, false);
                            composer.g0(onToggle8);
                        }
                        // The switch reads extra as a state holding a non-null Boolean, which
                        // holds only for instances built by the variant 0 constructor.
                        BlakeTextKt.SettingSwitch(title8, subtitle8, checked8, false, 8, (W3.a_2) onToggle8, composer, 24576, 8);
                    }
                    return I3.B_2.a;
                }
            default:
                {
                    v0.o_2 composer = (v0.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    // Skip when the composer reports that nothing has changed
                    if ((changed & 0x11) == 16 && composer.C()) {
                        composer.Q();
                    } else {
                        // The header row has no click handler and no trailing content.
                        BlakeTextKt.SettingRow(app.util4.L_2.u(2131758332, composer), app.util4.L_2.u(2131758331, composer), null, 0L, null, null, null, 0, null,
                                composer, 196608, 476);
                        // The options appear in the fixed order ASK, SEGWIT, LEGACY, each paired
                        // with its label in an I3.k_2.
                        I3.k_2[] options = new I3.k_2[3];
                        AddressMode ask = AddressMode.ASK;
                        String askLabel = app.util4.L_2.u(2131758328, composer);
                        options[0] = new I3.k_2(ask, askLabel);
                        AddressMode segwit = AddressMode.SEGWIT;
                        String segwitLabel = app.util4.L_2.u(2131758330, composer);
                        options[1] = new I3.k_2(segwit, segwitLabel);
                        AddressMode legacy = AddressMode.LEGACY;
                        String legacyLabel = app.util4.L_2.u(2131758329, composer);
                        options[2] = new I3.k_2(legacy, legacyLabel);
                        List list = Z3.a_2.E(options);
                        // valueState must hold an AddressMode in this variant, or the cast fails.
                        AddressMode selected = (AddressMode) valueState.getValue();
                        Context context = this.context;
                        boolean contextChanged = composer.h(context);
                        Object onSelect = composer.L();
                        v0.O_2 empty = v0.l_2.a;
                        if (contextChanged || onSelect == empty) {
                            // The selection callback is a one-argument W3.c_2, rebuilt only when
                            // the context differs.
                            onSelect = new TaskRunner(context, 8, false);
                            composer.g0(onSelect);
                        }
                        BlakeTextKt.SettingChoice(list, selected, (W3.c_2) onSelect, composer, 0);
                        BlakeTextKt.SettingDivider(0, composer);
                        String title2 = app.util4.L_2.u(2131758339, composer);
                        String subtitle2 = app.util4.L_2.u(2131758340, composer);
                        Object onClick2 = composer.L();
                        if (onClick2 == empty) {
                            // This handler is created once, when the slot is empty, capturing
                            // toggleState. The row's trailing content reads detailState.
                            onClick2 = new FlagSetterLambda(26, toggleState);
                            composer.g0(onClick2);
                        }
                        BlakeTextKt.SettingRow(title2, subtitle2, null, 0L, (W3.a_2) onClick2, null, null, 0, D0.j_2.b(1133394311, new SettingsContentLambda(3, detailState), composer),
                                composer, 100687872, 236);
                        BlakeTextKt.SettingDivider(0, composer);
                        String title3 = app.util4.L_2.u(2131758539, composer);
                        String subtitle3 = app.util4.L_2.u(2131758538, composer);
                        // The privacy state comes from PrivacyMode.isBlurred() on each pass rather
                        // than from a remembered state.
                        boolean blurred = PrivacyMode.isBlurred();
                        boolean changed3 = composer.h(context);
                        Object onToggle3 = composer.L();
                        if (changed3 || onToggle3 == empty) {
                            onToggle3 = new MeshTask(context, 23);
                            composer.g0(onToggle3);
                        }
                        BlakeTextKt.SettingSwitch(title3, subtitle3, blurred, false, 5, (W3.a_2) onToggle3, composer, 24576, 8);
                        v0.U_2 pending = actionState;
                        // The list must be non-empty for the extra row and its divider to appear;
                        // an empty list leaves nothing between the privacy switch and the end.
                        if (!((List) pending.getValue()).isEmpty()) {
                            composer.W(2140960974);
                            BlakeTextKt.SettingDivider(0, composer);
                            String title4 = app.util4.L_2.u(2131758334, composer);
                            String subtitle4 = app.util4.L_2.u(2131758335, composer);
                            n4.c_2 scope = (n4.c_2) owner;
                            boolean scopeChanged = composer.h(scope);
                            String key = (String) extra;
                            // The handler depends on the scope, key, context and pending list, so
                            // a change to any of them rebuilds it; owner and extra are cast to
                            // their variant 1 types here.
                            boolean changed4 = scopeChanged | composer.f(key) | composer.h(context) | composer.f(pending);
                            Object onImport = composer.L();
                            if (changed4 || onImport == empty) {
                                onImport = new ActionRunner(scope, key, context, pending);
                                composer.g0(onImport);
                            }
                            // The row uses BlakeTextStyles.defaultTrailing as its trailing content
                            // instead of a lambda built here.
                            BlakeTextKt.SettingRow(title4, subtitle4, null, 0L, (W3.a_2) onImport, null, null, 0, BlakeTextStyles.defaultTrailing, composer, 100663296, 236);
                            composer.p(false);
                        } else {
                            composer.W(2141346335);
                            composer.p(false);
                        }
                    }
                    return I3.B_2.a;
                }
        }
    }

    /**
     * Builds variant 1, storing the scope in owner and the key in extra.
     */
    public SettingsSectionContent3(Context context, n4.c_2 scope, String key, v0.U_2 actionState, v0.U_2 valueState, v0.U_2 toggleState, v0.U_2 detailState) {
        this.variant = 1;
        this.context = context;
        this.owner = scope;
        this.extra = key;
        this.actionState = actionState;
        this.valueState = valueState;
        this.toggleState = toggleState;
        this.detailState = detailState;
    }
}
