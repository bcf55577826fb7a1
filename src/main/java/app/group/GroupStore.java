package app.group;

/** Type of GroupManager's connectionState field, which no file reads or writes; no file shows its members. */
public final class GroupStore {
}
