/*
 * Maps one database row into a record: the constructor copies named columns from the cursor's
 * current row into public fields, and the getters return them unchanged. The cursor must already
 * be on a row and is not moved or closed here.
 */
package com.lorvaria.query.yts.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

public class Item_msg {

    public String Ser_id;
    public String Ser_Name;
    public String How_Sub;
    public String Sub_number;
    public String Can_Code;
    public String Can_No_Code;
    public String Tariff;
    public String Service_Categ;
    public String Cancel_Categ;
    Context mContext;

    @SuppressLint("Range")
    public Item_msg(Cursor c, Context context) {

        try {
            this.mContext = context;
            // Reads run top to bottom. A missing column makes its read throw and the exception is
            // only printed, so that field and every later one stay null; for example, a missing
            // Can_Code also leaves Can_No_Code, Tariff and both category fields null.
            Ser_id = c.getString(c.getColumnIndex("Ser_id"));
            Ser_Name = c.getString(c.getColumnIndex("Ser_Name"));
            Sub_number = c.getString(c.getColumnIndex("Sub_number"));
            How_Sub = c.getString(c.getColumnIndex("How_Sub"));
            Can_Code = c.getString(c.getColumnIndex("Can_Code"));
            Can_No_Code = c.getString(c.getColumnIndex("Can_No_Code"));
            Tariff = c.getString(c.getColumnIndex("Tariff"));
            Service_Categ = c.getString(c.getColumnIndex("Service_Categ"));
            Cancel_Categ = c.getString(c.getColumnIndex("Cancel_Categ"));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getCan_Code() {
        return Can_Code;
    }

    public String getCan_No_Code() {
        return Can_No_Code;
    }

    public String getCancel_Categ() {
        return Cancel_Categ;
    }

    public String getHow_Sub() {
        return How_Sub;
    }

    public String getSer_Name() {
        return Ser_Name;
    }

    public String getSer_id() {
        return Ser_id;
    }

    public String getService_Categ() {
        return Service_Categ;
    }

    public String getSub_number() {
        return Sub_number;
    }

    public String getTariff() {
        return Tariff;
    }
}
