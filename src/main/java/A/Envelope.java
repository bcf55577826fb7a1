package A;

/** A read-only shape: the envelope B.TaskListener.handleEnvelope receives (CallbackTask kind 5). */
public abstract class Envelope {
}
