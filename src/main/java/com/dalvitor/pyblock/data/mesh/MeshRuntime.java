/*
 * Holds the process-wide state of the Bluetooth LE mesh chat in static fields and offers the calls
 * that start, stop, wipe, tune and query it. Most radio work runs on one handler thread named
 * "pyblock-mesh": calls from other threads post tasks to it, and the few that need an answer post
 * a FutureTask and wait a bounded time. Peers, message threads, the unread set, the blocked map
 * and the status snapshots live in l4.W_2 holders made in the static initializer; most updates
 * read the current value, build a new one and retry until the holder accepts it. tick runs
 * periodic expiry over the transfer tracker, the header sync and the courier, each under that
 * object's own lock, then refreshes the sync status. Most calls that would go on air first check
 * meshNode and isSuppressed, so nothing is sent while wiped, while a space is open, while
 * restricted or inside a quiet period.
 */
package com.dalvitor.pyblock.data.mesh;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalvitor.pyblock.data.blake.BlakeWalletSync;
import com.dalvitor.pyblock.data.chain.ChainState;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class MeshRuntime {
   /**
    * The delayed MeshAction(4) that onBackground posts; onForeground removes it from the handler
    * and clears this field, so that step never runs when the app returns within the 20 s delay.
    */
   public static MeshAction pendingTask;
   public static String statusText;
   // The BLE radio of the running node (MeshManager); null while no node runs.
   public static MeshManager link;
   public static volatile boolean initialized;
   public static D.d_2 scanner;
   /**
    * The last result of transfers.isOnlineReady() seen by tick. A change makes tick refresh the
    * node's advertisement, updateSyncStatus reports it as the transferring flag, and
    * enforceLockdown sets it back to false.
    */
   public static volatile boolean transfersActive;
   /**
    * Wall-clock seconds of the last chain refresh that tick launched. Null means none has run yet,
    * so the first tick that finds the chain unsynced launches one at once.
    */
   public static volatile Long lastChainCheck;
   /**
    * The verified-peer count from the previous updateSyncStatus call. Mesh-queued chat events are
    * pushed again only when a new count is higher than this one.
    */
   public static int lastVerifiedCount;
   /**
    * A random value that updateStats draws again whenever the day number changes. It is prefixed
    * to each peer id before hashing, so hashes from different days do not match.
    */
   public static long dailySalt;
   /**
    * Wall-clock milliseconds until which isSuppressed reports true. rotateIdentity sets it, and
    * null means there is no quiet period.
    */
   public static volatile Long quietUntil;
   /**
    * Set first thing by wipe. While it is true, isSuppressed reports true and isGroupsDebug
    * reports false.
    */
   public static volatile boolean wiped;
   public static volatile boolean suspended;
   /** Set by MeshStateLoader once the saved courier state is merged; MeshStateSaver writes only after it. */
   public static volatile boolean courierLoaded;
   /** A courier state save is waiting (MeshCourier.save); MeshStateSaver clears it. */
   public static volatile boolean autoStartQueued;
   /** Nothing in the files sets it: history and courier state are written from the app's own start. */
   public static volatile boolean startedFromService;
   /** Nothing in the files turns it off: MeshHistoryWriter keeps the history. */
   public static volatile boolean historyEnabled = true;
   /** The peer whose chat is open (TaggedLambda sets it); its incoming messages count as read. */
   public static volatile String openPeer;
   /** Taken while the groups mode (isGroupsDebug) is read for the busy check. */
   public static final Object modeLock = new Object();
   public static final MeshRegistry registry = new MeshRegistry();
   /**
    * Cached by getIdentity with double-checked locking. Being volatile, a thread that reads a
    * non-null value also sees the fully built key.
    */
   public static volatile Curve25519Key identity;
   public static volatile boolean restored;
   public static volatile String cachedNickname;
   /**
    * Guard that makes startLoading launch MeshStateLoader at most once for each time the flag is
    * clear.
    */
   public static volatile boolean loadStarted;
   public static MeshSessionHandle groups;
   /**
    * The user's mesh switch. setEnabled stores it as "on" in "pyblock_mesh", and start,
    * onForeground and isActive read it.
    */
   public static volatile boolean enabled;
   public static volatile app.dm.MeshPublisher groupSession;
   public static Context appCtx;
   /**
    * Handler of the "pyblock-mesh" thread. start and rotateIdentity create it on first need. While
    * it is null, the posting calls either fall back or drop the work.
    */
   public static Handler handler;
   /**
    * The running node. The calls here treat a non-null value as the mesh being on air before they
    * post work or touch the trackers.
    */
   public static volatile MeshRouter2 meshNode;
   public static MeshNotifier notifier;
   public static final MeshRuntime INSTANCE = new MeshRuntime();
   public static final l4.W_2 mutableState = l4.n_2.b(BluetoothStatus.OFF);
   public static final l4.W_2 state = MeshRuntime.mutableState;
   public static final l4.W_2 mutablePeers;
   public static final l4.W_2 peers;
   public static final l4.W_2 mutablePublicMessages;
   public static final l4.W_2 publicMessages;
   public static final l4.W_2 mutablePrivateMessages;
   public static final l4.W_2 privateMessages;
   public static final l4.W_2 mutableUnreadPeers;
   public static final l4.W_2 unreadPeers;
   public static final ConcurrentHashMap nicknames;
   public static final ConcurrentHashMap fingerprints;
   public static final l4.W_2 mutableBlocked;
   public static final l4.W_2 blocked;
   public static final Set pendingIds;
   public static final I3.p_2 lazyHolder;
   public static final MeshDispatch policy;
   public static final n4.c_2 scope;
   public static final l4.W_2 mutableBackground;
   public static final l4.W_2 background;
   public static final l4.W_2 mutableBackgroundPaused;
   public static final l4.W_2 backgroundPaused;
   public static volatile long lastPeerSeen;
   public static final l4.W_2 mutableAppState;
   public static final l4.W_2 appState;
   public static final l4.W_2 mutableWatched;
   public static final l4.W_2 watched;
   /**
    * Last time, in milliseconds, that updateStats ran over each watched peer, keyed by lower-case
    * fingerprint. Access is guarded by synchronizing on this map.
    */
   public static final HashMap lastSeen;
   /**
    * Last arrival notice for each watched peer, in milliseconds, keyed like lastSeen and guarded
    * by the lastSeen lock.
    */
   public static final HashMap lastNotified;
   public static final l4.L_2 mutableArrivals;
   public static final l4.L_2 arrivals;
   public static final l4.W_2 mutableStats;
   public static final l4.W_2 stats;
   /**
    * Starts at -1, which no real day number equals, so the first updateStats call always clears
    * the daily set and draws a salt.
    */
   public static long currentDay;
   /**
    * Salted hash codes of the peers seen today, guarded by synchronizing on the set itself. Its
    * size is the daily peer count in the stats.
    */
   public static final HashSet dailyPeerHashes;
   public static final l4.W_2 mutableActive;
   public static final l4.W_2 active;
   /**
    * Starts true; onBackground and onForeground flip it. It decides between an in-app arrival and
    * a system notification, and it gates starting the foreground service.
    */
   public static volatile boolean inForeground;
   public static final MeshDispatch secondaryPolicy;
   /**
    * The list that onPeersChanged publishes. It is set elsewhere before that call, and it starts
    * as the same empty value as the peers holder.
    */
   public static volatile List latestPeers;
   public static final j0.t_2 outbox;
   public static final l4.W_2 mutableOutbox;
   public static final l4.W_2 outboxEntries;
   public static final l4.W_2 mutableCapabilities;
   public static final l4.W_2 capabilities;
   public static final ConcurrentHashMap peerMeta;
   public static final l4.W_2 mutableRelaying;
   public static final l4.W_2 relaying;
   public static final MeshInboundTransfers inboundTransfers;
   public static final l4.W_2 mutableRelayedCount;
   public static final l4.W_2 relayedCount;
   public static final MeshOutboundTransfers outboundTransfers;
   public static final l4.W_2 mutableScanning;
   public static final l4.W_2 scanning;
   public static final l4.W_2 mutableContactPolicy;
   public static final l4.W_2 discoverableBy;
   // The mesh-to-relay bridge: "bridge" and "bridge_fetch" in "pyblock_mesh", both off until set.
   public static final l4.W_2 bridgeEnabled = l4.n_2.b(Boolean.FALSE);
   /** Peers the group flood is active with (app.mesh.task.MeshTask publishes it on each refresh); retryCountRef is its read side. */
   public static final l4.W_2 retryCount = l4.n_2.b(0);
   public static final l4.W_2 retryCountRef = retryCount;
   public static final l4.W_2 bridgeFetchEnabled = l4.n_2.b(Boolean.FALSE);
   // Opened by MainActivity while no space is open; null when the store could not be opened.
   public static volatile MeshHistoryStore historyStore;
   public static volatile MeshCourierStore courierStore;
   public static final l4.W_2 mutableDiscoverable;
   public static final l4.W_2 discoverable;
   public static final MeshRouter3 transfers;
   public static final l4.W_2 mutableSyncEnabled;
   public static final l4.W_2 syncEnabled;
   public static final MeshCourier routing;
   public static final ChainSync headerSync;
   public static final l4.W_2 mutableSyncStatus;
   public static final l4.W_2 syncStatus;
   public static final MeshSeenStore deliveryTracker;
   // The group sessions' router (MeshRouter): its sessions, probes and proofs.
   public static final MeshRouter groupStore;

   static {
      // Each read-only name refers to the very holder object of its "mutable" twin, so a value set
      // on one is seen through the other. Both names exist so that callers can be handed the plain
      // one.
      J3.u_2 emptyList = J3.u_2.b;
      mutablePeers = l4.n_2.b(emptyList);
      peers = mutablePeers;
      mutablePublicMessages = l4.n_2.b(emptyList);
      publicMessages = mutablePublicMessages;
      J3.v_2 emptyMap = J3.v_2.b;
      mutablePrivateMessages = l4.n_2.b(emptyMap);
      privateMessages = mutablePrivateMessages;
      J3.w_2 emptySet = J3.w_2.b;
      mutableUnreadPeers = l4.n_2.b(emptySet);
      unreadPeers = mutableUnreadPeers;
      nicknames = new ConcurrentHashMap<>();
      fingerprints = new ConcurrentHashMap<>();
      mutableBlocked = l4.n_2.b(emptyMap);
      blocked = mutableBlocked;
      pendingIds = Collections.synchronizedSet(new HashSet<>());
      lazyHolder = Z3.a_2.C(new MeshActionRunner(4));
      policy = MeshDispatch.INSTANCE;
      i4.q0_2 job = i4.A_2.c();
      p4.e io = i4.I_2.a;
      scope = i4.A_2.b(Z3.a_2.Q(job, p4.d_2.A));
      Boolean no = Boolean.FALSE;
      mutableBackground = l4.n_2.b(no);
      background = mutableBackground;
      mutableBackgroundPaused = l4.n_2.b(no);
      backgroundPaused = mutableBackgroundPaused;
      lastPeerSeen = System.currentTimeMillis();
      mutableAppState = l4.n_2.b(PowerMode.FOREGROUND);
      appState = mutableAppState;
      mutableWatched = l4.n_2.b(emptySet);
      watched = mutableWatched;
      lastSeen = new HashMap<>();
      lastNotified = new HashMap<>();
      mutableArrivals = l4.n_2.a(0, 8, null, 5);
      arrivals = mutableArrivals;
      mutableStats = l4.n_2.b(new StatusSnapshot(0, 0, 0, null, 0, null, false, false, false, 0L, 0, 0L, 0, 0, 0, 524287));
      stats = mutableStats;
      currentDay = -1L;
      dailyPeerHashes = new HashSet<>();
      mutableActive = l4.n_2.b(no);
      active = mutableActive;
      inForeground = true;
      secondaryPolicy = MeshDispatch.INSTANCE;
      latestPeers = emptyList;
      outbox = new j0.t_2(29);
      mutableOutbox = l4.n_2.b(emptyList);
      outboxEntries = mutableOutbox;
      mutableCapabilities = l4.n_2.b(emptyMap);
      capabilities = mutableCapabilities;
      peerMeta = new ConcurrentHashMap<>();
      Boolean yes = Boolean.TRUE;
      mutableRelaying = l4.n_2.b(yes);
      relaying = mutableRelaying;
      MeshDispatch inboundPolicy = MeshDispatch.INSTANCE;
      inboundTransfers = new MeshInboundTransfers(inboundPolicy);
      mutableRelayedCount = l4.n_2.b(0);
      relayedCount = mutableRelayedCount;
      MeshDispatch outboundPolicy = MeshDispatch.INSTANCE;
      outboundTransfers = new MeshOutboundTransfers(outboundPolicy);
      mutableScanning = l4.n_2.b(no);
      scanning = mutableScanning;
      mutableContactPolicy = l4.n_2.b(VisibilityMode.ANYONE);
      discoverableBy = mutableContactPolicy;
      mutableDiscoverable = l4.n_2.b(no);
      discoverable = mutableDiscoverable;
      MeshDispatch trackerPolicy = MeshDispatch.INSTANCE;
      transfers = new MeshRouter3(trackerPolicy);
      mutableSyncEnabled = l4.n_2.b(yes);
      syncEnabled = mutableSyncEnabled;
      MeshDispatch routePolicy = MeshDispatch.INSTANCE;
      routing = new MeshCourier(routePolicy);
      MeshDispatch headerPolicy = MeshDispatch.INSTANCE;
      headerSync = new ChainSync(headerPolicy);
      mutableSyncStatus = l4.n_2.b(new BridgeState(0, 0, 0, false, null, null, 0, 0));
      syncStatus = mutableSyncStatus;
      deliveryTracker = new MeshSeenStore(inboundPolicy);
      groupStore = new MeshRouter(new MeshHelpers());
   }

   // Periodic housekeeping: expires stale transfers, header probes and routes.
   public static void tick() {
      // The whole pass runs only while a node exists and nothing suppresses the mesh. Otherwise
      // the call does nothing, not even the status refresh at the end.
      if (MeshRuntime.meshNode != null && !isSuppressed()) {
         MeshRouter3 tracker = transfers;
         synchronized (tracker) {
            // All tracker times and limits in this section are seconds taken from
            // tracker.nowSeconds.
            long now = tracker.nowSeconds();
            tracker.pruneState(now);
            Collection incoming = tracker.outgoingEvents.values();
            ArrayList stale = new ArrayList<>();
            for (Object item : incoming) {
               // Outgoing events whose last attempt was 660 s or more ago are first collected,
               // then removed and expired in a second loop, so the collection being iterated is
               // not changed during the walk.
               if (now - ((WrapRecord) item).lastAttemptAt >= 660L) {
                  stale.add(item);
               }
            }
            for (Object item : stale) {
               WrapRecord transfer = (WrapRecord) item;
               tracker.outgoingEvents.remove(Long.valueOf(transfer.retries));
               tracker.expire(transfer);
            }
            Collection outgoing = tracker.pendingEvents.values();
            for (Object item : J3.m_2.d1((Iterable) outgoing)) {
               QueuedMessage transfer = (QueuedMessage) item;
               // Pending events at least 600 s old that were never acked are completed with code
               // 3. For example, one created at 1000 is completed on a tick at 1600 or later,
               // unless it was acked.
               if (now - transfer.createdAt >= 600L && !transfer.acked) {
                  tracker.completeEvent(transfer, 3);
               }
            }
            tracker.dispatchToPeers(J3.w_2.b);
         }
         ChainSync sync = headerSync;
         synchronized (sync) {
            // syncWithChain runs before anything reads sync's height; every other read of the
            // header sync in this file does the same.
            sync.syncWithChain();
            long nowSeconds = Math.floorDiv(System.currentTimeMillis(), 1000L);
            sync.expireRequest(nowSeconds);
            Iterator iterator = J3.C_2.m0((HashMap) sync.peers).iterator();
            while (iterator.hasNext()) {
               // ahead stays true when the peer's tip is unknown or below the local height, which
               // means the local chain is ahead of that peer. Only active, linked peers are
               // considered at all.
               boolean ahead = true;
               I3.k_2 pair = (I3.k_2) iterator.next();
               String peerId = (String) pair.b;
               PeerSyncState peer = (PeerSyncState) pair.n;
               if (peer.active && MeshDispatch.isPeerLinked(peerId)) {
                  Long height = peer.tipHeight;
                  if (height != null && height >= sync.height()) {
                     ahead = false;
                  }
                  Set tracked = MeshCodec2.requiredFields;
                  Long known = peer.sentHeight;
                  Long lastProbe = peer.sentAt;
                  long best = sync.height();
                  // Blocks go out when no sentHeight covers the local height and no probe was sent
                  // in the last 60 s. If either holds, they still go out when the peer is behind
                  // and the last probe is 60 s old. Example: local 100, peer tip 90, sentHeight
                  // 100, probe 30 s ago means a skip; the same peer with a probe 70 s ago gets
                  // blocks.
                  if (known != null && best <= known || lastProbe != null && nowSeconds - lastProbe < 60L) {
                     if (!ahead) {
                        continue;
                     }
                     Long probedAt = peer.sentAt;
                     if (nowSeconds - (probedAt != null ? probedAt.longValue() : 0L) < 60L) {
                        continue;
                     }
                  }
                  sync.sendBlocks(peerId, peer);
               }
            }
            // A new block request starts only when none is outstanding. Peers are tried in the
            // order given by MultiComparator(3), linked ones only, and the loop stops at the first
            // that leaves an active request.
            if (sync.activeRequest == null) {
               for (I3.k_2 pair : (List<I3.k_2>) J3.m_2.V0(J3.C_2.m0((HashMap) sync.peers), new MultiComparator(3))) {
                  String peerId = (String) pair.b;
                  PeerSyncState peer = (PeerSyncState) pair.n;
                  if (MeshDispatch.isPeerLinked(peerId)) {
                     sync.requestNextBlocks(peerId, peer, nowSeconds);
                     if (sync.activeRequest != null) {
                        break;
                     }
                  }
               }
            }
         }
         MeshCourier router = routing;
         synchronized (router) {
            // Courier times come from router.now(). Each removeIf below drops the entries matched
            // by a predicate built from now and a selector number, and every table has its own
            // selector.
            long now = router.now();
            Collection seenMaps = router.seenByPeer.values();
            for (HashMap map : (Collection<HashMap>) seenMaps) {
               Collection entries = map.entrySet();
               C2.D_2 expired = new C2.D_2(now, 14);
               entries.removeIf(new C2.h0_2(13, expired));
            }
            ArrayList changed = new ArrayList<>();
            Set routeEntries = router.hopTable.entrySet();
            for (Object item : J3.m_2.d1((Iterable) routeEntries)) {
               Map.Entry entry = (Map.Entry) item;
               String peerId = (String) entry.getKey();
               HashMap hops = (HashMap) entry.getValue();
               boolean direct = MeshDispatch.isPeerLinked(peerId);
               int size = hops.size();
               Collection hopEntries = hops.entrySet();
               // The expiry predicate is given the direct flag, so how long a hop stays can depend
               // on whether the peer is linked right now.
               RouteExpiry expiry = new RouteExpiry(now, direct);
               hopEntries.removeIf(new C2.h0_2(14, expiry));
               // A peer counts as changed only if it is linked directly, lost at least one hop in
               // this pass, and RouteClock.isDue accepts its last announce time, which may be
               // null.
               if (direct && hops.size() < size) {
                  I3.p_2 lazyState = RouteClock.lazyState;
                  if (RouteClock.isDue((Long) router.lastAnnounce.get(peerId))) {
                     changed.add(peerId);
                  }
               }
               // A peer whose hop map became empty is dropped from hopTable, so the table holds no
               // empty entries.
               if (hops.isEmpty()) {
                  router.hopTable.remove(peerId);
               }
            }
            if (!changed.isEmpty()) {
               Collection requests = router.requests.values();
               for (Object item : J3.m_2.d1((Iterable) requests)) {
                  RouteRequest request = (RouteRequest) item;
                  // After any change, every request still lacking a route is retried.
                  if (request.route == null) {
                     router.retry(request);
                  }
               }
               // At most one RoutingTask is scheduled per tick, with no delay. That happens only
               // when sync is allowed and some changed peer's next hop is unreachable.
               if (canSync() && !changed.isEmpty()) {
                  for (Object item : changed) {
                     String hop = (String) router.nextHop.get((String) item);
                     if (hop != null && !MeshDispatch.isPeerReachable(hop)) {
                        MeshDispatch.scheduleTask(0L, new RoutingTask(router, 2));
                        break;
                     }
                  }
               }
            }
            Collection ackMaps = router.acks.values();
            for (HashMap map : (Collection<HashMap>) ackMaps) {
               Collection entries = map.entrySet();
               C2.D_2 expired = new C2.D_2(now, 10);
               entries.removeIf(new C2.h0_2(8, expired));
            }
            Collection pendingEntries = router.pending.entrySet();
            C2.D_2 pendingExpired = new C2.D_2(now, 11);
            pendingEntries.removeIf(new C2.h0_2(9, pendingExpired));
            Collection probeEntries = router.probes.entrySet();
            C2.D_2 probeExpired = new C2.D_2(now, 12);
            probeEntries.removeIf(new C2.h0_2(11, probeExpired));
            Collection tokenEntries = router.tokens.entrySet();
            C2.D_2 tokenExpired = new C2.D_2(now, 15);
            tokenEntries.removeIf(new C2.h0_2(12, tokenExpired));
         }
         // The advertisement is refreshed only when the online-ready state flips, not on every
         // tick.
         boolean hasActive = transfers.isOnlineReady();
         if (hasActive != transfersActive) {
            transfersActive = hasActive;
            MeshRouter2 current = MeshRuntime.meshNode;
            if (current != null) {
               current.refreshAdvertisement();
            }
         }
         long nowSeconds = System.currentTimeMillis() / 1000;
         Object synced;
         try {
            ChainState chain = ChainState.INSTANCE;
            synced = ChainState.isSynced();
         } catch (Throwable e) {
            // A throw from isSynced is wrapped into an I3.m_2 value, and the test below treats
            // that value as synced, so a failing check never launches a refresh.
            synced = a.a_2.q(e);
         }
         if (!(Boolean) (synced instanceof I3.m_2 ? Boolean.TRUE : synced)) {
            Set tracked = MeshCodec2.requiredFields;
            Long lastCheck = lastChainCheck;
            // Example: a refresh launched at 1000 s blocks another at 1500 s, but a tick at 1600 s
            // launches one and sets lastChainCheck to 1600.
            if (lastCheck == null || nowSeconds - lastCheck >= 600L) {
               lastChainCheck = nowSeconds;
               i4.A_2.v(scope, null, null, new ChainRefreshJob(2, null), 3);
            }
         }
         updateSyncStatus();
      }
   }

   /**
    * Clears the unread flag for a peer. When read receipts are on, it also marks every received
    * message in that thread READ and hands the changed ones to the mesh thread as MeshTask code
    * 20.
    */
   public static void markRead(String peerId) {
      l4.W_2 unreadFlow;
      Object unread;
      do {
         // The unread set is rebuilt from a fresh read on each pass until i accepts the old and
         // new values together.
         unreadFlow = mutableUnreadPeers;
      } while (!unreadFlow.i(unread = unreadFlow.getValue(), J3.H_2.e0((Set) unread, peerId)));
      if (appCtx != null) {
         Context context = appCtx;
         // Incoming messages are marked READ only when the chat's read receipts are on. The unread
         // flag above is cleared either way.
         if (app.dm.ChatOps.prefs(context).getBoolean("read_receipts", true)) {
            // newlyRead is reset on each pass, so a retried pass does not carry messages found in
            // an earlier read.
            X3.v_2 newlyRead = new X3.v_2(0);
            Iterable empty = J3.u_2.b;
            newlyRead.b = empty;
            l4.W_2 messagesFlow;
            Object current;
            Map map;
            do {
               messagesFlow = mutablePrivateMessages;
               current = messagesFlow.getValue();
               map = (Map) current;
               Iterable thread = (List) map.get(peerId);
               if (thread == null) {
                  thread = empty;
               }
               ArrayList unreadMessages = new ArrayList<>();
               for (Object item : thread) {
                  PrivateItem entry = (PrivateItem) item;
                  if (!entry.message.mine) {
                     if (entry.delivery != DeliveryState.READ) {
                        unreadMessages.add(item);
                     }
                  }
               }
               newlyRead.b = unreadMessages;
               // A new map is built only when some message changes; otherwise the map just read is
               // offered back as it is.
               if (!unreadMessages.isEmpty()) {
                  ArrayList updated = new ArrayList<>(J3.n_2.f0(thread, 10));
                  for (PrivateItem entry : (Iterable<PrivateItem>) thread) {
                     MeshMessage body = entry.message;
                     if (!body.mine) {
                        entry = new PrivateItem(body, DeliveryState.READ);
                     }
                     updated.add(entry);
                  }
                  map = J3.C_2.k0(map, new I3.k_2(peerId, updated));
               }
            } while (!messagesFlow.i(current, map));
            // When nothing was unread, nothing is posted.
            if (((List) newlyRead.b).isEmpty()) {
               return;
            }
            Handler meshHandler = handler;
            if (meshHandler != null) {
               // Without a handler the READ states are set locally and nothing is posted.
               meshHandler.post(new app.mesh.task.MeshTask(newlyRead, 20, peerId));
            }
         }
      }
   }

   /**
    * Returns the stored nickname, or falls back to f4.k_2.X0 applied with 8 to the peer id when no
    * nickname is known for it.
    */
   public static String nicknameOf(String peerId) {
      String nickname = (String) nicknames.get(peerId);
      return nickname == null ? f4.k_2.X0(8, peerId) : nickname;
   }

   /**
    * Does nothing while a space is open. Otherwise it stops the service, sets a quiet period, runs
    * the listed tasks through countSuccesses and schedules a BackgroundTask for the moment the
    * quiet period ends. Throughout the quiet window, isSuppressed holds, so tick, sends and start
    * are skipped.
    */
   public static void rotateIdentity(Context context) {
      if (app.canary.SpaceRegistry.isOpen()) {
         return;
      }
      Context applicationContext = context.getApplicationContext();
      l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
      MeshCodec3.stopMeshService(applicationContext);
      // The quiet end set below is this time plus (nextInt(41) + 20) * 1000. A draw of 17 gives 37
      // 000 ms after now.
      long currentTimeMillis = System.currentTimeMillis();
      int[] table = MeshIds.BUFFER_SIZES;
      // Stay off air for a random 20 to 60 seconds
      quietUntil = (new SecureRandom().nextInt(41) + 20) * 1000L + currentTimeMillis;
      // countSuccesses gets a runner, a list of tasks and a last task; its int result is only
      // logged, as "residue".
      int residue = MeshCodec3.countSuccesses(new MeshActionRunner(7),
            Z3.a_2.E(new W3.a_2[]{new MeshTask(applicationContext, 5), new MeshTask(applicationContext, 6),
            new MeshTask(applicationContext, 7), new MeshActionRunner(8), new MeshTask(applicationContext, 8), new MeshActionRunner(9),
            new MeshTask(applicationContext, 9), new MeshActionRunner(10), new MeshTask(applicationContext, 10)}),
            new MeshTask(applicationContext, 4));
      app.graphics.Logger log = logging.Log2.logger;
      Long until = quietUntil;
      log.log("mesh: new identity (residue " + residue + "), back on air in " + (until - System.currentTimeMillis()) / 1000 + " s",
            null);
      Handler meshHandler = handler;
      // The handler is created here too, so the restart can be scheduled even if start never ran
      // in this process.
      if (meshHandler == null) {
         HandlerThread thread = new HandlerThread("pyblock-mesh");
         thread.start();
         meshHandler = handler = new Handler(thread.getLooper());
      }
      app.canary.BackgroundTask restart = new app.canary.BackgroundTask(applicationContext, 2);
      Long resumeAt = quietUntil;
      // The delay is the quiet time still left, clamped at 0 when the tasks above took longer than
      // the quiet period itself.
      meshHandler.postDelayed(restart, Math.max(0L, resumeAt.longValue() - System.currentTimeMillis()));
   }

   /**
    * appCtx must already be set, since it is used without a check. A stored name is trimmed, and a
    * non-empty one is passed through f4.k_2.X0 with 32 unless it matches MeshIds.ID_PATTERN.
    */
   public static String getNickname() {
      Context context = appCtx;
      String nickname = null;
      SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_mesh", 0);
      String stored = sharedPreferences.getString("nickname", null);
      if (stored != null) {
         String trimmed = f4.k_2.Z0(stored).toString();
         if (trimmed.length() > 0) {
            // A stored name that matches the ID pattern is deleted from the preferences, so the
            // next call no longer finds it and the random name is used instead.
            if (MeshIds.ID_PATTERN.c(trimmed)) {
               sharedPreferences.edit().remove("nickname").apply();
            } else {
               nickname = f4.k_2.X0(32, trimmed);
            }
         }
      }
      // Without a usable stored name, a random one is made once and kept in cachedNickname, so
      // later calls return the same name until a nickname is stored.
      if (nickname == null) {
         nickname = cachedNickname;
         if (nickname == null) {
            nickname = MeshIds.randomAnonName();
            cachedNickname = nickname;
         }
      }
      return nickname;
   }

   /**
    * wiped is set before anything else, so isSuppressed already reports true while the service
    * stops and the listed tasks run through countSuccesses, whose result is not used here.
    */
   public static void wipe(Context context) {
      wiped = true;
      Context applicationContext = context.getApplicationContext();
      l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
      MeshCodec3.stopMeshService(applicationContext);
      MeshCodec3.countSuccesses(new MeshActionRunner(14),
            Z3.a_2.E(new W3.a_2[]{new MeshActionRunner(19), new MeshTask(applicationContext, 13), new MeshTask(applicationContext, 14),
            new MeshTask(applicationContext, 0), new MeshActionRunner(5), new MeshTask(applicationContext, 1), new MeshActionRunner(6),
            new MeshTask(applicationContext, 2), new MeshTask(applicationContext, 3), new MeshTask(applicationContext, 11)}),
            new MeshTask(applicationContext, 12));
   }

   /**
    * Publishes the result of isActive, which counts as active only when enabled and no space is
    * open.
    */
   public static void publishActive() {
      Boolean isActive = isActive();
      mutableActive.k(null, isActive);
   }

   /**
    * Builds the BridgeState that this class publishes from the verified reachable peers, the
    * completions of the last hour, the tracker's queued count, the transferring flag, the best
    * header height and its progress time, and the courier's route and relay counts. When the
    * verified count grows, it also pushes mesh-queued chat events.
    */
   public static void updateSyncStatus() {
      MeshRouter2 current = MeshRuntime.meshNode;
      int recentTransfers = 0;
      boolean running = current != null;
      int verifiedPeers;
      if (running) {
         MeshRouter3 tracker = transfers;
         synchronized (tracker) {
            HashMap seen = tracker.lastSeenTimes;
            verifiedPeers = 0;
            if (!seen.isEmpty()) {
               for (Map.Entry entry : (Set<Map.Entry>) seen.entrySet()) {
                  Set tracked = MeshCodec2.requiredFields;
                  // A peer counts as verified when its last-seen value passes MeshCodec2.hasFlag16
                  // and MeshDispatch reports it reachable; without a node the count is 0.
                  if (MeshCodec2.hasFlag16((Long) entry.getValue()) && MeshDispatch.isPeerReachable((String) entry.getKey())) {
                     verifiedPeers++;
                  }
               }
            }
         }
      } else {
         verifiedPeers = 0;
      }
      // Example: a previous count of 1 and a new count of 2 give grew; a repeat of 2 does not. The
      // stored count is updated in both cases.
      boolean grew = verifiedPeers > lastVerifiedCount;
      lastVerifiedCount = verifiedPeers;
      if (grew && running && !isSuppressed()) {
         if (!app.canary.SpaceRegistry.isOpen()) {
            app.dm.MeshPublisher client = MeshRuntime.groupSession;
            if (client != null) {
               app.dm.ChatViewModel session = client.service;
               // Events are pushed only while no space is open, a group session exists, the
               // session is not restricted and its state reports no relay connection.
               if (!app.canary.SpaceRegistry.isRestricted() && !((app.dm.NostrUiState) session.stateFlow.getValue()).connected) {
                  ArrayList waiting;
                  // The waiting items are copied from the queue's snapshot and sent after it.
                  {
                     ArrayList items = session.outbox.snapshot();
                     waiting = new ArrayList<>();
                     for (Object item : items) {
                        app.dm.QueueEntry pendingItem = (app.dm.QueueEntry) item;
                        // Only entries marked meshed and not already in flight are taken. An entry
                        // whose event does not parse is skipped.
                        if (pendingItem.meshed && !pendingItem.inFlight) {
                           waiting.add(item);
                        }
                     }
                  }
                  for (app.dm.QueueEntry pendingItem : (ArrayList<app.dm.QueueEntry>) waiting) {
                     SecureRandom random = app.dm.GiftWrap.SECURE_RANDOM;
                     app.dm.NostrEvent target = app.dm.GiftWrap.parseEvent(pendingItem.event);
                     if (target != null) {
                        session.deliverViaMesh(target);
                     }
                  }
               }
            }
         }
      }
      l4.W_2 statusFlow = mutableSyncStatus;
      MeshRouter3 tracker = transfers;
      synchronized (tracker) {
         long now = tracker.nowSeconds();
         J3.k_2 completions = tracker.globalRequestTimes;
         if (!completions.isEmpty()) {
            Iterator iterator = completions.iterator();
            while (iterator.hasNext()) {
               // Counts the completion times less than 3600 s before now. With now at 10 000, a
               // time of 7000 counts (3000 s old) and a time of 6000 does not (4000 s old).
               if (now - ((Number) iterator.next()).longValue() < 3600L && ++recentTransfers < 0) {
                  Z3.a_2.c0();
                  throw null;
               }
            }
         }
      }
      int totalCompleted = transfers.queuedCount;
      boolean isTransferring = transfersActive;
      ChainSync sync = headerSync;
      Long bestHeight;
      synchronized (sync) {
         sync.syncWithChain();
         // bestHeight is null while the sync holds no blocks. Each lock section here calls
         // syncWithChain again before it reads.
         bestHeight = ((ArrayList) sync.blocks).isEmpty() ? null : Long.valueOf(sync.height());
      }
      Long bestHeightAt;
      synchronized (sync) {
         sync.syncWithChain();
         bestHeightAt = ((ArrayList) sync.blocks).isEmpty() ? null : (Long) sync.lastProgress;
      }
      MeshCourier router = routing;
      int routeCount = router.getRouteCount();
      int relayCount = router.getRelayCount();
      BridgeState status = new BridgeState(verifiedPeers, recentTransfers, totalCompleted, isTransferring, bestHeight,
            bestHeightAt, routeCount, relayCount);
      statusFlow.k(null, status);
   }

   /**
    * Sets the outbox holder to the current w() listing of the queue, so observers see its entries.
    */
   public static void publishOutbox() {
      List entries = outbox.w();
      mutableOutbox.k(null, entries);
   }

   /** The group flood's held events changed: the courier state that keeps them is saved and the stats refreshed. */
   public static void notifyHeldChanged() {
      routing.save();
      updateStats();
   }

   /**
    * Builds and publishes a StatusSnapshot. Along the way it updates lastPeerSeen and the daily
    * peer hashes, emits arrival notices for watched peers, and sorts peers into hop buckets. It is
    * safe to call with an empty peer list.
    */
   public static void updateStats() {
      long currentTimeMillis = System.currentTimeMillis();
      List currentPeers = (List) mutablePeers.getValue();
      if (!currentPeers.isEmpty()) {
         lastPeerSeen = currentTimeMillis;
      }
      // The day number is milliseconds divided by 86 400 000, so it changes at midnight UTC. For
      // example, 1 700 000 000 000 ms gives day 19675.
      long day = currentTimeMillis / 86400000L;
      HashSet hashes = dailyPeerHashes;
      synchronized (hashes) {
         // On a new day the set is cleared and a new salt drawn under the set's lock, so the daily
         // count restarts from zero.
         if (day != currentDay) {
            currentDay = day;
            hashes.clear();
            dailySalt = new SecureRandom().nextLong();
         }
         // Peers of the day are counted by salted hashes, not by their ids
         for (MeshPeer peer : (List<MeshPeer>) currentPeers) {
            dailyPeerHashes.add((dailySalt + peer.peerId).hashCode());
         }
      }
      // Arrival notices are computed only while a node runs and nothing suppresses the mesh.
      if (MeshRuntime.meshNode != null && !isSuppressed()) {
         Map watchedEntries = (Map) MeshContactStore.favoritesState.getValue();
         Set watchedNames = (Set) mutableWatched.getValue();
         synchronized (lastSeen) {
            for (Map.Entry entry : (Set<Map.Entry>) watchedEntries.entrySet()) {
               PoolPreferences watchedPeer = (PoolPreferences) entry.getValue();
               // The fingerprint is lower-cased, so lookups in lastSeen and lastNotified match
               // whatever case the favorite stores.
               String key = watchedPeer.fingerprint.toLowerCase(Locale.ROOT);
               HashMap seen = lastSeen;
               Long seenAt = (Long) seen.get(key);
               // absence is the gap since this loop last stamped the peer, minus 3000 ms; a peer
               // never stamped counts as absent forever. Example: stamped 660 000 ms ago gives 657
               // 000, which reaches 600 000, while exactly 600 000 ms ago gives 597 000, which
               // does not.
               long absence = seenAt != null ? currentTimeMillis - seenAt.longValue() - 3000 : Long.MAX_VALUE;
               if (watchedNames.contains(key)) {
                  int[] table = MeshIds.BUFFER_SIZES;
                  HashMap notified = lastNotified;
                  Long notifiedAt = (Long) notified.get(key);
                  Long sinceNotified;
                  if (notifiedAt != null) {
                     sinceNotified = currentTimeMillis - notifiedAt.longValue();
                  } else {
                     sinceNotified = null;
                  }
                  // Announce a watched peer after 10 minutes away, at most every 30 minutes
                  if (absence >= 600000L && (sinceNotified == null || sinceNotified >= 1800000L)) {
                     notified.put(key, currentTimeMillis);
                     if (inForeground) {
                        // In the foreground the name goes to the arrivals holder; in the
                        // background a system notice is shown with the name filled into the string
                        // resource.
                        mutableArrivals.q(watchedPeer.name);
                     } else {
                        Context context = appCtx;
                        Object[] args = new Object[1];
                        String label = watchedPeer.name;
                        args[0] = label;
                        // The id is the low 8 bits of the name's hash added to a fixed base, so it
                        // is one of 256 ids, and a later notice for the same name uses the same
                        // id.
                        int notificationId = (label.hashCode() & 0xff) + 1296388864;
                        MeshCodec3.showNotice(context, D.j_2.A(2131757695, args), notificationId);
                     }
                  }
               }
               // Every favorite is stamped with now on each pass, whether or not it was announced.
               seen.put(key, currentTimeMillis);
            }
         }
      }
      Map signalMap = (Map) PeerSignals.signals.getValue();
      ArrayList buckets = new ArrayList<>();
      for (Object item : currentPeers) {
         MeshPeer peer = (MeshPeer) item;
         Integer bucket;
         // A connected peer falls in bucket 0. Another peer falls in its hop count from
         // PeerSignals, and a peer with no signal is left out of the histogram.
         if (peer.isConnected) {
            bucket = 0;
         } else {
            ReachInfo signal = (ReachInfo) signalMap.get(peer.peerId);
            if (signal != null) {
               bucket = signal.hops;
            } else {
               bucket = null;
            }
         }
         if (bucket != null) {
            buckets.add(bucket);
         }
      }
      Map histogram = a.a_2.t(new A4.p_2(buckets));
      int peerCount = currentPeers.size();
      int connectedCount = 0;
      if (!currentPeers.isEmpty()) {
         for (Object item : currentPeers) {
            if (((MeshPeer) item).isConnected && ++connectedCount < 0) {
               Z3.a_2.c0();
               throw null;
            }
         }
      }
      int dailyCount;
      synchronized (dailyPeerHashes) {
         dailyCount = dailyPeerHashes.size();
      }
      j0.t_2 queue = outbox;
      int queued;
      synchronized (queue) {
         queued = ((ArrayList) queue.n).size();
      }
      PowerMode visibility = (PowerMode) mutableAppState.getValue();
      boolean backgroundEnabled = (Boolean) mutableBackground.getValue();
      boolean serviceForeground = (Boolean) MeshForegroundService.runningState.getValue();
      boolean paused = (Boolean) mutableBackgroundPaused.getValue();
      Long resumeAt = quietUntil;
      // quietMillis is the quiet time still left, clamped at 0, and 0 when there is no quiet
      // period.
      long quietMillis = resumeAt != null ? Math.max(0L, resumeAt.longValue() - currentTimeMillis) : 0L;
      MeshInboundTransfers inbound = inboundTransfers;
      int inboundActive;
      synchronized (inbound) {
         inboundActive = inbound.active.size();
      }
      long inboundBytes = inbound.pendingBytes();
      MeshOutboundTransfers outbound = outboundTransfers;
      long pendingBytes = outbound.pendingBytes() + inboundBytes;
      int inboundCompleted = inbound.completed;
      int outboundCompleted = outbound.completedCount();
      int relayed = ((Number) mutableRelayedCount.getValue()).intValue();
      StatusSnapshot meshStats = new StatusSnapshot(peerCount, connectedCount, dailyCount, histogram, queued, visibility,
            backgroundEnabled, serviceForeground, paused, quietMillis, inboundActive, pendingBytes, inboundCompleted,
            outboundCompleted, relayed, 8304);
      Handler meshHandler = handler;
      MeshRouter2 current = MeshRuntime.meshNode;
      // While a node runs, the snapshot is handed to the mesh thread as A.h_2 code 29; otherwise
      // it is set here directly.
      if (meshHandler != null && current != null) {
         meshHandler.post(new A.h_2(29, meshStats));
         return;
      }
      mutableStats.k(null, meshStats);
   }

   /**
    * On API 31 and above the three Bluetooth runtime permissions are needed; below that, fine
    * location is required for BLE scanning.
    */
   public static String[] requiredPermissions() {
      return Build.VERSION.SDK_INT >= 31
            ? new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_ADVERTISE"} : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
   }

   /**
    * Stores the blocked map as a JSON object of fingerprint to nickname under "blocked". Any
    * throwable, the checked JSONException included, leaves unwrapped through rethrow.
    */
   public static void saveBlocked() {
      try {
         JSONObject object = new JSONObject();
         for (Map.Entry entry : (Set<Map.Entry>) ((Map) mutableBlocked.getValue()).entrySet()) {
            object.put((String) entry.getKey(), (String) entry.getValue());
         }
         appCtx.getSharedPreferences("pyblock_mesh", 0).edit().putString("blocked", object.toString()).apply();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Launches MeshStateLoader in scope the first time only; later calls return at once.
    */
   public static void startLoading() {
      if (loadStarted) {
         return;
      }
      loadStarted = true;
      i4.A_2.v(scope, null, null, new MeshStateLoader(2, null), 3);
   }

   /**
    * true means only that the text was posted to the mesh thread, not that it was sent. Empty text
    * or a missing handler gives false.
    */
   public static boolean postText(String peerId, String text) {
      if (text.length() == 0) {
         return false;
      }
      Handler meshHandler = handler;
      if (meshHandler != null) {
         meshHandler.post(new app.mesh.task.MeshTask(peerId, text));
         return true;
      }
      return false;
   }

   /**
    * Returns null when no node or handler exists, when the answer takes over 500 ms, or when the
    * lookup throws. A timed-out task stays queued, and its answer is dropped.
    */
   public static String describePeer(String peerId) {
      MeshRouter2 current = MeshRuntime.meshNode;
      String result = null;
      Object value = null;
      if (current != null) {
         Handler meshHandler = handler;
         if (meshHandler == null) {
            return null;
         }
         // On the mesh thread itself the lookup runs directly; posting there and then waiting
         // would block the very thread that must run the task.
         if (X3.j_2.a(Looper.myLooper(), meshHandler.getLooper())) {
            result = current.describePeer(peerId);
         } else {
            FutureTask task = new FutureTask<>(() -> current.describePeer(peerId));
            meshHandler.post(task);
            Object outcome;
            try {
               outcome = (String) task.get(500L, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
               outcome = a.a_2.q(e);
            }
            if (!(outcome instanceof I3.m_2)) {
               value = outcome;
            }
            result = (String) value;
         }
      }
      return result;
   }

   /**
    * Stores the "background" flag, publishes it, and clears the paused flag in every case. Turning
    * it on starts the service only while a node runs in the foreground. Turning it off stops the
    * service, and also stops the radio when the app is already in the background.
    */
   public static void setBackgroundEnabled(Context context, boolean on) {
      Context applicationContext = context.getApplicationContext();
      applicationContext.getSharedPreferences("pyblock_mesh", 0).edit().putBoolean("background", on).apply();
      Boolean value = on;
      mutableBackground.k(null, value);
      mutableBackgroundPaused.k(null, Boolean.FALSE);
      if (on) {
         if (meshNode != null && inForeground) {
            l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
            MeshCodec3.startMeshService(applicationContext);
         }
      } else {
         l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
         MeshCodec3.stopMeshService(applicationContext);
         if (!inForeground && meshNode != null) {
            stop(BluetoothStatus.OFF);
         }
      }
   }

   public static void setEnabled(boolean on) {
      // While a space is open, enabled is left as it is and only the published active state is
      // refreshed.
      if (app.canary.SpaceRegistry.isOpen()) {
         publishActive();
         return;
      }
      // With appCtx still null, the value is only kept in memory and published; nothing is stored,
      // started or stopped.
      enabled = on;
      publishActive();
      Context context = appCtx;
      if (context == null) {
         return;
      }
      context.getSharedPreferences("pyblock_mesh", 0).edit().putBoolean("on", on).apply();
      if (on) {
         start();
         if ((Boolean) mutableBackground.getValue() && inForeground) {
            l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
            MeshCodec3.startMeshService(appCtx);
         }
      } else {
         l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
         MeshCodec3.stopMeshService(appCtx);
         stop(BluetoothStatus.OFF);
      }
   }

   // Once lockdown is on, stops the mesh and clears everything it holds.
   public static void enforceLockdown() {
      // Published before the check, so observers get the current active state even when
      // no space is open.
      publishActive();
      if (!app.canary.SpaceRegistry.isOpen()) {
         return;
      }
      if (appCtx != null) {
         l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
         MeshCodec3.stopMeshService(appCtx);
      }
      if (appCtx != null && meshNode != null) {
         stop(BluetoothStatus.OFF);
      }
      // The stores listed below are cleared, and the trackers and courier reset. transfersActive
      // is cleared before the status refresh, so the refresh reports no transfer.
      J3.u_2 emptyList = J3.u_2.b;
      mutablePublicMessages.k(null, emptyList);
      J3.v_2 emptyMap = J3.v_2.b;
      mutablePrivateMessages.k(null, emptyMap);
      J3.w_2 emptySet = J3.w_2.b;
      mutableUnreadPeers.k(null, emptySet);
      outbox.k();
      publishOutbox();
      mutableCapabilities.k(null, emptyMap);
      inboundTransfers.reset();
      outboundTransfers.reset();
      Integer zero = 0;
      mutableRelayedCount.k(null, zero);
      transfers.reset();
      headerSync.reset();
      routing.reset();
      transfersActive = false;
      updateSyncStatus();
      MeshSessionHandle groupState = groupsOrNull();
      if (groupState != null) {
         groupState.messagesByGroupRef.k(null, emptyMap);
         groupState.unreadCountsRef.k(null, emptyMap);
      }
      // A failure to clear the archive is caught, so a throw there does not propagate from this
      // call.
      try {
         MeshArchive.INSTANCE.clear();
      } catch (Throwable e) {
         a.a_2.q(e);
      }
   }

   /**
    * appCtx must be set. The checks run in order (BLE feature, permissions, adapter on), and the
    * first failure publishes its state, logs and returns. The actual start runs on the mesh thread
    * as MeshTask code 18. With enabled false or the mesh suppressed, the call does nothing.
    */
   public static void start() {
      if (enabled && !isSuppressed()) {
         Context context = appCtx;
         if (!context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            mutableState.k(null, BluetoothStatus.UNSUPPORTED);
            logging.Log2.logger.log("mesh: no Bluetooth LE", null);
            return;
         }
         if (!hasPermissions(context)) {
            mutableState.k(null, BluetoothStatus.NO_PERMISSION);
            logging.Log2.logger.log("mesh: permissions missing", null);
            return;
         }
         if (!isBluetoothOn(context)) {
            mutableState.k(null, BluetoothStatus.BLUETOOTH_OFF);
            logging.Log2.logger.log("mesh: bluetooth off", null);
            return;
         }
         Handler meshHandler = handler;
         if (meshHandler == null) {
            HandlerThread thread = new HandlerThread("pyblock-mesh");
            thread.start();
            meshHandler = handler = new Handler(thread.getLooper());
         }
         meshHandler.post(new app.mesh.task.MeshTask(meshHandler, 18, context));
      }
   }

   /**
    * Without a handler no node can be running, so only the new state is published.
    */
   public static void stop(BluetoothStatus newState) {
      Handler meshHandler = handler;
      if (meshHandler == null) {
         mutableState.k(null, newState);
         return;
      }
      meshHandler.post(new app.mesh.task.MeshTask(newState, 16, meshHandler));
   }

   /**
    * Waits up to 3 s for the mesh thread to count the latch down. The peers, signals and OFF state
    * are cleared afterwards even if the wait timed out.
    */
   public static void shutdown() {
      try {
         Handler meshHandler = handler;
         if (meshHandler != null) {
            CountDownLatch latch = new CountDownLatch(1);
            meshHandler.post(new A.h_2(27, latch));
            latch.await(3L, TimeUnit.SECONDS);
         }
         J3.u_2 emptyList = J3.u_2.b;
         mutablePeers.k(null, emptyList);
         l4.W_2 signals = PeerSignals.mutableSignals;
         J3.v_2 emptyMap = J3.v_2.b;
         l4.W_2 signalsFlow = PeerSignals.mutableSignals;
         signalsFlow.k(null, emptyMap);
         mutableState.k(null, BluetoothStatus.OFF);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Changes the delivery state of one of our own messages, by id, within a peer's thread. FAILED
    * is taken only from SENDING, SENT, QUEUED or CARRIED; a FAILED message moves only to DELIVERED
    * or READ; any other move must raise the rank. A missing thread leaves the map unchanged.
    */
   public static void updateStatus(String peerId, String messageId, DeliveryState status) {
      l4.W_2 messagesFlow;
      Object current;
      Map map;
      do {
         messagesFlow = mutablePrivateMessages;
         current = messagesFlow.getValue();
         map = (Map) current;
         Iterable thread = (List) map.get(peerId);
         if (thread != null) {
            ArrayList updated = new ArrayList<>(J3.n_2.f0(thread, 10));
            for (PrivateItem entry : (Iterable<PrivateItem>) thread) {
               update: {
                  if (X3.j_2.a(entry.message.id, messageId)) {
                     MeshMessage body = entry.message;
                     if (body.mine) {
                        DeliveryState previous = entry.delivery;
                        if (status == DeliveryState.FAILED) {
                           if (previous != DeliveryState.SENDING && previous != DeliveryState.SENT
                                 && previous != DeliveryState.QUEUED && previous != DeliveryState.CARRIED) {
                              break update;
                           }
                        } else if (previous == DeliveryState.FAILED) {
                           if (status != DeliveryState.DELIVERED && status != DeliveryState.READ) {
                              break update;
                           }
                        } else {
                           // Ranks by ordinal: 4 gives 0, 0 and 5 give 1, 6 gives 2, 1 gives 3, 2
                           // gives 4, 3 gives 5. Example: previous ordinal 1 (rank 3) to ordinal 2
                           // (rank 4) is applied, while a move to ordinal 6 (rank 2) is ignored.
                           int previousRank;
                           switch (previous.ordinal()) {
                              case 0:
                              case 5:
                                 previousRank = 1;
                                 break;
                              case 1:
                                 previousRank = 3;
                                 break;
                              case 2:
                                 previousRank = 4;
                                 break;
                              case 3:
                                 previousRank = 5;
                                 break;
                              case 4:
                                 previousRank = 0;
                                 break;
                              case 6:
                                 previousRank = 2;
                                 break;
                              default:
                                 throw new I3.f_2(0);
                           }
                           int newRank = 1;
                           switch (status.ordinal()) {
                              case 0:
                              case 5:
                                 break;
                              case 1:
                                 newRank = 3;
                                 break;
                              case 2:
                                 newRank = 4;
                                 break;
                              case 3:
                                 newRank = 5;
                                 break;
                              case 4:
                                 newRank = 0;
                                 break;
                              case 6:
                                 newRank = 2;
                                 break;
                              default:
                                 throw new I3.f_2(0);
                           }
                           // A status never moves back to an earlier stage
                           if (previousRank >= newRank) {
                              break update;
                           }
                        }
                        entry = new PrivateItem(body, status);
                     }
                  }
               }
               updated.add(entry);
            }
            map = J3.C_2.k0(map, new I3.k_2(peerId, updated));
         }
      } while (!messagesFlow.i(current, map));
   }

   /**
    * Runs the action at once on the mesh thread, or posts it from any other thread. With no
    * handler, the action is dropped.
    */
   public static final void runOnMeshThread(W3.a_2 action) {
      Handler meshHandler = handler;
      if (meshHandler != null) {
         if (X3.j_2.a(Looper.myLooper(), meshHandler.getLooper())) {
            action.a();
         } else {
            meshHandler.post(new F1.F_2(action, 1));
         }
      }
   }

   /**
    * Removes the matching entry under the queue's lock and republishes the outbox only when
    * something was removed.
    */
   public static final void removeFromOutbox(String peerId, String messageId) {
      j0.t_2 queue = outbox;
      boolean removed;
      synchronized (queue) {
         removed = J3.r_2.n0((ArrayList) queue.n, new C2.C2_2(messageId, peerId, 2));
      }
      if (removed) {
         publishOutbox();
      }
   }

   /**
    * Publishes latestPeers, re-checks unverified group members against verified peers, drops the
    * transfer state of peers no longer present, hands the list to the mesh thread, and, while the
    * outbox holds entries, launches a TimestampTicker.
    */
   public static final void onPeersChanged() {
      List latest = latestPeers;
      mutablePeers.j(latest);
      if (!latest.isEmpty()) {
         lastPeerSeen = System.currentTimeMillis();
      }
      MeshSessionHandle groupState = groupsOrNull();
      if (groupState != null) {
         synchronized (groupState.lock) {
            Iterator records = ((List) groupState.groupStore.getRecords()).iterator();
            boolean changed = false;
            while (records.hasNext()) {
               MeshGroupRecord record = (MeshGroupRecord) records.next();
               // For each unverified fingerprint, the matching member and any verified current
               // peer with the same fingerprint are looked up.
               for (String fingerprint : record.getUnverified()) {
                  GroupMember member = null;
                  Iterator<GroupMember> members = record.getGroup().getMembers().iterator();
                  while (members.hasNext()) {
                     GroupMember candidate = members.next();
                     if (X3.j_2.a(candidate.getFingerprint(), fingerprint)) {
                        member = candidate;
                        break;
                     }
                  }
                  MeshPeer match = null;
                  for (Object item : latest) {
                     MeshPeer peer = (MeshPeer) item;
                     if (peer.fingerprint().equals(fingerprint) && peer.signingKeyVerified) {
                        match = peer;
                        break;
                     }
                  }
                  // A known member stays unverified until a verified peer shows its signing key
                  if (member != null && (match == null || !Arrays.equals(match.signingPublicKey, member.getSigningKey()))) {
                     continue;
                  }
                  // A fingerprint without a member record is also passed to setVerified, with the
                  // first argument false as for a matched member.
                  groupState.groupStore.setVerified(false, record.getGroup().getGroupIdHex(), fingerprint);
                  changed = true;
               }
            }
            // The groups holder is republished only when some record was passed on.
            if (changed) {
               ArrayList snapshot = groupState.groupStore.getGroups();
               groupState.groupsFlowRef.k(null, snapshot);
            }
         }
      }
      MeshInboundTransfers inbound = inboundTransfers;
      ArrayList inboundIds = new ArrayList<>(J3.n_2.f0(latest, 10));
      Iterator iterator = latest.iterator();
      while (iterator.hasNext()) {
         inboundIds.add(((MeshPeer) iterator.next()).peerId);
      }
      Set presentInbound = J3.m_2.i1(inboundIds);
      synchronized (inbound) {
         // The transfer's peer set is replaced by the ids present now, and the offers and chunks
         // keyed by the ids in gone are removed, all under the inbound lock.
         Set gone = J3.H_2.f0(inbound.peers, (Iterable) presentInbound);
         inbound.peers = presentInbound;
         inbound.offers.keySet().removeAll((Collection) gone);
         inbound.chunks.keySet().removeAll((Collection) gone);
      }
      Handler meshHandler = handler;
      if (meshHandler != null) {
         meshHandler.post(new DispatchTask3(1, latest));
      }
      MeshOutboundTransfers outbound = outboundTransfers;
      ArrayList outboundIds = new ArrayList<>(J3.n_2.f0(latest, 10));
      Iterator outboundIterator = latest.iterator();
      while (outboundIterator.hasNext()) {
         outboundIds.add(((MeshPeer) outboundIterator.next()).peerId);
      }
      Set presentOutbound = J3.m_2.i1(outboundIds);
      synchronized (outbound) {
         Set gone = J3.H_2.f0(outbound.peers, (Iterable) presentOutbound);
         outbound.peers = presentOutbound;
         // Only when some peer left are the seven outbound tables purged of the ids in gone.
         if (!gone.isEmpty()) {
            outbound.queued.keySet().removeAll((Collection) gone);
            outbound.active.keySet().removeAll((Collection) gone);
            outbound.acks.keySet().removeAll((Collection) gone);
            outbound.retries.keySet().removeAll((Collection) gone);
            outbound.windows.keySet().removeAll((Collection) gone);
            outbound.timers.keySet().removeAll((Collection) gone);
            outbound.offers.keySet().removeAll((Collection) gone);
         }
      }
      j0.t_2 queue = outbox;
      int size;
      synchronized (queue) {
         size = ((ArrayList) queue.n).size();
      }
      // The queue size is read under the queue's lock.
      if (size > 0) {
         i4.A_2.v(scope, null, null, new TimestampTicker(2, null), 3);
      }
   }

   /**
    * Appends a message to a peer's thread unless a message with the same id is already there. For
    * a duplicate, continue jumps to the loop test with the map unchanged, so the value just read
    * is offered back.
    */
   public static void addPrivateMessage(String peerId, PrivateItem message) {
      l4.W_2 messagesFlow;
      Object current;
      Map map;
      do {
         messagesFlow = mutablePrivateMessages;
         current = messagesFlow.getValue();
         map = (Map) current;
         List thread = (List) map.get(peerId);
         if (thread == null) {
            thread = J3.u_2.b;
         }
         boolean duplicate = false;
         for (Object item : thread) {
            if (X3.j_2.a(((PrivateItem) item).message.id, message.message.id)) {
               duplicate = true;
               break;
            }
         }
         if (duplicate) {
            continue;
         }
         // Each thread keeps its latest 500 messages
         List updated = J3.m_2.Y0(500, J3.m_2.Q0(thread, message));
         map = J3.C_2.k0(map, new I3.k_2(peerId, updated));
      } while (!messagesFlow.i(current, map));
   }

   /**
    * The same id check applies. A new message is appended, the list is sorted with
    * MultiComparator(0), and the result is passed to Y0 with 1000.
    */
   public static void addPublicMessage(MeshMessage message) {
      l4.W_2 messagesFlow;
      Object current;
      List list;
      do {
         messagesFlow = mutablePublicMessages;
         current = messagesFlow.getValue();
         list = (List) current;
         boolean duplicate = false;
         for (Object item : list) {
            if (X3.j_2.a(((MeshMessage) item).id, message.id)) {
               duplicate = true;
               break;
            }
         }
         if (duplicate) {
            continue;
         }
         list = J3.m_2.Y0(1000, J3.m_2.V0(J3.m_2.Q0(list, message), new MultiComparator(0)));
      } while (!messagesFlow.i(current, list));
   }

   /**
    * When background mode is on, not paused, and the service runs, MeshAction(3) is posted at
    * once. Otherwise MeshAction(4) runs after 20 s unless onForeground cancels it first.
    */
   public static void onBackground() {
      inForeground = false;
      if (appCtx != null && meshNode != null) {
         Handler meshHandler = handler;
         if (meshHandler == null) {
            return;
         }
         if ((Boolean) mutableBackground.getValue() && !(Boolean) mutableBackgroundPaused.getValue()
               && ((Boolean) MeshForegroundService.runningFlow.getValue() || MeshForegroundService.running)) {
            meshHandler.post(new MeshAction(3));
            return;
         }
         meshHandler.postDelayed(pendingTask = new MeshAction(4), 20000L);
      }
   }

   /**
    * Needs a fingerprint from a live peer or from the cache; otherwise nothing happens. The block
    * is keyed by fingerprint and stores the current nickname. Messages, the thread, the unread
    * flag and outbox entries are then removed by peer id, so messages under other ids stay.
    * Finally fetchBlockJob runs on a new thread.
    */
   public static void block(String peerId) {
      String fingerprint = fingerprintOf(peerId);
      if (fingerprint == null) {
         return;
      }
      l4.W_2 blockedFlow = mutableBlocked;
      Object current;
      Map map;
      String nickname;
      do {
         current = blockedFlow.getValue();
         map = (Map) current;
         // The nickname is read again on each retry pass, together with the map.
         nickname = nicknameOf(peerId);
      } while (!blockedFlow.i(current, J3.C_2.k0(map, new I3.k_2(fingerprint, nickname))));
      saveBlocked();
      Set blockedKeys = ((Map) mutableBlocked.getValue()).keySet();
      Handler meshHandler = handler;
      if (meshHandler != null) {
         // The full set of blocked fingerprints goes to the mesh thread as A.h_2 code 28.
         meshHandler.post(new A.h_2(28, blockedKeys));
      }
      l4.W_2 publicFlow = mutablePublicMessages;
      Object currentMessages;
      ArrayList kept;
      do {
         currentMessages = publicFlow.getValue();
         Iterable messages = (List) currentMessages;
         kept = new ArrayList<>();
         for (Object item : messages) {
            if (!X3.j_2.a(((MeshMessage) item).senderPeerID, peerId)) {
               kept.add(item);
            }
         }
      } while (!publicFlow.i(currentMessages, kept));
      l4.W_2 privateFlow = mutablePrivateMessages;
      Object threads;
      // The peer's whole private thread is removed, retrying until the holder accepts the change.
      while (!privateFlow.i(threads = privateFlow.getValue(), J3.C_2.g0(peerId, (Map) threads))) {}
      l4.W_2 unreadFlow = mutableUnreadPeers;
      Object unread;
      while (!unreadFlow.i(unread = unreadFlow.getValue(), J3.H_2.e0((Set) unread, peerId))) {}
      j0.t_2 queue = outbox;
      synchronized (queue) {
         ArrayList entries = (ArrayList) queue.n;
         ArrayList dropped = new ArrayList<>();
         for (Object item : entries) {
            if (X3.j_2.a(((MeshOutbox.Entry) item).getPeer(), peerId)) {
               dropped.add(item);
            }
         }
         J3.r_2.n0((ArrayList) queue.n, new C2.g0_2(peerId, 17));
      }
      publishOutbox();
      // fetchBlockJob runs inside runBlocking on its own thread, so the caller does not wait; an
      // interrupt ends it quietly.
      new Thread(() -> {
         try {
            kotlinx.coroutines.BuildersKt.<Object>runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, cont) -> app.dm.FetchBlockJobKt.fetchBlockJob(fingerprint, cont));
         } catch (InterruptedException ignored) {
         }
      }).start();
   }

   /**
    * False when the service is not a BluetoothManager, when there is no adapter, or when the
    * adapter is disabled.
    */
   public static boolean isBluetoothOn(Context context) {
      Object systemService = context.getSystemService("bluetooth");
      BluetoothManager manager;
      if (systemService instanceof BluetoothManager) {
         manager = (BluetoothManager) systemService;
      } else {
         manager = null;
      }
      boolean on = false;
      if (manager != null) {
         BluetoothAdapter adapter = manager.getAdapter();
         if (adapter != null && adapter.isEnabled()) {
            on = true;
         }
      }
      return on;
   }

   /**
    * False without a handler, without a node, or while suppressed. Otherwise the answer comes from
    * the mesh thread, waiting up to 1 s; a timeout or a throw gives false.
    */
   public static boolean hasPendingTransfers() {
      Handler meshHandler = handler;
      if (meshHandler == null) {
         return false;
      }
      if (meshNode != null && !isSuppressed()) {
         if (X3.j_2.a(Looper.myLooper(), meshHandler.getLooper())) {
            return transfers.hasEligiblePeers();
         }
         FutureTask task = new FutureTask<>(() -> transfers.hasEligiblePeers());
         meshHandler.post(task);
         Object outcome;
         try {
            outcome = (Boolean) task.get(1L, TimeUnit.SECONDS);
         } catch (Throwable e) {
            outcome = a.a_2.q(e);
         }
         return (Boolean) (outcome instanceof I3.m_2 ? Boolean.FALSE : outcome);
      }
      return false;
   }

   /**
    * WrapTask mode 0 sends the wrap. When the mesh cannot send, the callback gets null at once, on
    * the caller's thread.
    */
   public static void sendWrap(String wrapId, String wrapJson, W3.c_2 callback) {
      Handler meshHandler = handler;
      if (meshHandler != null && meshNode != null && !isSuppressed()) {
         meshHandler.post(new WrapTask(callback, wrapId, wrapJson, 0));
         return;
      }
      callback.g(null);
   }

   // Best header height heard from peers and its age in seconds, if it is recent and ahead of the local chain.
   public static I3.k_2 peerChainTip() {
      long nowSeconds = System.currentTimeMillis() / 1000;
      BridgeState status = (BridgeState) mutableSyncStatus.getValue();
      int height = (Integer) BlakeWalletSync.INSTANCE.getTip().getValue();
      Integer localHeight = height;
      I3.k_2 result = null;
      // A local tip of 0 or below counts as unknown, so any recent hint then qualifies.
      if (height <= 0) {
         localHeight = null;
      }
      Long local;
      if (localHeight != null) {
         local = (long) localHeight.intValue();
      } else {
         local = null;
      }
      Set tracked = MeshCodec2.requiredFields;
      Long best = status.hintHeight;
      Long bestAt = status.hintSeenAtS;
      // Example: now 10 000 s, hint 500 seen at 9000 s, local tip 480 gives (500, 1000). With a
      // local tip of 500, or the hint seen 86 400 s or more ago, the result is null.
      if (best != null && bestAt != null && nowSeconds - bestAt < 86400L && (local == null || best > local)) {
         Long bestHeight = status.hintHeight;
         Long receivedAt = status.hintSeenAtS;
         Long age = nowSeconds - receivedAt;
         result = new I3.k_2(bestHeight, age);
      }
      return result;
   }

   /**
    * Only peers whose fingerprint is not in the blocked map are kept. A peer with no known
    * fingerprint counts as not blocked.
    */
   public static ArrayList<String> unblockedPeerIds() {
      Iterable currentPeers = (Iterable) mutablePeers.getValue();
      ArrayList unblocked = new ArrayList<>();
      for (Object item : currentPeers) {
         if (!isBlocked(((MeshPeer) item).peerId)) {
            unblocked.add(item);
         }
      }
      ArrayList<String> ids = new ArrayList<>(J3.n_2.f0(unblocked, 10));
      for (MeshPeer peer : (ArrayList<MeshPeer>) unblocked) {
         ids.add(peer.peerId);
      }
      return ids;
   }

   /**
    * The same pattern as hasPendingTransfers, answered by routing.hasRoutes, with false for a
    * timeout or a throw.
    */
   public static boolean hasRoutes() {
      Handler meshHandler = handler;
      if (meshHandler == null) {
         return false;
      }
      if (meshNode != null && !isSuppressed()) {
         if (X3.j_2.a(Looper.myLooper(), meshHandler.getLooper())) {
            return routing.hasRoutes();
         }
         FutureTask task = new FutureTask<>(() -> routing.hasRoutes());
         meshHandler.post(task);
         Object outcome;
         try {
            outcome = (Boolean) task.get(1L, TimeUnit.SECONDS);
         } catch (Throwable e) {
            outcome = a.a_2.q(e);
         }
         return (Boolean) (outcome instanceof I3.m_2 ? Boolean.FALSE : outcome);
      }
      return false;
   }

   /**
    * WrapTask mode 1 relays the wrap. When the mesh cannot relay, the callback gets FALSE at once
    * instead of null.
    */
   public static void relayWrap(String wrapId, String wrapJson, W3.c_2 callback) {
      Handler meshHandler = handler;
      if (meshHandler != null && meshNode != null && !isSuppressed()) {
         meshHandler.post(new WrapTask(callback, wrapId, wrapJson, 1));
         return;
      }
      callback.g(Boolean.FALSE);
   }

   public static boolean canSync() {
      MeshRouter2 current = MeshRuntime.meshNode;
      boolean result = false;
      // True only with a radio, no suppression, sync enabled, a client, app.canary.SpaceRegistry.isRestricted() false and a
      // chat public key (ChatOps.getPublicKey).
      if (current != null && !isSuppressed() && (Boolean) mutableSyncEnabled.getValue()) {
         app.dm.MeshPublisher client = MeshRuntime.groupSession;
         if (client != null && !app.canary.SpaceRegistry.isRestricted()) {
            app.dm.ChatViewModel session = client.service;
            Object available;
            try {
               available = app.dm.ChatOps.getPublicKey(session.getApp()) != null;
            } catch (Throwable e) {
               available = a.a_2.q(e);
            }
            // A throw from getPublicKey counts as no key, so sync is refused.
            if ((Boolean) (available instanceof I3.m_2 ? Boolean.FALSE : available)) {
               result = true;
            }
         }
      }
      return result;
   }

   /**
    * A live peer's fingerprint wins; otherwise the cached fingerprints map is used, which may also
    * give null.
    */
   public static String fingerprintOf(String peerId) {
      Iterator iterator = ((Iterable) mutablePeers.getValue()).iterator();
      MeshPeer match = null;
      while (iterator.hasNext()) {
         MeshPeer peer = (MeshPeer) iterator.next();
         if (peer.peerId.equals(peerId)) {
            match = peer;
            break;
         }
      }
      return match != null ? match.fingerprint() : (String) fingerprints.get(peerId);
   }

   /**
    * Cancels the delayed background step and clears the paused flag. It starts the node if enabled
    * and none runs, posts MeshAction(2), and restarts the service when background mode is on and a
    * node runs unsuppressed. Without appCtx only the flag changes.
    */
   public static void onForeground() {
      inForeground = true;
      if (appCtx == null) {
         return;
      }
      MeshAction task = pendingTask;
      if (task != null) {
         Handler meshHandler = handler;
         if (meshHandler != null) {
            meshHandler.removeCallbacks(task);
         }
      }
      pendingTask = null;
      mutableBackgroundPaused.k(null, Boolean.FALSE);
      if (enabled && meshNode == null) {
         start();
      }
      Handler meshHandler = handler;
      if (meshHandler != null) {
         meshHandler.post(new MeshAction(2));
      }
      if (enabled && (Boolean) mutableBackground.getValue() && meshNode != null && !isSuppressed()) {
         l4.W_2 serviceRunning = MeshForegroundService.runningFlow;
         MeshCodec3.startMeshService(appCtx);
      }
   }

   public static boolean isActive() {
      if (enabled) {
         if (!app.canary.SpaceRegistry.isOpen()) {
            return true;
         }
      }
      return false;
   }

   public static MeshSessionHandle getGroups() {
      return groups;
   }

   public static l4.W_2 getSyncStatus() {
      return syncStatus;
   }

   /**
    * Example: with quietUntil 5 s ahead, true; once it passes, the answer depends on isRestricted
    * alone, and a throw there counts as not restricted.
    */
   public static boolean isSuppressed() {
      if (!wiped) {
         if (!app.canary.SpaceRegistry.isOpen()) {
            Long resumeAt = quietUntil;
            // Suppressed while wiped, while a space is open, until quietUntil passes, or while
            // app.canary.SpaceRegistry.isRestricted() is true. A null quietUntil means no quiet period.
            if (resumeAt == null || System.currentTimeMillis() >= resumeAt) {
               Object restricted;
               try {
                  restricted = app.canary.SpaceRegistry.isRestricted();
               } catch (Throwable e) {
                  restricted = a.a_2.q(e);
               }
               if (!(Boolean) (restricted instanceof I3.m_2 ? Boolean.FALSE : restricted)) {
                  return false;
               }
            }
         }
      }
      return true;
   }

   /**
    * True only with a context, no space open, not wiped, not restricted, and "on" set in
    * "pyblock_groups_debug". A throw in either check gives false.
    */
   public static boolean isGroupsDebug() {
      Context context = appCtx;
      boolean result = false;
      if (context != null) {
         if (!app.canary.SpaceRegistry.isOpen() && !wiped) {
            Object allowed;
            try {
               allowed = !app.canary.SpaceRegistry.isRestricted();
            } catch (Throwable e) {
               allowed = a.a_2.q(e);
            }
            if ((Boolean) (allowed instanceof I3.m_2 ? Boolean.FALSE : allowed)) {
               Object debug;
               try {
                  debug = appCtx.getSharedPreferences("pyblock_groups_debug", 0).getBoolean("on", false);
               } catch (Throwable e) {
                  debug = a.a_2.q(e);
               }
               if ((Boolean) (debug instanceof I3.m_2 ? Boolean.FALSE : debug)) {
                  result = true;
               }
            }
         }
      }
      return result;
   }

   /** The group state, which the history's writer and reader need started. */
   public static MeshSessionHandle requireGroups() {
      MeshSessionHandle current = groupsOrNull();
      if (current == null) {
         throw new IllegalStateException("mesh groups not started");
      }
      return current;
   }

   public static MeshSessionHandle groupsOrNull() {
      return groups != null ? getGroups() : null;
   }

   /**
    * Each required permission is checked with I4.d_2.o, and any non-zero result makes the answer
    * false.
    */
   public static boolean hasPermissions(Context context) {
      String[] permissions = requiredPermissions();
      for (String permission : permissions) {
         if (I4.d_2.o(context, permission) != 0) {
            return false;
         }
      }
      return true;
   }

   /**
    * A peer with no known fingerprint is never reported as blocked.
    */
   public static boolean isBlocked(String peerId) {
      String fingerprint = fingerprintOf(peerId);
      return fingerprint != null && ((Map) mutableBlocked.getValue()).containsKey(fingerprint);
   }

   /**
    * Synchronized on INSTANCE, so concurrent flushes run one at a time. Does nothing while a space
    * is open. Without a node, the reachable set is empty, so M only sorts the entries and no sends
    * are posted.
    */
   public final synchronized void processOutbox(long now) {
      if (app.canary.SpaceRegistry.isOpen()) {
         return;
      }
      MeshRouter2 current = MeshRuntime.meshNode;
      Set reachable;
      if (current == null) {
         reachable = J3.w_2.b;
      } else {
         Iterable currentPeers = (Iterable) mutablePeers.getValue();
         ArrayList ids = new ArrayList<>(J3.n_2.f0(currentPeers, 10));
         for (MeshPeer peer : (Iterable<MeshPeer>) currentPeers) {
            ids.add(peer.peerId);
         }
         reachable = J3.m_2.i1(ids);
      }
      j0.t_2 queue = outbox;
      // M returns three lists: entries to send now, expired entries and entries whose peer is
      // away. Each list drives a delivery-state change below.
      SendPlan plan = queue.M(now, reachable);
      if (current != null) {
         List entries = queue.w();
         Handler meshHandler = handler;
         if (meshHandler != null) {
            // While a node runs, the full entry list and the reachable ids go to the mesh thread
            // as MeshTask code 17, even when the plan is empty.
            meshHandler.post(new app.mesh.task.MeshTask(entries, 17, reachable));
         }
      }
      // With nothing to do, the outbox is republished only when the shown count differs from the
      // queue size, which avoids needless updates.
      if (plan.sendList.isEmpty() && plan.expiredList.isEmpty() && plan.awayList.isEmpty()) {
         int shown = ((List) mutableOutbox.getValue()).size();
         int queued;
         synchronized (queue) {
            queued = ((ArrayList) queue.n).size();
         }
         if (shown != queued) {
            publishOutbox();
         }
         return;
      }
      ArrayList failed = plan.expiredList;
      ArrayList failedList = new ArrayList<>(J3.n_2.f0(failed, 10));
      for (MeshOutbox.Entry entry : (ArrayList<MeshOutbox.Entry>) failed) {
         failedList.add(entry.getId());
      }
      Set failedIds = J3.m_2.i1(failedList);
      ArrayList requeued = plan.awayList;
      ArrayList requeuedList = new ArrayList<>(J3.n_2.f0(requeued, 10));
      for (MeshOutbox.Entry entry : (ArrayList<MeshOutbox.Entry>) requeued) {
         requeuedList.add(entry.getId());
      }
      Set requeuedIds = J3.m_2.i1(requeuedList);
      ArrayList toSend = plan.sendList;
      ArrayList sendingList = new ArrayList<>(J3.n_2.f0(toSend, 10));
      for (MeshOutbox.Entry entry : (ArrayList<MeshOutbox.Entry>) toSend) {
         sendingList.add(entry.getId());
      }
      Set sendingIds = J3.m_2.i1(sendingList);
      if (!failedIds.isEmpty() || !requeuedIds.isEmpty() || !sendingIds.isEmpty()) {
         l4.W_2 messagesFlow = mutablePrivateMessages;
         Object currentValue;
         Map updatedMap;
         do {
            currentValue = messagesFlow.getValue();
            Map threads = (Map) currentValue;
            updatedMap = new LinkedHashMap<>(J3.D_2.Z(threads.size()));
            for (Object item : threads.entrySet()) {
               Map.Entry threadEntry = (Map.Entry) item;
               Object key = threadEntry.getKey();
               Iterable thread = (List) threadEntry.getValue();
               ArrayList updated = new ArrayList<>(J3.n_2.f0(thread, 10));
               for (PrivateItem message : (Iterable<PrivateItem>) thread) {
                  MeshMessage body = message.message;
                  if (body.mine) {
                     String id = body.id;
                     // Checks run expired first, then away, then send, so an id found in more than
                     // one list gets only the first matching change. DELIVERED and READ are never
                     // turned into FAILED.
                     if (failedIds.contains(id)) {
                        DeliveryState status = message.delivery;
                        if (status != DeliveryState.DELIVERED && status != DeliveryState.READ) {
                           message = new PrivateItem(message.message, DeliveryState.FAILED);
                        }
                     } else if (requeuedIds.contains(id)) {
                        DeliveryState status = message.delivery;
                        if (status == DeliveryState.SENDING || status == DeliveryState.SENT) {
                           message = new PrivateItem(message.message, DeliveryState.QUEUED);
                        }
                     } else if (sendingIds.contains(id)) {
                        DeliveryState status = message.delivery;
                        if (status == DeliveryState.QUEUED || status == DeliveryState.FAILED) {
                           message = new PrivateItem(message.message, DeliveryState.SENDING);
                        }
                     }
                  }
                  updated.add(message);
               }
               updatedMap.put(key, updated);
            }
         } while (!messagesFlow.i(currentValue, updatedMap));
      }
      for (MeshOutbox.Entry entry : (ArrayList<MeshOutbox.Entry>) plan.sendList) {
         int[] table = MeshIds.BUFFER_SIZES;
         String peer = entry.getPeer();
         String fingerprint = fingerprintOf(peer);
         Long peerCapabilities;
         if (fingerprint != null) {
            peerCapabilities = (Long) ((Map) mutableCapabilities.getValue()).get(fingerprint);
         } else {
            peerCapabilities = null;
         }
         // Bit 0 of a peer's capabilities marks support for long texts
         boolean longText = peerCapabilities != null && (peerCapabilities.longValue() & 1L) != 0L;
         Handler meshHandler = handler;
         if (meshHandler != null) {
            // Each entry to send is handed to the mesh thread with its long-text flag as
            // DispatchTask2 mode 0.
            meshHandler.post(new DispatchTask2(entry, longText, 0));
         }
      }
      publishOutbox();
   }

   /**
    * Returns false for empty text, text too long for the peer, or a mesh that is off or
    * suppressed. Otherwise it records the message and returns true, even when the queue was full
    * and the message is marked FAILED.
    */
   public final boolean queuePrivate(String peerId, String input) {
      // The text is taken from the input by Y4.a_2.o with the key "text", with the raw input as
      // the fallback.
      String text = Y4.a_2.o(input, "text", input);
      if (text.length() != 0) {
         byte[] bytes = text.getBytes(f4.a_2.a);
         int length = bytes.length;
         int[] table = MeshIds.BUFFER_SIZES;
         String fingerprint = fingerprintOf(peerId);
         Long peerCapabilities;
         if (fingerprint != null) {
            peerCapabilities = (Long) ((Map) mutableCapabilities.getValue()).get(fingerprint);
         } else {
            peerCapabilities = null;
         }
         // The limit is measured in bytes, not characters: 4000 when the peer's capability bit 0
         // is set, else 255. A 300-byte text to a peer without the bit is refused.
         if (length <= (peerCapabilities != null && (peerCapabilities.longValue() & 1L) != 0L ? 4000 : 255)) {
            if (MeshRuntime.meshNode != null && !isSuppressed()) {
               long currentTimeMillis = System.currentTimeMillis();
               String uuid = UUID.randomUUID().toString();
               // The message id is a fresh upper-case UUID, shared by the outbox entry and the
               // thread message, so later status updates can find both.
               String id = uuid.toUpperCase(Locale.ROOT);
               MeshRouter2 current = MeshRuntime.meshNode;
               String localId = current != null ? current.localPeerId : null;
               MeshMessage message = new MeshMessage(id, localId == null ? "" : localId, getNickname(), text,
                     currentTimeMillis, true);
               j0.t_2 queue = outbox;
               MeshOutbox.Entry entry = new MeshOutbox.Entry(id, peerId, text, currentTimeMillis, 0, null, false, false,
                     false);
               boolean queued;
               synchronized (queue) {
                  ArrayList entries = (ArrayList) queue.n;
                  boolean exists = false;
                  for (Object item : entries) {
                     if (X3.j_2.a(((MeshOutbox.Entry) item).getId(), entry.getId())) {
                        exists = true;
                        break;
                     }
                  }
                  if (exists) {
                     queued = true;
                  } else {
                     int[] limits = MeshIds.BUFFER_SIZES;
                     int forPeer = 0;
                     for (MeshOutbox.Entry other : (ArrayList<MeshOutbox.Entry>) queue.n) {
                        if (X3.j_2.a(other.getPeer(), entry.getPeer()) && ++forPeer < 0) {
                           Z3.a_2.c0();
                           throw null;
                        }
                     }
                     int size = ((ArrayList) queue.n).size();
                     // At most 100 queued messages per peer and 1000 in total
                     if (forPeer < 100 && size < 1000) {
                        ((ArrayList) queue.n).add(entry);
                        queued = true;
                     } else {
                        queued = false;
                     }
                  }
               }
               Iterable currentPeers = (Iterable) mutablePeers.getValue();
               boolean inRange = false;
               for (Object item : currentPeers) {
                  if (((MeshPeer) item).peerId.equals(peerId)) {
                     inRange = true;
                     break;
                  }
               }
               // The first state is FAILED when the queue refused the entry, SENDING when the peer
               // is in the current list, and QUEUED otherwise. The flush runs only for a queued
               // entry.
               addPrivateMessage(peerId, new PrivateItem(message,
                     !queued ? DeliveryState.FAILED : inRange ? DeliveryState.SENDING : DeliveryState.QUEUED));
               if (queued) {
                  processOutbox(currentTimeMillis);
               }
               return true;
            }
            return false;
         }
      }
      return false;
   }

   public final Curve25519Key getIdentity() {
      Curve25519Key keys = MeshRuntime.identity;
      if (keys == null) {
         synchronized (this) {
            keys = MeshRuntime.identity;
            if (keys == null) {
               Object loaded;
               try {
                  loaded = MeshCodec3.loadOrCreateIdentity(appCtx);
               } catch (Throwable e) {
                  loaded = a.a_2.q(e);
               }
               // Loading is tried once under the lock. A throw, or a null result, falls back to a
               // freshly generated key pair, which is kept in the field either way.
               keys = (Curve25519Key) (!(loaded instanceof I3.m_2) ? loaded : null);
               if (keys == null) {
                  // Fallback keys: 32 random bytes with fixed bits in the first and last byte for
                  // the agreement key, and the first part of F2.X_2.b over another 32 random bytes
                  // for the signing key.
                  byte[] agreementKey = i3.s_2.a(32);
                  agreementKey[0] |= 7;
                  agreementKey[31] = (byte) ((agreementKey[31] &= 0x3f) | 0x80);
                  byte[] signing = F2.X_2.b(i3.s_2.a(32)).b;
                  byte[] signingKey = Arrays.copyOf(signing, signing.length);
                  keys = new Curve25519Key(agreementKey, signingKey);
               }
               MeshRuntime.identity = keys;
            }
         }
      }
      return keys;
   }

   // The calls the other mesh files make under other names.
   /** In the background without the service the radio's scan is started again. */
   public static void resumeScan() {
      MeshManager radio = link;
      if (radio != null) {
         radio.startScan();
      }
   }

   /** A new own prekey: the peers that had our sync payload (MeshRouter2.pingPeer) are sent it again. */
   public static void announcePrekey() {
      MeshRouter2 current = meshNode;
      if (current == null) {
         return;
      }
      long now = System.currentTimeMillis();
      // The synced peers are copied before the loop, so pingPeer can change the set without
      // affecting the iteration.
      for (Object peerId : new ArrayList<>(current.syncedPeers)) {
         current.pingPeer(now, (String) peerId);
      }
   }

   /**
    * One query of the posts board's relay (MeshDispatch.launchFiltered): a REQ with the filter (a
    * JSON object) on the primary relay; the callback gets the JSON of the events that arrived before
    * EOSE or 15 s, or null when the relay could not be reached.
    */
   public static void fetchFiltered(Context context, String filter, kotlin.jvm.functions.Function1 callback) {
      // The subscription id comes from the nanosecond clock in hex, so replies to other queries on
      // the same socket are ignored by the id checks.
      String subId = "mesh" + Long.toHexString(System.nanoTime());
      ArrayList<String> events = new ArrayList<>();
      java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
      boolean[] failed = {false};
      okhttp3.WebSocket socket = app.dm.RelayPool.httpClient.newWebSocket(
            new okhttp3.Request.Builder().url(app.dm.RelayPool.primaryRelay(context)).build(),
            new okhttp3.WebSocketListener() {
               @Override
               public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
                  webSocket.send("[\"REQ\"," + org.json.JSONObject.quote(subId) + "," + filter + "]");
               }

               @Override
               public void onMessage(okhttp3.WebSocket webSocket, String text) {
                  try {
                     org.json.JSONArray message = new org.json.JSONArray(text);
                     String type = message.optString(0);
                     if ("EVENT".equals(type) && subId.equals(message.optString(1))) {
                        synchronized (events) {
                           events.add(message.getJSONObject(2).toString());
                        }
                     } else if (("EOSE".equals(type) || "CLOSED".equals(type)) && subId.equals(message.optString(1))) {
                        done.countDown();
                     }
                  } catch (org.json.JSONException e) {
                     // A frame that is not a relay message is skipped.
                  }
               }

               @Override
               public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
                  failed[0] = true;
                  done.countDown();
               }
            });
      try {
         // The calling thread blocks for up to 15 s. An interrupt ends the wait early and restores
         // the interrupt flag.
         done.await(15, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
      // Close code 1000 is the WebSocket normal closure. Frames arriving after the wait are not
      // part of the result, since the list is copied right after.
      socket.close(1000, null);
      List<String> result;
      synchronized (events) {
         // A failure that still delivered events returns those events. Only a failure with none
         // gives null, and a timeout without failure gives an empty list.
         result = failed[0] && events.isEmpty() ? null : new ArrayList<>(events);
      }
      callback.invoke(result);
   }

   /**
    * The static entry points below simply forward to the instance methods and holders above.
    */
   public static Curve25519Key loadIdentity() {
      return INSTANCE.getIdentity();
   }

   public static void appendMessage(String peerId, PrivateItem message) {
      addPrivateMessage(peerId, message);
   }

   public static void flushOutbox(long now) {
      INSTANCE.processOutbox(now);
   }

   public static void setBleState(BluetoothStatus status) {
      mutableState.k(null, status);
   }

   public static boolean isContact(String peerId) {
      return MeshContactStore.findContact(peerId) != null;
   }

   /**
    * The unchecked cast lets a checked throwable leave without being declared or wrapped. Callers
    * write throw rethrow(...) only so the compiler sees the branch end.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // MeshInfoContent's status rows: this node's mesh address (throws while the mesh is off, the row
   // then shows a dash) and the relay transfers' progress as (done, total), null when none waits.
   public static String localAddress() {
      MeshRouter2 node = meshNode;
      if (node == null) {
         throw new IllegalStateException("mesh off");
      }
      return node.localPeerId;
   }

   /**
    * Reads both tables under the tracker's lock, so the pair is consistent. Example: 3 completed
    * and 2 pending give (3, 5); no pending events give null.
    */
   public static I3.k_2 transferProgress() {
      synchronized (transfers) {
         int pending = transfers.pendingEvents.size();
         if (pending == 0) {
            return null;
         }
         int done = transfers.completedStatus.size();
         return new I3.k_2(done, done + pending);
      }
   }
}
