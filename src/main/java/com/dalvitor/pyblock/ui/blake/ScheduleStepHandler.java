/*
 * Reacts to a callback that carries an AddressRecord. It acts only when stateSource holds an
 * Invoice, SettingsDialogs.checkSendable returns null for it, and doneFlag is still false. In that
 * case it sets doneFlag, stores stepId in timeStore, and passes a new ApplyPowerupJob to i4.A_2.v
 * along with scope.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.norravio.Invoice;
import app.vault.AddressRecord;

public final class ScheduleStepHandler implements W3.c_2 {
    public final n4.c_2 scope;
    public final Context context;
    public final v0.U_2 stateSource;
    public final v0.U_2 flagB;
    public final v0.U_2 sourceF;
    public final v0.U_2 sourceK;
    public final v0.U_2 flagA;
    public final v0.a0_2 timeStore;
    public final v0.a0_2 countSource;
    public final Long stepId;
    public final v0.U_2 sourceG;
    public final v0.U_2 doneFlag;

    public ScheduleStepHandler(Long l, n4.c_2 coroutineScope, v0.U_2 mutableState, v0.a0_2 longState, v0.U_2 mutableState2, v0.U_2 mutableState3, Context context, v0.U_2 mutableState4, v0.U_2 mutableState5, v0.U_2 mutableState6, v0.a0_2 longState2, v0.U_2 mutableState7) {
        this.stepId = l;
        this.scope = coroutineScope;
        this.stateSource = mutableState;
        this.countSource = longState;
        this.flagA = mutableState2;
        this.flagB = mutableState3;
        this.context = context;
        this.sourceF = mutableState4;
        this.sourceG = mutableState5;
        this.doneFlag = mutableState6;
        this.timeStore = longState2;
        this.sourceK = mutableState7;
    }

    @Override
    public final Object g(Object object) {
        AddressRecord addressRecord = (AddressRecord) object;
        X3.j_2.f("t", addressRecord);
        Invoice channelBackup = (Invoice) this.stateSource.getValue();
        // doneFlag is checked last and set inside the branch, so later calls do nothing until
        // something sets it back to false. ApplyPowerupJob receives doneFlag as well.
        if (channelBackup != null && SettingsDialogs.checkSendable(this.stepId, this.countSource, this.flagA, this.flagB, this.context, this.sourceF, this.sourceG, channelBackup) == null && !((Boolean) this.doneFlag.getValue()).booleanValue()) {
            this.doneFlag.setValue(Boolean.TRUE);
            // The job gets stepId only when the invoice has no timestamp. An invoice with a
            // timestamp gives the job null, even if stepId is set.
            Long l2 = channelBackup.timestamp != null ? null : this.stepId;
            // A null stepId is stored as 0.
            long longValue = this.stepId != null ? this.stepId.longValue() : 0;
            this.timeStore.i(longValue);
            i4.A_2.v(this.scope, null, null, new ApplyPowerupJob(addressRecord, channelBackup, l2, this.sourceK, this.doneFlag, null), 3);
        }
        return I3.B_2.a;
    }
}
