package unnamed;

import androidx.core.content.ContextCompat;

/** androidx's ContextCompat, under the name some screens use. */
public class ContextHelper extends ContextCompat {
}
