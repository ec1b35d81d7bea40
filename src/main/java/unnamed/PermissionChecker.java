/*
 * Subclass of EasyPermissions that keeps the library's static helpers and adds an overload taking
 * the app's own PermissionRequest, which is converted into the library's form.
 */
package unnamed;

import pub.devrel.easypermissions.EasyPermissions;

/** easypermissions, taking the app's own requests too. */
public class PermissionChecker extends EasyPermissions {
    public static void requestPermissions(PermissionRequest request) {
        EasyPermissions.requestPermissions(request.toRequest());
    }
}
