/*
 * Runs one address derivation as a two-argument task object: f makes a fresh copy through create
 * and then calls invokeSuspend on it, which passes the six captured arguments straight to
 * SeedStore.deriveAddresses and returns what it gives back. The only mutable state is L$0, which
 * create fills with the object it receives.
 */
package app.vault;

public final class BuildTxCoroutine extends O3.i_2 implements W3.e {
    public Object L$0;
    public final int $changeIndex;
    public final String $fromAddress;
    public final int $instance;
    public final ScriptType $kind;
    public final c4.d_2 $path;
    public final String $toAddress;

    public BuildTxCoroutine(String fromAddress, String toAddress, ScriptType kind, int instance, int changeIndex, c4.d_2 path, M3.c_2 continuation) {
        super(2, continuation);
        this.$fromAddress = fromAddress;
        this.$toAddress = toAddress;
        this.$kind = kind;
        this.$instance = instance;
        this.$changeIndex = changeIndex;
        this.$path = path;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        BuildTxCoroutine buildTxCoroutine = new BuildTxCoroutine(this.$fromAddress, this.$toAddress, this.$kind, this.$instance, this.$changeIndex, this.$path, continuation);
        buildTxCoroutine.L$0 = obj;
        return buildTxCoroutine;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((BuildTxCoroutine) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.L$0;
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Object result;
        // A throwable from deriveAddresses does not propagate from here directly; it is caught and
        // handed to a.a_2.q.
        try {
            SeedStore seedStore = SeedStore.INSTANCE;
            result = SeedStore.deriveAddresses(this.$fromAddress, this.$toAddress, this.$kind, this.$instance, this.$changeIndex, this.$path);
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        // A result that is an I3.m_2 instance is returned as null; any other result, including a
        // null from deriveAddresses, is returned as it is.
        return result instanceof I3.m_2 ? null : result;
    }
}
