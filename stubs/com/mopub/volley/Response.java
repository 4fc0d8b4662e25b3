// Stand-in for MoPub's bundled Volley (com.mopub.volley.Response): its listener types.
package com.mopub.volley;

public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
