/*
 * Backs many UI callbacks with a single no-argument Function0. Each constructor stores a fixed or
 * given stateIndex and spreads its arguments over one shared set of slots (scope, contextArg,
 * three MutableState fields and six Object value fields). invoke switches on stateIndex, casts the
 * slots back to the types that constructor stored, and then updates Compose states, buzzes on
 * invalid input, or launches a task coroutine in the stored scope. The same slot holds a different
 * type in different cases, so a constructor's slot layout and the casts in its case must be
 * changed together. A mismatch fails with a ClassCastException only when the callback is invoked.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.material3.CoreUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import com.dalvitor.pyblock.data.blake.Coin;
import com.dalvitor.pyblock.data.blake.GatewayProfile;
import com.dalvitor.pyblock.data.gebo.Terms;

import actions.ActionRequest;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;
import layout.LayoutScope;
import lookup.LookupService;
import requests.RequestOptions;
import app.utils.PyblockUtils;
import validation.InputValidator;
import wallet.WalletKeys;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Shared no-argument callback; {@link #stateIndex} selects which action runs. */
public final class MultiStateLambda implements Function0 {
    /**
     * Chooses the branch in invoke; constructors hard-code 0 through 6 and 9, so cases 7 and 8 can
     * be reached only through the constructor that takes an explicit index.
     */
    public final int stateIndex;
    /**
     * The first through sixth value slots are untyped; what each holds depends on the constructor
     * and is recovered only by the casts in the matching case.
     */
    public final Object firstValue;
    /**
     * The scope in which every case except the default launches its task; the default passes it on
     * to MessageSender.send.
     */
    public final ContextScope scope;
    public final Object secondValue;
    /**
     * Holds a Context in most cases, but in case 3 it holds a String (firstText).
     */
    public final Object contextArg;
    public final Object fourthValue;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Object fifthValue;
    public final Object sixthValue;
    public final MutableState thirdState;
    public final Object thirdValue;

    /**
     * Stores its state for case 4; the pair may be null, and then invoke does nothing.
     */
    public MultiStateLambda(Pair pair, ContextScope scope, String text, Context context, Function0 onFinished,
            MutableState firstState, MutableState secondState, GatewayProfile profile, Function1 onResult,
            MutableState thirdState, MutableState fourthState) {
        stateIndex = 4;
        firstValue = pair;
        this.scope = scope;
        secondValue = text;
        contextArg = context;
        fourthValue = onFinished;
        this.firstState = firstState;
        this.secondState = secondState;
        fifthValue = profile;
        sixthValue = onResult;
        this.thirdState = thirdState;
        thirdValue = fourthState;
    }

    /**
     * The only constructor whose stateIndex comes from the caller. Cases 7 and 8 expect value to
     * be WalletKeys or LookupService. Any index outside 0 through 8 falls into the default branch.
     */
    public MultiStateLambda(Context context, ContextScope scope, MutableState firstState, MutableState secondState,
            MutableState thirdState, Object value, MutableState fourthState, MutableState fifthState,
            MutableState sixthState, MutableState seventhState, MutableState eighthState, int index) {
        stateIndex = index;
        contextArg = context;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        firstValue = value;
        thirdValue = fourthState;
        fourthValue = fifthState;
        fifthValue = sixthState;
        secondValue = seventhState;
        sixthValue = eighthState;
    }

    /**
     * Stores its state for case 2; the two MutableLongState slots hold the clip's start and end
     * positions read at click time.
     */
    public MultiStateLambda(LayoutScope layoutScope, ContextScope scope, MutableState firstState,
            MutableState secondState, MediaPlayer player, MutableLongState startState, MutableLongState endState,
            MutableState thirdState, Function2 onSaved, AtomicBoolean flag, Context context, Uri uri) {
        stateIndex = 2;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        firstValue = player;
        secondValue = startState;
        thirdValue = endState;
        this.thirdState = thirdState;
        fourthValue = onSaved;
        fifthValue = flag;
        contextArg = context;
        sixthValue = uri;
    }

