/*
 * Tracks block headers fetched from mesh peers above the locally stored chain. baseHeight is the
 * stored tip, and blocks and blockHashes hold raw headers and their hex hashes for heights
 * baseHeight+1 upward, index-aligned. requestNextBlocks and sendGetRequest keep one range request
 * outstanding at a time. handleHeaders checks a reply's link, height, bits and proof of work, then
 * splices it into the buffer, and syncWithChain trims the buffer when the stored tip moves.
 * Per-peer backoff and tip state live in peers, keyed by peer id, and expireRequest backs off a
 * peer whose request went unanswered past 30.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.data.chain.BlockHashing;
import com.dalvitor.pyblock.data.chain.BlockHeader;
import com.dalvitor.pyblock.data.chain.ChainClock;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ChainSync {
    /**
     * Maps a peer id to its PeerSyncState; expireRequest reads it and reset clears it.
     */
    public final Object peers;
    /**
     * Stored-chain height the buffered headers build on, so buffered entry i is at height
     * baseHeight + i + 1; it stays -1 until syncWithChain sets it or after reset.
     */
    public long baseHeight;
    /**
     * The single outstanding ActiveRequest, or null; a reply is accepted only when it matches this
     * request's peer and start height.
     */
    public Object activeRequest;
    public final Object blocks;
    public final Object blockHashes;
    public Serializable lastProgress;
    /**
     * Recent log messages, trimmed by addLog to the newest 40.
     */
    public final List logLines;

    public ChainSync(MeshDispatch meshDispatch) {
        peers = new HashMap<>();
        baseHeight = -1L;
        blocks = new ArrayList<>();
        blockHashes = new ArrayList<>();
        logLines = new J3.k_2();
    }

    public ChainSync(int mask, long baseHeight, ArrayList list, byte[] peers, byte[] activeRequest, byte[] blocks, byte[] blockHashes, byte[] lastProgress) {
        List lists = list;
        // Each set mask bit replaces its argument with a default before assignment: 2 peers, 4
        // baseHeight, 8 activeRequest, 0x10 blocks, 0x20 blockHashes, 0x40 lastProgress, 0x80 the
        // log list.
        if ((mask & 2) != 0) {
            peers = null;
        }
        if ((mask & 4) != 0) {
            baseHeight = 0L;
        }
        if ((mask & 8) != 0) {
            activeRequest = null;
        }
        if ((mask & 0x10) != 0) {
            blocks = null;
        }
        if ((mask & 0x20) != 0) {
            blockHashes = null;
        }
        if ((mask & 0x40) != 0) {
            lastProgress = null;
        }
        if ((mask & 0x80) != 0) {
            lists = J3.u_2.b;
        }
        X3.j_2.f("lists", lists);
        this.peers = peers;
        this.baseHeight = baseHeight;
        this.activeRequest = activeRequest;
        this.blocks = blocks;
        this.blockHashes = blockHashes;
        this.lastProgress = lastProgress;
        this.logLines = lists;
    }

    public void addLog(String line) {
        J3.k_2 lines = (J3.k_2) this.logLines;
        lines.addLast(line);
        // Drops the oldest entries until at most 40 remain, so a 41st line evicts the first.
        while (lines.a() > 40) {
            lines.removeFirst();
        }
    }

    /**
     * Heights at or below baseHeight come from the stored chain; higher ones come from the buffer
     * at index height - baseHeight - 1, e.g. base 100 and height 103 read blocks[2].
     */
    public byte[] blockAt(long height) {
        long base = this.baseHeight;
        return height <= base ? MeshDispatch.getStoredBlock(height) : (byte[]) J3.m_2.A0((int) (height - base - 1L), (ArrayList) this.blocks);
    }

    /**
     * Best known height: the stored tip plus the number of buffered headers.
     */
    public long height() {
        return this.baseHeight + ((ArrayList) this.blocks).size();
    }

    /**
     * Returns true while a request is still pending (now - sentAt at most 30), which tells callers
     * not to send another. An older request is dropped, its peer gets a 600 backoff and loses its
     * advertised tip, and false is returned, as it is when nothing is pending.
     */
    public boolean expireRequest(long now) {
        ActiveRequest request = (ActiveRequest) this.activeRequest;
        if (request == null) {
            return false;
        }
        if (now - request.sentAt <= 30L) {
            return true;
        }
        this.activeRequest = null;
        PeerSyncState subscriptionState = (PeerSyncState) ((HashMap) this.peers).get(request.peerId);
        if (subscriptionState != null) {
            subscriptionState.retryAfter = now + 600L;
            subscriptionState.tipHeight = null;
        }
        return false;
    }

    public void syncWithChain() {
        ChainClock chain = ChainClock.INSTANCE;
        long tip = ChainClock.tipHeight();
        // Nothing to do when the stored tip has not moved.
        if (this.baseHeight == tip) {
            return;
        }
        ArrayList blocks = (ArrayList) this.blocks;
        boolean empty = blocks.isEmpty();
        ArrayList hashes = (ArrayList) this.blockHashes;
        // With buffered headers and a known base, keep those that still extend the new tip; on the
        // first call or with an empty buffer, just rebase and clear.
        if (!empty && this.baseHeight >= 0L) {
            byte[] header = MeshDispatch.getStoredBlock(tip);
            String tipHash;
            if (header != null) {
                char[] hexDigits = BlockHashing.HEX_DIGITS;
                tipHash = BlockHashing.hashHex(new BlockHeader(header));
            } else {
                tipHash = null;
            }
            Set requiredFields = MeshCodec2.requiredFields;
            long base = this.baseHeight;
            List kept = J3.m_2.d1(hashes);
            if (!kept.isEmpty()) {
                long end = kept.size() + base;
                List none = J3.u_2.b;
                // Example: base 100 with 5 hashes (heights 101..105) and tip 103; index 2 holds
                // height 103, and if it equals the stored tip's hash the hashes for 104 and 105
                // are kept.
                if (tip < end && tip > base) {
                    // keep the fetched headers above the new tip only if the tip is one of them
                    int index = (int) (tip - base - 1L);
                    if (X3.j_2.a(kept.get(index), tipHash)) {
                        index++;
                        kept = kept.subList(index, kept.size());
                    } else {
                        kept = none;
                    }
                } else if (tip != base) {
                    kept = none;
                }
            }
            int size = kept.size();
            List keptBlocks = J3.m_2.Y0(size, blocks);
            List keptHashes = J3.m_2.Y0(size, hashes);
            blocks.clear();
            hashes.clear();
            blocks.addAll(keptBlocks);
            hashes.addAll(keptHashes);
            // The remaining entries now count from the new tip; when none remain, lastProgress is
            // cleared.
            this.baseHeight = tip;
            if (size == 0) {
                lastProgress = null;
            }
            // Status is refreshed on this trimming path only, not on the plain rebase below.
            MeshRuntime.updateSyncStatus();
            return;
        }
        this.baseHeight = tip;
        blocks.clear();
        hashes.clear();
    }

    /**
     * Checks a header reply against the active request. If it passes, the reply is spliced into
     * the buffer and the next range is requested.
     */
    public void handleHeaders(String peerId, PeerSyncState ps, MeshTimedList tl, long now) {
        ActiveRequest request = (ActiveRequest) this.activeRequest;
        // Replies from another peer, for another start, longer than requested or later than 30
        // after sending are ignored and leave the request active.
        if (request == null || !X3.j_2.a(request.peerId, peerId)) {
            return;
        }
        long requested = request.startHeight;
        long start = tl.startHeight;
        if (requested != start) {
            return;
        }
        ArrayList headers = tl.headers;
        if (headers.size() > request.count || now - request.sentAt > 30L) {
            return;
        }
        // From here on the request is consumed, whatever the verdict.
        this.activeRequest = null;
        long prevHeight = start - 1L;
        byte[] prev;
        // The header just below start anchors the chain; it is read only when that height is
        // known, otherwise the verdict becomes link.
        if (prevHeight <= height()) {
            prev = blockAt(prevHeight);
        } else {
            prev = null;
        }
        Set requiredFields = MeshCodec2.requiredFields;
        Long prevKey = prevHeight;
        C2.r_2 lookup = new C2.r_2(13, this);
        String verdict;
        check:
        {
            // The verdict stays empty when every header passes; otherwise the first failure names
            // it: form, link, height, bits or pow.
            if (prev != null && prev.length == 164 && prevHeight == prevHeight) {
                // Timestamps by height feed the expected-bits computation; they are seeded from
                // the anchor and extended with each header that passes.
                HashMap timestamps = new HashMap<>();
                timestamps.put(prevKey, MeshCodec2.readInt64LittleEndian(68, prev));
                char[] hexDigits = BlockHashing.HEX_DIGITS;
                String prevHash = BlockHashing.hashHex(new BlockHeader(prev));
                Iterator iterator = headers.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        verdict = "";
                        break check;
                    }
                    int next = index + 1;
                    byte[] raw = (byte[]) iterator.next();
                    // Each header must be 164 bytes, and the 64-bit little-endian value at offset
                    // 0 must have bit 0x80000000 set.
                    if (raw.length != 164 || (MeshCodec2.readInt64LittleEndian(0, raw) & 0x80000000L) == 0L) {
                        verdict = "form";
                        break check;
                    }
                    BlockHeader blockHeader = new BlockHeader(raw);
                    // Leaving the loop this way falls through to the link verdict.
                    if (!blockHeader.prevHashHex().equals(prevHash)) {
                        break;
                    }
                    long expectedHeight = index + start;
                    // The 32-bit value at offset 128 must equal the header's position, start +
                    // index.
                    if (blockHeader.readUInt32(128) != expectedHeight) {
                        verdict = "height";
                        break check;
                    }
                    ChainClock chain = ChainClock.INSTANCE;
                    // Expected bits come from the height and the previous header's values at
                    // offsets 72 and 68; a null result counts as a mismatch.
                    Long expectedBits = ChainClock.expectedBits((int) expectedHeight, MeshCodec2.readInt64LittleEndian(72, prev),
                            MeshCodec2.readInt64LittleEndian(68, prev), new C2.P0_2(timestamps, 13, lookup));
                    long bits = blockHeader.readUInt32(72);
                    if (expectedBits == null || bits != expectedBits.longValue()) {
                        verdict = "bits";
                        break check;
                    }
                    if (!BlockHashing.checkProofOfWork(blockHeader)) {
                        verdict = "pow";
                        break check;
                    }
                    // This header becomes the anchor and previous hash for the next one.
                    timestamps.put(expectedHeight, blockHeader.readUInt32(68));
                    prevHash = BlockHashing.hashHex(blockHeader);
                    index = next;
                    prev = raw;
                }
            }
            verdict = "link";
        }
        addLog("headers " + start + "+" + headers.size() + ": " + verdict);
        boolean accepted = verdict.equals("");
        ArrayList blocks = (ArrayList) this.blocks;
        if (!accepted) {
            // on a broken link, ask once more from further back before backing off
            if (verdict.equals("link") && !blocks.isEmpty() && !ps.refetched && !request.refetch) {
                // refetched on the peer and refetch on the request allow only one retry; without a
                // known tip or fetch window the code returns with no backoff.
                ps.refetched = true;
                Long tip = ps.tipHeight;
                if (tip == null) {
                    return;
                }
                long tipValue = tip;
                I3.k_2 fetchRange = MeshCodec2.computeFetchWindow(this.baseHeight, height(), tipValue, true);
                if (fetchRange == null) {
                    return;
                }
                sendGetRequest(peerId, fetchRange, now, true);
            } else {
                // Any other failure, or a repeated link failure, backs the peer off for 600.
                ps.retryAfter = now + 600L;
            }
            return;
        }
        // Headers starting at or below the stored tip cannot extend the buffer.
        if (start <= this.baseHeight) {
            ps.retryAfter = now + 600L;
            return;
        }
        ArrayList newHashes = new ArrayList<>(J3.n_2.f0(headers, 10));
        for (byte[] raw : (ArrayList<byte[]>) headers) {
            char[] hexDigits = BlockHashing.HEX_DIGITS;
            newHashes.add(BlockHashing.hashHex(new BlockHeader(raw)));
        }
        long base = this.baseHeight;
        ArrayList knownHashes = (ArrayList) this.blockHashes;
        List current = J3.m_2.d1(knownHashes);
        long end = current.size() + base;
        I3.k_2 outcome;
        // Example: base 100 with 3 known hashes (end 103) and a reply at start 102 with 4 headers;
        // 4 + 102 - 1 = 105 > 103, so the hash for 101 is kept and the 4 new ones follow, giving
        // heights 101..105. A reply ending at or below end is not-better, a merge over 4032 is
        // full, and a start above end + 1 cannot link.
        if (start > base && prevHeight <= end) {
            if (newHashes.size() + start - 1L <= end) {
                outcome = new I3.k_2("not-better", current);
            } else {
                ArrayList merged = J3.m_2.P0(current.subList(0, (int) (start - base - 1L)), newHashes);
                if (merged.size() > 4032) {
                    outcome = new I3.k_2("full", current);
                } else {
                    outcome = new I3.k_2("", merged);
                }
            }
        } else {
            outcome = new I3.k_2("link", current);
        }
        String result = (String) outcome.b;
        List resultHashes = (List) outcome.n;
        // Only an empty result changes state; any other outcome drops the reply without backoff.
        if (!X3.j_2.a(result, "")) {
            return;
        }
        // Blocks are cut at the same point as the hashes so the two lists stay aligned.
        List keptBlocks = blocks.subList(0, (int) (start - this.baseHeight - 1L));
        X3.j_2.e("subList(...)", keptBlocks);
        ArrayList mergedBlocks = J3.m_2.P0(J3.m_2.d1(keptBlocks), headers);
        blocks.clear();
        blocks.addAll(mergedBlocks);
        knownHashes.clear();
        knownHashes.addAll(resultHashes);
        // Clearing refetched lets a later link failure retry once again.
        lastProgress = now;
        ps.refetched = false;
        MeshRuntime.updateSyncStatus();
        // Goes straight on to request the next range from the same peer.
        requestNextBlocks(peerId, ps, now);
    }

    /**
     * Back to the initial state; baseHeight -1 makes the next syncWithChain rebase and clear.
     */
    public synchronized void reset() {
        ((HashMap) this.peers).clear();
        this.activeRequest = null;
        ((ArrayList) this.blocks).clear();
        ((ArrayList) this.blockHashes).clear();
        this.baseHeight = -1L;
        this.lastProgress = null;
        MeshRuntime.updateSyncStatus();
    }

    /**
     * Announces the best height and its hash to a peer. The hash comes from the stored chain at or
     * below baseHeight, otherwise from blockHashes, and nothing is sent if none is found.
     */
    public void sendBlocks(String peerId, PeerSyncState ps) {
        long height = height();
        long base = this.baseHeight;
        String tipHash;
        if (height <= base) {
            byte[] header = MeshDispatch.getStoredBlock(height);
            if (header != null) {
                char[] hexDigits = BlockHashing.HEX_DIGITS;
                tipHash = BlockHashing.hashHex(new BlockHeader(header));
            } else {
                tipHash = null;
            }
        } else {
            tipHash = (String) J3.m_2.A0((int) (height - base - 1L), (ArrayList) this.blockHashes);
        }
        if (tipHash == null) {
            return;
        }
        ps.sentHeight = height();
        // sentAt is wall-clock seconds.
        ps.sentAt = Math.floorDiv(System.currentTimeMillis(), 1000L);
        Set requiredFields = MeshCodec2.requiredFields;
        long currentHeight = height();
        // Message: three fixed prefix bytes, the height as encoded by uint32Bytes, then the raw
        // hash bytes.
        byte[] heightBytes = J3.l_2.v0(new byte[]{51, 1, 1}, MeshCodec2.uint32Bytes(currentHeight));
        byte[] hashBytes = SecureUtils.hexToBytes(tipHash);
        X3.j_2.c(hashBytes);
        MeshDispatch.sendBytesToPeer(J3.l_2.v0(heightBytes, hashBytes), peerId);
    }

    /**
     * Sends nothing while a request is pending, during backoff, without a known peer tip, or when
     * computeFetchWindow gives no range.
     */
    public void requestNextBlocks(String peerId, PeerSyncState ps, long now) {
        if (expireRequest(now)) {
            return;
        }
        if (now < ps.retryAfter) {
            return;
        }
        Long tip = ps.tipHeight;
        if (tip != null) {
            long tipValue = tip;
            Set requiredFields = MeshCodec2.requiredFields;
            I3.k_2 fetchRange = MeshCodec2.computeFetchWindow(this.baseHeight, height(), tipValue, false);
            if (fetchRange == null) {
                return;
            }
            sendGetRequest(peerId, fetchRange, now, false);
        }
    }

    /**
     * The request is recorded before sending so handleHeaders can match the reply; the count goes
     * on the wire as one byte, its low 8 bits.
     */
    public void sendGetRequest(String peerId, I3.k_2 pair, long now, boolean refetch) {
        Object start = pair.b;
        long startHeight = ((Number) start).longValue();
        Object count = pair.n;
        int countValue = ((Number) count).intValue();
        this.activeRequest = new ActiveRequest(peerId, startHeight, countValue, now, refetch);
        String shortId = f4.k_2.X0(4, peerId);
        addLog("GET " + start + "+" + count + "" + shortId);
        Set requiredFields = MeshCodec2.requiredFields;
        MeshDispatch.sendBytesToPeer(J3.l_2.v0(J3.l_2.v0(new byte[]{51, 1, 2}, MeshCodec2.uint32Bytes(startHeight)), new byte[]{(byte) countValue}), peerId);
    }
}
