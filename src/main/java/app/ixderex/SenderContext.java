/*
 * Value record of one sender session as built by SendPsbtBuilder: the session id, recipient and
 * change scripts, the sender's own scripts, the amounts and fee figures, and the sets of spent
 * coin keys and coin WIFs. Equality covers every field, and hashCode mixes the same fields in the
 * same order.
 */
package app.ixderex;

import app.hash.HashMix;
import app.kotlin.internal.Checks;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.Set;

public final class SenderContext {
    public final long amountSats;
    public final long changeSats;
    /**
     * Script hex of the single non-recipient output, which was checked to be in ownScripts.
     */
    public final String changeScriptHex;
    public final Set<String> coinKeys;
    /**
     * Holds the WIF strings of the spent coins.
     */
    public final Set<String> coinOwners;
    public final long feeCapSats;
    public final long feeRateSatPerVb;
    /**
     * Fee worked out from coin amounts minus the recipient and change values.
     */
    public final long feeSats;
    public final Set<String> ownScripts;
    public final String recipientScriptHex;
    public final String sessionId;

    public SenderContext(String sessionId, String recipientScriptHex, String changeScriptHex, Set<String> ownScripts, long amountSats, long changeSats, long feeSats, long feeRateSatPerVb, long feeCapSats, Set<String> coinKeys, Set<String> coinOwners) {
        Checks.checkParam("sessionId", sessionId);
        Checks.checkParam("recipientScriptHex", recipientScriptHex);
        Checks.checkParam("changeScriptHex", changeScriptHex);
        this.sessionId = sessionId;
        this.recipientScriptHex = recipientScriptHex;
        this.changeScriptHex = changeScriptHex;
        this.ownScripts = ownScripts;
        this.amountSats = amountSats;
        this.changeSats = changeSats;
        this.feeSats = feeSats;
        this.feeRateSatPerVb = feeRateSatPerVb;
        this.feeCapSats = feeCapSats;
        this.coinKeys = coinKeys;
        this.coinOwners = coinOwners;
    }

    @Override
    public boolean equals(Object obj) {
        // Sets and strings are compared by value, and the longs by ==, so two contexts built from
        // the same inputs are equal.
        if (this == obj) {
            return true;
        }
        if (obj instanceof SenderContext) {
            SenderContext senderContext = (SenderContext) obj;
            return Checks.areEqual(this.sessionId, senderContext.sessionId) && Checks.areEqual(this.recipientScriptHex, senderContext.recipientScriptHex) && Checks.areEqual(this.changeScriptHex, senderContext.changeScriptHex) && Checks.areEqual(this.ownScripts, senderContext.ownScripts) && this.amountSats == senderContext.amountSats && this.changeSats == senderContext.changeSats && this.feeSats == senderContext.feeSats && this.feeRateSatPerVb == senderContext.feeRateSatPerVb && this.feeCapSats == senderContext.feeCapSats && Checks.areEqual(this.coinKeys, senderContext.coinKeys) && Checks.areEqual(this.coinOwners, senderContext.coinOwners);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from the three strings, then folds in ownScripts, each long and the two sets,
        // using 31 as the multiplier at each step, in the same order that equals compares them.
        int hashMix = BlakeHelpers.hashMix(BlakeHelpers.hashMix(this.sessionId.hashCode() * 31, 31, this.recipientScriptHex), 31, this.changeScriptHex);
        return this.coinOwners.hashCode() + ((this.coinKeys.hashCode() + HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix(HashMix.mix((this.ownScripts.hashCode() + hashMix) * 31, 31, this.amountSats), 31, this.changeSats), 31, this.feeSats), 31, this.feeRateSatPerVb), 31, this.feeCapSats)) * 31);
    }

    @Override
    public String toString() {
        // Shows only sessionId and coinKeys; amounts, scripts and coinOwners are left out of the
        // text.
        return "SenderContext(" + this.sessionId + ", " + this.coinKeys + ")";
    }
}
