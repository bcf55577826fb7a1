/*
 * Runs ten unrelated callbacks from one class, chosen by the kind that the constructor fixes: 0
 * through 8 each have their own branch, and any other value takes the LazyColumn branch. The four
 * Object fields mean different things for each kind, so each branch casts them back. Several
 * constructors have the same shape and take kind as an argument, so the caller decides which
 * branch a given field layout feeds. Two branches, kinds 2 and 3, handle mesh batch replies under
 * a lock on a MeshRouter3. Within that lock they remove the session grant, filter events, record
 * their ids in a seen set capped at 4096, add to queuedCount and pass frames on. Most branches
 * return Unit; kind 6 returns the wallet-restore result and kind 8 returns a CleanupHandler.
 */
package app.actions;

import app.camera.CleanupHandler;
import app.dm.ChatOps;
import app.dm.ChatViewModel;
import app.dm.NostrEvents;
import app.dm.NostrEvent;
import app.group.GroupSyncManager;
import app.vault.SeedCard;
import app.vault.ServiceStopper;
import com.dalvitor.pyblock.data.mesh.FetchResult;
import com.dalvitor.pyblock.data.mesh.MeshCodec;
import com.dalvitor.pyblock.data.mesh.MeshCodec2;
import com.dalvitor.pyblock.data.mesh.MeshException;
import com.dalvitor.pyblock.data.mesh.MeshRouter3;
import com.dalvitor.pyblock.data.mesh.SecureUtils;
import com.dalvitor.pyblock.ui.blake.BlakeScreenContent;
import com.dalvitor.pyblock.ui.blake.ComposableRouteContent;
import com.dalvitor.pyblock.ui.blake.ListItemRenderer2;
import com.dalvitor.pyblock.ui.blake.LoadUriCoroutine;
import com.dalvitor.pyblock.ui.blake.ScreenRouteContent;
import com.dalvitor.pyblock.ui.blake.SelectionHolder;
import com.dalvitor.pyblock.ui.blake.UpdateReceiver;
import I3.Unit;
import J3.CollectionsKt;
import J3.EmptyList;
import W3.Function1;
import X3.Intrinsics;
import f4.Charsets;
import app.util4.NavGraphBuilder;
import app.util4.NavHostController;
import v0.DisposableEffectScope;
import v0.MutableState;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TaskLambda implements W3.c_2 {
    /**
     * Selects the branch in invoke; it is set once in each constructor and never changes.
     */
    public final int kind;
    public final Object extra;
    public final Object holder;
    public final Object text;
    public final Object dependency;

    /**
     * Builds kind 6, wallet restore; holderList must be an ArrayList because invoke casts it to
     * one.
     */
    public TaskLambda(Context context, ArrayList holderList, String text, SeedCard seed) {
        this.kind = 6;
        this.extra = context;
        this.holder = holderList;
        this.text = text;
        this.dependency = seed;
    }

    /**
     * Builds kind 3; text is the session id, and requester becomes the identity key that replies
     * are sent to.
     */
    public TaskLambda(MeshRouter3 router, String text, FetchResult fetchResult, String requester) {
        this.kind = 3;
        this.holder = router;
        this.text = text;
        this.dependency = fetchResult;
        this.extra = requester;
    }

    /**
     * Builds kind 5, navigation graph setup.
     */
    public TaskLambda(NavHostController navController, Context context, ChatViewModel viewModel, String text) {
        this.kind = 5;
        this.extra = navController;
        this.holder = context;
        this.dependency = viewModel;
        this.text = text;
    }

    public TaskLambda(Object text, Object extra, Object holder, Object dependency, int kind) {
        this.kind = kind;
        this.text = text;
        this.extra = extra;
        this.holder = holder;
        this.dependency = dependency;
    }

    public TaskLambda(Object holder, String text, String extra, Object dependency, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.text = text;
        this.extra = extra;
        this.dependency = dependency;
    }

    public TaskLambda(Object text, MutableState holderState, MutableState dependencyState, MutableState extraState, int kind) {
        this.kind = kind;
        this.text = text;
        this.holder = holderState;
        this.dependency = dependencyState;
        this.extra = extraState;
    }

    /**
     * Builds kind 0; holderState is the flag cleared on invoke, and dependencyState is the loading
     * state given to LoadContinuation.
     */
    public TaskLambda(String text, MutableState holderState, String extra, MutableState dependencyState) {
        this.kind = 0;
        this.text = text;
        this.holder = holderState;
        this.extra = extra;
        this.dependency = dependencyState;
    }

    @Override
    public final Object g(Object o) {
        return invoke(o);
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                // The argument must be a Long; it becomes the total passed to MeshUpdater with the
                // constant 1 and the stored raw string.
                long newTotal = ((Long) o).longValue();
                ((MutableState) this.holder).setValue(Boolean.FALSE);
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                final String selectedId = (String) this.extra;
                final MutableState loading = (MutableState) this.dependency;
                final String raw = (String) this.text;
                GroupSyncManager.sync(new LoadContinuation(selectedId, loading, 3), new com.dalvitor.pyblock.data.blake.MeshUpdater(newTotal, 1, raw));
                return Unit.INSTANCE;
            // Adds an @mention of the given id to the text stored in the extra MutableState.
            case 1:
                String id = (String) o;
                Intrinsics.checkNotNullParameter("id", id);
                ((MutableState) this.holder).setValue(Boolean.FALSE);
                MutableState mutableState = (MutableState) this.dependency;
                // The selected-id set changes only while it holds fewer than 32 entries; past that
                // the id is still written into the text.
                if (((Set) mutableState.getValue()).size() < 32) {
                    mutableState.setValue(J3.H_2.h0((Set) mutableState.getValue(), id));
                }
                // Builds the mention from "@", the display name and a trailing space.
                String string = HashMix.join("@", ((ChatViewModel) this.text).displayName(id), " ");
                MutableState mutableState2 = (MutableState) this.extra;
                // If the text is empty, or the f4.r_2.c0 check with a space holds, the mention is
                // attached directly; otherwise a space is put between the text and the mention.
                if (((String) mutableState2.getValue()).length() == 0 || f4.r_2.c0((String) mutableState2.getValue(), " ")) {
                    string = HashMix.append((String) mutableState2.getValue(), string);
                } else {
                    string = HashMix.join((String) mutableState2.getValue(), " ", string);
                }
                mutableState2.setValue(string);
                return Unit.INSTANCE;
            case 2:
                com.dalvitor.pyblock.data.mesh.MeshRouter3 this$0 = (com.dalvitor.pyblock.data.mesh.MeshRouter3) this.holder;
                final String sessionId = (String) this.text;
                String linkMac = (String) this.extra;
                Set keySet = (Set) this.dependency;
                List queuedBatches = (List) o;
                // Locks the router so that grantedKeys, lastPeerTime, seenSet and queuedCount
                // change together.
                synchronized (this$0) {
                    // Removes the session grant even when the reply is null; a null list changes
                    // nothing else.
                    this$0.grantedKeys.remove(sessionId);
                    if (queuedBatches != null) {
                        this$0.lastPeerTime = this$0.nowSeconds();
                        long nowSecs = this$0.nowSeconds();
                        ArrayList arrayList = new ArrayList();
                        for (String batch : (Iterable<String>) queuedBatches) {
                            NostrEvent event = NostrEvents.parseEvent(batch);
                            byte[] frame = null;
                            // Only events of kind 5374 whose content is at most 21884 characters
                            // are considered; all others are dropped without encoding.
                            if (event != null && event.kind == 5374 && event.content.length() <= 21884) {
                                byte[] encoded;
                                try {
                                    // lets the catch compile when encode does not declare MeshException
                                    if (false) {
                                        throw (MeshException) null;
                                    }
                                    encoded = MeshCodec.encodeEvent(event);
                                } catch (MeshException e) {
                                    encoded = null;
                                }
                                // only frames that verify and carry one of the known keys are relayed
                                if (encoded != null
                                        && Intrinsics.areEqual((String) MeshCodec.checkPacket(nowSecs, encoded).b, "ok")
                                        && keySet.contains(SecureUtils.toHex(J3.l_2.g0(encoded, 68, 84)))) {
                                    // Records the id so the event counts as already seen.
                                    this$0.seenSet.add(event.id);
                                    frame = encoded;
                                }
                            }
                            if (frame != null) {
                                arrayList.add(frame);
                            }
                        }
                        // At most 64 frames are relayed per reply; any more are discarded, but
                        // their ids have already gone into seenSet.
                        List frames = CollectionsKt.take(arrayList, 64);
                        // Removes the first element until seenSet holds at most 4096 ids.
                        while (this$0.seenSet.size() > 4096) {
                            this$0.seenSet.remove(CollectionsKt.first(this$0.seenSet));
                        }
                        // Relaying and startMesh happen only when at least one frame passed the
                        // checks.
                        if (!frames.isEmpty()) {
                            this$0.queuedCount = frames.size() + this$0.queuedCount;
                            com.dalvitor.pyblock.data.mesh.MeshDispatch.relayChunks(linkMac, sessionId, frames);
                            com.dalvitor.pyblock.data.mesh.MeshDispatch.startMesh();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                com.dalvitor.pyblock.data.mesh.MeshRouter3 this$02 = (com.dalvitor.pyblock.data.mesh.MeshRouter3) this.holder;
                String sessionId2 = (String) this.text;
                com.dalvitor.pyblock.data.mesh.FetchResult result = (com.dalvitor.pyblock.data.mesh.FetchResult) this.dependency;
                String identityKey = (String) this.extra;
                List responseBatches = (List) o;
                synchronized (this$02) {
                    // Removes the grant before anything else; lastPeerTime changes only on a
                    // non-null reply.
                    this$02.grantedKeys.remove(sessionId2);
                    if (responseBatches != null) {
                        this$02.lastPeerTime = this$02.nowSeconds();
                    }
                    Set keySet2 = CollectionsKt.toSet(result.keys);
                    // A null reply becomes an empty list, so the requester still gets the final
                    // empty payload below.
                    if (responseBatches == null) {
                        responseBatches = EmptyList.INSTANCE;
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object ev : responseBatches) {
                        // The 32000 limit counts UTF-8 bytes, not characters.
                        if (((String) ev).getBytes(Charsets.UTF_8).length > 32000) {
                            // oversized events are skipped
                        } else {
                            NostrEvent inner = MeshCodec2.parseEventJson((String) ev);
                            // Only kind 1059 events are examined further.
                            if (inner != null && inner.kind == 1059) {
                                List tags = inner.tags;
                                if (!(tags != null && tags.isEmpty())) {
                                    // the first "p" tag naming a known key decides
                                    for (List tag : (List<List>) tags) {
                                        if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "p") && keySet2.contains(tag.get(1))) {
                                            // Once a matching p tag is found the search stops, so
                                            // an event that is not a direct message is dropped
                                            // even if a later tag would match.
                                            if (ChatOps.isDirectMessage(inner)) {
                                                arrayList2.add(ev);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // At most 50 events are sent per request.
                    List capped = CollectionsKt.take(arrayList2, 50);
                    ArrayList arrayList3 = new ArrayList();
                    // Parses the events again to get their ids; an event without an id is still
                    // sent but is not added to seenSet.
                    for (Object queued : capped) {
                        NostrEvent evt = MeshCodec2.parseEventJson((String) queued);
                        String eventId = evt != null ? evt.id : null;
                        if (eventId != null) {
                            arrayList3.add(eventId);
                        }
                    }
                    Iterator evId = arrayList3.iterator();
                    while (evId.hasNext()) {
                        this$02.seenSet.add((String) evId.next());
                    }
                    while (this$02.seenSet.size() > 4096) {
                        this$02.seenSet.remove(CollectionsKt.first(this$02.seenSet));
                    }
                    // queuedCount grows by the number of events sent, so it stays unchanged when
                    // the reply is empty.
                    this$02.queuedCount = capped.size() + this$02.queuedCount;
                    List payloads;
                    // With nothing to send, the reply is one payload with empty content and the
                    // final flag set, so the requester still sees an end marker.
                    if (capped.isEmpty()) {
                        payloads = Z3.a_2.D(MeshCodec2.encodePayload("", result.requestId, true));
                    } else {
                        ArrayList framed = new ArrayList(capped.size());
                        int index = 0;
                        for (Object queued : capped) {
                            // the last payload is flagged as final
                            framed.add(MeshCodec2.encodePayload((String) queued, result.requestId, index == capped.size() - 1));
                            index++;
                        }
                        payloads = framed;
                    }
                    // Starts sending from chunk index 0 to the identity key.
                    this$02.sendChunksSequentially(0, identityKey, payloads);
                    com.dalvitor.pyblock.data.mesh.MeshDispatch.startMesh();
                }
                return Unit.INSTANCE;
            case 4:
                // Stores the toggle value first; the remaining work runs only when the toggle is
                // switched off.
                boolean checked = ((Boolean) o).booleanValue();
                ((MutableState) this.holder).setValue(Boolean.valueOf(checked));
                if (!checked) {
                    ServiceStopper.stop((Context) this.text);
                    // The extra flag is raised only if the dependency state holds a non-null File
                    // when the service stops.
                    if ((File) ((MutableState) this.dependency).getValue() != null) {
                        ((MutableState) this.extra).setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                NavGraphBuilder NavHost = (NavGraphBuilder) o;
                Intrinsics.checkNotNullParameter("$this$NavHost", NavHost);
                ChatViewModel chatViewModel = (ChatViewModel) this.dependency;
                NavHostController navHostController = (NavHostController) this.extra;
                Context context = (Context) this.holder;
                // Registers four routes, wallet, chat, mining and vanity, each wrapped in a D0.e
                // with its own constant.
                app.util4.I_2.M(NavHost, "wallet", new D0.e(new BlakeScreenContent(navHostController, context, chatViewModel), true, 174170334));
                // Chat and vanity share ScreenRouteContent, told apart by the selector 0 or 1.
                app.util4.I_2.M(NavHost, "chat", new D0.e(new ScreenRouteContent(0, chatViewModel), true, -1139235001));
                String initialMode = (String) this.text;
                // The mining route needs the controller as an app.util4.D_2; the cast fails if it
                // is not one.
                app.util4.I_2.M(NavHost, "mining", new D0.e(new ComposableRouteContent(initialMode, (app.util4.D_2) navHostController), true, -366193050));
                app.util4.I_2.M(NavHost, "vanity", new D0.e(new ScreenRouteContent(1, navHostController), true, 406848901));
                return Unit.INSTANCE;
            case 6:
                String pw = (String) o;
                Intrinsics.checkNotNullParameter("pw", pw);
                ServiceStopper serviceStopper = ServiceStopper.INSTANCE;
                String walletName = (String) this.text;
                // A null wallet name throws here, before restore is attempted.
                Intrinsics.checkNotNull(walletName);
                final List seeds = Z3.a_2.D((SeedCard) this.dependency);
                // Returns restoreWallet's result instead of Unit and passes null for two of its
                // arguments.
                return serviceStopper.restoreWallet((Context) this.extra, (ArrayList) this.holder, null, walletName, null, seeds, pw);
            case 7:
                Uri uri = (Uri) o;
                // A null Uri does nothing and leaves the busy flag untouched.
                if (uri != null) {
                    ((SelectionHolder) this.text).isBusy.setValue(Boolean.TRUE);
                    Function1 onUriLoaded = (Function1) this.holder;
                    Context context2 = (Context) this.dependency;
                    // The busy flag is set before the load task is handed off, so the UI reflects
                    // it while loading.
                    i4.A_2.v((n4.c_2) this.extra, null, null, new LoadUriCoroutine((SelectionHolder) this.text, onUriLoaded, context2, uri, null), 3);
                }
                return Unit.INSTANCE;
            case 8:
                DisposableEffectScope DisposableEffect = (DisposableEffectScope) o;
                Intrinsics.checkNotNullParameter("$this$DisposableEffect", DisposableEffect);
                // The same string serves as the receiver's expected value and as the IntentFilter
                // action.
                UpdateReceiver updateReceiver = new UpdateReceiver((String) this.text, (v0.U_2) this.holder, (v0.U_2) this.dependency);
                String expectedPackage = (String) this.text;
                IntentFilter intentFilter = new IntentFilter(expectedPackage);
                if (Build.VERSION.SDK_INT >= 33) {
                    // 4 = Context.RECEIVER_NOT_EXPORTED
                    ((Context) this.extra).getApplicationContext().registerReceiver(updateReceiver, intentFilter, 4);
                } else {
                    ((Context) this.extra).getApplicationContext().registerReceiver(updateReceiver, intentFilter);
                }
                // Returns a CleanupHandler given the same context and receiver, as the effect's
                // disposal result.
                return new CleanupHandler(DisposableEffect, (Context) this.extra, updateReceiver);
            default:
                c0.h_2 LazyColumn = (c0.h_2) o;
                Intrinsics.checkNotNullParameter("$this$LazyColumn", LazyColumn);
                List list = (List) this.holder;
                // Passes the list size as the item count, with ListIndexLambda built with 2 and
                // the list, and a renderer given the list, both strings and the dependency
                // callback.
                c0.h_2.c(LazyColumn, list.size(), new ListIndexLambda(2, list), new D0.e(new ListItemRenderer2(list, (String) this.text, (String) this.extra, (W3.c_2) this.dependency), true, -1343156537));
                return Unit.INSTANCE;
        }
    }
}
