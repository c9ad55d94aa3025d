/*
 * Copies the columns of the cursor's current row into the public String fields of one record and
 * keeps the context in mContext. The caller positions the cursor and closes it.
 */
package com.lorvaria.query.yts.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

public class Item_Soper {

    public String Soper_id;
    public String Soper_name;
    public String S_type;
    public String Soper_balance;
    public String Soper_speed;
    public String Soper_upload;
    public String Soper_Price;
    public String Soper_fetres;
    Context mContext;

    @SuppressLint("Range")
    public Item_Soper(Cursor c, Context context) {

        try {
            this.mContext = context;
            // Reads run in order and any failure is only printed, so a missing column leaves its
            // own field and every later field null.
            Soper_id = c.getString(c.getColumnIndex("Soper_id"));
            S_type = c.getString(c.getColumnIndex("S_type"));
            Soper_name = c.getString(c.getColumnIndex("Soper_name"));
            Soper_balance = c.getString(c.getColumnIndex("Soper_balance"));
            Soper_speed = c.getString(c.getColumnIndex("Soper_speed"));
            Soper_upload = c.getString(c.getColumnIndex("Soper_upload"));
            Soper_Price = c.getString(c.getColumnIndex("Soper_Price"));
            Soper_fetres = c.getString(c.getColumnIndex("Soper_fetres"));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
