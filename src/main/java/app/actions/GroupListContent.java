/*
 * Fills a lazy list scope. g first makes a call with GroupLineRenderer.cachedLambda, then
 * registers items.size() entries whose content comes from a GroupLineRow holding all captured
 * state. The fourteen captured values are fixed at construction and forwarded unchanged on each g
 * call, so the rows see exactly what the caller passed in.
 */
package app.actions;

import app.dm.ChatViewModel;

import com.dalvitor.pyblock.data.groups.GroupThread;

import java.util.List;

import lists.ItemsListLambda;
import app.account.FieldMapper;

public final class GroupListContent implements W3.c_2 {
    public final boolean compact;
    public final ChatViewModel state;
    public final i4.y_2 colors;
    public final GroupThread thread;
    public final v0.U_2 expandedState;
    public final boolean pinned;
    public final List items;
    public final c0.y_2 typography;
    public final v0.U_2 dialogState;
    public final v0.U_2 menuState;
    public final String key;
    public final boolean highlighted;
    public final v0.U_2 selectionState;
    public final v0.U_2 sheetState;

    /**
     * Parameter names differ from fields: the i4.y_2 argument is stored in colors and the c0.y_2
     * one in typography. mutableState to mutableState5 go to selectionState, expandedState,
     * menuState, dialogState and sheetState, in that order.
     */
    public GroupListContent(List list, ChatViewModel chatViewModel, String str, GroupThread groupThread, boolean compact, boolean highlighted, boolean pinned,
                     i4.y_2 coroutineScope, c0.y_2 chatSession, v0.U_2 mutableState, v0.U_2 mutableState2,
                     v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5) {
        this.items = list;
        this.state = chatViewModel;
        this.key = str;
        this.thread = groupThread;
        this.compact = compact;
        this.highlighted = highlighted;
        this.pinned = pinned;
        this.colors = coroutineScope;
        this.typography = chatSession;
        this.selectionState = mutableState;
        this.expandedState = mutableState2;
        this.menuState = mutableState3;
        this.dialogState = mutableState4;
        this.sheetState = mutableState5;
    }

    @Override
    public final Object g(Object obj) {
        c0.h_2 lazyListScope = (c0.h_2) obj;
        X3.j_2.f("$this$LazyColumn", lazyListScope);
        c0.h_2.a(lazyListScope, null, GroupLineRenderer.cachedLambda, 3);
        // A fresh GroupLineRow is built on each call and receives items twice, then the remaining
        // values in constructor order. An empty list registers zero entries, while the preceding
        // call with cachedLambda still runs.
        lazyListScope.b(this.items.size(), new ItemsListLambda(new FieldMapper(17), 4, this.items), new ListIndexLambda(0, this.items), new D0.e(new GroupLineRow(this.items, this.state, this.key, this.items, this.thread, this.compact, this.highlighted, this.pinned, this.colors, this.typography, this.selectionState, this.expandedState, this.menuState, this.dialogState, this.sheetState), true, -632812321));
        return I3.B_2.a;
    }
}
