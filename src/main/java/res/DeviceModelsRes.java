package res;

import obg.whitelabel.wrapper.R;

/**
 * Holds resource ids only; the private constructor stops instances.
 */
public final class DeviceModelsRes {
    /**
     * Raw model names (Build.MODEL) and their readable names; an empty name means the raw name
     * with spaces for underscores.
     */
    public static final int ANDROID_MODELS = R.raw.android_models;

    private DeviceModelsRes() {
    }
}
