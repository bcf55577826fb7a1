/*
 * Checks a sender's Base64 PSBT and answers it with a proposal that spends one more coin, returned
 * as Base64 with only that coin's input signed. invokeSuspend runs the whole path in order. It
 * checks the coin, the receive address and the original's outputs and inputs. It then rebuilds a
 * transaction with TxBuilder from the receiver coin plus every sender input, and bounds its fee.
 * Finally it re-parses the result, signs the receiver's input and merges that one signature into
 * the raw PSBT. Each rejection throws a singleton error object that rethrow passes to the caller
 * unchanged.
 */
package app.ixderex;

import kotlin.collections.SetsKt;
import app.compose.ComposeHelpers;
import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.kotlin.Failure;
import app.kotlin.Pair;
import app.kotlin.ULongValue;
import app.kotlin.Unit;
import app.kotlin.collections.CollectionOps;
import app.kotlin.collections.CollectionSizes;
import app.kotlin.collections.MapUtil;
import app.kotlin.collections.SetUtil;
import app.kotlin.functions.Function2;
import app.kotlin.internal.Checks;
import app.psbt.PsbtParts;
import app.utils.PyblockUtils;

import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.blake.SignedKey;
import com.dalvitor.pyblock.data.blake.TxOutput;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.pelrador.Address;
import org.pelrador.Amount;
import org.pelrador.FeeRate;
import org.pelrador.Input;
import org.pelrador.Network;
import org.pelrador.OutPoint;
import org.pelrador.Psbt;
import org.pelrador.Script;
import org.pelrador.Transaction;
import org.pelrador.TxBuilder;
import org.pelrador.TxIn;
import org.pelrador.TxOut;
import org.pelrador.Wallet;

/**
 * Receiver side of a ixderex. It checks the sender's original PSBT and adds one own coin. It pays
 * the receiver minAmount plus that coin's amount and drains the rest to the sender's other output.
 * Only the receiver's input is signed.
 */
public final class ReceivePsbtBuilder extends SuspendLambda implements Function2 {
    /**
     * The receiver's coin. It must be relayable and have a standard script, and its key and script
     * type pick the wallet passed to finish.
     */
    public final Coin $coin;
    /**
     * Scripts treated as the receiver's own: the receive address's script must be one of them, and
     * no sender input may spend from any of them.
     */
    public final Set<String> $excludedScripts;
    /**
     * Lowest value the original must pay to the receive script. It is also the base of the
     * proposal's receiver output, which adds the coin's amount.
     */
    public final long $minAmount;
    public final String $originalPsbtB64;
    /**
     * Raised to at least 1 before use, both for the builder's fee rate and for the fee bound
     * checked after finish.
     */
    public final long $feeRateSatPerVb;
    public final String $receiveAddress;

