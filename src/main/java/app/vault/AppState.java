/*
 * Process-wide static fields built once at class load and shared by all code that references
 * AppState.
 */
package app.vault;

import app.account.FieldMapper;

public final class AppState {

    public static boolean initialized;

    public static final AppState INSTANCE = new AppState();

    /**
     * Built once at class load from a FieldMapper with argument 9 and shared by every user of
     * AppState.
     */
    public static final x4.r_2 ioScope = i1.a_2.a(new FieldMapper(9));

    public static final l4.W_2 settings = l4.n_2.b(J3.u_2.b);
}
