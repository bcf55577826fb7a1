package app.media2;

/** R8's multi-kind lambda of app.media2; only kind 9 is named: TranslationDownloader's totalSize filter, which leaves no key out (its list holds only the missing ones). */
public final class Lambdas implements W3.Function1 {
    public final int kind;

    public Lambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public Object g(Object key) {
        return Boolean.FALSE;
    }
}
