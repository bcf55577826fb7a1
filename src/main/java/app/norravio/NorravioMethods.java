package app.norravio;

import java.util.List;
import java.util.Set;

public abstract class NorravioMethods {
    // The read-only method list is built but not kept.
    static {
        Z3.a_2.E(new String[]{"norravio_node_status", "norravio_list_channels", "norravio_list_peers"});
    }

    public static final List FUNDING_METHODS = Z3.a_2.E(new String[]{"norravio_connect_peer", "norravio_new_onchain_address", "norravio_open_channel", "norravio_close_channel"});
    public static final Set NORRAVIO_OPEN_METHOD_SET = J3.H_2.i0(new String[]{"norravio_connect_peer", "norravio_open_channel", "norravio_close_channel"});
    public static final Set NORRAVIO_MUTATING_METHOD_SET = J3.H_2.i0(new String[]{"norravio_open_channel", "norravio_close_channel"});
}
