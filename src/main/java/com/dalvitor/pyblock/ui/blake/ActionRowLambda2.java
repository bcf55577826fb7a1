/*
 * Holds the arguments of one order-detail row. When called with a composer and an integer, it
 * calls BlakeRentalScreens.OrderDetailRow again with the stored title, subtitle, detail, hint,
 * size, tag and action.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda2 implements Function2 {
    public final Function2 action;
    public final long size;
    public final String detail;
    public final int flags;
    public final String hint;
    public final String subtitle;
    public final String tag;
    public final String title;

    public ActionRowLambda2(String str, String str2, String str3, String str4, long j, String str5, Function2 function2, int i) {
        this.title = str;
        this.subtitle = str2;
        this.detail = str3;
        this.hint = str4;
        this.size = j;
        this.tag = str5;
        this.action = function2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The integer argument is unboxed and then ignored. The stored flags are passed with bit 0
        // set, so 4 becomes 5 and 5 stays 5.
        BlakeRentalScreens.OrderDetailRow(this.title, this.subtitle, this.detail, this.hint, this.size, this.tag, this.action, (v0.o_2) obj, v0.d_2.b0(this.flags | 1));
        return Unit.INSTANCE;
    }
}
