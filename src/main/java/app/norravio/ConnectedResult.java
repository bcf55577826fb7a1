/*
 * ConnectOutcome for a successful connection, wrapping one NorravioConnection; equality, hash and
 * the "Ok(...)" text form all follow that connection alone.
 */
package app.norravio;

import com.dalvitor.pyblock.data.norravio.NorravioConnection;
import intrinsics.Intrinsics;

public final class ConnectedResult implements ConnectOutcome {
    public final NorravioConnection connection;

    /**
     * The null check here lets hashCode call connection.hashCode() directly: a null connection
     * fails at construction instead of when the result is later hashed.
     */
    public ConnectedResult(NorravioConnection norravioConnection) {
        Intrinsics.checkNotNullParameter("connection", norravioConnection);
        this.connection = norravioConnection;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectedResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connection, ((ConnectedResult) other).connection)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    @Override
    public final String toString() {
        return "Ok(connection=" + this.connection + ")";
    }
}
