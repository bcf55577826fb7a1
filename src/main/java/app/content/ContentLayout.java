package app.content;

import android.view.ViewGroup;

/**
 * Stands for activity-compose's DefaultActivityContentLayoutParams (private in the library), the
 * layout params setContent gives the compose view.
 */
public final class ContentLayout {
    public static final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private ContentLayout() {
    }
}
