/*
 * Picks the upload path by media type: JPEG as a still sticker, raw data as animated only if GIF
 * validation passes, encoded media as video.
 */
package app.media2

class TranslationDataLoader(
    private val input: MediaData
) {
    suspend fun load(): LoadResult = when (input) {
        is JpegMedia -> StickerUtils.uploadSticker(input.data, false)
        is RawMedia -> if (MediaValidator.validateGif(input.data) == ValidationStatus.OK)
            StickerUtils.uploadSticker(input.data, true)
        else Sentinel.FAILED
        is EncodedMedia -> StickerUtils.uploadVideo(input)
    }
}
