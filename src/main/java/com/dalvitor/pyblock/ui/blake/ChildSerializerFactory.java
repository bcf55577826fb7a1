package com.dalvitor.pyblock.ui.blake;

import java.util.Map;

/**
 * A brand's palette as BrandIcon reads it: its named sticker colours (SColor.NAMED_COLORS, the
 * brand's palette) in their order, less "wave" and "datum", which BrandIcon holds as its dark and
 * amber colours. Built from a brand's palette: new ChildSerializerFactory(brand.palette).
 */
public final class ChildSerializerFactory {
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long highlightColor;
    public final long accentColor;
    public final long glowColor;
    public final long shadowColor;
    public final long borderColor;
    public final long trimColor;
    public final long fillColor;
    public final long backColor;
    public final long lightColor;
    public final long edgeColor;

    public ChildSerializerFactory(Map<String, Long> named) {
        this.primaryColor = named.get("pp");
        this.secondaryColor = named.get("ppDim");
        this.tertiaryColor = named.get("hero");
        this.highlightColor = named.get("ok");
        this.accentColor = named.get("warn");
        this.glowColor = named.get("danger");
        this.shadowColor = named.get("sun");
        this.borderColor = named.get("fire");
        this.trimColor = named.get("white");
        this.fillColor = named.get("ink");
        this.backColor = named.get("bg");
        this.lightColor = named.get("faint");
        this.edgeColor = named.get("faintLine");
    }
}
