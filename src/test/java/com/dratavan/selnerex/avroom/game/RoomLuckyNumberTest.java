package com.dratavan.selnerex.avroom.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dratavan.selnerex.R;
import com.dratavan.selnerex.SignedInSupport;
import com.dratavan.selnerex.StartApp;
import com.dratavan.selnerex.avroom.RoomTestSupport;
import com.dratavan.selnerex.avroom.widget.MessageView;
import com.dratavan.selnerex.roommember.AvRoomMainFragment;
import com.dratavan.xchat_android_core.im.custom.bean.NumberGameAttachment;
import com.dratavan.xchat_android_core.module_im.bean.message.IMMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Lucky number, from the room's "Games": the room's chat shows the number played, after its label a picture of
 * each digit, in order and on one line, each drawing its digit.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// native graphics: the digits are seen as drawn
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomLuckyNumberTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void theChatShowsTheDigitsOfTheLuckyNumberPlayed() {
        AvRoomMainFragment hub = RoomTestSupport.enterAlicesRoom("13800000002");
        SignedInSupport.tap(RoomTestSupport.openGamesMenu(hub), "Lucky number");
        MessageView chat = hub.getView().findViewById(R.id.message_view);
        String label = hub.getString(R.string.lucky_number_);
        long[] played = {-1};
        SignedInSupport.idleUntil(() -> {
            for (IMMessage message : chat.getChatRoomMessages()) {
                if (message.getAttachment() instanceof NumberGameAttachment) {
                    played[0] = ((NumberGameAttachment) message.getAttachment()).getNumber();
                }
            }
            return played[0] >= 0 && line(chat, label) != null;
        });
        TextView line = line(chat, label);
        RoomGameTest.assertShownWhole(line);
        ImageSpan[] digits = ((Spanned) line.getText()).getSpans(0, line.length(), ImageSpan.class);
        String number = String.valueOf(played[0]);
        assertEquals(number.length(), digits.length);
        // the digits stand on one line
        Spanned text = (Spanned) line.getText();
        assertEquals(line.getLayout().getLineForOffset(text.getSpanStart(digits[0])),
                line.getLayout().getLineForOffset(text.getSpanStart(digits[digits.length - 1])));
        com.dratavan.selnerex.ScreenSupport.picture("room_lucky_number", hub.getView());
        for (int i = 0; i < digits.length; i++) {
            // the picture is the digit's, and draws the digit on its tile (a plain block drew one colour)
            Drawable shown = digits[i].getDrawable();
            Bitmap picture = drawn(shown, shown);
            assertTrue(picture.sameAs(drawn(hub.getResources().getDrawable(hub.getResources()
                    .getIdentifier("n" + number.charAt(i), "drawable", hub.getContext().getPackageName())), shown)));
            Set<Integer> colours = new HashSet<>();
            for (int x = 0; x < picture.getWidth(); x++) {
                for (int y = 0; y < picture.getHeight(); y++) {
                    colours.add(picture.getPixel(x, y));
                }
            }
            assertTrue(colours.size() > 1);
        }
    }

    /** The chat's line that starts with the label, or null. */
    static TextView line(MessageView chat, String label) {
        for (String text : SignedInSupport.shownTexts(chat)) {
            String words = text.replace("\u200E", "");
            if (words.startsWith(label)) {
                return SignedInSupport.shownText(chat, words);
            }
        }
        return null;
    }

    /** The picture drawn in the bounds that the chat gives the shown one. */
    private static Bitmap drawn(Drawable picture, Drawable shown) {
        Bitmap bitmap = Bitmap.createBitmap(shown.getBounds().width(), shown.getBounds().height(), Bitmap.Config.ARGB_8888);
        picture.setBounds(shown.getBounds());
        picture.draw(new Canvas(bitmap));
        return bitmap;
    }
}
