/*
 * Immutable wrapper that holds one ParticleSpec in its inner field.
 */
package app.media2;

public final class InnerAction extends PyBlockMediaUtils {
    public final ParticleSpec inner;

    public InnerAction(ParticleSpec messageClickLambda) {
        this.inner = messageClickLambda;
    }
}
