/*
 * Checks, through WallpaperHost, that the wallpaper engine posts a frame on becoming visible and
 * on each scroll, scales the image to cover the display, shifts it with the offset, and draws
 * nothing after onDestroy.
 */
package jp.co.evbelio.android.plus_theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeWallpaperServiceTest {

    @Test
    public void coversTheDisplayAndScrollsUntilDestroyed() throws Exception {
        WallpaperHost host = new WallpaperHost();
        Bitmap source = BitmapFactory.decodeResource(host.service.getResources(), R.drawable.wallpaper_1);
        host.engine.onVisibilityChanged(true);
        // Frame 0 comes from becoming visible; frames 1 and 2 come from the leftmost and rightmost
        // offsets.
        host.engine.onOffsetsChanged(0f, 0f, 0.5f, 0f, 0, 0);
        host.engine.onOffsetsChanged(1f, 0f, 0.5f, 0f, 0, 0);
        Bitmap left = host.frames.get(1);
        Bitmap right = host.frames.get(2);

        int width = left.getWidth();
        int height = left.getHeight();
        // Cover scaling: the larger ratio makes the image at least as wide and tall as the
        // display, and excess is the width left over for scrolling.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float excess = source.getWidth() * scale - width;
        // The placeholder's shape stands in the left part of the image, around (260, 400).
        int x = Math.round(260 * scale);
        int y = Math.round(400 * scale);
        assertEquals(source.getPixel(260, 400), left.getPixel(x, y));
        // At offset 1 the image is shifted left by the whole excess, so display x maps back to
        // source x = (x + excess) / scale.
        assertEquals(source.getPixel(Math.round((x + excess) / scale), 400), right.getPixel(x, y));
        assertNotEquals(left.getPixel(x, y), right.getPixel(x, y));

        host.engine.onDestroy();
        host.engine.onVisibilityChanged(true);
        // Still three frames: becoming visible after onDestroy must draw nothing.
        assertEquals(3, host.frames.size());
    }

    @Test
    @Config(qualifiers = "w1200dp-h800dp-land-mdpi")
    public void drawsAnImageOfTheDisplaySize() throws Exception {
        WallpaperHost host = new WallpaperHost();
        host.engine.onVisibilityChanged(true);
        assertEquals(1, host.frames.size());
        // With mdpi, 1200dp is 1200 pixels.
        assertEquals(1200, host.frames.get(0).getWidth());
    }
}
