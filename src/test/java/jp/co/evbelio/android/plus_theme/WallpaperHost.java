/*
 * Builds the wallpaper as the system would. It finds this package's service for SERVICE_INTERFACE,
 * creates it with Robolectric, then makes a HomeEngine whose surface holder is this host and calls
 * onCreate. As that holder, lockCanvas always draws on one display-sized bitmap, and
 * unlockCanvasAndPost keeps a copy in frames. The callback and size setters do nothing.
 */
package jp.co.evbelio.android.plus_theme;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jp.co.evbelio.android.plushome.lib.v3.util.ViewCompat;

/**
 * The host's part for the live wallpaper under Robolectric, which attaches no surface to a
 * wallpaper engine: the manifest's wallpaper service, created as the wallpaper picker starts it,
 * and an engine whose surface holder draws into a display-sized bitmap and keeps each posted frame.
 */
final class WallpaperHost implements SurfaceHolder {

    final HomeWallpaperService service;
    final HomeWallpaperService.HomeEngine engine;
    /**
     * One snapshot per unlockCanvasAndPost, oldest first.
     */
    final List<Bitmap> frames = new ArrayList<>();
    /**
     * Shared by every lockCanvas, so pixels the engine does not paint keep the previous frame's
     * contents.
     */
    private final Bitmap mSurface;

    WallpaperHost() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // get(0) takes the first matching service and throws IndexOutOfBoundsException if the
        // manifest declares none.
        ResolveInfo info = app.getPackageManager().queryIntentServices(intent, 0).get(0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        // The cast fails unless the manifest's service is a HomeWallpaperService.
        service = (HomeWallpaperService) Robolectric.buildService(type, intent).create().get();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        Point size = ViewCompat.getSize(wm.getDefaultDisplay());
        mSurface = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        // Overriding getSurfaceHolder sends all of the engine's drawing into this host.
        engine = service.new HomeEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return WallpaperHost.this;
            }
        };
        // Called by hand, since nothing here attaches the engine; it gets this host as its holder.
        engine.onCreate(this);
    }

    @Override
    public Canvas lockCanvas() {
        return new Canvas(mSurface);
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        // An immutable copy, so later draws on mSurface don't change frames already kept.
        frames.add(mSurface.copy(Bitmap.Config.ARGB_8888, false));
    }

    @Override
    public Rect getSurfaceFrame() {
        return new Rect(0, 0, mSurface.getWidth(), mSurface.getHeight());
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void addCallback(Callback callback) {}

    @Override
    public void removeCallback(Callback callback) {}

    @Override
    public void setFixedSize(int width, int height) {}

    @Override
    public void setSizeFromLayout() {}

    @Override
    public void setFormat(int format) {}

    @Override
    public void setType(int type) {}

    @Override
    public void setKeepScreenOn(boolean screenOn) {}
}
