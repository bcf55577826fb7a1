/*
 * A two-argument suspend lambda that reports whether a BlakeApi.Utxo is proven on chain. f casts
 * its first argument to a Utxo, builds a fresh instance holding it, and runs invokeSuspend at
 * once. invokeSuspend passes the utxo's height and txid to ChainClock.isProven and never suspends.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.data.chain.ChainClock;
import com.dalvitor.pyblock.data.chain.ProofResult;

public final class ChainProofLambda extends O3.i_2 implements W3.e {
    public Object utxo;

    public ChainProofLambda(int arity, M3.c_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public M3.c_2 create(Object obj, M3.c_2 continuation) {
        // A fresh instance per call keeps this one's utxo field untouched.
        ChainProofLambda chainProofLambda = new ChainProofLambda(2, continuation);
        chainProofLambda.utxo = obj;
        return chainProofLambda;
    }

    @Override
    public Object f(Object obj, Object obj2) {
        return ((ChainProofLambda) create((BlakeApi.Utxo) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        BlakeApi.Utxo utxo = (BlakeApi.Utxo) this.utxo;
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        ChainClock chainClock = ChainClock.INSTANCE;
        String txid = utxo.getTxid();
        // Only VERIFIED or UNKNOWN comes back here; a false check gives UNKNOWN, not a failure
        // value.
        return ChainClock.isProven(utxo.getHeight(), txid) ? ProofResult.VERIFIED : ProofResult.UNKNOWN;
    }
}
