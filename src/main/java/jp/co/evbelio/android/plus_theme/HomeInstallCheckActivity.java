package jp.co.evbelio.android.plus_theme;

/**
 * ホームアプリインストール確認画面。
 */
public class HomeInstallCheckActivity extends jp.co.evbelio.android.plushome.lib.v3.HomeInstallCheckActivity {
}
