package app.media2

/**
 * The warm-up of the sticker catalogs (StickerCatalog.queue): each brand offered has its catalog
 * parsed and cached at once, on the offering thread (TaskRunner 3 runs on its own thread at start).
 */
class StickerQueue {
    fun offer(brand: MeshMessageHeader): Boolean = runCatching { StickerUtils.catalogFor(brand) }.isSuccess
}
