/*
 * Holds the custom permission name used by this application package.
 */
package jp.co.evbelio.android.plus_theme;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "jp.co.evbelio.android.plus_lovely_paris.permission.C2D_MESSAGE";
  }
}
