/*
 * Routes a two-argument call f(p0, p1) to one of several targets picked by a selector fixed at
 * construction, casting the inherited n field to the type that branch expects. Selector 0 delivers
 * or queues a direct message, 1 and 2 derive a PIN key, 3 passes a GATT request and response to
 * TouchMapper, 4 calls FaucetClaimer.claim, and any other value runs the default branch.
 */
package app.dm;

import java.util.ArrayList;

import app.canary.CryptoHelper;
import app.gatt.GattRequest;
import app.gatt.GattResponse;
import app.zaldanix.FaucetClaimer;
import app.touch.TouchMapper;

public final class DispatchFunction extends X3.h_2 implements W3.e {
    /**
     * Any value outside 0 to 4, negative ones included, falls through to the default branch.
     */
    public final int selector;

    public DispatchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int selector) {
        // super takes flags second and the receiver fourth, an order that differs from this
        // constructor's own parameters.
        super(arity, flags, owner, receiver, name, signature);
        this.selector = selector;
    }

    @Override
    public final Object f(Object p0, Object p1) {
        switch (selector) {
            case 0: {
                String peer = (String) p0;
                String payload = (String) p1;
                X3.j_2.f("p0", peer);
                X3.j_2.f("p1", payload);
                DirectMessenger self = (DirectMessenger) this.n;
                // Locking the DirectMessenger held in n serializes this branch with its
                // synchronized send and setSink when n is that same instance.
                synchronized (self) {
                    PairHandler h = DirectMessenger.sink;
                    if (h == null) {
                        // Messages are queued (up to 50) until a sink is set.
                        ArrayList arrayList = DirectMessenger.pendingQueue;
                        // Once 50 entries are queued, further messages are dropped without notice:
                        // the 51st call made while no sink is set adds nothing.
                        if (arrayList.size() < 50) {
                            arrayList.add(new I3.k_2(peer, payload));
                        }
                    } else {
                        // A throwing sink is caught here, so the caller gets I3.B_2.a either way.
                        try {
                            h.f(peer, payload);
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
                return I3.B_2.a;
            }
            case 1: {
                String pin = (String) p0;
                byte[] salt = (byte[]) p1;
                X3.j_2.f("p0", pin);
                X3.j_2.f("p1", salt);
                CryptoHelper helper = (CryptoHelper) this.n;
                helper.getClass();
                // The arguments reach derivePinKey as (salt, pin), the reverse of f's order;
                // derivePinKey is static, so getClass only makes a null receiver throw
                // NullPointerException.
                return CryptoHelper.derivePinKey(salt, pin);
            }
            case 2: {
                String pin = (String) p0;
                byte[] salt = (byte[]) p1;
                X3.j_2.f("p0", pin);
                X3.j_2.f("p1", salt);
                CryptoHelper helper = (CryptoHelper) this.n;
                helper.getClass();
                // Same body as case 1, so selectors 1 and 2 give the same result.
                return CryptoHelper.derivePinKey(salt, pin);
            }
            case 3: {
                GattRequest req = (GattRequest) p0;
                GattResponse resp = (GattResponse) p1;
                TouchMapper mapper = (TouchMapper) this.n;
                return TouchMapper.handle(mapper, req, resp);
            }
            case 4: {
                String addr = (String) p0;
                M3.c_2 cont = (M3.c_2) p1;
                FaucetClaimer claimer = (FaucetClaimer) this.n;
                return claimer.claim(addr, cont);
            }
            default: {
                u4.g_2 desc = (u4.g_2) p0;
                int index = ((Number) p1).intValue();
                X3.j_2.f("p0", desc);
                y4.k_2 flags = (y4.k_2) this.n;
                flags.getClass();
                // desc.k(index) is called only when desc.l(index) returns false; the outcome is
                // stored in flags.b and also returned.
                boolean result = desc.l(index) == false
                        && desc.k(index).i();
                flags.b = result;
                return result;
            }
        }
    }
}
