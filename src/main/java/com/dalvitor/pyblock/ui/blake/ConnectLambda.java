/*
 * Runs one coroutine step that puts a connection string into the input state and parses it with
 * parseNwcUri. A parsed connection goes into the connection state and moves the step state to
 * "confirm". A parse error becomes an LzText message in the error state and moves the step to
 * "failed". Each call to invoke builds a fresh instance through create with the same captured text
 * and states. The body has no suspension point, so it finishes inside the single invokeSuspend
 * call.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.MutableState;
import com.dalvitor.pyblock.data.norravio.NorravioConnection;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.norravio.ErrorResult;
import app.norravio.NwcParseError;
import app.norravio.LzText;
import app.norravio.ParsedStatus;
import app.norravio.SuccessValue;
import androidx.compose.foundation.ColorUtil;

public final class ConnectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Text to parse; when it is null the body returns at once and writes no state at all.
     */
    public final String $text;
    public final MutableState $input;
    public final MutableState $connection;
    /**
     * Receives "confirm" or "failed", the only two values this class writes to it.
     */
    public final MutableState $step;
    public final MutableState $error;

    public ConnectLambda(String str, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Continuation continuation) {
        super(2, continuation);
        this.$text = str;
        this.$input = mutableState;
        this.$connection = mutableState2;
        this.$step = mutableState3;
        this.$error = mutableState4;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectLambda(this.$text, this.$input, this.$connection, this.$step, this.$error, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly with Unit and returns Unit, never COROUTINE_SUSPENDED; an
        // exception from the body passes straight out of invoke.
        ConnectLambda connectLambda = (ConnectLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        connectLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is written.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        String str = this.$text;
        if (str == null) {
            return unit;
        }
        // The input is set before parsing, so the raw text is shown whether parsing succeeds or
        // fails.
        this.$input.setValue(str);
        ParsedStatus status = app.nwc.NwcUriKt.parseNwcUri(str);
        // The connection is written before the step, so by the time the step reads "confirm" the
        // connection state already holds the parsed value.
        if (status instanceof SuccessValue) {
            this.$connection.setValue((NorravioConnection) ((SuccessValue) status).value);
            this.$step.setValue("confirm");
        } else {
            if (!(status instanceof ErrorResult)) {
                // A result that is neither SuccessValue nor ErrorResult ends the coroutine with an
                // exception, and step and error are left unchanged.
                throw new I3.f_2(0);
            }
            ErrorResult errorResult = (ErrorResult) status;
            // Only the error's args are kept for display; the rest of the NorravioError is dropped.
            this.$error.setValue(new LzText(((NwcParseError) errorResult.error).messageRes));
            this.$step.setValue("failed");
        }
        return unit;
    }
}
