/*
 * Adapts a two-string callback for a ChatViewModel, with behaviour picked by the variant fixed at
 * construction. Variants 0 and 1 forward both strings to sendEventRequest. Every other variant
 * returns ChatOps.decrypt's output for the owner's app.
 */
package app.dm;

import I3.B_2;
import I3.m_2;
import X3.j_2;

public final class PairHandler implements W3.e {
    public final int variant;
    public final ChatViewModel owner;

    public PairHandler(ChatViewModel owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object f(Object first, Object second) {
        String primary = (String)first;
        String secondary = (String)second;
        // Cases 0 and 1 run identical steps. Any other value, such as 2 or -1, takes the decrypt
        // path.
        switch(this.variant) {
            case 0: {
                j_2.f("p", primary);
                j_2.f("c", secondary);
                this.owner.sendEventRequest(primary, secondary, null);
                return B_2.a;
            }
            case 1: {
                j_2.f("p", primary);
                j_2.f("c", secondary);
                this.owner.sendEventRequest(primary, secondary, null);
                return B_2.a;
            }
            default: {
                j_2.f("ct", primary);
                j_2.f("peer", secondary);
                Object result;
                // A throw from requireApp or decrypt is handed to a.a_2.q, so it never reaches the
                // caller.
                try {
                    ChatOps instance = ChatOps.INSTANCE;
                    result = ChatOps.decrypt(this.owner.requireApp(), primary, secondary);
                }
                catch(Throwable throwable) {
                    result = a.a_2.q(throwable);
                }
                // An m_2 result becomes null. Anything else is cast to String.
                return (String)(result instanceof m_2 ? null : result);
            }
        }
    }
}
