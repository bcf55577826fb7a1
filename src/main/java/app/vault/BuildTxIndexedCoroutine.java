/*
 * Performs the same derivation task as BuildTxCoroutine, except that the path is not passed in.
 * invokeSuspend builds it by handing the amount and the index found at position $index of the two
 * arrays to I4.d_2.O0. The arrays are held by reference, so changes a caller makes to them before
 * the run are seen by it.
 */
package app.vault;

public final class BuildTxIndexedCoroutine extends O3.i_2 implements W3.e {
    public Object L$0;
    public final int $changeIndex;
    public final String $fromAddress;
    public final int $index;
    public final int $instance;
    public final ScriptType $kind;
    public final String $toAddress;
    /**
     * Parallel to $amounts: the element at position $index is read from both arrays together, so
     * each must hold at least $index + 1 elements.
     */
    public final int[] $indexes;
    public final int[] $amounts;

    public BuildTxIndexedCoroutine(String fromAddress, String toAddress, ScriptType kind, int instance, int changeIndex, int[] amounts, int index, int[] indexes, M3.c_2 continuation) {
        super(2, continuation);
        this.$fromAddress = fromAddress;
        this.$toAddress = toAddress;
        this.$kind = kind;
        this.$instance = instance;
        this.$changeIndex = changeIndex;
        this.$amounts = amounts;
        this.$index = index;
        this.$indexes = indexes;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // Passes the same array references to the copy, so the copy shares them with this
        // instance.
        BuildTxIndexedCoroutine buildTxIndexedCoroutine = new BuildTxIndexedCoroutine(this.$fromAddress, this.$toAddress, this.$kind, this.$instance, this.$changeIndex, this.$amounts, this.$index, this.$indexes, continuation);
        buildTxIndexedCoroutine.L$0 = obj;
        return buildTxIndexedCoroutine;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((BuildTxIndexedCoroutine) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.L$0;
        N3.a_2 coroutineSingletons = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        Object result;
        try {
            SeedStore seedStore = SeedStore.INSTANCE;
            // For example, amounts {5000, 7000}, indexes {0, 3} and $index 1 give I4.d_2.O0(7000,
            // 3). An out-of-range $index or a null array throws here, inside the try, and so takes
            // the same catch path as a derivation failure.
            result = SeedStore.deriveAddresses(this.$fromAddress, this.$toAddress, this.$kind, this.$instance, this.$changeIndex, I4.d_2.O0(this.$amounts[this.$index], this.$indexes[this.$index]));
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        // As in BuildTxCoroutine, an I3.m_2 result is reported as null.
        return result instanceof I3.m_2 ? null : result;
    }
}