    /**
     * Stores its state for case 0; the form goes in firstValue, and the second context goes in
     * secondValue.
     */
    public MultiStateLambda(InputForm form, Context context, ContextScope scope, MutableState firstState,
            MutableState secondState, MutableState thirdState, MutableState fourthState, Context appContext,
            SubmitHandler handler, MutableState fifthState, MutableState sixthState) {
        stateIndex = 0;
        firstValue = form;
        contextArg = context;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        thirdValue = fourthState;
        secondValue = appContext;
        sixthValue = handler;
        fourthValue = fifthState;
        fifthValue = sixthState;
    }

    /**
     * Stores its state for case 1, which launches ActionRunTask with no checks of its own.
     */
    public MultiStateLambda(ContextScope scope, Context context, ActionRequest request, MutableState firstState,
            MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState,
            MutableState sixthState, MutableState seventhState, MutableState eighthState) {
        stateIndex = 1;
        this.scope = scope;
        contextArg = context;
        firstValue = request;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        thirdValue = fourthState;
        fourthValue = fifthState;
        fifthValue = sixthState;
        secondValue = seventhState;
        sixthValue = eighthState;
    }

    /**
     * Stores its state for case 3; firstText goes into contextArg, so that slot is not a Context
     * here.
     */
    public MultiStateLambda(ContextScope scope, MutableState firstState, MutableState secondState,
            RequestClient client, String firstText, String secondText, RequestOptions options, String thirdText,
            MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        stateIndex = 3;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        firstValue = client;
        contextArg = firstText;
        secondValue = secondText;
        fifthValue = options;
        sixthValue = thirdText;
        this.thirdState = thirdState;
        thirdValue = fourthState;
        fourthValue = fifthState;
    }

    /**
     * Stores its state for case 5; the coin goes in thirdValue and the onAccepted callback in
     * fourthValue.
     */
    public MultiStateLambda(ContextScope scope, MutableState firstState, MutableState secondState, String text,
            Context context, Terms terms, Coin coin, Function0 onAccepted, String label, Map extras,
            MutableState thirdState) {
        stateIndex = 5;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        firstValue = text;
        contextArg = context;
        secondValue = terms;
        thirdValue = coin;
        fourthValue = onAccepted;
        fifthValue = label;
        sixthValue = extras;
        this.thirdState = thirdState;
    }

    /**
     * Stores its state for case 6; unlike case 5, the coin goes in fourthValue and an extra state
     * in thirdValue.
     */
    public MultiStateLambda(ContextScope scope, MutableState firstState, MutableState secondState, String text,
            Context context, Terms terms, Coin coin, String label, Map extras, MutableState thirdState,
            MutableState fourthState) {
        stateIndex = 6;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        firstValue = text;
        contextArg = context;
        secondValue = terms;
        fourthValue = coin;
        fifthValue = label;
        sixthValue = extras;
        this.thirdState = thirdState;
        thirdValue = fourthState;
    }

    /**
     * Uses index 9, which has no case of its own and so runs the default branch that sends a
     * message.
     */
    public MultiStateLambda(MutableState firstState, MutableState secondState, MutableState thirdState,
            Context context, ContextScope scope, MutableState fourthState, MutableState fifthState,
            MutableState sixthState, MutableState seventhState, MutableState eighthState, MutableState ninthState) {
        stateIndex = 9;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        contextArg = context;
        this.scope = scope;
        thirdValue = fourthState;
        fourthValue = fifthState;
        fifthValue = sixthState;
        firstValue = seventhState;
        secondValue = eighthState;
        sixthValue = ninthState;
    }

