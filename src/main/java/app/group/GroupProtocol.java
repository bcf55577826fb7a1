/*
 * Implements the byte formats and key derivations of a group messaging protocol as static methods
 * that validate their input and throw GroupException on the first violation. A sender builds a
 * bundle with encodeSenderKeyBundle, which gives each recipient an entry addressed by an 8-byte
 * slot derived from a pairwise secret and pads the entry count with random decoys. decryptBundle
 * reverses this for one recipient and returns the decrypted body together with the sessions and
 * prekey values it used. Per-message frames go through receiveFrame, which ratchets a copy of the
 * sender chain and hands the new state back for the caller to store. Rosters, invite links,
 * picture links, relay events, carriers and inner JSON events each have a parser that enforces
 * exact lengths, canonical encodings and full consumption of the input.
 */
package app.group;

import aead.AesGcm;

import B.m0;

import app.dm.ChatOps;
import app.dm.DmStore;
import app.dm.GiftWrap;
import app.dm.ImageRef;
import app.dm.Header;
import app.dm.NostrEvent;
import app.dm.NostrEvents;
import app.dm.Session;
import app.dm.Verified;

import app.crypto.PublicKeyHolder;
import app.crypto.RatchetCrypto;
import app.crypto.AeadCipher;
import app.crypto.RatchetHeader;

import app.ixderex.ByteReader;

import com.dalvitor.pyblock.data.mesh.GroupFrame;
import com.dalvitor.pyblock.data.mesh.ChainSync;

import fr.acinq.secp256k1.Secp256k1;

import app.norravio.Snapshot;

import app.util3.MultiHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.handshake.HandshakeResult;

import result.Decryption;

import app.mnemonic.KeyMaterial;


public final class GroupProtocol {
  /**
   * These are the only plaintext lengths unwrapCarrier accepts, so every carrier decrypts to one
   * of these nine sizes.
   */
  public static final int[] BUCKET_SIZES = {256, 512, 1024, 2048, 4096, 8192, 16384, 32768, 61440};
  /**
   * This is the largest content that fits the biggest bucket behind the 4-byte length prefix that
   * unwrapCarrier reads: 61440 - 4 = 61436 bytes.
   */
  public static final int MAX_PAYLOAD_SIZE = GroupProtocol.BUCKET_SIZES[8] - 4;
  /**
   * These are the allowed entry counts for a sender-key bundle. parseBundle rejects any other
   * count, and encodeSenderKeyBundle rounds the real recipient count up to the first value that
   * fits; for example, 5 recipients give 8 entries and 33 give 48.
   */
  public static final int[] SLOT_COUNTS =
      {4, 8, 16, 32, 48, 64, 96, 128, 192, 256, 384, 512, 640, 768};
  /**
   * These are the host names parsePicture accepts in a picture URL, compared after any ":8443"
   * port has been removed.
   */
  public static final Set RELAY_HOSTS = J3.H_2.i0(new String[]{"groupchat.example", "b.groupchat.example",
      "nostr.groupchat.example"});
  public static final I3.p_2 SECP256K1 = AeadCipher.lazy;
  public static final x4.r_2 JSON = i1.a_2.a(
      (kotlin.jvm.functions.Function1<Object, Object>) builder -> kotlin.Unit.INSTANCE);
  public static final m0 LOCK = new m0(8);

  /**
   * Scans members in roster order and returns the first one whose device list holds d, or null
   * when none does. A roster from parseRoster lists each device under at most one member, so at
   * most one member can match.
   */
  public static KeyBundle findMemberForDevice(Roster r, byte[] d) {
    X3.j_2.f("r", r);
    X3.j_2.f("d", d);
    Iterator iterator = r.members.iterator();
    while (iterator.hasNext()) {
      KeyBundle next = (KeyBundle) iterator.next();
      List list = next.recipients;
      if (list.isEmpty()) {
        continue;
      }
      Iterator iterator2 = list.iterator();
      while (iterator2.hasNext()) {
        if (Arrays.equals((byte[]) iterator2.next(), d)) {
          return next;
        }
      }
    }
    return null;
  }

  /**
   * Derives the 32-byte key that decryptPayload takes for a frame. It is HMAC-SHA256 keyed by the
   * chain message key mk over a label, ck, the epoch, rh, dv and the counter, so the same mk
   * yields different payload keys at different epochs or positions.
   */
  public static byte[] deriveMessageKeyMac(long epochId, long counter, byte[] mk, byte[] ck, byte[] rh, byte[] dv) {
    X3.j_2.f("mk", mk);
    X3.j_2.f("rh", rh);
    return hmacSha256(mk, toUtf8Bytes("pyblock-group-mk-v1"), ck, encodeU64(epochId), rh, dv, encodeU64(counter));
  }

  /**
   * Hashes the same inputs as deriveMessageKeyMac under its own label and returns the SHA-256 in
   * hex: 64 characters, the length isHex64 requires of ref fields in inner events.
   */
  public static String computeMessageId(byte[] ck, long epochId, byte[] rh, byte[] dv, long counter) throws NoSuchAlgorithmException {
    X3.j_2.f("rh", rh);
    return toHex(sha256(toUtf8Bytes("pyblock-group-mid-v1"), ck, encodeU64(epochId), rh, dv, encodeU64(counter)));
  }

  /**
   * Reverses encryptPayload. It checks the version byte and the size, verifies the MAC over nonce
   * and ciphertext before decrypting, then strips the length-prefixed padding. Every failure
   * throws GroupException with a short reason.
   */
  public static byte[] decryptPayload(byte[] frame, byte[] mk) throws GroupException {
    // A frame is a byte 2, a 32-byte nonce, the ciphertext and a 32-byte MAC. Anything shorter
    // than 99 or longer than 65603 bytes is rejected before any key work.
    if (frame.length < 99 || frame.length > 65603 || frame[0] != 2) {
      throw new GroupException("bad payload");
    }
    byte[][] macInput = new byte[2][];
    byte[] nonce = J3.l_2.g0(frame, 1, 33);
    macInput[0] = nonce;
    byte[] iWrapped = J3.l_2.g0(frame, 33, frame.length - 32);
    macInput[1] = iWrapped;
    byte[] mac = J3.l_2.g0(frame, frame.length - 32, frame.length);
    // Expands mk with the nonce into 76 bytes, split as a 32-byte cipher key (0–32), a 12-byte
    // cipher nonce (32–44) and a 32-byte MAC key (44–76), so each nonce gives its own subkeys.
    byte[] subkeys = hkdfExpand(mk, nonce, 76);
    // The MAC check comes before decryption, so bytes that fail authentication reach no further
    // step. MessageDigest.isEqual compares the two values without stopping at the first differing
    // byte.
    if (!MessageDigest.isEqual(hmacSha256(J3.l_2.g0(subkeys, 44, 76), macInput), mac)) {
      throw new GroupException("bad mac");
    }
    byte[] padded = AeadCipher.keystream(0, J3.l_2.g0(subkeys, 0, 32), J3.l_2.g0(subkeys, 32, 44), iWrapped);
    // Plaintext is a 2-byte big-endian length, the content, then zero bytes. The total must equal
    // AeadCipher.paddedLength(len) + 2, so each content length has one valid padded size.
    int len = ((padded[0] & 255) << 8) | (padded[1] & 255);
    // Rejects a zero length, a length larger than the buffer, and any buffer that is not exactly
    // the padded size for that length.
    if (len < 1 || len + 2 > padded.length || padded.length != AeadCipher.paddedLength(len) + 2) {
      throw new GroupException("bad padding");
    }
    int length = padded.length;
    // Every byte after the content must be zero, so altered padding cannot produce a second
    // accepted plaintext.
    for (int i = len + 2; i < length; i++) {
      if (padded[i] != 0) {
        throw new GroupException("bad padding");
      }
    }
    return J3.l_2.g0(padded, 2, len + 2);
  }

