/*
 * Immutable user and password pair whose equality and hash are built from both fields.
 */
package app.tor;

import app.lang.Checks;

/**
 * A user name and password pair.
 */
public final class Credentials {
  public final String user;

  public final String password;

  public Credentials(String user, String password) {
    Checks.checkParameter("user", user);
    Checks.checkParameter("password", password);
    this.user = user;
    this.password = password;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true; }
    // Subclasses would also pass this test, but the class is final, so only Credentials objects
    // reach the cast.
    if (!(obj instanceof Credentials)) {
      return false; }
    Credentials credentials = (Credentials) obj;
    if (!Checks.areEqual(this.user, credentials.user)) {
      return false; }
    if (!Checks.areEqual(this.password, credentials.password)) {
      return false; }
    return true;
  }

  /**
   * The hash is the password hash plus 31 times the user hash; e.g. user "a" (97) and password "b"
   * (98) give 98 + 3007 = 3105.
   */
  @Override
  public final int hashCode() {
    int userHash = this.user.hashCode();
    return this.password.hashCode() + (userHash* 31);
  }

  @Override
  public final String toString() { return "Credentials(user=" + this.user + ", password=" +this.password + ")"; }
}
