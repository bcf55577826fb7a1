/*
 * Bundles several unrelated actions into one class. Each constructor fixes `state` and spreads its
 * arguments over seven untyped slots, and a() switches on `state`, casts those slots back and runs
 * the matching action. States 0 to 7 work on chat-bar, draft, account-switch, gateway and
 * verification screen state. State 8 invites a mesh peer into a group. Any other state (the last
 * constructor sets 9) rebuilds the group roster for the next epoch, signs and distributes it, and
 * returns a SyncReport. A constructor and its case must agree on which slot holds which object,
 * because nothing but the casts checks it.
 */
package app.actions;

import androidx.compose.material3.CoreUtils;

import app.canary.AccountRepo;
import app.canary.ScreenLambda;
import app.contacts.ContactRequest;
import C2.P0_2;
import app.dm.ChatViewModel;
import app.dm.DmMessage;
import app.dm.NostrUiState;
import app.group.GroupException;
import app.group.GroupEngine;
import app.group.GroupProtocol;
import app.group.GroupSession;
import app.group.GroupSession2;
import app.group.GroupSyncManager;
import app.group.IssueTokenTask;
import app.group.Roster;
import app.group.SessionStore;
import app.group.SyncReport;
import app.sig.SigHasher;
import app.util4.SharedHelpers;

import android.content.Context;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.data.blake.GatewayProfile;
import com.dalvitor.pyblock.data.mesh.ErrorResult;
import com.dalvitor.pyblock.data.mesh.GroupMember;
import com.dalvitor.pyblock.data.mesh.MeshCodec3;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshPeer;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;
import com.dalvitor.pyblock.data.mesh.OkResult2;
import com.dalvitor.pyblock.data.mesh.PeerVerdict;
import com.dalvitor.pyblock.data.mesh.SecureUtils;
import com.dalvitor.pyblock.data.wallet.SeedInfo;
import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.ChatTermsGate;
import com.dalvitor.pyblock.ui.blake.MultiActionLambda;
import com.dalvitor.pyblock.ui.blake.ResolveAccountResult;
import com.dalvitor.pyblock.ui.blake.ResultFeedbackCoroutine2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The seven slot fields carry no fixed type. Their meaning is set by the constructor that produced
 * the instance, and a wrong pairing surfaces only as a ClassCastException inside a().
 */
