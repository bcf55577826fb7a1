/*
 * Parent of TierOk and TierFailed, so one result is either a tier with expiry or an error.
 */
package com.dalvitor.pyblock.data.net;

public abstract class TierResult {
}
