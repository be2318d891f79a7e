/*
 * Builds 1-based sequences: create(3) gives {1, 2, 3}, create(0) an empty array.
 */
package arrays;

public final class IntArrays {
    /**
     * The values 1..n, in order.
     */
    public static int[] create(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
