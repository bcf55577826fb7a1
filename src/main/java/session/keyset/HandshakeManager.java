/*
 * Keeps a Tink keyset in Android shared preferences and also runs per-peer encrypted sessions with
 * handshake rate limits. Its fields are declared as Object or Serializable and cast differently by
 * each role. In the keyset role, open loads or creates the keyset, optionally wrapped by an
 * Android Keystore master key, and a KeysetHandle is then built from the same fields. In the
 * session role, handleHandshake, startHandshake and completeHandshake fill maps of established and
 * pending sessions that encrypt and decrypt use. A second HandshakeManager, reached through
 * keysetHandle, holds the timestamp deques that throttle handshakes and decryption.
 */
package session.keyset;

import text.Strings;

import timing.LaguzState;


import app.canary.SealedBytes;

import collections.StringDeque;




import checks.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dalvitor.pyblock.data.mesh.MeshException;
import com.dalvitor.pyblock.data.mesh.MeshException2;
import com.dalvitor.pyblock.data.mesh.MeshRelayException;
import com.dalvitor.pyblock.data.mesh.NoiseHandshake;
import com.dalvitor.pyblock.data.mesh.PeerSession;
import com.dalvitor.pyblock.data.mesh.ReplayProtectedCipher;
import com.dalvitor.pyblock.data.mesh.SecureUtils;
import com.google.crypto.tink.Aead;
import com.google.crypto.tink.BinaryKeysetReader;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeysetManager;
import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient;
import com.google.crypto.tink.proto.EncryptedKeyset;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;



import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Reads and writes keysets in {@link SharedPreferences}.
 */
public final class HandshakeManager {

  /**
   * Returns null when no value is stored under keysetName. Otherwise it returns the hex-decoded
   * bytes, which may be an encrypted or a cleartext keyset.
   */
  public static byte[] loadKeysetBytes(
      Context context, String keysetName, String preferenceFileName) throws CharConversionException {
    if (keysetName == null) {
      throw new IllegalArgumentException("keysetName cannot be null");
    }
    Context appContext = context.getApplicationContext();
    // A null file name selects the app's default preferences, so readers and writers must pass the
    // same file name to see the same keyset.
    SharedPreferences prefs =
        preferenceFileName == null
            ? PreferenceManager.getDefaultSharedPreferences(appContext)
            : appContext.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);

