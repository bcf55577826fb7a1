package app.media2;

import java.util.List;

/**
 * A particles layer (InnerAction): count particles of one shape and the given colours, emitted
 * from the area originX/originY + spreadX/spreadY with a velocity, an angle spread (0..1), gravity,
 * a rate (the seconds between emissions) and a size between minSize and maxSize; seed makes the
 * paths repeat frame after frame.
 */
public final class ParticleSpec {
    public final int count;
    public final int seed;
    public final ParticleShape kind;
    public final List colors;
    public final double originX;
    public final double originY;
    public final double spreadX;
    public final double spreadY;
    public final double velocityX;
    public final double velocityY;
    public final double angleSpread;
    public final double gravity;
    public final double rate;
    public final double minSize;
    public final double maxSize;

    public ParticleSpec(int count, int seed, ParticleShape kind, List colors, double originX, double originY,
            double spreadX, double spreadY, double velocityX, double velocityY, double angleSpread,
            double gravity, double rate, double minSize, double maxSize) {
        this.count = count;
        this.seed = seed;
        this.kind = kind;
        this.colors = colors;
        this.originX = originX;
        this.originY = originY;
        this.spreadX = spreadX;
        this.spreadY = spreadY;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.angleSpread = angleSpread;
        this.gravity = gravity;
        this.rate = rate;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }
}
