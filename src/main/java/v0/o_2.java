package v0;

import kotlin.jvm.functions.Function0;

/**
 * Stands for androidx.compose.runtime.Composer (ComposerImpl) under its R8 name: the short member
 * names hand on to the real members (see runtime.Composer, which holds the real composer).
 */
public abstract class o_2 extends runtime.Composer {
    protected o_2(androidx.compose.runtime.Composer real) {
        super(real);
    }

    /** The composer under the project's names: c itself when it already is one, else a wrapper. */
    public static o_2 of(androidx.compose.runtime.Composer c) {
        return c instanceof o_2 ? (o_2) c : new composing.Composer(c);
    }

    public final void W(int key) {
        startReplaceGroup(key);
    }

    public final void X(int key) {
        startReplaceableGroup(key);
    }

    public final o_2 Y(int key) {
        return startRestartGroup(key);
    }

    public final void U(int key, Object dataKey) {
        startMovableGroup(key, dataKey);
    }

    /** end(isNode): endNode, or the end of a replace, replaceable or movable group. */
    public final void p(boolean isNode) {
        end(isNode);
    }

    public final void s() {
        endReplaceGroup();
    }

    public final void t() {
        endReplaceableGroup();
    }

    public final void r() {
        endNode();
    }

    public final j0_2 u() {
        return endRestartGroup();
    }

    public final boolean C() {
        return getSkipping();
    }

    public final void Q() {
        skipToGroupEnd();
    }

    public final void S() {
        startDefaults();
    }

    public final boolean A() {
        return getDefaultsInvalid();
    }

    public final void q() {
        endDefaults();
    }

    public final boolean B() {
        return getInserting();
    }

    public final Object L() {
        return rememberedValue();
    }

    public final void g0(Object value) {
        updateRememberedValue(value);
    }

    public final boolean f(Object value) {
        return changed(value);
    }

    public final boolean h(Object value) {
        return changedInstance(value);
    }

    public final boolean d(int value) {
        return changed(value);
    }

    public final boolean e(long value) {
        return changed(value);
    }

    public final boolean g(boolean value) {
        return changed(value);
    }

    public final boolean c(float value) {
        return changed(value);
    }

    /** consume: local is a real CompositionLocal or a v0.P0_2 / v0.w_2 around one. */
    public final Object k(Object local) {
        return consume(P0_2.unwrap(local));
    }

    public final f0_2 m() {
        return currentCompositionLocalMap();
    }

    public final f0_2 y() {
        return currentCompositionLocalMap();
    }

    public final void a0() {
        startReusableNode();
    }

    public final void l(Function0 factory) {
        createNode(factory);
    }

    public final void j0() {
        useNode();
    }
}
