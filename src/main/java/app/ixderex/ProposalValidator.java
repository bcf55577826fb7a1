/*
 * Checks a proposed transaction, received as a base64 PSBT, against the sender's original send,
 * signs the sender's own inputs, and returns the signed Transaction. invokeSuspend parses the
 * proposal and scans its partial signatures. It splits the inputs into the sender's (keys in
 * coinKeys) and foreign ones, and requires exactly one foreign input with one valid signature. It
 * compares the proposal's shape with the original transaction parsed from fallbackHex and limits
 * outputs to the recipient and change scripts. It then signs and checks the fee range. Each failed
 * check throws a singleton exception, and the body has no suspension point.
 */
package app.ixderex;

import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec;
import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.blake.InputSigner;
import com.dalvitor.pyblock.data.blake.SignedKey;
import com.dalvitor.pyblock.data.blake.TimedRangeTracker;
import com.dalvitor.pyblock.data.blake.TxInput;
import com.dalvitor.pyblock.data.blake.TxOutput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.pelrador.Transaction;

/** Checks a ixderex proposal against its original and signs the sender's own inputs. */
public final class ProposalValidator extends O3.i_2 implements W3.e {
    /**
     * Input keys that must not appear among the sender's inputs of the proposal.
     */
    public final LinkedHashSet excludedInputs;

    public final String proposalPsbtB64;

    /**
     * Supplies the SenderContext, the sender's coins and the hex of the original transaction that
     * the proposal is compared with.
     */
    public final app.ixderex.SendResult original;

    public ProposalValidator(final String proposalPsbtB64, final app.ixderex.SendResult original,
                             final LinkedHashSet excludedInputs, final M3.c_2 continuation) {
        super(2, continuation);
        this.proposalPsbtB64 = proposalPsbtB64;
        this.original = original;
        this.excludedInputs = excludedInputs;
    }

    /**
     * Builds a fresh validator with the same three inputs and the given continuation; the first
     * argument is ignored.
     */
    @Override
    public final M3.c_2 create(final Object obj, final M3.c_2 continuation) {
        return new app.ixderex.ProposalValidator(this.proposalPsbtB64, this.original, this.excludedInputs, continuation);
    }

