package lists;

import java.util.List;

/**
 * The key lambda of a lazy list's items(list, key): the key of the item at an index (the kind is
 * R8's tag and unused; GroupListContent keys its lines by id).
 */
public final class ItemsListLambda extends X3.k_2 implements W3.c_2 {
    public final kotlin.jvm.functions.Function1 key;
    public final int kind;
    public final List items;

    public ItemsListLambda(kotlin.jvm.functions.Function1 key, int kind, List items) {
        super(1);
        this.key = key;
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object g(Object index) {
        return this.key.invoke(this.items.get(((Number) index).intValue()));
    }
}
