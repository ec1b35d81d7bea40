package unnamed;

import org.json.JSONObject;

/** What an opened push notification carries: the URL to open and its extra data. */
public class PayloadData {
    public String launchUrl;
    public JSONObject additionalData;
}
