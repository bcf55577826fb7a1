package actions;

/** A callback that takes a text (MultiActionLambda2 kind 4). */
public interface StringHandler {
    void handle(String text);
}
