/*
 * Pairs an optional display name with an optional picture string as a value object whose equality,
 * hash and text form each cover both fields.
 */
package app.dm;

import X3.j_2;

public final class ProfilePreview {
    public final String name;
    public final String picture;

    public ProfilePreview(String name, String picture) {
        this.name = name;
        this.picture = picture;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfilePreview)) {
            return false;
        }
        ProfilePreview profilePreview = (ProfilePreview) other;
        return j_2.a(this.name, profilePreview.name) && j_2.a(this.picture, profilePreview.picture);
    }

    /**
     * A null field counts as 0, so a preview with both fields null hashes to 0; the name's hash is
     * multiplied by 31 before the picture's hash is added.
     */
    public final int hashCode() {
        String name = this.name;
        int i = 0;
        int hashCode = (name == null ? 0 : name.hashCode()) * 31;
        String picture = this.picture;
        if (picture != null) {
            i = picture.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfilePreview(name=");
        sb.append((Object) this.name);
        sb.append(", picture=");
        sb.append((Object) this.picture);
        // The closing bracket matches the "ProfilePreview(" prefix, giving for example
        // ProfilePreview(name=null, picture=null).
        sb.append(')');
        return sb.toString();
    }
}
