/*
 * Implements a one-argument callback that takes an id string and scans items in order for the
 * first element with that id. Kind 0 reads the items as GroupLine and compares getId(); every
 * other kind reads them as ChatRow and compares message.id. If a match is found, it launches a job
 * on scope through i4.A_2.v. The job is a DelayedStateUpdate for kind 0 and a DelayedClearJob
 * otherwise, and it gets navigator, the index, the id and selectedState. The callback returns
 * I3.B_2.a whether or not anything is launched.
 */
package app.actions;

import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.ui.blake.ChatRow;
import com.dalvitor.pyblock.ui.blake.DelayedClearJob;

import java.util.Iterator;
import java.util.List;

// Finds the item with the given id and launches a job for its position.
public final class ItemFocusHandler implements W3.c_2 {


    public final int kind;

    /**
     * The element type must match kind, or the casts in g throw ClassCastException.
     */
    public final List items;

    public final i4.y_2 scope;

    public final c0.y_2 navigator;

    public final v0.U_2 selectedState;


    public ItemFocusHandler(List list, i4.y_2 scope, c0.y_2 listState, v0.U_2 state, int i) {

        kind = i;

        items = list;

        this.scope = scope;

        navigator = listState;

        selectedState = state;

    }


    @Override
    public final Object g(Object obj) {

        switch (kind) {

            case 0:

                String s = (String) obj;

                X3.j_2.f("id", s);

                Iterator iterator = items.iterator();

                // i counts positions as the iterator advances, so a match on the third element
                // leaves i at 2.
                int i = 0;

                while (true) {

                    if (!iterator.hasNext()) {

                        // -1 marks no match, so the check below skips the launch; an empty list
                        // always ends here.
                        i = -1;

                        break;

                    }

                    // Breaking on the first hit means that if the id appears twice, only the
                    // earlier index is used.
                    if (X3.j_2.a(((GroupLine) iterator.next()).getId(), s)) {

                        break;

                    }

                    i++;

                }

                if (i >= 0) {

                    DelayedStateUpdate update = new DelayedStateUpdate(navigator, i, s, selectedState, null);

                    i4.A_2.v(scope, null, null, update, 3);

                }

                return I3.B_2.a;

            default:

                String s2 = (String) obj;

                X3.j_2.f("id", s2);

                Iterator iterator2 = items.iterator();

                int j = 0;

                while (true) {

                    if (!iterator2.hasNext()) {

                        j = -1;

                        break;

                    }

                    // Same scan as kind 0, but matching on the row's message id.
                    if (X3.j_2.a(((ChatRow) iterator2.next()).message.id, s2)) {

                        break;

                    }

                    j++;

                }

                if (j >= 0) {

                    DelayedClearJob clearJob = new DelayedClearJob(navigator, j, s2, selectedState, null);

                    i4.A_2.v(scope, null, null, clearJob, 3);

                }

                return I3.B_2.a;

        }

    }

}
