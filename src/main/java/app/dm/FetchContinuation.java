/*
 * Holds the suspended state of ChatViewModel.redeemAsk: the resumed result, a label, the view
 * model, and the url, detail, backup Invoice and LightningAsk it keeps between steps.
 */
package app.dm;

import app.norravio.Invoice;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ChatViewModel this$0;
    public String url;
    public String detail;
    public Invoice backup;
    public LightningAsk ask;

    public FetchContinuation(ChatViewModel chatViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.redeemAsk(null, null, null, this);
    }
}
