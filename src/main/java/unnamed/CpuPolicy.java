/*
 * Holds one mutable static flag, false by default, that is shared across the whole process.
 */
package unnamed;

/** Whether background pools may use every core. */
public class CpuPolicy {
    public static boolean useAllCores = false;
}
