/*
 * Shared constants: content and action codes, table and package names, and the flag values stored
 * in a status row's favourite column.
 */
package com.drarofen.statussuvicharshayari.Utils;

public class Const {
    public static final int TEXT = 2;
    public static final int IMAGE = 1;
    public final static int SHARE = 1;
    public final static int WHATSAPP = 2;
    public final static int FAVORITE = 3;
    public final static int COPY = 4;
    public final static int SAVE = 5;
    public static final String CUSTOM_INTENT_FAVORITE =
            "custom.intent.action.favorite";
    public static final String TB_NM = "english_status";
    /**
     * liked and unLiked are the values the database helper writes to the favourite column;
     * getFavoriteStatus gives liked to each row it returns.
     */
    public static int liked = 1;
    public static int unLiked = 0;
    public static String WhatsappPackageName = "com.whatsapp";
    public static int REQUEST_CODE = 100;
    public static final int HIT_COUNTER_DEFAULT = 0;
    public static final int HIT_COUNTER_LIMIT = 10;
}
