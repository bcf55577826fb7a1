/*
 * Base of the error types, mapping each one to user-facing LzText by resource id, some with
 * formatted arguments. toMessage checks the concrete type in a fixed order: HubError,
 * TimeoutError, the SimpleFailure singletons, UnsupportedError, RelayRejection, then
 * UnreachableError; any other subclass ends in a throw. Free-form server or relay text passes
 * through summarize before it is shown.
 */
package app.norravio;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class Failure {
    /**
     * Passes the text through f4.r_2.i0 with a newline and a space, then caps the result: up to
     * 200 characters it is returned as is; if longer, it is shortened by f4.k_2.X0 to 200 and gets
     * a trailing ellipsis character.
     */
    public static String summarize(String str) {
        String singleLine = f4.r_2.i0(str, "\n", " ");
        return singleLine.length() > 200 ? f4.k_2.X0(200, singleLine) + "\u2026" : singleLine;
    }

    public final LzText toMessage() {
        String m;
        LzText lzText;
        if (!(this instanceof HubError)) {
            if (this instanceof TimeoutError) {
                // Only the exact method name "pay_invoice" gets its own timeout text; every other
                // method shares one.
                if (X3.j_2.a(((TimeoutError) this).method, "pay_invoice")) {
                    return new LzText(2131757192);
                }
                return new LzText(2131757191);
            }
            // Neither SimpleFailure nor Failure overrides equals, so these checks match only the
            // shared singleton instances, by identity.
            if (equals(SimpleFailure.cancelled)) {
                return new LzText(2131757098);
            }
            if (equals(SimpleFailure.unavailable)) {
                return new LzText(2131756996);
            }
            if (equals(SimpleFailure.expired)) {
                return new LzText(2131757013);
            }
            if (equals(SimpleFailure.offline)) {
                return new LzText(2131757051);
            }
            if (this instanceof UnsupportedError) {
                return new LzText(2131757178);
            }
            if (equals(SimpleFailure.refused)) {
                return new LzText(2131757049);
            }
            if (this instanceof RelayRejection) {
                return new LzText(2131757176, J3.l_2.C0(new Object[]{summarize(((RelayRejection) this).reason)}));
            }
            if (!(this instanceof UnreachableError)) {
                throw new I3.f_2(0);
            }
            UnreachableError unreachableError = (UnreachableError) this;
            LzText kindText = new LzText(unreachableError.kind.labelRes);
            LzText hostText = new LzText(2131757199, J3.l_2.C0(new Object[]{unreachableError.host, kindText}));
            // triedTor wins over torHint; with neither set, the plain host-and-kind text is
            // returned, and both wrapping texts embed that host text as their argument.
            return unreachableError.triedTor ? new LzText(2131757200, J3.l_2.C0(new Object[]{hostText})) : unreachableError.torHint ? new LzText(2131757201, J3.l_2.C0(new Object[]{hostText})) : hostText;
        }
        HubError hubError = (HubError) this;
        // Locale.ROOT keeps the lowercasing independent of the device language, so phrase matching
        // behaves the same everywhere.
        String lowerCase = hubError.msg.toLowerCase(Locale.ROOT);
        X3.j_2.e("toLowerCase(...)", lowerCase);
        List listOf = Z3.a_2.E(new String[]{"no route", "unable to find a path", "no_route", "insufficient local balance", "no channel", "noroute", "find route", "insufficient_balance"});
        // Whether the message reports a missing route or too little balance
        boolean noRoute = false;
        if (!listOf.isEmpty()) {
            Iterator it = listOf.iterator();
            // Stops at the first phrase that f4.k_2.r0 reports for the message; one hit is enough
            // to set noRoute.
            while (it.hasNext()) {
                if (f4.k_2.r0(lowerCase, (String) it.next(), false)) {
                    noRoute = true;
                    break;
                }
            }
        }
        String str = hubError.code;
        switch (str) {
            case "QUOTA_EXCEEDED":
                return new LzText(2131757180);
            case "UNAUTHORIZED":
                return new LzText(2131757046);
            case "RESTRICTED":
                return new LzText(2131757179);
            case "PAYMENT_FAILED":
                // Only PAYMENT_FAILED and INSUFFICIENT_BALANCE defer to noRoute; the other known
                // codes return their fixed text whatever the message says.
                if (noRoute) {
                    return new LzText(2131757043);
                }
                return new LzText(2131757175, J3.l_2.C0(new Object[]{summarize(hubError.msg)}));
            case "NOT_IMPLEMENTED":
                return new LzText(2131757047);
            case "RATE_LIMITED":
                return new LzText(2131757194);
            case "NOT_FOUND":
                return new LzText(2131757045);
            case "INSUFFICIENT_BALANCE":
                if (noRoute) {
                    return new LzText(2131757043);
                }
                return new LzText(2131757099);
            case "UNSUPPORTED_ENCRYPTION":
                return new LzText(2131757050);
            default:
                break;
        }
        // For unknown codes a no-route phrase still wins; otherwise the generic text shows the
        // summarized message, or the code itself when the message is empty, so code "X" with msg
        // "" shows "X".
        if (noRoute) {
            lzText = new LzText(2131757043);
        } else {
            if (hubError.msg.length() != 0) {
                m = hubError.msg;
            } else {
                m = hubError.code;
            }
            lzText = new LzText(2131757048, J3.l_2.C0(new Object[]{summarize(m)}));
        }
        return lzText;
    }
}
