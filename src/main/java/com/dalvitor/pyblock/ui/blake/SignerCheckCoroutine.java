/*
 * Runs a one-step coroutine body that checks whether the signature of the selected backup is in a
 * set of known signers and, if so, flags a match. create builds a fresh instance over the same
 * three state holders, and f creates one, runs invokeSuspend once and returns I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

import app.codec.Hex;
import app.norravio.Invoice;

public final class SignerCheckCoroutine extends O3.i_2 implements W3.e {
    public final v0.U_2 selectedPair;
    public final v0.U_2 signerSet;
    public final v0.U_2 matchState;

    public SignerCheckCoroutine(v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3,
                         M3.c_2 cont) {
        super(2, cont);
        this.selectedPair = mutableState;
        this.signerSet = mutableState2;
        this.matchState = mutableState3;
    }

    @Override
    public final M3.c_2 create(Object value, M3.c_2 complete) {
        return new SignerCheckCoroutine(this.selectedPair, this.signerSet, this.matchState, complete);
    }

    @Override
    public final Object f(Object s1, Object p2) {
        // Each call builds a new instance through create, so the stored continuation belongs to
        // that call alone.
        SignerCheckCoroutine coroutine = (SignerCheckCoroutine) create(s1, (M3.c_2) p2);
        I3.B_2 unit = I3.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.a_2 coroutine_suspended = N3.a_2.COROUTINE_SUSPENDED;
        // The incoming result goes to a.a_2.c0 before any state is read.
        a.a_2.c0(obj);
        I3.k_2 pair = (I3.k_2) this.selectedPair.getValue();
        // A null pair, or a pair whose n is null, ends the check with no flag set.
        if (pair != null) {
            Invoice backup = (Invoice) pair.n;
            if (backup != null) {
                // The signature is hex-encoded so it can be compared with the String entries of
                // the signer set.
                String hex = Hex.encode(backup.signature);
                if (((Set) this.signerSet.getValue()).contains(hex)) {
                    BlakeUi.flagMatch(this.matchState);
                }
            }
        }
        return I3.B_2.a;
    }
}