    try {
      String keysetValue = prefs.getString(keysetName, null);
      if (keysetValue == null) {
        return null;
      }
      return Hex.decode(keysetValue);
    } catch (ClassCastException | IllegalArgumentException e) {
      // A ClassCastException from getString (a non-string value under the key) and an
      // IllegalArgumentException from Hex.decode (bad hex) both surface as this checked exception.
      throw new CharConversionException(Strings.concat("can't read keyset; the pref value ",
              keysetName, " is not a valid hex string"));
    }
  }

  /**
   * Parses the bytes as a cleartext Keyset protobuf. The stream is closed in the finally block, so
   * it is closed even when parsing throws.
   */
  public static KeysetManager parseKeyset(byte[] serializedKeyset) throws IOException, GeneralSecurityException {
    ByteArrayInputStream is = new ByteArrayInputStream(serializedKeyset);
    Keyset keyset;
    try {
      keyset = Keyset.parseFrom(is, ExtensionRegistryLite.getEmptyRegistry());
    } finally {
      is.close();
    }
    return KeysetManager.withKeysetHandle(CleartextKeysetHandle.fromKeyset(keyset));
  }

    /**
     * The deque is treated as ascending timestamps, because callers only append the current clock
     * value. Only the front is checked, so removal stops at the first entry newer than the cutoff.
     * Example: entries 1000, 5000, 9000 with cutoff 5000 leave only 9000.
     */
    public static void pruneOldTimestamps(J3.k_2 deque, long cutoff) {
        while (!deque.isEmpty() && ((Number) deque.first()).longValue() <= cutoff) {
            deque.removeFirst();
        }
    }

    /**
     * Sliding window of 10 slots per peer in 60 seconds. A peer's deque is created on first use,
     * and a refused call records nothing, so refusals do not extend the lockout.
     */
    public boolean tryAcquireRateSlot(String peer) {
        Intrinsics.f("peer", peer);
        long now = ((Number) ((LaguzState) this.clock).invoke()).longValue();
        HashMap map = (HashMap) this.prefsName;
        Object obj = map.get(peer);
        if (obj == null) {
            obj = new StringDeque();
            map.put(peer, obj);
        }
        StringDeque deque = (StringDeque) obj;
        // Example: at now=130000 the cutoff is 70000, so stamps at 70000 or earlier are dropped.
        // An 11th request within the minute is then refused.
        pruneOldTimestamps(deque, now - 60000L);
        if (deque.size >= 10) {
            return false;
        }
        deque.addLast(now);
        return true;
    }
    /**
     * In the keyset role: clock is the Context, keysetName the preference key, prefsName the file
     * name, masterKeyUri the Keystore URI, aead the master Aead and keysetProvider the
     * KeyTemplate. keysetHandle receives the resulting KeysetManager.
     */
    public Object keysetHandle;
    /**
     * In the session role: masterKeyUri maps peer to established session, aead maps peer to
     * pending renewal, keysetProvider maps peer to renewal start time, prefsName is the clock,
     * clock the static key bytes, keysetName the local peer id, and keysetHandle the limiter
     * instance.
     */
    public Object clock = null;
    public Serializable keysetName = null;
    public Serializable prefsName = null;
    public Serializable masterKeyUri = null;
    public Object aead = null;
    public Object keysetProvider = null;

  /**
   * Loads or creates the managed keyset and returns a handle to it.
   */
  public synchronized KeysetHandle open() throws IOException, GeneralSecurityException {
    if (this.keysetName == null) {
      throw new IllegalArgumentException("keysetName cannot be null");
    }
    // The static KeysetHandle.lock serializes load-or-create across all instances, so two
    // instances cannot both find the key missing and each write a new keyset.
    synchronized (KeysetHandle.lock) {
      byte[] keysetBytes = loadKeysetBytes(
          (Context) this.clock, (String) this.keysetName, (String) this.prefsName);
      // Nothing is stored, so a new keyset is generated. If the Keystore is unusable,
      // loadMasterKey leaves aead null and createKeyset writes the keyset in cleartext.
      if (keysetBytes == null) {
        if (masterKeyUri != null) {
          aead = loadMasterKey();
        }
        keysetHandle = createKeyset();
      } else if (masterKeyUri != null) {
        keysetHandle = readKeysetWithMasterKey(keysetBytes);
      } else {
        keysetHandle = parseKeyset(keysetBytes);
      }
      // KeysetHandle copies keysetHandle from this instance, so the field must be assigned before
      // construction.
      return new KeysetHandle(this);
    }
  }

    /**
     * Decryption is throttled to 500 per second in total and 100 per second per peer, using the
     * limiter instance's deques. Both limits are checked before anything is recorded, and
     * recording happens before decryption, so failed decryptions still use up slots.
     */
    public byte[] decrypt(byte[] ct, String peer) throws MeshException, MeshException2 {
        Intrinsics.f("ct", ct);
        PeerSession session = (PeerSession) ((java.util.HashMap<String, PeerSession>) this.masterKeyUri).get(peer);
        if (session == null || !session.isEstablished()) {
            throw new MeshException("not established");
        }
        // Global and per-peer rate limit
        HandshakeManager self = (HandshakeManager) this.keysetHandle;
        long now = ((Number) ((LaguzState) self.clock).invoke()).longValue();
        long cutoff = now - 1000;
        // On the limiter instance, keysetHandle holds the global deque and masterKeyUri the
        // per-peer deque map.
        StringDeque g = (StringDeque) self.keysetHandle;
        pruneOldTimestamps(g, cutoff);
        if (g.size >= 500) {
            throw new MeshRelayException("rate limited");
        }
        java.util.HashMap p = (java.util.HashMap) self.masterKeyUri;
        Object obj = p.get(peer);
        if (obj == null) {
            obj = new StringDeque();
            p.put(peer, obj);
        }
        StringDeque pd = (StringDeque) obj;
        pruneOldTimestamps(pd, cutoff);
        if (pd.size >= 100) {
            throw new MeshRelayException("rate limited");
        }
        pd.addLast(now);
        g.addLast(now);
        ReplayProtectedCipher cipher = session.receiveCipher;
        if (cipher == null) {
            throw new MeshException("not established");
        }
        // Associated data is empty. After a successful decrypt, receiveCounter holds the current
        // clock value, and handleHandshake reads it to judge whether the session is still healthy.
        byte[] res = cipher.decrypt2(ct, new byte[0]);
        session.receiveCounter = ((Number) ((LaguzState) this.prefsName).invoke()).longValue();
        return res;
    }

    /**
     * No rate limit applies here. The session must be established and must have a send cipher,
     * otherwise MeshException is thrown.
     */
    public byte[] encrypt(byte[] pt, String peer) throws MeshException, MeshException2 {
        Intrinsics.f("peer", peer);
        Intrinsics.f("pt", pt);
        PeerSession session = (PeerSession) ((java.util.HashMap<String, PeerSession>) this.masterKeyUri).get(peer);
        if (session == null || !session.isEstablished()) {
            throw new MeshException("not established");
        }
        ReplayProtectedCipher cipher = session.sendCipher;
        if (cipher == null) {
            throw new MeshException("not established");
        }
        byte[] res = cipher.encrypt2(pt, new byte[0]);
        session.lastActivity++;
        return res;
    }

  /**
   * Generates a new keyset and writes it to the shared preferences.
   */
  public KeysetManager createKeyset() throws IOException, GeneralSecurityException {
    // keysetProvider must hold the KeyTemplate. Without one, a missing keyset cannot be generated.
    if (this.keysetProvider == null) {
      throw new GeneralSecurityException("cannot read or generate keyset");
    }
    KeysetManager result = KeysetManager.withEmptyKeyset();
    synchronized (result) {
      result.add((KeyTemplate) this.keysetProvider);
    }
    // The manager started empty and one key was added, so index 0 is that key.
    int keyId = result.getKeysetHandle().getKeysetInfo().getKeyInfo(0).getKeyId();
    // The generated key becomes primary only if it is present and ENABLED (setPrimary checks both).
    result.setPrimary(keyId);
    Context ctx = (Context) this.clock;
    String prefName = (String) this.keysetName;
    String prefFile = (String) this.prefsName;
    if (prefName == null) {
      throw new IllegalArgumentException("keysetName cannot be null");
    }
    Context appContext = ctx.getApplicationContext();
    SharedPreferences.Editor editor =
        prefFile == null
            ? PreferenceManager.getDefaultSharedPreferences(appContext).edit()
            : appContext.getSharedPreferences(prefFile, Context.MODE_PRIVATE).edit();

    // With a master key, the keyset is encrypted and then decrypted again and compared before
    // anything is stored. If the round trip differs, nothing is written.
    if (this.aead != null) {
      Aead masterKey = (Aead) this.aead;
      byte[] associatedData = new byte[0];
      Keyset keyset = CleartextKeysetHandle.getKeyset(result.getKeysetHandle());
      byte[] encryptedKeyset = masterKey.encrypt(
          keyset.toByteArray(), associatedData);
      try {
        if (!Keyset.parseFrom(
            masterKey.decrypt(encryptedKeyset, associatedData),
            ExtensionRegistryLite.getEmptyRegistry()).equals(keyset)) {
          throw new GeneralSecurityException("cannot encrypt keyset");
        }
      } catch (InvalidProtocolBufferException e) {
        throw new GeneralSecurityException("invalid keyset, corrupted key material");
      }
      // The stored record carries the ciphertext plus the keyset info (key ids and types) in
      // clear.
      EncryptedKeyset encrypted = EncryptedKeyset.newBuilder()
          .setEncryptedKeyset(ByteString.copyFrom(encryptedKeyset))
          .setKeysetInfo(result.getKeysetHandle().getKeysetInfo()).build();
      // commit writes synchronously and returns false on failure, which becomes an IOException.
      // The generated keyset is then not returned.
      if (!editor.putString(prefName, Hex.encode(encrypted.toByteArray())).commit()) {
        throw new IOException("Failed to write to SharedPreferences");
      }
    } else {
      if (!editor.putString(prefName,
          Hex.encode(CleartextKeysetHandle.getKeyset(result.getKeysetHandle()).toByteArray()))
          .commit()) {
        throw new IOException("Failed to write to SharedPreferences");
      }
    }
    return result;
  }

    /**
     * Caps a message at 2048 bytes and limits attempts per 60 seconds: 30 in total per direction
     * and 10 per peer. It then routes the message to a renewal of an established session, to a new
     * responder session, or to the ongoing handshake. All exceptions, checked ones included, are
     * rethrown unchanged through sneakyThrow.
     */
    public SealedBytes handleHandshake(String peer, boolean isInitiator, byte[] message) {
        try {
            Intrinsics.f("message", message);
            if (message.length > 2048) {
                throw new MeshRelayException("handshake too large");
            }
            // Global and per-peer rate limit
            HandshakeManager self = (HandshakeManager) this.keysetHandle;
            long now = ((Number) ((LaguzState) self.clock).invoke()).longValue();
            long cutoff = now - 60000;
            // Initiator and responder traffic count against separate global deques on the limiter:
            // keysetProvider and aead respectively.
            StringDeque g = (StringDeque) (isInitiator ? self.keysetProvider : self.aead);
            pruneOldTimestamps(g, cutoff);
            if (g.size >= 30) {
                throw new MeshRelayException("rate limited");
            }
            java.util.HashMap peerMap = (java.util.HashMap) self.keysetName;
            Object obj = peerMap.get(peer);
            if (obj == null) {
                obj = new StringDeque();
                peerMap.put(peer, obj);
            }
            StringDeque pd = (StringDeque) obj;
            pruneOldTimestamps(pd, cutoff);
            if (pd.size >= 10) {
                throw new MeshRelayException("rate limited");
            }
            pd.addLast(now);
            g.addLast(now);

            long now2 = ((Number) ((LaguzState) this.prefsName).invoke()).longValue();
            HashMap sessions = (HashMap) this.masterKeyUri;
            PeerSession s = (PeerSession) sessions.get(peer);
            // A 32-byte message is taken as the opening message of a new handshake. Any other
            // length continues an existing one.
            boolean isFreshInit = message.length == 32;
            byte[] staticKey = (byte[]) this.clock;
            String localPeer = (String) this.keysetName;

            if (s != null && s.isEstablished()) {
                HashMap p = (HashMap) this.aead;
                if (isFreshInit) {
                    long ourLast = s.sendCounter;
                    long theirLast = s.receiveCounter;
                    // A fresh opening message is ignored while the session has been used within 10
                    // seconds in either direction. Example: now2=50000 with sendCounter=45000
                    // gives 5000, so it is ignored.
                    if (now2 - ourLast < 10000 || now2 - theirLast < 10000) {
                        throw new MeshRelayException("ignored: healthy session");
                    }
                    PeerSession existing = (PeerSession) p.get(peer);
                    // Both sides may have started renewals at once. The side whose local id sorts
                    // lower keeps its own renewal. Example: local "a1" against peer "b2" gives a
                    // negative result, so the peer's message is refused.
                    if (existing != null && existing.initiator && existing.isHandshaking()) {
                        if (localPeer.compareTo(peer) < 0) {
                            throw new MeshRelayException("crossed renewal: ours stands");
                        }
                    }
                    // Otherwise any pending renewal is cleared and replaced with a responder
                    // session. The current session stays in place until completeHandshake swaps
                    // it.
                    PeerSession dropped = (PeerSession) p.remove(peer);
                    if (dropped != null) dropped.clear();
                    PeerSession n = new PeerSession(peer, false, staticKey, now2);
                    p.put(peer, n);
                    return completeHandshake(peer, n, message, s);
                }
                // A continuation message is only accepted while a renewal for this peer is
                // pending.
                PeerSession pending = (PeerSession) p.get(peer);
                if (pending == null) {
                    throw new MeshRelayException("ignored: no handshake underway");
                }
                return completeHandshake(peer, pending, message, s);
            }
            // This covers crossed first handshakes with no established session. The lower local id
            // returns no reply and keeps its own initiator session. The higher id discards its own
            // and answers as responder.
            if (isFreshInit && s != null && s.initiator && s.isHandshaking()) {
                if (localPeer.compareTo(peer) < 0) {
                    return new SealedBytes(null, false);
                }
                removeSession(peer);
            }
            if (isFreshInit || s == null) {
                PeerSession old = (PeerSession) sessions.remove(peer);
                if (old != null) old.clear();
                s = new PeerSession(peer, false, staticKey, now2);
                sessions.put(peer, s);
            }
            try {
                byte[] reply = s.handleHandshakeMessage(message);
                // Once established, the peer's static key must hash to the claimed peer id.
                // Otherwise the catch block below removes the session.
                if (s.isEstablished()) {
                    byte[] rk = s.remoteKey;
                    if (rk != null) {
                        // The peer id is the hex of the first 8 bytes of SHA-256 over its key
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        digest.update(rk);
                        byte[] id = Arrays.copyOf(digest.digest(), 8);
                        if (SecureUtils.toHex(id).equals(peer)) {
                            // Both counters start at the establishment time, which opens the
                            // 10-second healthy window.
                            s.sendCounter = now2;
                            s.receiveCounter = now2;
                            return new SealedBytes(reply, true);
                        }
                    }
                    throw new MeshException("peer identity mismatch");
                }
                return new SealedBytes(reply, false);
            } catch (Exception e) {
                // The identity check stops a concurrent replacement that has already taken this
                // peer's slot from being removed.
                if (sessions.get(peer) == s) sessions.remove(peer);
                s.clear();
                // Non-Mesh failures are wrapped with their message, or "handshake failed" when
                // there is none.
                throw (e instanceof MeshException) ? e : new MeshException(e.getMessage() != null ? e.getMessage() : "handshake failed");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns true for sessions still handshaking as well as established ones.
     */
    public boolean hasSession(String peer) {
        Intrinsics.f("peer", peer);
        return ((java.util.HashMap<String, PeerSession>) this.masterKeyUri).containsKey(peer);
    }

    /**
     * Starts renewing an established session with a fresh handshake. The
     * current session stays in place until the renewal completes. Returns the
     * first handshake message to send, or null if there is no established
     * session, a renewal is already underway or the peer is rate limited.
     */
    public byte[] startHandshake(String peerHash) {
        PeerSession existing = (PeerSession) ((java.util.HashMap<String, PeerSession>) this.masterKeyUri).get(peerHash);
        if (existing == null || !existing.isEstablished()) return null;
        java.util.HashMap p = (java.util.HashMap) this.aead;
        if (p.containsKey(peerHash)) return null;
        // A peer gets at most 10 renewal starts per minute from the limiter instance. The limiter
        // is consulted only after the other checks pass, so refused calls consume no slot.
        if (!((HandshakeManager) this.keysetHandle).tryAcquireRateSlot(peerHash)) return null;
        long now = ((Number) ((LaguzState) this.prefsName).invoke()).longValue();
        byte[] staticKey = (byte[]) this.clock;
        PeerSession n = new PeerSession(peerHash, true, staticKey, now);
        byte[] msgA = NoiseHandshake.writeMessage(n.handshake = new NoiseHandshake(true, staticKey));
        p.put(peerHash, n);
        ((java.util.HashMap) this.keysetProvider).put(peerHash, Long.valueOf(now));
        return msgA;
    }

    /**
     * Advances a pending renewal with the peer's message. Once established,
     * it replaces the current session if the peer's key is unchanged.
     */
    public SealedBytes completeHandshake(String peer, PeerSession pending, byte[] msgB, PeerSession current) {
        // Failures surface as MeshRelayException and leave the current session untouched. The
        // pending renewal is cleared and dropped from the map.
        try {
            java.util.HashMap pd = (java.util.HashMap) this.aead;
            try {
                byte[] toSend = pending.handleHandshakeMessage(msgB);
                if (pending.isEstablished()) {
                    byte[] rk = pending.remoteKey;
                    boolean ok = false;
                    // Two conditions must hold: the renewed key must equal the current session's
                    // remote key, and it must hash to the peer id. A renewal therefore cannot
                    // change the peer's identity.
                    if (rk != null && current.remoteKey != null
                            && Arrays.equals(current.remoteKey, rk)) {
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        digest.update(rk);
                        byte[] id = Arrays.copyOf(digest.digest(), 8);
                        ok = SecureUtils.toHex(id).equals(peer);
                    }
                    // The pending entry is removed whether the identity check passes or fails.
                    pd.remove(peer);
                    if (!ok) {
                        pending.clear();
                        throw new MeshException("peer identity mismatch");
                    }
                    long now = ((Number) ((LaguzState) this.prefsName).invoke()).longValue();
                    pending.sendCounter = now;
                    pending.receiveCounter = now;
                    ((java.util.HashMap) this.masterKeyUri).put(peer, pending);
                    current.clear();
                    return new SealedBytes(toSend, true);
                }
                return new SealedBytes(toSend, false);
            } catch (Exception e) {
                // Messages from MeshException are kept. Other exceptions become "side handshake
                // failed".
                if (pd.get(peer) == pending) pd.remove(peer);
                pending.clear();
                String msg = e.getMessage();
                throw (e instanceof MeshException)
                        ? new MeshRelayException(msg != null ? msg : "side handshake failed")
                        : new MeshRelayException("side handshake failed");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns true only for an established session. A session that is still handshaking gives
     * false.
     */
    public boolean isEstablished(String peerHash) {
        Intrinsics.f("peer", peerHash);
        PeerSession s = (PeerSession) ((java.util.HashMap<String, PeerSession>) this.masterKeyUri).get(peerHash);
        return s != null && s.isEstablished();
    }

  /**
   * Obtains the master Aead from the Keystore. If the Keystore fails, or decrypting the stored
   * keyset fails, it tries to parse the bytes as cleartext. When that parse throws IOException,
   * the original exception is rethrown instead.
   */
  public KeysetManager readKeysetWithMasterKey(
      byte[] serializedKeyset) throws IOException, GeneralSecurityException {
    try {
      this.aead = new AndroidKeystoreKmsClient().getAead((String) masterKeyUri);
    } catch (GeneralSecurityException | ProviderException ex) {
      // Fall back to cleartext keyset.
      // The nested try-catch rethrows the original exception if the fallback fails.
      try {
        KeysetManager result = parseKeyset(serializedKeyset);
        Log.w("b",
            "cannot use Android Keystore, it'll be disabled", ex);
        return result;
      } catch (IOException innerEx) {
        throw ex;
      }
    }
    try {
      // KeysetHandle.read decrypts the EncryptedKeyset record with the master Aead.
      com.google.crypto.tink.KeysetHandle handle = com.google.crypto.tink.KeysetHandle.read(
          BinaryKeysetReader.withInputStream(
              new ByteArrayInputStream(serializedKeyset)),
          (Aead) this.aead);
      return KeysetManager.withKeysetHandle(handle);
    } catch (IOException | GeneralSecurityException ex) {
      // maybe the keyset is cleartext?
      try {
        return parseKeyset(serializedKeyset);
      } catch (IOException innerEx) {
        throw ex;
      }
    }
  }

  /**
   * Returns null when the Keystore cannot be used, so the caller proceeds without encryption. It
   * throws only when the key already existed before this call but cannot be opened, because
   * silently dropping encryption would leave a keyset wrapped by that key unreadable.
   */
  public Aead loadMasterKey() throws KeyStoreException {
    boolean keystoreAvailable;
    try {
      keystoreAvailable = createKeyIfMissing((String) masterKeyUri);
    } catch (GeneralSecurityException | ProviderException ex) {
      Log.w("b",
          "cannot use Android Keystore, it'll be disabled", ex);
      return null;
    }
    try {
      Aead result = new AndroidKeystoreKmsClient().getAead((String) masterKeyUri);
      return result;
    } catch (GeneralSecurityException | ProviderException ex) {
      // keystoreAvailable is true only when the key was created by this call.
      if (!keystoreAvailable) {
        throw new KeyStoreException(
            Strings.concat("the master key ",
                (String) masterKeyUri,
                " exists but is unusable"), ex);
      }
      Log.w("b",
          "cannot use Android Keystore, it'll be disabled", ex);
      return null;
    }
  }

  /** Makes the Android Keystore key of the uri when it is missing; true when it was made here. */
  static boolean createKeyIfMissing(String keyUri) throws GeneralSecurityException {
    java.security.KeyStore keyStore = java.security.KeyStore.getInstance("AndroidKeyStore");
    try {
      // Loading the AndroidKeyStore needs no stream. IOException is rethrown as
      // GeneralSecurityException so callers handle a single type.
      keyStore.load(null);
    } catch (IOException e) {
      throw new GeneralSecurityException(e);
    }
    // The alias is the URI with the client's PREFIX stripped. The URI must start with that prefix.
    String alias = keyUri.substring(AndroidKeystoreKmsClient.PREFIX.length());
    if (keyStore.containsAlias(alias)) {
      return false;
    }
    AndroidKeystoreKmsClient.generateNewAeadKey(keyUri);
    return true;
  }

    /**
     * Returns the remote static key of an established session, or null when the session is missing
     * or still handshaking.
     */
    public byte[] getSessionHash(String peerHash) {
        Intrinsics.f("peer", peerHash);
        PeerSession s = (PeerSession) ((java.util.HashMap<String, PeerSession>) this.masterKeyUri).get(peerHash);
        if (s == null || !s.isEstablished()) return null;
        return s.remoteKey;
    }

    /**
     * Clears the peer from all three maps: established sessions, pending renewals and renewal
     * start times. Session state is cleared before being dropped.
     */
    public void removeSession(String peerHash) {
        PeerSession s = (PeerSession) ((java.util.HashMap<String, PeerSession>) this.masterKeyUri).remove(peerHash);
        if (s != null) {
            s.clear();
        }
        PeerSession pending = (PeerSession) ((java.util.HashMap<String, PeerSession>) this.aead).remove(peerHash);
        if (pending != null) {
            pending.clear();
        }
        ((java.util.HashMap<String, PeerSession>) this.keysetProvider).remove(peerHash);
    }

    public HandshakeManager() {
    }

    public HandshakeManager(int ignored) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
