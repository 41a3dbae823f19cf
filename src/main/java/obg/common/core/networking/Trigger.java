package obg.common.core.networking;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * A prepared API call with the status handles of its method; a {@link ResponseObserver} runs it.
 */
public class Trigger {
    private final Call<ResponseBody> call;
    private final HttpStatusHandle[] handles;

    /**
     * handles are the HttpStatusMapping entries of the API method that produced the call.
     */
    public Trigger(Call<ResponseBody> call, HttpStatusHandle[] handles) {
        this.call = call;
        this.handles = handles;
    }

    /**
     * Package-private: only classes in this package, such as ResponseObserver, can read the call
     * and its handles.
     */
    Call<ResponseBody> getCall() {
        return call;
    }

    HttpStatusHandle[] getHandles() {
        return handles;
    }
}
