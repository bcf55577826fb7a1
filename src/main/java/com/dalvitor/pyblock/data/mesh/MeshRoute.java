package com.dalvitor.pyblock.data.mesh;

/**
 * How a peer in the reach list is reached, by the link's signal (ReachRow.bucket, which some files
 * call SignalBucket): a direct link with a strong, fair or weak signal.
 */
public enum MeshRoute {
    STRONG,
    FAIR,
    WEAK
}
