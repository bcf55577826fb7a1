package app.dm;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The filter of the chat socket's "pyblock-mod" subscription (RelayListener): the rooms'
 * moderation lists (kind 30000 naming the community or lounge room), which
 * ChatViewModel.applyOfficialListEvent keeps. No file names the lists' author, so none is set.
 */
public final class PageState {
    private PageState() {
    }

    public static String modFilter() {
        Rooms rooms = IdentityKeys.KEYS;
        try {
            return new JSONObject().put("kinds", new JSONArray().put(30000))
                    .put("#e", new JSONArray().put(rooms.community).put(rooms.lounge)).put("limit", 50).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
