package app.compose;

/**
 * The content block of a CompositionLocalProvider (R8 lambda class; the code makes kind 1 only):
 * runs the composable content it was made with, or skips when its group is unchanged.
 */
public final class ContentLambda implements W3.e {
    public final D0.e content;
    public final int kind;

    public ContentLambda(D0.e content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        if ((((Integer) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.Q();
        } else {
            content.f(composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
