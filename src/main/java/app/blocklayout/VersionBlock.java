/*
 * A fixed table of 48 layout entries, each pairing a version number with two height-and-width
 * pairs and a block group. Each entry's capacity is derived from its group once, in the
 * constructor. Every field is final, so entries never change after the static table is built when
 * the class loads.
 */
package app.blocklayout;

import A0.n_2;

import F3.h_2;

public final class VersionBlock {
    /**
     * For all 48 entries, the entry at index i has version i + 1. Entries 1 to 24 have equal
     * height and width, and entries 25 to 48 are wider than tall. Entry 24 is the only one whose
     * group is built from two h_2 runs instead of an int and one h_2. In every entry, each alt
     * value is smaller than the matching height or width.
     */
    public static final VersionBlock[] table = {new VersionBlock(1, 10, 10, 8, 8, new n_2(5, new h_2(1, 3, 4))), new VersionBlock(2, 12, 12, 10, 10, new n_2(7, new h_2(1, 5, 4))), new VersionBlock(3, 14, 14, 12, 12, new n_2(10, new h_2(1, 8, 4))), new VersionBlock(4, 16, 16, 14, 14, new n_2(12, new h_2(1, 12, 4))), new VersionBlock(5, 18, 18, 16, 16, new n_2(14, new h_2(1, 18, 4))), new VersionBlock(6, 20, 20, 18, 18, new n_2(18, new h_2(1, 22, 4))), new VersionBlock(7, 22, 22, 20, 20, new n_2(20, new h_2(1, 30, 4))), new VersionBlock(8, 24, 24, 22, 22, new n_2(24, new h_2(1, 36, 4))), new VersionBlock(9, 26, 26, 24, 24, new n_2(28, new h_2(1, 44, 4))), new VersionBlock(10, 32, 32, 14, 14, new n_2(36, new h_2(1, 62, 4))), new VersionBlock(11, 36, 36, 16, 16, new n_2(42, new h_2(1, 86, 4))), new VersionBlock(12, 40, 40, 18, 18, new n_2(48, new h_2(1, 114, 4))), new VersionBlock(13, 44, 44, 20, 20, new n_2(56, new h_2(1, 144, 4))), new VersionBlock(14, 48, 48, 22, 22, new n_2(68, new h_2(1, 174, 4))), new VersionBlock(15, 52, 52, 24, 24, new n_2(42, new h_2(2, 102, 4))), new VersionBlock(16, 64, 64, 14, 14, new n_2(56, new h_2(2, 140, 4))), new VersionBlock(17, 72, 72, 16, 16, new n_2(36, new h_2(4, 92, 4))), new VersionBlock(18, 80, 80, 18, 18, new n_2(48, new h_2(4, 114, 4))), new VersionBlock(19, 88, 88, 20, 20, new n_2(56, new h_2(4, 144, 4))), new VersionBlock(20, 96, 96, 22, 22, new n_2(68, new h_2(4, 174, 4))), new VersionBlock(21, 104, 104, 24, 24, new n_2(56, new h_2(6, 136, 4))), new VersionBlock(22, 120, 120, 18, 18, new n_2(68, new h_2(6, 175, 4))), new VersionBlock(23, 132, 132, 20, 20, new n_2(62, new h_2(8, 163, 4))), new VersionBlock(24, 144, 144, 22, 22, new n_2(new h_2(8, 156, 4), new h_2(2, 155, 4))), new VersionBlock(25, 8, 18, 6, 16, new n_2(7, new h_2(1, 5, 4))), new VersionBlock(26, 8, 32, 6, 14, new n_2(11, new h_2(1, 10, 4))), new VersionBlock(27, 12, 26, 10, 24, new n_2(14, new h_2(1, 16, 4))), new VersionBlock(28, 12, 36, 10, 16, new n_2(18, new h_2(1, 22, 4))), new VersionBlock(29, 16, 36, 14, 16, new n_2(24, new h_2(1, 32, 4))), new VersionBlock(30, 16, 48, 14, 22, new n_2(28, new h_2(1, 49, 4))), new VersionBlock(31, 8, 48, 6, 22, new n_2(15, new h_2(1, 18, 4))), new VersionBlock(32, 8, 64, 6, 14, new n_2(18, new h_2(1, 24, 4))), new VersionBlock(33, 8, 80, 6, 18, new n_2(22, new h_2(1, 32, 4))), new VersionBlock(34, 8, 96, 6, 22, new n_2(28, new h_2(1, 38, 4))), new VersionBlock(35, 8, 120, 6, 18, new n_2(32, new h_2(1, 49, 4))), new VersionBlock(36, 8, 144, 6, 22, new n_2(36, new h_2(1, 63, 4))), new VersionBlock(37, 12, 64, 10, 14, new n_2(27, new h_2(1, 43, 4))), new VersionBlock(38, 12, 88, 10, 20, new n_2(36, new h_2(1, 64, 4))), new VersionBlock(39, 16, 64, 14, 14, new n_2(36, new h_2(1, 62, 4))), new VersionBlock(40, 20, 36, 18, 16, new n_2(28, new h_2(1, 44, 4))), new VersionBlock(41, 20, 44, 18, 20, new n_2(34, new h_2(1, 56, 4))), new VersionBlock(42, 20, 64, 18, 14, new n_2(42, new h_2(1, 84, 4))), new VersionBlock(43, 22, 48, 20, 22, new n_2(38, new h_2(1, 72, 4))), new VersionBlock(44, 24, 48, 22, 22, new n_2(41, new h_2(1, 80, 4))), new VersionBlock(45, 24, 64, 22, 14, new n_2(46, new h_2(1, 108, 4))), new VersionBlock(46, 26, 40, 24, 18, new n_2(38, new h_2(1, 70, 4))), new VersionBlock(47, 26, 48, 24, 22, new n_2(42, new h_2(1, 90, 4))), new VersionBlock(48, 26, 64, 24, 14, new n_2(50, new h_2(1, 118, 4)))};
    public final int altHeight;
    public final int altWidth;
    public final int capacity;
    /**
     * Block group whose runs in c and shared value b determine capacity.
     */
    public final n_2 blocks;
    public final int height;
    public final int version;
    public final int width;

    public VersionBlock(int version, int height, int width, int altHeight, int altWidth, n_2 blockGroup) {
        this.version = version;
        this.height = height;
        this.width = width;
        this.altHeight = altHeight;
        this.altWidth = altWidth;
        this.blocks = blockGroup;
        // Sum over all block runs of count * (data + shared per-block size).
        int total = 0;
        // c must hold an h_2 array. Any other type throws ClassCastException, and for a table
        // entry that error fails initialisation of the whole class.
        for (h_2 blockRun : (h_2[]) blockGroup.c) {
            // For a group with b of 5 and runs (b 1, c 3) and (b 2, c 4), total is (3 + 5) * 1 +
            // (4 + 5) * 2 = 26.
            total += (blockRun.c + blockGroup.b) * blockRun.b;
        }
        // An empty run array gives a capacity of 0.
        this.capacity = total;
    }

    @Override
    public final String toString() {
        // Prints only the version, so entry 12 reads as "12".
        return String.valueOf(this.version);
    }
}
