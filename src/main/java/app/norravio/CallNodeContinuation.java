package app.norravio;

public final class CallNodeContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final ChannelService this$0;

    public CallNodeContinuation(ChannelService channelService, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = channelService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.closeChannel(null, null, this);
    }
}
