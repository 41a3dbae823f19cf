package obg.common.core.secure;

/**
 * An interface with no methods, implemented by AESCryptoService.
 */
public interface CryptoService {
}
