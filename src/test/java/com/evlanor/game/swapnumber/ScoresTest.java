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

    private static Phone solveLevel11() {
        Phone phone = Phone.start();
        Play.waitForMenu(phone);
        Play.open(phone, 1, 1);
        phone.waitSeconds(3);
        Play.swipes(phone, Play.SOLVE_1_1);
        phone.waitSeconds(1);
        return phone;
    }

    @Test
    public void scoresAreSavedAndShownAtTheNextStart() throws Exception {
        Phone phone = solveLevel11();
        JsonObject first = Json.parse(Gdx.files.local("score_easy.json").readString())
                .asObject().get("scores").asArray().get(0).asObject();
        assertEquals(1, first.getInt("lv", 0));
        assertEquals(4, first.getInt("m", 0));
        assertEquals(3, first.getInt("s", 0));
        phone.finish();

        phone = Phone.start();
        Play.waitForMenu(phone);
        assertEquals(4, phone.getGame().getScoreInfo(GameConstants.LEVEL_EASY, 1).getMoves());
        phone.tap(360, 670);
        Table table = (Table) Play.field(phone.getScreen(), "mLevelTable");
        assertEquals(3, Play.field(table.getChildren().get(0), "mStars"));
        assertEquals(0, Play.field(table.getChildren().get(1), "mStars"));
        phone.finish();
    }

    @Test
    public void completionSendsOneAnalyticsEvent() {
        ByteArrayOutputStream output = Play.captureOutput();
        try {
            solveLevel11().finish();
        } finally {
            Play.restoreOutput();
        }
        assertEquals(1, Play.count(output.toString(), "{"));
        assertEquals(1, Play.count(output.toString(),
                "{category=play_classic, action=complete, label=1_1, value=4}"));
    }
}
