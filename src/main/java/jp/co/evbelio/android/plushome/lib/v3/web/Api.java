/*
 * Decodes URL-encoded text as UTF-8, mapping null to an empty string so callers always get a
 * non-null result.
 */
package jp.co.evbelio.android.plushome.lib.v3.web;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Web通信関連のヘルパークラス。
 */
public final class Api {

    /**
     * プライベートコンストラクタ。
     */
    private Api() {}

    /**
     * URLエンコードされた文字列(UTF-8)をデコードする。
     *
     * @param encoded エンコードされた文字列(nullable)
     * @return デコードされた文字列。nullの場合は空文字
     */
    @NonNull
    public static String decode(@Nullable String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            // + becomes a space and %XX sequences become bytes, e.g. "t%C3%A9" gives "té"; a
            // malformed escape throws IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
