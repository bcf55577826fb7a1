/*
 * Builds one row of a lazily built list of group lines. The four-argument invoke gets a scope, a
 * row index, the composer and change flags, picks the line at that index and passes it with
 * derived state to GroupLineRenderer.renderGroupLine. The constructor captures the shared inputs
 * once. Each invoke reuses the stored click, long-click, drag and drop handlers, and rebuilds the
 * focus handler only when the filters, list state or theme change.
 */
package app.actions;

import app.dm.ChatViewModel;

import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.groups.GroupThread;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class GroupLineRow extends Lambda implements Function4 {

    public final boolean expanded;

    public final i4.y_2 listState;

    public final List filters;

    public final ChatViewModel callbacks;

    public final GroupThread thread;

    public final boolean enabled;

    public final v0.U_2 key;

    public final c0.y_2 theme;

    public final List lines;

    public final v0.U_2 onClick;

    public final String name;

    public final boolean selected;

    public final v0.U_2 onLongClick;

    public final v0.U_2 onDrag;

    public final v0.U_2 onDrop;

    public GroupLineRow(List lines, ChatViewModel callbacks, String name, List filters, GroupThread thread, boolean expanded, boolean selected, boolean enabled, i4.y_2 listState, c0.y_2 theme, v0.U_2 key, v0.U_2 onClick, v0.U_2 onLongClick, v0.U_2 onDrag, v0.U_2 onDrop) {
        // Arity 4 matches invoke, which casts each Object argument to its real type.
        super(4);
        this.lines = lines;
        this.callbacks = callbacks;
        this.name = name;
        this.filters = filters;
        this.thread = thread;
        this.expanded = expanded;
        this.selected = selected;
        this.enabled = enabled;
        this.listState = listState;
        this.theme = theme;
        this.key = key;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDrag = onDrag;
        this.onDrop = onDrop;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        c0.c_2 scope = (c0.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        v0.o_2 composer = (v0.o_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // Bits 6 hold the scope's change state; when they are zero the composer is asked, and 4
        // (changed) or 2 (unchanged) is merged into the flags.
        if ((changed & 6) == 0) {
            dirty = (composer.f(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip recomposition when neither the scope nor the index changed
        if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            GroupLine line = (GroupLine) this.lines.get(index);
            // Opens a group that p(false) closes at the end; the two calls must stay on the same
            // path.
            composer.W(-888914406);
            GroupThread thread = this.thread;
            String threadName;
            // A missing thread or thread name falls back to an empty string, so the renderer
            // always gets a non-null name.
            if (thread == null || (threadName = thread.getName()) == null) {
                threadName = "";
            }
            boolean selectable = this.selected && this.enabled;
            v0.U_2 keyState = this.key;
            // areEqual accepts a null key value, and then no row is marked as the key line.
            boolean isKeyLine = Intrinsics.areEqual((String) keyState.getValue(), line.getId());
            Object rememberedValue = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.U_2 longClickState = this.onLongClick;
            v0.U_2 clickState = this.onClick;
            // Each L() reads the next stored slot in order, so these blocks must keep their order;
            // a handler is built only when its slot holds the empty marker, and g0 then stores it.
            if (rememberedValue == empty) {
                // The handlers capture the state holders themselves, not their current values.
                rememberedValue = new StatePairLambda(0, clickState, longClickState);
                composer.g0(rememberedValue);
            }
            W3.c_2 clickHandler = (W3.c_2) rememberedValue;
            Object rememberedValue2 = composer.L();
            if (rememberedValue2 == empty) {
                rememberedValue2 = new StatePairLambda(1, longClickState, clickState);
                composer.g0(rememberedValue2);
            }
            W3.c_2 longClickHandler = (W3.c_2) rememberedValue2;
            Object rememberedValue3 = composer.L();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new StateLambda(0, this.onDrag);
                composer.g0(rememberedValue3);
            }
            W3.c_2 dragHandler = (W3.c_2) rememberedValue3;
            Object rememberedValue4 = composer.L();
            if (rememberedValue4 == empty) {
                rememberedValue4 = new StateLambda(1, this.onDrop);
                composer.g0(rememberedValue4);
            }
            W3.c_2 dropHandler = (W3.c_2) rememberedValue4;
            List filters = this.filters;
            boolean invalid = composer.h(filters);
            i4.y_2 listState = this.listState;
            invalid = invalid | composer.h(listState);
            c0.y_2 theme = this.theme;
            invalid = invalid | composer.f(theme);
            Object rememberedValue5 = composer.L();
            // The focus handler is rebuilt whenever h reports a change in filters or list state,
            // or f reports a change in theme, because it closes over those values.
            if (invalid || rememberedValue5 == empty) {
                rememberedValue5 = new ItemFocusHandler(filters, listState, theme, keyState, 0);
                composer.g0(rememberedValue5);
            }
            W3.c_2 focusHandler = (W3.c_2) rememberedValue5;
            // The trailing integers are change flags passed through to the renderer.
            GroupLineRenderer.renderGroupLine(this.callbacks, this.name, line, filters, threadName, this.expanded, selectable, isKeyLine, clickHandler, longClickHandler, dragHandler, dropHandler, focusHandler, composer, 905969664, 54);
            composer.p(false);
        }
        return Unit.INSTANCE;
    }
}