    public ReceivePsbtBuilder(String originalPsbtB64, String receiveAddress, long minAmount, long feeRateSatPerVb, Coin coin, Set<String> excludedScripts, Continuation completion) {
        super(2, completion);
        this.$originalPsbtB64 = originalPsbtB64;
        this.$receiveAddress = receiveAddress;
        this.$minAmount = minAmount;
        this.$feeRateSatPerVb = feeRateSatPerVb;
        this.$coin = coin;
        this.$excludedScripts = excludedScripts;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Coin coin = this.$coin;
        Set<String> set = this.$excludedScripts;
        // Copies every captured argument into a fresh instance, so each run of invokeSuspend
        // starts from the same inputs.
        return new ReceivePsbtBuilder(this.$originalPsbtB64, this.$receiveAddress, this.$minAmount, this.$feeRateSatPerVb, coin, set, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the whole build synchronously; the return value of invokeSuspend is the Base64
        // proposal string.
        return ((ReceivePsbtBuilder) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws if the coroutine was resumed with a failure value; invoke passes Unit, so a
            // direct run continues.
            PyblockUtils.throwOnFailure($result);
            String originalPsbtB64 = this.$originalPsbtB64;
            Checks.checkParam("originalPsbtB64", originalPsbtB64);
            String receiveAddress = this.$receiveAddress;
            Checks.checkParam("receiveAddress", receiveAddress);
            Coin coin = this.$coin;
            Checks.checkParam("coin", coin);
            long coinAmount = coin.amount;
            Set<String> set = this.$excludedScripts;
            // A coin that is not relayable is rejected before any parsing work is done.
            if (!coin.relayable) {
                throw DateLambda.INSTANCE;
            }
            PsbtParts original = IxderexBroadcaster.parsePsbt(originalPsbtB64);
            if (!IxderexBroadcaster.isStandardScript(coin.scriptHex)) {
                throw UnexpectedInput.INSTANCE;
            }
            Transaction originalTx = IxderexBroadcaster.extractTransaction(original);
            Object scriptResult;
            try {
                // Address parsing is checked for Network.BITCOIN; any exception is caught and
                // wrapped as a Failure, which becomes null below and then BadAddress.
                scriptResult = new Address(receiveAddress, Network.BITCOIN).scriptPubkey();
            } catch (Throwable e) {
                scriptResult = PyblockUtils.createFailure(e);
            }
            Script receiverScript = (Script) (scriptResult instanceof Failure ? null : scriptResult);
            if (receiverScript == null) {
                throw BadAddress.INSTANCE;
            }
            String receiverScriptHex = IxderexBroadcaster.toHex(receiverScript.toBytes());
            // The receive script must be one the caller lists as its own, otherwise the request is
            // treated as a bad address.
            if (!set.contains(receiverScriptHex)) {
                throw BadAddress.INSTANCE;
            }
            TxOut txOut = null;
            // Takes the first output whose script hex equals the receive script; if no output pays
            // it, the original is NotPaid.
            Iterator<TxOut> outIterator = originalTx.output().iterator();
            while (outIterator.hasNext()) {
                TxOut next = outIterator.next();
                if (Checks.areEqual(IxderexBroadcaster.toHex(next.getScriptPubkey().toBytes()), receiverScriptHex)) {
                    txOut = next;
                    break;
                }
            }
            TxOut receiverOut = txOut;
            if (receiverOut == null) {
                throw NotPaid.INSTANCE;
            }
            long minAmount = this.$minAmount;
            // For example, with minAmount 50,000 an output of 49,999 sats throws NotPaid and one
            // of 50,000 passes.
            if (receiverOut.getValue().toSat_s_VKNKU() < minAmount) {
                throw NotPaid.INSTANCE;
            }
            ArrayList destination = new ArrayList();
            for (TxOut txOut2 : originalTx.output()) {
                if (!Checks.areEqual(IxderexBroadcaster.toHex(txOut2.getScriptPubkey().toBytes()), receiverScriptHex)) {
                    destination.add(txOut2);
                }
            }
            // Every output not paying the receiver is collected, and exactly one must remain; it
            // becomes senderOut, whose script later receives the drained remainder.
            if (destination.size() != 1) {
                throw MalformedOriginal.INSTANCE;
            }
            TxOut senderOut = (TxOut) CollectionOps.single(destination);
            List<TxIn> txInputs = originalTx.input();
            List<Input> psbtInputs = ((Psbt) original.psbt).input();
            // Both views of the inputs must agree in count, and an original with no inputs is
            // rejected.
            if (txInputs.size() != psbtInputs.size() || txInputs.isEmpty()) {
                throw MalformedOriginal.INSTANCE;
            }
            String str = coin.wif;
            // Scripts derived from the coin's own key; a sender input spending from any of them is
            // refused in the loop below.
            HashSet myScriptHashes = IxderexBroadcaster.deriveScriptHashes(SetsKt.setOf(str));
            OutPoint outPoint = coin.outPoint;
            String ourTxidHex = outPoint.getTxid().toString();
            ArrayList senderInputs = new ArrayList();
            Iterator<TxIn> inIterator = txInputs.iterator();
            long senderInputTotal = 0L;
            int i3 = 0;
            while (inIterator.hasNext()) {
                int i4 = i3 + 1;
                TxIn txIn = inIterator.next();
                // Each input's outpoint must match the PSBT's input id at the same index, so the
                // loop walks both lists in one order.
                if (!Checks.areEqual(IxderexBroadcaster.formatOutPoint(txIn.getPreviousOutput()), ((ArrayList) original.inputIds).get(i3))) {
                    throw MalformedOriginal.INSTANCE;
                }
                ArrayList outputs = (ArrayList) original.outputs;
                String txInScriptHex = IxderexBroadcaster.toHex(((TxOutput) outputs.get(i3)).script);
                // Entry i3 of original.outputs gives the script and value credited to input i3.
                // The input is refused if that script is nonstandard or belongs to the receiver,
                // or if the input spends from the receiver coin's own transaction.
                if (!IxderexBroadcaster.isStandardScript(txInScriptHex) || set.contains(txInScriptHex) || myScriptHashes.contains(txInScriptHex) || Checks.areEqual(txIn.getPreviousOutput().getTxid().toString(), ourTxidHex)) {
                    throw UnexpectedInput.INSTANCE;
                }
                senderInputTotal += ((TxOutput) outputs.get(i3)).value;
                Transaction nonWitnessUtxo = psbtInputs.get(i3).getNonWitnessUtxo();
                // Each sender input must carry its full previous transaction; buildPrevOutInput
                // reads the spent output from it by vout.
                Checks.checkNotNull(nonWitnessUtxo);
                Pair<Input, ULongValue> buildPrevOutInput = Pair.of(IxderexBroadcaster.buildPrevOutInput(nonWitnessUtxo, txIn.getPreviousOutput().getVout_pVg5ArA()));
                Input input = buildPrevOutInput.first;
                long j = buildPrevOutInput.second.value;
                senderInputs.add(new ForeignUtxo(txIn.getPreviousOutput(), input, j));
                i3 = i4;
            }
            Iterator<TxOut> outIterator2 = originalTx.output().iterator();
            long originalOutputOwn = 0L;
            // Sums every output of the original, including the receiver's, so the difference from
            // the input total below is the original fee.
            while (outIterator2.hasNext()) {
                originalOutputOwn += outIterator2.next().getValue().toSat_s_VKNKU();
            }
            if (senderInputTotal < originalOutputOwn) {
                throw MalformedOriginal.INSTANCE;
            }
            long originalFee = senderInputTotal - originalOutputOwn;
            long originalVsize = originalTx.vsize_s_VKNKU();
            // The original must pay at least one sat per vbyte: with vsize 141, a fee of 140
            // throws and a fee of 141 passes.
            if (originalVsize <= 0L || originalFee < originalVsize) {
                throw MessageClickLambda.INSTANCE;
            }
            long outputSats;
            try {
                // The receiver output equals minAmount plus the coin's amount, for example 50,000
                // + 30,000 = 80,000; a long overflow is reported as MalformedOriginal.
                outputSats = Math.addExact(minAmount, coinAmount);
            } catch (ArithmeticException e4) {
                throw MalformedOriginal.INSTANCE;
            }
            // A script of 44 hex characters starting with 0014 selects "wpkh"; any other script
            // selects "pkh".
            Wallet receiverWallet = IxderexBroadcaster.createWallet(str, coin.scriptHex.length() == 44 && ComposeHelpers.lowercaseStartsWith(coin.scriptHex, Locale.ROOT, "toLowerCase(...)", "0014", false) ? "wpkh" : "pkh");
            TxBuilder builder = new TxBuilder();
            long feeRateSatPerVb = this.$feeRateSatPerVb;
            FeeRate fromSatPerVb_VKZWuLQ = FeeRate.Companion.fromSatPerVb_VKZWuLQ(Math.max(1L, feeRateSatPerVb));
            // The builder is limited to inputs added explicitly: the receiver coin first, then
            // each sender input with the value buildPrevOutInput returned.
            TxBuilder txBuilder = builder.feeRate(fromSatPerVb_VKZWuLQ).manuallySelectedOnly();
            int vout_pVg5ArA = outPoint.getVout_pVg5ArA();
            Pair<Input, ULongValue> buildPrevOutInput2 = Pair.of(IxderexBroadcaster.buildPrevOutInput(coin.prevTx, vout_pVg5ArA));
            TxBuilder txBuilder2 = txBuilder.addForeignUtxo_aPcrCvc(outPoint, buildPrevOutInput2.first, buildPrevOutInput2.second.value);
            Iterator<ForeignUtxo> it2 = senderInputs.iterator();
            Checks.checkValue("iterator(...)", it2);
            while (it2.hasNext()) {
                ForeignUtxo next = it2.next();
                Checks.checkValue("next(...)", next);
                ForeignUtxo uvo = next;
                long j2 = uvo.weight;
                txBuilder2 = txBuilder2.addForeignUtxo_aPcrCvc(uvo.op, uvo.input, j2);
            }
            // Pays receiverScript the combined amount and drains everything left after that output
            // and the fee to the sender's other output script.
            TxBuilder txBuilder3 = txBuilder2.addRecipient(receiverScript, Amount.Companion.fromSat_VKZWuLQ(outputSats)).drainTo(senderOut.getScriptPubkey());
            Psbt finish;
            try {
                // Any exception from finish becomes BuildFailed.
                finish = txBuilder3.finish(receiverWallet);
            } catch (Exception e3) {
                throw BuildFailed.INSTANCE;
            }
            long bdkFee;
            try {
                bdkFee = finish.fee_s_VKNKU();
            } catch (Exception e2) {
                throw MessageClickLambda.INSTANCE;
            }
            // The allowed increase over the original fee is the larger of 1,000 and rate×250+300.
            // At 5 sat/vB that is 1,550, so with an original fee of 2,000 the proposal may pay up
            // to 3,550.
            if (bdkFee > Math.max(1000L, Math.max(1L, feeRateSatPerVb) * 250 + 300) + originalFee) {
                throw MessageActionLambda.INSTANCE;
            }
            // The serialized proposal is parsed again, so the checks below use the bytes that are
            // signed and returned.
            PsbtParts proposal = IxderexBroadcaster.parsePsbt(finish.serialize());
            ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(senderInputs, 10));
            for (ForeignUtxo uvo2 : (ArrayList<ForeignUtxo>) senderInputs) {
                arrayList2.add(IxderexBroadcaster.formatOutPoint(uvo2.op));
            }
            Set senderInputKeys = CollectionOps.toSet(arrayList2);
            ArrayList proposalInputIds = (ArrayList) proposal.inputIds;
            // The proposal must have exactly the sender's inputs plus the coin's key; any other
            // count or set skips to the ReceiverSignFailed at the end.
            if (proposalInputIds.size() == senderInputKeys.size() + 1) {
                Set proposalKeys = CollectionOps.toSet(proposalInputIds);
                String coinKey = coin.key;
                if (proposalKeys.equals(SetUtil.plus(senderInputKeys, coinKey))) {
                    // The receiver input is located by key, because its index in the built
                    // transaction is taken from the proposal and not assumed.
                    int receiverIdx = proposalInputIds.indexOf(coinKey);
                    ArrayList outputs = (ArrayList) proposal.outputs;
                    String receiverInputScriptHex = IxderexBroadcaster.toHex(((TxOutput) outputs.get(receiverIdx)).script);
                    String lower = coin.scriptHex.toLowerCase(Locale.ROOT);
                    Checks.checkValue("toLowerCase(...)", lower);
                    // The output spent at receiverIdx must have the coin's script, compared in
                    // lowercase, and exactly the coin's amount before it is signed.
                    if (!Checks.areEqual(receiverInputScriptHex, lower) || ((TxOutput) outputs.get(receiverIdx)).value != coinAmount) {
                        throw ReceiverSignFailed.INSTANCE;
                    }
                    SignedKey sig;
                    try {
                        // Signs only receiverIdx with the coin's key; a FlowException from signing
                        // is reported as ReceiverSignFailed.
                        sig = IxderexBroadcaster.signInput(proposal, receiverIdx, str);
                    } catch (FlowException e) {
                        throw ReceiverSignFailed.INSTANCE;
                    }
                    byte[] signature = sig.signature;
                    // The signature must end in the chain's sighash type 0x21 (33); the emptiness
                    // check comes first.
                    if (signature.length == 0 || (signature[signature.length - 1] & 0xff) != 33) {
                        throw ReceiverSignFailed.INSTANCE;
                    }
                    Integer index = receiverIdx;
                    // The map holds a single entry, so sender inputs stay unsigned in the returned
                    // PSBT.
                    Map sigs = MapUtil.mapOf(new Pair(index, sig));
                    byte[] updatedProposalPsbt = IxdeRexMessage.addPartialSignatures((byte[]) proposal.rawPsbt, sigs);
                    // A null result means the signature could not be merged into the raw PSBT
                    // bytes.
                    if (updatedProposalPsbt == null) {
                        throw ReceiverSignFailed.INSTANCE;
                    }
                    String encodeToString = Base64.getEncoder().encodeToString(updatedProposalPsbt);
                    Checks.checkValue("encodeToString(...)", encodeToString);
                    return encodeToString;
                }
            }
            // Reached only when the proposal's input count or input set differs from the sender's
            // inputs plus the coin.
            throw ReceiverSignFailed.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked flow exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the caught throwable leaves as it was, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
