/*
 * Writes a persistent, encrypted snapshot of mesh chat history as a coroutine step; f builds a
 * fresh instance through create and runs invokeSuspend synchronously. The step reads MeshRuntime's
 * public, private and group messages, nicknames, outbox and capabilities. It drops public and
 * private chat data and outbox entries whose peer passes MeshRuntime.isContact, then encodes the
 * rest into a MeshHistoryCodec.Snapshot. The trimmed snapshot is encrypted with AES-GCM and
 * written through a temp file that is renamed over the store's history file, with the store's lock
 * held throughout.
 */
package com.dalvitor.pyblock.data.mesh;

import app.canary.SpaceRegistry;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

public final class MeshHistoryWriter extends O3.i_2 implements W3.e {
    public MeshHistoryWriter(int i, M3.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final M3.c_2 create(Object obj, M3.c_2 continuation) {
        // obj is ignored; each call makes a new instance with arity 2.
        return new MeshHistoryWriter(2, continuation);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // invokeSuspend's own result is discarded, and f always returns I3.B_2.a.
        MeshHistoryWriter meshHistoryWriter = (MeshHistoryWriter) create((I3.B_2) obj, (M3.c_2) obj2);
        I3.B_2 unit = I3.B_2.a;
        meshHistoryWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.c0(obj);
        // Nothing is written when history is off, when started from the service, or when
        // SpaceRegistry.isOpen() is true.
        if (MeshRuntime.historyEnabled && !MeshRuntime.startedFromService) {
            if (!SpaceRegistry.isOpen()) {
                MeshHistoryStore meshHistoryStore = MeshRuntime.historyStore;
                if (meshHistoryStore != null) {
                    // Private chats are kept per peer key; a peer whose key passes isContact loses
                    // its whole chat.
                    Map byPeer = (Map) MeshRuntime.mutablePrivateMessages.getValue();
                    LinkedHashMap privateChats = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) byPeer.entrySet()) {
                        if (!MeshRuntime.isContact((String) entry.getKey())) {
                            privateChats.put(entry.getKey(), entry.getValue());
                        }
                    }
                    Iterable messages = (Iterable) MeshRuntime.mutablePublicMessages.getValue();
                    ArrayList keptMessages = new ArrayList();
                    for (Object message : messages) {
                        // Public messages are filtered one by one by their sender's peer ID.
                        if (!MeshRuntime.isContact(((MeshMessage) message).senderPeerID)) {
                            keptMessages.add(message);
                        }
                    }
                    ArrayList encodedMessages = new ArrayList(J3.n_2.f0(keptMessages, 10));
                    for (MeshMessage message : (ArrayList<MeshMessage>) keptMessages) {
                        encodedMessages.add(MeshHistoryCodecKt.toMsg(message, null));
                    }
                    LinkedHashMap encodedChats = new LinkedHashMap(J3.D_2.Z(privateChats.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) privateChats.entrySet()) {
                        Object key = entry.getKey();
                        Iterable items = (Iterable) entry.getValue();
                        ArrayList encoded = new ArrayList(J3.n_2.f0(items, 10));
                        for (PrivateItem privateItem : (Iterable<PrivateItem>) items) {
                            encoded.add(MeshHistoryCodecKt.toMsg(privateItem.message, privateItem.delivery));
                        }
                        encodedChats.put(key, encoded);
                    }
                    ArrayList namePairs = new ArrayList();
                    // Nicknames are collected only for peers whose private chat was kept, and
                    // peers without a nickname are skipped.
                    for (String peer : (Iterable<String>) privateChats.keySet()) {
                        String name = (String) MeshRuntime.nicknames.get(peer);
                        I3.k_2 pair = name != null ? new I3.k_2(peer, name) : null;
                        if (pair != null) {
                            namePairs.add(pair);
                        }
                    }
                    Map names = J3.C_2.n0(namePairs);
                    // Group messages are not filtered by isContact. Each via task is stored by
                    // enum name and the notice by name or null, so renaming those enum constants
                    // breaks reading older files.
                    Map groups = (Map) MeshRuntime.requireGroups().messagesByGroup.getValue();
                    LinkedHashMap encodedGroups = new LinkedHashMap(J3.D_2.Z(groups.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                        Object key = entry.getKey();
                        Iterable groupMessages = (Iterable) entry.getValue();
                        ArrayList encoded = new ArrayList(J3.n_2.f0(groupMessages, 10));
                        for (Message message : (Iterable<Message>) groupMessages) {
                            X3.j_2.f("m", message);
                            Iterable tasks = message.via;
                            ArrayList<String> taskNames = new ArrayList<>(J3.n_2.f0(tasks, 10));
                            for (TxFlowTask task : (Iterable<TxFlowTask>) tasks) {
                                taskNames.add(task.name());
                            }
                            NoticeType noticeType = message.notice;
                            String noticeName = noticeType != null ? noticeType.name() : null;
                            encoded.add(new MeshHistoryCodec.GroupMsg(message.id, message.sender, message.nickname, message.text, message.at, message.mine, taskNames, noticeName));
                        }
                        encodedGroups.put(key, encoded);
                    }
                    // Outbox entries are filtered by their peer, the same way as the chats.
                    Iterable outbox = MeshRuntime.outbox.w();
                    ArrayList outboxEntries = new ArrayList();
                    for (Object entry : outbox) {
                        if (!MeshRuntime.isContact(((MeshOutbox.Entry) entry).getPeer())) {
                            outboxEntries.add(entry);
                        }
                    }
                    // Peer capabilities are saved as they are, without the contact filter.
                    Map peerFlags = (Map) MeshRuntime.mutableCapabilities.getValue();
                    MeshHistoryCodec.Snapshot meshHistoryCodec$Snapshot = new MeshHistoryCodec.Snapshot(1, encodedMessages, encodedChats, names, encodedGroups, outboxEntries, peerFlags);
                    // Holding the store lock keeps two writers from sharing the temp file or
                    // interleaving renames.
                    synchronized (meshHistoryStore) {
                        try {
                            // A new cipher is created for each write, and init in mode 1 (encrypt)
                            // generates a fresh IV. That IV is read back so it can be stored
                            // beside the ciphertext.
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            cipher.init(1, MeshHistoryStore.getOrCreateKey());
                            byte[] iv = cipher.getIV();
                            byte[] bytes = MeshHistoryCodecKt.historyCodec.encodeToString(MeshHistoryCodec.Snapshot.Companion.serializer(),
                                    MeshHistoryCodecKt.trimmed(meshHistoryCodec$Snapshot)).getBytes(f4.a_2.a);
                            X3.j_2.e("getBytes(...)", bytes);
                            byte[] encrypted = cipher.doFinal(bytes);
                            File parentFile = meshHistoryStore.historyFile.getParentFile();
                            File file = new File(parentFile, meshHistoryStore.historyFile.getName() + ".tmp");
                            X3.j_2.c(iv);
                            X3.j_2.c(encrypted);
                            // The file layout is the IV followed directly by the ciphertext, so a
                            // reader must split off the IV first.
                            T3.k_2.j0(file, J3.l_2.v0(iv, encrypted));
                            // If the rename fails, the old history file is deleted and the rename
                            // is tried once more; a second failure is not checked.
                            if (!file.renameTo(meshHistoryStore.historyFile)) {
                                meshHistoryStore.historyFile.delete();
                                file.renameTo(meshHistoryStore.historyFile);
                            }
                        } catch (Throwable th) {
                            a.a_2.q(th);
                        }
                    }
                }
            }
        }
        return I3.B_2.a;
    }
}
