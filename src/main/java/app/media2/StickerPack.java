/*
 * Holds a fixed sticker catalog in static fields and describes one sticker pack per instance. The
 * static block builds eight category names, twenty-four named rune drawings and one extra named
 * drawing. Each drawing is a flat run of ints split by StickerUtils.chunkIntsIntoQuads. The rune
 * pairs go to J3.C_2.f0 and the extra one to J3.D_2.a0. Instances keep their constructor arguments
 * in final fields and fix valid at construction, so only uploadState and featured can change
 * afterwards.
 */
package app.media2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StickerPack {
    public static final List categories;
    public static final Object runes;
    public static final Map pmarks;
    /**
     * Built once in the static block from SelectorFunction(4) and shared by every pack.
     */
    public static final x4.r_2 json;
    public final String name;
    public final PackKind kind;
    public final String title;
    public final String description;
    public final double width;
    public final double height;
    /**
     * Holds the caller's list itself, not a copy, so later edits to that list show through points
     * but leave valid as it was computed.
     */
    public final ArrayList points;
    public final MeshMessageHeader brand;
    /**
     * True when StickerUtils.Companion.containsRobotLayer accepted points at construction; it is
     * never recomputed.
     */
    public final boolean valid;
    /**
     * uploadState and featured are the only non-final fields; the constructor gives them their
     * starting values.
     */
    public String uploadState;
    public String featured;

    static {
        // Indices 0 through 23 are each filled once below, so adding a rune needs a larger array
        // or the assignment throws ArrayIndexOutOfBoundsException.
        I3.k_2[] pairs = new I3.k_2[24];
        StickerUtils utils = new StickerUtils();
        // Eight category names in a fixed order, passed as one String array.
        categories = Z3.a_2.E(new String[]{"runes", "mining", "market", "greet", "react", "space", "arcade", "misc"});
        // Each rune is drawn as line segments: x1, y1, x2, y2 per segment.
        pairs[0] = new I3.k_2("fehu", StickerUtils.chunkIntsIntoQuads(utils, 50, 10, 50, 90, 50, 30, 76, 14, 50, 50, 76, 34));
        // Every coordinate list has a length that is a multiple of four, and all values lie
        // between 10 and 90; uruz's twelve ints give three segments: 30,10 to 30,90, then 30,10 to
        // 70,36, then 70,36 to 70,90.
        pairs[1] = new I3.k_2("uruz", StickerUtils.chunkIntsIntoQuads(utils, 30, 10, 30, 90, 30, 10, 70, 36, 70, 36, 70, 90));
        pairs[2] = new I3.k_2("thurisaz", StickerUtils.chunkIntsIntoQuads(utils, 40, 10, 40, 90, 40, 30, 70, 50, 70, 50, 40, 70));
        pairs[3] = new I3.k_2("ansuz", StickerUtils.chunkIntsIntoQuads(utils, 45, 10, 45, 90, 45, 14, 76, 34, 45, 36, 76, 56));
        pairs[4] = new I3.k_2("raidho", StickerUtils.chunkIntsIntoQuads(utils, 35, 10, 35, 90, 35, 10, 66, 30, 66, 30, 35, 50, 35, 50, 70, 90));
        pairs[5] = new I3.k_2("kenaz", StickerUtils.chunkIntsIntoQuads(utils, 34, 50, 70, 14, 34, 50, 70, 86));
        pairs[6] = new I3.k_2("gebo", StickerUtils.chunkIntsIntoQuads(utils, 26, 16, 74, 84, 74, 16, 26, 84));
        pairs[7] = new I3.k_2("wunjo", StickerUtils.chunkIntsIntoQuads(utils, 35, 10, 35, 90, 35, 10, 66, 30, 66, 30, 35, 50));
        pairs[8] = new I3.k_2("hagalaz", StickerUtils.chunkIntsIntoQuads(utils, 30, 10, 30, 90, 70, 10, 70, 90, 30, 36, 70, 64));
        pairs[9] = new I3.k_2("nauthiz", StickerUtils.chunkIntsIntoQuads(utils, 50, 10, 50, 90, 30, 40, 70, 60));
        // isa is the shortest entry, four ints for a single vertical segment.
        pairs[10] = new I3.k_2("isa", StickerUtils.chunkIntsIntoQuads(utils, 50, 10, 50, 90));
        pairs[11] = new I3.k_2("jera", StickerUtils.chunkIntsIntoQuads(utils, 35, 22, 58, 42, 58, 42, 35, 62, 65, 38, 42, 58, 42, 58, 65, 78));
        pairs[12] = new I3.k_2("eihwaz", StickerUtils.chunkIntsIntoQuads(utils, 50, 10, 50, 90, 50, 10, 34, 24, 50, 90, 66, 76));
        pairs[13] = new I3.k_2("perthro", StickerUtils.chunkIntsIntoQuads(utils, 35, 10, 35, 90, 35, 10, 60, 26, 60, 26, 45, 50, 45, 50, 60, 74, 60, 74, 35, 90));
        pairs[14] = new I3.k_2("algiz", StickerUtils.chunkIntsIntoQuads(utils, 50, 36, 50, 90, 50, 36, 30, 12, 50, 36, 70, 12));
        pairs[15] = new I3.k_2("sowilo", StickerUtils.chunkIntsIntoQuads(utils, 66, 10, 36, 40, 36, 40, 66, 60, 66, 60, 36, 90));
        pairs[16] = new I3.k_2("tiwaz", StickerUtils.chunkIntsIntoQuads(utils, 50, 10, 50, 90, 50, 10, 30, 28, 50, 10, 70, 28));
        pairs[17] = new I3.k_2("berkanan", StickerUtils.chunkIntsIntoQuads(utils, 30, 10, 30, 90, 30, 10, 70, 30, 70, 30, 30, 50, 30, 50, 70, 70, 70, 70, 30, 90));
        pairs[18] = new I3.k_2("ehwaz", StickerUtils.chunkIntsIntoQuads(utils, 30, 10, 30, 90, 70, 10, 70, 90, 30, 10, 50, 36, 50, 36, 70, 10));
        pairs[19] = new I3.k_2("mannaz", StickerUtils.chunkIntsIntoQuads(utils, 30, 10, 30, 90, 70, 10, 70, 90, 30, 10, 70, 50, 70, 10, 30, 50));
        pairs[20] = new I3.k_2("norravio", StickerUtils.chunkIntsIntoQuads(utils, 40, 10, 40, 90, 40, 10, 66, 36));
        pairs[21] = new I3.k_2("ingwaz", StickerUtils.chunkIntsIntoQuads(utils, 50, 26, 70, 50, 70, 50, 50, 74, 50, 74, 30, 50, 30, 50, 50, 26));
        pairs[22] = new I3.k_2("dagaz", StickerUtils.chunkIntsIntoQuads(utils, 26, 14, 26, 86, 74, 14, 74, 86, 26, 14, 74, 86, 74, 14, 26, 86));
        // othala is the longest at twenty-four ints, six segments: four close a diamond through
        // 50,12, 70,36, 50,60 and 30,36, and two legs run from 43,52 and 57,52 down to y 88.
        pairs[23] = new I3.k_2("othala", StickerUtils.chunkIntsIntoQuads(utils, 50, 12, 70, 36, 70, 36, 50, 60, 50, 60, 30, 36, 30, 36, 50, 12, 43, 52, 24, 88, 57, 52, 76, 88));
        // Rune pairs are passed in array order, fehu first.
        runes = J3.C_2.f0(pairs);
        // The single pmark drawing reuses the same utils instance and four-int layout, giving
        // three segments that start at 30,10.
        pmarks = J3.D_2.a0(new I3.k_2("pmark", StickerUtils.chunkIntsIntoQuads(utils, 30, 10, 30, 90, 30, 10, 70, 30, 70, 30, 30, 50)));
        json = i1.a_2.a(new SelectorFunction(4));
    }

    public StickerPack(String name, PackKind kind, String title, String description, double width, double height, ArrayList points, MeshMessageHeader brand) {
        this.name = name;
        this.kind = kind;
        this.title = title;
        this.description = description;
        this.width = width;
        this.height = height;
        this.points = points;
        this.brand = brand;
        // valid depends only on points; no other argument takes part.
        this.valid = StickerUtils.Companion.containsRobotLayer(points);
        this.uploadState = "";
        this.featured = "featured";
    }
}
