/*
 * Stores an ETA mean and standard deviation, a long value and saved change flags. When invoked
 * with a composer, it calls PenaltyComposables.renderEtaSection with them, and the long is passed
 * as that call's duration argument. classId selects one of three branches, and each branch makes
 * that same call with the same stored values.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderRangeUpdater implements Function2 {
    /**
     * Both ETA values are boxed Doubles that may be null; they are forwarded without any null
     * check here.
     */
    public final Double $etaMean;
    public final Double $etaStdDev;
    public final long $entry;
    public final int $$changed;
    public final int classId;

    public SliderRangeUpdater(Double etaMean,
                       Double etaStdDev,
                       long entry,
                       int changed,
                       int classId) {
        this.classId = classId;
        this.$etaMean = etaMean;
        this.$etaStdDev = etaStdDev;
        this.$entry = entry;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        switch (classId) {
            case 0:
                v0.o_2 composer = (v0.o_2) $composer;
                // As in the other branches, the saved flags get bit 0 set through | 1 before
                // v0.d_2.b0, and the second invoke argument is ignored.
                int changed = v0.d_2.b0($$changed | 1);
                Double etaMean = $etaMean;
                Double etaStdDev = $etaStdDev;
                long duration = $entry;
                PenaltyComposables.renderEtaSection(etaMean, etaStdDev, duration, composer, changed);
                return Unit.INSTANCE;
            case 1:
                v0.o_2 composer2 = (v0.o_2) $composer;
                int changed2 = v0.d_2.b0($$changed | 1);
                Double etaMean2 = $etaMean;
                Double etaStdDev2 = $etaStdDev;
                long duration2 = $entry;
                PenaltyComposables.renderEtaSection(etaMean2, etaStdDev2, duration2, composer2, changed2);
                return Unit.INSTANCE;
            default:
                v0.o_2 composer3 = (v0.o_2) $composer;
                int changed3 = v0.d_2.b0($$changed | 1);
                Double etaMean3 = $etaMean;
                Double etaStdDev3 = $etaStdDev;
                long duration3 = $entry;
                PenaltyComposables.renderEtaSection(etaMean3, etaStdDev3, duration3, composer3, changed3);
                return Unit.INSTANCE;
        }
    }
}
