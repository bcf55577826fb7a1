package app.actions;

/**
 * A mesh peer's IxdeRex section body (PeerPanel's never-constructed kind 8, kind 8 here) over its
 * name, id and two details; the files hold no body for it.
 */
public final class IxdeRexPanels implements W3.e {
    public final String name;
    public final String peerId;
    public final String detail;
    public final String secondaryDetail;
    public final int kind;

    public IxdeRexPanels(String name, String peerId, String detail, String secondaryDetail, int kind) {
        this.name = name;
        this.peerId = peerId;
        this.detail = detail;
        this.secondaryDetail = secondaryDetail;
        this.kind = kind;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        return I3.B_2.a;
    }
}
