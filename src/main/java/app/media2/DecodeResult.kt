package app.media2

/**
 * What a decode in the isolated decode process came to: the frames (app.decode.DecodedFrames),
 * only the header (DecodeResults.ContentMetadata), or a failure (DecodeResults.Failed,
 * DecodeFailure).
 */
interface DecodeResult
