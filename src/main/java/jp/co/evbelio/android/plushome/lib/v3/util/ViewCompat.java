/*
 * Returns a display's size in pixels as a new Point, filled by Display.getSize, which may leave
 * out some system decor.
 */
package jp.co.evbelio.android.plushome.lib.v3.util;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;

/**
 * ビュー関連の互換ヘルパークラス。
 */
public final class ViewCompat {

    /**
     * プライベートコンストラクタ。
     */
    private ViewCompat() {}

    /**
     * ディスプレイのサイズ(ピクセル)を返す。
     *
     * @param display ディスプレイ
     * @return 幅と高さ
     */
    @NonNull
    public static Point getSize(@NonNull Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
