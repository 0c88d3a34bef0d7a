package net.jscience.util;

/**
 * Replacement, written for this project, for the fixed-point maths library that acs imports and
 * that no registry serves. Values are ints with 12 fraction bits. Only the members acs calls.
 */
public class MathFP {
    private static final int FRACTION_BITS = 12;

    /** A decimal number as text, such as "15" or "2.5". */
    public static int toFP(String s) {
        int dot = s.indexOf('.');
        if (dot < 0) {
            return toFP(Integer.parseInt(s));
        }
        String fraction = s.substring(dot + 1);
        long scale = 1;
        for (int i = 0; i < fraction.length(); i++) {
            scale *= 10;
        }
        return (int) ((Long.parseLong(s.substring(0, dot) + fraction) << FRACTION_BITS) / scale);
    }

    public static int toFP(int i) {
        return i << FRACTION_BITS;
    }

    public static int mul(int a, int b) {
        return (int) (((long) a * b) >> FRACTION_BITS);
    }

    public static int div(int a, int b) {
        return (int) (((long) a << FRACTION_BITS) / b);
    }

    public static int sqrt(int a) {
        return (int) Math.sqrt((double) ((long) a << FRACTION_BITS));
    }
}
