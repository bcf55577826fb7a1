/*
 * Decides when wallet UTXOs, mostly coinbases, become spendable or relayable, and estimates when.
 * Every method is static and reads shared volatile state: coinbaseMaturity, the block-time
 * samples, and the defaults and relay ranges that updateConfig replaces. maxWithTip lifts a
 * caller's tip to the maturity info's tip, blocksUntilMature gives the confirmations a coinbase
 * needs, and isMature, relayWindowFor, buildSummary and getCsvLockInfo turn those into answers,
 * remaining blocks and times. Per-output fields such as immatureUntilHeight, relayUntilHeight or
 * serverSpendable are checked before the general rules in blocksUntilMature, relayWindowFor and
 * spendableEtaFor.
 */
package com.dalvitor.pyblock.data.blake;

import com.dalvitor.pyblock.data.chain.ChainStateStore;
import com.dalvitor.pyblock.data.chain.SimpleExclusion;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class UtxoMaturity {
    /**
     * Current maturity rules; while null, the methods use their fallbacks.
     */
    public static volatile CoinbaseMaturity coinbaseMaturity;
    /**
     * Confirmations asked for when no rule applies; updateConfig only replaces it with a positive
     * value.
     */
    public static volatile int defaultMaturityBlocks = 100;
    /**
     * Zero until updateConfig sets a positive depth, and relayDepthFor treats zero as no fallback
     * depth.
     */
    public static volatile int defaultRelayDepth;
    public static volatile int maturityFloorHeight;
    /**
     * relayWindowFor takes the difference of the two samples' b values as blocks and of their n
     * values as milliseconds.
     */
    public static volatile I3.k_2 firstSample;
    public static volatile I3.k_2 latestSample;
    public static final UtxoMaturity instance = new UtxoMaturity();
    public static volatile List relayRanges = J3.u_2.b;

    /** The files call maxWithTip and blocksUntilMature under these names too. */
    public static int effectiveHeight(int height) {
        return maxWithTip(height);
    }

    public static int requiredConfirmations(BlakeApi.Utxo utxo) {
        return blocksUntilMature(utxo);
    }

    /**
     * Example: a height of 500 with a maturity tip of 520 gives 520; with no maturity info or no
     * tip the height is returned unchanged.
     */
    public static int maxWithTip(int height) {
        CoinbaseMaturity info = coinbaseMaturity;
        Integer tip;
        int tipHeight;
        if (info != null && (tip = info.getTip()) != null) {
            tipHeight = tip;
        } else {
            tipHeight = 0;
        }
        return Math.max(height, tipHeight);
    }

    /**
     * Returns the total confirmations a coinbase needs, not the blocks still left, trying the
     * output's own target height, then the rolling rule, then the release rule, then
     * defaultMaturityBlocks.
     */
    public static int blocksUntilMature(BlakeApi.Utxo utxo) {
        Integer immatureUntilHeight = utxo.getImmatureUntilHeight();
        if (immatureUntilHeight != null) {
            int untilHeight = immatureUntilHeight.intValue();
            if (untilHeight > utxo.getHeight()) {
                // Example: height 1000 with immatureUntilHeight 1099 needs 1099 - 1000 + 1 = 100
                // confirmations, counting its own block as the first.
                return untilHeight - utxo.getHeight() + 1;
            }
        }
        CoinbaseMaturity info = coinbaseMaturity;
        int blocks = 100;
        if (info != null) {
            CoinbaseMaturity.Ext ext = info.getExt();
            if (ext != null) {
                // Rolling extension data only counts while the rule is rolling; otherwise it is
                // dropped and the release rule below decides.
                if (!info.getRolling()) {
                    ext = null;
                }
                if (ext != null) {
                    Integer rollingStartHeight = ext.getRollingStartHeight();
                    Integer rollingMaturityBlocks = ext.getRollingMaturityBlocks();
                    if (rollingStartHeight != null && rollingMaturityBlocks != null
                            && rollingMaturityBlocks.intValue() > 0) {
                        if (utxo.getHeight() >= rollingStartHeight.intValue()) {
                            // Outputs at or past the rolling start need the rolling count plus
                            // one, e.g. 1000 rolling blocks give 1001.
                            return rollingMaturityBlocks.intValue() + 1;
                        }
                        Integer startHeight = info.getStartHeight();
                        Integer releaseHeight = info.getReleaseHeight();
                        // Below the rolling start, only outputs from startHeight up to but not
                        // including releaseHeight take maturityBlocks; the others keep the literal
                        // 100, not defaultMaturityBlocks.
                        if (startHeight != null && releaseHeight != null && utxo.getHeight() >= startHeight.intValue()
                                && utxo.getHeight() < releaseHeight.intValue()) {
                            Integer maturityBlocks = info.getMaturityBlocks();
                            if (maturityBlocks != null) {
                                blocks = maturityBlocks;
                            } else {
                                blocks = defaultMaturityBlocks;
                            }
                        }
                        return blocks;
                    }
                }
            }
        }
        if (info != null) {
            Integer releaseHeight = info.getReleaseHeight();
            if (releaseHeight != null) {
                int release = releaseHeight;
                // Without a positive floor from updateConfig the release rule is not applied and
                // the default is returned.
                if (maturityFloorHeight <= 0) {
                    return defaultMaturityBlocks;
                }
                // Heights from the floor up to, but not including, the release take maturityBlocks
                // or the default; others get 100.
                if (utxo.getHeight() >= maturityFloorHeight && utxo.getHeight() < release) {
                    Integer maturityBlocks = info.getMaturityBlocks();
                    if (maturityBlocks != null) {
                        blocks = maturityBlocks;
                    } else {
                        blocks = defaultMaturityBlocks;
                    }
                }
                return blocks;
            }
        }
        return defaultMaturityBlocks;
    }

    /**
     * A rule test rather than a count: non-coinbases always fail, heights under the start height
     * (or fallbackStartHeight when unset) fail, and with no maturity info only the fallback height
     * matters.
     */
    public static boolean isMatured(int height, boolean isCoinbase, CoinbaseMaturity maturityInfo, boolean treatAsTime, int fallbackStartHeight) {
        if (!isCoinbase) {
            return false;
        } else if (maturityInfo == null) {
            return height >= fallbackStartHeight;
        } else {
            Integer startHeight = maturityInfo.getStartHeight();
            if (height < (startHeight != null ? startHeight.intValue() : fallbackStartHeight)) {
                return false;
            } else {
                // A rolling rule, unless the caller asks for time treatment, passes every height
                // at or above the rolling start, taken as 0 when missing.
                if (!treatAsTime && maturityInfo.getRolling()) {
                    CoinbaseMaturity.Ext ext = maturityInfo.getExt();
                    Integer rollingStartHeight;
                    int startShield = ext != null && (rollingStartHeight = ext.getRollingStartHeight()) != null ? rollingStartHeight : 0;
                    if (height >= startShield) {
                        return true;
                    }
                }

                // Otherwise a time-based rule passes, and an in-force rule passes only when
                // treatAsTime is false.
                return maturityInfo.getTimeBased() || !treatAsTime && maturityInfo.getInForce();
            }
        }
    }

    /** A coinbase is mature once the tip gives it its required confirmations; other outputs always. */
    public static boolean isMature(BlakeApi.Utxo utxo, int tip) {
        // Example: a coinbase at height 1000 needing 100 is mature at tip 1099, since 1099 - 1000
        // + 1 = 100; a coinbase with height 0 or less is never mature.
        return !utxo.getCoinbase() || utxo.getHeight() > 0 && maxWithTip(tip) - utxo.getHeight() + 1 >= requiredConfirmations(utxo);
    }

    /** The wallet's spendable rule (PyblockUtils.isSpendable) at [tip]. */
    public static boolean isSpendable(BlakeApi.Utxo utxo, int tip) {
        return app.utils.PyblockUtils.isSpendable(utxo, tip);
    }

    /**
     * A long_time coinbase is reported spendable at once; any other output goes through isMatured
     * with 973440 as the fallback start height, so a non-coinbase always gets false.
     */
    public static boolean isSpendableNow(BlakeApi.Utxo utxo) {
        if (utxo.getCoinbase() && X3.j_2.a(utxo.getMaturityRule(), "long_time")) {
            return true;
        } else {
            return isMatured(
                utxo.getHeight(),
                utxo.getCoinbase(),
                coinbaseMaturity,
                false,
                973440
            );
        }
    }

    /**
     * Each argument replaces its setting only when it is non-null and positive (or non-empty for
     * the ranges); null or zero leaves the previous value in place.
     */
    public static void updateConfig(
        Integer maturityBlocks,
        Integer relayDepth,
        Integer floorHeight,
        List<RelayRange> ranges
    ) {
        if (maturityBlocks != null && maturityBlocks.intValue() > 0) {
            defaultMaturityBlocks = maturityBlocks;
        }

        if (relayDepth != null && relayDepth.intValue() > 0) {
            defaultRelayDepth = relayDepth;
        }

        if (floorHeight != null && floorHeight.intValue() > 0) {
            maturityFloorHeight = floorHeight;
        }

        // The new ranges are taken only if every depth is positive; one bad row keeps the whole
        // old list.
        if (ranges != null && !ranges.isEmpty()) {
            boolean allValidDepth = true;

            if (!ranges.isEmpty()) {
                Iterator iterator = ranges.iterator();

                while (iterator.hasNext()) {
                    RelayRange row = (RelayRange) iterator.next();
                    if (row.getDepth() <= 0) {
                        allValidDepth = false;
                        break;
                    }
                }
            }

            if (allValidDepth) {
                relayRanges = ranges;
            }
        }
    }

    /**
     * Returns the relay depth in blocks for an output at [height]: the first covering range from
     * the maturity info, else the first from [list], else the rolling rule, else [fallbackDepth],
     * or null. A covering range with a non-positive depth is not used, and it also stops the
     * search of [list].
     */
    public static Integer relayDepthFor(int height, CoinbaseMaturity maturity, List list, int fallbackDepth) {
        RelayRange fromRange = null;
        if (maturity != null) {
            Iterable relayDepthByRange = maturity.getRelayDepthByRange();
            if (relayDepthByRange != null) {
                for (Object o : relayDepthByRange) {
                    if (((RelayRange) o).covers(height)) {
                        fromRange = (RelayRange) o;
                        break;
                    }
                }
            }
        }
        // Fall back to the configured ranges when the server gave none for this height.
        if (fromRange == null && list != null) {
            for (Object o : list) {
                if (((RelayRange) o).covers(height)) {
                    fromRange = (RelayRange) o;
                    break;
                }
            }
        }

        if (fromRange != null && fromRange.getDepth() > 0) {
            return fromRange.getDepth();
        } else if (maturity != null && maturity.getRolling()) {
            CoinbaseMaturity.Ext ext = maturity.getExt();
            Integer sh = ext != null ? ext.getRollingStartHeight() : null;
            CoinbaseMaturity.Ext ext1 = maturity.getExt();
            Integer rollingMaturityBlocks = ext1 != null ? ext1.getRollingMaturityBlocks() : null;
            // Before the rolling start the older depth applies, maturityBlocks or 6480 when that
            // is unset; from the start on, the rolling count.
            if (sh != null && rollingMaturityBlocks != null && rollingMaturityBlocks.intValue() > 0) {
                if (height < sh.intValue()) {
                    Integer maturityBlocks = maturity.getMaturityBlocks();
                    rollingMaturityBlocks = maturityBlocks != null ? maturityBlocks.intValue() : 6480;
                }
                return rollingMaturityBlocks;
            }
            return null;
        } else {
            // A zero or negative fallback means no known depth.
            return fallbackDepth > 0 ? Integer.valueOf(fallbackDepth) : null;
        }
    }

    public static boolean isRelayable(BlakeApi.Utxo u) {
        // A coinbase with relayableHere TRUE must still be short of its relay limit, and a
        // non-coinbase whose relayableHere is not FALSE returns false here; every other output is
        // decided only by the last line.
        if (!X3.j_2.a(u.getRelayableHere(), Boolean.FALSE) && (!u.getCoinbase() || u.getRelayableHere() != null)) {
            if (!u.getCoinbase()) {
                return false;
            }
            Integer relayUntilHeight = u.getRelayUntilHeight();
            if (relayUntilHeight == null) {
                return false;
            }
            int untilHeight = relayUntilHeight;
            Integer confirmations = u.getConfirmations();
            if (confirmations == null) {
                return false;
            }
            int confs = confirmations;
            // Example: height 1000 with 50 confirmations and relayUntilHeight 1100 passes, since
            // 1050 is below 1100; at 100 confirmations it fails.
            if (u.getHeight() + confs >= untilHeight) {
                return false;
            }
        }
        // The server must not have marked the output unspendable, and RelayPolicy must not be
        // blocking.
        return !X3.j_2.a(u.getServerSpendable(), Boolean.FALSE) && !RelayPolicy.isBlocked();
    }

    /**
     * Builds the relay countdown for an output: its limit height, the blocks left, a day count,
     * the depth in blocks and an expected time in ms; null when it is neither relayable nor near
     * maturity with relaying allowed.
     */
    public static RelayWindow relayWindowFor(BlakeApi.Utxo utxo, int tip) {
        boolean relayable = isRelayable(utxo);
        Integer days = null;
        if (!relayable && (!isNearMaturity(utxo, tip) || RelayPolicy.isBlocked())) {
            return null;
        }
        int effectiveTip = maxWithTip(tip);
        Number relayUntilHeight = utxo.getRelayUntilHeight();
        int intValue;
        Integer untilHeight;
        // A server limit above the output's height wins; otherwise coinbases get height plus
        // relayDepthFor and other outputs have no limit.
        if (relayUntilHeight != null && (intValue = relayUntilHeight.intValue()) > utxo.getHeight()) {
            untilHeight = intValue;
        } else if (!utxo.getCoinbase()) {
            untilHeight = null;
        } else {
            Number depth = relayDepthFor(utxo.getHeight(), coinbaseMaturity, relayRanges, defaultRelayDepth);
            if (depth != null) {
                untilHeight = utxo.getHeight() + depth.intValue();
            } else {
                untilHeight = null;
            }
        }
        Integer depthBlocks = untilHeight != null ? Integer.valueOf(untilHeight.intValue() - utxo.getHeight())
                : relayDepthFor(utxo.getHeight(), coinbaseMaturity, relayRanges, defaultRelayDepth);
        Integer remaining;
        if (untilHeight != null && effectiveTip > 0) {
            // The next block is counted as already found: with a limit of 1100 and a tip of 1049,
            // 1100 - 1050 = 50 blocks remain, never below 0.
            remaining = Math.max(0, untilHeight.intValue() - (effectiveTip + 1));
        } else {
            remaining = null;
        }
        Long eta;
        if (remaining != null && remaining.intValue() > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            I3.k_2 first = firstSample;
            // Estimate seconds per block from two height samples, 600s by default.
            double secondsPerBlock = 600.0;
            if (first != null) {
                I3.k_2 latest = latestSample;
                if (latest != null && ((Number) latest.b).intValue() - ((Number) first.b).intValue() >= 6) {
                    // Example: samples 12 blocks and 7,200,000 ms apart give 7200 / 12 = 600 s per
                    // block before I4.d_2.w is applied with 60.0 and 3600.0.
                    secondsPerBlock = I4.d_2.w((((Number) latest.n).longValue() - ((Number) first.n).longValue()) / 1000.0
                            / (((Number) latest.b).intValue() - ((Number) first.b).intValue()), 60.0, 3600.0);
                }
            }
            // With 50 blocks left at 600 s each, the ETA is now plus 30,000,000 ms.
            eta = currentTimeMillis + (long) (secondsPerBlock * 1000 * remaining.intValue());
        } else {
            eta = null;
        }
        if (depthBlocks != null) {
            int blocks = depthBlocks.intValue();
            // A day count is given only for depths of 288 blocks or more, as blocks / 144 rounded;
            // 6480 gives 45.
            if (blocks >= 288) {
                days = (int) Math.round(blocks / 144.0);
            }
        }
        return new RelayWindow(remaining, untilHeight, days, depthBlocks, eta);
    }

    /** The day a time (ms) falls on, in the device locale; "" for none. */
    public static String formatDate(Long date) {
        return date == null ? "" : new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(date.longValue()));
    }

    /**
     * A coinbase's maturity for the UTXO sheet: the blocks the rule asks for, the blocks left at
     * [tip] (about ten minutes each) and when it unlocks. Null for other outputs.
     */
    public static MaturityInfo buildSummary(BlakeApi.Utxo utxo, int tip) {
        if (!utxo.getCoinbase()) {
            return null;
        }
        int required = requiredConfirmations(utxo);
        int effectiveTip = maxWithTip(tip);
        // Confirmations count the output's own block and are 0 when its height is unset or above
        // the tip; e.g. height 1000 at tip 1049 has 50, so 100 required leaves 50.
        int confirmations = utxo.getHeight() > 0 && effectiveTip >= utxo.getHeight() ? effectiveTip - utxo.getHeight() + 1 : 0;
        int left = Math.max(0, required - confirmations);
        Long eta = spendableEtaFor(utxo, tip);
        // Without a spendable ETA, the date is now plus ten minutes per remaining block.
        Long date = eta != null ? eta : Long.valueOf(System.currentTimeMillis() + left * 600_000L);
        // The third value is left / 6 rounded, e.g. 50 left gives 8; both counts are null once
        // nothing is left.
        return new MaturityInfo(left, left > 0 ? Integer.valueOf(left) : null, left > 0 ? Integer.valueOf(Math.round(left / 6f)) : null, date, required);
    }

    public static String formatEta(Long l) {
        if (l != null) {
            long longValue = l.longValue();
            // s.t_2.d builds the text from "~" and the day and month; a null result or a null time
            // yields an empty string.
            String text = s.t_2.d("~", new SimpleDateFormat("d MMM", Locale.getDefault()).format(new Date(longValue)));
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    /**
     * Only coinbases the server has not marked spendable get an ETA. A long_time rule uses
     * immatureUntilMtp, then spendableEtaTs, then the maturity info's release time; with no rule
     * and no server flag the release time is returned once enough confirmations exist, and other
     * cases give null.
     */
    public static Long spendableEtaFor(BlakeApi.Utxo utxo, int tip) {
        boolean coinbase = utxo.getCoinbase();
        Long l = null;
        if (coinbase && !X3.j_2.a(utxo.getServerSpendable(), Boolean.TRUE)) {
            if (X3.j_2.a(utxo.getMaturityRule(), "long_time")) {
                Long immatureUntilMtp = utxo.getImmatureUntilMtp();
                if (immatureUntilMtp == null) {
                    Long spendableEtaTs = utxo.getSpendableEtaTs();
                    if (spendableEtaTs == null) {
                        CoinbaseMaturity info = coinbaseMaturity;
                        if (info != null) {
                            l = info.getReleaseMtpAny();
                        }
                    } else {
                        l = spendableEtaTs;
                    }
                } else {
                    l = immatureUntilMtp;
                }
                return l;
            }
            // This path needs a non-rolling rule that isMatured accepts before any confirmations
            // are counted.
            if (utxo.getMaturityRule() == null && utxo.getServerSpendable() == null) {
                CoinbaseMaturity info = coinbaseMaturity;
                if (info != null && info.getRolling()) {
                    return null;
                }
                if (!isSpendableNow(utxo)) {
                    return null;
                }
                int needed = blocksUntilMature(utxo);
                Number confirmations = utxo.getConfirmations();
                int confs = 0;
                if (confirmations != null) {
                    confs = Math.max(0, confirmations.intValue());
                } else if (tip > 0) {
                    // Without a server count, confirmations come from the tip, counting the
                    // output's own block; with neither they stay 0.
                    confs = Math.max(0, tip - utxo.getHeight() + 1);
                }
                if (needed - confs <= 0) {
                    CoinbaseMaturity current = coinbaseMaturity;
                    if (current != null) {
                        l = current.getReleaseMtpAny();
                    }
                }
            }
        }
        return l;
    }

    /**
     * True only for a coinbase the server marks unspendable whose target height is above its own
     * and at most one past the effective tip, e.g. target 1100 with tip 1099.
     */
    public static boolean isNearMaturity(BlakeApi.Utxo utxo, int tip) {
        boolean coinbase = utxo.getCoinbase();
        boolean near = false;
        if (coinbase && X3.j_2.a(utxo.getServerSpendable(), Boolean.FALSE)) {
            Integer immatureUntilHeight = utxo.getImmatureUntilHeight();
            if (immatureUntilHeight != null) {
                int untilHeight = immatureUntilHeight;
                if (untilHeight > utxo.getHeight() && untilHeight <= maxWithTip(tip) + 1) {
                    near = true;
                }
            }
        }
        return near;
    }

    /** The time (seconds) a long_time coinbase unlocks at while it is locked; null otherwise. */
    public static Long getAbsoluteLockTime(BlakeApi.Utxo utxo, int tip) {
        return X3.j_2.a(utxo.getMaturityRule(), "long_time") ? spendableEtaFor(utxo, tip) : null;
    }

    /**
     * A coinbase that lost to the fork: the server denies it is fork-native, its lineage was
     * refuted, or the chain state excludes it as fork-defeated.
     */
    public static boolean isForkDefeated(BlakeApi.Utxo utxo) {
        return utxo.getCoinbase() && (X3.j_2.a(utxo.getForkNativeSaid(), Boolean.FALSE) || !ForkCoinChecks.isForkNativeMarked(utxo)
                || ChainStateStore.state.getValue().reasons.get(utxo.getId()) == SimpleExclusion.FORK_DEFEATED);
    }

    /** The coinbase is held by the fork, not by its maturity. */
    public static boolean isMaturityForkDefeated(BlakeApi.Utxo utxo, int tip) {
        // [tip] is not used; the answer is isForkDefeated alone.
        return isForkDefeated(utxo);
    }

    /** A non-coinbase output the server holds by a long-term relative lock. */
    public static boolean isCsvStamped(BlakeApi.Utxo utxo) {
        return !utxo.getCoinbase() && X3.j_2.a(utxo.getMaturityRule(), "long_time");
    }

    /**
     * The relative (CSV) lock of a non-coinbase output the server marks immature: its target
     * height, the blocks left after the next one (0 once spendable, null without a tip) and the
     * expected unlock time (ms). Null for coinbases and outputs without such a mark.
     */
    public static CsvLockInfo getCsvLockInfo(BlakeApi.Utxo utxo, int tip) {
        if (utxo.getCoinbase() || X3.j_2.a(utxo.getServerSpendable(), Boolean.TRUE)) {
            return null;
        }
        Integer target = utxo.getImmatureUntilHeight();
        // The immatureUntilMtp time is preferred over the server's spendableEtaTs.
        Long until = utxo.getImmatureUntilMtp() != null ? utxo.getImmatureUntilMtp() : utxo.getSpendableEtaTs();
        if (target == null && until == null) {
            return null;
        }
        int effectiveTip = maxWithTip(tip);
        // Example: target 1100 at tip 1049 leaves 50 blocks, counting the next block as found.
        Integer blocksLeft = target != null && effectiveTip > 0 ? Integer.valueOf(Math.max(0, target.intValue() - (effectiveTip + 1))) : null;
        return new CsvLockInfo(target, blocksLeft, until != null ? Long.valueOf(until.longValue() * 1000) : null);
    }
}
