// Stand-in for MoPub's bundled Volley (com.mopub.volley.Request).
package com.mopub.volley;

public class Request<T> {
}
