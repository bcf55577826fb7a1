package app.norravio;

import app.dm.BackupState;
import app.dm.MultiCallback;
import app.dm.BackupPublishJob;
import app.dm.BackupStore;
import app.dm.CaughtUp;
import app.dm.PendingRemovals;
import app.dm.Rooms;
import app.dm.IdentityKeys;
import app.dm.NostrUiState;
import app.dm.ChatViewModel;
import app.dm.Close;
import app.dm.CourierRejection;
import app.dm.Verified;
import app.dm.IdentityVerifier;
import app.dm.DeviceRegisterJob;
import app.dm.NostrEvents;
import app.dm.Callback;
import app.dm.DmStore;
import app.dm.RelayPool;
import app.dm.Idle;
import app.dm.MoreRequest;
import app.dm.NostrEvent;
import app.dm.WrapCache;
import app.dm.QueueEntry;
import app.dm.ActionFunction;
import app.dm.SentinelStates;
import app.dm.PageState;
import app.dm.NamedStore;
import app.dm.PeriodicSyncJob;
import app.dm.PublishCallback;
import app.dm.EventPublisher;
import app.dm.RelayInfoFetcher;
import app.dm.SubscriptionRequest;
import app.dm.StartupLoadJob;
import app.dm.SubscriptionWatchJob;

import app.canary.SpaceRegistry;
import app.push.PushTask;
import app.group.GroupSyncManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvitor.pyblock.data.mesh.MeshLoopJob;
import com.dalvitor.pyblock.data.mesh.MeshRelayManager;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.push.DmPushService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one owner for one connection, and every callback switches on mode, so target
 * must have the type that mode implies or the casts below throw ClassCastException.
 */
public final class RelayListener extends Y0.c_2 {
    // 0: file transfer, 1: gateway backup relay (target is the relay url), 2: chat view model, else: push service
    public final int mode;
    /**
     * Cast on every callback to the type the mode implies; being final, it stays the object given
     * to the constructor.
     */
    public final Object target;

    /**
     * Both values are stored as given without any check, and the superclass constructor receives
     * 0.
     */
    public RelayListener(int i, Object obj) {
        super(0);
        this.mode = i;
        this.target = obj;
    }

    /**
     * Ends a connection for the owner: file transfer schedules a RetryContinuation, the backup
     * relay is reported closed, the chat view model drops the socket and stores a new state, and
     * the push service posts a PushTask.
     */
    @Override
    public final void F(N4.f_2 socket, String str) {
        switch (this.mode) {
            case 0: {
                KeyStore2 inFlightFileCompanion = (KeyStore2) this.target;
                app.norravio.RelayPool meshPeer2 = (app.norravio.RelayPool) inFlightFileCompanion.pool;
                i4.A_2.v(meshPeer2.scope, null, null, new RetryContinuation(inFlightFileCompanion, null, meshPeer2, null), 3);
                return;
            }
            case 1:
                // The same call is made from I, so both endings of a backup relay connection are
                // handled alike.
                RelayPool.onRelayClosed((String) this.target);
                return;
            case 2: {
                ChatViewModel viewModel = (ChatViewModel) this.target;
                // The socket leaves connecting before the state is changed and before
                // updateConnection runs.
                viewModel.connecting.remove(socket);
                l4.W_2 state = viewModel.stateFlow;
                Object value;
                // Each pass reads the current state and builds the replacement from that same
                // value, repeating while state.i returns false, so the stored copy is always
                // derived from the latest value read; the third argument false is what L sets to
                // true.
                do {
                    value = state.getValue();
                } while (!state.i(value, NostrUiState.copy((NostrUiState) value, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, -5, 15)));
                viewModel.updateConnection();
                return;
            }
            default:
                // Only callbacks from the service's current socket are acted on, so a socket that
                // has already been replaced can report its end without disturbing the live one.
                if (((DmPushService) this.target).socket == socket) {
                    DmPushService dmPushService = (DmPushService) this.target;
                    // PushTask gets code 3 here and code 2 in I; that code is the only difference
                    // between the two paths for the push service.
                    dmPushService.handler.post(new PushTask(dmPushService, 3));
                }
                return;
        }
    }

    /**
     * Only mode 0 reacts, by calling socket.b with 1000 and null; every other mode returns without
     * doing anything.
     */
    @Override
    public void G(N4.f_2 socket, String str) {
        switch (this.mode) {
            case 0:
                socket.b(1000, null);
                return;
            default:
                return;
        }
    }

    /**
     * Same dispatch as F, except that mode 0 hands exc to RetryContinuation and the push service
     * posts PushTask code 2.
     */
    @Override
    public final void I(N4.f_2 socket, Exception exc) {
        switch (this.mode) {
            case 0: {
                KeyStore2 inFlightFileCompanion = (KeyStore2) this.target;
                app.norravio.RelayPool meshPeer2 = (app.norravio.RelayPool) inFlightFileCompanion.pool;
                i4.A_2.v(meshPeer2.scope, null, null, new RetryContinuation(inFlightFileCompanion, exc, meshPeer2, null), 3);
                return;
            }
            case 1:
                RelayPool.onRelayClosed((String) this.target);
                return;
            case 2: {
                ChatViewModel viewModel = (ChatViewModel) this.target;
                viewModel.connecting.remove(socket);
                l4.W_2 state = viewModel.stateFlow;
                Object value;
                do {
                    value = state.getValue();
                } while (!state.i(value, NostrUiState.copy((NostrUiState) value, null, null, false, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, -5, 15)));
                viewModel.updateConnection();
                return;
            }
            default:
                if (((DmPushService) this.target).socket == socket) {
                    DmPushService dmPushService = (DmPushService) this.target;
                    dmPushService.handler.post(new PushTask(dmPushService, 2));
                }
                return;
        }
    }

