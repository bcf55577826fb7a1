/*
 * Dispatches on caseId to one of many small one-argument behaviours each time invoke or g is
 * called. The branches produce sticker pack sort keys, set Json builder options, format bytes as
 * hex, declare a JSON element descriptor, render object members, and run Gebo pool actions:
 * leaving a round, requesting its close, and reading peer, fee and change figures. Case 19 creates
 * a second instance with case 28 to format its random vote id. Cases 4 and 6 mutate the builder
 * they receive, case 18 may publish and then aborts the round, and case 19 publishes.
 */
package app.media2;

import collections.ArrayStrings;
import collections.Lists;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.data.gebo.Terms;
import core.LazyValue;
import core.Unit;
import descriptors.DescriptorBuilder;
import functions.Function1;
import app.zaldanix.Coin;
import app.zaldanix.RoundMachine;
import app.zaldanix.PoolCrypto;
import app.zaldanix.TermsParser;
import app.zaldanix.PoolCoinPair;
import app.zaldanix.SessionPhase;
import app.zaldanix.GeboPoolSession;
import json.DeferredDescriptor;
import json.Json;
import json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObjectBuilder;
import jsonbuild.JsonBuilders;
import jsontext.StringQuoting;
import app.vault.SeedKeyEntry;
import selectors.DescriptorSelector;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

// One function object standing for several small functions, chosen by caseId.
public final class SelectorFunction implements W3.c_2 {
    /**
     * Fixed at construction; any value no case matches falls to the Coin branch.
     */
    public final int caseId;

    public SelectorFunction(int i) {
        this.caseId = i;
    }

