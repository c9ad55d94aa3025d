/*
 * Builds one offer object from the row a Cursor currently points at, copying each named column
 * into a public String field and storing the caller's image id. The cursor is neither moved nor
 * closed, so the caller must position it on a row first and keeps ownership of it.
 */
package com.lorvaria.query.yts.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

public class Item_Offers_yme {

    public String CG_ID;
    public String OCType;
    public String Name;
    public String CG_minutes;
    public String CG_msg;
    public String CG_net_balance;
    public String CG_Price;
    public String CG_Code;
    public String CG_prefix;
    public String CG_Code_MS;
    public String CG_Code_MS_NO;
    public String TP_Activ;
    public String Cost;
    public String CG_fetres;
    public int ImageId;
    Context mContext;

    @SuppressLint("Range")
    public Item_Offers_yme(Cursor c, Context context, int ImgId) {

        try {
            this.mContext = context;
            // If a column is missing, getColumnIndex yields -1 and the read fails. The exception
            // is only printed, so earlier fields keep their values while later ones stay null, and
            // ImageId, set last, stays 0.
            CG_ID = c.getString(c.getColumnIndex("CG_ID"));
            OCType = c.getString(c.getColumnIndex("OCType"));
            Name = c.getString(c.getColumnIndex("Name"));
            CG_minutes = c.getString(c.getColumnIndex("CG_minutes"));
            CG_msg = c.getString(c.getColumnIndex("CG_msg"));
            CG_net_balance = c.getString(c.getColumnIndex("CG_net_balance"));
            CG_Price = c.getString(c.getColumnIndex("CG_Price"));
            CG_Code = c.getString(c.getColumnIndex("CG_Code"));
            CG_prefix = c.getString(c.getColumnIndex("CG_prefix"));
            CG_Code_MS = c.getString(c.getColumnIndex("CG_Code_MS"));
            CG_Code_MS_NO = c.getString(c.getColumnIndex("CG_Code_MS_NO"));
            TP_Activ = c.getString(c.getColumnIndex("TP_Activ"));
            Cost = c.getString(c.getColumnIndex("Cost"));
            CG_fetres = c.getString(c.getColumnIndex("CG_fetres"));
            ImageId = ImgId;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
