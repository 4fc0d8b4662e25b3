/*
 * Retrofit service whose one call fetches ads.json, relative to the client's base URL, and parses
 * it as an AdsResponse.
 */
package app.photo.editor.eraser;

import com.lorlalin.paste.photo.app.check.pack.AdsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdsApi {
    @GET("ads.json")
    Call<AdsResponse> loadAds();
}
