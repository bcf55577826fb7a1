package app.actions;

/**
 * A row tap of DateContent's duration pickers (kind 0 the group backoff, kind 2 the message TTL):
 * hands the row's value to the picker's onSelect.
 */
public final class MessageActionLambda implements W3.a_2 {
    public final int kind;
    public final long value;
    public final W3.c_2 onSelect;

    public MessageActionLambda(int kind, long value, W3.c_2 onSelect) {
        this.kind = kind;
        this.value = value;
        this.onSelect = onSelect;
    }

    @Override
    public Object a() {
        return onSelect.g(Long.valueOf(value));
    }
}
