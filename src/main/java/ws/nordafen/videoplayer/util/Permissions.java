/*
 * Reports whether the app holds the storage read permission; true only when it is granted at the
 * time of the call.
 */
package ws.nordafen.videoplayer.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class Permissions {
    public static boolean canReadStorage(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
