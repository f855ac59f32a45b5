/*
 * Screen that offers the home app. onCreate builds the layout and fills the icon grid once.
 * onResume looks up the home package's launch intent each time the screen comes back, so the
 * message and button switch from the store page to opening the app once the user installs it and
 * returns. The click listener keeps the intent chosen at that resume.
 */
package jp.co.evbelio.android.plushome.lib.v3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import jp.co.evbelio.android.plushome.lib.v3.util.Log;

/**
 * ホームアプリインストール確認画面。
 */
public class HomeInstallCheckActivity extends Activity {

    public static final String TAG = HomeInstallCheckActivity.class.getName();

    /**
     * ホームアプリのパッケージ名。
     */
    private static final String HOME_PACKAGE = "jp.co.evbelio.android.plushome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_install_check);
        GridView icons = findViewById(R.id.icons);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.icon_size);
        icons.setAdapter(new IconsAdapter(this, iconSize, R.array.theme_icons));
    }

    /**
     * ホームアプリのインストール状態を確認し、メッセージとボタンを更新する。
     */
    @Override
    protected void onResume() {
        Log.d(TAG);
        super.onResume();
        Intent launch = getPackageManager().getLaunchIntentForPackage(HOME_PACKAGE);
        boolean installed = launch != null;
        // A null launch intent means the package is missing or has no launcher activity; either
        // way the button opens the package's market: details page.
        final Intent intent = installed ? launch
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HOME_PACKAGE));
        ((TextView) findViewById(R.id.message))
                .setText(installed ? R.string.home_installed : R.string.home_not_installed);
        Button button = findViewById(R.id.button);
        button.setText(installed ? R.string.open_home : R.string.install_home);
        button.setOnClickListener(v -> startActivity(intent));
    }
}
