package app.norravio;

import java.util.Set;

public final class NorravioNodeCaps {
    public final Set methods;

    public NorravioNodeCaps(Set set) {
        X3.j_2.f("methods", set);
        this.methods = set;
    }

    public final boolean canOpenChannel() {
        Set methods = this.methods;
        return methods.contains("norravio_list_channels") && methods.contains("norravio_open_channel");
    }

    public final boolean canGetOnchainAddress() {
        Set methods = this.methods;
        return methods.contains("norravio_list_channels") && methods.contains("norravio_new_onchain_address");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NorravioNodeCaps)) {
            return false;
        }
        NorravioNodeCaps norravioNodeCaps = (NorravioNodeCaps) other;
        return X3.j_2.a(this.methods, norravioNodeCaps.methods);
    }

    @Override
    public final int hashCode() {
        return this.methods.hashCode();
    }

    @Override
    public final String toString() {
        return "NorravioNodeCaps(methods=" + this.methods + ")";
    }
}
