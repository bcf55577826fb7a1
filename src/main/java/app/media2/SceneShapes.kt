package app.media2

/** A circle layer (radius from the layer's r). */
object CircleShape : PyBlockMediaUtils()

/** A rectangle layer (w by h, corner radius r). */
object RectShape : PyBlockMediaUtils()

/** The robot layer, drawn from the user's robot spec. */
object RobotAction : PyBlockMediaUtils()
