package unnamed;

import com.michaelflisar.gdprdialog.GDPR;

/** The GDPR consent library's entry point, under the name the app uses. */
public class ConsentHelper extends GDPR {
}
