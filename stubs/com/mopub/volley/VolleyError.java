// Stand-in for MoPub's bundled Volley (com.mopub.volley.VolleyError).
package com.mopub.volley;

public class VolleyError extends Exception {
}
