/*
 * Redraws a scene layout by passing the captured titles and click handler to
 * BlakeTextStyles.sceneLayout with the Composer it receives. classId selects a branch, but case 0
 * and the default run identical code, so every classId behaves the same.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SceneContent implements Function2 {
    public final I3.k_2 $title;
    public final I3.k_2 $subtitle;
    public final int classId;
    public final Function2 $onClick;
    public final int $modifier;

    public SceneContent(I3.k_2 title, I3.k_2 subtitle, Function2 onClick, int modifier, int classId) {
        this.classId = classId;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changed).intValue();
                // Bit 0 of the stored $modifier is forced on before v0.d_2.b0, so 2 becomes 3 and
                // 3 stays 3.
                int updatedFlags = v0.d_2.b0(this.$modifier | 1);
                BlakeTextStyles.sceneLayout(this.$title, this.$subtitle, this.$onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changed).intValue();
                int updatedFlags2 = v0.d_2.b0(this.$modifier | 1);
                BlakeTextStyles.sceneLayout(this.$title, this.$subtitle, this.$onClick, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
