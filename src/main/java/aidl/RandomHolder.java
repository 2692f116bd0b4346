/*
 * Holds one Random, created when the class loads and shared by every caller.
 */
package aidl;

import java.util.Random;

public final class RandomHolder {
    public static final Random random = new Random();
}
