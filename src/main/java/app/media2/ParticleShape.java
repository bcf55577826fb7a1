package app.media2;

/** The shape of a particles layer's particles ("shape": square, confetti, dot, star, spark; dot by default). */
public enum ParticleShape {
    SQUARE,
    CONFETTI,
    DOT,
    STAR,
    SPARK
}
