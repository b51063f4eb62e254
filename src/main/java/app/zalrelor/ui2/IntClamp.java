/*
 * Clamps n to min..max, testing min first; for example, clamp(12, 0, 10) gives 10.
 */
package app.zalrelor.ui2;

public abstract class IntClamp
{
    public static int clamp(final int n, int min, int max)
    {
        if (n < min)
        {
            return min;
        }
        if (n > max)
        {
            return max;
        }
        return n;
    }
}
