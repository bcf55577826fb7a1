package app.dm;

import app.ixderex.ItemKey;

import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;

/**
 * A card's header as BlakeStateContent hands it to BlakeTextKt.HeaderRow (kind 14): the title, and
 * under it the request it names.
 */
public final class HeaderContent implements W3.e {
    public final String title;
    public final int kind;
    public final Object item;

    public HeaderContent(String title, int kind, Object item) {
        this.title = title;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object f(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        BlakeTextKt.Message(this.title, BlakeTheme.colorAmber, composer, 0, 0);
        if (this.item instanceof ItemKey) {
            BlakeTextKt.Message(((ItemKey) this.item).id, BlakeTheme.colorGray, composer, 0, 0);
        }
        return I3.B_2.a;
    }
}
