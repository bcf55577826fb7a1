/*
 * Builds display text for wallets derived from seeds. parseDerivationPath splits a path into
 * purpose, change and index; getAddressTypeName turns those into a localized type name;
 * isDefaultLabel decides whether a wallet's label matches a generated pattern; and getSeedLabel
 * finds the seed's label in SeedStore.seedsFlow. getWalletTitle, getDisplayName and
 * getNonDefaultLabel combine these, and sortByScriptType orders address lists by purpose.
 */
package app.vault;

import android.content.Context;

import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.data.wallet.VanityWallet;

import app.account.FieldMapper;
import collections.CollectionsKt;
import collections.MapsKt;
import core.CryptoException;
import core.Pair;
import flow.StateFlow;
import internal.Intrinsics;
import androidx.compose.foundation.ColorUtil;
import shared.HashMix;
import text.Strings;
import text.StringsKt;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class WalletLabels {

    /**
     * Receive prefixes in several languages; a seed wallet label that starts with one of them and
     * ends with " #" plus the one-based index counts as default.
     */
    public static final List<String> receivePrefixes = CommonUtils.listOf(new String[]{"Receive · ", "Recibir · ", "Ricevi · ", "接收 · ", "收款 · "});

    public static String getDisplayName(Context ctx, VanityWallet w) {
        Intrinsics.checkNotNullParameter("ctx", ctx);
        Intrinsics.checkNotNullParameter("w", w);
        String ownLabel = getWalletTitle(ctx, w);
        // The seed label is appended only for seed wallets with a recognized path and a default
        // label, and only when two or more seeds are stored; with one seed the type title stands
        // alone.
        if (w.isFromSeed() && getAddressTypeName(ctx, w) != null && isDefaultLabel(ctx, w) && ((List) SeedStore.seedsFlow.getValue()).size() >= 2) {
            String seedLabel = getSeedLabel(w);
            if (seedLabel != null) {
                // When joinOrNull yields null the title is kept as is.
                String joinOrNull = HashMix.joinOrNull(ownLabel, " \u00b7 ", seedLabel);
                if (joinOrNull != null) {
                    ownLabel = joinOrNull;
                }
            }
        }
        return ownLabel;
    }

    public static boolean isDefaultLabel(Context ctx, VanityWallet w) {
        String label = w.getLabel();
        String seedId = w.getSeedId();
        String path = w.getPath();
        Intrinsics.checkNotNullParameter("label", label);
        // Wallets without a seed id count as default only when the label equals the type name.
        if (seedId == null) {
            return Intrinsics.areEqual(w.getLabel(), getAddressTypeName(ctx, w));
        }
        String trimmed = StringsKt.trim(label).toString();
        // A blank or whitespace-only label counts as default.
        if (trimmed.length() == 0) {
            return true;
        }
        PathParts parsed = parseDerivationPath(path);
        if (parsed != null) {
            int purpose = parsed.purpose;
            int change = parsed.change;
            int index = parsed.index;
            // Example: path m/84'/0'/0'/1/3 makes a label ending in " · 84/1/3" default.
            if (Strings.endsWith(trimmed, " \u00b7 " + purpose + "/" + change + "/" + index)) {
                return true;
            }
            // With index 3, a label such as "Receive · Savings #4" is default because it ends in "
            // #4" and starts with a listed prefix.
            if (Strings.endsWith(trimmed, " #" + (index + 1)) && (receivePrefixes == null || !receivePrefixes.isEmpty())) {
                for (String prefix : receivePrefixes) {
                    if (Strings.startsWith(false, trimmed, prefix)) {
                        return true;
                    }
                }
            }
        }
        // Otherwise the label is default only when it equals the type name.
        return Intrinsics.areEqual(w.getLabel(), getAddressTypeName(ctx, w));
    }

    public static PathParts parseDerivationPath(String path) {
        if (path == null) {
            return null;
        }
        // A valid path has exactly six slash-separated parts starting with "m"; m/84'/0'/0'/0/5
        // gives purpose 84 from part 1 after its trailing apostrophe is removed, change 0 from
        // part 4 and index 5 from part 5.
        List segments = StringsKt.split(path, new String[]{"/"}, 0, 6);
        if (segments.size() != 6 || !Intrinsics.areEqual(segments.get(0), "m")) {
            return null;
        }
        Integer purposeValue = Strings.toIntOrNull(StringsKt.removeSuffix((String) segments.get(1), "'"));
        // Any part that isn't a plain integer makes the whole path unparseable, returning null.
        if (purposeValue == null) {
            return null;
        }
        int purpose = purposeValue;
        Integer changeValue = Strings.toIntOrNull((String) segments.get(4));
        if (changeValue == null) {
            return null;
        }
        int change = changeValue;
        Integer indexValue = Strings.toIntOrNull((String) segments.get(5));
        if (indexValue == null) {
            return null;
        }
        return new PathParts(purpose, change, indexValue);
    }

    public static String getAddressTypeName(Context ctx, VanityWallet w) {
        Bech32 encoding;
        Intrinsics.checkNotNullParameter("ctx", ctx);
        Intrinsics.checkNotNullParameter("w", w);
        if (!w.isFromSeed()) {
            return null;
        }
        PathParts parsed = parseDerivationPath(w.getPath());
        if (parsed == null) {
            return null;
        }
        int purpose = parsed.purpose;
        // Purposes 44, 49, 84 and 86 map to LEGACY, NESTED, SEGWIT and TAPROOT; any other purpose
        // gives null.
        if (purpose == 44) {
            encoding = Bech32.LEGACY;
        } else if (purpose == 49) {
            encoding = Bech32.NESTED;
        } else if (purpose == 84) {
            encoding = Bech32.SEGWIT;
        } else if (purpose != 86) {
            encoding = null;
        } else {
            encoding = Bech32.TAPROOT;
        }
        if (encoding == null) {
            return null;
        }
        // Only change value 1 counts as change; every other value selects the non-change string.
        boolean isChange = parsed.change == 1;
        // Each encoding ordinal picks a pair of string resources, one for change and one not; an
        // ordinal outside 0 to 3 throws CryptoException(0).
        int ordinal = encoding.ordinal();
        int resId;
        if (ordinal == 0) {
            resId = 2131755051;
            if (!isChange) {
                resId = 2131755052;
            }
        } else if (ordinal == 1) {
            resId = 2131755043;
            if (!isChange) {
                resId = 2131755044;
            }
        } else if (ordinal == 2) {
            resId = 2131755045;
            if (!isChange) {
                resId = 2131755046;
            }
        } else {
            if (ordinal != 3) {
                throw new CryptoException(0);
            }
            resId = 2131755055;
            if (!isChange) {
                resId = 2131755056;
            }
        }
        // The index is shown one-based, so index 5 is formatted as 6.
        return ctx.getString(resId, Integer.valueOf(parsed.index + 1));
    }

    public static String getSeedLabel(VanityWallet w) {
        Intrinsics.checkNotNullParameter("w", w);
        String seedId = w.getSeedId();
        if (seedId == null) {
            return null;
        }
        // Linear search through the current seed list for a matching id; no match returns null.
        Iterator it = ((Iterable) SeedStore.seedsFlow.getValue()).iterator();
        Object found;
        do {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
        } while (!Intrinsics.areEqual(((SeedInfo) found).getId(), seedId));
        SeedInfo stored = (SeedInfo) found;
        if (stored == null) {
            return null;
        }
        return stored.getLabel();
    }

    // Orders by purpose: 84 first, then 44, 49 and 86.
    public static List sortByScriptType(ArrayList addrs) {
        // Purposes are ranked 0 to 3 in this order; the comparator applies its three keys in turn,
        // using later ones only to break ties.
        Map priority = MapsKt.mapOf(new Pair[]{new Pair(84, 0), new Pair(44, 1), new Pair(49, 2), new Pair(86, 3)});
        return CollectionsKt.sortedWith(addrs, ColorUtil.compareBy(new FieldMapper(5), new ComposeUtils(priority, 0), new FieldMapper(6)));
    }

    public static String getNonDefaultLabel(Context ctx, VanityWallet w) {
        Intrinsics.checkNotNullParameter("ctx", ctx);
        Intrinsics.checkNotNullParameter("w", w);
        String typeName = getAddressTypeName(ctx, w);
        // Returns a combined type and seed label only when the wallet has a type name and its
        // label is not default; otherwise null.
        if (typeName == null || isDefaultLabel(ctx, w)) {
            return null;
        }
        String ownLabel = typeName;
        String seedLabel = getSeedLabel(w);
        if (seedLabel != null) {
            String joinOrNull = HashMix.joinOrNull(ownLabel, " \u00b7 ", seedLabel);
            if (joinOrNull != null) {
                ownLabel = joinOrNull;
            }
        }
        return ownLabel;
    }

    public static String getWalletTitle(Context ctx, VanityWallet w) {
        Intrinsics.checkNotNullParameter("ctx", ctx);
        Intrinsics.checkNotNullParameter("w", w);
        String title = getAddressTypeName(ctx, w);
        // When there is no type name or the label is custom, the wallet's own label is used, and
        // an empty one falls back to a fixed string resource.
        if (title == null || !isDefaultLabel(ctx, w)) {
            title = w.getLabel();
            if (title.length() == 0) {
                title = ctx.getString(2131755869);
                Intrinsics.checkNotNullExpressionValue("getString(...)", title);
            }
        }
        return title;
    }
}
