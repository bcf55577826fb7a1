/*
 * Holds what the sender builder returns: the Base64 PSBT, the signed fallback transaction as hex
 * with its txid, the SenderContext, and the coin list passed in.
 */
package app.ixderex;

import app.kotlin.internal.Checks;

import com.dalvitor.pyblock.data.blake.Coin;

import java.util.ArrayList;

public final class SendResult {
    public final SenderContext context;
    public final ArrayList<Coin> coins;
    public final String fallbackHex;
    public final String fallbackTxid;
    public final String psbtB64;

    public SendResult(String psbtB64, String fallbackHex, String fallbackTxid, SenderContext context, ArrayList<Coin> coins) {
        // Only the three strings go through checkParam; context and coins are stored unchecked.
        Checks.checkParam("psbtB64", psbtB64);
        Checks.checkParam("fallbackHex", fallbackHex);
        Checks.checkParam("fallbackTxid", fallbackTxid);
        this.psbtB64 = psbtB64;
        this.fallbackHex = fallbackHex;
        this.fallbackTxid = fallbackTxid;
        this.context = context;
        this.coins = coins;
    }
}
