package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback shared by two composables. classId 0 re-runs
 * BlakeRentalScreens.quoteOptionRow and any other value re-runs SettingsDialogs.SettingsDialog,
 * each with the captured arguments and the composer passed in.
 */
public final class ScreenContent implements Function2 {
    public final int $flags;
    public final String $highlighted;
    public final boolean $selected;
    public final Object $selectAction;
    public final Function0 $onClick;
    public final int classId;
    public final long $colorValue;
    public final boolean $enabled;
    public final String $title;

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
     * $selectAction holds the H0.o_2 here and a String in the other constructor. Each invoke
     * branch casts it to the type its own constructor stored.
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
                // Bit 0 is always set on the captured flags before they are passed on.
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
