/*
 * Wraps the list of Ads that Gson reads from the JSON key adsApp; getArrayAds returns that field,
 * which stays null when the key is absent.
 */
package com.lorlalin.paste.photo.app.check.pack;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AdsResponse implements Serializable {
    public ArrayList<Ads> getArrayAds() {
        return arrayAds;
    }

    public AdsResponse(ArrayList<Ads> arrayAds) {
        this.arrayAds = arrayAds;
    }

    @SerializedName("adsApp")
    private ArrayList<Ads> arrayAds;

 public AdsResponse() {    }

}
