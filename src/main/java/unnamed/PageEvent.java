/*
 * Plain message carrying a type code and an untyped payload that the receiver must cast.
 */
package unnamed;

/** Something a web page did, posted on the app's event bus. */
public class PageEvent {
    public static final int NAVIGATION = 1;

    public int type;
    public Object payload;
}