    /**
     * Creates a fresh instance and runs its body at once, so the result is the signed Transaction
     * or a thrown exception.
     */
    @Override
    public final Object f(final Object obj, final Object obj2) {
        return ((app.ixderex.ProposalValidator) this.create((i4.y_2) obj,
                (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            final N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
            a.a_2.c0(result);
            final String proposalPsbt = this.proposalPsbtB64;
            X3.j_2.f("proposalPsbtB64", proposalPsbt);
            final app.ixderex.SendResult probeMode = this.original;
            X3.j_2.f("original", probeMode);
            final Set excluded = this.excludedInputs;
            final app.psbt.PsbtParts parseAllInputs = app.ixderex.IxderexBroadcaster.parsePsbt(proposalPsbt);
            // One list of SignedKey entries per input, indexed by the same input index as outputs
            // and inputIds below.
            final ArrayList witnessStacks = (ArrayList) parseAllInputs.partialSigs;
            // a signature whose last byte is 1 rejects the proposal
            if (!witnessStacks.isEmpty()) {
                for (final List list : (ArrayList<List>) witnessStacks) {
                    if (list != null && list.isEmpty()) {
                        continue;
                    }
                    final Iterator sigIterator = list.iterator();
                    while (sigIterator.hasNext()) {
                        final byte[] array = ((SignedKey) sigIterator.next()).signature;
                        // Empty signatures are skipped. The 0xFF mask turns the byte into 0–255,
                        // so that only 0x01 equals 1.
                        if (array.length != 0 && (J3.l_2.u0(array) & 0xFF) == 1) {
                            throw PeerOutdated.INSTANCE;
                        }
                    }
                }
            }
            // Holds the owned keys, the sender's input keys and scripts, the recipient and change
            // scripts, and the amount and fee limits used by every check below.
            final app.ixderex.SenderContext senderContext = probeMode.context;
            final Set firstArg = senderContext.coinOwners;
            // Each owned key adds zero, one or two hex entries, depending on whether a witness
            // program and a taproot key come from its address. The foreign signer's pubkey is
            // checked against this set further down.
            final HashSet<Object> set = new HashSet<Object>();
            for (final String s : (Set<String>) firstArg) {
                // The owned key (WIF) stands for its address.
                final I3.k_2 key = app.crypto.AddressCodec.decodeWif(s);
                final byte[] pub = key == null ? null : app.crypto.AddressCodec.derivePublicKey((byte[]) key.b);
                final I3.k_2 decodeAddress = pub == null ? null : app.crypto.AddressCodec.decodeAddress(app.crypto.AddressCodec.addressFromPubKey(pub));
                // An owned key that does not decode aborts with NotSigned instead of being
                // skipped.
                if (decodeAddress == null) {
                    throw NotSigned.INSTANCE;
                }
                final byte[] decoded = (byte[]) decodeAddress.b;
                final byte[] witnessProgram = app.crypto.AddressCodec.witnessProgram(decoded);
                if (witnessProgram != null) {
                    set.add(app.ixderex.IxderexBroadcaster.toHex(witnessProgram));
                }
                final byte[] taprootKey = app.crypto.AddressCodec.taprootKey(decoded);
                if (taprootKey != null) {
                    set.add(app.ixderex.IxderexBroadcaster.toHex(taprootKey));
                }
            }
            // Script hashes derived from the owned keys; a foreign input that spends one of them
            // is rejected.
            final HashSet deriveScriptHashes = app.ixderex.IxderexBroadcaster.deriveScriptHashes(firstArg);
            final HashSet<String> set2 = new HashSet<String>();
            // foreignIndex stays -1 until a foreign input is found. i counts foreign inputs,
            // feePortionAmount sums the values the sender's inputs spend, and humanPortionAmount
            // sums the values of the foreign inputs.
            int foreignIndex = -1;
            long feePortionAmount = 0L;
            long humanPortionAmount = 0L;
            int i = 0;
            final TimedRangeTracker coinOf = (TimedRangeTracker) parseAllInputs.txData;
            final ArrayList inputs = (ArrayList) coinOf.source;
            final ArrayList outputs = (ArrayList) parseAllInputs.outputs;
            final ArrayList inputKeys = (ArrayList) parseAllInputs.inputIds;
            final int size = inputs.size();
            // For input j, outputs.get(j) is read as the output it spends and inputKeys.get(j) as
            // its key. For example, with sender inputs A and B and foreign input C, the loop ends
            // with set2 = {A, B}, i = 1 and foreignIndex = 2.
            for (int j = 0; j < size; ++j) {
                final String toDigits = app.ixderex.IxderexBroadcaster.toHex(((TxOutput) outputs.get(j)).script);
                final long value = ((TxOutput) outputs.get(j)).value;
                if (!app.ixderex.IxderexBroadcaster.isStandardScript(toDigits)) {
                    throw UnexpectedInput.INSTANCE;
                }
                final String addressEntry = (String) inputKeys.get(j);
                if (senderContext.coinKeys.contains(addressEntry)) {
                    // A sender input listed twice, or one that already carries partial signatures,
                    // is rejected; these inputs are signed here, further down.
                    if (!set2.add(addressEntry)) {
                        throw UnexpectedInput.INSTANCE;
                    }
                    if (!((Collection) witnessStacks.get(j)).isEmpty()) {
                        throw UnexpectedInput.INSTANCE;
                    }
                    feePortionAmount += value;
                }
                else {
                    // A foreign input may not spend one of the sender's scripts, so it cannot be
                    // counted as the other side's contribution.
                    if (senderContext.ownScripts.contains(toDigits) || deriveScriptHashes.contains(toDigits)) {
                        throw UnexpectedInput.INSTANCE;
                    }
                    ++i;
                    humanPortionAmount += value;
                    foreignIndex = j;
                }
            }
            // The proposal must keep every sender input and add exactly one foreign input. This
            // also ensures that foreignIndex is no longer -1 when it is used below.
            if (!set2.equals(senderContext.coinKeys) || i != 1) {
                throw UnexpectedInput.INSTANCE;
            }
            if (!set2.isEmpty()) {
                for (final String s2 : set2) {
                    if (excluded.contains(s2)) {
                        throw UnexpectedInput.INSTANCE;
                    }
                }
            }
            // The foreign input must carry exactly one signature, and its pubkey hex must not be
            // in the owned set.
            final List list2 = (List) witnessStacks.get(foreignIndex);
            if (list2.size() != 1 || set.contains(app.ixderex.IxderexBroadcaster.toHex(((SignedKey) list2.get(0)).pubkey))) {
                throw IxderexStatus.InvalidProposal.INSTANCE;
            }
            final I3.p_2 signerShared = InputSigner.secp256k1;
            // Verdict ordinal 0 accepts, 1 throws PeerOutdated, 2 throws ProbingSighash, and any
            // other value throws InvalidProposal.
            final int verdict = InputSigner.checkSignature(coinOf, foreignIndex, outputs, ((SignedKey) list2.get(0)).signature, ((SignedKey) list2.get(0)).pubkey).ordinal();
            if (verdict != 0) {
                if (verdict == 1) {
                    throw PeerOutdated.INSTANCE;
                }
                if (verdict != 2) {
                    throw IxderexStatus.InvalidProposal.INSTANCE;
                }
                throw ProbingSighash.INSTANCE;
            }
            // An original whose hex or transaction body does not parse throws MalformedOriginal.
            final byte[] fromHex = app.ixderex.IxderexBroadcaster.fromHex(probeMode.fallbackHex);
            if (fromHex == null) {
                throw MalformedOriginal.INSTANCE;
            }
            final I3.p_2 codecShared = BitcoinPsbtCodec.secp256k1;
            final TimedRangeTracker coinOf2 = BitcoinPsbtCodec.parseTxBody(fromHex);
            if (coinOf2 == null) {
                throw MalformedOriginal.INSTANCE;
            }
            final ArrayList originalInputs = (ArrayList) coinOf2.source;
            final ArrayList list3 = new ArrayList<>(J3.n_2.f0(originalInputs, 10));
            for (final TxInput txInput : (ArrayList<TxInput>) originalInputs) {
                list3.add(Long.valueOf(txInput.sequence));
            }
            // i2 is built from the original's input sequences and must hold exactly one value.
            // Every proposal input's sequence must be in it.
            final Set i2 = J3.m_2.i1(list3);
            // The lastTime and window fields must match between the proposal and the original.
            if (coinOf.lastTime != coinOf2.lastTime) {
                throw TxShapeChanged.INSTANCE;
            }
            if (coinOf.window != coinOf2.window) {
                throw TxShapeChanged.INSTANCE;
            }
            if (i2.size() != 1) {
                throw TxShapeChanged.INSTANCE;
            }
            if (!inputs.isEmpty()) {
                for (final TxInput txInput : (ArrayList<TxInput>) inputs) {
                    if (i2.contains(txInput.sequence)) {
                        continue;
                    }
                    throw TxShapeChanged.INSTANCE;
                }
            }
            long recipientSum = 0L;
            long changeSum = 0L;
            // Each proposal output must pay the recipient script or the change script. The
            // recipient check comes first, so a script equal to both counts toward the recipient.
            for (final TxOutput txOutput : (ArrayList<TxOutput>) coinOf.channel) {
                final String toDigits2 = app.ixderex.IxderexBroadcaster.toHex(txOutput.script);
                final boolean toRecipient = X3.j_2.a(toDigits2, senderContext.recipientScriptHex);
                final long outputValue = txOutput.value;
                if (toRecipient) {
                    recipientSum += outputValue;
                    continue;
                }
                if (!X3.j_2.a(toDigits2, senderContext.changeScriptHex)) {
                    throw UnexpectedOutput.INSTANCE;
                }
                changeSum += outputValue;
            }
            // The recipient must get exactly the amount plus the foreign input. For example,
            // amountSats 50000 with a 20000 foreign input requires recipientSum = 70000.
            if (recipientSum != senderContext.amountSats + humanPortionAmount) {
                throw RecipientShort.INSTANCE;
            }
            // Change may shrink by at most feeCapSats. For example, changeSats 30000 with
            // feeCapSats 1000 requires changeSum ≥ 29000.
            if (changeSum + senderContext.feeCapSats < senderContext.changeSats) {
                throw DateContent.INSTANCE;
            }
            final Iterable coins = probeMode.coins;
            // Maps coin key to Coin, with a capacity of at least 16. A later coin with the same
            // key replaces an earlier one.
            final int breakIterator = J3.D_2.Z(J3.n_2.f0(coins, 10));
            int capacity = breakIterator;
            if (breakIterator < 16) {
                capacity = 16;
            }
            final LinkedHashMap mapValue = new LinkedHashMap<>(capacity);
            for (final Object next : coins) {
                mapValue.put(((Coin) next).key, next);
            }
            // Input index to signature: the foreign signature is copied as given, and each sender
            // input gets a fresh signature from its WIF.
            final HashMap hashMap = new HashMap<>();
            hashMap.put(foreignIndex, list2.get(0));
            final Iterator keyIterator = inputKeys.iterator();
            int k = 0;
            while (keyIterator.hasNext()) {
                final int nextIndex = k + 1;
                final String inputKey = (String) keyIterator.next();
                // For each sender input, the matching coin must exist, its lowercased script and
                // its amount must equal the spent output, and its WIF must be an owned key.
                if (k != foreignIndex) {
                    final Coin coin2 = (Coin) mapValue.get(inputKey);
                    if (coin2 == null) {
                        throw UnexpectedInput.INSTANCE;
                    }
                    final String scriptHex = app.ixderex.IxderexBroadcaster.toHex(((TxOutput) outputs.get(k)).script);
                    final Locale locale = Locale.ROOT;
                    final String lowerCase = coin2.scriptHex.toLowerCase(locale);
                    X3.j_2.e("toLowerCase(...)", lowerCase);
                    if (!X3.j_2.a(scriptHex, lowerCase) || ((TxOutput) outputs.get(k)).value != coin2.amount) {
                        throw UnexpectedInput.INSTANCE;
                    }
                    final String s5 = coin2.wif;
                    if (!firstArg.contains(s5)) {
                        throw NotSigned.INSTANCE;
                    }
                    hashMap.put(k, app.ixderex.IxderexBroadcaster.signInput(parseAllInputs, k, s5));
                }
                k = nextIndex;
            }
            Transaction signedTx;
            // Any failure while building the witnesses is reported as NotSigned.
            try {
                signedTx = new Transaction(InputSigner.buildWitness(coinOf, outputs, hashMap));
            }
            catch (final Exception ex) {
                throw NotSigned.INSTANCE;
            }
            if (!app.ixderex.IxderexBroadcaster.hasAllInputsSigned(signedTx)) {
                throw NotSigned.INSTANCE;
            }
            // The fee n2 is the input total minus the output total. For example, inputs of 100000
            // + 20000 and outputs of 70000 + 48500 give n2 = 1500.
            final long internalPortionSats = recipientSum + changeSum;
            final long selectedUtxoTally2 = feePortionAmount + humanPortionAmount;
            if (selectedUtxoTally2 < internalPortionSats) {
                throw Overpay.INSTANCE;
            }
            final long n2 = selectedUtxoTally2 - internalPortionSats;
            final long vsizeVBytes = signedTx.vsize_s_VKNKU();
            // The fee must be at least the vsize in vbytes (one per vbyte) and at least feeSats.
            if (vsizeVBytes <= 0L || n2 < vsizeVBytes || n2 < senderContext.feeSats) {
                throw MessageClickLambda.INSTANCE;
            }
            // The fee may exceed feeSats by at most feeCapSats and may never exceed 1000000.
            if (n2 > senderContext.feeSats + senderContext.feeCapSats || n2 > 1000000L) {
                throw MessageActionLambda.INSTANCE;
            }
            // The sender's net spend, inputs minus change, must lie between 0 and amount + fee +
            // cap. For example, 100000 − 48500 = 51500 passes against 50000 + 1000 + 1000 = 52000.
            if (feePortionAmount < changeSum || feePortionAmount - changeSum > senderContext.amountSats + senderContext.feeSats + senderContext.feeCapSats) {
                throw Overpay.INSTANCE;
            }
            return signedTx;
        }
        catch (final Throwable thrown) {
            // Every Throwable, including the singleton check failures, is rethrown unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
