/*
 * Plain holder whose constructor copies its five arguments into matching public fields, with
 * Sell_For going to sell_xech and Buy_From to bay_xech. xech_id and mContext are never set here,
 * so they stay null.
 */
package com.lorvaria.query.yts.model;

import android.content.Context;

public class Item_Exch {

    public String name_xech;
    public String xech_id;
    public String sell_xech;
    public String bay_xech;
    public String img_city_xech;
    public int img_xech;
    Context mContext;

    public Item_Exch(String Name_offer, String Sell_For, String Buy_From, String imgname, int imgid) {
        this.name_xech = Name_offer;
        this.sell_xech = Sell_For;
        this.bay_xech = Buy_From;
        this.img_city_xech = imgname;
        this.img_xech = imgid;
    }

    public String getBay_xech() {
        return bay_xech;
    }


    public String getName_xech() {
        return name_xech;
    }


    public String getSell_xech() {
        return sell_xech;
    }

}
