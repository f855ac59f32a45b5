/*
 * Live wallpaper service that draws one packaged image, scaled to cover the screen, and pans it as
 * the launcher scrolls. The service's onCreate records the default display size, and every engine
 * created after that reads those fields, so the size must be stored before onCreateEngine runs. An
 * engine loads and scales its bitmap in its constructor, keeps the last scroll offsets, and
 * repaints through drawFrame when it becomes visible or the offsets change, until onDestroy
 * recycles the bitmap.
 */
package jp.co.evbelio.android.plus_theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import jp.co.evbelio.android.plushome.lib.v3.util.Log;
import jp.co.evbelio.android.plushome.lib.v3.util.ViewCompat;
import jp.co.evbelio.android.plushome.lib.v3.util.WallpaperLoader;

/**
 * ホーム壁紙描画サービス。
 */
public class HomeWallpaperService extends WallpaperService {

    public static final String TAG = HomeWallpaperService.class.getName();

    /**
     * 画面の幅。スクロール量の計算に使用する。
     */
    private int mDisplayWidth;

    /**
     * 画面の高さ。スクロール量の計算に使用する。
     */
    private int mDisplayHeight;

    /**
     * イニシャライザ。<br/>
     * 画面の幅と高さを保存する。
     */
    @Override
    public void onCreate() {
        Log.d(TAG);
        super.onCreate();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Width and height come from the default display once, when the service is created, and
        // every engine's pan range is based on this size.
        Point size = ViewCompat.getSize(display);
        mDisplayWidth = size.x;
        mDisplayHeight = size.y;
    }

    /**
     * フィナライザ。
     */
    @Override
    public void onDestroy() {
        Log.d(TAG);
        super.onDestroy();
    }

    /**
     * エンジン作成時。
     */
    @Override
    public Engine onCreateEngine() {
        // A new engine is built on each call, and each one loads and holds its own scaled bitmap.
        return new HomeEngine();
    }

    /**
     * ホーム壁紙描画エンジン。
     */
    public class HomeEngine extends Engine {

        /**
         * 現在描画中の壁紙画像。
         */
        private Bitmap mBitmap;

        /**
         * イニシャライザ。<br/>
         * 壁紙画像をロードし、画面を覆うサイズに拡大縮小する。<br/>
         * TODO : 現在は R.drawable.wallpaper_1 を固定でセットしている。
         */
        HomeEngine() {
            super();
            Log.d(TAG);
            Point size = new Point();
            Bitmap temp = WallpaperLoader.load(getApplicationContext(), getResources(), R.drawable.wallpaper_1, size);
            if (null != temp) {
                // The larger of the two ratios is used so the image covers the whole display and
                // overflows on one axis. For a 1080x1920 display and a 1000x1000 image the ratios
                // are 1.08 and 1.92, so 1.92 gives a 1920x1920 bitmap that is 840 pixels wider
                // than the screen.
                float scaleWidth = (float) mDisplayWidth / temp.getWidth();
                float scaleHeight = (float) mDisplayHeight / temp.getHeight();
                float scale = Math.max(scaleWidth, scaleHeight);
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                mBitmap = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(),
                        matrix, true);
                // The source is released only after createBitmap has produced the scaled copy,
                // because that copy is read from it. At scale 1 createBitmap returns the source
                // itself, which is then kept.
                if (temp != mBitmap && !temp.isRecycled()) {
                    temp.recycle();
                }
            }
        }

        /**
         * イニシャライザ。
         */
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            Log.d(TAG);
            super.onCreate(surfaceHolder);
        }

        /**
         * フィナライザ。<br/>
         * 壁紙画像の解放を行う。
         */
        @Override
        public void onDestroy() {
            Log.d(TAG);
            super.onDestroy();
            try {
                // The isRecycled guard makes a repeated onDestroy harmless, and after this
                // drawFrame returns early because of the same check.
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
            } catch (Throwable e) {
                Log.e(TAG, e);
            }
        }

        /**
         * 表示状態変更時。
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            Log.d(TAG);
            super.onVisibilityChanged(visible);
            // Becoming visible repaints at the stored offsets, while becoming hidden leaves the
            // surface as it is.
            if (visible) {
                drawFrame();
            }
        }

        /**
         * サーフェス生成時。
         */
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            Log.d(TAG);
            super.onSurfaceCreated(holder);
        }

        /**
         * サーフェス破棄時。
         */
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG);
            super.onSurfaceDestroyed(holder);
        }

        /**
         * 壁紙スクロールオフセット変更時。
         */
        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset,
                    xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            // The offsets are kept so a later visibility repaint uses the same pan position. The
            // framework gives xOffset and yOffset in the range 0 to 1 across the launcher's pages.
            mOffsetX = xOffset;
            mOffsetY = yOffset;
            drawFrame();
        }

        /**
         * 画面描画 or 再描画要求時。<br/>
         * 保存しているオフセットに応じて壁紙画像をずらして描画する。
         */
        private void drawFrame() {
            // Nothing is drawn before a bitmap has loaded or after it has been recycled.
            if (mBitmap == null || mBitmap.isRecycled()) {
                return;
            }
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                // lockCanvas can return null when the surface is not ready, and the frame is then
                // skipped; unlockCanvasAndPost runs only for a canvas that was actually locked.
                c = holder.lockCanvas();
                if (c != null) {
                    c.drawColor(Color.BLACK);
                    float diffWidth = mBitmap.getWidth() - mDisplayWidth;
                    float diffHeight = mBitmap.getHeight() - mDisplayHeight;
                    if (mMatrix == null) {
                        mMatrix = new Matrix();
                    } else {
                        mMatrix.reset();
                    }
                    // The bitmap is shifted left and up by its overflow times the offset. With the
                    // 840 pixel overflow above and xOffset 0.5 it moves 420 pixels left and shows
                    // its middle; offset 0 shows the left edge and 1 shows the right edge.
                    mMatrix.postTranslate(-diffWidth * mOffsetX, -diffHeight * mOffsetY);
                    c.drawBitmap(mBitmap, mMatrix, null);
                }
            } finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
        }

        private float mOffsetX;
        private float mOffsetY;
        /**
         * The matrix is created on the first draw and reset on later ones, so one instance serves
         * every frame.
         */
        private Matrix mMatrix;
    }
}
