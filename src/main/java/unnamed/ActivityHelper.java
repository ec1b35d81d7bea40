package unnamed;

/** Per-activity helper that the component hands to the browser and status-saver activities. */
public class ActivityHelper {
}
