/*
 * A single Comparator whose kind field picks what is compared. Kinds 0 and 1 compare BlakeContact
 * labels after Locale.ROOT lowercasing. Kind 2 compares Coin values, and any other kind compares
 * RicochetRecord dates. Each branch hands the two keys to I4.d_2.C.
 */
package app.vault;

import com.dalvitor.pyblock.data.wallet.BlakeContact;
import com.dalvitor.pyblock.data.wallet.RicochetRecord;

import java.util.Comparator;
import java.util.Locale;

public final class RecordComparator implements Comparator {
    /**
     * kind is fixed at construction. Any value other than 0, 1 or 2 selects the RicochetRecord
     * branch. Objects of any other type than the one a branch expects throw ClassCastException.
     */
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                BlakeContact blakeContact = (BlakeContact) obj;
                BlakeContact blakeContact2 = (BlakeContact) obj2;
                // Locale.ROOT keeps lowercasing independent of the device language, so "I" always
                // becomes "i" rather than the dotless form used in Turkish.
                String lowerCase = blakeContact.getLabel().toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase);
                String lowerCase2 = blakeContact2.getLabel().toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase2);
                return I4.d_2.C(lowerCase, lowerCase2);
            case 1:
                BlakeContact blakeContact3 = (BlakeContact) obj;
                BlakeContact blakeContact4 = (BlakeContact) obj2;
                String lowerCase3 = blakeContact3.getLabel().toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase3);
                String lowerCase4 = blakeContact4.getLabel().toLowerCase(Locale.ROOT);
                X3.j_2.e("toLowerCase(...)", lowerCase4);
                return I4.d_2.C(lowerCase3, lowerCase4);
            case 2:
                // Here and in the default branch the second object's key is passed first, the
                // reverse of the contact branches.
                return I4.d_2.C(((Coin) obj2).value, ((Coin) obj).value);
            default:
                return I4.d_2.C(((RicochetRecord) obj2).getDateMs(), ((RicochetRecord) obj).getDateMs());
        }
    }

    public RecordComparator(int kind) {
        this.kind = kind;
    }
}
