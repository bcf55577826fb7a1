package compat;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;

import app.norravio.Invoice;
import app.norravio.InvoiceDecoder;
import app.norravio.ParsedStatus;
import app.norravio.SuccessValue;

import kotlin.jvm.functions.Function3;

/**
 * R8-merged helpers: saveableStateHolderProvider is foundation's LazySaveableStateHolderProvider;
 * parseInvoice the app's BOLT11 decode (InvoiceDecoder) as its callers read it.
 */
public final class Helpers {
    private Helpers() {
    }

    /** The decoded invoice, or null when the text is not a valid one. */
    public static Invoice parseInvoice(String text) {
        ParsedStatus status;
        try {
            status = InvoiceDecoder.decodeInvoice(text);
        } catch (Exception e) {
            return null;
        }
        return status instanceof SuccessValue ? (Invoice) ((SuccessValue) status).value : null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void saveableStateHolderProvider(Function3 content, Composer composer, int changed) {
        LazySaveableStateHolderKt.LazySaveableStateHolderProvider(content, composer, changed);
    }
}
