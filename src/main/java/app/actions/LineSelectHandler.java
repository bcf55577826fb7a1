/*
 * Both kinds behave the same. Each passes the GroupLine argument to X3.j_2.f, stores it in
 * selectedLine, sets clearedState to null and returns I3.B_2.a.
 */
package app.actions;

import com.dalvitor.pyblock.data.groups.GroupLine;

// Picks a group line: stores it and clears the companion state.
public final class LineSelectHandler implements W3.c_2 {

    public final int kind;

    public final v0.U_2 selectedLine;

    public final v0.U_2 clearedState;


    public LineSelectHandler(int i, v0.U_2 lineState, v0.U_2 clearState) {

        kind = i;

        selectedLine = lineState;

        clearedState = clearState;

    }


    @Override
    public final Object g(Object obj) {

        switch (kind) {

            case 0:

                GroupLine line = (GroupLine) obj;

                X3.j_2.f("it", line);

                selectedLine.setValue(line);

                // Runs after the line is stored, so the two states are always written in this
                // order.
                clearedState.setValue(null);

                return I3.B_2.a;

            // Identical to case 0; only the local name differs.
            default:

                GroupLine recent = (GroupLine) obj;

                X3.j_2.f("it", recent);

                selectedLine.setValue(recent);

                clearedState.setValue(null);

                return I3.B_2.a;

        }

    }

}
