package app.crypto;

/**
 * No-argument callbacks R8 merged into one Function0, chosen by kind: kind 4 is what
 * ModelDownloadController runs after a finished model download, kind 5 what the download runs
 * before it checks the file's hash. The files keep no body for either, so both complete at once.
 */
public final class HashVerifier implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;

    public HashVerifier(int kind) {
        this.kind = kind;
    }

    public final Object a() {
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.Unit invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
