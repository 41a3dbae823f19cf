/*
 * Authentication error that wraps a core OBGError and converts its string code into the Code enum.
 * Equality and hashing add no fields of their own and rely on the parent's, with canEqual keeping
 * comparisons with subclasses symmetric.
 */
package obg.authentication.model.error;

import obg.common.core.networking.model.OBGError;

public class AuthenticationOBGError extends OBGError {
  public AuthenticationOBGError() {
  }

  public AuthenticationOBGError(OBGError obgError) {
    super(obgError);
  }

  public Code getErrorCode() {
    try {
      // Matching is by exact, case-sensitive enum name. A null code gives UNSPECIFIED, and
      // "E_SESSIONS_LOGIN" gives E_SESSIONS_LOGIN. An unmatched string such as "e_sessions" falls
      // to the catch, which yields OBG when getOBGErrorCode equals GenericCodes.UNSPECIFIED and
      // UNSPECIFIED otherwise.
      return super.getCode() == null ? Code.UNSPECIFIED : Code.valueOf(super.getCode());
    } catch (IllegalArgumentException e) {
      if (GenericCodes.UNSPECIFIED.equals(this.getOBGErrorCode())) {
        return Code.OBG;
      } else {
        return Code.UNSPECIFIED;
      }
    }
  }

  @Override
  public String toString() {
    return "AuthenticationOBGError(super="+super.toString()+")";
  }

  public enum Code {
    E_SESSIONS,
    E_SESSIONS_LOGIN,
    E_SESSIONS_LOGIN_MAXATTEMPTSREACHED,
    E_SESSIONS_LOGIN_TERMSANDCONDITIONSNOTACCEPTED,
    E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDED,
    E_SESSIONS_LOGIN_ACCOUNTNOTVERIFIED,
    E_SESSIONS_LOGIN_INVALIDCREDENTIALS,
    E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED,
    E_SESSIONS_LOGIN_TYPENOTALLOWED,
    E_FORGOTTENPASSWORDS,
    E_FORGOTTENPASSWORDS_SECURITYQUESTION,
    E_FORGOTTENPASSWORDS_INVALIDEMAILADDRESS,
    E_FORGOTTENPASSWORDS_INVALIDNEWPASSWORD,
    E_FORGOTTENPASSWORDS_TOKENNOTFOUND,
    E_CREDENTIALS,
    E_CREDENTIALS_INVALIDCREDENTIALS,
    E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMOTHERBRAND,
    E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMGAMSTOP,
    E_AUTHENTICATION_CUSTOMER_NOTVERIFIED,
    UNSPECIFIED,
    OBG,
    E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDFROMSGA,
    E_SESSIONS_LOGIN_CUSTOMERSELFEXCLUDEDCENTRALLY,
    E_SESSION_LOGIN_SESSIONLIMITEXPIRED
  }

  @Override
  protected boolean canEqual(final Object other) {
    return other instanceof AuthenticationOBGError;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof AuthenticationOBGError)) return false;
    final AuthenticationOBGError other = (AuthenticationOBGError) o;
    // Because the other side is asked as well, a subclass that narrows canEqual, such as
    // SuspiciousLoginError, is never equal to a plain instance.
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Consistent with equals, which compares nothing beyond the parent's fields.
    return super.hashCode();
  }
}
