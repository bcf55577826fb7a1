/*
 * Uploads the held media according to its type; raw media is uploaded only when the GIF check
 * returns OK, otherwise Sentinel.FAILED is returned.
 */
package app.media2

class TranslationDataLoader(
    private val input: MediaData
) {
    suspend fun load(): Result = when (input) {
        is JpegMedia -> StickerUtils.uploadSticker(input.data, false)
        is RawMedia -> if (PyBlockMediaUtils.validateGif(input.data) == GifVerdict.OK)
            StickerUtils.uploadSticker(input.data, true)
        else Sentinel.FAILED
        is EncodedMedia -> StickerUtils.uploadVideo(input)
    }
}
