package selection;

import java.util.List;

/** The items a multi-select picker has chosen (MultiActionLambda2 kind 3 hands them on as a set). */
public final class Selection {
    public final List items;

    public Selection(List items) {
        this.items = items;
    }
}
