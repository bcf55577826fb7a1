package com.dalvitor.pyblock.data.mesh;

/**
 * The courier's answer to a deposited envelope; its ordinal is the result byte of the tag-2 reply
 * (CourierPayloadMessage.status, at most 2), and only 0 means the envelope is carried.
 */
public enum AcceptResult {
    ACCEPTED,
    REFUSED,
    INVALID
}
