package Z3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.reflect.KClass;

/**
 * R8 merged several static facades into this class: kotlin.collections CollectionsKt (E listOf,
 * D listOf(element), K arrayListOf, F listOfNotNull, u indices, v lastIndex, m createListBuilder,
 * g build, c0 throwIndexOverflow, d0 throwCountOverflow), LazyKt (C and B lazy, as I3.p_2),
 * kotlin.math MathKt (T and S roundToInt), CoroutineContext.plus (Q), lifecycle-viewmodel-compose
 * viewModel (e0), foundation Image (c), ui-text modulate (J) and ui KeyEventType equality (q); and
 * the app's secure-window effect that its dialogs start with (a).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class a_2 {
    private a_2() {
    }

    public static List E(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List D(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static ArrayList K(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static List F(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    public static c4.IntRange u(Collection collection) {
        kotlin.ranges.IntRange indices = CollectionsKt.getIndices(collection);
        return new c4.IntRange(indices.getFirst(), indices.getLast(), 1);
    }

    public static int v(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static K3.b_2 m() {
        return new K3.b_2();
    }

    /** build: seals the builder, which stays the list (as the real build returns its builder). */
    public static K3.b_2 g(K3.b_2 builder) {
        CollectionsKt.build(builder.real);
        return builder;
    }

    public static void c0() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void d0() {
        CollectionsKt.throwCountOverflow();
    }

    public static I3.p_2 C(Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy(initializer));
    }

    public static I3.p_2 B(I3.i_2 mode, Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy((LazyThreadSafetyMode) (Object) mode, initializer));
    }

    public static int T(float value) {
        return MathKt.roundToInt(value);
    }

    public static int S(double value) {
        return MathKt.roundToInt(value);
    }

    public static CoroutineContext Q(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    /** viewModel(modelClass, owner, extras): key and factory (mask bits 4 and 8) take their defaults. */
    public static androidx.lifecycle.V_2 e0(KClass modelClass, ViewModelStoreOwner owner, CreationExtras extras, Composer composer) {
        return (androidx.lifecycle.V_2) ViewModelKt.viewModel(modelClass, owner, null, null, extras, composer, 0, 12);
    }

    /**
     * Image(bitmap, contentDescription, modifier, contentScale): the R8 form drops the alignment,
     * alpha, colour filter and filter quality, which take their defaults (mask bits 8, 32, 64, 128).
     */
    public static void c(ImageBitmap bitmap, String contentDescription, Modifier modifier, ContentScale contentScale,
            Composer composer, int changed, int mask) {
        Z3Joins.image(bitmap, contentDescription, modifier, contentScale, composer, changed & 0x1fff);
    }

    public static long J(long color, float alpha) {
        return Z3Joins.modulate(color, alpha);
    }

    /** KeyEventType equality (equals-impl0): the two types as their numbers. */
    public static boolean q(int type, int other) {
        return type == other;
    }

    /** The dialogs' secure-window effect (no parameters but the change flags). */
    public static void a(int changed, Composer composer) {
        Z3Joins.secureDialogWindow(composer, changed);
    }

    // MSG: BlakeMessageContent's block-perk card of a message.
    /** The block-perk card a message carries, or null: the files hold no format for one inside an event, so no message carries one (as NostrEvents.cardOf). */
    public static app.perks.BlockInfo M(Object event) {
        return null;
    }
}
