package app.media2

/** Why a decode gave no image: a (the platform can't decode the format), b (the bytes are corrupt). */
enum class P_2 { a, b }
