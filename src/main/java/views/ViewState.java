package views;

/** The per-view state PyblockUtils.getViewState makes once and keeps in the view's tag; the files read no member of it. */
public final class ViewState {
}