    /**
     * Delegates to invoke, so both entry points behave the same.
     */
    @Override
    public final Object g(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared false result, set true only by the round actions and the change check when they
        // succeed.
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        // Each branch casts obj to the type it expects, so an argument of the wrong type throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                return Boolean.FALSE;
            case 1:
                return unit;
            // Sort key for packs: the position of the description in StickerPack.categories, with
            // unlisted descriptions mapped to the list size so they sort after every listed one;
            // with three categories an unknown one gets 3.
            case 2: {
                StickerPack pack = (StickerPack) obj;
                List order = StickerPack.categories;
                int indexOf = order.indexOf(pack.description);
                return indexOf < 0 ? order.size() : indexOf;
            }
            case 3:
                return ((StickerPack) obj).name;
            // Json builder setting that leaves null properties out of the output.
            case 4:
                ((JsonBuilder) obj).explicitNulls = false;
                return unit;
            case 5: {
                JsonElement element = (JsonElement) obj;
                List order = StickerPack.categories;
                return StickerUtils.Companion.parseNumber(element);
            }
            // Json builder setting that accepts input keys with no matching property instead of
            // failing.
            case 6:
                ((JsonBuilder) obj).ignoreUnknownKeys = true;
                return unit;
            // File filter that keeps regular files and rejects directories and paths that do not
            // exist.
            case 7:
                return ((File) obj).isFile();
            // Formats one byte as two lowercase hex digits, with a negative byte shown unsigned,
            // so (byte) -1 gives ff; cases 11 to 14, 26 and 28 do the same.
            case 8: {
                Object[] args = new Object[]{(Byte) obj};
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 9:
                return Boolean.FALSE;
            case 10:
                return unit;
            case 11: {
                Object[] args = new Object[]{(Byte) obj};
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 12: {
                Object[] args = new Object[]{(Byte) obj};
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 13: {
                Object[] args = new Object[]{(Byte) obj};
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 14: {
                Object[] args = new Object[]{(Byte) obj};
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            // Declares the five alternatives of a JSON element descriptor, each deferred around a
            // DescriptorSelector case from 6 to 10.
            case 15: {
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                DescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(new DescriptorSelector(6)));
                DescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(new DescriptorSelector(7)));
                DescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(new DescriptorSelector(8)));
                DescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(new DescriptorSelector(9)));
                DescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(new DescriptorSelector(10)));
                return unit;
            }
            // Renders one object member as the key written by StringQuoting.appendQuoted, a colon,
            // then the value's own text.
            case 16: {
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder builder = new StringBuilder();
                StringQuoting.appendQuoted(builder, key);
                return builder.append(':').append(value).toString();
            }
            // Label for a seed key entry, made of a fixed prefix and the entry's index.
            case 17:
                return "Gebo \u16b7 #" + ((SeedKeyEntry) obj).index;
            // Leaves the current round, but only for an unsigned session in one of the four listed
            // phases; that case returns true, and any other session is left untouched and returns
            // false.
            case 18: {
                RoundMachine controller = ((GeboPoolSession) obj).stateHolder;
                GeboSession.State state = controller.state;
                if (!state.getSigned()) {
                    SessionPhase[] phases = new SessionPhase[4];
                    SessionPhase joining = phases[0] = SessionPhase.JOINING;
                    phases[1] = SessionPhase.OPEN;
                    phases[2] = SessionPhase.VOTING;
                    phases[3] = SessionPhase.CLOSING;
                    if (Lists.listOf(phases).contains(state.getPhase())) {
                        String token = state.getToken();
                        // A leave message is only sent once a token exists and joining is over.
                        if (token != null && state.getPhase() != joining) {
                            String message;
                            // V3 terms use the TermsParser.leaveV3 format; other terms get a JSON
                            // object with type leave and the raw token.
                            if (state.getTerms().getV3()) {
                                message = TermsParser.leaveV3(token);
                            } else {
                                kotlinx.serialization.json.Json json = TermsParser.json;
                                JsonObjectBuilder builder = new JsonObjectBuilder();
                                JsonBuilders.put(builder, "type", "leave");
                                JsonBuilders.put(builder, "token", token);
                                message = builder.build().toString();
                            }
                            controller.env.publish(message);
                        }
                        // Abort runs whether or not a leave message was published, so a session
                        // that is still joining or has no token is dropped locally.
                        controller.abort("you left this round", false);
                        z = true;
                    }
                }
                return z;
            }
            // Requests closing the round only in the OPEN phase once seats reach the minimum peer
            // count: 3 seats against a minimum of 3 qualify, 2 do not. Returns what publish
            // returns, or false when a condition fails or there is no token.
            case 19: {
                RoundMachine controller = ((GeboPoolSession) obj).stateHolder;
                GeboSession.State state = controller.state;
                if (state.getPhase() == SessionPhase.OPEN && state.getSeats().size() >= state.getTerms().getMinPeers()) {
                    // Eight random bytes from the controller's generator, each formatted through
                    // case 28, make up the vote id.
                    byte[] bytes = new byte[8];
                    controller.getRng().nextBytes(bytes);
                    String voteId = ArrayStrings.joinToString(bytes, new SelectorFunction(28));
                    String token = state.getToken();
                    if (token != null) {
                        String message;
                        // Under v3 the raw token is not sent: the message carries the hex SHA-256
                        // of a fixed prefix joined to the token, and an HMAC computed from the
                        // token, the word close and the vote id.
                        if (state.getTerms().getV3()) {
                            kotlinx.serialization.json.Json json = TermsParser.json;
                            JsonObjectBuilder builder = new JsonObjectBuilder();
                            JsonBuilders.put(builder, "type", "close_request");
                            app.core.LazyValue lazy = PoolCrypto.secp256k1Lazy;
                            JsonBuilders.put(builder, "token_hash", PoolCrypto.toHex(PoolCrypto.sha256("kilojoin/v1/token|".concat(token))));
                            JsonBuilders.put(builder, "vote_id", voteId);
                            JsonBuilders.put(builder, "mac", PoolCrypto.hmacSha256(token, "close", voteId));
                            message = builder.build().toString();
                        } else {
                            // Other terms send the raw token alongside the vote id.
                            kotlinx.serialization.json.Json json = TermsParser.json;
                            JsonObjectBuilder builder = new JsonObjectBuilder();
                            JsonBuilders.put(builder, "type", "close_request");
                            JsonBuilders.put(builder, "token", token);
                            JsonBuilders.put(builder, "vote_id", voteId);
                            message = builder.build().toString();
                        }
                        z = controller.env.publish(message);
                    }
                }
                return z;
            }
            // True only when the pair's change is nonzero.
            case 20:
                return ((PoolCoinPair) obj).change != 0L ? true : z;
            // Peers still needed to reach the minimum, never below zero: a minimum of 5 with 3
            // peers gives 2, and with 7 peers gives 0. Case 24 does the same on Terms directly.
            case 21: {
                Terms terms = ((PoolCoinPair) obj).pool;
                return Math.max(0, terms.getMinPeers() - terms.getPeers());
            }
            case 22:
                return ((PoolCoinPair) obj).pool.getFeeRate();
            case 23:
                return ((PoolCoinPair) obj).change;
            case 24: {
                Terms terms = (Terms) obj;
                return Math.max(0, terms.getMinPeers() - terms.getPeers());
            }
            case 25:
                return ((Terms) obj).getFeeRate();
            case 26: {
                Object[] args = new Object[]{(Byte) obj};
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 27:
                return unit;
            case 28: {
                Object[] args = new Object[]{(Byte) obj};
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            // Every caseId not listed, negatives included, treats obj as a Coin and returns its
            // outpoint.
            default:
                return ((Coin) obj).outpoint();
        }
    }
}
