/*
 * Draws random integers with SecureRandom: a list of values in 1..range, one value in min..max,
 * and goal sums made by cutting a list into consecutive runs of random length and summing each
 * run.
 */
package com.evlanor.game.swapnumber.core;

import java.security.SecureRandom;
import java.util.ArrayList;

public class NumberUtil {

    public static int[] genRandomNumberList(final int count, final int range) {
        if (count <= 0) {
            return null;
        }

        final int[] numberList = new int[count];
        final SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < count; i++) {
            // range must be positive or nextInt throws; with range 6 each value lies in 1..6.
            numberList[i] = secureRandom.nextInt(range) + 1;
        }
        return numberList;
    }

    public static int getRandomNumber(SecureRandom random, int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }

    public static ArrayList<Integer> genGoalNumberList(final ArrayList<Integer> numberList, final int min, final int max) {
        final ArrayList<Integer> goalList = new ArrayList<Integer>();
        final SecureRandom secureRandom = new SecureRandom();
        int start = 0;
        int count = numberList.size();
        while (start < count) {
            int gap = secureRandom.nextInt(max - min + 1) + min;
            if (start + gap > count) {
                gap = count - start;
            } else if (count - gap - start == 1) {
                gap = count - start;
            }

            int sum = 0;
            for (int i = 0; i < gap; i++) {
                sum += numberList.get(start + i);
            }
            goalList.add(sum);
            start += gap;
        }
        return goalList;
    }
}
