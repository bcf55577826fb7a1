package t2

/** The image formats WebPages.decodeImage tells apart by their first bytes. */
enum class b0_2 { GIF, PNG, JPEG, WEBP }
