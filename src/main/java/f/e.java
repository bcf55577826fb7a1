package f;

import kotlin.jvm.functions.Function0;

/**
 * Stands for activity's ActivityResultRegistry$generateRandomNumber$1 (R8 name; package-private in
 * the library, so reached by reflection): the Function0 that draws a random request code from
 * 0x10000 up. n is its instance, a() its invoke; ValueTransform kind 1 is the generateSequence
 * step that calls it.
 */
public final class e {
    public static final e n = new e();

    private final Function0<?> real;

    private e() {
        try {
            Class<?> lambda = Class.forName("androidx.activity.result.ActivityResultRegistry$generateRandomNumber$1");
            java.lang.reflect.Field instance = lambda.getField("INSTANCE");
            instance.setAccessible(true);
            this.real = (Function0<?>) instance.get(null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public Object a() {
        return real.invoke();
    }
}
