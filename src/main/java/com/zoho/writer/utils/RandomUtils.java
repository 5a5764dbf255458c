package com.zoho.writer.utils;

import java.util.Random;

/**
 * Random numbers, such as the ids of posted notifications.
 */
public class RandomUtils {
    private static final Random random = new Random();

    /**
     * A random number from min to max, both included.
     */
    public static int getRandom(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
