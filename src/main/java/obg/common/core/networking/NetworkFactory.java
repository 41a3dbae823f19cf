package obg.common.core.networking;

/**
 * Creates the API proxies, whose methods return a {@link Trigger}, and the observers that run
 * them.
 */
public interface NetworkFactory {
    <T> T create(Class<T> api);

    /**
     * Until a listener is set, an interface listener class gets one whose methods do nothing.
     */
    <L> ResponseObserver<L> createNetworkResponseObserver(Trigger trigger, Class<L> listenerClass);

    /**
     * Later {@link #create} calls use the given base URL.
     */
    void updateRetrofitApiUrl(String url);
}
