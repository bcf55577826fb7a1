/*
 * Composable lambda with four renderings, chosen by caseIndex, each with its own constructor
 * shape. Cases 0, 2 and the default forward their captured values to a single composable. Case 1
 * draws a summary of ReachRow entries: a header, a table, a note, an empty-list message, and one
 * row view per entry. What count, extra, content and payload mean depends on the case, so read
 * each constructor together with its case.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Iterator;
import java.util.List;

public final class ListComposeLambda implements W3.e {

    public final int caseIndex;

    public final int count;

    public final int extra;

    public final Object content;

    public final Object payload;

    /**
     * Fixes caseIndex at 1. Payload must be a List of ReachRow, and content is the clock read for
     * every row.
     */
    public ListComposeLambda(int i, List list, int i2, v0.a0_2 clock) {
        this.caseIndex = 1;

        this.count = i;
        this.payload = list;
        this.extra = i2;
        this.content = clock;

    }

    /**
     * Serves cases 0 and 2 through the explicit caseIndex. Payload is the text, and content is a
     * callback for case 0 or a modifier for case 2.
     */
    public ListComposeLambda(String str, Object obj, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.payload = str;
        this.content = obj;
        this.count = i;
        this.extra = i2;

    }

    /**
     * Fixes caseIndex at 3, which the default branch handles. Here extra, not count, holds the
     * flags that get bit 0 set.
     */
    public ListComposeLambda(int i, W3.a_2 actionCallback, H0.o_2 modifier, int i2) {
        this.caseIndex = 3;
        this.count = i;
        this.content = actionCallback;

        this.payload = modifier;
        this.extra = i2;
    }

    @Override
    public final Object f(Object o, Object obj) {
        v0.o_2 composer = (v0.o_2) o;

        switch (this.caseIndex) {

            case 0:
                ((Integer) obj).intValue();
                FutharkViews.FutharkDialog((String) this.payload, (W3.a_2) this.content, composer, v0.d_2.b0(this.count | 1), this.extra);

                return I3.B_2.a;

            case 1:
                // When the low two bits of the argument equal 2 and composer.C() is true, drawing
                // is skipped and only composer.Q() is called.
                if ((((Integer) obj).intValue() & 3) == 2 && composer.C()) {
                    composer.Q();
                } else {

                    Object[] objArr = new Object[3];

                    int i = this.count;

                    objArr[0] = app.util4.L_2.s(2131623939, i, new Object[]{Integer.valueOf(i)}, composer);
                    // The second format argument is the list size minus count. With 5 rows and a
                    // count of 3 it is 2, and it turns negative if count exceeds the size.
                    objArr[1] = Integer.valueOf(((List) this.payload).size() - i);
                    objArr[2] = Integer.valueOf(this.extra);

                    String formattedString = app.util4.L_2.v(2131757729, objArr, composer);

                    float f = BlakeTheme.fontScale;
                    p1.H_2 textStyleCreateTextStyle = BlakeTheme.createTextStyle(10.0f, u1.z_2.G);

                    long j = BlakeTheme.colorBlue;
                    BlakeTextKt.Label(formattedString, textStyleCreateTextStyle, j, null, 0L, null, 0.0f, composer, 0, 120);

                    List list = (List) this.payload;

                    BlakeTextStyles.ReachTable(list, composer, 0);

                    String string2 = app.util4.L_2.u(2131757724, composer);

                    p1.H_2 textStyleCreateTextStyle2 = BlakeTheme.createTextStyle(8.0f, u1.z_2.C);

                    long j2 = BlakeTheme.colorGray;

                    int i3 = 65530;

                    r0.E0_2.b(string2, null, j2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyleCreateTextStyle2, composer, 0, 0, i3);

                    // Both branches open a W group that the single p(false) below closes, so the
                    // empty check stays balanced.
                    if (list.isEmpty()) {
                        composer.W(1240642961);
                        BlakeTextStyles.EmptyText(app.util4.L_2.u(2131757723, composer), 0L, composer, 0, 2);
                    } else {
                        composer.W(-194727743);
                    }

                    composer.p(false);

                    // Runs after the empty message, so an empty list shows only that text. Each
                    // element must be a ReachRow, or the cast throws.
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ReachRow reachRow = (ReachRow) it.next();

                        // content.h() is read again for each row, not once before the loop.
                        BlakeTextStyles.ReachRowView(reachRow, ((v0.a0_2) this.content).h(), composer, 0);
                    }
                }
                return I3.B_2.a;

            case 2:
                ((Integer) obj).intValue();
                BlakeTextStyles.ModifiedText((String) this.payload, (H0.o_2) this.content, composer, v0.d_2.b0(this.count | 1), this.extra);
                return I3.B_2.a;

            default:
                ((Integer) obj).intValue();

                BlakeTextKt.ActionRow(this.count, (W3.a_2) this.content, (H0.o_2) this.payload, composer, v0.d_2.b0(this.extra | 1));
                return I3.B_2.a;

        }
    }
}
