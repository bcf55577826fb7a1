package app.norravio;

import app.vault.AddressRecord;

public final class FundingContinuation extends O3.c_2 {
    public Object result;
    public int label;
    public PeerAddress L$0;
    public AddressRecord L$1;
    public final ChannelService this$0;

    public FundingContinuation(ChannelService channelService, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = channelService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openChannel(null, null, null, this);
    }
}
