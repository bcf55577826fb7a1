/*
 * Continuation for ChatViewModel.syncPaynymLinks holding typed slots (object L$ fields, int I$
 * fields, one long J$0, one boolean Z$0) plus result and label.
 */
package app.dm;

import app.coroutines.ContinuationImpl;
import app.sync.DecodeSession;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SyncContinuation extends ContinuationImpl {
    public LinkedHashMap L$0;
    public Map L$1;
    public DecodeSession L$2;
    public Object L$3;
    public String L$4;
    public List L$5;
    public String L$6;
    public Collection L$7;
    public Iterator L$8;
    public Object L$9;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public long J$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public DecodeSession L$10;
    public Map L$11;
    public final ChatViewModel this$0;

    public SyncContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value in result, sets the sign bit of label, then calls
        // ChatViewModel.syncPaynymLinks again with the owning view model and this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.syncPaynymLinks(this.this$0, this);
    }
}