    /**
     * All cases return Unit; the work that outlives the click is done by the launched tasks, which
     * receive the states they update.
     */
    @Override
    public final Object invoke() {
        MutableState textState = thirdState;
        ContextScope coroutineScope = this.scope;
        Object sixth = sixthValue;
        Vibrator vibrator = null;
        Unit unit = Unit.INSTANCE;
        Object first = firstValue;
        Object fifth = fifthValue;
        Object third = thirdValue;
        Object contextObj = contextArg;
        Object second = secondValue;
        Object fourth = fourthValue;
        switch (this.stateIndex) {
            case 0:
                {
                    // Clearing the error before validation means a passing submit never shows the
                    // error from an earlier attempt.
                    MutableState errorState = firstState;
                    errorState.setValue(null);
                    InputForm form = (InputForm) first;
                    // validate is called with null.
                    boolean valid = form.validate(null);
                    Context context = (Context) contextObj;
                    MutableState flagState = secondState;
                    // On failure the flag state is set to false and a localized message from a
                    // string resource is shown, and no task is launched.
                    if (!valid) {
                        flagState.setValue(Boolean.FALSE);
                        errorState.setValue(context.getString(2131755129));
                        // Short triple buzz to signal the error
                        long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                        int[] amplitudes = {0, 220, 0, 220, 0, 220};
                        // The buzz runs only when CoreUtils.enabled is set and the device reports
                        // a vibrator. The waveform is 30 ms pulses at amplitude 220 with 40 ms
                        // gaps, and -1 means it does not repeat.
                        if (CoreUtils.enabled) {
                            Vibrator deviceVibrator = CoreUtils.vibrator;
                            if (deviceVibrator != null) {
                                if (deviceVibrator.hasVibrator()) {
                                    vibrator = deviceVibrator;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    } catch (Throwable error) {
                                        // A vibration failure is passed to
                                        // PyblockUtils.createFailure and its result is discarded,
                                        // so the callback still returns normally.
                                        PyblockUtils.createFailure(error);
                                    }
                                }
                            }
                        }
                    } else {
                        MutableState inputState = thirdState;
                        // The input text is read at click time and handed to the task as a plain
                        // String, so later edits do not change what is submitted.
                        String value = (String) inputState.getValue();
                        Boolean busy = Boolean.TRUE;
                        MutableState busyState = (MutableState) third;
                        // The busy flag is set before the launch, so the UI can show progress
                        // before the task first runs.
                        busyState.setValue(busy);
                        SubmitHandler handler = (SubmitHandler) sixth;
                        MutableState fourthValueState = (MutableState) fourth;
                        MutableState fifthValueState = (MutableState) fifth;
                        Context appContext = (Context) second;
                        // The arguments null, null and 3 leave the coroutine context and start
                        // mode at their defaults.
                        BuildersKt.launch$default(coroutineScope, null, null,
                                new FormSubmitTask(context, form, appContext, handler, value, busyState, errorState,
                                        flagState, inputState, fourthValueState, fifthValueState, null), 3, null);
                    }
                    return unit;
                }
            case 1:
                {
                    ActionRequest request = (ActionRequest) first;
                    MutableState secondStateRef = secondState;
                    MutableState secondValueState = (MutableState) second;
                    MutableState sixthValueState = (MutableState) sixth;
                    Context context = (Context) contextObj;
                    MutableState firstStateRef = firstState;
                    MutableState thirdStateRef = thirdState;
                    MutableState thirdValueState = (MutableState) third;
                    MutableState fourthValueState = (MutableState) fourth;
                    MutableState fifthValueState = (MutableState) fifth;
                    // Every state slot is passed through unchanged; any busy or error handling for
                    // this action happens inside ActionRunTask.
                    BuildersKt.launch$default(coroutineScope, null, null,
                            new ActionRunTask(context, request, firstStateRef, secondStateRef, thirdStateRef,
                                    thirdValueState, fourthValueState, fifthValueState, secondValueState,
                                    sixthValueState, null), 3, null);
                    return unit;
                }
            case 2:
                {
                    MediaPlayer player = (MediaPlayer) first;
                    MutableState errorState = firstState;
                    // The error and progress states are reset first, so the progress shown starts
                    // from 0.0 for each save.
                    errorState.setValue(null);
                    Float zero = 0.0F;
                    MutableState progressState = secondState;
                    progressState.setValue(zero);
                    try {
                        // Playback is paused before saving; a failing pause is recorded and
                        // ignored, so the save still starts.
                        player.pause();
                    } catch (Throwable error) {
                        PyblockUtils.createFailure(error);
                    }
                    // The start and end positions are read once here, so moving the range handles
                    // during the save does not change the saved clip.
                    long startPosition = ((MutableLongState) second).getLongValue();
                    long endPosition = ((MutableLongState) third).getLongValue();
                    // The name is trimmed before it is passed to the task.
                    String name = StringsKt.trim((String) textState.getValue()).toString();
                    ContextScope launchScope = this.scope;
                    Function2 onSaved = (Function2) fourth;
                    AtomicBoolean flag = (AtomicBoolean) fifth;
                    Context context = (Context) contextObj;
                    Uri uri = (Uri) sixth;
                    // The scope is passed to ClipSaveTask as well as used to launch it.
                    BuildersKt.launch$default(launchScope, null, null,
                            new ClipSaveTask(onSaved, name, flag, context, uri, startPosition, endPosition,
                                    launchScope, progressState, errorState, null), 3, null);
                    return unit;
                }
            case 3:
                {
                    MutableState busyState = firstState;
                    // This guard drops repeated taps while a request is in flight: only a false
                    // busy value leads to a launch.
                    if (!(Boolean) busyState.getValue()) {
                        // Busy is set before launching, so a second tap on the same frame already
                        // sees true.
                        busyState.setValue(Boolean.TRUE);
                        MutableState errorState = secondState;
                        errorState.setValue(null);
                        RequestOptions options = (RequestOptions) fifth;
                        MutableState thirdValueState = (MutableState) third;
                        MutableState fourthValueState = (MutableState) fourth;
                        RequestClient client = (RequestClient) first;
                        String firstText = (String) contextObj;
                        String secondText = (String) second;
                        String thirdText = (String) sixth;
                        MutableState resultState = thirdState;
                        // The busy state is passed to ClientRequestTask.
                        BuildersKt.launch$default(coroutineScope, null, null,
                                new ClientRequestTask(client, firstText, secondText, options, thirdText, errorState,
                                        resultState, thirdValueState, fourthValueState, busyState, null), 3, null);
                    }
                    return unit;
                }
            case 4:
                {
                    Pair pair = (Pair) first;
                    // When the pair is null the tap is ignored and no state is touched.
                    if (pair != null) {
                        GatewayProfile profile = (GatewayProfile) fifth;
                        MutableState thirdStateRef = thirdState;
                        MutableState thirdValueState = (MutableState) third;
                        String text = (String) second;
                        Context context = (Context) contextObj;
                        Function0 onFinished = (Function0) fourth;
                        MutableState firstStateRef = firstState;
                        MutableState secondStateRef = secondState;
                        Function1 onResult = (Function1) sixth;
                        // The same pair is passed twice to GatewayLaunchTask, in the first and
                        // seventh argument positions.
                        BuildersKt.launch$default(coroutineScope, null, null,
                                new GatewayLaunchTask(pair, text, context, onFinished, firstStateRef, secondStateRef,
                                        pair, profile, onResult, thirdStateRef, thirdValueState, null), 3, null);
                    }
                    return unit;
                }
            case 5:
                {
                    MutableState busyState = firstState;
                    // The busy state is marked through BusyFlags before the error is cleared and
                    // the task is launched.
                    BusyFlags.set(busyState, true);
                    MutableState errorState = secondState;
                    errorState.setValue(null);
                    Terms terms = (Terms) second;
                    // Here the coin comes from the third value slot; case 6 reads it from the
                    // fourth.
                    Coin coin = (Coin) third;
                    Object extras = sixthValue;
                    MutableState resultState = thirdState;
                    String text = (String) first;
                    Context context = (Context) contextObj;
                    Function0 onAccepted = (Function0) fourth;
                    String label = (String) fifth;
                    BuildersKt.launch$default(coroutineScope, null, null,
                            new TermsAcceptTask(text, context, terms, coin, onAccepted, label, (Map) extras,
                                    busyState, resultState, errorState, null), 3, null);
                    return unit;
                }
            case 6:
                {
                    MutableState busyState = firstState;
                    // This uses ProgressFlags instead of the BusyFlags used in case 5.
                    ProgressFlags.set(busyState, true);
                    MutableState errorState = secondState;
                    errorState.setValue(null);
                    Terms terms = (Terms) second;
                    // In this layout thirdValue holds a MutableState, so the coin is read from
                    // fourthValue.
                    Coin coin = (Coin) fourth;
                    Object extras = sixthValue;
                    MutableState resultState = thirdState;
                    MutableState thirdValueState = (MutableState) third;
                    String text = (String) first;
                    Context context = (Context) contextObj;
                    String label = (String) fifth;
                    BuildersKt.launch$default(coroutineScope, null, null,
                            new TermsReviewTask(text, context, terms, coin, label, (Map) extras, busyState,
                                    resultState, thirdValueState, errorState, null), 3, null);
                    return unit;
                }
            case 7:
                {
                    InputValidator validator = InputValidator.INSTANCE;
                    MutableState inputState = firstState;
                    // The raw text of the first state is checked by InputValidator.isValid before
                    // anything is launched.
                    boolean valid = InputValidator.isValid((String) inputState.getValue());
                    Context context = (Context) contextObj;
                    MutableState errorState = secondState;
                    // Invalid input shows a message from a string resource, buzzes with the same
                    // pattern as case 0, and launches nothing.
                    if (!valid) {
                        errorState.setValue(context.getString(2131756403));
                        // Short triple buzz to signal the error
                        long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                        int[] amplitudes = {0, 220, 0, 220, 0, 220};
                        if (CoreUtils.enabled) {
                            Vibrator deviceVibrator = CoreUtils.vibrator;
                            if (deviceVibrator != null) {
                                if (deviceVibrator.hasVibrator()) {
                                    vibrator = deviceVibrator;
                                }
                                if (vibrator != null) {
                                    try {
                                        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                    } catch (Throwable error) {
                                        PyblockUtils.createFailure(error);
                                    }
                                }
                            }
                        }
                    } else {
                        Boolean busy = Boolean.TRUE;
                        // Unlike case 0, the busy flag here is the thirdState field rather than
                        // the third value slot.
                        MutableState busyState = thirdState;
                        busyState.setValue(busy);
                        MutableState secondValueState = (MutableState) second;
                        MutableState sixthValueState = (MutableState) sixth;
                        WalletKeys keys = (WalletKeys) first;
                        MutableState thirdValueState = (MutableState) third;
                        MutableState fourthValueState = (MutableState) fourth;
                        MutableState fifthValueState = (MutableState) fifth;
                        BuildersKt.launch$default(coroutineScope, null, null,
                                new ValidatedInputTask(context, keys, thirdValueState, inputState, busyState,
                                        fourthValueState, errorState, fifthValueState, secondValueState,
                                        sixthValueState, null), 3, null);
                    }
                    return unit;
                }
            case 8:
                {
                    MutableState inputState = firstState;
                    String value = (String) inputState.getValue();
                    Context context = (Context) contextObj;
                    // A status message from a string resource is shown and the previous result is
                    // cleared before the lookup starts. No busy guard exists, so each tap launches
                    // a new LookupTask.
                    String status = context.getString(2131758512);
                    MutableState statusState = secondState;
                    statusState.setValue(status);
                    MutableState resultState = thirdState;
                    resultState.setValue(null);
                    LookupService service = (LookupService) first;
                    ContextScope launchScope = this.scope;
                    MutableState secondValueState = (MutableState) second;
                    MutableState sixthValueState = (MutableState) sixth;
                    MutableState thirdValueState = (MutableState) third;
                    MutableState fourthValueState = (MutableState) fourth;
                    MutableState fifthValueState = (MutableState) fifth;
                    // The scope is passed to LookupTask as well as used to launch it.
                    BuildersKt.launch$default(launchScope, null, null,
                            new LookupTask(context, service, value, statusState, inputState, thirdValueState,
                                    fourthValueState, fifthValueState, launchScope, resultState, secondValueState,
                                    sixthValueState, null), 3, null);
                    return unit;
                }
            default:
                {
                    MutableState inputState = firstState;
                    String value = (String) inputState.getValue();
                    MutableState sentState = secondState;
                    // The input is copied to the sent state before both text fields are cleared,
                    // so the message being sent is not lost by the clearing.
                    sentState.setValue(value);
                    // Both the input state and thirdState are reset to empty strings, which clears
                    // the fields at once, before the send.
                    inputState.setValue("");
                    textState.setValue("");
                    ContextScope launchScope = this.scope;
                    MutableState fourthValueState = (MutableState) fourth;
                    MutableState secondValueState = (MutableState) second;
                    MutableState sixthValueState = (MutableState) sixth;
                    // The first value slot is passed as a MutableState, and the sending itself is
                    // left to MessageSender.send with the stored scope.
                    MessageSender.send((Context) contextObj, launchScope, (MutableState) third, sentState,
                            fourthValueState, (MutableState) fifth, (MutableState) first, secondValueState,
                            sixthValueState);
                    return unit;
                }
        }
    }
}
