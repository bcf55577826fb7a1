/*
 * Delivery record for a wrap: a fixed id, JSON, recipient set and W3.c_2 value, plus status,
 * retries and lastAttemptAt, which are the only non-final fields and start from their
 * initializers.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.HashSet;

public final class WrapRecord {
    public final String json;
    public final W3.c_2 wrap;
    public final HashSet recipients;
    public final String wrapId;
    public String status = "";
    public long retries = 0;
    public long lastAttemptAt = 0;

    /**
     * wrapId and json go through X3.j_2.f; the recipient set is kept as given.
     */
    public WrapRecord(String invoiceId, String invoiceStatusJson, HashSet invoiceRecipients, W3.c_2 invoiceWrap) {
        X3.j_2.f("wrapId", invoiceId);
        X3.j_2.f("json", invoiceStatusJson);

        this.wrapId = invoiceId;
        this.json = invoiceStatusJson;
        this.recipients = invoiceRecipients;
        this.wrap = invoiceWrap;
    }
}
