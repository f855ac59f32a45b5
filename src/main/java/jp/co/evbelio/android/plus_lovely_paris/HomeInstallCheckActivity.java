package jp.co.evbelio.android.plus_lovely_paris;

/**
 * ホームアプリインストール確認画面。
 */
public class HomeInstallCheckActivity extends jp.co.evbelio.android.plus_theme.HomeInstallCheckActivity {
}
