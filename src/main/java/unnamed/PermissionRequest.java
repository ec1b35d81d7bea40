/*
 * PermissionRequestBuilder collects an activity, a request code, the permissions, and optional
 * string and style resource ids. toRequest then resolves the texts and produces the
 * easypermissions request. Any id left at 0 counts as unset, except theme, which is passed on as
 * is. The constructor is package-private, so outside the package a request can only be made
 * through the builder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A request for permissions that explains itself first: its title and message become the
 * rationale that easypermissions shows before the system asks.
 */
public class PermissionRequest {
    final Activity activity;
    final int requestCode;
    final String[] permissions;
    /**
     * Resource ids; 0 means not set.
     */
    int title;
    int message;
    int positiveButton;
    int negativeButton;
    int theme;

    PermissionRequest(Activity activity, int requestCode, String[] permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /** easypermissions' own request, with the texts resolved. */
    pub.devrel.easypermissions.PermissionRequest toRequest() {
        Context context = activity;
        // The message becomes the body of the rationale and the title is placed above it with an
        // empty line between. For example, title "Storage" and message "Needed to save" give
        // "Storage", an empty line, then "Needed to save". With only a title, the rationale ends
        // with that empty line.
        String rationale = message != 0 ? context.getString(message) : "";
        if (title != 0) rationale = context.getString(title) + "\n\n" + rationale;
        pub.devrel.easypermissions.PermissionRequest.Builder builder =
                new pub.devrel.easypermissions.PermissionRequest.Builder(activity, requestCode, permissions)
                        .setRationale(rationale).setTheme(theme);
        // Button texts are only overridden when set; otherwise the library's default texts are
        // kept.
        if (positiveButton != 0) builder.setPositiveButtonText(positiveButton);
        if (negativeButton != 0) builder.setNegativeButtonText(negativeButton);
        return builder.build();
    }

    public static class PermissionRequestBuilder {
        private final PermissionRequest request;

        public PermissionRequestBuilder(Activity activity, int requestCode, String... permissions) {
            request = new PermissionRequest(activity, requestCode, permissions);
        }

        public PermissionRequestBuilder(Fragment fragment, int requestCode, String... permissions) {
            // requireActivity throws if the fragment is not attached, so this constructor can only
            // be used while it is.
            this(fragment.requireActivity(), requestCode, permissions);
        }

        public PermissionRequestBuilder setTitle(int title) {
            request.title = title;
            return this;
        }

        public PermissionRequestBuilder setMessage(int message) {
            request.message = message;
            return this;
        }

        public PermissionRequestBuilder setRationale(int rationale) {
            return setMessage(rationale);
        }

        public PermissionRequestBuilder setPositiveButton(int text) {
            request.positiveButton = text;
            return this;
        }

        public PermissionRequestBuilder setPositiveButtonText(int text) {
            return setPositiveButton(text);
        }

        public PermissionRequestBuilder setNegativeButtonText(int text) {
            request.negativeButton = text;
            return this;
        }

        public PermissionRequestBuilder setTheme(int theme) {
            request.theme = theme;
            return this;
        }

        /**
         * Returns the same object the setters write to, so calling a setter after build still
         * changes the request.
         */
        public PermissionRequest build() {
            return request;
        }
    }
}
