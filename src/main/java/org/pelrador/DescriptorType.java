package org.pelrador;

/** The kind of script a descriptor describes. */
public enum DescriptorType {
    BARE, SH, PKH, WPKH, WSH, SH_WSH, SH_WPKH, SH_SORTED_MULTI, WSH_SORTED_MULTI, SH_WSH_SORTED_MULTI, TR
}
