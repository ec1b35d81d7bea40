package unnamed;

/** PermissionChecker under the name the vault's screens use. */
public class PermissionHelper extends PermissionChecker {
}
