/*
 * Sends payment-related direct messages to a peer: sendMessage looks up the local paynym code,
 * sends a one-time hello URI per peer and, if asked, an encoded PaymentMemo receipt. Both go
 * through a DispatchFunction with selector 0. A message goes to the static sink when one is set
 * and otherwise waits in pendingQueue, which setSink flushes into a newly installed sink; send and
 * setSink are synchronized on the instance.
 */
package app.dm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import app.crypto.PaynymUtils;
import app.payment.PaymentMemo;
import app.payment.PaymentUris;

public final class DirectMessenger {

    public static final DirectMessenger INSTANCE = new DirectMessenger();

    public static final ArrayList pendingQueue = new ArrayList();
    public static volatile PairHandler sink;

    public final void sendMessage(Context ctx, String peer, String txid, long ts, boolean wantReceipt) {
        X3.j_2.f("ctx", ctx);
        X3.j_2.f("peer", peer);
        X3.j_2.f("txid", txid);
        Object result;
        try {
            result = PaynymUtils.getPaynymCode(ctx);
        } catch (Throwable th) {
            result = a.a_2.q(th);
        }
        // A result that is an I3.m_2 instance counts as no code, and then nothing at all is sent.
        String code = (String) (result instanceof I3.m_2 ? null : result);
        // The last argument 0 is the selector, so each send.f call runs DispatchFunction case 0,
        // which caps the queue at 50 entries, unlike send below.
        DispatchFunction send = new DispatchFunction(2, this, DirectMessenger.class, "send", "send(Ljava/lang/String;Ljava/lang/String;)V", 0, 0);
        if (code != null) {
            // Unless f4.r_2.l0 passes for the code with "PM", the code is dropped and neither
            // message goes out.
            if (!f4.r_2.l0(false, code, "PM")) {
                code = null;
            }
            if (code != null) {
                // The intro is sent only once per peer.
                SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("pyblock_paynym_intro", 0);
                boolean hasGreeted = prefs.getBoolean(peer, false);
                if (!hasGreeted) {
                    String hello = PaymentUris.buildHelloUri(code);
                    send.f(peer, hello);
                    SharedPreferences p2 = ctx.getApplicationContext().getSharedPreferences("pyblock_paynym_intro", 0);
                    // The flag is written right after send.f returns, whether the intro was
                    // delivered or only queued.
                    p2.edit().putBoolean(peer, true).apply();
                }
                // The receipt does not depend on the intro: on a first contact with wantReceipt
                // true the peer gets the hello URI and then the memo built from ts, txid and the
                // code.
                if (wantReceipt) {
                    String receipt = new PaymentMemo(ts, txid, code, "b2b").encode();
                    send.f(peer, receipt);
                }
            }
        }
    }

    /** Sends a text DM to peer through the sink, or queues it until a sink is set. */
    public final synchronized void send(String peer, String text) {
        PairHandler h = sink;
        if (h == null) {
            // This path queues without any size limit.
            pendingQueue.add(new I3.k_2(peer, text));
        } else {
            h.f(peer, text);
        }
    }

    /**
     * Installs the sink and hands it the pairs taken from the queue through J3.m_2.d1; the queue
     * is cleared before the loop, and each handler failure is caught so the remaining entries are
     * still tried.
     */
    public final synchronized void setSink(PairHandler h) {
        sink = h;
        ArrayList arrayList = pendingQueue;
        Iterable iterable = J3.m_2.d1(arrayList);
        arrayList.clear();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            I3.k_2 pair = (I3.k_2) it.next();
            String peer = (String) pair.b;
            String text = (String) pair.n;
            try {
                h.f(peer, text);
            } catch (Throwable th) {
                a.a_2.q(th);
            }
        }
    }
}
