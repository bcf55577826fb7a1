/*
 * Runs as a coroutine body that loads the saved own-gateway list into OwnGatewaysStore.gateways.
 * On the first run, while OwnGatewaysStore.initialized is false, it sets that flag. It then reads
 * key "v1" from the "pyblockb.owngateways" preferences and parses it as a JSON array of objects.
 * Each object becomes an OwnGateway. The flow is written only when a stored string exists. The
 * body completes in one pass and returns Unit.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import com.dalvitor.pyblock.data.blake.OwnGateway;
import com.dalvitor.pyblock.data.blake.OwnGatewaysStore;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoadOwnGatewaysCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used only to reach the application's shared preferences.
     */
    public final Context context;

    public LoadOwnGatewaysCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a fresh instance bound to the same context.
        return new LoadOwnGatewaysCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never read; the body then runs with Unit as its input.
        return ((LoadOwnGatewaysCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object listInvokeSuspend;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.a_2.c0(obj);
        l4.W_2 stateFlow = OwnGatewaysStore.gateways;
        Context ctx = this.context;
        // The flag is set before anything is read, so a missing or unparsable entry is not retried
        // while the flag stays true; nothing here clears it.
        if (!OwnGatewaysStore.initialized) {
            OwnGatewaysStore.initialized = true;
            // Mode 0 is Context.MODE_PRIVATE. When "v1" is absent the result is null and the flow
            // is left untouched.
            String string = ctx.getApplicationContext().getSharedPreferences("pyblockb.owngateways", 0).getString("v1", null);
            if (string != null) {
                l4.W_2 stateFlow2 = OwnGatewaysStore.gateways;
                try {
                    JSONArray jSONArray = new JSONArray(string);
                    c4.b_2 indices = I4.d_2.O0(0, jSONArray.length());
                    ArrayList arrayList = new ArrayList(J3.n_2.f0(indices, 10));
                    c4.c_2 it = indices.iterator();
                    while (it.A) {
                        // Each element must be an object with id, product and host strings and a
                        // port readable as an int. A missing key or an unreadable port throws,
                        // which discards the whole list rather than just that element.
                        JSONObject jSONObject = jSONArray.getJSONObject(it.a());
                        String string2 = jSONObject.getString("id");
                        String string3 = jSONObject.getString("product");
                        String string4 = jSONObject.getString("host");
                        // OwnGateway takes id, port, product, host in that order, which differs
                        // from the order the fields are read.
                        arrayList.add(new OwnGateway(string2, jSONObject.getInt("port"), string3, string4));
                    }
                    listInvokeSuspend = arrayList;
                } catch (Throwable th) {
                    listInvokeSuspend = a.a_2.q(th);
                }
                J3.u_2 emptyList = J3.u_2.b;
                // When the caught value is a Result.Failure, J3.u_2.b is published instead, so a
                // partly built list never reaches the flow.
                if (listInvokeSuspend instanceof Result.Failure) {
                    listInvokeSuspend = emptyList;
                }
                stateFlow2.getClass();
                stateFlow2.k(null, listInvokeSuspend);
            }
        }
        return Unit.INSTANCE;
    }
}
