package com.dalvitor.pyblock.ui.blake;

import app.media2.MeshMessageHeader;

import java.util.LinkedHashMap;
import java.util.Map;

/** The built-in stickers' drawing per brand (TimelineEffect): a BrandIcon over each brand's named sticker colours. */
public final class PoolFeedMap {
    public static final Map<MeshMessageHeader, BrandIcon> glyphs = new LinkedHashMap<>();

    static {
        for (MeshMessageHeader brand : MeshMessageHeader.values()) {
            glyphs.put(brand, new BrandIcon(brand, new ChildSerializerFactory(brand.palette)));
        }
    }

    private PoolFeedMap() {
    }
}
