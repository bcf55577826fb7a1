/*
 * Deferred send job run as a Runnable, where kind picks how the payload goes to peerID through the
 * shared MeshRuntime.meshNode router.
 */
package com.dalvitor.pyblock.data.mesh;

public final class SendTask implements Runnable {

    /**
     * Kinds 0 and 1 both send the payload unchanged, and any other value takes the encrypted path.
     */
    public final int kind;

    public final String peerID;

    public final byte[] payload;

    public SendTask(String peerID, byte[] payload, int kind) {
        this.kind = kind;
        this.peerID = peerID;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = this.peerID;
                byte[] bArr = this.payload;
                // The static field is read once into a local, so the null check and the call see
                // the same router; if none is set, the task does nothing.
                MeshRouter2 linkRouter = MeshRuntime.meshNode;
                if (linkRouter != null) {
                    linkRouter.sendWhenOpen(bArr, str);
                    break;
                }
                break;
            case 1:
                String str2 = this.peerID;
                byte[] bArr2 = this.payload;
                MeshRouter2 linkRouter2 = MeshRuntime.meshNode;
                if (linkRouter2 != null) {
                    linkRouter2.sendWhenOpen(bArr2, str2);
                    break;
                }
                break;
            default:
                String str3 = this.peerID;
                byte[] bArr3 = this.payload;
                MeshRouter2 linkRouter3 = MeshRuntime.meshNode;
                // Unlike the plain path, this one also requires the router's started flag, and
                // otherwise sends nothing.
                if (linkRouter3 != null && linkRouter3.started) {
                    // Prefixes the payload with the byte '0' before sending.
                    linkRouter3.encryptAndSend(J3.l_2.v0(new byte[]{48}, bArr3), str3);
                    break;
                }
                break;
        }
    }
}
