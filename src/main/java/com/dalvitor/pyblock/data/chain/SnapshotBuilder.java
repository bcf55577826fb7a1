/*
 * Sorts the coins from a finished Neutrino scan into a Snapshot grouped by the seed addresses,
 * deciding for each unspent coin whether it is kept and, if not, why. Seed scripts are lowercased
 * into a reverse index, and coins whose script matches no seed are dropped. Spent coins become
 * Spend records only, while unspent coins get depth, maturity and relay flags, a txid check
 * against their hex and origin checks driven by a per-coin CoinContext. Each kept coin becomes a
 * BlakeApi.Utxo, with reasons and exclusions recorded under its id; the coroutine body runs to
 * completion without suspending.
 */
package com.dalvitor.pyblock.data.chain;

import com.dalvitor.pyblock.data.blake.CoinbaseMaturity;
import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.ForkCoinChecks;
import com.dalvitor.pyblock.data.blake.UtxoMaturity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.pelrador.Transaction;

/** Builds a Snapshot from a Neutrino scan: sorts the walked coins by address and marks the ones to exclude. */
public final class SnapshotBuilder extends O3.SuspendLambda implements W3.Function2 {
    /**
     * Scan output whose coins and header height feed the snapshot.
     */
    public final ScanResultFull $walked;
    /**
     * Supplies scriptByAddress, the seed addresses and their scripts.
     */
    public final ScanEndpoint $seeds;
    public final Rules $rules;
    public final int $tip;
    public final int $min;
    public final boolean $strict;
    public final CoinbaseMaturity $cb;

    /**
     * Captures the scan inputs so that create can rebuild an identical builder for a new
     * continuation.
     */
    public SnapshotBuilder(ScanResultFull walked, ScanEndpoint seeds, Rules rules, int tip, int min, boolean strict, CoinbaseMaturity cb, M3.Continuation continuation) {
        super(2, continuation);
        this.$walked = walked;
        this.$seeds = seeds;
        this.$rules = rules;
        this.$tip = tip;
        this.$min = min;
        this.$strict = strict;
        this.$cb = cb;
    }

