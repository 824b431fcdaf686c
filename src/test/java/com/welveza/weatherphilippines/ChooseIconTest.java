/*
 * Robolectric tests that build a fresh ChooseIcon for each case and drive it through its icon list
 * or its picker button. They then read back, through the shadow, what it finished with. The pick
 * helper stands in for the system image picker by answering the recorded request itself.
 */
package com.welveza.weatherphilippines;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.welveza.weatherphilippines.Helpers.IconOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ChooseIcon: an icon tapped, a photo picked through the image picker, a pick error. */
@RunWith(RobolectricTestRunner.class)
public class ChooseIconTest {

    @Test
    public void tappedIconIsReturned() {
        ChooseIcon activity = Robolectric.buildActivity(ChooseIcon.class).setup().get();
        ListView list = activity.findViewById(R.id.lvIcons);
        // The list is expected to offer ten icons.
        assertEquals(10, list.getAdapter().getCount());
        // Position and id are both 3. The assertions below expect row 3 to be the School icon.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("isIcon", false));
        IconOption icon = (IconOption) result.getSerializableExtra("icon");
        assertEquals("School", icon.getName());
        assertEquals(R.drawable.school_icon_large, icon.getLargeIconFile());
    }

    @Test
    public void pickedPhotoComesBackScaledAndSquare() throws Exception {
        ChooseIcon activity = Robolectric.buildActivity(ChooseIcon.class).setup().get();
        // 300 x 150: red left quarter, green middle half, blue right quarter.
        BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_RGB);
        // The three bands make the position of the crop readable from the colours alone.
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 150; y++)
                image.setRGB(x, y, x < 75 ? 0xff0000 : x < 225 ? 0x00ff00 : 0x0000ff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri uri = Uri.parse("content://media/photo/1");
        // The shadow resolver serves these PNG bytes for the uri, so ChooseIcon's read of the
        // picked uri decodes this image.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

        pick(activity, new Intent().setData(uri));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertFalse(result.getBooleanExtra("isIcon", true));
        Bitmap img = result.getParcelableExtra("img");
        // Scaled to 200 x 100, then the centre 100 x 100: only the green middle is left.
        assertEquals(100, img.getWidth());
        assertEquals(100, img.getHeight());
        // In the scaled image red ends at x 50 and blue starts at x 150, so the crop's columns 0
        // to 99 come from 50 to 149. Sampling near both edges and at the middle means a crop
        // shifted a few pixels either way would show red or blue.
        for (int x : new int[]{2, 50, 97})
            assertEquals(Color.GREEN, img.getPixel(x, 50));
    }

    @Test
    public void pickErrorIsToastedAndScreenStays() {
        ChooseIcon activity = Robolectric.buildActivity(ChooseIcon.class).setup().get();
        // RESULT_OK with no data makes the pick fail.
        pick(activity, null);

        assertEquals("No image was returned", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No result was set, so a caller would see nothing come back.
        assertNull(shadowOf(activity).getResultIntent());
    }

    /** Taps "take pic", checks the picker intent and answers it with RESULT_OK and the data given. */
    private static void pick(ChooseIcon activity, Intent data) {
        // The tap only posts the request; idling the main looper lets it be sent before it is
        // read.
        activity.findViewById(R.id.btnTakePic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        // Delivers the answer as if the picker returned it, and the second idle runs any work
        // ChooseIcon posts in response before the asserts.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
