package app.assistant;

/** How an assistant request stands: pending, done, or done with a value. */
public abstract class Outcome {
}
