/*
 * Creates an entry from a password, a pin and a list of further passwords through the repository's
 * createEntry. It returns FailureReason.INSTANCE while SpaceRegistry is open or when createEntry
 * throws. Otherwise it passes createEntry's result through unchanged.
 */
package app.canary;

import android.content.Context;

import java.util.ArrayList;

public final class CreateEntryTask extends O3.i_2 implements W3.e {
    public final Context $context;
    public final String $password;
    public final ArrayList $passwords;
    public final String $pin;
    public Object L$0;

    public CreateEntryTask(Context context, String str, String str2, ArrayList arrayList, M3.c_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$password = str;
        this.$pin = str2;
        this.$passwords = arrayList;
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        CreateEntryTask createWalletsTask = new CreateEntryTask(this.$context, this.$password, this.$pin, this.$passwords, continuation);
        // The object given to create is kept in L$0, and invokeSuspend reads it back as an i4.y_2.
        createWalletsTask.L$0 = obj;
        return createWalletsTask;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return ((CreateEntryTask) create((i4.y_2) obj, (M3.c_2) obj2)).invokeSuspend(I3.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        i4.y_2 coroutineScope = (i4.y_2) this.L$0;
        a.a_2.c0(obj);
        SpaceRegistry spaceRegistry = SpaceRegistry.instance;
        if (SpaceRegistry.isOpen()) {
            return FailureReason.INSTANCE;
        }
        Context context = this.$context;
        String str = this.$password;
        String str2 = this.$pin;
        ArrayList arrayList = this.$passwords;
        Object obj2;
        try {
            obj2 = SpacesKeyManager.createRepository(context).createEntry(str, str2, arrayList);
        } catch (Throwable th) {
            // Any Throwable is caught here, so an error inside createEntry becomes
            // FailureReason.INSTANCE instead of propagating to the caller.
            obj2 = a.a_2.q(th);
        }
        return obj2 instanceof I3.m_2 ? FailureReason.INSTANCE : obj2;
    }
}
