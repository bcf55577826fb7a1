/*
 * Renders the detail view of one mined block as a single vertical sequence: an uppercased stratum
 * header with an optional note, then key/value rows for reward, finder, confirmations, maturity,
 * difficulty, protocol, architect and age, then the tappable block hash, the list of coinbase
 * outputs and a closing action button. Every value comes from the block and three state holders,
 * read while f runs. detailState is read twice, so the architect row and the coinbase list each
 * use the value the holder returns at that point. Missing values show as a dash. The maturity,
 * protocol and architect rows are left out entirely when their source is null or when the protocol
 * only repeats the stratum.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.canary.ClickActionLambda;

import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.BlockDetail;
import com.dalvitor.pyblock.data.blake.CoinbaseOut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

/**
 * Composable body of a block's detail view: header, stat rows, coinbase outputs and a closing action.
 */
public final class BlockDetailContent implements W3.e {

    /**
     * Supplies every per-block value shown: stratum, reward, finder, height, difficulty, protocol
     * name, timestamp and hash. It is also one of the three inputs that decide whether the hash
     * click action is rebuilt.
     */
    public final BlakeApi.Block block;

    /**
     * Shown as a number only when above zero. Zero or a negative count displays a dash.
     */
    public final int confirmations;

    /**
     * Passed, together with block and context, into the ClickActionLambda attached to the hash
     * text.
     */
    public final h1.f0_2 clipboard;

    /**
     * Used both for the under-a-minute age string and as an input of the hash click action.
     */
    public final Context context;

    /**
     * Wrapped in a CallbackAction for the closing button. The wrapper is rebuilt only when this
     * value is reported changed.
     */
    public final W3.a_2 onAction;

    /**
     * Color of the uppercased stratum header only.
     */
    public final long titleColor;

    /**
     * When true, a spacer of 6 and a small muted note follow the stratum header.
     */
    public final boolean showNote;

    /**
     * Holds a PoolFeed.BlockMaturity or null. A null value skips every maturity row.
     */
    public final v0.U_2 maturityState;

    /**
     * Holds a BlockDetail or null. It is read twice, once for the architect row and once
     * for the coinbase list.
     */
    public final v0.U_2 detailState;

    /**
     * Holds a Boolean that is consulted only when no positive coinbase output is available. True
     * shows the loading text and false shows the empty text.
     */
    public final v0.U_2 loadingState;

    /**
     * Stores the references as given. Nothing is checked here, so each null case is handled where
     * the value is read during composition.
     */
    public BlockDetailContent(BlakeApi.Block block, int confirmations, h1.f0_2 clipboard, Context context, W3.a_2 onAction, long titleColor, boolean showNote, v0.U_2 maturityState, v0.U_2 detailState, v0.U_2 loadingState) {
        this.block = block;
        this.confirmations = confirmations;
        this.clipboard = clipboard;
        this.context = context;
        this.onAction = onAction;
        this.titleColor = titleColor;
        this.showNote = showNote;
        this.maturityState = maturityState;
        this.detailState = detailState;
        this.loadingState = loadingState;
    }

