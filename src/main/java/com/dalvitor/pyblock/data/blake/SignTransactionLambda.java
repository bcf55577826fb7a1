/*
 * A suspend lambda that builds and checks a transaction spending every given Coin to one
 * destination script. It validates the decision, the coin list and the destination first. It then
 * signs through a descriptor wallet keyed by the largest coin and adds each coin as a foreign
 * input. The finished transaction is accepted only if it spends exactly those coins, has one
 * output paying the destination, passes BlakeActivation's sighash check and keeps its fee within
 * checkFeeCap.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.pelrador.FeeRate;
import org.pelrador.Psbt;
import org.pelrador.Script;
import org.pelrador.Transaction;
import org.pelrador.TxBuilder;
import org.pelrador.TxIn;
import org.pelrador.TxOut;
import org.pelrador.Wallet;

public final class SignTransactionLambda extends O3.i_2 implements W3.e {
    /**
     * Coin elements; each key is later compared with "txid:vout" strings built from the signed
     * inputs.
     */
    public final ArrayList accounts;
    public final BlakeBase decision;
    public final long feeRate;
    public final String recipient;
    /**
     * Passed unchanged to checkFeeCap as its third argument.
     */
    public final boolean strict;

    public SignTransactionLambda(ArrayList coins, String destScriptHex, long feeRate, BlakeBase decision, boolean strict, M3.c_2 continuation) {
        super(2, continuation);
        this.accounts = coins;
        this.recipient = destScriptHex;
        this.feeRate = feeRate;
        this.decision = decision;
        this.strict = strict;
    }

    @Override
    public M3.c_2 create(Object obj, M3.c_2 continuation) {
        // The argument is ignored, and the copy reuses every captured field.
        return new SignTransactionLambda(this.accounts, this.recipient, this.feeRate, this.decision, this.strict, continuation);
    }

    @Override
    public Object f(Object obj, Object obj2) {
        return ((SignTransactionLambda) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        try {
            N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
            a.a_2.c0(obj);
            SpendCoordinator spendCoordinator = SpendCoordinator.INSTANCE;
            ArrayList coins = this.accounts;
            String destScriptHex = this.recipient;
            X3.j_2.f("destScriptHex", destScriptHex);
            BlakeBase decision = this.decision;
            X3.j_2.f("decision", decision);
            // A denied decision fails before any coin is inspected, carrying its detail into the
            // ApiException.
            if (decision instanceof DeniedResult) {
                throw new ApiException(((DeniedResult) decision).detail);
            }
            if (coins.isEmpty()) {
                throw new InsufficientFundsException(null, 1);
            }
            // The destination itself must pass the P2WPKH check; the wallet type chosen below
            // depends only on the signing coin.
            if (!SpendCoordinator.isP2wpkhScript(destScriptHex)) {
                throw FeeErrorSentinel.INSTANCE;
            }
            // Duplicate keys shrink the set. For example, three coins where two share a key give a
            // set of size 2, not 3, and the call fails with ForeignInputException.
            ArrayList keys = new ArrayList(J3.n_2.f0(coins, 10));
            Iterator keyIterator = coins.iterator();
            while (keyIterator.hasNext()) {
                keys.add(((Coin) keyIterator.next()).key);
            }
            Set keySet = J3.m_2.i1(keys);
            if (keySet.size() != coins.size()) {
                throw ForeignInputException.INSTANCE;
            }
            Script script = new Script(SpendCoordinator.hexToBytes(destScriptHex));
            // The largest coin supplies the key for the signing wallet
            Iterator coinIterator = coins.iterator();
            Object next = null;
            if (coinIterator.hasNext()) {
                Object largest = coinIterator.next();
                if (!coinIterator.hasNext()) {
                    next = largest;
                } else {
                    long largestAmount = ((Coin) largest).amount;
                    // The strict comparison keeps the first of equal amounts. With amounts 5, 9
                    // and 9, the first 9 is chosen.
                    do {
                        Object candidate = coinIterator.next();
                        long candidateAmount = ((Coin) candidate).amount;
                        if (largestAmount < candidateAmount) {
                            largest = candidate;
                            largestAmount = candidateAmount;
                        }
                    } while (coinIterator.hasNext());
                    next = largest;
                }
            }
            // next is non-null here because the empty list was already rejected.
            X3.j_2.c(next);
            Coin coin = (Coin) next;
            Wallet wallet = SpendCoordinator.buildDescriptorWallet(coin.wif, SpendCoordinator.isP2wpkhScript(coin.scriptHex) ? "wpkh" : "pkh");
            // The fee rate is clamped to at least 1, so a feeRate of 0 or -3 becomes 1 sat/vB.
            TxBuilder builder = new TxBuilder().feeRate(FeeRate.Companion.fromSatPerVb_VKZWuLQ(Math.max(1L, this.feeRate))).manuallySelectedOnly();
            // Witness UTXOs only, once any input script is 44 hex chars with the "0014" prefix
            if (!coins.isEmpty()) {
                Iterator scriptIterator = coins.iterator();
                while (scriptIterator.hasNext()) {
                    String scriptHex = ((Coin) scriptIterator.next()).scriptHex;
                    X3.j_2.f("h", scriptHex);
                    if (scriptHex.length() == 44 && Y4.a_2.y(scriptHex, Locale.ROOT, "toLowerCase(...)", "0014", false)) {
                        builder = builder.onlyWitnessUtxo();
                        // One match is enough, so the builder is switched only once.
                        break;
                    }
                }
            }
            Iterator inputIterator = coins.iterator();
            while (inputIterator.hasNext()) {
                Coin input = (Coin) inputIterator.next();
                // Each coin becomes an input with its outpoint, its converted input and its
                // estimated weight.
                builder = builder.addForeignUtxo_aPcrCvc(input.outPoint, SpendCoordinator.toBitcoinInput(input), SpendCoordinator.estimateInputWeight(input));
            }
            TxBuilder destinationScript = builder.drainTo(script);
            Psbt psbt;
            try {
                // Any failure while finishing becomes ParseErrorSentinel, and the original
                // exception is dropped.
                psbt = destinationScript.finish(wallet);
            } catch (Exception e) {
                throw ParseErrorSentinel.INSTANCE;
            }
            Transaction transaction = SpendCoordinator.extractTransaction(psbt, coins);
            Iterable inputList = transaction.input();
            ArrayList outpoints = new ArrayList(J3.n_2.f0(inputList, 10));
            Iterator txInIterator = inputList.iterator();
            while (txInIterator.hasNext()) {
                TxIn txIn = (TxIn) txInIterator.next();
                outpoints.add(txIn.getPreviousOutput().getTxid().toString() + ":" + txIn.getPreviousOutput().getVout_pVg5ArA());
            }
            // The signed transaction must spend exactly the selected coins
            if (outpoints.size() != keySet.size() || !J3.m_2.i1(outpoints).equals(keySet)) {
                throw ForeignInputException.INSTANCE;
            }
            List<TxOut> outputs = transaction.output();
            // Anything other than a single output whose script equals the lower-cased destination
            // ends in ParseErrorSentinel.
            if (outputs.size() == 1) {
                String hex = SpendCoordinator.toHex(outputs.get(0).getScriptPubkey().toBytes());
                String lowerCase = destScriptHex.toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase);
                if (X3.j_2.a(hex, lowerCase)) {
                    SighashCheck protection = BlakeActivation.INSTANCE.checkSighashes(SpendCoordinator.toHex(transaction.serialize()));
                    // Any sighash result other than SighashUnified, or a unified count that
                    // differs from the number of coins, gives InputCountMismatch.
                    if (protection instanceof SighashUnified) {
                        SighashUnified protectedInputs = (SighashUnified) protection;
                        if (protectedInputs.getInputs() != keySet.size()) {
                            throw InputCountMismatch.INSTANCE;
                        }
                        Iterator amountIterator = coins.iterator();
                        long total = 0;
                        while (amountIterator.hasNext()) {
                            total += ((Coin) amountIterator.next()).amount;
                        }
                        long value = outputs.get(0).getValue().toSat_s_VKNKU();
                        // The output must be positive and at most the input total. For example,
                        // with a total of 10000 and a value of 9800, the fee of 200 is passed to
                        // checkFeeCap as (200, 10000, strict).
                        if (value <= 0 || value > total) {
                            throw ParseErrorSentinel.INSTANCE;
                        }
                        spendCoordinator.checkFeeCap(total - value, total, this.strict);
                        return transaction;
                    }
                    throw InputCountMismatch.INSTANCE;
                }
            }
            throw ParseErrorSentinel.INSTANCE;
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves unwrapped through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * T is erased, so the cast does nothing at run time and the original throwable propagates as
     * is; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
