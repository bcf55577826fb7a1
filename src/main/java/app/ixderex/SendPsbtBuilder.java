/*
 * Builds the sender's opening PSBT from a list of coins and audits the result. invokeSuspend
 * checks the coins and the recipient address, then uses the largest coin to choose the wallet's
 * key and script type. It adds every coin as an input with one recipient output. It then re-parses
 * the built PSBT and signs each input with its own coin's key. From those signatures it assembles
 * a fallback transaction, checks its inputs, outputs and fee, and packs everything into a
 * SendResult. Failures are singleton errors passed out through rethrow.
 */
package app.ixderex;

import app.compose.ComposeHelpers;
import app.context.Continuation;
import app.coroutines.CoroutineSingletons;
import app.coroutines.internal.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.kotlin.Failure;
import app.kotlin.LazyValue;
import app.kotlin.Pair;
import app.kotlin.ULongValue;
import app.kotlin.Unit;
import app.kotlin.collections.CollectionOps;
import app.kotlin.collections.CollectionSizes;
import app.kotlin.collections.MapLookup;
import app.kotlin.collections.MapUtil;
import app.kotlin.functions.Function2;
import app.kotlin.internal.Checks;
import app.psbt.PsbtParts;
import app.utils.PyblockUtils;

import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.blake.InputSigner;
import com.dalvitor.pyblock.data.blake.TimedRangeTracker;
import com.dalvitor.pyblock.data.blake.TxOutput;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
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
 * Sender side of a ixderex. It builds a PSBT that spends every given coin to one recipient, signs
 * all inputs and checks the result. It returns the updated PSBT as Base64 plus a fully signed
 * fallback transaction.
 */
public final class SendPsbtBuilder extends SuspendLambda implements Function2 {
    public final long $amountSats;
    /**
     * Every coin here is spent; the list must be non-empty, and each coin needs a unique key for
     * the input checks below.
     */
    public final ArrayList<Coin> $coins;
    /**
     * Added to the actual fee for the limit check, and stored in the SenderContext.
     */
    public final long $feeCapSats;
    public final long $feeRateSatPerVb;
    /**
     * Scripts the sender accepts for the single non-recipient output; the constructor receives
     * them as allowedScripts.
     */
    public final Set<String> $ownScripts;
    public final String $sessionId;
    public final String $toAddress;

