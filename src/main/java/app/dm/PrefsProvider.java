/*
 * Supplier bound to a ChatViewModel. variant picks which SharedPreferences file it opens, or, for
 * variant 4, reads the peers string set.
 */
package app.dm;

import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsProvider implements W3.a_2 {
    public final int variant;
    public final ChatViewModel owner;

    public PrefsProvider(ChatViewModel owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch(this.variant) {
            case 0: {
                // Mode 0 is Context.MODE_PRIVATE, and each call asks the app context for the file
                // again.
                return this.owner.requireApp().getSharedPreferences("pyblock_dm_gift", 0);
            }
            case 1: {
                return this.owner.requireApp().getSharedPreferences("pyblock_chat_published", 0);
            }
            case 2: {
                return this.owner.requireApp().getSharedPreferences("pyblock_gw_cursor", 0);
            }
            case 3: {
                return this.owner.requireApp().getSharedPreferences("pyblock_lnchat", 0);
            }
            case 4: {
                // Reads peers from the preferences held by contactsLazy, using J3.w_2.b when the
                // key is absent, and returns the set passed through J3.m_2.h1.
                Set<String> peers = ((SharedPreferences)this.owner.contactsLazy.getValue()).getStringSet("peers", J3.w_2.b);
                X3.j_2.c(peers);
                return J3.m_2.h1(((Iterable)peers));
            }
            case 5: {
                return this.owner.requireApp().getSharedPreferences("pyblock_paynym_bindings", 0);
            }
            case 6: {
                return this.owner.requireApp().getSharedPreferences("pyblock_chat_limits", 0);
            }
            // Variant 7, and any other value not listed above, opens pyblock_selfcopy.
            default: {
                return this.owner.requireApp().getSharedPreferences("pyblock_selfcopy", 0);
            }
        }
    }
}
