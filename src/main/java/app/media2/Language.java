/*
 * Pairs a language code with its name in that language, comparing and hashing by both fields.
 */
package app.media2;

public final class Language {
    public final String code;
    public final String nativeName;

    public Language(String code, String nativeName) {
        this.code = code;
        this.nativeName = nativeName;
    }

    /**
     * Identical references are equal without checking fields; other Language objects must match on
     * code and nativeName.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Language)) {
                return false;
            }
            Language language = (Language) other;
            if (!X3.j_2.a(this.code, language.code)) {
                return false;
            }
            if (!X3.j_2.a(this.nativeName, language.nativeName)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Both fields must be non-null; the result is the code hash times 31 plus the nativeName
        // hash.
        return this.nativeName.hashCode() + (this.code.hashCode() * 31);
    }

    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Language(code=").append(this.code).append(", native="), this.nativeName, ")");
    }
}
