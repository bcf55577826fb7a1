package app.norravio;

import app.helpers.ComposeHelpers;

public final class NorravioOpenResult {
    public final String fundingTxid;
    public final String channelPoint;

    public NorravioOpenResult(String fundingTxid, String channelPoint) {
        this.fundingTxid = fundingTxid;
        this.channelPoint = channelPoint;
    }

    public final String getChannelPoint() {
        return this.channelPoint;
    }

    public final String getFundingTxid() {
        return this.fundingTxid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NorravioOpenResult)) {
            return false;
        }
        NorravioOpenResult openResult = (NorravioOpenResult) other;
        if (!X3.j_2.a(this.fundingTxid, openResult.fundingTxid)) {
            return false;
        }
        return X3.j_2.a(this.channelPoint, openResult.channelPoint);
    }

    @Override
    public final int hashCode() {
        int result = (fundingTxid == null ? 0 : fundingTxid.hashCode()) * 31;
        return result + (channelPoint != null ? channelPoint.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return ComposeHelpers.appendAndClose(new StringBuilder("NorravioOpenResult(fundingTxid=").append(fundingTxid)
                .append(", channelPoint="), channelPoint, ")");
    }
}
