package app.utils.a;

/** Stands for kotlin.ResultKt under the name StartupLoadCoroutine uses: throwOnFailure is a.a_2.c0. */
public final class a_2 {
    private a_2() {
    }

    public static void throwOnFailure(Object result) {
        a.a_2.c0(result);
    }
}
