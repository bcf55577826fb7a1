package app.norravio;

public final class StatusContinuation extends O3.c_2 {
    public int label;
    public Object result;
    public final ChannelService this$0;

    public StatusContinuation(ChannelService channelService, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = channelService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getNewAddress(this);
    }
}
