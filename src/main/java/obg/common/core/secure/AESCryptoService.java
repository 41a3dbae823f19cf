/*
 * Implements CryptoService with an empty body and holds no state.
 */
package obg.common.core.secure;

public class AESCryptoService implements CryptoService {
}
