package app.util4;

import kotlin.jvm.functions.Function1;

/**
 * Stands for androidx.navigation.NavOptionsBuilder: {@code a} the options builder, launchSingleTop
 * {@code b}, restoreState {@code c}, popUpTo id {@code d}, saveState {@code e}, inclusive {@code f}.
 */
public final class H_2 {
    public final F_2 a = new F_2();
    public boolean b;
    public boolean c;
    public int d = -1;
    public boolean e;
    public boolean f;

    /** popUpTo(id) { popUpToBuilder }. */
    public void a(int id, Function1 popUpToBuilder) {
        d = id;
        N_2 builder = new N_2();
        popUpToBuilder.invoke(builder);
        f = builder.b;
        e = builder.a;
    }
}
