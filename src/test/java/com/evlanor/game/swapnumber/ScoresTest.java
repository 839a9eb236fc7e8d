/*
 * Solves level 1-1, reads the saved score file as JSON, then starts the game again to see the
 * score reloaded and its stars on the first sub-level button. A second test captures standard
 * output while solving and counts exactly one analytics event.
 */
package com.evlanor.game.swapnumber;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.evlanor.game.swapnumber.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    @Test
    public void scoresAreSavedAndShownAtTheNextStart() throws Exception {
        Phone phone = Play.startAndSolveLevel11();
        // Entries sit under "scores" with keys lv, m and s, the same form FilesTest writes.
        JsonObject first = Json.parse(Gdx.files.local("score_easy.json").readString())
                .asObject().get("scores").asArray().get(0).asObject();
        assertEquals(1, first.getInt("lv", 0));
        assertEquals(4, first.getInt("m", 0));
        assertEquals(3, first.getInt("s", 0));
        // The second start must find the 4 moves in the file written above.
        phone.finish();

        phone = Phone.start();
        Play.waitForMenu(phone);
        assertEquals(4, phone.getGame().getScoreInfo(GameConstants.LEVEL_EASY, 1).getMoves());
        phone.tap(360, 670);
        Table table = (Table) Play.field(phone.getScreen(), "mLevelTable");
        assertEquals(3, Play.field(table.getChildren().get(0), "mStars"));
        // Sub-level 2 was never solved, so its button shows no stars.
        assertEquals(0, Play.field(table.getChildren().get(1), "mStars"));
        phone.finish();
    }

    @Test
    public void completionSendsOneAnalyticsEvent() {
        ByteArrayOutputStream output = Play.captureOutput();
        try {
            Play.startAndSolveLevel11().finish();
        } finally {
            Play.restoreOutput();
        }
        // The only "{" printed in the whole run is this event's, so a second event of any kind
        // fails.
        assertEquals(1, Play.count(output.toString(), "{"));
        assertEquals(1, Play.count(output.toString(),
                "{category=play_classic, action=complete, label=1_1, value=4}"));
    }
}
