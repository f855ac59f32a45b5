/*
 * Grid adapter that turns a string array of drawable names into resource IDs once, at
 * construction, and shows each one as a square ImageView. Names are looked up in the package of
 * the given context, and names with no matching drawable are dropped, so list positions count only
 * the resolved icons. getView reuses views through convertView, while getItem decodes a fresh full
 * bitmap on every call.
 */
package jp.co.evbelio.android.plushome.lib.v3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import jp.co.evbelio.android.plushome.lib.v3.util.Log;

/**
 * アイコン表示に使用するグリッドアダプタ。
 * <p>
 * リソースからサムネイルを作成し、デコードを行い、それをイメージビュー
 * として子要素のセットを行う。
 * </p>
 */
class IconsAdapter extends BaseAdapter {

    public static final String TAG = IconsAdapter.class.getName();

    /**
     * アダプタが作成されたコンテキストを保持する。
     */
    @NonNull
    private final Context mContext;

    /**
     * リソースIDのリスト。
     */
    @NonNull
    private final ArrayList<Integer> mThumbnailIds;

    /**
     * 正方形のサムネイルサイズ。
     */
    private int mIconSize;

    /**
     * コンストラクタ
     * <p>
     * 配列リソースからサムネイル名リストをロードする。
     * また、サムネイルのサイズをセットする。
     * </p>
     *
     * @param c     コンテキスト
     * @param size  アイコンサイズ
     * @param resId アイコン名の配列リソースID
     */
    IconsAdapter(@NonNull Context c, int size, @ArrayRes int resId) {
        Log.d(TAG);
        mContext = c;
        mIconSize = size;
        mThumbnailIds = new ArrayList<>();
        // mThumbnailIds must exist before loadIcons runs, because loadIcons appends to it.
        loadIcons(resId);
    }

    @Override
    public int getCount() {
        return mThumbnailIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Each call decodes the drawable again into a new ARGB_8888 bitmap; nothing is cached, so
        // repeated calls return separate bitmaps.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeResource(
                mContext.getResources(),
                mThumbnailIds.get(position),
                options);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, and the list only changes in the constructor.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d(TAG);
        ImageView imageView;
        // A new view gets the square mIconSize layout. A reused view is cast to ImageView and
        // keeps the size it already has, so convertView must be a view this adapter created.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(
                    new AbsListView.LayoutParams(mIconSize, mIconSize));
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(mThumbnailIds.get(position));
        return imageView;
    }

    /**
     * リソースIDリストをロードする。<br/>
     * 内部で保持しているコンテキストのパッケージ名を使用する。
     *
     * @param resId アイコン名の配列リソースID
     */
    private void loadIcons(@ArrayRes int resId) {
        Log.d(TAG);
        addIcons(mContext.getResources(), mContext.getPackageName(), resId);
    }

    /**
     * リソースIDを追加していく。
     *
     * @param res         リソース
     * @param packageName パッケージ名
     * @param resId       アイコン名の配列リソースID
     */
    private void addIcons(@NonNull Resources res, @NonNull String packageName, @ArrayRes int resId) {
        Log.d(TAG);
        String[] icons = res.getStringArray(resId);
        for (String name : icons) {
            // getIdentifier returns 0 for an unknown name. For names ["a", "x", "b"] where only
            // "x" has no drawable, two IDs are stored and "b" moves to position 1.
            int resourceId = res.getIdentifier(name, "drawable", packageName);
            if (resourceId != 0) {
                mThumbnailIds.add(resourceId);
            }
        }
    }
}
