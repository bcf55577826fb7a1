package D0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;

/**
 * Stands for androidx.compose.runtime.internal.ComposableLambdaImpl: a composable lambda around a
 * project block, constructed as (block, tracked, key). Each call goes to a real
 * ComposableLambdaImpl of the arity it is called with (the runtime casts its block by arity), whose
 * body calls the project block with the composer under the project's names (v0.o_2.of).
 */
public class e implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
        Function4<Object, Object, Object, Object, Object>, Function5<Object, Object, Object, Object, Object, Object>,
        Function6<Object, Object, Object, Object, Object, Object, Object>,
        Function7<Object, Object, Object, Object, Object, Object, Object, Object>,
        Function8<Object, Object, Object, Object, Object, Object, Object, Object, Object>, W3.e, lambdas.ComposableLambda, app.lambda.ComposableLambda {
    public final int key;
    public final boolean tracked;
    private Object block;
    private final ComposableLambdaImpl[] impls = new ComposableLambdaImpl[9];

    /**
     * Kotlin's cast to a function type checks only the arity of the first FunctionN that a class implements (2 for
     * this one), so the Kotlin joins that call a project lambda at another arity take it through here.
     */
    @SuppressWarnings("unchecked")
    public static <T> T asFunction(Object block) {
        return (T) block;
    }

    public e(Object block, boolean tracked, int key) {
        this.block = block;
        this.tracked = tracked;
        this.key = key;
    }

    /** The real lambda for calls of this arity (composer and changed included). */
    private ComposableLambdaImpl impl(int arity) {
        ComposableLambdaImpl impl = impls[arity];
        if (impl == null) {
            impl = new ComposableLambdaImpl(key, tracked, body(arity, block));
            impls[arity] = impl;
        }
        return impl;
    }

    private static Object body(int arity, Object block) {
        switch (arity) {
            case 2:
                return new Body2(block);
            case 3:
                return new Body3(block);
            case 4:
                return new Body4(block);
            case 5:
                return new Body5(block);
            case 6:
                return new Body6(block);
            case 7:
                return new Body7(block);
            default:
                return new Body8(block);
        }
    }

    /** A new block: the real lambdas recompose their readers when it differs from the last. */
    public final void update(Object block) {
        this.block = block;
        for (int arity = 2; arity < impls.length; arity++) {
            if (impls[arity] != null) {
                impls[arity].update(body(arity, block));
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return impl(2).invoke((Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object composer, Object changed) {
        return impl(3).invoke(p1, (Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object composer, Object changed) {
        return impl(4).invoke(p1, p2, (Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object composer, Object changed) {
        return impl(5).invoke(p1, p2, p3, (Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object composer, Object changed) {
        return impl(6).invoke(p1, p2, p3, p4, (Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object composer, Object changed) {
        return impl(7).invoke(p1, p2, p3, p4, p5, (Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object composer,
                         Object changed) {
        return impl(8).invoke(p1, p2, p3, p4, p5, p6, (Composer) composer, (Integer) changed);
    }

    /** invoke(p1, composer, changed) under its R8 name. */
    public final Object e(Object p1, Object composer, Object changed) {
        return invoke(p1, composer, changed);
    }

    /** invoke(composer, changed) under its R8 name. */
    @Override
    public final Object f(Object composer, Object changed) {
        return invoke(composer, changed);
    }

    /** The bodies the real lambdas run; equal when their project blocks are. */
    abstract static class Body {
        final Object block;

        Body(Object block) {
            this.block = block;
        }

        @Override
        public final boolean equals(Object other) {
            return other != null && other.getClass() == getClass() && java.util.Objects.equals(((Body) other).block, block);
        }

        @Override
        public final int hashCode() {
            return java.util.Objects.hashCode(block);
        }
    }

    static final class Body2 extends Body implements Function2<Composer, Integer, Object> {
        Body2(Object block) {
            super(block);
        }

        @Override
        public Object invoke(Composer composer, Integer changed) {
            ((Function2) block).invoke(v0.o_2.of(composer), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class Body3 extends Body implements Function3<Object, Composer, Integer, Object> {
        Body3(Object block) {
            super(block);
        }

        @Override
        public Object invoke(Object p1, Composer composer, Integer changed) {
            ((Function3) block).invoke(p1, v0.o_2.of(composer), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class Body4 extends Body implements Function4<Object, Object, Composer, Integer, Object> {
        Body4(Object block) {
            super(block);
        }

        @Override
        public Object invoke(Object p1, Object p2, Composer composer, Integer changed) {
            ((Function4) block).invoke(p1, p2, v0.o_2.of(composer), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class Body5 extends Body implements Function5<Object, Object, Object, Composer, Integer, Object> {
        Body5(Object block) {
            super(block);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Composer composer, Integer changed) {
            ((Function5) block).invoke(p1, p2, p3, v0.o_2.of(composer), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class Body6 extends Body implements Function6<Object, Object, Object, Object, Composer, Integer, Object> {
        Body6(Object block) {
            super(block);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Composer composer, Integer changed) {
            ((Function6) block).invoke(p1, p2, p3, p4, v0.o_2.of(composer), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class Body7 extends Body implements Function7<Object, Object, Object, Object, Object, Composer, Integer, Object> {
        Body7(Object block) {
            super(block);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Composer composer, Integer changed) {
            ((Function7) block).invoke(p1, p2, p3, p4, p5, v0.o_2.of(composer), changed);
            return kotlin.Unit.INSTANCE;
        }
    }

    static final class Body8 extends Body
            implements Function8<Object, Object, Object, Object, Object, Object, Composer, Integer, Object> {
        Body8(Object block) {
            super(block);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Composer composer,
                             Integer changed) {
            ((Function8) block).invoke(p1, p2, p3, p4, p5, p6, v0.o_2.of(composer), changed);
            return kotlin.Unit.INSTANCE;
        }
    }
}
