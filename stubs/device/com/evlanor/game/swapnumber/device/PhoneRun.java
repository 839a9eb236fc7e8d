/*
 * Device stand-in: starts the game on the phone stand-in and plays the touches given in the
 * system property "touches" (tap x y; swipe x1 y1 x2 y2; back; wait seconds), printing after
 * each what the game shows. README names the command.
 */
package com.evlanor.game.swapnumber.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {

    @Test
    public void play() {
        Phone phone = Phone.start();
        System.out.println("start -> " + phone.describe());
        for (String step : System.getProperty("touches", "").split(";")) {
            String[] words = step.trim().split("\\s+");
            switch (words[0]) {
                case "":
                    continue;
                case "wait":
                    phone.waitSeconds(Double.parseDouble(words[1]));
                    break;
                case "tap":
                    phone.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "swipe":
                    phone.swipe(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                            Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                    break;
                case "back":
                    phone.back();
                    break;
                default:
                    throw new IllegalArgumentException("unknown touch: " + step);
            }
            System.out.println(step.trim() + " -> " + phone.describe());
        }
        phone.finish();
        System.out.println("finish -> activity finishing: " + phone.getActivity().isFinishing());
    }
}
