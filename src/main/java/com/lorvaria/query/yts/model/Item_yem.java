/*
 * Fills one record from the cursor's current row, copying named columns into String fields and the
 * caller's image id into ImageId. The caller positions the cursor and keeps ownership of it.
 */
package com.lorvaria.query.yts.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

public class Item_yem {

    public String offer_id;
    public String cost;
    public String offer_name;
    public String offer_fetres;
    public String ope_code;
    public String ope_prefix;
    public String sub_type;
    public String period;
    public int ImageId;
    Context mContext;

    @SuppressLint("Range")
    public Item_yem(Cursor c, Context context, int ImgId) {

        try {
            this.mContext = context;
            // A failed read is only printed. Fields after it stay null, and ImageId stays 0
            // because it is assigned last.
            offer_id = c.getString(c.getColumnIndex("offer_id"));
            cost = c.getString(c.getColumnIndex("cost"));
            offer_name = c.getString(c.getColumnIndex("offer_name"));
            offer_fetres = c.getString(c.getColumnIndex("offer_fetres"));
            sub_type = c.getString(c.getColumnIndex("sub_type"));
            ope_code = c.getString(c.getColumnIndex("ope_code"));
            ope_prefix = c.getString(c.getColumnIndex("ope_prefix"));
            period = c.getString(c.getColumnIndex("period"));
            ImageId = ImgId;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
