package app.media2

import android.graphics.Bitmap

/** A decoded image: its frames (one for a still) and each frame's display time in ms. */
class O_2(@JvmField val frames: List<Bitmap>, @JvmField val delaysMs: List<Int>)
