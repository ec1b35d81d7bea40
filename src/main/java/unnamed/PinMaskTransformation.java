package unnamed;

import android.text.method.PasswordTransformationMethod;

/** Shows each PIN digit as a dot. */
public class PinMaskTransformation extends PasswordTransformationMethod {
}
