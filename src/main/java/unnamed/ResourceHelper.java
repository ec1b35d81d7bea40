package unnamed;

import androidx.core.content.ContextCompat;

/** androidx's ContextCompat, under the name the status screens use. */
public class ResourceHelper extends ContextCompat {
}
