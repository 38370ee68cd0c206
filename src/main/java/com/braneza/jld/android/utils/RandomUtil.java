/*
 * Picks uniformly from an array or an enum's constants with one shared Random seeded with 15, so
 * each process repeats the same sequence; an empty array throws IllegalArgumentException.
 */
package com.braneza.jld.android.utils;

import java.util.Random;

public class RandomUtil {

    private static Random random = new Random(15);

    public static <T extends Enum<T>> T randomEnum(Class<T> clazz) {
        return randomElement(clazz.getEnumConstants());
    }

    public static <T> T randomElement(T[] elements) {
        return elements[random.nextInt(elements.length)];
    }
}
