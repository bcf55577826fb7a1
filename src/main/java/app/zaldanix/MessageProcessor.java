/*
 * Handles one relay event for a pool session as a coroutine body that runs to completion without
 * suspending, applying it to the state kept by the session's RoundMachine. The event must be of
 * kind 2023, come from the pool's public key or the creator, and carry a "p" tag. The tagged
 * recipient picks the path: the pool key leads to decryption with the shared pool secret, and the
 * session's poolKey leads to decryption with the join secret. The decrypted JSON "type" selects a
 * handler that first checks the current SessionPhase, so a message arriving out of order is
 * dropped. Handlers change roundMachine.state, call save(), and then report through
 * env.handleEvent or hand off to RoundMachine steps such as sendOutputs, prepareSigning and
 * submitSignedTx, while pool-side protocol errors end in fail() or abort().
 */
package app.zaldanix;

import app.dm.NostrEvent;
import app.digest.InputDigest;
import app.util2.CommonUtils;
import com.dalvitor.pyblock.data.blake.BitcoinPsbtCodec;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.gebo.Seat;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/* Processes one incoming pool event for a GeboPoolSession. */
public final class MessageProcessor extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Session that supplies the creator, pool keys, join secret and the RoundMachine (stateHolder)
     * that every accepted message is applied to.
     */
    public final GeboPoolSession this$0;
    /**
     * Event handled by this run; its kind, pubkey, tags and content are read, and it is not
     * changed here.
     */
    public final NostrEvent $message;

    /**
     * Arity 2 matches the two-argument invoke(scope, continuation) of Function2 that Kotlin
     * coroutine builders call.
     */
    public MessageProcessor(GeboPoolSession geboPoolSession, NostrEvent nostrEvent, Continuation continuation) {
        super(2, continuation);
        this.this$0 = geboPoolSession;
        this.$message = nostrEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the same session and event, so no state carries
        // over from a previous run of this lambda.
        return new MessageProcessor(this.this$0, this.$message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast to CoroutineScope and Continuation, so arguments of other types
        // throw ClassCastException. invokeSuspend runs here synchronously and Unit is returned
        // whatever it produced, which holds because the body has no suspension point.
        MessageProcessor messageProcessor = (MessageProcessor) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        messageProcessor.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        GeboPoolSession geboPoolSession = this.this$0;
        NostrEvent nostrEvent = this.$message;
        // Events of any kind other than 2023 return at once without reading or touching session
        // state.
        if (nostrEvent.kind != 2023) {
            return Unit.INSTANCE;
        }
        String pubkey = nostrEvent.pubkey;
        String creator = geboPoolSession.creator;
        // With no creator set on the session, no event counts as coming from the creator, even one
        // whose pubkey is null.
        boolean fromCreator = creator != null && Intrinsics.areEqual(pubkey, creator);
        String poolPub = geboPoolSession.poolPub;
        // Only the pool's own key or the creator may drive the session, and events from any other
        // sender are dropped silently.
        if (!(Intrinsics.areEqual(pubkey, poolPub) || fromCreator)) {
            return Unit.INSTANCE;
        }
        // the first "p" tag names who the message is for
        Iterator tagIterator = nostrEvent.tags.iterator();
        Object next;
        List tag;
        // Tags with fewer than two entries are skipped, so get(1) below cannot go out of range.
        // For example, with tags [["e","x"],["p"],["p","abc"]] the loop stops on ["p","abc"].
        do {
            if (!tagIterator.hasNext()) {
                next = null;
                break;
            }
            next = tagIterator.next();
            tag = (List) next;
        } while (tag.size() < 2 || !Intrinsics.areEqual(tag.get(0), "p"));
        // next stays null when no tag matched, and such an event is ignored.
        List pTag = (List) next;
        if (pTag == null) {
            return Unit.INSTANCE;
        }
        String recipient = (String) pTag.get(1);
        if (recipient == null) {
            return Unit.INSTANCE;
        }
        // A recipient equal to the pool key takes the shared-secret path. Otherwise only a
        // recipient equal to geboPoolSession.poolKey is handled, and any other recipient falls
        // through to the final return with no effect.
        boolean toPool = recipient.equals(poolPub);
        RoundMachine roundMachine = geboPoolSession.stateHolder;
        String content = nostrEvent.content;
        if (toPool) {
            // message to the whole pool, sealed with the pool secret
            String poolSecret = roundMachine.state.getPoolSecret();
            if (poolSecret == null) {
                return Unit.INSTANCE;
            }
            byte[] poolSecretBytes = CommonUtils.hexToBytes(poolSecret);
            if (poolSecretBytes == null) {
                return Unit.INSTANCE;
            }
            // Decryption uses the sender's pubkey together with the pool secret; a null result,
            // meaning the content could not be opened as a JSON object, drops the event.
            JsonObject decryptEvent = GeboPoolSession.decryptEvent(content, pubkey, poolSecretBytes);
            if (decryptEvent == null) {
                return Unit.INSTANCE;
            }
            GeboSession.State state = roundMachine.state;
            if (state.getPoolSecret() == null) {
                return Unit.INSTANCE;
            }
            // A missing "type" field gives null, which matches no handler below, so the message
            // has no effect.
            String type = RoundMachine.stringField("type", decryptEvent);
            boolean v3 = state.getTerms().getV3();
            GeboPoolSession session = roundMachine.env;
            // Under v3 terms this block handles vote_open, blind_sig and outputs and returns. Any
            // other type falls through to the shared switch below, except that close_request and
            // output are stopped by the check that follows.
            if (v3) {
                // in v3, types in phaseKeys count only from the creator; close_request and output are ignored
                if (J3.m_2.s0(RoundMachine.HOST_MESSAGE_TYPES, type) && !fromCreator
                        || Intrinsics.areEqual(type, "close_request") || Intrinsics.areEqual(type, "output")) {
                    return Unit.INSTANCE;
                }
                if (type != null) {
                    // The type is dispatched on its hash code and each branch confirms with
                    // equals, so a different string with a colliding hash is not mistaken for a
                    // known type.
                    int hashCode = type.hashCode();
                    if (hashCode != -1106114670) {
                        if (hashCode != 151185639) {
                            if (hashCode == 206098047 && type.equals("vote_open")) {
                                // A vote opens only from OPEN and only once the roster has reached
                                // the minimum size. For example, with minPeers 3 and two seats the
                                // message is ignored.
                                if (state.getPhase() == SessionPhase.OPEN
                                        && state.getSeats().size() >= state.getTerms().getMinPeers()) {
                                    String by = RoundMachine.stringField("by", decryptEvent);
                                    if (by != null) {
                                        String voteId = RoundMachine.stringField("vote_id", decryptEvent);
                                        if (voteId != null) {
                                            // When voteIdPattern.c returns false the id is nulled
                                            // and the message is dropped.
                                            if (!TermsParser.voteIdPattern.c(voteId)) {
                                                voteId = null;
                                            }
                                            if (voteId != null) {
                                                List<Seat> seats = state.getSeats();
                                                if (!seats.isEmpty()) {
                                                    boolean known = false;
                                                    for (Seat seat : seats) {
                                                        if (Intrinsics.areEqual(seat.getTokenHash(), by)) {
                                                            known = true;
                                                            break;
                                                        }
                                                    }
                                                    // The proposer named in "by" must equal some seat's
                                                    // token hash, so a vote naming an unknown seat is
                                                    // ignored.
                                                    if (!known) {
                                                        return Unit.INSTANCE;
                                                    }
                                                    // The phase, vote id and deadline are all set before
                                                    // save() and the notification. The deadline is
                                                    // nowSeconds() plus 600, so a vote opened at 1000
                                                    // ends at 1600.
                                                    state.enter(SessionPhase.VOTING, GeboPoolSession.nowSeconds());
                                                    state.setVoteId(voteId);
                                                    state.setVoteDeadline(GeboPoolSession.nowSeconds() + 600L);
                                                    roundMachine.save();
                                                    // The CloseRequested flag is true when the
                                                    // proposer's token hash is our own.
                                                    session.handleEvent(new CloseRequested(by.equals(state.getTokenHash())));
                                                }
                                            }
                                        }
                                    }
                                }
                                return Unit.INSTANCE;
                            }
                        } else if (type.equals("blind_sig")) {
                            // Blind signatures are taken only while CLOSING, only while no output
                            // signatures are stored, and only when token_hash and round_id name
                            // our seat and the current round. Once one response is applied, any
                            // later one is ignored.
                            if (state.getPhase() == SessionPhase.CLOSING && roundMachine.outputSigs().isEmpty()
                                    && Intrinsics.areEqual(RoundMachine.stringField("token_hash", decryptEvent), state.getTokenHash())
                                    && Intrinsics.areEqual(RoundMachine.stringField("round_id", decryptEvent), state.getRoundId())) {
                                // The per-output lists are used when present; otherwise the single
                                // blindPrefix value stands in for a one-output round, and the same
                                // holds for blindInvs below.
                                Iterable<String> blindPrefixes = state.getBlindPrefixes();
                                if (blindPrefixes == null) {
                                    blindPrefixes = Z3.a_2.F(state.getBlindPrefix());
                                }
                                ArrayList prefixes = new ArrayList(J3.n_2.f0(blindPrefixes, 10));
                                for (String blindPrefix : blindPrefixes) {
                                    // A prefix that does not convert from hex drops the whole
                                    // message silently, without fail().
                                    byte[] prefixBytes = CommonUtils.hexToBytes(blindPrefix);
                                    if (prefixBytes == null) {
                                        return Unit.INSTANCE;
                                    }
                                    prefixes.add(prefixBytes);
                                }
                                Iterable<String> blindInvs = state.getBlindInvs();
                                if (blindInvs == null) {
                                    blindInvs = Z3.a_2.F(state.getBlindInv());
                                }
                                ArrayList inverses = new ArrayList(J3.n_2.f0(blindInvs, 10));
                                for (String blindInv : blindInvs) {
                                    Object parsed;
                                    try {
                                        // Each inverse is parsed as a base-16 BigInteger. Parse
                                        // exceptions are caught, a Result.Failure value becomes
                                        // null, and any unparsable inverse drops the whole
                                        // message.
                                        parsed = new BigInteger(blindInv, 16);
                                    } catch (Throwable th) {
                                        parsed = a.a_2.q(th);
                                    }
                                    if (parsed instanceof Result.Failure) {
                                        parsed = null;
                                    }
                                    BigInteger inverse = (BigInteger) parsed;
                                    if (inverse == null) {
                                        return Unit.INSTANCE;
                                    }
                                    inverses.add(inverse);
                                }
                                List<String> ourScripts = state.getOurScripts();
                                // Prefixes, inverses and our scripts must each have exactly
                                // outputCount() entries, because index i of each list describes
                                // the same output. A mismatch is our own local data and is ignored
                                // rather than blamed on the pool.
                                if (prefixes.size() == roundMachine.outputCount()
                                        && inverses.size() == roundMachine.outputCount()
                                        && ourScripts.size() == roundMachine.outputCount()) {
                                    String blindKey = state.getTerms().getBlindKey();
                                    // The blind key from the terms supplies rValue, used below as
                                    // the modulus, and sValue, used as the verification exponent.
                                    // A missing or unparsable key drops the message.
                                    ScalarPair publicKey = blindKey != null ? BlindSignatureKt.parsePublicKey(blindKey) : null;
                                    if (publicKey == null) {
                                        return Unit.INSTANCE;
                                    }
                                    List sigList;
                                    // Several outputs are read from the "sigs" JSON array, while a
                                    // single output is read from the "sig" string field.
                                    if (roundMachine.outputCount() != 1) {
                                        Object sigsElement = decryptEvent.get("sigs");
                                        JsonArray sigsArray = sigsElement instanceof JsonArray ? (JsonArray) sigsElement : null;
                                        if (sigsArray == null) {
                                            return Unit.INSTANCE;
                                        }
                                        ArrayList<String> sigs = new ArrayList<>(J3.n_2.f0(sigsArray, 10));
                                        sigList = sigs;
                                        for (JsonElement element : (List<JsonElement>) sigsArray) {
                                            JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                                            // A non-string element, or one with null content, is
                                            // treated as a bad reply from the pool and fails the
                                            // round instead of being skipped.
                                            if (primitive != null && !primitive.isString()) {
                                                primitive = null;
                                            }
                                            String sig = primitive != null ? JsonElementKt.getContentOrNull(primitive) : null;
                                            if (sig == null) {
                                                roundMachine.fail("the pool's blind signature is wrong");
                                                return Unit.INSTANCE;
                                            }
                                            sigs.add(sig);
                                        }
                                    } else {
                                        String sig = RoundMachine.stringField("sig", decryptEvent);
                                        if (sig == null) {
                                            return Unit.INSTANCE;
                                        }
                                        sigList = Z3.a_2.D(sig);
                                    }
                                    // The pool must return one signature per output. For example,
                                    // with outputCount 2, a "sigs" array of three entries calls
                                    // fail().
                                    if (sigList.size() != roundMachine.outputCount()) {
                                        roundMachine.fail("the pool's blind signature is wrong");
                                        return Unit.INSTANCE;
                                    }
                                    c4.b_2 indices = Z3.a_2.u(ourScripts);
                                    ArrayList<String> outputSigs = new ArrayList<>(J3.n_2.f0(indices, 10));
                                    c4.c_2 indexIterator = indices.iterator();
                                    while (indexIterator.A) {
                                        // For each index, the i-th signature, prefix, script and
                                        // inverse are combined, so any single bad signature fails
                                        // the round before anything is stored.
                                        int index = indexIterator.a();
                                        byte[] blindSig = CommonUtils.hexToBytes((String) sigList.get(index));
                                        if (blindSig == null) {
                                            roundMachine.fail("the pool's blind signature is wrong");
                                            return Unit.INSTANCE;
                                        }
                                        BigInteger baseValue = BlindSignatureKt.PUBLIC_EXPONENT;
                                        byte[] prefix = (byte[]) prefixes.get(index);
                                        byte[] script = CommonUtils.hexToBytes(ourScripts.get(index));
                                        Intrinsics.checkNotNull(script);
                                        // The signed message is built from this output's blind
                                        // prefix and its script bytes.
                                        byte[] message = J3.l_2.v0(prefix, script);
                                        BigInteger inverse = (BigInteger) inverses.get(index);
                                        // unblind the signature and check it against the pool's key
                                        byte[] unblinded;
                                        // The blinded value must be exactly as many bytes as the
                                        // modulus and numerically below it; otherwise unblinded is
                                        // null and the round fails.
                                        if (blindSig.length == publicKey.byteLength()) {
                                            BigInteger blinded = new BigInteger(1, blindSig);
                                            BigInteger modulus = publicKey.rValue;
                                            if (blinded.compareTo(modulus) < 0) {
                                                // Unblinding multiplies by the stored inverse modulo
                                                // n. For example, with n = 33, blinded = 10 and
                                                // inverse = 5, 50 mod 33 gives 17.
                                                BigInteger mod = blinded.multiply(inverse).mod(modulus);
                                                // The unblinded value is converted with
                                                // toPaddedBytes at the key's byte length, and that
                                                // length is checked again inside the verify block.
                                                unblinded = BlindSignatureKt.toPaddedBytes(mod, publicKey.byteLength());
                                                boolean verified;
                                                verifyBlock:
                                                {
                                                    Object verifyResult;
                                                    try {
                                                        if (unblinded.length != publicKey.byteLength()) {
                                                            verified = false;
                                                            break verifyBlock;
                                                        }
                                                        BigInteger signature = new BigInteger(1, unblinded);
                                                        if (signature.compareTo(modulus) >= 0) {
                                                            verified = false;
                                                            break verifyBlock;
                                                        }
                                                        // emBits is one less than the modulus bit length,
                                                        // and emLength is emBits rounded up to whole bytes.
                                                        // For example, a 2048-bit modulus gives emBits 2047
                                                        // and emLength (2048 + 6) / 8 = 256.
                                                        int bitLength = modulus.bitLength();
                                                        int emBits = bitLength - 1;
                                                        int emLength = (bitLength + 6) / 8;
                                                        // The encoded block is signature^sValue mod n. A
                                                        // block wider than emLength bytes cannot be a valid
                                                        // encoding and is rejected before verify is called.
                                                        BigInteger encoded = signature.modPow(publicKey.sValue, modulus);
                                                        if (encoded.bitLength() > emLength * 8) {
                                                            verified = false;
                                                            break verifyBlock;
                                                        }
                                                        // verify compares the message against the encoded
                                                        // block using emBits. Any exception in this block
                                                        // becomes a Result.Failure, which maps to false.
                                                        verifyResult = BlindSignatureKt.verify(message,
                                                                BlindSignatureKt.toPaddedBytes(encoded, emLength), emBits);
                                                    } catch (Throwable th) {
                                                        verifyResult = a.a_2.q(th);
                                                    }
                                                    Boolean fallback = Boolean.FALSE;
                                                    if (verifyResult instanceof Result.Failure) {
                                                        verifyResult = fallback;
                                                    }
                                                    verified = (Boolean) verifyResult;
                                                }
                                                // A signature that does not verify is discarded, and
                                                // the null that results fails the whole round below.
                                                if (!verified) {
                                                    unblinded = null;
                                                }
                                            } else {
                                                unblinded = null;
                                            }
                                        } else {
                                            unblinded = null;
                                        }
                                        if (unblinded == null) {
                                            roundMachine.fail("the pool's blind signature is wrong");
                                            return Unit.INSTANCE;
                                        }
                                        // Verified signatures are kept as hex in the same index
                                        // order as ourScripts.
                                        outputSigs.add(PoolCrypto.toHex(unblinded));
                                    }
                                    // A one-output round stores a single outputSig and a larger
                                    // round stores the list. State is saved before sendOutputs
                                    // starts the next step.
                                    if (roundMachine.outputCount() == 1) {
                                        state.setOutputSig(outputSigs.get(0));
                                    } else {
                                        state.setOutputSigs(outputSigs);
                                    }
                                    roundMachine.save();
                                    roundMachine.sendOutputs();
                                }
                            }
                            return Unit.INSTANCE;
                        }
                    } else if (type.equals("outputs")) {
                        // The outputs list is accepted only while CLOSING and only for the current
                        // round id. A message with no "scripts" array is ignored, but a non-string
                        // entry aborts the round.
                        if (state.getPhase() == SessionPhase.CLOSING
                                && Intrinsics.areEqual(RoundMachine.stringField("round_id", decryptEvent), state.getRoundId())) {
                            Object scriptsElement = decryptEvent.get("scripts");
                            JsonArray scriptsArray = scriptsElement instanceof JsonArray ? (JsonArray) scriptsElement : null;
                            if (scriptsArray != null) {
                                ArrayList<String> outputs = new ArrayList<>(J3.n_2.f0(scriptsArray, 10));
                                for (JsonElement element : (List<JsonElement>) scriptsArray) {
                                    JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                                    if (primitive != null && !primitive.isString()) {
                                        primitive = null;
                                    }
                                    String script = primitive != null ? JsonElementKt.getContentOrNull(primitive) : null;
                                    if (script == null) {
                                        roundMachine.abort("the round's outputs are malformed", true);
                                        return Unit.INSTANCE;
                                    }
                                    outputs.add(script);
                                }
                                int size = outputs.size();
                                int roundSize = state.getRound().size();
                                // There must be exactly outputCount() scripts per round member.
                                // For example, with two outputs each and four seats in the round,
                                // exactly 8 scripts are expected.
                                if (size != roundMachine.outputCount() * roundSize) {
                                    roundMachine.abort("the round's outputs don't match its people", true);
                                } else if (J3.m_2.i1(outputs).size() != outputs.size()) {
                                    roundMachine.abort("an output appears twice", true);
                                } else {
                                    // Every script must pass isWitnessKey, and the first one that
                                    // fails aborts the round.
                                    for (String output : outputs) {
                                        if (!PoolCrypto.isWitnessKey(output)) {
                                            roundMachine.abort("an output is not of the pool's type", true);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    // each of our scripts must appear exactly once
                                    List<String> ourScripts = state.getOurScripts();
                                    boolean missing = false;
                                    // Each of our scripts is counted across all outputs, and the
                                    // check stops at the first script seen zero times or more than
                                    // once. For example, a script listed twice gives count 2 and
                                    // aborts as missing.
                                    for (String ourScript : ourScripts) {
                                        int count = 0;
                                        for (String output : outputs) {
                                            if (Intrinsics.areEqual(output, ourScript) && ++count < 0) {
                                                Z3.a_2.c0();
                                                throw null;
                                            }
                                        }
                                        if (count != 1) {
                                            missing = true;
                                            break;
                                        }
                                    }
                                    if (missing) {
                                        roundMachine.abort("our output is missing", true);
                                    } else {
                                        // The accepted list is stored and saved before
                                        // prepareSigning runs, which starts the signing step for
                                        // the round.
                                        state.setOutputs(outputs);
                                        roundMachine.save();
                                        roundMachine.prepareSigning();
                                    }
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
            } else if (fromCreator) {
                return Unit.INSTANCE;
            }
            if (type != null) {
                // The switch uses the same hash-then-equals dispatch as above; types with no
                // matching case do nothing.
                switch (type.hashCode()) {
                    case -1005512447: {
                        // Single-output announcements are handled only while CLOSING, and only
                        // when the script passes isWitnessKey and is not already in the list;
                        // duplicates are ignored rather than aborted.
                        if (!type.equals("output") || state.getPhase() != SessionPhase.CLOSING) {
                            break;
                        }
                        String script = RoundMachine.stringField("script", decryptEvent);
                        if (script != null) {
                            if (!PoolCrypto.isWitnessKey(script)) {
                                script = null;
                            }
                            if (script == null || state.getOutputs().contains(script)) {
                                break;
                            }
                            state.setOutputs(J3.m_2.Q0(state.getOutputs(), script));
                            // The new list is saved before its size is compared with the round.
                            // For example, with three seats in the round, the third distinct
                            // script starts signing and a fourth aborts.
                            roundMachine.save();
                            if (state.getOutputs().size() > state.getRound().size()) {
                                roundMachine.abort("more equal outputs than people", true);
                                break;
                            }
                            if (state.getOutputs().size() == state.getRound().size()) {
                                roundMachine.prepareSigning();
                            }
                        }
                        break;
                    }
                    case -934550787: {
                        // A reopen must match the vote id of the vote in progress, so a reopen for
                        // an older vote is ignored. It returns the session to OPEN and clears the
                        // vote.
                        if (!type.equals("reopen") || state.getPhase() != SessionPhase.VOTING
                                || !Intrinsics.areEqual(RoundMachine.stringField("vote_id", decryptEvent), state.getVoteId())) {
                            break;
                        }
                        state.enter(SessionPhase.OPEN, GeboPoolSession.nowSeconds());
                        state.setVoteId(null);
                        roundMachine.save();
                        session.handleEvent(Waiting.QUEUED);
                        break;
                    }
                    case -925192565: {
                        // Rosters are applied only in OPEN or VOTING.
                        if (!type.equals("roster") || state.getPhase() != SessionPhase.OPEN
                                && state.getPhase() != SessionPhase.VOTING) {
                            break;
                        }
                        Object seqElement = decryptEvent.get("seq");
                        JsonPrimitive seqPrimitive = seqElement instanceof JsonPrimitive ? (JsonPrimitive) seqElement : null;
                        if (seqPrimitive != null) {
                            Long seq = JsonElementKt.getLongOrNull(seqPrimitive);
                            if (seq != null) {
                                int rosterSeq = (int) seq.longValue();
                                // Only a strictly newer sequence is applied. With a stored
                                // rosterSeq of 4, a roster with seq 4 is ignored and one with seq
                                // 5 is taken.
                                if (rosterSeq <= state.getRosterSeq()) {
                                    break;
                                }
                                Json json = TermsParser.json;
                                Object seatsElement = decryptEvent.get("seats");
                                ArrayList seats = TermsParser.parseSeats(seatsElement instanceof JsonArray
                                        ? (JsonArray) seatsElement : null);
                                // A seats array that parseSeats rejects, or a missing one, drops
                                // the roster without advancing the sequence.
                                if (seats == null) {
                                    break;
                                }
                                // The sequence and seat list are stored before our membership is
                                // checked, so they are already set when "left the pool" aborts.
                                state.setRosterSeq(rosterSeq);
                                int previousSize = state.getSeats().size();
                                state.setSeats(seats);
                                boolean stillSeated = false;
                                for (Object seat : seats) {
                                    if (Intrinsics.areEqual(((Seat) seat).getTokenHash(), state.getTokenHash())) {
                                        stillSeated = true;
                                        break;
                                    }
                                }
                                if (!stillSeated) {
                                    roundMachine.abort("left the pool", false);
                                    break;
                                }
                                roundMachine.save();
                                // A Peers notification goes out only when the seat count changed,
                                // and under v3 terms the new seats are then checked with
                                // verifySeats.
                                if (seats.size() != previousSize) {
                                    session.handleEvent(new Peers(seats.size()));
                                }
                                if (state.getTerms().getV3()) {
                                    roundMachine.verifySeats();
                                }
                            }
                        }
                        break;
                    }
                    case 3716: {
                        // A tx message counts only while SIGNING or BROADCAST and only when no
                        // txid is recorded yet, so at most one txid is ever adopted.
                        if (!type.equals("tx") || state.getTxid() != null
                                || state.getPhase() != SessionPhase.SIGNING
                                && state.getPhase() != SessionPhase.BROADCAST) {
                            break;
                        }
                        // buildIfReady returns null when the transaction cannot yet be assembled
                        // from state, and then the message is ignored.
                        TransactionDraft tx = RoundBuilder.buildIfReady(state);
                        if (tx == null) {
                            break;
                        }
                        // When a signature is held for every input, the signed transaction is
                        // submitted and the message's txid is not read.
                        if (state.getSigs().size() == tx.inputs.size()) {
                            roundMachine.submitSignedTx(tx);
                            break;
                        }
                        String txid = RoundMachine.stringField("txid", decryptEvent);
                        if (txid != null) {
                            Json json = TermsParser.json;
                            if (!TermsParser.txidPattern.c(txid)) {
                                txid = null;
                            }
                            // The announced txid must pass txidPattern.c and equal the txid of our
                            // own locally built draft, so a txid for a different transaction is
                            // ignored.
                            if (txid == null || !txid.equals(tx.txid())) {
                                break;
                            }
                            // The txid is recorded and the phase moves to BROADCAST before save()
                            // and the Broadcast notification.
                            state.setTxid(txid);
                            state.enter(SessionPhase.BROADCAST, GeboPoolSession.nowSeconds());
                            roundMachine.save();
                            session.handleEvent(new Broadcast(txid));
                        }
                        break;
                    }
                    case 113873: {
                        // Input signatures are accepted in SIGNING or BROADCAST, once per
                        // outpoint, and only for an outpoint that is one of the draft's inputs.
                        if (!type.equals("sig") || state.getPhase() != SessionPhase.SIGNING
                                && state.getPhase() != SessionPhase.BROADCAST) {
                            break;
                        }
                        TransactionDraft tx = RoundBuilder.buildIfReady(state);
                        if (tx == null) {
                            break;
                        }
                        String outpoint = RoundMachine.stringField("outpoint", decryptEvent);
                        if (outpoint == null || state.getSigs().containsKey(outpoint)) {
                            break;
                        }
                        Iterator coinIterator = tx.inputs.iterator();
                        Object found;
                        do {
                            if (!coinIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = coinIterator.next();
                        } while (!Intrinsics.areEqual(((Coin) found).outpoint(), outpoint));
                        Coin coin = (Coin) found;
                        if (coin == null) {
                            break;
                        }
                        String sig = RoundMachine.stringField("sig", decryptEvent);
                        if (sig != null) {
                            // The signature must pass sigPattern.c and have an even number of
                            // characters; after these checks checkNotNull throws if hexToBytes
                            // still returns null.
                            if (!(TermsParser.sigPattern.c(sig) && sig.length() % 2 == 0)) {
                                sig = null;
                            }
                            if (sig == null) {
                                break;
                            }
                            byte[] sigBytes = CommonUtils.hexToBytes(sig);
                            Intrinsics.checkNotNull(sigBytes);
                            // The digest is computed for this coin within the draft, and a null
                            // digest counts as an invalid signature.
                            byte[] messageBytes = InputDigest.INSTANCE.of(tx, coin);
                            boolean validSig;
                            if (messageBytes == null) {
                                validSig = false;
                            } else {
                                Lazy codecSecp256k1 = BitcoinPsbtCodec.secp256k1;
                                // The signature is checked against the coin's own pubkey, so a
                                // signature made with any other key is ignored.
                                validSig = BitcoinPsbtCodec.verifySignature(sigBytes, messageBytes, coin.pubkey);
                            }
                            if (!validSig) {
                                break;
                            }
                            // The outpoint and signature are added to the signature map and saved
                            // before submitSignedTx is called, which happens after every accepted
                            // signature.
                            state.setSigs(J3.C_2.k0(state.getSigs(), new Pair(outpoint, sig)));
                            roundMachine.save();
                            roundMachine.submitSignedTx(tx);
                        }
                        break;
                    }
                    case 92611376: {
                        // An abort is ignored once the session is done or has reached BROADCAST.
                        if (!type.equals("abort") || state.getDone()
                                || state.getPhase() == SessionPhase.BROADCAST) {
                            break;
                        }
                        String reason = RoundMachine.stringField("reason", decryptEvent);
                        // The reason text goes through f4.k_2.X0 with 200, and "aborted" is used
                        // when the message gives no reason.
                        roundMachine.abort(reason != null ? f4.k_2.X0(200, reason) : "aborted", false);
                        break;
                    }
                    case 346226504: {
                        // Close requests are handled only without v3 terms, since v3 returns
                        // earlier. They need OPEN and at least minPeers seats.
                        if (!type.equals("close_request") || state.getPhase() != SessionPhase.OPEN
                                || state.getSeats().size() < state.getTerms().getMinPeers()) {
                            break;
                        }
                        String token = RoundMachine.stringField("token", decryptEvent);
                        if (token != null) {
                            Lazy secp256k1 = PoolCrypto.secp256k1Lazy;
                            // The raw token is hashed with a fixed prefix via sha256 and
                            // hex-encoded, so it can be compared with the token hashes stored in
                            // seats.
                            String tokenHash = PoolCrypto.toHex(PoolCrypto.sha256("kilojoin/v1/token|".concat(token)));
                            if (tokenHash == null) {
                                break;
                            }
                            String voteId = RoundMachine.stringField("vote_id", decryptEvent);
                            if (voteId != null) {
                                if (!TermsParser.voteIdPattern.c(voteId)) {
                                    voteId = null;
                                }
                                if (voteId == null) {
                                    break;
                                }
                                List<Seat> seats = state.getSeats();
                                boolean known = false;
                                for (Seat seat : seats) {
                                    if (Intrinsics.areEqual(seat.getTokenHash(), tokenHash)) {
                                        known = true;
                                        break;
                                    }
                                }
                                // A token whose hash matches no seat is ignored. Otherwise the
                                // same transition as vote_open follows, with a deadline 600 after
                                // nowSeconds().
                                if (!known) {
                                    break;
                                }
                                state.enter(SessionPhase.VOTING, GeboPoolSession.nowSeconds());
                                state.setVoteId(voteId);
                                state.setVoteDeadline(GeboPoolSession.nowSeconds() + 600L);
                                roundMachine.save();
                                session.handleEvent(new CloseRequested(tokenHash.equals(state.getTokenHash())));
                            }
                        }
                        break;
                    }
                    case 866540725: {
                        // A closing announcement is handled in OPEN or VOTING, and an unparsable
                        // seats array is ignored.
                        if (!type.equals("closing") || state.getPhase() != SessionPhase.OPEN
                                && state.getPhase() != SessionPhase.VOTING) {
                            break;
                        }
                        Json json = TermsParser.json;
                        Object seatsElement = decryptEvent.get("seats");
                        ArrayList roundSeats = TermsParser.parseSeats(seatsElement instanceof JsonArray
                                ? (JsonArray) seatsElement : null);
                        if (roundSeats == null) {
                            break;
                        }
                        Iterator seatIterator = roundSeats.iterator();
                        Object found;
                        do {
                            if (!seatIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = seatIterator.next();
                        } while (!Intrinsics.areEqual(((Seat) found).getTokenHash(), state.getTokenHash()));
                        Seat ourSeat = (Seat) found;
                        // A round without our token hash, or with our seat's core changed, aborts
                        // instead of signing for outputs that were not ours.
                        if (ourSeat == null) {
                            roundMachine.abort("the round closed without us", true);
                            break;
                        }
                        if (!Intrinsics.areEqual(ourSeat.getCore(), state.getSeat().getCore())) {
                            roundMachine.abort("our seat was changed", true);
                            break;
                        }
                        // The round size must lie within the terms. For example, with minPeers 3
                        // and maxPeers 5, a round of six seats aborts as the wrong size.
                        if (roundSeats.size() >= state.getTerms().getMinPeers()
                                && roundSeats.size() <= state.getTerms().getMaxPeers()) {
                            // Under v3 terms a round id passing roundIdPattern.c is required; when
                            // it is missing or rejected the message is ignored with no abort.
                            if (state.getTerms().getV3()) {
                                String roundId = RoundMachine.stringField("round_id", decryptEvent);
                                if (roundId == null) {
                                    break;
                                }
                                if (!TermsParser.roundIdPattern.c(roundId)) {
                                    roundId = null;
                                }
                                if (roundId == null) {
                                    break;
                                }
                                // The round id is stored before seat proofs are checked, so it
                                // stays set even if a proof fails and the round is failed.
                                state.setRoundId(roundId);
                                Iterator proofIterator = roundSeats.iterator();
                                Object unproven;
                                do {
                                    if (!proofIterator.hasNext()) {
                                        unproven = null;
                                        break;
                                    }
                                    unproven = proofIterator.next();
                                } while (roundMachine.verifySeatProofs((Seat) unproven));
                                if ((Seat) unproven != null) {
                                    roundMachine.fail("a seat in the round can't prove its coin");
                                    break;
                                }
                            }
                            // The round seats are stored and the phase moves to CLOSING before the
                            // deadline and hand-in times are set.
                            state.setRound(roundSeats);
                            state.enter(SessionPhase.CLOSING, GeboPoolSession.nowSeconds());
                            Object deadlineElement = decryptEvent.get("deadline");
                            JsonPrimitive deadlinePrimitive = deadlineElement instanceof JsonPrimitive
                                    ? (JsonPrimitive) deadlineElement : null;
                            Long deadline;
                            long longValue;
                            if (deadlinePrimitive != null && (deadline = JsonElementKt.getLongOrNull(deadlinePrimitive)) != null) {
                                longValue = deadline;
                            } else {
                                longValue = Long.MAX_VALUE;
                            }
                            // The phase deadline is the earlier of the sent deadline and
                            // nowSeconds() plus 300. For example, at 1000 a sent deadline of 1200
                            // stays 1200, while 5000 becomes 1300; a missing deadline becomes
                            // Long.MAX_VALUE, so the 300 limit applies.
                            state.setPhaseDeadline(Math.min(longValue, GeboPoolSession.nowSeconds() + 300L));
                            // Hand-in times are planned only when none are stored yet, so a
                            // repeated closing message does not replan them.
                            if (state.getTerms().getV3() && state.getHandInAt() == null) {
                                state.setHandInAt(roundMachine.planHandInTimes(GeboPoolSession.nowSeconds()));
                            }
                            // State is saved, then Closing is reported with the round size, and
                            // onClosing runs last.
                            roundMachine.save();
                            session.handleEvent(new Closing(roundSeats.size()));
                            roundMachine.onClosing();
                            break;
                        }
                        roundMachine.abort("the round has the wrong size", true);
                        break;
                    }
                    default:
                        break;
                }
            }
        } else {
            // message to us alone, sealed with our join key
            boolean verified = false;
            // Only events tagged for this session's poolKey are decrypted with the join secret;
            // any other recipient is ignored.
            if (recipient.equals(geboPoolSession.poolKey)) {
                JsonObject decryptEvent = GeboPoolSession.decryptEvent(content, pubkey, geboPoolSession.joinSecretBytes);
                if (decryptEvent != null) {
                    GeboSession.State state = roundMachine.state;
                    // Replies count only while JOINING, and the sender must match the terms: under
                    // v3 only the creator may answer, while otherwise only the pool key may.
                    if (state.getPhase() == SessionPhase.JOINING && fromCreator == state.getTerms().getV3()) {
                        String type = RoundMachine.stringField("type", decryptEvent);
                        boolean isWelcome = Intrinsics.areEqual(type, "welcome");
                        GeboPoolSession session = roundMachine.env;
                        if (isWelcome) {
                            String poolSecretField = RoundMachine.stringField("pool_secret", decryptEvent);
                            if (poolSecretField != null) {
                                Lazy secp256k1 = PoolCrypto.secp256k1Lazy;
                                // The value is lowercased with Locale.ROOT after f4.k_2.Z0, so
                                // upper-case hex digits are accepted.
                                String normalized = f4.k_2.Z0(poolSecretField).toString().toLowerCase(Locale.ROOT);
                                // the pool secret must be 1 to 64 hex digits
                                String poolSecretHex = null;
                                if (normalized.length() != 0 && normalized.length() <= 64) {
                                    boolean allHex = true;
                                    for (int i = 0; i < normalized.length(); i++) {
                                        char charAt = normalized.charAt(i);
                                        if (('0' > charAt || charAt > '9') && ('a' > charAt || charAt > 'f')) {
                                            allHex = false;
                                            break;
                                        }
                                    }
                                    if (allHex) {
                                        poolSecretHex = f4.k_2.H0(64, normalized);
                                    }
                                }
                                if (poolSecretHex != null) {
                                    byte[] secretBytes = CommonUtils.hexToBytes(poolSecretHex);
                                    if (secretBytes != null) {
                                        // The converted secret must be exactly 32 bytes.
                                        if (secretBytes.length != 32) {
                                            secretBytes = null;
                                        }
                                        if (secretBytes != null) {
                                            Lazy secp256k1Again = PoolCrypto.secp256k1Lazy;
                                            String poolPubHex = state.getTerms().getPoolPub();
                                            // the secret must be a valid key whose public key is the pool's
                                            Object verifyResult;
                                            try {
                                                // The secret is accepted only if secKeyVerify
                                                // accepts it and the hex of its compressed public
                                                // key equals the poolPub in the terms; an exception
                                                // counts as a failed check.
                                                verifyResult = PoolCrypto.secp256k1Instance().secKeyVerify(secretBytes)
                                                        && Intrinsics.areEqual(PoolCrypto.toHex(PoolCrypto.compressedPubKey(secretBytes)), poolPubHex)
                                                        ? true : verified;
                                            } catch (Throwable th) {
                                                verifyResult = a.a_2.q(th);
                                            }
                                            Boolean fallback = Boolean.FALSE;
                                            if ((Boolean) (verifyResult instanceof Result.Failure ? fallback : verifyResult)) {
                                                String token = RoundMachine.stringField("token", decryptEvent);
                                                if (token != null) {
                                                    // A token rejected by tokenPattern.c drops the
                                                    // welcome, and the pool secret is then not stored.
                                                    if (!TermsParser.tokenPattern.c(token)) {
                                                        token = null;
                                                    }
                                                    if (token != null) {
                                                        // The pool secret, token and OPEN phase are set
                                                        // together, which lets later pool-wide events reach
                                                        // the decryption path above.
                                                        state.setPoolSecret(poolSecretHex);
                                                        state.setToken(token);
                                                        state.enter(SessionPhase.OPEN, GeboPoolSession.nowSeconds());
                                                        Object seqElement = decryptEvent.get("seq");
                                                        JsonPrimitive seqPrimitive = seqElement instanceof JsonPrimitive
                                                                ? (JsonPrimitive) seqElement : null;
                                                        Long seq;
                                                        int firstSeq;
                                                        if (seqPrimitive != null && (seq = JsonElementKt.getLongOrNull(seqPrimitive)) != null) {
                                                            firstSeq = (int) seq.longValue();
                                                        } else {
                                                            firstSeq = 1;
                                                        }
                                                        // The stored sequence is one below the welcome's, so
                                                        // the matching roster is still new. For example, seq
                                                        // 7 stores 6 and a roster with seq 7 is then
                                                        // accepted; a missing seq stores 0.
                                                        state.setRosterSeq(firstSeq - 1);
                                                        roundMachine.save();
                                                        session.handleEvent(Waiting.STARTED);
                                                        // The subscription to pool-tagged events is made
                                                        // after the state is saved.
                                                        session.getRelay().subscribe("pool", GeboPoolSession.pTagFilter(session.poolPub));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (Intrinsics.areEqual(type, "reject")) {
                            // A rejection ends the join: the phase becomes REJECTED and "rejected"
                            // is used when no reason is given.
                            state.enter(SessionPhase.REJECTED, GeboPoolSession.nowSeconds());
                            String reason = RoundMachine.stringField("reason", decryptEvent);
                            state.setReason(reason != null ? f4.k_2.X0(200, reason) : "rejected");
                            roundMachine.save();
                            session.handleEvent(new Rejected(state.getReason()));
                        }
                    }
                }
            }
        }
        // Every path ends with Unit.INSTANCE, so callers cannot tell whether the event was applied
        // or ignored.
        return Unit.INSTANCE;
    }
}
