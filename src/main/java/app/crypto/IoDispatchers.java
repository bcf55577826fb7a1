package app.crypto;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment codes of outside senders, one key each of "pyblock_paynym_extsenders" (the store
 * SpaceRegistry redirects), as PaynymUtils.listKnownPaynyms reads them. No file writes that store.
 */
public final class IoDispatchers {
    public static List<FetchRequest> fetchAll(Context context) {
        ArrayList<FetchRequest> list = new ArrayList<>();
        for (String code : context.getSharedPreferences("pyblock_paynym_extsenders", 0).getAll().keySet()) {
            list.add(new FetchRequest(code));
        }
        return list;
    }
}