    public SendPsbtBuilder(String sessionId, ArrayList<Coin> coins, Set<String> allowedScripts, String toAddress, long amountSats, long feeRateSatPerVb, long feeCapSats, Continuation completion) {
        super(2, completion);
        this.$sessionId = sessionId;
        this.$coins = coins;
        this.$ownScripts = allowedScripts;
        this.$toAddress = toAddress;
        this.$amountSats = amountSats;
        this.$feeRateSatPerVb = feeRateSatPerVb;
        this.$feeCapSats = feeCapSats;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ArrayList<Coin> arrayList = this.$coins;
        Set<String> set = this.$ownScripts;
        String str = this.$toAddress;
        long j = this.$amountSats;
        // Copies every captured argument into a fresh instance, so each run of invokeSuspend
        // starts from the same inputs.
        return new SendPsbtBuilder(this.$sessionId, arrayList, set, str, j, this.$feeRateSatPerVb, this.$feeCapSats, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendPsbtBuilder) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Throws if the coroutine was resumed with a failure value; invoke passes Unit, so a
            // direct run continues.
            PyblockUtils.throwOnFailure($result);
            String sessionId = this.$sessionId;
            Checks.checkParam("sessionId", sessionId);
            ArrayList<Coin> arrayList = this.$coins;
            Set<String> set = this.$ownScripts;
            String str = this.$toAddress;
            Checks.checkParam("toAddress", str);
            // An empty coin list is rejected with NoEligible before any parsing.
            if (arrayList.isEmpty()) {
                throw NoEligible.INSTANCE;
            }
            if (!arrayList.isEmpty()) {
                // Every coin must be relayable, otherwise the whole send is refused.
                for (Coin c : arrayList) {
                    Checks.checkParam("c", c);
                    if (!c.relayable) {
                        throw DateLambda.INSTANCE;
                    }
                }
            }
            Object scriptResult;
            try {
                // Any exception while parsing the address for Network.BITCOIN becomes a Failure,
                // then null, then BadAddress.
                scriptResult = new Address(str, Network.BITCOIN).scriptPubkey();
            } catch (Throwable e) {
                scriptResult = PyblockUtils.createFailure(e);
            }
            Script recipientScript = (Script) (scriptResult instanceof Failure ? null : scriptResult);
            if (recipientScript == null) {
                throw BadAddress.INSTANCE;
            }
            // Pick the first coin with the largest amount.
            Iterator<Coin> it = arrayList.iterator();
            Coin coin;
            if (!it.hasNext()) {
                coin = null;
            } else {
                coin = it.next();
                if (it.hasNext()) {
                    long maxAmount = coin.amount;
                    do {
                        Coin next = it.next();
                        long amount = next.amount;
                        // The comparison is strict, so for amounts 20,000, 50,000 and 50,000 the
                        // first 50,000 coin wins.
                        if (maxAmount < amount) {
                            coin = next;
                            maxAmount = amount;
                        }
                    } while (it.hasNext());
                }
            }
            Checks.checkNotNull(coin);
            Coin coin2 = coin;
            String coinScriptHex = coin2.scriptHex;
            Checks.checkParam("h", coinScriptHex);
            // A script of 44 hex characters beginning with 0014 selects "wpkh"; any other script
            // selects "pkh".
            boolean is20ByteHash = coinScriptHex.length() == 44 && ComposeHelpers.lowercaseStartsWith(coinScriptHex, Locale.ROOT, "toLowerCase(...)", "0014", false);
            String scriptType = is20ByteHash ? "wpkh" : "pkh";
            // The wallet passed to finish is built from the largest coin's key alone; the other
            // coins are added as foreign inputs.
            Wallet wallet = IxderexBroadcaster.createWallet(coin2.wif, scriptType);
            TxBuilder builder = new TxBuilder();
            long feeRateSatPerVb = this.$feeRateSatPerVb;
            FeeRate fromSatPerVb_VKZWuLQ = FeeRate.Companion.fromSatPerVb_VKZWuLQ(Math.max(1L, feeRateSatPerVb));
            TxBuilder txBuilder = builder.feeRate(fromSatPerVb_VKZWuLQ).manuallySelectedOnly();
            for (Coin c2 : arrayList) {
                Transaction prevTx = c2.prevTx;
                OutPoint outPoint = c2.outPoint;
                Pair<Input, ULongValue> buildPrevOutInput = Pair.of(IxderexBroadcaster.buildPrevOutInput(prevTx, outPoint.getVout_pVg5ArA()));
                Input input = buildPrevOutInput.first;
                long j = buildPrevOutInput.second.value;
                // Each coin is added with the value buildPrevOutInput returns for its outpoint's
                // vout in the coin's previous transaction.
                txBuilder = txBuilder.addForeignUtxo_aPcrCvc(outPoint, input, j);
            }
            long amountSats = this.$amountSats;
            // Only the recipient output is set here; the builder produces the remaining output,
            // which is checked later.
            TxBuilder txBuilder2 = txBuilder.addRecipient(recipientScript, Amount.Companion.fromSat_VKZWuLQ(amountSats));
            Psbt finish;
            try {
                finish = txBuilder2.finish(wallet);
            } catch (Exception e2) {
                throw BuildFailed.INSTANCE;
            }
            ArrayList arrayList4 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
            Iterator<Coin> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList4.add(it2.next().key);
            }
            Set expectedKeys = CollectionOps.toSet(arrayList4);
            PsbtParts parts = IxderexBroadcaster.parsePsbt(finish.serialize());
            ArrayList inputIds = (ArrayList) parts.inputIds;
            // The set check makes the inputs match the coin keys, and the size check rejects
            // repeats: three coins with a four-input PSBT throws even if the sets match.
            if (!CollectionOps.toSet(inputIds).equals(expectedKeys) || inputIds.size() != expectedKeys.size()) {
                throw UnexpectedInput.INSTANCE;
            }
            int capacity = MapUtil.capacity(CollectionSizes.sizeOrDefault(arrayList, 10));
            // Maps each coin by key with at least 16 slots, so every input id read below can be
            // looked up.
            Map coinsByKey = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Coin c4 : arrayList) {
                coinsByKey.put(c4.key, c4);
            }
            HashMap ourSigs = new HashMap();
            Iterator it3 = inputIds.iterator();
            int i = 0;
            ArrayList outputs;
            while (true) {
                boolean hasNext = it3.hasNext();
                outputs = (ArrayList) parts.outputs;
                if (!hasNext) {
                    break;
                }
                int i2 = i + 1;
                // The lookup finds every id, because the input set was already checked against the
                // coin keys.
                Coin coin3 = (Coin) MapLookup.getValue((String) it3.next(), coinsByKey);
                String scriptHex2 = IxderexBroadcaster.toHex(((TxOutput) outputs.get(i)).script);
                String lower = coin3.scriptHex.toLowerCase(Locale.ROOT);
                Checks.checkValue("toLowerCase(...)", lower);
                // The spent output at index i must have the coin's lowercase script and exact
                // amount before that input is signed with the coin's key.
                if (!Checks.areEqual(scriptHex2, lower) || ((TxOutput) outputs.get(i)).value != coin3.amount) {
                    throw UnexpectedInput.INSTANCE;
                }
                ourSigs.put(i, IxderexBroadcaster.signInput(parts, i, coin3.wif));
                i = i2;
            }
            Transaction transaction;
            try {
                LazyValue signerState = InputSigner.secp256k1;
                // Assembles the fully signed fallback transaction from the parsed transaction
                // data, the spent outputs and the signatures keyed by input index; any failure
                // becomes NotSigned.
                byte[] buildSignedWitnessTx = InputSigner.buildWitness((TimedRangeTracker) parts.txData, outputs, ourSigs);
                transaction = new Transaction(buildSignedWitnessTx);
            } catch (Exception e) {
                throw NotSigned.INSTANCE;
            }
            if (!IxderexBroadcaster.hasAllInputsSigned(transaction)) {
                throw NotSigned.INSTANCE;
            }
            // The same signatures are merged into the raw PSBT bytes that are sent as the
            // proposal; null means the merge failed.
            byte[] updateProposal = IxdeRexMessage.addPartialSignatures((byte[]) parts.rawPsbt, ourSigs);
            if (updateProposal == null) {
                throw NotSigned.INSTANCE;
            }
            List<TxIn> inputList = transaction.input();
            ArrayList arrayList5 = new ArrayList(CollectionSizes.sizeOrDefault(inputList, 10));
            for (TxIn txIn : inputList) {
                arrayList5.add(IxderexBroadcaster.formatOutPoint(txIn.getPreviousOutput()));
            }
            // The fallback transaction's inputs are checked again against the coin keys,
            // independently of the PSBT parse.
            if (!CollectionOps.toSet(arrayList5).equals(expectedKeys)) {
                throw UnexpectedInput.INSTANCE;
            }
            String recipientScriptHex = IxderexBroadcaster.toHex(recipientScript.toBytes());
            List<TxOut> outputList = transaction.output();
            Iterator<TxOut> it4 = outputList.iterator();
            TxOut txOut;
            // Finds the first output paying the recipient script, which must exist and carry
            // exactly amountSats.
            do {
                if (!it4.hasNext()) {
                    txOut = null;
                    break;
                }
                txOut = it4.next();
            } while (!Checks.areEqual(IxderexBroadcaster.toHex(txOut.getScriptPubkey().toBytes()), recipientScriptHex));
            TxOut recipientOut = txOut;
            if (recipientOut == null) {
                throw MalformedOriginal.INSTANCE;
            }
            if (recipientOut.getValue().toSat_s_VKNKU() != amountSats) {
                throw MalformedOriginal.INSTANCE;
            }
            ArrayList destination = new ArrayList();
            for (TxOut txOut2 : outputList) {
                if (!Checks.areEqual(IxderexBroadcaster.toHex(txOut2.getScriptPubkey().toBytes()), recipientScriptHex)) {
                    destination.add(txOut2);
                }
            }
            // Exactly one output must be left besides the recipient's, otherwise NoChange; its
            // script must be one of the sender's own.
            if (destination.size() != 1) {
                throw NoChange.INSTANCE;
            }
            TxOut receiverOut = (TxOut) CollectionOps.single(destination);
            String hex = IxderexBroadcaster.toHex(receiverOut.getScriptPubkey().toBytes());
            if (!set.contains(hex)) {
                throw UnexpectedOutput.INSTANCE;
            }
            Iterator<Coin> it5 = arrayList.iterator();
            long totalIn = 0L;
            while (it5.hasNext()) {
                totalIn += it5.next().amount;
            }
            long recipientSats = recipientOut.getValue().toSat_s_VKNKU();
            // For example, coins of 100,000 with 60,000 to the recipient and 39,000 change give a
            // fee of 1,000.
            long totalOut = receiverOut.getValue().toSat_s_VKNKU() + recipientSats;
            if (totalIn < totalOut) {
                throw MalformedOriginal.INSTANCE;
            }
            long actualFee = totalIn - totalOut;
            long feeCapSats = this.$feeCapSats;
            // The fee plus the cap may not exceed 1,000,000 sats: a fee of 2,000 with a cap of
            // 50,000 gives 52,000 and passes.
            if (actualFee + feeCapSats > 1000000L) {
                throw MessageActionLambda.INSTANCE;
            }
            long changeSats = receiverOut.getValue().toSat_s_VKNKU();
            ArrayList arrayList7 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
            Iterator<Coin> it6 = arrayList.iterator();
            while (it6.hasNext()) {
                arrayList7.add(it6.next().wif);
            }
            // The distinct coin keys are stored in the SenderContext together with the scripts,
            // amounts, fee figures and expected input keys.
            Set coinOwners = CollectionOps.toSet(arrayList7);
            SenderContext senderContext = new SenderContext(sessionId, recipientScriptHex, hex, set, amountSats, changeSats, actualFee, feeRateSatPerVb, feeCapSats, expectedKeys, coinOwners);
            String encodeToString = Base64.getEncoder().encodeToString(updateProposal);
            Checks.checkValue("encodeToString(...)", encodeToString);
            String b64 = encodeToString;
            String fallbackHex = IxderexBroadcaster.toHex(transaction.serialize());
            // The fallback txid is lowercased so it matches the lowercase hex used elsewhere.
            String fallbackTxid = transaction.computeTxid().toString().toLowerCase(Locale.ROOT);
            Checks.checkValue("toLowerCase(...)", fallbackTxid);
            return new SendResult(b64, fallbackHex, fallbackTxid, senderContext, arrayList);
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
