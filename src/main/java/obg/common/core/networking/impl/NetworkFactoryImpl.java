/*
 * Builds the Retrofit instance that API interfaces are created from. The base URL comes from
 * configuration at construction and can be replaced later, and every rebuild reuses the one OkHttp
 * client while adding the Trigger call adapter and the JSON converter.
 */
package obg.common.core.networking.impl;

import obg.common.core.configuration.ConfigurationService;
import obg.common.core.ioc.CommonCoreDependencyProvider;
import obg.common.core.networking.NetworkFactory;
import obg.common.core.networking.ResponseObserver;
import obg.common.core.networking.Trigger;
import obg.common.core.parser.ParserProvider;
import obg.common.core.parser.ParserType;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit on the configured API endpoint. The client leaves redirects to {@link ObgApiInterceptor}.
 */
public class NetworkFactoryImpl implements NetworkFactory {
    ConfigurationService configurationService;
    ParserProvider parserProvider;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .followRedirects(false)
            .addInterceptor(new ObgApiInterceptor())
            .build();
    private Retrofit retrofit;

    public NetworkFactoryImpl() {
        // Injection must come first, since the URL lookup and the converter need both injected
        // fields.
        CommonCoreDependencyProvider.get().inject(this);
        updateRetrofitApiUrl(configurationService.getConfig().getApiEndpoint());
    }

    @Override
    public <T> T create(Class<T> api) {
        // Services created before a URL update keep the old Retrofit and its base URL.
        return retrofit.create(api);
    }

    @Override
    public <L> ResponseObserver<L> createNetworkResponseObserver(Trigger trigger, Class<L> listenerClass) {
        return new ResponseObserver<>(trigger, listenerClass);
    }

    @Override
    public void updateRetrofitApiUrl(String url) {
        // Retrofit rejects a base URL whose path doesn't end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(new MultiModelCallAdapterFactory())
                .addConverterFactory(parserProvider.provide(ParserType.Json).createConverterFactory())
                .build();
    }
}
