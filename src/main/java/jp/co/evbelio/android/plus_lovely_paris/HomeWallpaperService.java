package jp.co.evbelio.android.plus_lovely_paris;

/**
 * ホーム壁紙描画サービス。
 */
public class HomeWallpaperService extends jp.co.evbelio.android.plus_theme.HomeWallpaperService {
}
