/*
 * Tests a string key against the host router's peers and sessions, with the check chosen by the
 * classId fixed at construction.
 */
package com.dalvitor.pyblock.data.mesh;

public final class KeyMatchFilter implements W3.c_2 {
    public final int $r8$classId;
    public final MeshRouter2 host;

    public KeyMatchFilter(MeshRouter2 meshRouter2, int classId) {
        super();
        this.$r8$classId = classId;
        this.host = meshRouter2;
    }

    @Override
    public final Object g(Object object) {
        // Mode 0 accepts a key known either as a peer or through a session, and mode 1 requires a
        // session. Mode 2 and every other value require an established session.
        switch (this.$r8$classId) {
            case 0: {
                String it = (String) object;
                MeshRouter2 meshRouter2 = this.host;
                return meshRouter2.peers.containsKey(it) || meshRouter2.sessions.hasSession(it);
            }
            case 1: {
                String it = (String) object;
                return this.host.sessions.hasSession(it);
            }
            case 2: {
                String it = (String) object;
                return this.host.sessions.isEstablished(it);
            }
            default: {
                String it = (String) object;
                return this.host.sessions.isEstablished(it);
            }
        }
    }
}
