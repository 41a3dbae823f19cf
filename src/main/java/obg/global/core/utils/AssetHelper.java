/*
 * Static helpers for Android assets. One checks whether a named entry sits directly inside an
 * asset folder. The other reads a whole asset into a String and turns any read failure into a
 * GlobalRequiredException with the asset-access error code. Both use the Context only to reach its
 * AssetManager, and neither keeps state between calls.
 */
package obg.global.core.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import obg.global.core.exception.GlobalRequiredException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AssetHelper {
    private static final Logger log = LoggerFactory.getLogger(AssetHelper.class);
    private static final String TAG = "AssetHelper";
    private static AssetHelper instance;

    private AssetHelper() {
    }


    /**
     * Lists only the direct entries of assetLocation and compares names exactly, so a file in a
     * subfolder or with different case is not found. An IOException from list() is printed and the
     * answer is false.
     */
    public static boolean isFileExistsInAssetFolder(Context context, String assetLocation, String fileName) {
        final AssetManager assetManager = context.getAssets();

        String[] fileList = null;
        try {
            fileList = assetManager.list(assetLocation);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileList != null) {
            for (String entry : fileList) {
                if (entry.equals(fileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads a file from assets
     *
     * @param assetLocation path of file to be read
     * @return String containing file data from assets
     */
    public static String readAssetFile(String assetLocation, Context context) throws GlobalRequiredException {
        String value;
        InputStream stream = null;
        try {
            stream = context.getAssets().open(assetLocation);
            // The buffer is sized from available() and filled however many reads that takes.
            byte[] bytes = new byte[stream.available()];
            new DataInputStream(stream).readFully(bytes);
            // The bytes are decoded with the platform default charset.
            value = new String(bytes);
        } catch (IOException e) {
            throw new GlobalRequiredException(GlobalRequiredException.GlobalRequiredErrorCode.ASSET_ACCESS_ERROR, "Unable to access " + assetLocation, e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    log.error("Error when closing file " + assetLocation, e);
                }
            }
        }
        return value;
    }
}
