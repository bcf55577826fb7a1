package com.dalvitor.pyblock.ui.blake;

import android.os.Handler;

import com.dalvitor.pyblock.data.mesh.Curve25519Key;
import com.dalvitor.pyblock.data.mesh.DispatchTask3;
import com.dalvitor.pyblock.data.mesh.GroupMessageCrypto;
import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshCrypto;
import com.dalvitor.pyblock.data.mesh.MeshDispatch;
import com.dalvitor.pyblock.data.mesh.MeshEnvelope;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshRouter2;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.Message;
import com.dalvitor.pyblock.data.mesh.TxFlowTask;

import app.dm.MeshPublisher;
import app.dm.MultiLambda;
import app.dm.NostrEvent;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * Variant 0 attaches the group when the DisposableEffect starts. Any other variant sends text to
 * the group and returns whether it was stored.
 */
public final class MeshMessageSender implements W3.c_2 {
    public final int variant;
    public final MeshSessionHandle sender;
    public final String groupName;

    public MeshMessageSender(MeshSessionHandle sender, String str, int i) {
        this.variant = i;
        this.sender = sender;
        this.groupName = str;
    }

    @Override
    public final Object g(Object obj) {
        switch (variant) {
            case 0:
                v0.E_2 DisposableEffect = (v0.E_2) obj;
                X3.j_2.f("$this$DisposableEffect", DisposableEffect);
                MeshSessionHandle meshSender = this.sender;
                meshSender.setActiveGroup(this.groupName);
                return new F1.a_2(5, meshSender);
            default:
                MeshSessionHandle sender = this.sender;
                String str = this.groupName;
                String text = (String) obj;
                X3.j_2.f("text", text);
                // One timestamp is used for the encrypted message, the envelope, the relay event
                // and the stored message.
                long currentTimeMs = ((Number) sender.clock.a()).longValue();
                // The whole send runs under sender.lock, so two sends through the same sender run
                // one after the other.
                synchronized (sender.lock) {
                    String stripPrefixSuffix = f4.k_2.Z0(text).toString();
                    // Text that is empty after Z0, or longer than 2000 characters, is rejected
                    // with false and nothing is stored.
                    if (!(stripPrefixSuffix.length() == 0) && stripPrefixSuffix.length() <= 2000) {
                        // A missing group or group key returns false before anything is encrypted
                        // or recorded.
                        MeshGroup meshGroup = sender.groupStore.findGroup(str);
                        if (meshGroup == null) {
                            return false;
                        }
                        byte[] groupKey = sender.groupStore.getKey(str);
                        if (groupKey == null) {
                            return false;
                        }
                        sender.actionRunner.getClass();
                        Curve25519Key loadIdentity = MeshRuntime.loadIdentity();
                        String packetId = UUID.randomUUID().toString();
                        X3.j_2.e("toString(...)", packetId);
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps the upper-cased id the same on every device locale.
                        // The same id is used in the encrypted payload and in the stored message.
                        String upperCase = packetId.toUpperCase(locale);
                        X3.j_2.e("toUpperCase(...)", upperCase);
                        byte[] payload = GroupMessageCrypto.encryptGroupMessage(
                                stripPrefixSuffix,
                                upperCase,
                                (String) sender.secondaryRunner.a(),
                                loadIdentity.publicKey,
                                currentTimeMs,
                                meshGroup.getGroupID(),
                                meshGroup.getEpoch(),
                                groupKey,
                                new MultiLambda(14, loadIdentity)
                        );
                        // A failed encryption returns false.
                        if (payload == null) {
                            return false;
                        }
                        MeshEnvelope signed = new MeshEnvelope(
                                37,
                                loadIdentity.sharedSecretHash,
                                null,
                                currentTimeMs,
                                payload,
                                7
                        );
                        // Sign the encoded envelope; an envelope that cannot be encoded is dropped
                        byte[] unsignedData = signed.encode();
                        if (unsignedData == null) {
                            signed = null;
                        } else {
                            signed.signature = loadIdentity.seal(unsignedData);
                        }
                        if (signed == null) {
                            return false;
                        }
                        j0.t_2 taggedHolder = sender.tagged;
                        Set relayTypes = MeshRouter2.relayTypes;
                        // The packet id goes into the outbox before any route is tried, even if no
                        // route then succeeds.
                        taggedHolder.B(MeshCodec3.formatPacketId(signed));
                        ArrayList sentVia = new ArrayList();
                        sender.tertiaryRunner.getClass();
                        // The mesh route is used only while the mesh node runs and at least
                        // one peer is known. MESH is recorded even when meshHandler is null and
                        // nothing is posted.
                        if (MeshRuntime.meshNode != null && !MeshDispatch.getPeers().isEmpty()) {
                            Handler meshHandler = MeshRuntime.handler;
                            if (meshHandler != null) {
                                meshHandler.post(new DispatchTask3(3, signed));
                            }
                            sentVia.add(TxFlowTask.MESH);
                        }
                        MeshPublisher meshPublisher = sender.meshPublisher;
                        NostrEvent event = null;
                        if (meshPublisher != null) {
                            // The relay event takes seconds, for example 12345678 ms becomes 12345
                            // s.
                            event = MeshCrypto.seal(signed, groupKey, meshGroup.getEpoch(), currentTimeMs / 1000);
                        }
                        // INTERNET is recorded only when dispatchEvent reports success.
                        if (meshPublisher != null && event != null && MeshPublisher.dispatchEvent(event)) {
                            sentVia.add(TxFlowTask.INTERNET);
                        }
                        // The message is stored and true returned even when sentVia is empty, so
                        // true means stored, not delivered.
                        sender.appendMessage(new Message(upperCase,
                                loadIdentity.fingerprint(), (String) sender.secondaryRunner.a(), stripPrefixSuffix, currentTimeMs, true, sentVia, null), meshGroup);
                        return true;
                    }
                    return false;
                }
        }
    }
}
