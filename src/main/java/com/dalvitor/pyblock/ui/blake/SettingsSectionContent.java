/*
 * Draws the body of a settings section inside a column, in one of two layouts chosen by which
 * constructor built the object. Mode 0 shows an animated status line, derived from a scan result
 * and from model download progress, followed by two toggle rows backed by ScreenAction2. Mode 1
 * shows a status row that depends on enabled, followed by four toggle rows backed by
 * SettingsToggleAction. In both modes the toggle callbacks are cached in the composer's remembered
 * slots and rebuilt only when their keys change, so recomposition reuses them. The caller's
 * MutableState objects are read on every composition, so writes to them elsewhere redraw these
 * rows.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

public final class SettingsSectionContent implements functions.ContentFunction3 {
    public final int mode;
    public final boolean enabled;
    /**
     * Holds a MutableState in mode 0 and a nullable String in mode 1; each constructor pairs its
     * mode with the matching type, and invoke casts by mode.
     */
    public final Object extra;
    public final Context context;
    public final runtime.MutableState verifyState;
    public final runtime.MutableState certState;
    public final runtime.MutableState toggleState;
    /**
     * Read as a scan result in mode 0 and unboxed as a Boolean in mode 1.
     */
    public final runtime.MutableState statusState;

    /**
     * Mode 1 constructor: extra is the String that the enabled status row formats into its
     * message.
     */
    public SettingsSectionContent(boolean enabled, String extra, Context context, runtime.MutableState verifyState, runtime.MutableState certState, runtime.MutableState toggleState, runtime.MutableState statusState) {
        this.mode = 1;
        this.enabled = enabled;
        this.extra = extra;
        this.context = context;
        this.verifyState = verifyState;
        this.certState = certState;
        this.toggleState = toggleState;
        this.statusState = statusState;
    }

    /**
     * Mode 0 constructor: extra is a MutableState that is passed on to both ScreenAction2 toggle
     * callbacks.
     */
    public SettingsSectionContent(boolean enabled, runtime.MutableState verifyState, Context context, runtime.MutableState certState, runtime.MutableState toggleState, runtime.MutableState statusState, runtime.MutableState extra) {
        this.mode = 0;
        app.assistant.ShieldPrefs shieldPrefs = app.assistant.ShieldPrefs.INSTANCE;
        this.enabled = enabled;
        this.verifyState = verifyState;
        this.context = context;
        this.certState = certState;
        this.toggleState = toggleState;
        this.statusState = statusState;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String string;
        app.graphics.ColorAlpha colorAlpha;
        switch (this.mode) {
            case 0:
                layouts.ColumnScope columnScope = (layouts.ColumnScope) obj;
                runtime.Composer composer = (runtime.Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Throws if the column receiver is null, before anything is drawn.
                checks.Intrinsics.checkNotNullParameter("$this$SetSection", columnScope);
                // When the change flags in obj3 match this pattern and the composer reports that
                // it may skip, all drawing is skipped and the previous output stays in place.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Chooses the status text and its colour: the accent colour is used only for
                    // ALTERNATE, and gray for every other result.
                    app.assistant.ScanResult2 scanResult = (app.assistant.ScanResult2) this.statusState.getValue();
                    if (checks.Intrinsics.areEqual(scanResult, app.assistant.ScanMode.ALTERNATE)) {
                        composer.startReplaceGroup(-1200557709);
                        String string2 = app.util4.SharedHelpers.getString(2131755096, composer);
                        long j = BlakeTheme.colorAccent;
                        app.graphics.ColorAlpha alpha = new app.graphics.ColorAlpha(j);
                        colorAlpha = alpha;
                        string = string2;
                    } else if (scanResult instanceof app.assistant.Unavailable) {
                        composer.startReplaceGroup(-1200548930);
                        app.assistant.EligibilityReason reason = ((app.assistant.Unavailable) scanResult).reason;
                        if (reason == app.assistant.EligibilityReason.MODEL_NOT_READY) {
                            composer.startReplaceGroup(-1200546224);
                            // Collecting the download flow as state makes this section recompose
                            // each time a new progress value arrives.
                            app.assistant.worker.DownloadStatus downloadState = (app.assistant.worker.DownloadStatus) runtime.ComposeUtils.collectAsState(app.assistant.worker.ModelDownloadController.stateFlow, composer).getValue();
                            if (downloadState instanceof app.assistant.worker.Running) {
                                composer.startReplaceGroup(568111441);
                                app.assistant.worker.Running running = (app.assistant.worker.Running) downloadState;
                                long j2 = running.total;
                                Object[] objArr = new Object[1];
                                // The percentage is done times 100, divided by total using long
                                // division; for example, 30 done of 120 gives 3000/120 = 25. A
                                // total of 0 or less shows 0 instead of dividing.
                                objArr[0] = Integer.valueOf(j2 > 0 ? (int) ((running.done * 100) / j2) : 0);
                                string = app.util4.SharedHelpers.getFormattedString(2131755100, objArr, composer);
                                composer.end(false);
                            } else if (checks.Intrinsics.areEqual(downloadState, app.assistant.worker.StatusSingletons.idle)) {
                                composer.startReplaceGroup(568115708);
                                // The idle download state is shown as 100 percent, using the same
                                // format string as the running case.
                                string = app.util4.SharedHelpers.getFormattedString(2131755100, new Object[]{100}, composer);
                                composer.end(false);
                            } else {
                                // Any other download state gets a fixed string from groupString.
                                string = helpers.ComposeHelpers.groupString(composer, 568117971, 2131755101, composer, false);
                            }
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1200544792);
                            int i = 2131755103;
                            // Maps each remaining reason to a string by its ordinal. Ordinals 0
                            // and 5 keep the initial id, and any ordinal past 5 throws
                            // NoWhenBranchException.
                            switch (reason.ordinal()) {
                                case 0:
                                    break;
                                case 1:
                                    i = 2131755098;
                                    break;
                                case 2:
                                    i = 2131755104;
                                    break;
                                case 3:
                                    i = 2131755102;
                                    break;
                                case 4:
                                    i = 2131755099;
                                    break;
                                case 5:
                                    break;
                                default:
                                    throw new lang.NoWhenBranchException(0);
                            }
                            string = app.util4.SharedHelpers.getString(i, composer);
                            composer.end(false);
                        }
                        // Every Unavailable result, download progress included, is drawn in gray.
                        app.graphics.ColorAlpha alpha2 = new app.graphics.ColorAlpha(BlakeTheme.colorGray);
                        colorAlpha = alpha2;
                    } else {
                        composer.startReplaceGroup(-1200542157);
                        // Any result that is neither ALTERNATE nor Unavailable falls back to the
                        // same string id that ordinals 0 and 5 use.
                        string = app.util4.SharedHelpers.getString(2131755103, composer);
                        app.graphics.ColorAlpha alpha3 = new app.graphics.ColorAlpha(BlakeTheme.colorGray);
                        colorAlpha = alpha3;
                    }
                    // animateTextColor returns the text and colour to draw as a pair, so what is
                    // drawn comes from that pair rather than directly from string and colorAlpha.
                    lang.Pair c = BlakeHelpers.animateTextColor(string, colorAlpha, composer, false);
                    String animatedString = (String) c.first;
                    long animatedColor = ((app.graphics.ColorAlpha) c.second).value;
                    float textPadding = BlakeTheme.textPadding;
                    text.TextStyle textStyle = BlakeTheme.textStyle(8.0F, fonts.Weights.STATUS_WEIGHT);
                    TextKt.text(animatedString, androidx.compose.foundation.layout.a_2.i(androidx.compose.ui.ModifierCompanion.INSTANCE, 0.0F, 12, 1), animatedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                    // A spacer and a divider separate the status line from the first toggle row.
                    TextKt.spacer(0, composer);
                    BlakeTextKt.sectionDivider(0, composer);
                    String string3 = app.util4.SharedHelpers.getString(2131755091, composer);
                    String string4 = app.util4.SharedHelpers.getString(2131755092, composer);
                    // The row shows as on only while both the stored flag and enabled are true.
                    boolean booleanValue = ((Boolean) this.verifyState.getValue()).booleanValue() && this.enabled;
                    // The keys are combined with the non-short-circuit OR, so every changed call
                    // runs on each composition.
                    boolean changed = composer.changed(this.verifyState) | composer.changedInstance(app.assistant.ShieldPrefs.INSTANCE) | composer.changedInstance(this.context) | composer.changed(this.certState);
                    Object remembered = composer.rememberedValue();
                    runtime.EmptyComposerValue emptyComposerValue = runtime.ComposerCompanion.EMPTY;
                    // Cast once here, since the mode 0 constructor always stores a MutableState in
                    // extra.
                    runtime.MutableState mutableState = (runtime.MutableState) this.extra;
                    // The callback is rebuilt when any key has changed or when the slot is still
                    // empty on first composition; otherwise the cached ScreenAction2 is reused. It
                    // receives context, verifyState, certState and extra.
                    if (changed || remembered == emptyComposerValue) {
                        ScreenAction2 serviceToggleAction = new ScreenAction2(this.context, this.verifyState, this.certState, mutableState, 1);
                        composer.updateRememberedValue(serviceToggleAction);
                        remembered = serviceToggleAction;
                    }
                    BlakeTextKt.toggleRow(string3, string4, booleanValue, this.enabled, 6, (functions.ActionCallback) remembered, composer, 24576, 0);
                    BlakeTextKt.sectionDivider(0, composer);
                    String string5 = app.util4.SharedHelpers.getString(2131755089, composer);
                    String string6 = app.util4.SharedHelpers.getString(2131755090, composer);
                    boolean booleanValue2 = ((Boolean) this.toggleState.getValue()).booleanValue() && this.enabled;
                    boolean changed2 = composer.changed(this.toggleState) | composer.changedInstance(app.assistant.ShieldPrefs.INSTANCE) | composer.changedInstance(this.context) | composer.changed(this.certState);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == emptyComposerValue) {
                        // Cached the same way as the first toggle, but with toggleState in place
                        // of verifyState and 2 as the last argument.
                        ScreenAction2 serviceToggleAction2 = new ScreenAction2(this.context, this.toggleState, this.certState, mutableState, 2);
                        composer.updateRememberedValue(serviceToggleAction2);
                        remembered2 = serviceToggleAction2;
                    }
                    BlakeTextKt.toggleRow(string5, string6, booleanValue2, this.enabled, 6, (functions.ActionCallback) remembered2, composer, 24576, 0);
                }
                return lang.UnitValue.INSTANCE;
            default:
                layouts.ColumnScope columnScope2 = (layouts.ColumnScope) obj;
                runtime.Composer composer2 = (runtime.Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                checks.Intrinsics.checkNotNullParameter("$this$SetSection", columnScope2);
                // Uses the same skip rule as mode 0.
                if ((intValue2 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    runtime.EmptyComposerValue emptyComposerValue2 = runtime.ComposerCompanion.EMPTY;
                    String str = (String) this.extra;
                    boolean z = this.enabled;
                    Context context = this.context;
                    // When enabled, the status row shows a formatted message containing extra, or
                    // an empty argument if extra is null. Otherwise it shows a fixed message with
                    // a MeshTask callback and a trailing MeshVerifyContent built from extra.
                    if (z) {
                        composer2.startReplaceGroup(23692301);
                        BlakeTextKt.statusRow(app.util4.SharedHelpers.getString(2131758384, composer2), app.util4.SharedHelpers.getFormattedString(2131758379, new Object[]{str == null ? "" : str}, composer2), null, 0L, null, null, null, 3, TextKt.defaultTrailing, composer2, 113246208, 124);
                        composer2.end(false);
                    } else {
                        composer2.startReplaceGroup(23939836);
                        String string7 = app.util4.SharedHelpers.getString(2131758384, composer2);
                        String string8 = app.util4.SharedHelpers.getString(2131758377, composer2);
                        // The MeshTask callback is cached and rebuilt only when context changes.
                        boolean h = composer2.changedInstance(context);
                        Object remembered3 = composer2.rememberedValue();
                        if (h || remembered3 == emptyComposerValue2) {
                            remembered3 = new com.dalvitor.pyblock.data.mesh.MeshTask(context, 24);
                            composer2.updateRememberedValue(remembered3);
                        }
                        BlakeTextKt.statusRow(string7, string8, null, 0L, (functions.ActionCallback) remembered3, null, null, 6, lambdas.ComposableLambdas.composableLambda(1366975925, new MeshVerifyContent(str, 0), composer2), composer2, 113246208, 108);
                        composer2.end(false);
                    }
                    BlakeTextKt.sectionDivider(0, composer2);
                    String string9 = app.util4.SharedHelpers.getString(2131758380, composer2);
                    String string10 = app.util4.SharedHelpers.getString(2131758381, composer2);
                    // Each of the four toggles below reads its own state, which must hold a
                    // non-null Boolean, and caches a SettingsToggleAction keyed only on context,
                    // with 5 to 8 as its third argument.
                    runtime.MutableState mutableState2 = this.verifyState;
                    boolean booleanValue3 = ((Boolean) mutableState2.getValue()).booleanValue();
                    boolean h2 = composer2.changedInstance(context);
                    Object remembered4 = composer2.rememberedValue();
                    if (h2 || remembered4 == emptyComposerValue2) {
                        remembered4 = new SettingsToggleAction(context, mutableState2, 5, false);
                        composer2.updateRememberedValue(remembered4);
                    }
                    // The fourth argument is the constant false here, whereas mode 0 passes
                    // enabled in that position.
                    BlakeTextKt.toggleRow(string9, string10, booleanValue3, false, 3, (functions.ActionCallback) remembered4, composer2, 24576, 8);
                    BlakeTextKt.sectionDivider(0, composer2);
                    String string11 = app.util4.SharedHelpers.getString(2131758372, composer2);
                    String string12 = app.util4.SharedHelpers.getString(2131758373, composer2);
                    runtime.MutableState mutableState3 = this.certState;
                    boolean booleanValue4 = ((Boolean) mutableState3.getValue()).booleanValue();
                    boolean h3 = composer2.changedInstance(context);
                    Object remembered5 = composer2.rememberedValue();
                    if (h3 || remembered5 == emptyComposerValue2) {
                        remembered5 = new SettingsToggleAction(context, mutableState3, 6, false);
                        composer2.updateRememberedValue(remembered5);
                    }
                    BlakeTextKt.toggleRow(string11, string12, booleanValue4, false, 5, (functions.ActionCallback) remembered5, composer2, 24576, 8);
                    BlakeTextKt.sectionDivider(0, composer2);
                    String string13 = app.util4.SharedHelpers.getString(2131758375, composer2);
                    String string14 = app.util4.SharedHelpers.getString(2131758376, composer2);
                    runtime.MutableState mutableState4 = this.toggleState;
                    boolean booleanValue5 = ((Boolean) mutableState4.getValue()).booleanValue();
                    boolean h4 = composer2.changedInstance(context);
                    Object remembered6 = composer2.rememberedValue();
                    if (h4 || remembered6 == emptyComposerValue2) {
                        remembered6 = new SettingsToggleAction(context, mutableState4, 7, false);
                        composer2.updateRememberedValue(remembered6);
                    }
                    BlakeTextKt.toggleRow(string13, string14, booleanValue5, false, 4, (functions.ActionCallback) remembered6, composer2, 24576, 8);
                    BlakeTextKt.sectionDivider(0, composer2);
                    String string15 = app.util4.SharedHelpers.getString(2131758382, composer2);
                    String string16 = app.util4.SharedHelpers.getString(2131758383, composer2);
                    runtime.MutableState mutableState5 = this.statusState;
                    // Here statusState must hold a Boolean, unlike the scan result that mode 0
                    // reads from it.
                    boolean booleanValue6 = ((Boolean) mutableState5.getValue()).booleanValue();
                    boolean h5 = composer2.changedInstance(context);
                    Object remembered7 = composer2.rememberedValue();
                    if (h5 || remembered7 == emptyComposerValue2) {
                        remembered7 = new SettingsToggleAction(context, mutableState5, 8, false);
                        composer2.updateRememberedValue(remembered7);
                    }
                    BlakeTextKt.toggleRow(string15, string16, booleanValue6, false, 4, (functions.ActionCallback) remembered7, composer2, 24576, 8);
                }
                return lang.UnitValue.INSTANCE;
        }
    }
}
