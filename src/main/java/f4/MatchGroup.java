package f4;

/** Stands for kotlin.text.MatchGroup: value is the group's text, range where it stands in the input. */
public final class MatchGroup {
    public final String value;
    public final c4.IntRange range;

    public MatchGroup(kotlin.text.MatchGroup real) {
        this.value = real.getValue();
        this.range = new c4.IntRange(real.getRange().getFirst(), real.getRange().getLast(), 1);
    }
}
