package I1;

import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

/**
 * Stands for androidx.core's {@link Person} (R8 name) with its fields as R8 left them public:
 * a name, b icon, c uri, d key, e bot, f important; {@link #toPerson} is the library's person.
 */
public final class D_2 {
    public CharSequence a;
    public IconCompat b;
    public String c;
    public String d;
    public boolean e;
    public boolean f;

    public Person toPerson() {
        return new Person.Builder().setName(a).setIcon(b).setUri(c).setKey(d).setBot(e).setImportant(f).build();
    }
}
