package O;

import android.content.Context;
import android.os.Bundle;

import app.util4.AddReducer;
import app.util4.SharedHelpers;

/**
 * R8-merged lambda of (context, kind). Kind 1 is the restore function of navigation-compose's
 * NavControllerSaver: a new controller for the context (SharedHelpers.createRegistry, the app's
 * createNavController) that takes back the saved back stack.
 */
public final class d_2 implements W3.c_2 {
    public final Object context;
    public final int kind;

    public d_2(Object context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object g(Object saved) {
        AddReducer controller = SharedHelpers.createRegistry((Context) context);
        controller.restoreState((Bundle) saved);
        return controller;
    }
}
