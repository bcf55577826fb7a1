/*
 * Immutable record of a mesh peer: id, nickname, noise and signing public keys, connection state,
 * last-seen time and whether the signing key was verified. copy$default builds a changed copy in
 * which each set mask bit keeps the current value for signingPublicKey (8), isConnected (16),
 * lastSeen (32) or signingKeyVerified (64). peerId, nickname and the noise key are always carried
 * over. hashCode and toString use the key arrays' contents, and fingerprint depends only on the
 * noise key.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import java.security.MessageDigest;
import java.util.Arrays;

public final class MeshPeer {

    public final boolean isConnected;
    public final long lastSeen;
    public final byte[] noisePublicKey;
    public final String nickname;
    public final String peerId;
    public final boolean signingKeyVerified;
    public final byte[] signingPublicKey;

    public MeshPeer(String peerId, String nickname, byte[] noisePublicKey, byte[] signingPublicKey, boolean isConnected, long lastSeen, boolean signingKeyVerified) {
        X3.j_2.f("nickname", nickname);
        this.peerId = peerId;
        this.nickname = nickname;
        this.noisePublicKey = noisePublicKey;
        this.signingPublicKey = signingPublicKey;
        this.isConnected = isConnected;
        this.lastSeen = lastSeen;
        this.signingKeyVerified = signingKeyVerified;
    }

    /**
     * Example: mask 72 (8 | 64) with isConnected false and lastSeen t keeps the signing key and
     * the verified flag but sets isConnected to false and lastSeen to t.
     */
    public static MeshPeer copy$default(MeshPeer meshPeer, byte[] signingPublicKey, boolean isConnected, long lastSeen, boolean signingKeyVerified, int mask) {
        String peerId = meshPeer.peerId;
        byte[] noisePublicKey = meshPeer.noisePublicKey;
        if ((mask & 8) != 0) {
            signingPublicKey = meshPeer.signingPublicKey;
        }
        if ((mask & 16) != 0) {
            isConnected = meshPeer.isConnected;
        }
        if ((mask & 32) != 0) {
            lastSeen = meshPeer.lastSeen;
        }
        if ((mask & 64) != 0) {
            signingKeyVerified = meshPeer.signingKeyVerified;
        }
        String nickname = meshPeer.nickname;
        X3.j_2.f("nickname", nickname);
        X3.j_2.f("signingPublicKey", signingPublicKey);
        return new MeshPeer(peerId, nickname, noisePublicKey, signingPublicKey, isConnected, lastSeen, signingKeyVerified);
    }

    /**
     * Hex SHA-256 of noisePublicKey alone, so changing the signing key or nickname leaves it
     * unchanged.
     */
    public final String fingerprint() {
        try {
            byte[][] parts = {this.noisePublicKey};
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                messageDigest.update(part);
            }
            byte[] digest = messageDigest.digest();
            X3.j_2.e("digest(...)", digest);
            return SecureUtils.bytesToHex(digest);
        } catch (Throwable t) {
            // Rethrows the digest's checked exception unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeshPeer)) {
            return false;
        }
        MeshPeer meshPeer = (MeshPeer) obj;
        return X3.j_2.a(this.peerId, meshPeer.peerId) && X3.j_2.a(this.nickname, meshPeer.nickname) && X3.j_2.a(this.noisePublicKey, meshPeer.noisePublicKey) && X3.j_2.a(this.signingPublicKey, meshPeer.signingPublicKey) && this.isConnected == meshPeer.isConnected && this.lastSeen == meshPeer.lastSeen && this.signingKeyVerified == meshPeer.signingKeyVerified;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes every field, with arrays by content, so two peers holding equal key bytes in
        // separate arrays hash alike.
        return Boolean.hashCode(this.signingKeyVerified) + A.n_2.f(A.n_2.g((Arrays.hashCode(this.signingPublicKey) + ((Arrays.hashCode(this.noisePublicKey) + BlakeHelpers.mixHash(this.peerId.hashCode() * 31, 31, this.nickname)) * 31)) * 31, 31, this.isConnected), 31, this.lastSeen);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The key arrays print element by element, and the id appears under the label peerID.
        String noiseKeyText = Arrays.toString(this.noisePublicKey);
        String signingKeyText = Arrays.toString(this.signingPublicKey);
        StringBuilder sb = new StringBuilder("MeshPeer(peerID=");
        sb.append(this.peerId);
        sb.append(", nickname=");
        A.n_2.y(sb, this.nickname, ", noisePublicKey=", noiseKeyText, ", signingPublicKey=");
        return BlakeHelpers.appendAndClose(sb.append(signingKeyText).append(", isConnected=").append(this.isConnected)
                .append(", lastSeen=").append(this.lastSeen).append(", signingKeyVerified="), this.signingKeyVerified, ")");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
