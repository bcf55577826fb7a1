/*
 * Snapshot of a page's state held in final fields: a connection flag, phase, identity strings,
 * balance, budget, transaction, method and relay collections, and a refresh error. equals,
 * hashCode and toString each cover the same thirteen fields in the same order, so two models with
 * equal field values compare equal and hash alike. demo is always false, since the only
 * constructor sets it so.
 */
package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.norravio.NorravioBudget;

import hash.HashMix;
import app.norravio.ActionBundle;
import app.norravio.IdleState;
import app.norravio.LzText;

import java.util.List;
import java.util.Set;

public final class NorravioPageModel {
    public final ActionBundle phase;
    public final Long balanceMsat;
    public final boolean budgetLoaded;
    public final NorravioBudget budget;
    public final LzText refreshError;
    public final String alias;
    public final String pubkey;
    public final String lud16;
    public final boolean hasConnection;
    public final List relays;
    public final List transactions;
    public final Set methods;
    public final boolean demo;

    /**
     * Parameters map out of declaration order: list goes to transactions, set to methods, list2 to
     * relays, str3 to lud16 and lzText to refreshError.
     */
    public NorravioPageModel(boolean z, ActionBundle actionBundle, String str, String str2, Long l, NorravioBudget norravioBudget, boolean z2, List list, Set set, List list2, String str3, LzText lzText) {
        X3.j_2.f("phase", actionBundle);
        this.hasConnection = z;
        this.phase = actionBundle;
        this.alias = str;
        this.pubkey = str2;
        this.balanceMsat = l;
        this.budget = norravioBudget;
        this.budgetLoaded = z2;
        this.transactions = list;
        this.methods = set;
        this.relays = list2;
        this.lud16 = str3;
        this.refreshError = lzText;
        this.demo = false;
    }

    /**
     * isIdle tests phase against IdleState.IDLE with the same X3.j_2.a call that equals applies to
     * each object field.
     */
    public final boolean isIdle() {
        return X3.j_2.a(this.phase, IdleState.IDLE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NorravioPageModel)) {
            return false;
        }
        NorravioPageModel norravioPageModel = (NorravioPageModel) obj;
        // Booleans are compared with != and all other fields through X3.j_2.a, so any single
        // differing field makes the models unequal.
        if (this.hasConnection != norravioPageModel.hasConnection || !X3.j_2.a(this.phase, norravioPageModel.phase) || !X3.j_2.a(this.alias, norravioPageModel.alias) || !X3.j_2.a(this.pubkey, norravioPageModel.pubkey) || !X3.j_2.a(this.balanceMsat, norravioPageModel.balanceMsat) || !X3.j_2.a(this.budget, norravioPageModel.budget) || this.budgetLoaded != norravioPageModel.budgetLoaded || !X3.j_2.a(this.transactions, norravioPageModel.transactions) || !X3.j_2.a(this.methods, norravioPageModel.methods) || !X3.j_2.a(this.relays, norravioPageModel.relays) || !X3.j_2.a(this.lud16, norravioPageModel.lud16) || !X3.j_2.a(this.refreshError, norravioPageModel.refreshError) || this.demo != norravioPageModel.demo) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash and multiplies by 31. For example, hasConnection
        // true gives Boolean.hashCode(true) of 1231, so m is 1231 × 31 = 38161.
        int m = Boolean.hashCode(this.hasConnection) * 31;
        // phase has no null test here, unlike alias, pubkey, balanceMsat and budget, which add 0
        // when null.
        int hashCode = (this.phase.hashCode() + m) * 31;
        String str = this.alias;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.pubkey;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Long l = this.balanceMsat;
        int hashCode4 = (hashCode3 + (l == null ? 0 : l.hashCode())) * 31;
        NorravioBudget norravioBudget = this.budget;
        int m2 = HashMix.mixBoolean((hashCode4 + (norravioBudget == null ? 0 : norravioBudget.hashCode())) * 31, 31, this.budgetLoaded);
        List list = this.transactions;
        // methods is dereferenced without a null test, while transactions adds 0 when null;
        // budgetLoaded and relays go through HashMix instead of the inline pattern.
        int hashCode5 = (this.methods.hashCode() + ((m2 + (list == null ? 0 : list.hashCode())) * 31)) * 31;
        int hashCode6 = HashMix.mixHash(this.relays, hashCode5, 31);
        String str3 = this.lud16;
        int hashCode7 = (hashCode6 + (str3 == null ? 0 : str3.hashCode())) * 31;
        LzText lzText = this.refreshError;
        // demo is added last without a final multiply, matching its place at the end of equals.
        return Boolean.hashCode(this.demo) + ((hashCode7 + (lzText != null ? lzText.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NorravioPageModel(hasConnection=");
        sb.append(this.hasConnection);
        sb.append(", phase=");
        sb.append(this.phase);
        sb.append(", alias=");
        sb.append(this.alias);
        sb.append(", pubkey=");
        sb.append(this.pubkey);
        sb.append(", balanceMsat=");
        sb.append(this.balanceMsat);
        sb.append(", budget=");
        sb.append(this.budget);
        sb.append(", budgetLoaded=");
        sb.append(this.budgetLoaded);
        sb.append(", transactions=");
        sb.append(this.transactions);
        sb.append(", methods=");
        sb.append(this.methods);
        sb.append(", relays=");
        sb.append(this.relays);
        sb.append(", lud16=");
        sb.append(this.lud16);
        sb.append(", refreshError=");
        sb.append(this.refreshError);
        sb.append(", demo=");
        return sb.append(this.demo).append(")").toString();
    }
}