  /**
   * Builds the frame that decryptPayload reads. Content of 1 to 65535 bytes is padded by
   * AeadCipher.pad and run through AeadCipher.keystream with subkeys expanded from mk and the
   * caller's nonce, then authenticated with HMAC-SHA256 over nonce and ciphertext. decryptPayload
   * expects the nonce to be 32 bytes. The same nonce with the same mk gives the same subkeys.
   */
  public static byte[] encryptPayload(byte[] content, byte[] mk, byte[] nonce) throws GroupException {
    X3.j_2.f("nonce", nonce);
    if (content.length == 0 || content.length > 65535) {
      throw new GroupException("plaintext size");
    }
    byte[][] macInput = new byte[2][];
    macInput[0] = nonce;
    byte[] subkeys = hkdfExpand(mk, nonce, 76);
    byte[] iWrapped = AeadCipher.keystream(0, J3.l_2.g0(subkeys, 0, 32), J3.l_2.g0(subkeys, 32, 44), AeadCipher.pad(content));
    macInput[1] = iWrapped;
    // The output is 0x02, the nonce, the ciphertext and the 32-byte MAC, in that order.
    return J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(new byte[]{2}, nonce), iWrapped), hmacSha256(J3.l_2.g0(subkeys, 44, 76), macInput));
  }

  /**
   * Finds and opens this device's entry in a sender-key bundle. Entries whose 8-byte slot differs
   * from ours are skipped. A matching entry is opened by path 4 (a prekey handshake) or path 5 (an
   * existing post-quantum session). Its plaintext must hold a key and a commitment to this exact
   * bundle, and that key decrypts the body. The returned Decryption carries the parsed body, the
   * body plaintext, the sessions list as changed by path 5, and the prekey values used by path 4,
   * so the caller can persist them.
   */
  public static Decryption decryptBundle(byte[] bytes, SessionStore keys, long now) throws IOException, InvalidKeyException, NoSuchAlgorithmException, GroupException {
    X3.j_2.f("keys", keys);
    Bundle bundle = parseBundle(bytes);
    int kind = bundle.kind;
    PublicKeyHolder identity = keys.identity;
    byte[] senderKey = bundle.senderKey;
    // Computes the pairwise secret from our identity private key and the bundle's sender key.
    // encodeSenderKeyBundle computes it from the sender's secret and our identity key, and the two
    // must agree for the slot below to match.
    byte[] ss = AeadCipher.sharedSecret(identity.privateKey, toHex(senderKey));
    if (ss == null) {
      throw new GroupException("bad key");
    }
    byte[] groupId = bundle.groupId;
    byte[] bundleId = bundle.bundleId;
    long epoch = bundle.epoch;
    // The slot also depends on the epoch, group id and bundle id, so the same pair of keys gives
    // unrelated slots in different bundles.
    byte[] ownSlot = deriveSlot(epoch, ss, groupId, bundleId);
    PublicKeyHolder ownIdentity = RatchetCrypto.keyPairFromSecret(identity.privateKey);
    Iterator it = bundle.entries.iterator();
    // Holds the reason used by the final exception. It starts as "no entry for us" and is replaced
    // when a slot matches but the commitment or body check fails, so the last such failure is the
    // one reported.
    String errors = "no entry for us";
    while (it.hasNext()) {
      SealedBox sealedBox = (SealedBox) it.next();
      // Decoy entries carry random slots, so they are dropped here unless a random slot happens to
      // equal ours.
      if (!Arrays.equals(sealedBox.ciphertext, ownSlot)) {
        continue;
      }
      byte[] data = sealedBox.iv;
      String plaintext = null;
      List sessions = null;
      I3.k_2 p = null;
      try {
        int path = sealedBox.keyId;
        if (path == 4) {
          // Entry wrapped to one of our prekeys.
          if (data.length != 1347) {
            continue;
          }
          // A path-4 entry is exactly 1347 bytes: the 32-byte prekey public key, 32 bytes read
          // here as bundleIdentity, a 1088-byte handshake ciphertext, and a 195-byte encrypted
          // payload. This is the order in which encodeSenderKeyBundle writes them.
          byte[] bundlePublic = J3.l_2.g0(data, 0, 32);
          byte[] bundleIdentity = J3.l_2.g0(data, 32, 64);
          byte[] wrapped = J3.l_2.g0(data, 64, 1152);
          byte[] box = J3.l_2.g0(data, 1152, data.length);
          // Both the stored secret and the session key for this prekey must exist; otherwise only
          // this entry is skipped and the rest of the bundle is still tried.
          byte[] mine = keys.loadSecret(bundlePublic);
          byte[] theirs = keys.loadSessionKey(bundlePublic);
          if (mine == null || theirs == null) {
            continue;
          }
          // Skips an entry whose prekey and bundleIdentity pair hasEncryptionKey already reports.
          // On success the pair is handed back in decryption.keys so the caller can record it.
          if (keys.hasEncryptionKey(bundlePublic, bundleIdentity)) {
            continue;
          }
          p = new I3.k_2(toHex(bundlePublic), toHex(bundleIdentity));
          // pqxdhReceive rebuilds the handshake secret and deriveSkdmKey turns it into the payload
          // key. decryptPayload followed by strict UTF-8 decoding then yields the key-distribution
          // text.
          byte[] secret = RatchetCrypto.pqxdhReceive(ownIdentity, RatchetCrypto.keyPairFromSecret(mine), toHex(senderKey), toHex(bundleIdentity), theirs, wrapped);
          plaintext = decodeUtf8(decryptPayload(box, deriveSkdmKey(epoch, secret, groupId, bundleId)));
        } else if (path == 5) {
          // Entry sealed with an existing direct-message session.
          if (data.length < 2) {
            continue;
          }
          // A path-5 entry is a 2-byte big-endian header length, the UTF-8 JSON header, and the
          // raw ratchet ciphertext. For example, the bytes 00 40 put the header at bytes 2 to 66.
          int headerEnd = (((data[0] & 255) << 8) | (data[1] & 255)) + 2;
          if (headerEnd > data.length) {
            continue;
          }
          Header messageHeader = NostrEvents.parseDescriptor(decodeUtf8(J3.l_2.g0(data, 2, headerEnd)));
          // Only a parsed header for which isComplete is false and that carries no kemKey is used
          // here; any other header moves on to the next entry.
          if (messageHeader == null || messageHeader.isComplete() || messageHeader.kemKey != null) {
            continue;
          }
          sessions = keys.loadSessions(toHex(senderKey));
          String encodeToString = Base64.getEncoder().encodeToString(J3.l_2.g0(data, headerEnd, data.length));
          Iterator it2 = sessions.iterator();
          int pos = 0;
          while (it2.hasNext()) {
            Session session = (Session) it2.next();
            // Tries, in list order, each post-quantum session that DmStore.sessionMatches pairs
            // with the header, and stops at the first one that decrypts.
            if (session.pq && DmStore.sessionMatches(session, messageHeader)) {
              String plain = RatchetCrypto.decryptMessage(session.state,
                  new RatchetHeader(messageHeader.dhKey, messageHeader.prevNum, messageHeader.msgNum), encodeToString,
                  RatchetCrypto::generateKeyPair);
              if (plain != null) {
                session.confirmed = true;
                session.lastUsedAt = now;
                session.lastReceivedAt = now;
                // On success the session is marked confirmed, stamped with now, and moved to the
                // front of the list. The loop breaks right after, so the iterator never advances
                // over the changed list.
                sessions.remove(pos);
                sessions.add(0, session);
                plaintext = plain;
                break;
              }
            }
            pos++;
          }
          if (plaintext == null) {
            continue;
          }
        } else {
          continue;
        }
      } catch (GroupException | IllegalArgumentException | IllegalStateException e) {
        // A malformed or undecryptable entry only moves on to the next entry, so one bad entry
        // does not stop a later good one from being found.
        continue;
      }
      I3.k_2 skdm;
      try {
        // The plaintext must be exactly "pyblock-skdm-v1:" followed by the base64 of 64 bytes. The
        // first 32 bytes are the body key and the last 32 the commitment.
        skdm = parseSkdm(plaintext);
      } catch (GroupException e) {
        continue;
      }
      byte[] entryKey = (byte[]) skdm.b;
      byte[] commitment = (byte[]) skdm.n;
      byte[] bundleHeader = bundle.header;
      byte[] body = bundle.body;
      // The commitment is the SHA-256 of the bundle label, the 70-byte header and the sealed body,
      // so a valid entry copied into another bundle fails here.
      if (!Arrays.equals(commitment, sha256(toUtf8Bytes("pyblock-group-bundle-v1"), bundleHeader, body))) {
        errors = "entry does not commit to this bundle";
        continue;
      }
      byte[] ck;
      ChainSync state;
      try {
        // Decrypts the body with the entry key, a 12-byte all-zero nonce and the header as
        // associated data, matching encodeSenderKeyBundle.
        ck = aeadDecrypt(entryKey, new byte[12], body, bundleHeader);
        state = parseBody(kind, ck);
      } catch (GroupException e) {
        errors = "body";
        continue;
      }
      // For kind 2 the body carries a signed roster. It must be signed by the bundle's sender key,
      // have the bundle's epoch, and have a rootHash equal to the group id.
      if (kind == 2) {
        byte[] signedRoster = (byte[]) state.blockHashes;
        X3.j_2.c(signedRoster);
        MultiHolder parsed = parseSignedRoster(signedRoster);
        Roster roster;
        if (!Arrays.equals((byte[]) parsed.tertiary, senderKey) || (roster = (Roster) parsed.primary).epoch != epoch
            || !Arrays.equals(roster.rootHash, groupId)) {
          // This mismatch is thrown directly rather than moving on to the next entry, so it ends
          // the whole call.
          throw new GroupException("commit sender/epoch/group");
        }
      }
      Decryption decryption = new Decryption();
      decryption.chain = state;
      decryption.secret = ck;
      decryption.sessions = sessions;
      decryption.keys = p;
      return decryption;
    }
    // Reached when no entry both matched our slot and opened. The message is the last recorded
    // failure.
    throw new GroupException(errors);
  }

  /**
   * Verifies, decrypts and advances a sender chain without changing the chain passed in. The
   * returned Snapshot carries the new state, which must be stored for the counter to move on.
   */
  public static Snapshot receiveFrame(byte[] ck, long epochId, byte[] rh, byte[] dv, ChainState chain, byte[] frame, byte[] senderSlot) throws NoSuchAlgorithmException, GroupException {
    X3.j_2.f("rh", rh);
    X3.j_2.f("frame", frame);
    GroupFrame parsed = parseFrame(frame);
    // The frame's 8-byte slot must equal the sender slot the caller expects before any
    // cryptographic work is done.
    if (!Arrays.equals(parsed.handshakeHash, senderSlot)) {
      throw new GroupException("sender slot");
    }
    // The signature digest covers ck, the epoch, rh, the frame's slot, its counter and the
    // encrypted payload, and it must verify under chain.sskPub.
    byte[] digest = deriveSignatureDigest(epochId, parsed.counter, ck, rh, parsed.handshakeHash, parsed.payload);
    if (!verifySchnorr2(digest, chain.sskPub, parsed.signature)) {
      throw new GroupException("signature");
    }
    // The ratchet works on a copy of the chain key and a new TreeMap of skipped keys, so a frame
    // that fails later leaves chain unchanged.
    byte[] chainKeyCopy = Arrays.copyOf(chain.chainKey, chain.chainKey.length);
    X3.j_2.e("copyOf(...)", chainKeyCopy);
    ChainState ratchet = new ChainState(chainKeyCopy, chain.sskPub, chain.counter, new TreeMap(chain.skipped));
    byte[] key;
    // A counter at or past the chain position advances the chain; a lower counter must find a
    // stored skipped key instead.
    if (parsed.counter >= ratchet.counter) {
      // A frame may be at most 2000 steps ahead; a larger gap throws before any key is derived.
      if (parsed.counter - ratchet.counter > 2000L) {
        throw new GroupException("too far ahead");
      }
      // Keep the keys of skipped messages so they can still arrive out of order.
      while (ratchet.counter < parsed.counter) {
        // For example, with a chain counter of 5 and a frame counter of 8, the keys for 5, 6 and 7
        // are stored in skipped, the key for 8 is used below, and the counter ends at 9.
        I3.k_2 step = deriveChainStep(ratchet.chainKey);
        ratchet.chainKey = (byte[]) step.n;
        ratchet.skipped.put(ratchet.counter, (byte[]) step.b);
        ratchet.counter++;
      }
      I3.k_2 step2 = deriveChainStep(ratchet.chainKey);
      key = (byte[]) step2.b;
      ratchet.chainKey = (byte[]) step2.n;
      ratchet.counter++;
      // Caps skipped at 2000 entries by dropping the lowest counters first.
      while (ratchet.skipped.size() > 2000) {
        ratchet.skipped.pollFirstEntry();
      }
    } else {
      // Each skipped key is removed when used, so a second frame with the same counter throws.
      key = (byte[]) ratchet.skipped.remove(Long.valueOf(parsed.counter));
      if (key == null) {
        throw new GroupException("replayed or too old");
      }
    }
    // The payload key uses the caller's dv, while the signature digest above used the frame's
    // slot.
    byte[] inner = decryptPayload(parsed.payload, deriveMessageKeyMac(epochId, parsed.counter, key, ck, rh, dv));
    // Decrypted inner data above 16384 bytes is rejected, even though the frame itself could hold
    // more.
    if (inner.length > 16384) {
      throw new GroupException("inner size");
    }
    return new Snapshot(inner, parsed.counter, ratchet);
  }

  /**
   * Reads a bundle body whose first byte must equal i. Kind 1 holds 32 bytes, a 4-byte number and
   * two more 32-byte values. Any other kind holds a length-prefixed signed roster, a 32-byte
   * secret and a 2-byte count of length-prefixed JSON events. Trailing bytes throw.
   */
  public static ChainSync parseBody(int i, byte[] body) throws GroupException {
    ChainSync state;
    ByteReader byteReader = new ByteReader(body);
    if (byteReader.readUint8() != i) {
      throw new GroupException("body kind");
    }
    if (i == 1) {
      byte[] posterId = byteReader.readBytes(32);
      long ttlEnd = byteReader.readUint32();
      byte[] newGroupId = byteReader.readBytes(32);
      byte[] newGroupKey = byteReader.readBytes(32);
      state = new ChainSync(224, ttlEnd, null, posterId, newGroupId, newGroupKey, null, null);
    } else {
      long rosterLength = byteReader.readUint32();
      // The 32-bit length is compared with the body size before the int cast, so an oversized
      // value cannot turn negative.
      if (rosterLength > body.length) {
        throw new GroupException("truncated");
      }
      byte[] signedRoster = byteReader.readBytes((int) rosterLength);
      byte[] rosterSecret = byteReader.readBytes(32);
      int deviceListCount = byteReader.readUint16();
      ArrayList arrayList = new ArrayList<>(deviceListCount);
      for (int i2 = 0; i2 < deviceListCount; i2++) {
        byte[] entry = byteReader.readBytes(byteReader.readUint16());
        Object parsed;
        try {
          parsed = x4.n_2.j(JSON.e(decodeUtf8(entry)));
        } catch (Throwable t) {
          parsed = a.a_2.q(t);
        }
        if (parsed instanceof I3.m_2) {
          parsed = null;
        }
        x4.y_2 object = (x4.y_2) parsed;
        if (object == null) {
          throw new GroupException("device list json");
        }
        // Each device-list entry must be a JSON object that GiftWrap.parseEvent accepts; otherwise
        // the whole body is rejected.
        NostrEvent event = GiftWrap.parseEvent(object.toString());
        if (event == null) {
          throw new GroupException("device list json");
        }
        arrayList.add(event);
      }
      state = new ChainSync(30, 0L, arrayList, null, null, null, signedRoster, rosterSecret);
    }
    byteReader.checkFullyConsumed();
    return state;
  }

  /**
   * The layout is a 70-byte header, a 2-byte entry count, the entries, a 4-byte body length and
   * the body, with nothing after. The header holds the version 1, a kind of 1 or 2, a 16-byte
   * group id, a 4-byte epoch, a 16-byte bundle id and a 32-byte sender key: 1+1+16+4+16+32 = 70.
   */
  public static Bundle parseBundle(byte[] bytes) throws GroupException {
    ByteReader reader = new ByteReader(bytes);
    // The header is kept as raw bytes because it is the associated data for the body and part of
    // the commitment. Its fields are read through a second reader.
    byte[] header = reader.readBytes(70);
    ByteReader parsedHeader = new ByteReader(header);
    if (parsedHeader.readUint8() != 1) {
      throw new GroupException("bundle version");
    }
    int kind = parsedHeader.readUint8();
    if (kind != 1 && kind != 2) {
      throw new GroupException("bundle kind");
    }
    byte[] groupId = parsedHeader.readBytes(16);
    long groupEpoch = parsedHeader.readUint32();
    byte[] bundleId = parsedHeader.readBytes(16);
    byte[] senderKey = parsedHeader.readBytes(32);
    // The count must be one of SLOT_COUNTS, the sizes encodeSenderKeyBundle pads to.
    int entryCount = reader.readUint16();
    if (!J3.l_2.X(SLOT_COUNTS, entryCount)) {
      throw new GroupException("entry count not a bucket");
    }
    ArrayList arrayList = new ArrayList<>(entryCount);
    for (int i = 0; i < entryCount; i++) {
      // Each entry is an 8-byte slot, a 1-byte path and a 2-byte length, followed by that many
      // data bytes.
      byte[] slot = reader.readBytes(8);
      int path = reader.readUint8();
      arrayList.add(new SealedBox(slot, reader.readBytes(reader.readUint16()), path));
    }
    long len = reader.readUint32();
    // The length is checked before the int cast, so a value above Integer.MAX_VALUE throws here
    // instead of turning negative.
    if (len > bytes.length) {
      throw new GroupException("truncated");
    }
    byte[] body = reader.readBytes((int) len);
    reader.checkFullyConsumed();
    return new Bundle(kind, groupEpoch, arrayList, header, groupId, bundleId, senderKey, body);
  }

  public static I3.k_2 parseSkdm(String plaintext) throws GroupException {
    // 104 characters is the 16-character prefix plus 88 base64 characters, the padded encoding of
    // 64 bytes. The decoded length must also be exactly 64.
    if (!f4.r_2.l0(false, plaintext, "pyblock-skdm-v1:") || plaintext.length() != 104) {
      throw new GroupException("entry plaintext");
    }
    String substring = plaintext.substring(16);
    X3.j_2.e("substring(...)", substring);
    byte[] dec;
    try {
      dec = Base64.getDecoder().decode(substring);
    } catch (IllegalArgumentException unused) {
      throw new GroupException("entry plaintext");
    }
    if (dec.length != 64) {
      throw new GroupException("entry plaintext");
    }
    byte[] entryKey = Arrays.copyOf(dec, 32);
    X3.j_2.e("copyOf(...)", entryKey);
    return new I3.k_2(entryKey, J3.l_2.g0(dec, 32, 64));
  }

  /**
   * The frame is version byte 1, an 8-byte sender slot, a 4-byte counter, a 2-byte payload length
   * and the payload, then a 64-byte signature, with nothing left over.
   */
  public static GroupFrame parseFrame(byte[] bytes) throws GroupException {
    X3.j_2.f("frame", bytes);
    ByteReader it = new ByteReader(bytes);
    if (it.readUint8() != 1) {
      throw new GroupException("not a message");
    }
    byte[] senderSlot = it.readBytes(8);
    long counter = it.readUint32();
    byte[] payload = it.readBytes(it.readUint16());
    byte[] signature = it.readBytes(64);
    it.checkFullyConsumed();
    return new GroupFrame(counter, senderSlot, payload, signature);
  }

  /**
   * Runs parsePicture over the UTF-8 bytes of s and catches whatever it throws.
   */
  public static ImageRef parsePictureLink(String s) {
    Object oParsePicture;
    X3.j_2.f("s", s);
    try {
      oParsePicture = parsePicture(toUtf8Bytes(s));
    } catch (Throwable t) {
      oParsePicture = a.a_2.q(t);
    }
    if (oParsePicture instanceof I3.m_2) {
      oParsePicture = null;
    }
    return (ImageRef) oParsePicture;
  }

  public static ImageRef parsePicture(byte[] fragment) throws GroupException {
    if (1 > fragment.length || fragment.length >= 601) {
      throw new GroupException("picture length");
    }
    byte[] marker = toUtf8Bytes("pyblock:eimg?url=https://");
    if (fragment.length < marker.length || !Arrays.equals(J3.l_2.g0(fragment, 0, marker.length), marker)) {
      throw new GroupException("picture marker");
    }
    // Split the rest at '&' into url, k=, n= and h= fields.
    ArrayList<byte[]> parts = new ArrayList<>();
    int start = marker.length;
    // Splits on '&' (byte 38); the extra pass at pos == length closes the last part. An '&' inside
    // the URL makes more than four parts and is rejected.
    for (int pos = marker.length; pos <= fragment.length; pos++) {
      if (pos == fragment.length || fragment[pos] == 38) {
        parts.add(J3.l_2.g0(fragment, start, pos));
        start = pos + 1;
      }
    }
    if (parts.size() != 4) {
      throw new GroupException("picture marker");
    }
    if (!startsWithAscii(parts.get(1), "k=")
        || !startsWithAscii(parts.get(2), "n=")
        || !startsWithAscii(parts.get(3), "h=")) {
      throw new GroupException("picture marker");
    }
    // The URL part must contain a '/' (byte 47). Everything before the first one is the host, and
    // everything from it onward is the path.
    byte[] authority = parts.get(0);
    int slash = J3.l_2.q0((byte) 47, authority);
    if (slash < 0) {
      throw new GroupException("picture url");
    }
    byte[] host = J3.l_2.g0(authority, 0, slash);
    // A ':' (byte 58) is allowed in the host only before port 8443, and the port is removed before
    // the host lookup.
    int colon = J3.l_2.q0((byte) 58, host);
    if (colon >= 0) {
      if (!Arrays.equals(J3.l_2.g0(host, colon + 1, host.length), toUtf8Bytes("8443"))) {
        throw new GroupException("picture port");
      }
      host = J3.l_2.g0(host, 0, colon);
    }
    // Negative bytes are non-ASCII, so any non-ASCII host is rejected before it is turned into a
    // String.
    for (byte hostByte : host) {
      if (hostByte < 0) {
        throw new GroupException("picture host");
      }
    }
    String hostName = new String(host, f4.a_2.b);
    if (!RELAY_HOSTS.contains(hostName)) {
      throw new GroupException("picture host");
    }
    byte[] path = J3.l_2.g0(authority, slash, authority.length);
    // The path must be at least "/" plus one more byte, and may contain only base64url characters,
    // '.', '~' and '/'.
    if (path.length < 2) {
      throw new GroupException("picture url");
    }
    for (int i = 0; i < path.length; i++) {
      int unsigned = path[i] & 255;
      if (!isBase64UrlChar(unsigned) && unsigned != 46 && unsigned != 126 && unsigned != 47) {
        throw new GroupException("picture url");
      }
    }
    // decodeBase64UrlField expects 43 characters for the 32-byte key and 16 for the 12-byte nonce.
    byte[] key = decodeBase64UrlField(32, J3.l_2.g0(parts.get(1), 2, parts.get(1).length));
    byte[] nonce = decodeBase64UrlField(12, J3.l_2.g0(parts.get(2), 2, parts.get(2).length));
    byte[] hash = J3.l_2.g0(parts.get(3), 2, parts.get(3).length);
    if (hash.length == 64) {
      for (byte b : hash) {
        // Only 0–9 and a–f are allowed, so uppercase hex is rejected.
        if ((48 > b || b >= 58) && (97 > b || b >= 103)) {
          throw new GroupException("picture hash");
        }
      }
      return new ImageRef("https://".concat(new String(authority, f4.a_2.b)), key, nonce, new String(hash, f4.a_2.b));
    }
    throw new GroupException("picture hash");
  }

  /**
   * Compares the field's first bytes with the UTF-8 bytes of marker. A field shorter than the
   * marker gives false.
   */
  public static final boolean startsWithAscii(byte[] field, String marker) {
    return field.length >= marker.length()
        && Arrays.equals(J3.l_2.g0(field, 0, marker.length()), toUtf8Bytes(marker));
  }

  /**
   * Parses and validates a roster. The fields are "PBGR", version 1, group id, epoch, previous
   * hash, creation time, flags, ttl, rotation interval, name, a picture when flag 8 is set,
   * creator key, then the members. Ordering and per-member limits are checked while reading;
   * ranges of the header values are checked after the whole input is consumed.
   */
  public static Roster parseRoster(byte[] bytes) throws GroupException {
    ByteReader it = new ByteReader(bytes);
    if (!Arrays.equals(it.readBytes(4), toUtf8Bytes("PBGR")) || it.readUint8() != 1) {
      throw new GroupException("roster magic/version");
    }
    byte[] groupId = it.readBytes(16);
    long epoch = it.readUint32();
    byte[] previousHash = it.readBytes(32);
    long createdAt = it.readUint64();
    int flagsByte = it.readUint8();
    long ttl = it.readUint32();
    long rotateEvery = it.readUint32();
    int nameLength = it.readUint8();
    String name = decodeUtf8(it.readBytes(nameLength));
    String picture = null;
    // The picture is length-checked and passed through parsePicture, so an invalid link fails the
    // whole roster, but it is stored as its raw text.
    if ((flagsByte & 8) != 0) {
      int pictureLength = it.readUint16();
      if (1 > pictureLength || pictureLength >= 601) {
        throw new GroupException("picture length");
      }
      byte[] pictureBytes = it.readBytes(pictureLength);
      parsePicture(pictureBytes);
      picture = new String(pictureBytes, f4.a_2.b);
    }
    byte[] creator = it.readBytes(32);
    int memberCount = it.readUint16();
    ArrayList<KeyBundle> arrayList = new ArrayList<>();
    HashSet<String> hashSet = new HashSet<>();
    byte[] previousPk = null;
    for (int i = 0; i < memberCount; i++) {
      byte[] pk = it.readBytes(32);
      int role = it.readUint8();
      int deviceCount = it.readUint8();
      // Members must be strictly ascending by key in unsigned byte order, which also rules out
      // duplicates. For example, a key starting 0x80 must come after one starting 0x7f.
      if (previousPk != null && compareBytes(pk, previousPk) <= 0) {
        throw new GroupException("members not strictly ascending");
      }
      // A role is 0 to 2, and each member has 1 to 3 devices.
      if (role > 2 || 1 > deviceCount || deviceCount >= 4) {
        throw new GroupException("role/devices");
      }
      List<byte[]> recipients = new ArrayList<>(deviceCount);
      for (int d = 0; d < deviceCount; d++) {
        recipients.add(it.readBytes(32));
      }
      int size = recipients.size();
      for (int k = 1; k < size; k++) {
        if (compareBytes(recipients.get(k - 1), recipients.get(k)) >= 0) {
          throw new GroupException("devices not strictly ascending");
        }
      }
      // A device may appear under only one member across the whole roster. This is what lets
      // findMemberForDevice return a single owner.
      for (byte[] device : recipients) {
        if (!hashSet.add(toHex(device))) {
          throw new GroupException("device listed twice");
        }
      }
      // The creator's key must hold role 2 and no other member may hold it; a creator listed with
      // another role also throws.
      if (role == 2 != Arrays.equals(pk, creator)) {
        throw new GroupException("creator role");
      }
      arrayList.add(new KeyBundle(pk, role, recipients));
      previousPk = pk;
    }
    it.checkFullyConsumed();
    // The epoch must be at least 1, there must be 1 to 256 members, and the name must be 1 to 64
    // bytes.
    if (epoch < 1 || 1 > memberCount || memberCount >= 257 || 1 > nameLength || nameLength >= 65) {
      throw new GroupException("epoch/count/name");
    }
    // Only the low four flag bits may be set, and bit 4 is required.
    if ((flagsByte & ~15) != 0) {
      throw new GroupException("unknown flags");
    }
    if ((flagsByte & 4) == 0) {
      throw new GroupException("not post-quantum (PQ_REQUIRED is mandatory in v2)");
    }
    // rotateEvery must lie between 86400 and 2592000 inclusive, and ttl must be at most 2592000.
    if (86400 > rotateEvery || rotateEvery >= 2592001 || ttl > 2592000) {
      throw new GroupException("rotate_every/ttl");
    }
    // Epoch 1 must have a previous hash of 32 zero bytes, and any later epoch must have a
    // different one.
    if (epoch == 1 != Arrays.equals(previousHash, new byte[32])) {
      throw new GroupException("prev of genesis");
    }
    // At least one member must have role 1 or 2.
    for (KeyBundle km : arrayList) {
      if (km.type >= 1) {
        return new Roster(groupId, epoch, previousHash, createdAt, flagsByte, ttl, rotateEvery, name, creator, arrayList, picture);
      }
    }
    throw new GroupException("no admin");
  }

  /**
   * Writes the roster fields in the order parseRoster reads them, then parses the result, so a
   * roster that would not validate throws instead of being returned. The presence of picture must
   * match flag 8.
   */
  public static byte[] encodeRoster(Roster roster) throws IOException, GroupException {
    byte[] name = toUtf8Bytes(roster.name);
    String picture = roster.picture;
    int flags = roster.flags;
    if ((picture != null) != ((flags & 8) != 0)) {
      throw new GroupException("picture flag");
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    bos.write(toUtf8Bytes("PBGR"));
    bos.write(new byte[]{1});
    bos.write(roster.rootHash);
    // encodeU64 writes four bytes, matching the 4-byte epoch parseRoster reads, while createdAt
    // below is written as eight bytes.
    bos.write(encodeU64(roster.epoch));
    bos.write(roster.prevHash);
    byte[] be = new byte[8];
    for (int i = 0; i < 8; i++) {
      be[i] = (byte) (roster.createdAt >>> (56 - i * 8));
    }
    bos.write(be);
    bos.write(new byte[]{(byte) flags});
    bos.write(encodeU64(roster.updatedAt));
    bos.write(encodeU64(roster.expiresAt));
    bos.write(new byte[]{(byte) name.length});
    bos.write(name);
    if (picture != null) {
      byte[] pictureBytes = toUtf8Bytes(picture);
      bos.write(encodeU16(pictureBytes.length));
      bos.write(pictureBytes);
    }
    bos.write(roster.signature);
    List<KeyBundle> members = roster.members;
    bos.write(encodeU16(members.size()));
    for (KeyBundle km : members) {
      bos.write(km.key);
      bos.write(new byte[]{(byte) km.type});
      List<byte[]> recipients = km.recipients;
      // The role and the device count are single bytes; the parseRoster call below limits them to
      // 0–2 and 1–3.
      bos.write(new byte[]{(byte) recipients.size()});
      for (byte[] d : recipients) {
        bos.write(d);
      }
    }
    byte[] bytes = bos.toByteArray();
    X3.j_2.c(bytes);
    parseRoster(bytes);
    return bytes;
  }

  /**
   * The output is a 4-byte roster length, the roster, the signer's 32-byte x-only public key, and
   * a 64-byte Schnorr signature over the SHA-256 of the roster label and the roster. This is
   * exactly what parseSignedRoster reads back.
   */
  public static byte[] signRoster(byte[] roster, byte[] secretKey, byte[] aux) throws NoSuchAlgorithmException {
    X3.j_2.f("aux", aux);
    return J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(encodeU64(roster.length), roster), compressedPublicKey(secretKey)),
        schnorrSign(sha256(toUtf8Bytes("pyblock-group-roster-v1"), roster), secretKey, aux));
  }

  /**
   * Signs a 32-byte hash with secp256k1 Schnorr, passing aux as the auxiliary randomness.
   */
  public static byte[] schnorrSign(byte[] messageHash, byte[] secretKey, byte[] aux) {
    X3.j_2.f("aux", aux);
    return ((Secp256k1) SECP256K1.getValue()).signSchnorr(messageHash, secretKey, aux);
  }

  /**
   * Returns false without calling the library unless the message is 32 bytes, the key 32 bytes and
   * the signature 64 bytes.
   */
  public static boolean verifySchnorr2(byte[] m, byte[] pk, byte[] sig) {
    Object oVerifySchnorr;
    X3.j_2.f("pk", pk);
    if (m.length != 32 || pk.length != 32 || sig.length != 64) {
      return false;
    }
    try {
      oVerifySchnorr = ((Secp256k1) SECP256K1.getValue()).verifySchnorr(sig, m, pk);
    } catch (Throwable t) {
      oVerifySchnorr = a.a_2.q(t);
    }
    if (oVerifySchnorr instanceof I3.m_2) {
      oVerifySchnorr = Boolean.FALSE;
    }
    return ((Boolean) oVerifySchnorr).booleanValue();
  }

  /**
   * Returns the first 8 bytes of HMAC-SHA256 under fk over a label and the device key.
   */
  public static byte[] deriveSenderId(byte[] fk, byte[] device) {
    X3.j_2.f("device", device);
    byte[] copyOf = Arrays.copyOf(hmacSha256(fk, toUtf8Bytes("pyblock-group-sender-v1"), device), 8);
    X3.j_2.e("copyOf(...)", copyOf);
    return copyOf;
  }

  /**
   * The parts are hashed as one concatenated input with no length prefixes between them.
   */
  public static byte[] sha256(byte[]... elements) throws NoSuchAlgorithmException {
    MessageDigest sha = MessageDigest.getInstance("SHA-256");
    for (byte[] t : elements) {
      sha.update(t);
    }
    byte[] digest = sha.digest();
    X3.j_2.e("digest(...)", digest);
    return digest;
  }

  /**
   * In receiveFrame, dv is the frame's sender slot and frame is its encrypted payload.
   */
  public static byte[] deriveSignatureDigest(long epochId, long counter, byte[] ck, byte[] rh, byte[] dv, byte[] frame) throws NoSuchAlgorithmException {
    X3.j_2.f("rh", rh);
    return sha256(toUtf8Bytes("pyblock-group-sig-v1"), ck, encodeU64(epochId), rh, dv, encodeU64(counter), frame);
  }

  /**
   * Splits the input into the length-prefixed roster bytes, a 32-byte signer key and a 64-byte
   * signature, parses the roster, and returns it only when the Schnorr signature over the labelled
   * hash verifies. decryptBundle reads the roster and the signer key from the result.
   */
  public static MultiHolder parseSignedRoster(byte[] bytes) throws NoSuchAlgorithmException, GroupException {
    X3.j_2.f("sr", bytes);
    ByteReader it = new ByteReader(bytes);
    long len = it.readUint32();
    if (len > bytes.length) {
      throw new GroupException("truncated");
    }
    byte[] rosterBytes = it.readBytes((int) len);
    byte[] signerKey = it.readBytes(32);
    byte[] sig = it.readBytes(64);
    it.checkFullyConsumed();
    Roster roster = parseRoster(rosterBytes);
    byte[] digest = sha256(toUtf8Bytes("pyblock-group-roster-v1"), rosterBytes);
    if (verifySchnorr2(digest, signerKey, sig)) {
      return new MultiHolder(roster, rosterBytes, signerKey, 21);
    }
    throw new GroupException("roster signature");
  }

  /**
   * Concatenates 0x01, groupId, the 4-byte epoch, ck and rh, without hashing.
   */
  public static byte[] deriveCommitment(long epochId, byte[] groupId, byte[] ck, byte[] rh) {
    X3.j_2.f("ck", ck);
    X3.j_2.f("rh", rh);
    return J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(new byte[]{1}, groupId), encodeU64(epochId)), ck), rh);
  }

  /**
   * Counts Unicode code points, so a surrogate pair counts once. validateInnerEvent limits text by
   * this count.
   */
  public static int codePointLength(String s) {
    X3.j_2.f("s", s);
    return s.codePointCount(0, s.length());
  }

  /**
   * Writes the signed part of an invite token in the order parseGroupLink reads it. That order is
   * version 1, group id, invite id, an 8-byte expiry, a 2-byte use count, flags, admin key and
   * device key. The direct key follows only when flag 2 is set, then a 1-byte name length and the
   * name. signInvite appends the signature.
   */
  public static byte[] encodeToken(GroupToken token) {
    byte[] name = toUtf8Bytes(token.groupName);
    byte[] tag1 = J3.l_2.v0(J3.l_2.v0(new byte[]{1}, token.groupId), token.inviteId);
    byte[] expTimeData = new byte[8];
    for (int i = 0; i < 8; i++) {
      expTimeData[i] = (byte) (token.expiresAt >>> (56 - i * 8));
    }
    byte[] data = J3.l_2.v0(J3.l_2.v0(tag1, expTimeData), encodeU16(token.maxUses));
    int flags = token.flags;
    byte[] signature = J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(data, new byte[]{(byte) flags}), token.adminKey), token.deviceKey);
    if ((flags & 2) != 0) {
      byte[] directKey = token.directKey;
      X3.j_2.c(directKey);
      signature = J3.l_2.v0(signature, directKey);
    }
    return J3.l_2.v0(J3.l_2.v0(signature, new byte[]{(byte) name.length}), name);
  }

  /** The UTF-8 length of s (the limit group texts are held to). */
  public static int byteLength(String s) {
    return toUtf8Bytes(s).length;
  }

  public static byte[] toUtf8Bytes(String s) {
    X3.j_2.f("s", s);
    byte[] bytes = s.getBytes(f4.a_2.a);
    X3.j_2.e("getBytes(...)", bytes);
    return bytes;
  }

  /**
   * Validates a pyblock:group?t= link. The text must be unpadded, canonical base64url of at most
   * 400 characters, decoding to a token body followed by a 64-byte signature. The name, use count
   * and expiry must be within bounds, and the Schnorr signature must verify under deviceKey. When
   * deviceKey differs from adminKey, deviceKey must appear in that admin's verified devices in the
   * map keyed by the admin's hex key.
   */
  public static GroupToken parseGroupLink(String s, long timeNow, LinkedHashMap linkedHashMap) throws NoSuchAlgorithmException, GroupException {
    X3.j_2.f("link", s);
    X3.j_2.f("lists", linkedHashMap);
    if (!f4.r_2.l0(false, s, "pyblock:group?t=")) {
      throw new GroupException("scheme");
    }
    String strRemovePrefix = f4.k_2.J0(s, "pyblock:group?t=");
    if (strRemovePrefix.length() > 400) {
      throw new GroupException("encoding");
    }
    for (int i = 0; i < strRemovePrefix.length(); i++) {
      char ch = strRemovePrefix.charAt(i);
      if (('A' > ch || ch >= '[') && ('a' > ch || ch >= '{') && ('0' > ch || ch >= ':') && ch != '-' && ch != '_') {
        throw new GroupException("encoding");
      }
    }
    // A length of 1 modulo 4 cannot come from any byte string, so it is rejected before decoding.
    if (strRemovePrefix.length() % 4 == 1) {
      throw new GroupException("encoding");
    }
    Object decodedResult;
    try {
      decodedResult = Base64.getUrlDecoder().decode(strRemovePrefix);
    } catch (Throwable t) {
      decodedResult = a.a_2.q(t);
    }
    if (decodedResult instanceof I3.m_2) {
      decodedResult = null;
    }
    byte[] blob = (byte[]) decodedResult;
    if (blob == null) {
      throw new GroupException("encoding");
    }
    // Only the canonical unpadded encoding is accepted.
    if (!X3.j_2.a(Base64.getUrlEncoder().withoutPadding().encodeToString(blob), strRemovePrefix)) {
      throw new GroupException("encoding");
    }
    // The blob needs more than the 64-byte signature, so the signed part is never empty.
    if (blob.length <= 64) {
      throw new GroupException("encoding");
    }
    byte[] signed = Arrays.copyOf(blob, blob.length - 64);
    X3.j_2.e("copyOf(...)", signed);
    byte[] signature = J3.l_2.g0(blob, blob.length - 64, blob.length);
    ByteReader reader = new ByteReader(signed);
    if (reader.readUint8() != 1) {
      throw new GroupException("token version");
    }
    byte[] groupId = reader.readBytes(16);
    byte[] inviteId = reader.readBytes(16);
    long expiresAt = reader.readUint64();
    int maxUses = reader.readUint16();
    int flags = reader.readUint8();
    byte[] adminKey = reader.readBytes(32);
    byte[] deviceKey = reader.readBytes(32);
    // Only flag bits 0 and 1 are defined; bit 1 adds a 32-byte direct key.
    if ((flags & ~3) != 0) {
      throw new GroupException("token flags");
    }
    byte[] directStatic = (flags & 2) != 0 ? reader.readBytes(32) : null;
    int nameLength = reader.readUint8();
    String message = decodeUtf8(reader.readBytes(nameLength));
    reader.checkFullyConsumed();
    // The name must be 1 to 64 bytes and the use count 1 to 256.
    if (1 > nameLength || nameLength >= 65 || 1 > maxUses || maxUses >= 257) {
      throw new GroupException("token bounds");
    }
    // A token carrying the direct key must be single use.
    if ((flags & 2) != 0 && maxUses != 1) {
      throw new GroupException("direct token is single use");
    }
    // The expiry must be after timeNow and at most 2592000 later. For example, a timeNow of 1000
    // allows an expiresAt of 1001 to 2593000.
    if (timeNow >= expiresAt || expiresAt > timeNow + 2592000L) {
      throw new GroupException("token expired or too long");
    }
    // The signature covers everything before it, hashed with the invite label, and must verify
    // under deviceKey.
    if (!verifySchnorr2(sha256(toUtf8Bytes("pyblock-group-invite-v1"), signed), deviceKey, signature)) {
      throw new GroupException("token signature");
    }
    // A device key other than the admin key itself must be listed in the admin's verified devices.
    if (!Arrays.equals(deviceKey, adminKey)) {
      Verified verified = (Verified) linkedHashMap.get(toHex(adminKey));
      if (verified == null || !verified.devices.contains(toHex(deviceKey))) {
        throw new GroupException("token device not in its admin's device list");
      }
    }
    return new GroupToken(groupId, inviteId, expiresAt, maxUses, flags, adminKey, deviceKey, directStatic, message);
  }

  /**
   * Any exception from AesGcm decryption is turned into GroupException("aead").
   */
  public static byte[] aeadDecrypt(byte[] key, byte[] nonce, byte[] ciphertext, byte[] aad) throws GroupException {
    X3.j_2.f("key", key);
    try {
      byte[] decrypt = new AesGcm(0, key).decrypt(nonce, ciphertext, aad);
      X3.j_2.c(decrypt);
      return decrypt;
    } catch (Exception e) {
      throw new GroupException("aead");
    }
  }

  /**
   * Appends the 64-byte Schnorr signature over the SHA-256 of the invite label and the payload;
   * parseGroupLink splits those last 64 bytes back off.
   */
  public static byte[] signInvite(byte[] payload, byte[] secretKey, byte[] aux) throws NoSuchAlgorithmException {
    return J3.l_2.v0(payload, schnorrSign(sha256(toUtf8Bytes("pyblock-group-invite-v1"), payload), secretKey, aux));
  }

  public static byte[] aeadEncrypt(byte[] key, byte[] nonce, byte[] plaintext, byte[] aad) {
    X3.j_2.f("key", key);
    X3.j_2.f("pt", plaintext);
    byte[] encrypt = new AesGcm(0, key).encrypt(nonce, plaintext, aad);
    X3.j_2.e("encrypt(...)", encrypt);
    return encrypt;
  }

  /**
   * Writes x as two big-endian bytes; a value above 65535 keeps only its low 16 bits.
   */
  public static byte[] encodeU16(int x) {
    return new byte[]{(byte) (x >>> 8), (byte) x};
  }

  /**
   * Takes the unpadded base64url text of exactly size bytes, which is (4·size+2)/3 characters: 32
   * bytes give 43 and 12 bytes give 16.
   */
  public static byte[] decodeBase64UrlField(int size, byte[] field) throws GroupException {
    if (field.length != ((size * 4) + 2) / 3) {
      throw new GroupException("picture key/nonce");
    }
    for (byte b : field) {
      if (!isBase64UrlChar(b & 255)) {
        throw new GroupException("picture key/nonce");
      }
    }
    Object decodedResult;
    try {
      decodedResult = Base64.getUrlDecoder().decode(field);
    } catch (Throwable t) {
      decodedResult = a.a_2.q(t);
    }
    if (decodedResult instanceof I3.m_2) {
      decodedResult = null;
    }
    byte[] decoded = (byte[]) decodedResult;
    if (decoded == null) {
      throw new GroupException("picture key/nonce");
    }
    // Re-encoding must reproduce the field exactly, which rejects spare bits that are not zero.
    // For example, 32 bytes in 43 characters leave 2 such bits.
    if (decoded.length != size || !Arrays.equals(Base64.getUrlEncoder().withoutPadding().encode(decoded), field)) {
      throw new GroupException("picture key/nonce");
    }
    return decoded;
  }

  /**
   * Writes only the low 32 bits of x, big-endian, in 4 bytes; for example, 300 becomes 00 00 01
   * 2C. The readers of these fields use readUint32.
   */
  public static byte[] encodeU64(long x) {
    return new byte[]{(byte) (x >>> 24), (byte) (x >>> 16), (byte) (x >>> 8), (byte) x};
  }

  /**
   * Builds a sender-key bundle. The body is sealed with bodyKey under a zero nonce, with the
   * header as associated data. bodyKey plus a commitment to the header and sealed body form the
   * key-distribution text. Each recipient gets that text by path 4 (a prekey handshake) or path 5
   * (a confirmed post-quantum session), in an entry addressed by its slot. Random decoys raise the
   * entry count to a SLOT_COUNTS size. Checked exceptions are rethrown unchecked.
   */
  public static byte[] encodeSenderKeyBundle(int kind, byte[] groupId, long epoch, byte[] bundleId, byte[] senderSecret, byte[] body, byte[] bodyKey, List recipients, W3.c_2 randomBytes) {
    try {
      X3.j_2.f("bid", bundleId);
      X3.j_2.f("body", body);
      X3.j_2.f("kb", bodyKey);
      // Builds the 70-byte header in parseBundle's layout, ending with the sender's 32-byte x-only
      // public key.
      byte[] header = J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(new byte[]{1}, new byte[]{(byte) kind}), groupId),
          encodeU64(epoch)), bundleId), compressedPublicKey(senderSecret));
      byte[] sealedBody = aeadEncrypt(bodyKey, new byte[12], body, header);
      byte[] commitment = sha256(toUtf8Bytes("pyblock-group-bundle-v1"), header, sealedBody);
      // The prefix is 16 characters; with a 32-byte bodyKey, the base64 of the 64-byte key plus
      // commitment adds 88, giving the 104 characters parseSkdm requires.
      byte[] skdm = toUtf8Bytes("pyblock-skdm-v1:" + Base64.getEncoder().encodeToString(J3.l_2.v0(bodyKey, commitment)));
      PublicKeyHolder identity = RatchetCrypto.keyPairFromSecret(senderSecret);
      ArrayList entries = new ArrayList<>();
      for (SessionHeader recipient : (List<SessionHeader>) recipients) {
        byte[] sharedSecret = AeadCipher.sharedSecret(senderSecret, toHex(recipient.identityKey));
        if (sharedSecret == null) {
          throw new GroupException("bad key");
        }
        // The recipient rebuilds this slot in decryptBundle from its own side of the same key
        // pair.
        byte[] slot = deriveSlot(epoch, sharedSecret, groupId, bundleId);
        byte[] nonce = recipient.nonce;
        int route = recipient.version;
        byte[] entry;
        // Any route other than 4 or 5 throws.
        if (route != 4) {
          if (route != 5) {
            throw new IllegalArgumentException("path");
          }
          Session session = recipient.ratchetKey;
          X3.j_2.c(session);
          // Path 5 needs a post-quantum session that has been confirmed. decryptBundle marks a
          // session confirmed when it decrypts through it.
          if (!session.pq || !session.confirmed) {
            throw new IllegalArgumentException("path 5 needs an answered post-quantum session");
          }
          I3.k_2 pairEncryptMessage = DmStore.encryptMessage(session, new String(skdm, f4.a_2.a), nonce);
          Header messageHeader = (Header) pairEncryptMessage.b;
          String ciphertext = (String) pairEncryptMessage.n;
          byte[] bytes = toUtf8Bytes(messageHeader.toJson());
          // The entry is the 2-byte header length, the header JSON and the decoded ciphertext, as
          // decryptBundle's path 5 reads it.
          byte[] json = J3.l_2.v0(encodeU16(bytes.length), bytes);
          byte[] bytes2 = Base64.getDecoder().decode(ciphertext);
          X3.j_2.e("decode(...)", bytes2);
          entry = J3.l_2.v0(json, bytes2);
        } else {
          PublicKeyHolder ephemeral = recipient.publicKey;
          X3.j_2.c(ephemeral);
          String to = toHex(recipient.identityKey);
          byte[] prekeyPublic = recipient.sealedKey;
          X3.j_2.c(prekeyPublic);
          String prekeyHex = toHex(prekeyPublic);
          byte[] kemPublic = recipient.mac;
          X3.j_2.c(kemPublic);
          HandshakeResult wrapSenderKey = RatchetCrypto.pqxdhSend(identity, ephemeral, to, prekeyHex, kemPublic, recipient.salt);
          // The entry is the prekey public key, the ephemeral public key, the handshake ciphertext
          // and the encrypted key-distribution text, in the order decryptBundle's path 4 splits at
          // 32, 64 and 1152.
          entry = J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(prekeyPublic, fromHex(ephemeral.publicKey)), wrapSenderKey.ciphertext),
              encryptPayload(skdm, deriveSkdmKey(epoch, wrapSenderKey.secret, groupId, bundleId), nonce));
        }
        // Each entry on the wire is the slot, a route byte, a 2-byte length and the data.
        entries.add(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(slot, new byte[]{(byte) route}), encodeU16(entry.length)), entry));
      }
      Iterator iterator = entries.iterator();
      Integer maxLength = null;
      if (iterator.hasNext()) {
        // The 11 bytes are the slot, the route and the length prefix, so maxLength is the largest
        // entry data size.
        maxLength = ((byte[]) iterator.next()).length - 11;
        while (iterator.hasNext()) {
          Integer candidate = ((byte[]) iterator.next()).length - 11;
          if (maxLength.compareTo(candidate) < 0) {
            maxLength = candidate;
          }
        }
      }
      // Decoy data matches the largest real entry, or is 1347 bytes (the path-4 entry size) when
      // there are no recipients.
      int padLength = maxLength != null ? maxLength.intValue() : 1347;
      // Uses the first slot count not below the real count. Above 768 entries no count fits, and
      // NoSuchElementException is thrown.
      for (int slotCount : SLOT_COUNTS) {
        if (slotCount >= entries.size()) {
          // Fill up with random decoy entries so the entry count is one of the fixed sizes.
          while (entries.size() < slotCount) {
            // Decoys use route 0, which decryptBundle skips, and a random slot.
            byte[] decoySlot = (byte[]) randomBytes.g(8);
            byte[] decoyData = (byte[]) randomBytes.g(padLength);
            entries.add(J3.l_2.v0(J3.l_2.v0(J3.l_2.v0(decoySlot, new byte[]{0}), encodeU16(decoyData.length)), decoyData));
          }
          J3.q_2.h0(entries, LOCK);
          ByteArrayOutputStream bos = new ByteArrayOutputStream();
          bos.write(header);
          bos.write(encodeU16(entries.size()));
          for (byte[] item : (ArrayList<byte[]>) entries) {
            bos.write(item);
          }
          // The body length is written as 4 bytes, which parseBundle reads back with readUint32.
          bos.write(encodeU64(sealedBody.length));
          bos.write(sealedBody);
          byte[] encodedResult = bos.toByteArray();
          X3.j_2.e("toByteArray(...)", encodedResult);
          return encodedResult;
        }
      }
      throw new NoSuchElementException("Array contains no element matching the predicate.");
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static byte[] fromHex(String s) {
    X3.j_2.f("s", s);
    return RatchetCrypto.hexToBytes(s);
  }

  /**
   * Checks a relay event before its group tag is used. It requires kind 5374 and content of at
   * most 90000 characters. It needs exactly one g tag and one nonce tag, no other tags, and a
   * 32-character lowercase hex group tag. The declared proof-of-work target must be at least
   * minBits and the id must have at least minBits leading zero bits. The creation time may be at
   * most 1800 ahead of timeNow, and the signature must be valid. Returns the group tag.
   */
  public static String validateGroupEvent(int minBits, long timeNow, NostrEvent ev) throws GroupException {
    X3.j_2.f("ev", ev);
    if (ev.kind != 5374 || ev.content.length() > 90000) {
      throw new GroupException("kind/content");
    }
    Iterable tags = ev.tags;
    ArrayList gtags = new ArrayList<>();
    for (Object o : tags) {
      List tag = (List) o;
      if (!tag.isEmpty() && X3.j_2.a(tag.get(0), "g")) {
        gtags.add(tag);
      }
    }
    ArrayList noncetags = new ArrayList<>();
    for (Object o : tags) {
      List tag = (List) o;
      if (!tag.isEmpty() && X3.j_2.a(tag.get(0), "nonce")) {
        noncetags.add(tag);
      }
    }
    ArrayList others = new ArrayList<>();
    for (Object o : tags) {
      List tag = (List) o;
      if (!tag.isEmpty() && (X3.j_2.a(tag.get(0), "g") || X3.j_2.a(tag.get(0), "nonce"))) {
        continue;
      }
      others.add(tag);
    }
    // An empty tag is collected into others and so fails this check.
    if (gtags.size() != 1 || ((List) gtags.get(0)).size() != 2 || noncetags.size() != 1 || !others.isEmpty()) {
      throw new GroupException("tags");
    }
    String gId = (String) ((List) gtags.get(0)).get(1);
    if (gId.length() != 32) {
      throw new GroupException("g format");
    }
    for (int i = 0; i < gId.length(); i++) {
      char c = gId.charAt(i);
      if (('0' > c || c >= ':') && ('a' > c || c >= 'g')) {
        throw new GroupException("g format");
      }
    }
    List nonceTag = (List) noncetags.get(0);
    BigInteger bits = null;
    // The declared target is the third element of the nonce tag and must be all decimal digits.
    // BigInteger keeps a very long digit string from overflowing.
    if (nonceTag.size() == 3 && ((CharSequence) nonceTag.get(2)).length() > 0) {
      CharSequence value = (CharSequence) nonceTag.get(2);
      boolean digits = true;
      for (int i2 = 0; i2 < value.length(); i2++) {
        char c2 = value.charAt(i2);
        if ('0' > c2 || c2 >= ':') {
          digits = false;
          break;
        }
      }
      if (digits) {
        bits = new BigInteger((String) nonceTag.get(2));
      }
    }
    if (bits == null || bits.compareTo(BigInteger.valueOf(minBits)) < 0) {
      throw new GroupException("pow");
    }
    String id = ev.id;
    if (!isHex64(id)) {
      throw new GroupException("pow");
    }
    // Proof of work: count the leading zero bits of the event id.
    int powBits = 0;
    // For example, an id starting 00 0f counts 8 for the zero byte and 28 - 24 = 4 for 0x0f,
    // giving 12 bits.
    for (byte pb : fromHex(id)) {
      int unsigned = pb & 255;
      if (unsigned != 0) {
        powBits += Integer.numberOfLeadingZeros(unsigned) - 24;
        break;
      }
      powBits += 8;
    }
    if (powBits < minBits) {
      throw new GroupException("pow");
    }
    // Only future times are bounded; old events pass.
    if (ev.createdAt > timeNow + 1800L) {
      throw new GroupException("future");
    }
    if (!ChatOps.verifySignature(ev)) {
      throw new GroupException("event signature");
    }
    return gId;
  }

  /**
   * Strict UTF-8: malformed or unmappable input throws GroupException("utf-8") instead of being
   * replaced.
   */
  public static String decodeUtf8(byte[] data) throws GroupException {
    try {
      CharsetDecoder decoderUtf8 = f4.a_2.a.newDecoder();
      CodingErrorAction action = CodingErrorAction.REPORT;
      String str = decoderUtf8.onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(data)).toString();
      X3.j_2.c(str);
      return str;
    } catch (CharacterCodingException e) {
      throw new GroupException("utf-8");
    }
  }

  /**
   * Opens a carrier. The content must be standard padded base64 of at most 90000 characters,
   * decoding to a 12-byte nonce plus ciphertext. It is decrypted with tk, using the carrier label
   * and the group tag bytes as associated data. The plaintext must be a bucket size and hold a
   * 4-byte length, that many content bytes, and zero padding.
   */
  public static byte[] unwrapCarrier(String groupTag, String content, byte[] tk) throws GroupException {
    X3.j_2.f("tk", tk);
    X3.j_2.f("content", content);
    if (content.length() > 90000) {
      throw new GroupException("content too large");
    }
    byte[] decoded = null;
    // The content must have a length that is a multiple of 4 and contain only A–Z, a–z, 0–9, '+',
    // '/' and '='; otherwise decoded stays null and the content is rejected.
    if (content.length() % 4 == 0) {
      boolean valid = true;
      for (int i = 0; i < content.length(); i++) {
        char c = content.charAt(i);
        if (('A' > c || c >= '[') && ('a' > c || c >= '{') && ('0' > c || c >= ':') && c != '+' && c != '/' && c != '=') {
          valid = false;
          break;
        }
      }
      if (valid) {
        Object oDecode;
        try {
          oDecode = Base64.getDecoder().decode(content);
        } catch (Throwable t) {
          oDecode = a.a_2.q(t);
        }
        if (!(oDecode instanceof I3.m_2)) {
          decoded = (byte[]) oDecode;
        }
      }
    }
    if (decoded == null) {
      throw new GroupException("content base64");
    }
    // The decoded data must be at least 256 + 28 = 284 bytes, so a shorter input is rejected
    // before decryption.
    if (decoded.length < BUCKET_SIZES[0] + 28) {
      throw new GroupException("content too small");
    }
    byte[] plain;
    try {
      byte[] nonce = Arrays.copyOf(decoded, 12);
      X3.j_2.e("copyOf(...)", nonce);
      byte[] ct = J3.l_2.g0(decoded, 12, decoded.length);
      // groupTag must be hex, and decryption fails unless it equals the tag used when sealing.
      byte[] aad = J3.l_2.v0(toUtf8Bytes("pyblock-group-carrier-v3"), fromHex(groupTag));
      plain = aeadDecrypt(tk, nonce, ct, aad);
    } catch (GroupException e) {
      // Every decryption failure is reported as the same carrier error.
      throw new GroupException("carrier aead");
    }
    if (!J3.l_2.X(BUCKET_SIZES, plain.length)) {
      throw new GroupException("not a bucket");
    }
    if (4 > plain.length) {
      throw new GroupException("truncated");
    }
    // The length is read as an unsigned 32-bit big-endian value into a long, so a set top bit
    // cannot make it negative.
    byte[] lengthBytes = J3.l_2.g0(plain, 0, 4);
    long lenPre = 0L;
    for (byte b : lengthBytes) {
      lenPre = (lenPre << 8) | (b & 0xffL);
    }
    // For example, a 512-byte plaintext with length 300 has its content at bytes 4 to 304, and
    // bytes 304 to 512 must all be zero.
    if (lenPre < 1L || lenPre > plain.length - 4) {
      throw new GroupException("carrier framing");
    }
    int end = (int) lenPre + 4;
    int length = plain.length;
    for (int i = end; i < length; i++) {
      if (plain[i] != 0) {
        throw new GroupException("carrier framing");
      }
    }
    return J3.l_2.g0(plain, 4, end);
  }

  /**
   * Reads version 1, a 16-byte group id, a 4-byte epoch, a 32-byte root key and a 32-byte signing
   * key with nothing left over, and requires an epoch of at least 1. Checked exceptions are
   * rethrown unchecked.
   */
  public static Welcome parseWelcome(byte[] data) {
    try {
      ByteReader byteReader = new ByteReader(data);
      if (byteReader.readUint8() != 1) {
        throw new GroupException("welcome version");
      }
      byte[] groupId = byteReader.readBytes(16);
      long epoch = byteReader.readUint32();
      byte[] rootKey = byteReader.readBytes(32);
      byte[] signingKey = byteReader.readBytes(32);
      Welcome welcome = new Welcome(epoch, groupId, rootKey, signingKey);
      byteReader.checkFullyConsumed();
      if (epoch < 1L) {
        throw new GroupException("welcome epoch");
      }
      return welcome;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Performs one chain step: the message key is HMAC(ck, 0x01) and the next chain key is HMAC(ck,
   * 0x02), returned in that order. receiveFrame uses the first for the frame and keeps the second.
   */
  public static I3.k_2 deriveChainStep(byte[] ck) {
    X3.j_2.f("ck", ck);
    byte[] mk = hmacSha256(ck, new byte[][]{{1}});
    byte[] nextCk = hmacSha256(ck, new byte[][]{{2}});
    return new I3.k_2(mk, nextCk);
  }

  /**
   * Drops the first byte of the 33-byte compressed secp256k1 key, leaving the 32-byte x-only key
   * used in bundle headers and for Schnorr verification.
   */
  public static byte[] compressedPublicKey(byte[] secretKey) {
    I3.p_2 secp = SECP256K1;
    return J3.l_2.g0(((Secp256k1) secp.getValue()).pubKeyCompress(((Secp256k1) secp.getValue()).pubkeyCreate(secretKey)), 1,
        33);
  }

  /**
   * Validates a decrypted inner event as JSON. v, t and at are required, and a v above 1 is
   * accepted without further checks. For v 1, text must be a string of at most 2000 code points
   * when present. "msg" needs visible text or a media string, and "edit" needs visible text and a
   * 64-hex ref. "del" and "react" need a ref, and "react" also needs a rune from -1 to 23. Any
   * other t passes.
   */
  public static void validateInnerEvent(byte[] inner) throws GroupException {
    Object jVar;
    try {
      jVar = JSON.e(decodeUtf8(inner));
    } catch (Throwable th) {
      jVar = a.a_2.q(th);
    }
    if (jVar instanceof I3.m_2) {
      jVar = null;
    }
    x4.y_2 rootObject = (jVar instanceof x4.y_2) ? (x4.y_2) jVar : null;
    if (rootObject == null) {
      throw new GroupException("inner json");
    }
    Long longField = getLongField("v", rootObject);
    String stringField = getStringField("t", rootObject);
    Long longField2 = getLongField("at", rootObject);
    if (longField == null || longField < 1L || stringField == null || longField2 == null) {
      throw new GroupException("inner v/t/at");
    }
    // Newer versions are accepted without further checks.
    if (longField > 1L) {
      return;
    }
    // A text key whose value is not a string fails here.
    if (rootObject.get("text") != null) {
      String stringField2 = getStringField("text", rootObject);
      if (stringField2 == null || codePointLength(stringField2) > 2000) {
        throw new GroupException("text");
      }
    }
    String textContent = getStringField("text", rootObject);
    switch (stringField) {
      case "msg":
        if (!hasNonWhitespace(textContent) && getStringField("media", rootObject) == null) {
          throw new GroupException("empty message");
        }
        return;
      case "edit":
        if (!hasNonWhitespace(textContent) || !isHex64(getStringField("ref", rootObject))) {
          throw new GroupException("edit");
        }
        return;
      case "del":
      case "react":
        break;
      default:
        return;
    }
    if (!isHex64(getStringField("ref", rootObject))) {
      throw new GroupException("ref");
    }
    if (stringField.equals("react")) {
      Long rune = getLongField("rune", rootObject);
      if (rune != null && -1L <= rune && rune < 24L) {
        return;
      }
      throw new GroupException("rune");
    }
  }

  /**
   * Returns null instead of throwing for a missing key, a non-primitive, a quoted value, or
   * anything containing characters other than digits and '-'. So 1.5, 1e3 and true are not
   * numbers.
   */
  public static final Long getLongField(String key, x4.y_2 json) {
    Object objQ = json.get(key);
    x4.D_2 primitive = objQ instanceof x4.D_2 ? (x4.D_2) objQ : null;
    if (primitive == null) {
      return null;
    }
    // Only unquoted values made of digits and '-' count as numbers.
    if (primitive.c()) {
      return null;
    }
    String content = primitive.a();
    for (int i = 0; i < content.length(); i++) {
      char ch = content.charAt(i);
      if (!Character.isDigit(ch) && ch != '-') {
        return null;
      }
    }
    return x4.n_2.m(primitive);
  }

  /**
   * Returns true once it finds a character that is not Java whitespace, not a Unicode space
   * character, and not one of 28–31 or 133. A text of only no-break spaces therefore counts as
   * empty, and null gives false.
   */
  public static final boolean hasNonWhitespace(String text) {
    if (text == null) {
      return false;
    }
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch) && ch != 28 && ch != 29 && ch != 30 && ch != 31 && ch != 133) {
        return true;
      }
    }
    return false;
  }

  /**
   * Keeps only the primitives that getLongField rejects at its first check, so a quoted value
   * reads as a string and never as a number.
   */
  public static final String getStringField(String key, x4.y_2 json) {
    Object objQ = json.get(key);
    x4.D_2 primitive = objQ instanceof x4.D_2 ? (x4.D_2) objQ : null;
    if (primitive != null && !primitive.c()) {
      primitive = null;
    }
    return primitive == null ? null : primitive.a();
  }

  /**
   * Packs data into chunk packets of 0x02, the header, a 1-byte chunk index, a 1-byte chunk count
   * and the chunk. Each chunk ends at most 16000 bytes after its start. Between 1 and 255 chunks
   * are allowed, because the index and count are single bytes.
   */
  public static ArrayList splitIntoChunks(byte[] header, byte[] data) {
    try {
      c4.b_2 indices = I4.d_2.I0(new c4.d_2(0, data.length - 1, 1), 16000);
      ArrayList chunkList = new ArrayList<>(J3.n_2.f0(indices, 10));
      c4.c_2 it = indices.iterator();
      while (it.A) {
        int first = it.a();
        int last = Math.min(first + 16000, data.length);
        chunkList.add(J3.l_2.g0(data, first, last));
      }
      int count = chunkList.size();
      if (1 > count || count >= 256) {
        throw new GroupException("bundle too large");
      }
      ArrayList result = new ArrayList<>(J3.n_2.f0(chunkList, 10));
      int index = 0;
      for (Object chunk : chunkList) {
        byte[] packet = J3.l_2.v0(new byte[]{(byte) 2}, header);
        packet = J3.l_2.v0(packet, new byte[]{(byte) index});
        packet = J3.l_2.v0(packet, new byte[]{(byte) chunkList.size()});
        packet = J3.l_2.v0(packet, (byte[]) chunk);
        result.add(packet);
        index++;
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Compares unsigned and lexicographically: the first differing byte decides as a value 0–255, so
   * 0x80 sorts after 0x7f. A strict prefix sorts first, so 01 comes before 01 00.
   */
  public static int compareBytes(byte[] a, byte[] b) {
    X3.j_2.f("x", a);
    X3.j_2.f("y", b);
    int limit = Math.min(a.length, b.length);
    for (int i = 0; i < limit; i++) {
      int d2 = (a[i] & 255) - (b[i] & 255);
      if (d2 != 0) {
        return d2;
      }
    }
    return a.length - b.length;
  }

  /**
   * Writes the kind-2 layout parseBody reads: 0x02, a 4-byte payload length, the payload (read
   * back as the signed roster), then suffix (read back as the 32-byte roster secret, so it must be
   * 32 bytes). A 2-byte event count follows, then each event's JSON with a 2-byte length.
   */
  public static byte[] encodeEventList(byte[] payload, byte[] suffix, ArrayList events) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    bos.write(new byte[]{2});
    bos.write(encodeU64(payload.length));
    bos.write(payload);
    bos.write(suffix);
    bos.write(encodeU16(events.size()));
    for (NostrEvent ev : (ArrayList<NostrEvent>) events) {
      byte[] bytes = toUtf8Bytes(GiftWrap.toJson(ev));
      bos.write(encodeU16(bytes.length));
      bos.write(bytes);
    }
    byte[] encodedResult = bos.toByteArray();
    X3.j_2.e("toByteArray(...)", encodedResult);
    return encodedResult;
  }

  public static String buildInviteLink(byte[] secret, String routeTag) {
    return s.t_2.e("pyblock:group?", routeTag, "=", Base64.getUrlEncoder().withoutPadding().encodeToString(secret));
  }

  /**
   * Derives the path-4 payload key: HMAC-SHA256 of the handshake secret over a label, the group
   * id, the epoch and the bundle id. The result is the 32-byte key that encryptPayload and
   * decryptPayload take.
   */
  public static byte[] deriveSkdmKey(long epochId, byte[] secret, byte[] groupId, byte[] bid) {
    X3.j_2.f("bid", bid);
    return hmacSha256(secret, toUtf8Bytes("pyblock-group-skdm-v1"), groupId, encodeU64(epochId), bid);
  }

  /**
   * Returns the first 8 bytes of HMAC-SHA256 of the pairwise secret over a label, the group id,
   * the epoch and the bundle id. Sender and recipient derive it independently, so entries carry no
   * recipient identifiers.
   */
  public static byte[] deriveSlot(long epochId, byte[] secret, byte[] groupId, byte[] bid) {
    X3.j_2.f("bid", bid);
    byte[] copyOf = Arrays.copyOf(hmacSha256(secret, toUtf8Bytes("pyblock-group-slot-v1"), groupId, encodeU64(epochId), bid), 8);
    X3.j_2.e("copyOf(...)", copyOf);
    return copyOf;
  }

  /**
   * Derives three 32-byte subkeys from gs, salted with rh, each under its own label and the epoch.
   */
  public static KeyMaterial deriveGroupSubkeys(long epochId, byte[] gs, byte[] rh) {
    X3.j_2.f("gs", gs);
    byte[] bytes = deriveSubkey(epochId, "pyblock-group-route-v1", gs, rh);
    byte[] bytes2 = deriveSubkey(epochId, "pyblock-group-transport-v1", gs, rh);
    byte[] bytes3 = deriveSubkey(epochId, "pyblock-group-ident-v1", gs, rh);
    return new KeyMaterial(bytes, bytes2, bytes3);
  }

  /**
   * Extracts then expands. The extract step is HMAC of ikm keyed by salt, or by 32 zero bytes when
   * salt is empty. hkdfExpand then stretches it to 32 bytes, using the label and the 4-byte epoch
   * as context.
   */
  public static final byte[] deriveSubkey(long epochId, String info, byte[] ikm, byte[] salt) {
    byte[] infoBytes = J3.l_2.v0(toUtf8Bytes(info), encodeU64(epochId));
    X3.j_2.f("ikm", ikm);
    byte[] effectiveSalt = salt;
    if (effectiveSalt.length == 0) {
      effectiveSalt = new byte[32];
    }
    byte[] copy = hmacSha256(effectiveSalt, new byte[][]{ikm});
    return hkdfExpand(copy, infoBytes, 32);
  }

  /**
   * Chains HMAC blocks, where block i is HMAC(key, block i-1, context, i), starting from an empty
   * block and a counter of 1. Blocks are gathered until len bytes are reached and then truncated;
   * for example, 76 bytes take three 32-byte blocks and drop the last 20 bytes.
   */
  public static byte[] hkdfExpand(byte[] key, byte[] context, int len) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] previous = new byte[0];
      int counter = 1;
      while (bos.size() < len) {
        previous = hmacSha256(key, previous, context, new byte[]{(byte) counter});
        bos.write(previous);
        counter++;
      }
      byte[] data = bos.toByteArray();
      X3.j_2.e("toByteArray(...)", data);
      byte[] result = Arrays.copyOf(data, len);
      X3.j_2.e("copyOf(...)", result);
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Hex-encodes a 16-byte HMAC output into 32 characters, the length validateGroupEvent requires
   * of a g tag.
   */
  public static String deriveRouteTag(long epochId, long counter, byte[] route) {
    X3.j_2.f("route", route);
    byte[] tag = Arrays.copyOf(hmacSha256(route, toUtf8Bytes("pyblock-group-tag-v1"), encodeU64(epochId), encodeU64(counter)), 16);
    X3.j_2.e("copyOf(...)", tag);
    return toHex(tag);
  }

  public static String toHex(byte[] b) {
    X3.j_2.f("b", b);
    return RatchetCrypto.toHex(b);
  }

  /**
   * Feeds the parts in order into one HMAC-SHA256 under key; a byte[][] argument is used as the
   * parts list. Checked exceptions are rethrown unchecked.
   */
  public static byte[] hmacSha256(byte[] key, byte[]... data) {
    try {
      X3.j_2.f("key", key);
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
      for (byte[] buf : data) {
        mac.update(buf);
      }
      byte[] result = mac.doFinal();
      X3.j_2.e("doFinal(...)", result);
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Accepts A–Z, a–z, 0–9, '-' and '_', the base64url alphabet without padding.
   */
  public static boolean isBase64UrlChar(int c) {
    if ((65 <= c && c < 91) || (97 <= c && c < 123) || (48 <= c && c < 58) || c == 45 || c == 95) {
      return true;
    }
    return false;
  }

  /**
   * Requires exactly 64 characters from 0–9 and a–f; null and uppercase are rejected.
   */
  public static boolean isHex64(String s) {
    if (s == null || s.length() != 64) {
      return false;
    }
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (('0' > ch || ch >= ':') && ('a' > ch || ch >= 'g')) {
        return false;
      }
    }
    return true;
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
