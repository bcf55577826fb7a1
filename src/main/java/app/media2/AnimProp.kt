package app.media2

/**
 * The animatable properties of a sticker layer, in the order of the layer's property array
 * (StickerUtils.parseLayer fills it by these keys); a track or wiggle names one by its key.
 */
enum class AnimProp(@JvmField val key: String) {
    X("x"),
    Y("y"),
    SCALE("scale"),
    SX("sx"),
    SY("sy"),
    ROT("rot"),
    OPACITY("opacity"),
    GLOW("glow"),
    TRIM0("trim0"),
    TRIM1("trim1"),
    R("r"),
    SIZE("size"),
    WIDTH("width"),
    W("w"),
    H("h");

    companion object {
        const val COUNT = 15

        @JvmField
        val byKey: Map<String, AnimProp> = entries.associateBy { it.key }
    }
}
