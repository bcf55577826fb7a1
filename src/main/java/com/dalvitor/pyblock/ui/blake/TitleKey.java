/*
 * ListEntry holding a section title, compared and hashed only by its section string.
 */
package com.dalvitor.pyblock.ui.blake;

/** List entry for a section title. */
public final class TitleKey extends ListEntry {

    public final String section;

    public TitleKey(String section) {
        super();
        X3.j_2.f("section", section);
        this.section = section;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleKey)) {
            return false;
        }
        TitleKey titleKey = (TitleKey) obj;
        if (!X3.j_2.a(this.section, titleKey.section)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.section.hashCode();
    }

    public final String toString() {
        // The output begins with Title(section= rather than the class name TitleKey.
        return Y4.a_2.q(new StringBuilder("Title(section="), this.section, ")");
    }
}
