/*
 * Decodes a wallpaper drawable, scaled for the resource's density, and reports its pixel size
 * through the caller's Point, so one call gives both the bitmap and its dimensions.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 壁紙画像のローダー。
 */
public final class WallpaperLoader {

    /**
     * プライベートコンストラクタ。
     */
    private WallpaperLoader() {}

    /**
     * 壁紙画像をデコードし、そのサイズを size に書き込む。
     *
     * @param context コンテキスト
     * @param res     リソース
     * @param resId   壁紙画像のリソースID
     * @param size    デコードした画像の幅と高さの書き込み先
     * @return 壁紙画像。デコードできなければnull
     */
    @Nullable
    public static Bitmap load(@NonNull Context context, @NonNull Resources res,
                              @DrawableRes int resId, @NonNull Point size) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        // decodeResource returns null when the resource can't be decoded; size is then left as the
        // caller passed it, so callers must check the return value, not the point.
        if (bitmap != null) {
            size.set(bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }
}