public final class ActionCoroutine implements W3.a_2 {
   /**
    * Selects the switch branch in a(). Values 0 to 8 have their own cases, and every other value,
    * including the 9 set by the group constructor, falls to the default roster-rebuild branch.
    */
   public final int state;
   /**
    * The generic slots (first to seventh) are final and set only by the constructors. Some
    * constructors fill a slot in a different order than its name suggests, so check the
    * constructor for the state before reading a slot.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final Object seventh;

   /**
    * Every branch except the default returns I3.B_2.a after acting on the captured objects. The
    * default branch returns a SyncReport instead. Any throwable, checked or not, is passed through
    * rethrow so it leaves a() unchanged.
    */
   @Override
   public final Object a() {
      try {
         // targetIndex stays -1 unless the case 4 swipe passes the threshold, and the range check
         // at the end of case 4 treats -1 as "do nothing".
         int targetIndex = -1;
         int currentIndex = 0;
         switch (state) {
            case 0:
               // The running flag guards against re-entry. It is set to TRUE before the task is
               // scheduled, so a second call while it is still true does nothing at all.
               v0.U_2 running = (v0.U_2) second;
               if (!((Boolean) running.getValue()).booleanValue()) {
                  running.setValue(Boolean.TRUE);
                  String label = (String) first;
                  GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                  // The long, int and boolean are read from their holders at the moment of the
                  // call, so later edits to those holders do not reach the task already scheduled.
                  long longValue = ((Number) ((v0.U_2) third).getValue()).longValue();
                  int intValue = ((Number) ((v0.U_2) fourth).getValue()).intValue();
                  boolean flagValue = ((Boolean) ((v0.U_2) fifth).getValue()).booleanValue();
                  // The same resultRef instance goes to both the IssueTokenTask and the
                  // MultiActionLambda wrapper, which is the only link between the task and its
                  // completion handler here.
                  kotlin.jvm.internal.Ref.ObjectRef resultRef = new kotlin.jvm.internal.Ref.ObjectRef();
                  GroupSyncManager.runOnScheduler(new MultiActionLambda(new NameInputDialog(0, (W3.c_2) seventh, running, (v0.U_2) sixth), 13, resultRef), new IssueTokenTask(resultRef, label, longValue, intValue, flagValue));
               }
               return I3.B_2.a;
            case 1:
               ChatViewModel chatViewModel = (ChatViewModel) first;
               v0.U_2 inputBarInMentionSearch = (v0.U_2) second;
               v0.U_2 pendingSelection = (v0.U_2) third;
               v0.U_2 pendingReply = (v0.U_2) fourth;
               v0.U_2 activeDmConversationId = (v0.U_2) fifth;
               v0.U_2 pageIndex = (v0.U_2) sixth;
               v0.U_2 searchQuery = (v0.U_2) seventh;
               // Haptic feedback runs only when CoreUtils.enabled is set and a vibrator exists
               // that reports hasVibrator(). Any throwable from vibrate is caught, so a haptics
               // failure never stops the rest of the action.
               if (CoreUtils.enabled) {
                  Vibrator vibrator = CoreUtils.vibrator;
                  if (vibrator != null) {
                     if (!vibrator.hasVibrator()) {
                        vibrator = null;
                     }
                     if (vibrator != null) {
                        try {
                           // One 14 ms pulse, with the amplitude taken from I4.d_2.y(90, 1, 255).
                           vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                        } catch (Throwable e) {
                           a.a_2.q(e);
                        }
                     }
                  }
               }
               if (!((Boolean) inputBarInMentionSearch.getValue()).booleanValue()) {
                  if (chatViewModel.hasRoom()) {
                     NostrUiState nostrUiState = (NostrUiState) chatViewModel.stateFlow.getValue();
                     boolean closed = chatViewModel.closed;
                     // The first opening always requests the archive because closed starts false.
                     // Later openings repeat the request only when no archive load is running and
                     // both archive lists are empty, so loaded messages are not fetched again.
                     if (!closed || (!nostrUiState.archiveLoading && nostrUiState.archiveMessages.isEmpty() && nostrUiState.archiveLoungeMessages.isEmpty())) {
                        chatViewModel.closed = true;
                        // A null relay from J3.m_2.z0 skips the request, but closed stays true.
                        String relay = (String) J3.m_2.z0(chatViewModel.relayUrls());
                        if (relay != null) {
                           chatViewModel.requestArchive(relay);
                        }
                     }
                  }
                  pendingSelection.setValue(null);
                  pendingReply.setValue(null);
               }
               // Flipping the flag happens whether or not the block above ran. The conversation
               // flag, page index and search query are reset on every call, opening or closing.
               inputBarInMentionSearch.setValue(!((Boolean) inputBarInMentionSearch.getValue()).booleanValue());
               activeDmConversationId.setValue(Boolean.FALSE);
               BlakeMessageContent.setPageIndex(0, pageIndex);
               searchQuery.setValue(null);
               return I3.B_2.a;
            case 2:
               ((v0.U_2) second).setValue(null);
               String draftText = (String) this.first;
               v0.U_2 draftState = (v0.U_2) this.third;
               v0.U_2 replyTarget = (v0.U_2) this.fourth;
               v0.U_2 inputBarInGifSearch = (v0.U_2) this.fifth;
               v0.U_2 inputBarGifQuery = (v0.U_2) this.sixth;
               BlakeTextStyles.applyDmDraft((DmMessage) this.seventh, draftText, draftState, replyTarget, inputBarInGifSearch, inputBarGifQuery);
               return I3.B_2.a;
            case 3:
               String messageText = (String) this.first;
               v0.U_2 composeState = (v0.U_2) this.second;
               v0.U_2 attachState = (v0.U_2) this.third;
               v0.U_2 inputBarInEmojiSearch = (v0.U_2) this.fourth;
               ChatViewModel termsViewModel = (ChatViewModel) this.seventh;
               // The send step is wrapped in a UiAction with mode 5 and handed to checkTerms along
               // with the context, instead of being run directly.
               UiAction action = new UiAction(termsViewModel, messageText, composeState, attachState, inputBarInEmojiSearch, 5);
               ((ChatTermsGate) this.fifth).checkTerms((Context) this.sixth, action);
               return I3.B_2.a;
            case 4:
               List navContacts = (List) this.first;
               // This is a linear search for the active account id. currentIndex ends at the
               // matching position, or at -1 when no SeedInfo id equals the holder's value.
               Iterator it = navContacts.iterator();
               v0.U_2 activeAccountId = (v0.U_2) this.second;
               while (true) {
                  if (it.hasNext()) {
                     if (X3.j_2.a(((SeedInfo) it.next()).getId(), (String) activeAccountId.getValue())) {
                        break;
                     }
                     currentIndex++;
                  } else {
                     currentIndex = -1;
                     break;
                  }
               }
               // A swipe beyond 80 in either direction selects the neighbouring account
               float dragOffset = ((X3.s_2) this.seventh).b;
               // Example: with the active account at index 2, a drag of -100 targets index 3, and
               // a drag of +100 targets index 1. A drag between -80 and 80 leaves targetIndex at
               // -1.
               if (dragOffset < -80.0f) {
                  targetIndex = currentIndex + 1;
               } else if (dragOffset > 80.0f) {
                  targetIndex = currentIndex - 1;
               }
               // The switch is applied only when the active account was found and the target lies
               // in [0, size). For example, a left swipe on the last account targets size, fails
               // the check, and changes nothing, vibration included.
               if (currentIndex >= 0 && targetIndex >= 0 && targetIndex < navContacts.size()) {
                  if (CoreUtils.enabled) {
                     Vibrator vibrator = CoreUtils.vibrator;
                     if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                           vibrator = null;
                        }
                        if (vibrator != null) {
                           try {
                              vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                           } catch (Throwable e) {
                              a.a_2.q(e);
                           }
                        }
                     }
                  }
                  // Changing the active id is followed by clearing the detail sheet, swipe
                  // selection, DM flag and group name, so no view state from the previous account
                  // carries over.
                  activeAccountId.setValue(((SeedInfo) navContacts.get(targetIndex)).getId());
                  v0.U_2 contactDetailSheet = (v0.U_2) this.third;
                  contactDetailSheet.setValue(null);
                  v0.U_2 swipeDragOffset = (v0.U_2) this.fourth;
                  BlakeTextStyles.clearSelection(swipeDragOffset);
                  v0.U_2 activeDmLabel = (v0.U_2) this.fifth;
                  activeDmLabel.setValue(Boolean.FALSE);
                  v0.U_2 activeGroupName = (v0.U_2) this.sixth;
                  activeGroupName.setValue(null);
               }
               return I3.B_2.a;
            case 5:
               v0.U_2 activeProfile = (v0.U_2) this.second;
               W3.c_2 onGroupSelect = (W3.c_2) this.seventh;
               // The profile holder is marked busy before the coroutine is launched, so the UI
               // shows the busy state even before ResultFeedbackCoroutine2 starts. The same
               // callback and holder are passed into the coroutine.
               BlakeTextKt.setBusy(onGroupSelect, activeProfile, true);
               i4.A_2.v((n4.c_2) this.first, null, null, new ResultFeedbackCoroutine2((Context) this.sixth, (v0.U_2) this.third, onGroupSelect, activeProfile, (v0.U_2) this.fourth, (v0.U_2) this.fifth, null), 3);
               return I3.B_2.a;
            case 6:
               v0.U_2 activeGroup = (v0.U_2) this.second;
               v0.U_2 verifiedQr = (v0.U_2) this.fourth;
               Context context = (Context) this.first;
               v0.U_2 verifying = (v0.U_2) this.third;
               // Resolution starts only when the group text is non-empty and no verification is
               // running. Otherwise, both for an empty text and for a call made while verifying is
               // true, verifiedQr gets an I3.k_2 built from a string resource and Boolean.FALSE.
               if (((String) activeGroup.getValue()).length() != 0 && !((Boolean) verifying.getValue()).booleanValue()) {
                  W3.c_2 onResolved = (W3.c_2) this.seventh;
                  // Busy is set synchronously before launching ResolveAccountResult, so a second
                  // call arriving before the coroutine runs takes the else branch.
                  BlakeTextKt.setBusy(onResolved, verifying, true);
                  i4.A_2.v((n4.c_2) this.fifth, null, null, new ResolveAccountResult(context, (AccountRepo) this.sixth, activeGroup, onResolved, verifying, verifiedQr, null), 3);
               } else {
                  verifiedQr.setValue(new I3.k_2(context.getString(2131756318), Boolean.FALSE));
               }
               return I3.B_2.a;
            case 7:
               GatewayProfile gatewayProfile = (GatewayProfile) this.third;
               // The patum value is read from the profile once and passed separately, alongside
               // the profile itself, with a final argument of false.
               Boolean patum = gatewayProfile.getPatum();
               v0.U_2 gatewayStatus = (v0.U_2) this.second;
               BlakeTextKt.applyGatewayProfile((I3.k_2) this.fifth, gatewayProfile, (String) this.first, (Context) this.sixth, (W3.c_2) this.seventh, gatewayStatus, patum, false);
               ((W3.a_2) this.fourth).a();
               return I3.B_2.a;
            case 8:
               MeshSessionHandle meshSessionHandle = (MeshSessionHandle) this.third;
               MeshPeer meshPeer = (MeshPeer) this.fourth;
               MeshGroup meshGroup = (MeshGroup) this.fifth;
               String firstMessage = (String) this.first;
               String secondMessage = (String) this.sixth;
               String fallbackMessage = (String) this.seventh;
               v0.U_2 joinStatus = (v0.U_2) this.second;
               String gidHex = meshGroup.getGroupIdHex();
               X3.j_2.f("peer", meshPeer);
               X3.j_2.f("groupIdHex", gidHex);
               MeshCodec3 result;
               // All three peer checks and the invite run while holding the session lock. The
               // haptics and status update below run after the lock is released.
               synchronized (meshSessionHandle.lock) {
                  // A signing key that is not exactly 32 bytes is rejected as UNKNOWN_PEER before
                  // its verification state is even looked at.
                  if (meshPeer.signingPublicKey.length != 32) {
                     result = new ErrorResult(PeerVerdict.UNKNOWN_PEER);
                  } else if (!meshPeer.signingKeyVerified) {
                     // For an unverified key, a MeshAction with code 4 for this peer is posted
                     // only when both meshNode and handler are non-null. The call still returns
                     // UNVERIFIED immediately and does not wait.
                     if (MeshRuntime.meshNode != null) {
                        String peerId = meshPeer.peerId;
                        Handler handler = MeshRuntime.handler;
                        if (handler != null) {
                           handler.post(new app.dm.MeshAction(peerId, 4));
                        }
                     }
                     result = new ErrorResult(PeerVerdict.UNVERIFIED);
                  } else {
                     // The member entry combines the peer fingerprint, the hex of its 32-byte
                     // signing key and its nickname. The P0_2 passed to inviteMember captures the
                     // session handle and the peer.
                     String memberId = meshPeer.fingerprint();
                     String keyHex = SecureUtils.toHex(meshPeer.signingPublicKey);
                     String name = meshPeer.nickname;
                     result = meshSessionHandle.inviteMember(new GroupMember(memberId, keyHex, name), gidHex, new P0_2(meshSessionHandle, 11, meshPeer));
                  }
               }
               if (result instanceof OkResult2) {
                  // Success waveform, with repeat -1 meaning play once: 12 ms at amplitude 120, 40
                  // ms off, then 22 ms at 200.
                  long[] pattern = {0L, 12L, 40L, 22L};
                  int[] amplitudes = {0, 120, 0, 200};
                  if (CoreUtils.enabled) {
                     Vibrator vibrator = CoreUtils.vibrator;
                     if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                           vibrator = null;
                        }
                        if (vibrator != null) {
                           try {
                              vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
                           } catch (Throwable e) {
                              a.a_2.q(e);
                           }
                        }
                     }
                  }
                  joinStatus.setValue(null);
               } else {
                  // Any MeshCodec3 that is neither OkResult2 nor ErrorResult ends in throwing
                  // I3.f_2, and the join status is left untouched.
                  if (!(result instanceof ErrorResult)) {
                     throw new I3.f_2(0);
                  }
                  // Failure waveform: three 30 ms pulses at amplitude 220, each separated by 40 ms
                  // off.
                  long[] pattern = {0L, 30L, 40L, 30L, 40L, 30L};
                  int[] amplitudes = {0, 220, 0, 220, 0, 220};
                  if (CoreUtils.enabled) {
                     Vibrator vibrator = CoreUtils.vibrator;
                     if (vibrator != null) {
                        if (!vibrator.hasVibrator()) {
                           vibrator = null;
                        }
                        if (vibrator != null) {
                           try {
                              vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
                           } catch (Throwable e) {
                              a.a_2.q(e);
                           }
                        }
                     }
                  }
                  int ordinal = ((ErrorResult) result).failure.ordinal();
                  // Ordinal 4 shows firstMessage, ordinal 9 shows secondMessage, and every other
                  // verdict shows fallbackMessage. Reordering the PeerVerdict constants would
                  // change which text appears.
                  joinStatus.setValue(ordinal != 4 ? ordinal != 9 ? fallbackMessage : secondMessage : firstMessage);
               }
               return I3.B_2.a;
            default:
               GroupEngine engine = (GroupEngine) this.fourth;
               // A single timestamp is taken here and reused for the roster, event indexing,
               // distribution and the new session, so all of them agree.
               long now = engine.host.currentTimeSeconds();
               List list = (List) this.third;
               ArrayList resolved = engine.resolveContacts(list);
               GroupSession2 groupSession2 = (GroupSession2) this.second;
               ScreenLambda rng = engine.retryTask;
               X3.j_2.f("rng", rng);
               GroupSession groupSessionCurrent = groupSession2.epoch;
               // Rotation needs an existing epoch. Without one, GroupException is thrown before
               // any key material is derived.
               if (groupSessionCurrent == null) {
                  throw new GroupException("no current epoch");
               }
               Roster roster = groupSessionCurrent.meta;
               // Example: a current roster at epoch 7 produces epoch 8. The group id comes from
               // the current session, and "now" becomes the roster's third field.
               long nextEpoch = roster.epoch + 1;
               String requestedName = (String) this.first;
               // Each of name, flags and updatedAt keeps the current roster's value when the
               // caller passed null, so a call with all nulls changes only the epoch, the time and
               // the member list.
               if (requestedName == null) {
                  requestedName = roster.name;
               }
               String groupName = requestedName;
               Integer requestedFlags = (Integer) this.fifth;
               int flags = requestedFlags != null ? requestedFlags.intValue() : roster.flags;
               Long requestedUpdatedAt = (Long) this.sixth;
               long updatedAt = requestedUpdatedAt != null ? requestedUpdatedAt.longValue() : roster.updatedAt;
               Roster copiedRoster = Roster.copy$default(roster, nextEpoch, groupSessionCurrent.groupId, now, flags, updatedAt, groupName, null, null, 1857);
               Roster rosterWithMembers = copiedRoster.withMembers(list);
               ContactRequest contactReq = (ContactRequest) this.seventh;
               if (contactReq != null) {
                  // Bit value 8 tracks whether a note exists. For example, with flags 13, a null
                  // note gives 13 & ~8 = 5, and a non-null note gives 5 | 8 = 13. The note itself
                  // is copied into the roster.
                  int flags2 = contactReq.note == null ? rosterWithMembers.flags & (-9) : rosterWithMembers.flags | 8;
                  rosterWithMembers = Roster.copy$default(rosterWithMembers, 0L, null, 0L, flags2, 0L, null, null, contactReq.note, 1007);
               }
               int[] bucketSizes = GroupProtocol.BUCKET_SIZES;
               // This encoding is produced once and reused for the signature and for both session
               // constructions, so all of them refer to the same bytes.
               byte[] encodedRoster = GroupProtocol.encodeRoster(rosterWithMembers);
               byte[] ownId = groupSession2.ownId();
               SessionStore sessionStore = groupSession2.keys;
               Collection collectionValues = ((java.util.Map) sessionStore.store.events).values();
               X3.j_2.e("<get-values>(...)", collectionValues);
               // The old-to-new transition is checked against this member's id and an index of
               // events built from the resolved contacts, the timestamp and every stored event.
               // This check runs before any signing or sending.
               SigHasher.verifyTransition(roster, rosterWithMembers, ownId, SigHasher.indexEvents(resolved, now, collectionValues));
               // The roster is signed with the identity private key, plus 32 bytes drawn from rng
               // under the label "k/aux".
               byte[] rosterCommit = GroupProtocol.signRoster(encodedRoster, sessionStore.identity.privateKey, (byte[]) rng.f("k/aux", 32));
               byte[] accountKey = SharedHelpers.deriveAccountKey(rng, "k/gs", rosterWithMembers);
               byte[] eventList = GroupProtocol.encodeEventList(rosterCommit, accountKey, resolved);
               // Distribution uses type 2 and the label "k/commit", and receives both the current
               // session and a new one built from the new roster and account key.
               I3.k_2 distributed = groupSession2.distribute(2, rosterWithMembers, eventList, now, rng, "k/commit", Z3.a_2.E(new GroupSession[]{
                       groupSessionCurrent,
                       new GroupSession(rosterWithMembers, encodedRoster, groupSession2.ownId(), accountKey, now)
               }));
               // The two fields of the I3.k_2 returned by distribute become the sent and pending
               // lists of the report.
               List sent = (List) distributed.b;
               List pending = (List) distributed.n;
               // The new epoch is installed only after distribution has returned, and its hash is
               // set to the encoded event list that was distributed.
               groupSession2.startEpoch(rosterWithMembers, encodedRoster, groupSession2.ownId(), accountKey, now).hash = eventList;
               return new SyncReport(sent, pending, null);
         }
      } catch (Throwable th) {
         throw rethrow(th);
      }
   }

   // Rethrows any throwable unchecked, as a() declares no checked exceptions
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public ActionCoroutine(String label, v0.U_2 running, v0.U_2 longState, v0.U_2 intState, v0.U_2 flagState, W3.c_2 callback, v0.U_2 resultState) {
      this.state = 0;
      this.first = label;
      this.second = running;
      this.third = longState;
      this.fourth = intState;
      this.fifth = flagState;
      this.seventh = callback;
      this.sixth = resultState;
   }

   public ActionCoroutine(ChatViewModel chatViewModel, v0.U_2 mentionSearch, v0.U_2 selection, v0.U_2 reply, v0.U_2 conversation, v0.U_2 page, v0.U_2 query) {
      this.state = 1;
      this.first = chatViewModel;
      this.second = mentionSearch;
      this.third = selection;
      this.fourth = reply;
      this.fifth = conversation;
      this.sixth = page;
      this.seventh = query;
   }

   public ActionCoroutine(DmMessage dmMessage, v0.U_2 cleared, String text, v0.U_2 draft, v0.U_2 reply, v0.U_2 gifSearch, v0.U_2 gifQuery) {
      this.state = 2;
      this.seventh = dmMessage;
      this.second = cleared;
      this.first = text;
      this.third = draft;
      this.fourth = reply;
      this.fifth = gifSearch;
      this.sixth = gifQuery;
   }

   public ActionCoroutine(ChatTermsGate chatTermsGate, Context context, ChatViewModel chatViewModel, String text, v0.U_2 compose, v0.U_2 attach, v0.U_2 emojiSearch) {
      this.state = 3;
      this.fifth = chatTermsGate;
      this.sixth = context;
      this.seventh = chatViewModel;
      this.first = text;
      this.second = compose;
      this.third = attach;
      this.fourth = emojiSearch;
   }

   public ActionCoroutine(List list, X3.s_2 dragOffset, v0.U_2 activeAccount, v0.U_2 detailSheet, v0.U_2 swipeOffset, v0.U_2 dmLabel, v0.U_2 groupName) {
      this.state = 4;
      this.first = list;
      this.seventh = dragOffset;
      this.second = activeAccount;
      this.third = detailSheet;
      this.fourth = swipeOffset;
      this.fifth = dmLabel;
      this.sixth = groupName;
   }

   public ActionCoroutine(n4.c_2 coroutineScope, W3.c_2 callback, v0.U_2 profile, Context context, v0.U_2 stateA, v0.U_2 stateB, v0.U_2 stateC) {
      this.state = 5;
      this.first = coroutineScope;
      this.seventh = callback;
      this.second = profile;
      this.sixth = context;
      this.third = stateA;
      this.fourth = stateB;
      this.fifth = stateC;
   }

   public ActionCoroutine(Context context, n4.c_2 coroutineScope, v0.U_2 group, v0.U_2 verifying, v0.U_2 qrResult, W3.c_2 callback, AccountRepo accountRepo) {
      this.state = 6;
      this.first = context;
      this.fifth = coroutineScope;
      this.second = group;
      this.third = verifying;
      this.fourth = qrResult;
      this.seventh = callback;
      this.sixth = accountRepo;
   }

   /**
    * This is the only constructor that takes the state from its caller, so it is the only way to
    * get states 7 and 8, which have no dedicated constructor. Its parameter order differs from
    * slot order: third, fourth and fifth come first, and second comes last.
    */
   public ActionCoroutine(Object third, Object fourth, Object fifth, String first, Object sixth, Object seventh, v0.U_2 second, int state) {
      this.state = state;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.first = first;
      this.sixth = sixth;
      this.seventh = seventh;
      this.second = second;
   }

   /**
    * Any of name, flags, updatedAt and contactReq may be null. The default branch keeps the
    * roster's own values for the first three and leaves the note bit untouched when contactReq is
    * null.
    */
   public ActionCoroutine(GroupSession2 groupSession2, List list, GroupEngine engine, String name, Integer flags, Long updatedAt, ContactRequest contactReq) {
      this.state = 9;
      this.second = groupSession2;
      this.third = list;
      this.fourth = engine;
      this.first = name;
      this.fifth = flags;
      this.sixth = updatedAt;
      this.seventh = contactReq;
   }

}
