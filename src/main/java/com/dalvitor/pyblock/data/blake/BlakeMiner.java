package com.dalvitor.pyblock.data.blake;

/** The miner API's holder as SortComparator kind 1 reads it: a mined block's height (its other types stand apart, e.g. Prime). */
public final class BlakeMiner {
    private BlakeMiner() {
    }

    /** A block the miner found; SortComparator kind 1 orders them by height, highest first. */
    public static final class MinerBlock {
        public final long height;

        public MinerBlock(long height) {
            this.height = height;
        }

        public final long getHeight() {
            return this.height;
        }
    }
}
