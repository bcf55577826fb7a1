/*
 * Finds the index of the first message in items whose id passes the X3.j_2.a check against
 * targetName. When one is found, it launches a DelayedClearJob in scope carrying that index, the
 * name and both state holders.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.DmMessage;
import java.util.ArrayList;
import java.util.Iterator;

// targetName bo'yicha element indeksini topib, tanlash korutinini ishga tushiradi.
public final class SelectItemAction implements W3.a_2 {
    public final ArrayList items;
    public final String targetName;
    public final i4.y_2 scope;
    public final c0.y_2 sessionState;
    public final v0.U_2 selectedState;

    public SelectItemAction(ArrayList items, String targetName, i4.y_2 scope, c0.y_2 sessionState, v0.U_2 selectedState) {
        this.items = items;
        this.targetName = targetName;
        this.scope = scope;
        this.sessionState = sessionState;
        this.selectedState = selectedState;
    }

    @Override
    public final Object a() {
        final Iterator iterator = this.items.iterator();
        int index = 0;
        String str;

        while (true) {
            boolean hasNext = iterator.hasNext();
            str = this.targetName;
            if (!hasNext) {
                // Reaching the end of the list sets -1, including when the list is empty, so the
                // launch below is skipped.
                index = -1;
                break;
            }
            DmMessage m = (DmMessage) iterator.next();
            if (X3.j_2.a(m.id, str)) {
                break;
            }
            // Counts the messages passed over: for items a, b, c with b passing the check, the
            // loop stops with index 1.
            index++;
        }

        // A null targetName never launches, whatever the loop found.
        if (str != null && index >= 0) {
            DelayedClearJob coroutine = new DelayedClearJob(sessionState, index, str, selectedState, null);
            i4.A_2.v(scope, null, null, coroutine, 3);
        }
        return I3.B_2.a;
    }
}