    /**
     * Handles one incoming text frame. Mode 0 hands frames to a RelayEventHandler, mode 2 and the
     * push service delegate whole frames, and mode 1 carries the backup paging logic: it counts
     * backup events per page and, when a page ends, decides between closing it, asking for an
     * older page, giving up or recording a caught-up time.
     */
    @Override
    public final void K(N4.f_2 socket, String str) throws JSONException {
        // Stays null unless the frame is a "gw-backup" frame that passed the size and parse
        // checks; both later branches test it before use.
        I3.q_2 parsed = null;
        switch (this.mode) {
            case 0: {
                KeyStore2 inFlightFileCompanion = (KeyStore2) this.target;
                // length counts UTF-16 characters, not bytes; longer frames are dropped here
                // without any other handling.
                if (str.length() <= 1048576) {
                    app.norravio.RelayPool meshPeer2 = (app.norravio.RelayPool) inFlightFileCompanion.pool;
                    i4.A_2.v(meshPeer2.scope, null, null, new RelayEventHandler(inFlightFileCompanion, meshPeer2, str, null), 3);
                }
                return;
            }
            case 1: {
                boolean fromBackup = false;
                // Only EVENT, EOSE and CLOSED frames of at most 512000 characters are parsed; a
                // longer EVENT frame still reaches the forwarding step below, just without being
                // counted.
                if ((f4.r_2.l0(false, str, "[\"EVENT\"") || f4.r_2.l0(false, str, "[\"EOSE\"")
                        || f4.r_2.l0(false, str, "[\"CLOSED\"")) && str.length() <= 512000) {
                    Object result;
                    try {
                        // A parse failure is caught here instead of being thrown out of the
                        // callback, and the array is used only when it ends up non-null.
                        result = new JSONArray(str);
                    } catch (Throwable th) {
                        result = a.a_2.q(th);
                    }
                    JSONArray array = (JSONArray) (result instanceof I3.m_2 ? null : result);
                    if (array != null) {
                        // optString returns an empty string for a missing position, so a short
                        // array fails the subscription check rather than throwing.
                        String type = array.optString(0);
                        String subId = array.optString(1);
                        if (f4.r_2.l0(false, subId, "gw-backup")) {
                            // EOSE and CLOSED frames get a zero timestamp; an EVENT is kept only
                            // when element 2 is an object of kind 1059, a missing kind reads as -1
                            // and fails, and a missing created_at reads as 0.
                            if (!X3.j_2.a(type, "EVENT")) {
                                parsed = new I3.q_2(type, subId, 0L);
                            } else {
                                JSONObject event = array.optJSONObject(2);
                                if (event != null && event.optInt("kind", -1) == 1059) {
                                    parsed = new I3.q_2(type, subId, event.optLong("created_at", 0L));
                                }
                            }
                        }
                    }
                }
                // Every EVENT frame is forwarded to activeClient below, parsed or not; parsing
                // only decides the fromBackup flag and the page counters.
                if (f4.r_2.l0(false, str, "[\"EVENT\"")) {
                    if (parsed != null && X3.j_2.a(parsed.b, "EVENT")) {
                        // The cursor is the BackupState that L stored for this relay URL; without
                        // one, no event counts as backup history.
                        BackupState cursor = (BackupState) RelayPool.pendingRequests.get((String) this.target);
                        boolean counted;
                        if (cursor != null) {
                            String subId = (String) parsed.n;
                            long createdAt = ((Number) parsed.A).longValue();
                            boolean initial = cursor.active;
                            // An event counts as backup history when its subscription id passes
                            // the "gw-backup-p" check, or when it is exactly "gw-backup" while
                            // cursor.active is still set, which the end of the first page clears.
                            counted = f4.r_2.l0(false, subId, "gw-backup-p") || (subId.equals("gw-backup") && initial);
                            // Once a cursor is paused its pager stops counting; otherwise only
                            // events of the pager's current subscription raise count and lower
                            // oldest. Example: with oldest at 1700, an event at 1500 sets oldest
                            // to 1500 and a later one at 1600 leaves it there.
                            if (!cursor.paused) {
                                NamedStore pager = cursor.store;
                                if (subId.equals((String) pager.subId)) {
                                    pager.count++;
                                    if (createdAt < pager.oldest) {
                                        pager.oldest = createdAt;
                                    }
                                }
                            }
                        } else {
                            counted = false;
                        }
                        if (counted) {
                            fromBackup = true;
                        }
                    }
                    // With no activeClient the frame goes no further; otherwise the relay URL and
                    // fromBackup go along with the raw text.
                    MultiCallback listener = RelayPool.activeClient;
                    if (listener != null) {
                        listener.e((String) this.target, str, fromBackup);
                    }
                } else if (parsed != null) {
                    String relay = (String) this.target;
                    String subId = (String) parsed.n;
                    boolean closed = X3.j_2.a(parsed.b, "CLOSED");
                    BackupState cursor = (BackupState) RelayPool.pendingRequests.get(relay);
                    if (cursor != null) {
                        // brought is the number of events counted for the current page when this
                        // frame arrived, read before anything below changes it.
                        int brought = cursor.store.count;
                        // The end of the first page clears active, so later "gw-backup" events no
                        // longer count as backup history.
                        if (subId.equals("gw-backup")) {
                            cursor.active = false;
                        }
                        // A paused cursor and a frame for any subscription other than the pager's
                        // current one both take the J3.u_2.b list instead of building actions.
                        boolean done = cursor.paused;
                        Idle giveUp = Idle.INSTANCE;
                        List actions;
                        if (!done) {
                            NamedStore pager = cursor.store;
                            if (subId.equals((String) pager.subId)) {
                                ArrayList pending = new ArrayList<>();
                                actions = pending;
                                // Each follow-up page is closed when it ends, while the first
                                // "gw-backup" subscription is left open.
                                if (!subId.equals("gw-backup")) {
                                    pending.add(new Close(subId));
                                }
                                // A CLOSED from the relay pauses the cursor and gives up instead
                                // of asking for more.
                                if (closed) {
                                    cursor.paused = true;
                                    pending.add(giveUp);
                                } else {
                                    // pager.next() picks the follow-up: a MoreRequest asks for the
                                    // next page on the pager's subscription id up to its until
                                    // value, SentinelStates.first means caught up at
                                    // cursor.createdAt, and SentinelStates.second means giving up;
                                    // any other value throws I3.f_2, so a new result type needs
                                    // its own branch here.
                                    NostrEvents next = pager.next();
                                    if (next instanceof MoreRequest) {
                                        pending.add(new SubscriptionRequest((String) pager.subId, ((MoreRequest) next).until));
                                    } else if (next.equals(SentinelStates.first)) {
                                        cursor.paused = true;
                                        pending.add(new CaughtUp(cursor.createdAt));
                                    } else {
                                        if (!next.equals(SentinelStates.second)) {
                                            throw new I3.f_2(0);
                                        }
                                        cursor.paused = true;
                                        pending.add(giveUp);
                                    }
                                }
                            } else {
                                actions = J3.u_2.b;
                            }
                        } else {
                            actions = J3.u_2.b;
                        }
                        // Actions run in list order, so the Close for the ended page reaches the
                        // socket before the request for the next page.
                        for (CourierRejection action : (List<CourierRejection>) actions) {
                            if (action instanceof Close) {
                                // Builds the Nostr ["CLOSE", subId] frame for the page that just
                                // ended.
                                String close = new JSONArray().put("CLOSE").put(((Close) action).sub).toString();
                                socket.g(close);
                                continue;
                            }
                            if (action instanceof SubscriptionRequest) {
                                // The next page reuses the filter text L stored for this relay;
                                // when none is stored the whole method returns at once and later
                                // actions in the list are not run.
                                String filter = (String) RelayPool.seenEvents.get(relay);
                                if (filter == null) {
                                    return;
                                }
                                JSONObject object = new JSONObject(filter);
                                String label = RelayPool.hostOf(relay);
                                SubscriptionRequest request = (SubscriptionRequest) action;
                                long until = request.until;
                                String msg = "cursor gw " + label + ": page " + subId + " brought " + brought
                                        + ", next page until=" + until;
                                // The request keeps every field of the first filter, including
                                // limit 400 and any since, so consecutive pages differ only in
                                // their until value.
                                String req = new JSONArray().put("REQ").put(request.subscriptionId).put(object.put("until", request.until))
                                        .toString();
                                socket.g(req);
                            } else {
                                // Anything that is neither CaughtUp nor the Idle instance throws
                                // I3.f_2.
                                if (!(action instanceof CaughtUp)) {
                                    if (!X3.j_2.a(action, giveUp)) {
                                        throw new I3.f_2(0);
                                    }
                                    // The two-argument remove drops the entry only while the relay
                                    // still maps to this cursor, so a cursor that a newer open has
                                    // put in place survives; giving up saves nothing, so the next
                                    // open still starts from the older caught-up point.
                                    RelayPool.pendingRequests.remove(relay, cursor);
                                    String label = RelayPool.hostOf(relay);
                                    String reason = closed ? "page " + subId + " closed by the relay" : "gave up";
                                    int pages = cursor.store.pages + 1;
                                    String msg = "cursor gw " + label + ": " + reason + " after " + pages
                                            + " page(s) (dropped 0), not caught up";
                                    continue;
                                }
                                // Same guarded removal as when giving up; only this caught-up path
                                // saves a time.
                                RelayPool.pendingRequests.remove(relay, cursor);
                                Context context = RelayPool.appContext;
                                // Without an application context nothing is saved, though the
                                // cursor has already been removed.
                                if (context != null) {
                                    try {
                                        // The key joins "at|", the f4.k_2.X0(16, ...) result for
                                        // RelayPool.lastMessage and the relay URL, matching the
                                        // key L reads, so each relay keeps its own mark; apply
                                        // writes in the background, and a failure is caught so
                                        // only the mark is lost.
                                        SharedPreferences.Editor editor = context.getSharedPreferences("pyblock_gw_cursor", 0).edit();
                                        String dmKey = RelayPool.lastMessage;
                                        editor.putLong("at|" + f4.k_2.X0(16, dmKey) + "|" + relay, ((CaughtUp) action).at).apply();
                                    } catch (Throwable th) {
                                        a.a_2.q(th);
                                    }
                                }
                                String label = RelayPool.hostOf(relay);
                                int pages = cursor.store.pages + 1;
                                long caughtUpAt = ((CaughtUp) action).at;
                                String msg = "cursor gw " + label + ": caught up after " + pages + " page(s) (last brought "
                                        + brought + "), caughtUpAt=" + caughtUpAt;
                            }
                        }
                    }
                }
                return;
            }
            case 2:
                // Chat frames go straight to ChatViewModel.onRelayMessage with no size or type
                // filter here.
                ChatViewModel.onRelayMessage((ChatViewModel) this.target, str);
                return;
            default: {
                DmPushService dmPushService = (DmPushService) this.target;
                try {
                    // Any Throwable from the handler is caught, so one frame that fails does not
                    // throw out of K.
                    DmPushService.handleMessage(dmPushService, str);
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
                return;
            }
        }
    }

    /**
     * Runs when a connection opens: mode 0 schedules a RelayStateReset, mode 1 starts the paged
     * backup request, mode 2 opens every chat subscription and restarts the view model's
     * background work, and the push service subscribes to direct and wrapped messages.
     */
    @Override
    public final void L(A4.J_2 webSocket, A4.E_2 response) throws JSONException {
        switch (this.mode) {
            case 0: {
                KeyStore2 inFlightFileCompanion = (KeyStore2) this.target;
                i4.A_2.v(((app.norravio.RelayPool) inFlightFileCompanion.pool).scope, null, null, new RelayStateReset(inFlightFileCompanion, null), 3);
                return;
            }
            case 1: {
                // The URL joins activeUrls even when no request follows because the key is
                // unusable.
                RelayPool.activeUrls.add((String) this.target);
                String relay = (String) this.target;
                String dmKey = RelayPool.lastMessage;
                // A key of any length other than 64 ends this mode here: no filter, cursor or
                // request is made for the relay.
                if (dmKey.length() != 64) {
                    dmKey = null;
                }
                if (dmKey != null) {
                    Context context = RelayPool.appContext;
                    long storedCaughtUp;
                    if (context != null) {
                        Object result;
                        try {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("pyblock_gw_cursor", 0);
                            String key = RelayPool.lastMessage;
                            // Reads the mark K saved for this key and relay; a missing entry or a
                            // failed read gives 0.
                            result = sharedPreferences.getLong("at|" + f4.k_2.X0(16, key) + "|" + relay, 0L);
                        } catch (Throwable th) {
                            result = a.a_2.q(th);
                        }
                        Long fallback = 0L;
                        storedCaughtUp = ((Number) (result instanceof I3.m_2 ? fallback : result)).longValue();
                    } else {
                        storedCaughtUp = 0L;
                    }
                    long newestDm = RelayPool.lastConnectTime;
                    // Zero values are dropped so an unset time is never chosen; the value
                    // J3.m_2.K0 picks from lastSyncTime and the stored mark then competes with
                    // lastConnectTime in the same way.
                    Iterable caughtUpCandidates = Z3.a_2.E(new Long[]{RelayPool.lastSyncTime, storedCaughtUp});
                    ArrayList positiveCaughtUp = new ArrayList<>();
                    for (Object candidate : caughtUpCandidates) {
                        if (((Number) candidate).longValue() > 0L) {
                            positiveCaughtUp.add(candidate);
                        }
                    }
                    Long caughtUp = (Long) J3.m_2.K0(positiveCaughtUp);
                    long caughtUpValue = caughtUp != null ? caughtUp.longValue() : 0L;
                    Iterable sinceCandidates = Z3.a_2.E(new Long[]{newestDm, caughtUpValue});
                    ArrayList positiveSince = new ArrayList<>();
                    for (Object candidate : sinceCandidates) {
                        if (((Number) candidate).longValue() > 0L) {
                            positiveSince.add(candidate);
                        }
                    }
                    Long latest = (Long) J3.m_2.K0(positiveSince);
                    // look back three days before the latest known point
                    long since;
                    // Example: latest 1700259200 gives since 1700000000, and latest 100000 gives
                    // max(1, -159200) = 1; with no positive candidate since stays 0, the filter
                    // gets no since field and the first page is bounded only by limit 400.
                    if (latest != null) {
                        since = Math.max(1L, latest.longValue() - 259200L);
                    } else {
                        since = 0L;
                    }
                    JSONObject filter = new JSONObject().put("kinds", new JSONArray().put(1059))
                            .put("#p", new JSONArray().put(dmKey)).put("limit", 400);
                    if (since > 0L) {
                        filter.put("since", since);
                    }
                    // The filter text is kept so K can repeat it for older pages, and the new
                    // BackupState replaces any earlier one for this relay, so K, which removes
                    // only its own cursor, cannot drop this one while finishing an older page.
                    RelayPool.seenEvents.put(relay, filter.toString());
                    RelayPool.pendingRequests.put(relay, new BackupState(System.currentTimeMillis() / 1000));
                    String label = RelayPool.hostOf(relay);
                    long newestDmAt = RelayPool.lastConnectTime;
                    long caughtUpAt = RelayPool.lastSyncTime;
                    String msg = "cursor gw " + label + ": since=" + since + " (newest dm " + newestDmAt + ", caught up "
                            + caughtUpAt + "/" + storedCaughtUp + ") limit=400";
                    // The first page always uses the id "gw-backup", which K treats as the initial
                    // page.
                    String req = new JSONArray().put("REQ").put("gw-backup").put(filter).toString();
                    ((N4.f_2) webSocket).g(req);
                }
                return;
            }
            case 2: {
                ChatViewModel viewModel = (ChatViewModel) this.target;
                // The info URL comes from the relay J3.m_2.z0 picks from relayUrls, passed through
                // two f4.r_2.j0 steps with the wss/https and ws/http pairs; if any step gives
                // null, no RelayInfoFetcher runs.
                String firstRelay = (String) J3.m_2.z0(viewModel.relayUrls());
                if (firstRelay != null) {
                    String secureUrl = f4.r_2.j0(firstRelay, "wss://", "https://");
                    if (secureUrl != null) {
                        String infoUrl = f4.r_2.j0(secureUrl, "ws://", "http://");
                        if (infoUrl != null) {
                            h2.a_2 scope = androidx.lifecycle.P_2.j(viewModel);
                            i4.A_2.v(scope, p4.d_2.A, null, new RelayInfoFetcher(viewModel, null, infoUrl), 2);
                        }
                    }
                }
                ((ChatViewModel) this.target).retryAttempt = 0;
                ((ChatViewModel) this.target).retryScheduled = false;
                // openSubs is emptied and refilled with the four subscription ids sent below, and
                // any earlier SubscriptionWatchJob goes through its d call before a new job
                // replaces the field, so the field always refers to the newest watcher.
                ChatViewModel subsOwner = (ChatViewModel) this.target;
                List subIds = Z3.a_2.E(new String[]{"pyblock-chat", "pyblock-dms", "pyblock-reacts", "pyblock-gw"});
                subsOwner.subscriptionsOpen = true;
                subsOwner.openSubs.clear();
                subsOwner.openSubs.addAll(subIds);
                i4.i0_2 subsJob = subsOwner.subsJob;
                if (subsJob != null) {
                    subsJob.d(null);
                }
                subsOwner.subsJob = i4.A_2.v(androidx.lifecycle.P_2.j(subsOwner), null, null, new SubscriptionWatchJob(subsOwner, null), 3);
                ChatViewModel chat = (ChatViewModel) this.target;
                // The chat REQ carries two filters, kind 42 and kind 1010, each tagged with the
                // community and lounge ids of IdentityKeys.KEYS and limited to 300 events.
                JSONObject roomFilter = new JSONObject().put("kinds", new JSONArray().put(42));
                JSONArray roomIds = new JSONArray();
                Rooms channel = IdentityKeys.KEYS;
                JSONObject chatFilter = roomFilter.put("#e", roomIds.put(channel.community).put(channel.lounge)).put("limit", 300);
                JSONObject pinFilter = new JSONObject().put("kinds", new JSONArray().put(1010))
                        .put("#e", new JSONArray().put(channel.community).put(channel.lounge)).put("limit", 300);
                String chatReq = new JSONArray().put("REQ").put("pyblock-chat").put(chatFilter).put(pinFilter).toString();
                N4.f_2 socket = (N4.f_2) webSocket;
                socket.g(chatReq);
                // The room subscription is sent only when it is enabled and a room exists.
                if (chat.roomSubEnabled && chat.hasRoom()) {
                    chat.subscribeRoom(socket);
                }
                // Incoming DMs match #p and outgoing ones match authors, both over myPubkeys.
                // Example: a newest DM at 1700003600 gives since 1700000000 on both filters, so
                // the last hour before that DM is fetched again; with no DM yet (0) both use limit
                // 200 alone.
                long newestDm = chat.newestDmAt();
                JSONObject incomingFilter = new JSONObject().put("kinds", new JSONArray().put(4))
                        .put("#p", new JSONArray(chat.myPubkeys)).put("limit", 200);
                JSONObject outgoingFilter = new JSONObject().put("kinds", new JSONArray().put(4))
                        .put("authors", new JSONArray(chat.myPubkeys)).put("limit", 200);
                if (newestDm > 0L) {
                    long dmSince = newestDm - 3600;
                    incomingFilter.put("since", dmSince);
                    outgoingFilter.put("since", dmSince);
                }
                String dmReq = new JSONArray().put("REQ").put("pyblock-dms").put(incomingFilter).put(outgoingFilter).toString();
                socket.g(dmReq);
                // Same three-day lookback as the backup relay, but computed from the chat's own
                // newestDmAt and caughtUpAt and tagged with all of myPubkeys instead of one key.
                Long[] bounds = new Long[2];
                long caughtUp = chat.caughtUpAt();
                bounds[0] = newestDm;
                bounds[1] = caughtUp;
                Iterable candidates = Z3.a_2.E(bounds);
                ArrayList positive = new ArrayList<>();
                for (Object candidate : candidates) {
                    if (((Number) candidate).longValue() > 0L) {
                        positive.add(candidate);
                    }
                }
                Long latest = (Long) J3.m_2.K0(positive);
                // look back three days before the latest known point
                long since;
                if (latest != null) {
                    since = Math.max(1L, latest.longValue() - 259200L);
                } else {
                    since = 0L;
                }
                JSONObject gwFilter = new JSONObject().put("kinds", new JSONArray().put(1059))
                        .put("#p", new JSONArray(chat.myPubkeys)).put("limit", 400);
                if (since > 0L) {
                    gwFilter.put("since", since);
                }
                // The pager, filter text, start time and pending flag are set before the gw
                // request goes out, so they are in place by the time its frames can arrive.
                chat.gwPager = new NamedStore("pyblock-gw");
                chat.gwFilter = gwFilter.toString();
                chat.gwStartedAt = ChatViewModel.now();
                chat.gwPending = true;
                long sinceShown = since <= 0L ? 0L : since;
                long caughtUpShown = chat.caughtUpAt();
                String msg = "cursor gw: since=" + sinceShown + " (newest dm " + newestDm + ", caught up " + caughtUpShown
                        + ") limit=400";
                String gwReq = new JSONArray().put("REQ").put("pyblock-gw").put(gwFilter).toString();
                socket.g(gwReq);
                JSONObject reactFilter = new JSONObject().put("kinds", new JSONArray().put(7)).put("limit", 500);
                String reactReq = new JSONArray().put("REQ").put("pyblock-reacts").put(reactFilter).toString();
                socket.g(reactReq);
                chat.requested = J3.w_2.b;
                chat.subscribeMore(socket);
                socket.g("[\"REQ\",\"pyblock-mod\"," + PageState.modFilter() + "]");
                MeshRelayManager mesh = MeshRelayManager.INSTANCE;
                Context context = chat.appContext();
                // Under the lock on the manager, a MeshLoopJob starts only while retryJob is null,
                // so repeated opens through this path do not start a second one; nothing here runs
                // while SpaceRegistry reports open or restricted.
                synchronized (mesh) {
                    if (!SpaceRegistry.isOpen() && !SpaceRegistry.isRestricted()) {
                        MeshRelayManager.appContext = context.getApplicationContext();
                        MeshRelayManager.connected = true;
                        if (MeshRelayManager.retryJob == null) {
                            MeshRelayManager.retryJob = i4.A_2.v(MeshRelayManager.scope, null, null, new MeshLoopJob(2, null), 3);
                        }
                        mesh.syncRelays();
                    }
                }
                MeshSessionHandle meshState = MeshRuntime.groupsOrNull();
                // Filters are set even when the mesh branch above was skipped; without a group
                // session J3.u_2.b is passed.
                mesh.setFilters(meshState != null ? MeshSessionHandle.collectDerivedIds(meshState) : J3.u_2.b);
                GroupSyncManager.INSTANCE.startPolling(chat.appContext());
                ((ChatViewModel) this.target).onSocketOpen(webSocket);
                l4.W_2 state = ((ChatViewModel) this.target).stateFlow;
                Object value;
                do {
                    value = state.getValue();
                } while (!state.i(value, NostrUiState.copy((NostrUiState) value, null, null, true, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, false, false, false, null, null, null, false, -5, 15)));
                if (BackupStore.needsSync(((ChatViewModel) this.target).appContext())) {
                    ((ChatViewModel) this.target).syncStored();
                }
                // Non-primary devices republish a stored backup under "k30078r" when shouldPublish
                // allows; a primary one first checks it with parseDmKeyEvent against a time
                // 2592000 seconds (30 days) ahead, republishes under "k30078" if it passes, and
                // otherwise has BackupPublishJob build a new one.
                ChatViewModel owner = (ChatViewModel) this.target;
                if (!owner.isPrimary) {
                    NostrEvent relayList = BackupStore.loadBackup(owner.appContext());
                    if (relayList != null && owner.shouldPublish("k30078r", relayList.id)) {
                        owner.enqueueEvent(relayList);
                    }
                } else {
                    NostrEvent backup = BackupStore.loadBackup(owner.appContext());
                    if (backup != null && NostrEvents.parseDmKeyEvent(backup, ChatViewModel.now() + 2592000L) != null) {
                        if (owner.shouldPublish("k30078", backup.id)) {
                            owner.enqueueEvent(backup);
                        }
                    } else {
                        i4.A_2.v(androidx.lifecycle.P_2.j(owner), null, null, new BackupPublishJob(owner, null), 3);
                    }
                }
                ChatViewModel device = (ChatViewModel) this.target;
                // Skipped entirely while SpaceRegistry is open, and for a primary device unless
                // the "on" flag in "pyblock_groups_debug" is true; a failed read counts as false.
                deviceCheck: {
                    if (!SpaceRegistry.isOpen()) {
                        boolean primary = device.isPrimary;
                        if (primary) {
                            Context debugContext = device.appContext();
                            Object result;
                            try {
                                result = debugContext.getSharedPreferences("pyblock_groups_debug", 0).getBoolean("on", false);
                            } catch (Throwable th) {
                                result = a.a_2.q(th);
                            }
                            Boolean fallback = Boolean.FALSE;
                            if (!(Boolean) (result instanceof I3.m_2 ? fallback : result)) {
                                break deviceCheck;
                            }
                        }
                        long now = ChatViewModel.now();
                        SharedPreferences sharedPreferences = device.appContext().getSharedPreferences("pyblock_devices", 0);
                        String own = sharedPreferences.getString("own", null);
                        // A stored certificate is paired with its saved ownJitter; a missing or
                        // unparsable "own" entry leaves stored null.
                        I3.k_2 stored;
                        if (own != null) {
                            NostrEvent ownEvent = NostrEvents.parseEvent(own);
                            if (ownEvent != null) {
                                Long jitter = sharedPreferences.getLong("ownJitter", 0L);
                                stored = new I3.k_2(ownEvent, jitter);
                            } else {
                                stored = null;
                            }
                        } else {
                            stored = null;
                        }
                        NostrEvent cert;
                        // The certificate is kept only when its pubkey equals ownDeviceKey and
                        // IdentityVerifier.parseEvent returns a value without throwing; in every
                        // other case cert becomes null and a new registration runs.
                        if (stored != null) {
                            cert = (NostrEvent) stored.b;
                            if (cert != null) {
                                String ownKey = device.ownDeviceKey;
                                if (X3.j_2.a(cert.pubkey, ownKey)) {
                                    Verified verified = null;
                                    try {
                                        verified = IdentityVerifier.parseEvent(cert, now);
                                    } catch (PendingRemovals e) {
                                        // an invalid certificate counts as missing
                                    }
                                    if (verified == null) {
                                        cert = null;
                                    }
                                } else {
                                    cert = null;
                                }
                            } else {
                                cert = null;
                            }
                        } else {
                            cert = null;
                        }
                        if (cert != null) {
                            long jitterValue = ((Number) stored.n).longValue();
                            // A primary certificate is reused while younger than 604800 seconds (7
                            // days), a secondary one while younger than its jitter plus 86400.
                            // Example: jitter 3600 and a certificate 90000 seconds old gives 90000
                            // < 90000, false, so DeviceRegisterJob runs; a reused certificate is
                            // republished only if shouldPublish allows, and registration is
                            // skipped either way.
                            if (now - cert.createdAt < (primary ? 604800L : jitterValue + 86400L)) {
                                if (device.shouldPublish("k30078dev", cert.id)) {
                                    device.enqueueEvent(cert);
                                }
                                break deviceCheck;
                            }
                        }
                        // Reached when there is no usable certificate or it has aged out; the same
                        // now used for the age check is passed to the job.
                        i4.A_2.v(androidx.lifecycle.P_2.j(device), null, null, new DeviceRegisterJob(now, device, null), 3);
                    }
                }
                Context fsContext = ((ChatViewModel) this.target).appContext();
                long nowSeconds = System.currentTimeMillis() / 1000;
                Object offResult;
                try {
                    offResult = fsContext.getSharedPreferences("pyblock_dmfs", 0).getLong("offAt", 0L);
                } catch (Throwable th) {
                    offResult = a.a_2.q(th);
                }
                Long zero = 0L;
                long offAt = ((Number) (offResult instanceof I3.m_2 ? zero : offResult)).longValue();
                // Local DM files are cleared only when the feature is off, an off time was
                // recorded and more than 2592000 seconds (30 days) have passed, so offAt
                // 1700000000 clears from 1702592001 on; removing offAt afterwards keeps the clear
                // from repeating on every open.
                if (!DmStore.isFsEnabled(fsContext) && offAt > 0L && nowSeconds - offAt > 2592000L) {
                    DmStore.clearAll(fsContext);
                    fsContext.getSharedPreferences("pyblock_dmfs", 0).edit().remove("offAt").apply();
                }
                i4.A_2.v(androidx.lifecycle.P_2.j((ChatViewModel) this.target), p4.d_2.A, null, new StartupLoadJob((ChatViewModel) this.target, null), 2);
                ((ChatViewModel) this.target).restoreState();
                ((ChatViewModel) this.target).startSync();
                ChatViewModel prekeyOwner = (ChatViewModel) this.target;
                if (DmStore.isFsEnabled(prekeyOwner.appContext())) {
                    // prekeyFound is cleared before the prekey request, which asks under
                    // prekeySubId for at most one kind 30078 event by ownPubkey with d tag
                    // "pyblock-dm-prekey".
                    prekeyOwner.prekeyFound = false;
                    JSONObject prekeyFilter = new JSONObject().put("kinds", new JSONArray().put(30078))
                            .put("authors", new JSONArray().put(prekeyOwner.ownPubkey))
                            .put("#d", new JSONArray().put("pyblock-dm-prekey")).put("limit", 1);
                    String prekeyReq = new JSONArray().put("REQ").put(prekeyOwner.prekeySubId).put(prekeyFilter).toString();
                    socket.g(prekeyReq);
                }
                ChatViewModel.sync((ChatViewModel) this.target, true, 2);
                ((ChatViewModel) this.target).subscribeAll(Z3.a_2.D(webSocket));
                ChatViewModel jobOwner = (ChatViewModel) this.target;
                i4.i0_2 periodicJob = jobOwner.periodicJob;
                // A new PeriodicSyncJob starts only when none is referenced or periodicJob.a() is
                // false, so reopening a connection does not add a job while the old one still
                // passes that check.
                if (periodicJob == null || !periodicJob.a()) {
                    jobOwner.periodicJob = i4.A_2.v(androidx.lifecycle.P_2.j(jobOwner), null, null, new PeriodicSyncJob(jobOwner, null), 3);
                }
                ((ChatViewModel) this.target).sendPending();
                ChatViewModel.flushQueue((ChatViewModel) this.target);
                ChatViewModel outboxOwner = (ChatViewModel) this.target;
                // Outbox resend is skipped while SpaceRegistry is restricted and when the outbox
                // is empty; the size is read under the outbox lock.
                if (!SpaceRegistry.isRestricted()) {
                    WrapCache outbox = outboxOwner.outbox;
                    int size;
                    synchronized (outbox) {
                        size = outbox.entries.size();
                    }
                    if (size != 0) {
                        long now = ChatViewModel.now();
                        Map members = ((NostrUiState) outboxOwner.stateFlow.getValue()).conversations;
                        WrapCache queue = outboxOwner.outbox;
                        Callback expiryCheck = new Callback(0, now, members, outboxOwner);
                        ArrayList toSend;
                        synchronized (queue) {
                            // Inside one lock the entries are first passed through J3.r_2.n0 with
                            // an ActionFunction built from now and the Callback, then each entry
                            // not in flight is replaced by its QueueEntry.copy$default copy, and
                            // that copy, not the old entry, is collected for sending.
                            J3.r_2.n0(queue.entries, new ActionFunction(now, expiryCheck, 1));
                            toSend = new ArrayList<>();
                            int count = queue.entries.size();
                            for (int i = 0; i < count; i++) {
                                if (!((QueueEntry) queue.entries.get(i)).inFlight) {
                                    ArrayList items = queue.entries;
                                    Object item = items.get(i);
                                    items.set(i, QueueEntry.copy$default((QueueEntry) item, true, false, 47));
                                    toSend.add(queue.entries.get(i));
                                }
                            }
                        }
                        // The outbox is saved before any sending starts.
                        outboxOwner.saveUnsent();
                        for (QueueEntry entry : (ArrayList<QueueEntry>) toSend) {
                            // Meshed entries are published directly: one whose event text no
                            // longer parses is removed and saved at once; otherwise, with backup
                            // enabled, the event goes to every backup relay except primaryRelay,
                            // and then to primaryRelay alone with a PublishCallback tied to the
                            // entry. Other entries go through sendQueued.
                            if (entry.meshed) {
                                NostrEvent event = NostrEvents.parseEvent(entry.event);
                                if (event == null) {
                                    outboxOwner.outbox.remove(entry.wrapId);
                                    outboxOwner.saveUnsent();
                                    continue;
                                }
                                String primaryRelay = (String) J3.m_2.x0(outboxOwner.relayUrls());
                                String eventJson = ChatViewModel.toJson(event).toString();
                                if (RelayPool.isBackupEnabled(outboxOwner.appContext())) {
                                    Iterable gatewayRelays = RelayPool.loadBackupRelays(outboxOwner.appContext());
                                    ArrayList otherRelays = new ArrayList<>();
                                    for (Object gatewayRelay : gatewayRelays) {
                                        if (!X3.j_2.a((String) gatewayRelay, primaryRelay)) {
                                            otherRelays.add(gatewayRelay);
                                        }
                                    }
                                    EventPublisher.publishToRelays(otherRelays, eventJson, event.id, (kotlin.jvm.functions.Function2) new NorravioEventHandler(1));
                                }
                                List primaryRelays = Z3.a_2.D(primaryRelay);
                                PublishCallback callback = new PublishCallback(outboxOwner, entry, event, 1);
                                EventPublisher.publishToRelays(primaryRelays, eventJson, event.id, (kotlin.jvm.functions.Function2) callback);
                                continue;
                            }
                            outboxOwner.sendQueued(entry);
                        }
                    }
                }
                return;
            }
            // retryCount is reset on every open; the DM filter takes its since from
            // dmPushService.since(), and the wrapped-message filter uses limit 0, which under
            // Nostr asks for no stored events, so only events arriving after the request come
            // through.
            default: {
                DmPushService dmPushService = (DmPushService) this.target;
                dmPushService.retryCount = 0;
                JSONObject dmFilter = new JSONObject().put("kinds", new JSONArray().put(4))
                        .put("#p", new JSONArray().put(dmPushService.pubkey)).put("since", dmPushService.since());
                String dmReq = new JSONArray().put("REQ").put("dm-push").put(dmFilter).toString();
                N4.f_2 socket = (N4.f_2) webSocket;
                socket.g(dmReq);
                JSONObject gwFilter = new JSONObject().put("kinds", new JSONArray().put(1059))
                        .put("#p", new JSONArray().put(dmPushService.pubkey)).put("limit", 0);
                String gwReq = new JSONArray().put("REQ").put("dm-push-gw").put(gwFilter).toString();
                socket.g(gwReq);
                return;
            }
        }
    }
}
