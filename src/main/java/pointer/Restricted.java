package pointer;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The pointer event scope restricts which suspending calls may run in it; the files call it from
 * plain suspending code (as R8 left it), so the calls are made here at the JVM level.
 */
final class Restricted {
    private Restricted() {
    }

    static Object awaitPointerEvent(AwaitPointerEventScope scope, PointerEventPass pass, Continuation<?> continuation) {
        return scope.awaitPointerEvent(pass, (Continuation) continuation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object awaitPointerEventScope(PointerInputScope scope, PointerScopeBlock block, Continuation<?> continuation) {
        Function2 body = (receiver, cont) -> block.run(new PointerScope((AwaitPointerEventScope) receiver), (Continuation) cont);
        return scope.awaitPointerEventScope(body, (Continuation) continuation);
    }
}
