/*
 * Value holding one response: a required resultType, an optional errorCode and errorMessage, and
 * an optional JSON result element. Equality compares all four fields, and hash folds them in
 * declaration order with multiplier 31.
 */
package app.norravio;

import intrinsics.Intrinsics;
import json.JsonElement;

public final class NorravioResponse {
    public final String resultType;
    public final String errorCode;
    public final String errorMessage;
    public final JsonElement result;

    public NorravioResponse(String resultType, String errorCode, String errorMessage, JsonElement result) {
        this.resultType = resultType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NorravioResponse)) {
            return false;
        }
        NorravioResponse norravioResponse = (NorravioResponse) other;
        if (!Intrinsics.areEqual(this.resultType, norravioResponse.resultType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, norravioResponse.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, norravioResponse.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, norravioResponse.result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // resultType is dereferenced directly, so it must be non-null, while the other three
        // fields count as 0 when null.
        int resultTypeHash = this.resultType.hashCode() * 31;
        String str = this.errorCode;
        int errorCodeHash = (resultTypeHash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.errorMessage;
        int errorMessageHash = (errorCodeHash + (str2 == null ? 0 : str2.hashCode())) * 31;
        JsonElement jsonElement = this.result;
        // For hashes r, c, m and j the result is ((r*31+c)*31+m)*31+j; with r = 1 and the rest
        // null that is 31*31*31 = 29791.
        return errorMessageHash + (jsonElement != null ? jsonElement.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NorravioResponse(resultType=" + this.resultType + ", errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ", result=" + this.result + ")";
    }
}
