/*
 * Asks for a set of runtime permissions and reports the outcome through a PermissionCallback.
 * askPermissions checks each permission in turn; when every one is already held it calls onGranted
 * at once, otherwise it stores the callback and requests the whole array.
 * onRequestPermissionsResult later answers that stored callback once and then clears it.
 */
package xcod.dev.mcitylibs.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import unnamed.PermissionCallback;

/**
 * An activity that asks for runtime permissions: granted at once when all are held, else
 * requested and answered from onRequestPermissionsResult.
 */
public class ActivityManagePermission extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 7001;
    private PermissionCallback permissionCallback;

    public void askPermissions(String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = callback;
                // The whole array is requested, including permissions already held, so
                // grantResults covers every entry.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
                return;
            }
        }
        callback.onGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results arriving with no pending callback, are
        // passed over.
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        // Starting from length > 0 makes an empty result array count as denied; otherwise one
        // denied entry turns the whole answer into onDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied();
        }
        // Clearing the callback makes a repeated result for the same request do nothing.
        permissionCallback = null;
    }
}
