package unnamed;

/**
 * Answer to ActivityManagePermission.askPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
