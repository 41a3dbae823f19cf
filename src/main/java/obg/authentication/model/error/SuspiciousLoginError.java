/*
 * Login error carrying the raw server response body. assembleSuspiciousLoginRequestJson pairs that
 * response with the user's credentials in one JSON object whose request keys start lower-case.
 * isThreatMetrix checks whether the response holds only a customer-not-allowed code. Equality,
 * hashing and toString look only at the response, not at the parent's fields.
 */
package obg.authentication.model.error;

import android.util.Log;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obg.authentication.model.request.Credentials;
import obg.common.core.networking.model.OBGError;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class SuspiciousLoginError extends AuthenticationOBGError {
  private static final String TAG = "SuspiciousLoginError";

  private static final String LOGIN_RESPONSE_JSON_NAME = "loginResponse";
  private static final String LOGIN_REQUEST_JSON_NAME = "loginRequest";
  private static final String LOGIN_ERROR_CODE_PARAM = "code";

  private String response;

  public SuspiciousLoginError(OBGError error, String response) {
    super(error);
    this.response = response;
  }

  /**
   * Null and empty keys come back unchanged. Otherwise only the first character is lowered, so
   * "UserName" becomes "userName" and "PIN" becomes "pIN".
   */
  private String decapitalize(String key) {
    if (key == null || key.length() == 0) {
      return key;
    }
    char[] c = key.toCharArray();
    c[0] = Character.toLowerCase(c[0]);
    return new String(c);
  }

  public String assembleSuspiciousLoginRequestJson(Credentials credentials) {
    try {
      // Gson names the keys after the Credentials fields. Reparsing the text gives the key set to
      // walk, while the string copy is what gets edited.
      String credentialJson = new Gson().toJson(credentials);
      JSONObject jsonCredentials = new JSONObject(credentialJson);
      String jsonToReturn = jsonCredentials.toString();

      // Lower-case the first letter of each top-level key
      for (Iterator<String> iterator = jsonCredentials.keys(); iterator.hasNext(); ) {
        String key = iterator.next();
        String newKey = decapitalize(key);
        // Only the quoted key followed by its colon is matched, taken literally, so values stay.
        jsonToReturn = jsonToReturn.replaceFirst(Pattern.quote("\"" + key + "\":"), Matcher.quoteReplacement("\"" + newKey + "\":"));
      }

      JSONObject json = new JSONObject();
      // The stored response must itself be a JSON object text; otherwise the resulting
      // JSONException is handled by the catch below.
      json.put(LOGIN_RESPONSE_JSON_NAME, new JSONObject(response));
      // For example, a serialized {"UserName":"a"} is sent on as {"userName":"a"} under
      // loginRequest, next to the parsed response under loginResponse.
      json.put(LOGIN_REQUEST_JSON_NAME, new JSONObject(jsonToReturn));
      return json.toString();
    } catch (JSONException e) {
      // Any parse failure is logged and makes the whole result null, so callers must handle a null
      // return.
      Log.e(TAG, e.getMessage());
      return null;
    }
  }

  // True when the response holds nothing but a "code" of E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED
  public boolean isThreatMetrix() {
    try {
      JSONObject jsonObject = new JSONObject(response);

      Iterator<String> iterator = jsonObject.keys();
      // The first key must be "code", its value must equal the enum constant's name, and no second
      // key may follow. {"code":"E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED"} gives true, while adding a
      // "message" key gives false.
      if (iterator.hasNext()
          && iterator.next().equals(LOGIN_ERROR_CODE_PARAM)
          && Code.E_SESSIONS_LOGIN_CUSTOMERNOTALLOWED.toString()
          .equals(jsonObject.get(LOGIN_ERROR_CODE_PARAM))
          && !iterator.hasNext()) {
        return true;
      } else {
        return false;
      }
    } catch (JSONException e) {
      // A response that does not parse as a JSON object counts as not matching.
      Log.e(TAG, e.getMessage());
      return false;
    }
  }

  @Override
  public String toString() {
    return "SuspiciousLoginError(response=" + this.getResponse() + ")";
  }

  @Override
  protected boolean canEqual(final Object other) {
    return other instanceof SuspiciousLoginError;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof SuspiciousLoginError)) return false;
    final SuspiciousLoginError other = (SuspiciousLoginError) o;
    if (!other.canEqual(this)) return false;
    // Only the response strings are compared, and two null responses count as equal.
    final Object thisResponse = this.getResponse();
    final Object otherResponse = other.getResponse();
    if (thisResponse == null ? otherResponse != null : !thisResponse.equals(otherResponse))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Only the response feeds the hash, matching equals; a null response gives 1 * 59 + 43 = 102.
    final int PRIME = 59;
    int result = 1;
    final Object thisResponse = this.getResponse();
    result = result * PRIME + (thisResponse == null ? 43 : thisResponse.hashCode());
    return result;
  }

  public String getResponse() {
    return this.response;
  }

  public void setResponse(final String response) {
    this.response = response;
  }
}
