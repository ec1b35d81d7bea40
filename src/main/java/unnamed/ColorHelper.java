package unnamed;

import androidx.core.content.ContextCompat;

/** androidx's ContextCompat, under the name the PIN screen uses. */
public class ColorHelper extends ContextCompat {
}
