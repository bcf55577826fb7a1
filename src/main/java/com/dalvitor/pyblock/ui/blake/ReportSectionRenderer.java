/*
 * Renders Compose content in one of two modes, and the constructor's argument order picks the
 * mode: (viewModel, state) gives kind 0 and (state, viewModel) gives kind 1. Kind 0 draws
 * ModelSections.content inside a lazy list item and passes a remembered callback built around the
 * state holder. Kind 1 reads sectionItems from the state: when the list is empty it shows a styled
 * placeholder text, and otherwise it shows one settings row per item, in the order
 * ListUtil.ordered returns, with dividers between rows. Both modes skip their work when the
 * changed flags and the composer allow it.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Iterator;

public final class ReportSectionRenderer implements functions.ContentFunction3 {
    public final int kind;
    public final app.dm.ChatViewModel viewModel;
    public final runtime.MutableState stateHolder;

    public ReportSectionRenderer(app.dm.ChatViewModel chatViewModel, runtime.MutableState mutableState) {
        this.kind = 0;
        this.viewModel = chatViewModel;
        this.stateHolder = mutableState;
    }

    public ReportSectionRenderer(runtime.MutableState mutableState, app.dm.ChatViewModel chatViewModel) {
        this.kind = 1;
        this.stateHolder = mutableState;
        this.viewModel = chatViewModel;
    }

    @Override // functions.ContentFunction3
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                lazy.ItemScope itemScope = (lazy.ItemScope) scope;
                runtime.Composer composer = (runtime.Composer) composerArg;
                int changed = (Integer) changedArg;
                intrinsics.Intrinsics.checkNotNullParameter("$this$item", itemScope);
                // Skip recomposition when nothing changed
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The callback is built only when the slot is still empty, on first
                    // composition; later compositions reuse the same instance.
                    Object remembered = composer.rememberedValue();
                    if (remembered == runtime.Slots.EMPTY) {
                        remembered = new screens.StateLambdas(22, this.stateHolder);
                        composer.updateRememberedValue(remembered);
                    }
                    functions.ValueCallback callback = (functions.ValueCallback) remembered;
                    screens.ModelSections.content(this.viewModel, callback, composer, 48);
                }
                return lang.Unit.INSTANCE;
            }
            default: {
                layout.SectionScope sectionScope = (layout.SectionScope) scope;
                runtime.Composer composer = (runtime.Composer) composerArg;
                int changed = (Integer) changedArg;
                intrinsics.Intrinsics.checkNotNullParameter("$this$SetSection", sectionScope);
                // Skip recomposition when nothing changed
                if ((changed & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    runtime.State state = this.stateHolder;
                    if (((app.dm.NostrUiState) state.getValue()).sectionItems.isEmpty()) {
                        // The two branches use different group keys, so the composer can tell the
                        // empty layout from the list layout when sectionItems changes.
                        composer.startReplaceGroup(1478376956);
                        String emptyText = resources.Strings.stringResource(2131758337, composer);
                        float spacing = BlakeStyles.spacing;
                        text.TextStyle style = BlakeStyles.textStyle(9.0F, font.FontSet.MAIN);
                        long color = BlakeStyles.textColor;
                        SettingsText.text(emptyText, androidx.compose.foundation.layout.a_2.i(ui.ModifierRoot.INSTANCE, 0.0F, 14, 1), color, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1478545875);
                        Iterator iterator = collections.ListUtil.ordered((Iterable) ((app.dm.NostrUiState) state.getValue()).sectionItems).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            int nextIndex = index + 1;
                            // The index can only be negative after an int overflow, and that case
                            // throws instead of drawing a row.
                            if (index < 0) {
                                errors.Errors.throwIndexOverflow();
                                throw null;
                            }
                            String item = (String) next;
                            // Dividers go between rows, not before the first one
                            if (index > 0) {
                                composer.startReplaceGroup(-762269059);
                                SettingsRows.divider(0, composer);
                            } else {
                                // An empty group here keeps the same start/end group pattern as
                                // the divider branch, and the end call below closes whichever
                                // group was opened.
                                composer.startReplaceGroup(2139474481);
                            }
                            composer.end(false);
                            app.dm.ChatViewModel model = this.viewModel;
                            // The row title comes from displayName(item). Its two slots are
                            // SectionRowContent lambdas of kinds 0 and 1, each remembered under a
                            // fixed key and built from the same model and item.
                            SettingsRows.row(model.displayName(item), null, lambdas.ComposableLambdas.remember(1333873962, new SectionRowContent(model, item, 0), composer), 0L, null, null,
                                    null, 0, lambdas.ComposableLambdas.remember(1645096676, new SectionRowContent(model, item, 1), composer), composer, 100663680, 250);
                            index = nextIndex;
                        }
                        composer.end(false);
                    }
                }
                return lang.Unit.INSTANCE;
            }
        }
    }
}
