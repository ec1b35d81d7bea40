/*
 * A plain holder whose public fields callers fill in and read directly.
 */
package unnamed;

/** What went wrong in a page: its code and the web view's description. */
public class ErrorInfo {
    public int code;
    public String description;
}