    /**
     * Emits the whole view in a fixed order. When the low two bits of the second argument equal 2
     * and composer.C() returns true, only composer.Q() is called and nothing below runs. Each
     * optional part passes its own key constant to composer.W on both sides of its condition and
     * is followed by composer.p, so both branches keep the same call pairing.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) != 2 || !composer.C()) {
            H0.f_2 horizontal = H0.b_2.I;
            H0.l_2 modifierCompanion = H0.l_2.a;
            // The header uses the alignment H0.b_2.I with this policy call. The same call is
            // repeated for every coinbase output row.
            b0.n0 headerPolicy = b0.m0.b(b0.j_2.a, horizontal, composer, 48);
            int keyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 headerModifier = H0.a_2.d(modifierCompanion, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            // The same setup sequence is repeated for each output row and again for its amount
            // column, each time with that part's own policy, local map, key hash and modifier.
            v0.d_2.X(g1.j_2.f, headerPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 keyHashSetter = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, keyHashSetter);
            }
            v0.d_2.X(g1.j_2.d, headerModifier, composer);
            BlakeApi.Block block = this.block;
            String stratum = block.getStratum();
            String stratumLabel;
            // Locale.ROOT keeps the uppercase mapping independent of the device language. A null
            // stratum shows a dash instead.
            if (stratum != null) {
                stratumLabel = stratum.toUpperCase(Locale.ROOT);
                X3.j_2.e("toUpperCase(...)", stratumLabel);
            } else {
                stratumLabel = "—";
            }
            float padding = BlakeTheme.padding;
            u1.z_2 boldWeight = u1.z_2.G;
            p1.H_2 stratumStyle = BlakeTheme.textStyle(10.0f, boldWeight);
            long letterSpacing = z.c_2.B(1);
            BlakeTextKt.styledText(stratumLabel, stratumStyle, this.titleColor, null, letterSpacing, null, 0.0f, composer, 24576, 104);
            // The note sits directly under the stratum label, in 8-point muted text.
            if (this.showNote) {
                composer.W(1952162168);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifierCompanion, 6), composer);
                BlakeTextKt.styledText(app.util4.L_2.u(2131755350, composer), BlakeTheme.textStyle(8.0f, u1.z_2.C), BlakeTheme.mutedColor, null, 0L, null, 0.0f, composer, 0, 120);
            } else {
                composer.W(1952282293);
            }
            composer.p(false);
            composer.p(true);
            String rewardLabel = Y4.a_2.l(12, 2131755683, modifierCompanion, composer, composer);
            Number reward = block.getReward();
            // The reward is printed with eight decimals and followed by the same suffix character
            // used for the coinbase amounts, so 1.5 becomes "1.50000000" plus the suffix. A null
            // reward still gets the suffix, after the dash. String.format here uses the default
            // locale, so the decimal separator follows the device setting.
            String rewardText = (reward != null
                    ? String.format("%.8f", Arrays.copyOf(new Object[]{Double.valueOf(reward.doubleValue())}, 1))
                    : "—").concat(" \u16d2");
            long highlight = BlakeTheme.highlightColor;
            WalletScreensKt.KeyValueRow(rewardLabel, rewardText, highlight, composer, 0);
            String finderLabel = app.util4.L_2.u(2131755349, composer);
            String finderMasked = block.getFinderMasked();
            // A null finder value displays a dash.
            String finderText = finderMasked == null ? "—" : finderMasked;
            long valueColor = BlakeTheme.valueColor;
            WalletScreensKt.KeyValueRow(finderLabel, finderText, valueColor, composer, 0);
            String countLabel = app.util4.L_2.u(2131755256, composer);
            int count = this.confirmations;
            WalletScreensKt.KeyValueRow(countLabel, count > 0 ? String.valueOf(count) : "—", valueColor, composer, 0);
            PoolFeed.BlockMaturity maturity = (PoolFeed.BlockMaturity) this.maturityState.getValue();
            ArrayList outputs = null;
            // maturityStatus takes the maturity together with the block height. It is called only
            // when the state holds a value, and maturityNote is null otherwise.
            BlockMaturityNote maturityNote = maturity != null ? BlakeTextKt.maturityStatus(maturity, block.getHeight()) : null;
            if (maturityNote == null) {
                composer.W(1624602900);
                composer.p(false);
            } else {
                composer.W(1624602901);
                // The status row, labelled by resource 2131757794, appears only when
                // describeMaturity returns text.
                String statusText = maturityNote.describeMaturity(composer);
                if (statusText == null) {
                    composer.W(1347608271);
                } else {
                    composer.W(1347608272);
                    WalletScreensKt.KeyValueRow(app.util4.L_2.u(2131757794, composer), statusText, valueColor, composer, 0);
                }
                composer.p(false);
                // A relay description, when present, is drawn as small muted text passed
                // c_2.c(modifierCompanion, 1.0f) and an A1.g_2(6), not as a key/value row.
                String detailText = maturityNote.describeRelay(composer);
                if (detailText == null) {
                    composer.W(1347700434);
                    composer.p(false);
                } else {
                    composer.W(1347700435);
                    p1.H_2 detailStyle = BlakeTheme.textStyle(7.0f, u1.z_2.C);
                    long mutedColor = BlakeTheme.mutedColor;
                    BlakeTextStyles.text(detailText, androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), mutedColor, 0L, null, null, null, 0L, null,
                            new A1.g_2(6), 0L, 0, false, 0, 0, null, detailStyle, composer, 48, 0, 65016);
                    composer.p(false);
                }
                composer.p(false);
            }
            String difficultyLabel = app.util4.L_2.u(2131755309, composer);
            Number difficulty = block.getDifficulty();
            String difficultyText;
            if (difficulty != null) {
                double difficultyValue = difficulty.doubleValue();
                // Difficulty is divided by the largest threshold it reaches and shown with two
                // decimals. 2.5e12 becomes "2.50T", 3.4e9 becomes "3.40G" and 7.25e6 becomes
                // "7.25M". Anything below one million is printed whole, so 999999 stays "999999".
                if (difficultyValue >= 1.0E12d) {
                    difficultyText = String.format("%.2fT", Arrays.copyOf(new Object[]{Double.valueOf(difficultyValue / 1.0E12d)}, 1));
                } else if (difficultyValue >= 1.0E9d) {
                    difficultyText = String.format("%.2fG", Arrays.copyOf(new Object[]{Double.valueOf(difficultyValue / 1.0E9d)}, 1));
                } else if (difficultyValue >= 1.0E6d) {
                    difficultyText = String.format("%.2fM", Arrays.copyOf(new Object[]{Double.valueOf(difficultyValue / 1.0E6d)}, 1));
                } else {
                    difficultyText = String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(difficultyValue)}, 1));
                }
            } else {
                difficultyText = "—";
            }
            WalletScreensKt.KeyValueRow(difficultyLabel, difficultyText, valueColor, composer, 0);
            String protocolName = block.getProtocolName();
            // The protocol row is hidden when it only repeats the stratum name.
            if (protocolName != null) {
                Locale locale = Locale.ROOT;
                String protocolLower = protocolName.toLowerCase(locale);
                X3.j_2.e("toLowerCase(...)", protocolLower);
                // Both names are lowercased with Locale.ROOT. A null stratum yields null, which
                // never equals the lowercased protocol, so the row is then shown.
                String stratumForProtocol = block.getStratum();
                String stratumLower;
                if (stratumForProtocol != null) {
                    stratumLower = stratumForProtocol.toLowerCase(locale);
                    X3.j_2.e("toLowerCase(...)", stratumLower);
                } else {
                    stratumLower = null;
                }
                if (protocolLower.equals(stratumLower)) {
                    protocolName = null;
                }
            }
            // protocolName is null here either because the block has none or because it matched
            // the stratum.
            if (protocolName == null) {
                composer.W(1625170169);
                composer.p(false);
            } else {
                composer.W(1625170170);
                WalletScreensKt.KeyValueRow(app.util4.L_2.u(2131755625, composer), protocolName, valueColor, composer, 0);
                composer.p(false);
            }
            v0.O0_2 detailHolder = this.detailState;
            BlockDetail blockDetail = (BlockDetail) detailHolder.getValue();
            String architect = blockDetail != null ? blockDetail.getArchitect() : null;
            // A null architect, or one for which f4.k_2.D0 returns true, removes the architect
            // row.
            if (architect == null || f4.k_2.D0(architect)) {
                architect = null;
            }
            if (architect == null) {
                composer.W(1625297703);
                composer.p(false);
            } else {
                composer.W(1625297704);
                // The stratum is lowercased with Locale.ROOT and passed with the names "wavicles"
                // and "datum" to J3.m_2.s0. A null stratum gives a null key. The result picks
                // between two label resources and two composer keys.
                Iterable namedStrata = (Iterable) J3.H_2.i0(new String[]{"wavicles", "datum"});
                String stratumForArchitect = block.getStratum();
                String stratumKey;
                if (stratumForArchitect != null) {
                    stratumKey = stratumForArchitect.toLowerCase(Locale.ROOT);
                    X3.j_2.e("toLowerCase(...)", stratumKey);
                } else {
                    stratumKey = null;
                }
                boolean isNamedStratum = J3.m_2.s0(namedStrata, stratumKey);
                String architectLabel = Y4.a_2.B(composer, isNamedStratum ? -1089280376 : -1089278999, isNamedStratum ? 2131755210 : 2131755178, composer, false);
                if (isNamedStratum) {
                    composer.W(-1089276822);
                    // Only in that case is the architect value rewritten through resource
                    // 2131755697, with itself as the argument. Otherwise it is shown as returned.
                    architect = app.util4.L_2.v(2131755697, new Object[]{architect}, composer);
                    composer.p(false);
                } else {
                    composer.W(-1089275419);
                    composer.p(false);
                }
                WalletScreensKt.KeyValueRow(architectLabel, architect, valueColor, composer, 0);
                composer.p(false);
            }
            String ageLabel = app.util4.L_2.u(2131755831, composer);
            Number timestamp = block.getTimestamp();
            Context context = this.context;
            String ageText;
            if (timestamp != null) {
                // Age is the current Unix time in seconds minus the block timestamp, so the
                // timestamp is treated as seconds. Each bucket truncates toward zero: 45 s uses
                // the under-a-minute string, 5400 s passes 1 to the hour resource and 200000 s
                // passes 2 to the day resource. A timestamp in the future gives a negative age and
                // falls into the first bucket.
                double ageSeconds = System.currentTimeMillis() / 1000.0d - timestamp.doubleValue();
                if (ageSeconds < 60.0d) {
                    ageText = context.getString(2131755406);
                    X3.j_2.e("getString(...)", ageText);
                } else if (ageSeconds < 3600.0d) {
                    ageText = D.j_2.A(2131755441, (int) (ageSeconds / 60));
                } else if (ageSeconds < 86400.0d) {
                    ageText = D.j_2.A(2131755364, (int) (ageSeconds / 3600));
                } else {
                    ageText = D.j_2.A(2131755294, (int) (ageSeconds / 86400));
                }
            } else {
                ageText = "—";
            }
            WalletScreensKt.KeyValueRow(ageLabel, ageText, valueColor, composer, 0);
            String hashLabel = Y4.a_2.l(10, 2131755365, modifierCompanion, composer, composer);
            u1.z_2 normalWeight = u1.z_2.C;
            p1.H_2 hashLabelStyle = BlakeTheme.textStyle(8.0f, normalWeight);
            BlakeTextStyles.text(hashLabel, null, BlakeTheme.mutedColor, 0L, null, null, null, z.c_2.B(1), null, null, 0L, 0, false, 0, 0, null, hashLabelStyle, composer, 12582912, 0, 65402);
            String hash = block.getHash();
            p1.H_2 hashStyle = BlakeTheme.textStyle(9.0f, normalWeight);
            h1.f0_2 clipboard = this.clipboard;
            // The hash click action is stored in the composer slot. It is rebuilt only when
            // clipboard, block or context is reported changed, or when the slot still holds
            // v0.l_2.a.
            boolean hashInputsChanged = composer.h(clipboard) | composer.f(block) | composer.h(context);
            Object hashClick = composer.L();
            v0.O_2 emptySlot = v0.l_2.a;
            if (hashInputsChanged || hashClick == emptySlot) {
                hashClick = new ClickActionLambda(clipboard, block, context, 16);
                composer.g0(hashClick);
            }
            // The full hash is shown in the highlight color, with the stored click action attached
            // through I4.d_2.p.
            BlakeTextStyles.text(hash, I4.d_2.p(modifierCompanion, (W3.a_2) hashClick), highlight, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hashStyle, composer, 0, 0, 65528);
            float sectionGap = 14;
            String coinbaseTitle = Y4.a_2.l(sectionGap, 2131755248, modifierCompanion, composer, composer);
            p1.H_2 titleStyle = BlakeTheme.textStyle(11.0f, boldWeight);
            BlakeTextStyles.text(coinbaseTitle, null, BlakeTheme.headerColor, 0L, null, null, null, z.c_2.B(2), null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 12582912, 0, 65402);
            float gap = 8;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, gap), composer);
            // detailState is read again here instead of reusing blockDetail, so this list uses
            // whatever value the holder returns at this point.
            BlockDetail coinbaseDetail = (BlockDetail) detailHolder.getValue();
            if (coinbaseDetail != null) {
                Iterable coinbase = coinbaseDetail.getCoinbase();
                if (coinbase != null) {
                    // Only outputs that pay a positive amount are listed.
                    outputs = new ArrayList<>();
                    for (Object entry : coinbase) {
                        Long sats = ((CoinbaseOut) entry).getSats();
                        // A null sats value counts as 0 and is dropped, so outputs keeps only
                        // entries with at least one sat. outputs stays null when there is no
                        // detail or no coinbase.
                        if ((sats != null ? sats.longValue() : 0L) > 0L) {
                            outputs.add(entry);
                        }
                    }
                }
            }
            // An empty filtered list takes the same path as a missing one: the loading text if
            // loadingState is true, otherwise the empty text.
            if (outputs != null && !outputs.isEmpty()) {
                composer.W(1626584638);
                Iterator iterator = outputs.iterator();
                long totalSats = 0L;
                // totalSats sums only the kept outputs, and it is the base for the shares computed
                // below.
                while (iterator.hasNext()) {
                    Long sats = ((CoinbaseOut) iterator.next()).getSats();
                    totalSats += sats != null ? sats.longValue() : 0L;
                }
                composer.W(-86074808);
                for (CoinbaseOut out : (ArrayList<CoinbaseOut>) outputs) {
                    // Each output row repeats the header's node setup with its own modifier and
                    // key hash, then nests a second setup for the amount and share texts.
                    H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 0.0f, 4, 1);
                    b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, horizontal, composer, 48);
                    int rowKeyHash = composer.P;
                    v0.f0_2 rowLocalMap = composer.m();
                    H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                    g1.k_2.i0.getClass();
                    g1.i_2 rowFactory = g1.j_2.b;
                    composer.a0();
                    if (composer.O) {
                        composer.l(rowFactory);
                    } else {
                        composer.j0();
                    }
                    g1.h_2 policySetter = g1.j_2.f;
                    v0.d_2.X(policySetter, rowPolicy, composer);
                    g1.h_2 localMapSetter = g1.j_2.e;
                    v0.d_2.X(localMapSetter, rowLocalMap, composer);
                    g1.h_2 rowKeyHashSetter = g1.j_2.g;
                    if (composer.O || !X3.j_2.a(composer.L(), rowKeyHash)) {
                        A.n_2.u(rowKeyHash, composer, rowKeyHash, rowKeyHashSetter);
                    }
                    g1.h_2 modifierSetter = g1.j_2.d;
                    v0.d_2.X(modifierSetter, rowMaterialized, composer);
                    String address = out.getAddress();
                    // A missing address displays a dash.
                    String addressText = address == null ? "—" : address;
                    float rowPadding = BlakeTheme.padding;
                    u1.z_2 rowWeight = u1.z_2.C;
                    p1.H_2 addressStyle = BlakeTheme.textStyle(9.0f, rowWeight);
                    long addressColor = BlakeTheme.valueColor;
                    BlakeTextStyles.text(addressText, b0.o0.a(modifierCompanion, 1.0f), addressColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                            addressStyle, composer, 0, 3072, 57336);
                    b0.c_2.b(androidx.compose.foundation.layout.c_2.j(modifierCompanion, gap), composer);
                    H0.e endAlignment = H0.b_2.N;
                    b0.x amountPolicy = b0.v_2.a(b0.j_2.c, endAlignment, composer, 48);
                    int amountKeyHash = composer.P;
                    v0.f0_2 amountLocalMap = composer.m();
                    H0.o_2 amountModifier = H0.a_2.d(modifierCompanion, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(rowFactory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(policySetter, amountPolicy, composer);
                    v0.d_2.X(localMapSetter, amountLocalMap, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), amountKeyHash)) {
                        A.n_2.u(amountKeyHash, composer, amountKeyHash, rowKeyHashSetter);
                    }
                    v0.d_2.X(modifierSetter, amountModifier, composer);
                    Long sats = out.getSats();
                    // Missing sats would format as 0 here, but every kept entry has a positive
                    // value.
                    String satsText = BlakeTheme.formatSats(sats != null ? sats.longValue() : 0L).concat(" \u16d2");
                    p1.H_2 satsStyle = BlakeTheme.textStyle(9.0f, u1.z_2.G);
                    BlakeTextStyles.text(satsText, null, BlakeTheme.highlightColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, satsStyle, composer, 0,
                            0, 65530);
                    Double share = out.getShare();
                    double shareFraction;
                    // A share supplied by the output is treated as a fraction and takes priority
                    // over the computed one. Otherwise the fraction is the output's sats over
                    // totalSats. For outputs of 300 and 100 sats with no share, the rows read
                    // "75.0%" and "25.0%". A supplied share of 0.125 reads "12.5%".
                    if (share != null) {
                        shareFraction = share;
                    } else if (totalSats > 0L) {
                        Long outSats = out.getSats();
                        shareFraction = (double) (outSats != null ? outSats.longValue() : 0L) / totalSats;
                    } else {
                        shareFraction = 0.0d;
                    }
                    String shareText = String.format("%.1f%%", Arrays.copyOf(new Object[]{Double.valueOf(shareFraction * 100)}, 1));
                    p1.H_2 shareStyle = BlakeTheme.textStyle(8.0f, rowWeight);
                    BlakeTextStyles.text(shareText, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, shareStyle, composer, 0,
                            0, 65530);
                    composer.p(true);
                    composer.p(true);
                    // Every row, including the last, is followed by a divider in
                    // BlakeTheme.dividerColor.
                    b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifierCompanion,
                            1.0f), 1), BlakeTheme.dividerColor, O0.q_2.a), composer, 0);
                }
                composer.p(false);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 4), composer);
                // The footer count is the number of kept outputs, not the number of all coinbase
                // entries.
                String outputCountText = app.util4.L_2.v(2131755562, new Object[]{outputs.size()}, composer);
                float footerPadding = BlakeTheme.padding;
                p1.H_2 footerStyle = BlakeTheme.textStyle(8.0f, u1.z_2.C);
                BlakeTextStyles.text(outputCountText, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footerStyle, composer, 0, 0,
                        65530);
                composer.p(false);
            } else if ((Boolean) this.loadingState.getValue()) {
                composer.W(1627696732);
                String loadingText = app.util4.L_2.u(2131755432, composer);
                float loadingPadding = BlakeTheme.padding;
                p1.H_2 loadingStyle = BlakeTheme.textStyle(9.0f, u1.z_2.C);
                BlakeTextStyles.text(loadingText, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, loadingStyle, composer, 0, 0,
                        65530);
                composer.p(false);
            } else {
                composer.W(1627819585);
                String emptyText = app.util4.L_2.u(2131755804, composer);
                float emptyPadding = BlakeTheme.padding;
                p1.H_2 emptyStyle = BlakeTheme.textStyle(9.0f, u1.z_2.C);
                BlakeTextStyles.text(emptyText, null, BlakeTheme.mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0,
                        65530);
                composer.p(false);
            }
            // The button label uses the same gap value of 14 as the coinbase title. Its click is
            // stored like the hash action and rebuilt only when onAction is reported changed or
            // the slot holds v0.l_2.a.
            String actionLabel = Y4.a_2.l(sectionGap, 2131755240, modifierCompanion, composer, composer);
            float actionPadding = BlakeTheme.padding;
            long actionColor = BlakeTheme.headerColor;
            W3.a_2 onAction = this.onAction;
            boolean actionChanged = composer.f(onAction);
            Object actionClick = composer.L();
            if (actionChanged || actionClick == emptySlot) {
                actionClick = new CallbackAction(onAction, 22);
                composer.g0(actionClick);
            }
            WalletScreensKt.ActionButton(actionLabel, actionColor, false, (W3.a_2) actionClick, composer, 0, 4);
        } else {
            composer.Q();
        }
        // The same value is returned whether or not anything was emitted.
        return I3.B_2.a;
    }
}