    @Override
    public final M3.Continuation create(Object obj, M3.Continuation continuation) {
        // Returns a fresh builder over the same captured inputs, bound to the given continuation.
        return new SnapshotBuilder(this.$walked, this.$seeds, this.$rules, this.$tip, this.$min, this.$strict, this.$cb, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for this call and runs its body straight away.
        return ((SnapshotBuilder) create((i4.CoroutineScope) obj, (M3.Continuation) obj2)).invokeSuspend(I3.Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N3.CoroutineSingletons coroutineSingletons = N3.CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        x4.r_2 json = NeutrinoCodec.json;
        ScanResultFull walked = this.$walked;
        List<ChainCoin> coins = walked.getCoins();
        int headerHeight = walked.getHeaderHeight();
        HashMap scriptByAddress = this.$seeds.scriptByAddress;
        boolean strict = this.$strict;
        CoinbaseMaturity cb = this.$cb;
        Rules rules = this.$rules;
        int tip = this.$tip;
        int min = this.$min;
        // Turns the rules, tip, min, strict flag and coinbase maturity into one CoinContext per
        // coin.
        CoinContextFactory contextFactory = new CoinContextFactory(rules, tip, min, strict, cb);
        X3.Intrinsics.f("coins", coins);
        // Address to list of Utxo, including addresses that end up with no coins.
        HashMap found = new HashMap<>();
        HashSet unknown = new HashSet<>();
        HashMap reasons = new HashMap<>();
        HashSet excluded = new HashSet<>();
        HashMap spends = new HashMap<>();
        // lowercase script -> address
        HashMap addressByScript = new HashMap<>();
        // An empty script sends the address to unknown with no list in found. If two addresses
        // share a script, the one visited last in HashMap order wins.
        for (Map.Entry entry : (Set<Map.Entry>) scriptByAddress.entrySet()) {
            String address = (String) entry.getKey();
            String script = (String) entry.getValue();
            if (script.length() == 0) {
                unknown.add(address);
                continue;
            }
            String lowerScript = script.toLowerCase(Locale.ROOT);
            X3.Intrinsics.e("toLowerCase(...)", lowerScript);
            addressByScript.put(lowerScript, address);
            found.put(address, new ArrayList<>());
        }
        for (ChainCoin coin : coins) {
            String script = coin.getScript();
            Locale locale = Locale.ROOT;
            String lowerScript = script.toLowerCase(locale);
            X3.Intrinsics.e("toLowerCase(...)", lowerScript);
            String address = (String) addressByScript.get(lowerScript);
            // Coins whose script matches no seed script are skipped and appear nowhere in the
            // snapshot.
            if (address == null) {
                continue;
            }
            String lowerTxid = coin.getTxid().toLowerCase(locale);
            X3.Intrinsics.e("toLowerCase(...)", lowerTxid);
            String outpoint = Y4.a_2.m(coin.getVout(), lowerTxid, ":");
            // A positive spent height keeps the coin out of found entirely; it is recorded under
            // its txid and vout key only when the spending txid is known.
            if (coin.getSpentHeight() > 0) {
                String spentBy = coin.getSpentBy();
                if (spentBy != null) {
                    String lowerSpentBy = spentBy.toLowerCase(locale);
                    X3.Intrinsics.e("toLowerCase(...)", lowerSpentBy);
                    int spentHeight = coin.getSpentHeight();
                    spends.put(outpoint, new Spend(lowerSpentBy, spentHeight));
                }
                continue;
            }
            CoinContext context = (CoinContext) contextFactory.contextFor(coin);
            Integer confirmations = coin.getConfirmations();
            int confirmed;
            if (confirmations != null) {
                confirmed = confirmations;
            } else {
                confirmed = 0;
            }
            // Missing confirmations count as 0, and negative ones are clamped to 0.
            int depth = Math.max(0, confirmed);
            boolean mature;
            boolean relayable;
            boolean exclude;
            ExclusionReason reason;
            if (coin.getCoinbase()) {
                int height = coin.getHeight();
                int heightAtDepth = coin.getHeight() + depth;
                Rules coinRules = context.rules;
                // Starts from the rules' required depth, given the coin height and the height it
                // reaches at its current depth.
                int required = coinRules.required(height, heightAtDepth);
                UtxoMaturity utxoMaturity = UtxoMaturity.instance;
                int coinHeight = coin.getHeight();
                CoinbaseMaturity maturity = context.coinbaseMaturity;
                int relayDepth = context.relayDepth;
                // A non-null depth from UtxoMaturity replaces the context's relay depth before it
                // is compared with the rules' relay minimum.
                Integer relayDepthFor = UtxoMaturity.relayDepthFor(coinHeight, maturity, null, relayDepth);
                if (relayDepthFor != null) {
                    relayDepth = relayDepthFor;
                }
                int relayRequired = Math.max(coinRules.getRelayRequired(), relayDepth);
                Integer rollingStartHeight;
                if (maturity != null) {
                    CoinbaseMaturity rollingMaturity = maturity.getRolling() ? maturity : null;
                    if (rollingMaturity != null) {
                        CoinbaseMaturity.Ext ext = rollingMaturity.getExt();
                        rollingStartHeight = ext != null ? ext.getRollingStartHeight() : null;
                    } else {
                        rollingStartHeight = null;
                    }
                } else {
                    rollingStartHeight = null;
                }
                // Coins mined below the rolling start height get no maturity floor.
                int maturityDepth = rollingStartHeight != null && coin.getHeight() < rollingStartHeight.intValue() ? 0 : context.maturityDepth;
                // Unless skipDepthFloor is set, the requirement is raised to the larger of the
                // relay and maturity floors.
                if (!context.skipDepthFloor) {
                    required = Math.max(required, Math.max(relayRequired, maturityDepth));
                }
                boolean rollingLocked;
                if (maturity != null) {
                    CoinbaseMaturity rollingMaturity = maturity.getRolling() ? maturity : null;
                    if (rollingMaturity != null) {
                        CoinbaseMaturity.Ext ext = rollingMaturity.getExt();
                        Integer rollingStartHeight1 = ext != null ? ext.getRollingStartHeight() : null;
                        CoinbaseMaturity.Ext ext1 = rollingMaturity.getExt();
                        Integer rollingMaturityBlocks = ext1 != null ? ext1.getRollingMaturityBlocks() : null;
                        // When the rolling extension gives a start height and a positive block
                        // count, coins at or above that start need at least that many blocks. For
                        // example, 200 blocks and a start of 1000 turn a required depth of 100
                        // into 200 for a coin at 1005, and a depth of 150 then leaves it immature.
                        if (rollingStartHeight1 != null && rollingMaturityBlocks != null
                                && rollingMaturityBlocks.intValue() > 0) {
                            if (coin.getHeight() >= rollingStartHeight1.intValue()) {
                                required = Math.max(required, rollingMaturityBlocks.intValue());
                            }
                            rollingLocked = false;
                        } else {
                            int height2 = coin.getHeight();
                            Integer startHeight = rollingMaturity.getStartHeight();
                            rollingLocked = height2 >= (startHeight != null ? startHeight.intValue() : 973440);
                        }
                    } else {
                        rollingLocked = false;
                    }
                } else {
                    rollingLocked = false;
                }
                // Both flags compare the clamped depth, so a coin at depth 150 with required 200
                // gets ImmatureReason(150, 200).
                relayable = depth >= relayRequired;
                mature = depth >= required;
                ImmatureReason immature = !mature ? new ImmatureReason(depth, required) : null;
                int startHeight = coinRules.getStartHeight() > 0 ? coinRules.getStartHeight() : 973440;
                int height2 = coin.getHeight();
                reason = immature;
                boolean coinbase = coin.getCoinbase();
                // Starts as excluded; the hex check below decides whether the exclusion stands.
                exclude = true;
                // A true result from isMatured, or a rolling lock, forces mature to false whatever
                // the depth said.
                if (UtxoMaturity.isMatured(height2, coinbase, maturity, true, startHeight) || rollingLocked) {
                    mature = false;
                }
            } else {
                // Non-coinbase coins have no depth rule and count as mature and relayable.
                exclude = true;
                relayable = true;
                mature = true;
                reason = null;
            }
            Known known = context.known;
            Boolean isNative = known != null ? known.getNative() : null;
            String via = known != null ? known.getVia() : null;
            String hex = coin.getHex();
            // A null hex is handled exactly like an empty one.
            if (hex == null) {
                hex = "";
            }
            if (hex.length() == 0) {
                // Missing hex replaces any immature reason, and the coin stays excluded.
                reason = AddReducer.MISSING_HEX;
            } else {
                // If parsing or hashing fails, computedTxid is null, which never equals the
                // expected txid, so the coin falls into TXID_MISMATCH.
                Transaction transaction = NeutrinoCodec.transactionForHex(hex);
                String computedTxid;
                if (transaction != null) {
                    Object result;
                    try {
                        result = transaction.computeTxid().toString().toLowerCase(locale);
                        X3.Intrinsics.e("toLowerCase(...)", result);
                    } catch (Throwable th) {
                        result = a.a_2.q(th);
                    }
                    if (result instanceof I3.m_2) {
                        result = null;
                    }
                    computedTxid = (String) result;
                } else {
                    computedTxid = null;
                }
                String expectedTxid = coin.getTxid().toLowerCase(Locale.ROOT);
                X3.Intrinsics.e("toLowerCase(...)", expectedTxid);
                if (!X3.Intrinsics.a(computedTxid, expectedTxid)) {
                    reason = AddReducer.TXID_MISMATCH;
                    exclude = true;
                } else {
                    // A matching txid lifts the exclusion, yet an ImmatureReason set above stays
                    // recorded for a coin that is kept.
                    exclude = false;
                }
            }
            boolean coinbase = coin.getCoinbase();
            boolean lenient = context.lenient;
            // The later checks set a reason only while the coin is not yet excluded, so the first
            // failure's reason sticks.
            if (coinbase) {
                if (known == null) {
                    if (lenient) {
                        // With no known origin, lenient mode works out nativeness from the coin
                        // height instead of rejecting the coin.
                        isNative = ForkCoinChecks.isNativeAt(coin.getHeight());
                    } else if (!exclude) {
                        reason = AddReducer.UNKNOWN_COINBASE;
                        exclude = true;
                    }
                }
                // The height decoded from the coinbase transaction must equal the coin height; a
                // failed parse or a missing height counts as a mismatch. Empty hex skips this
                // check.
                heightCheck: {
                    if (hex.length() > 0) {
                        Transaction transaction = NeutrinoCodec.transactionForHex(hex);
                        if (transaction != null) {
                            Integer coinbaseHeight = ForkCoinChecks.coinbaseHeight(transaction);
                            int height = coin.getHeight();
                            if (coinbaseHeight != null && coinbaseHeight.intValue() == height) {
                                break heightCheck;
                            }
                        }
                        if (!exclude) {
                            reason = AddReducer.HEIGHT_MISMATCH;
                            exclude = true;
                        }
                    }
                }
            } else if (!context.skipNativeChecks) {
                // assumeNative only fills isNative when the known info left it null.
                if (context.assumeNative) {
                    if (isNative == null) {
                        isNative = Boolean.TRUE;
                    }
                } else if (known == null) {
                    if (!lenient && !exclude) {
                        reason = AddReducer.UNKNOWN_ORIGIN;
                        exclude = true;
                    }
                } else if (X3.Intrinsics.a(known.getNative(), Boolean.TRUE) && !context.allowNative) {
                    if (lenient) {
                        via = null;
                        isNative = null;
                    } else if (!exclude) {
                        reason = AddReducer.NATIVE_NOT_ALLOWED;
                        exclude = true;
                    }
                }
            }
            // A coin flagged as spent in the mempool is excluded unless the context is lenient.
            if ((known != null ? X3.Intrinsics.a(known.getMempoolSpent(), Boolean.TRUE) : false) && !lenient) {
                if (!exclude) {
                    reason = AddReducer.MEMPOOL_SPENT;
                    exclude = true;
                }
            }
            // An empty via is stored as null so it never reaches the Utxo as an empty string.
            if (via != null && via.length() == 0) {
                via = null;
            }
            String txid = coin.getTxid();
            Locale locale1 = Locale.ROOT;
            String utxoTxid = txid.toLowerCase(locale1);
            X3.Intrinsics.e("toLowerCase(...)", utxoTxid);
            int vout = coin.getVout();
            // Negative values are clamped to 0.
            long value = Math.max(0L, coin.getValue());
            int height = coin.getHeight();
            boolean utxoCoinbase = coin.getCoinbase();
            String utxoScript = coin.getScript().toLowerCase(locale1);
            X3.Intrinsics.e("toLowerCase(...)", utxoScript);
            String utxoHex = hex.toLowerCase(locale1);
            X3.Intrinsics.e("toLowerCase(...)", utxoHex);
            Integer depthBoxed = depth;
            Boolean matureBoxed = mature;
            Boolean relayableBoxed = relayable;
            String utxoVia;
            if (via != null) {
                utxoVia = via.toLowerCase(locale1);
                X3.Intrinsics.e("toLowerCase(...)", utxoVia);
            } else {
                utxoVia = null;
            }
            // All string fields are stored lowercase, and depth, mature and relayable are passed
            // boxed.
            BlakeApi.Utxo utxo = new BlakeApi.Utxo(address, utxoTxid, vout, value, height, utxoCoinbase, utxoScript, utxoHex, isNative, false, depthBoxed, matureBoxed,
                    relayableBoxed, utxoVia, null, null, null, null, null);
            // Adds a list for the address if found has none yet.
            Object list = found.get(address);
            if (list == null) {
                list = new ArrayList<>();
                found.put(address, list);
            }
            ((List) list).add(utxo);
            // Reasons and exclusions are keyed by the Utxo id, and a coin can carry a reason
            // without being excluded.
            if (reason != null) {
                reasons.put(utxo.getId(), reason);
            }
            if (exclude) {
                excluded.add(utxo.getId());
            }
        }
        // Header height comes from the scan, and spent coins appear only in spends.
        return new Snapshot(found, unknown, headerHeight, reasons, excluded, spends);
    }
}
