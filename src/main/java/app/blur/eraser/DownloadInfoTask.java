package app.blur.eraser;

import android.util.Log;

import app.prefs.SettingsHolder;

import common.util.AlbumGrouper;

import com.lorlalin.paste.photo.app.check.pack.fragment.model.AppController;

/**
 * Requests a JSON file through the shared async HTTP client when the device is online. Results go
 * to a DownloadInfoHandler built on the owner.
 */
public final class DownloadInfoTask implements java.lang.Runnable {

    public final Guard owner;

    @Override
    public final void run() {
        Guard owner = this.owner;
        // A null owner throws here, before any network check.
        java.util.Objects.requireNonNull(owner);
        // When offline, nothing is created, queued or tracked.
        if (AlbumGrouper.isOnline(AppController.instance)) {
            java.lang.System.currentTimeMillis();
            android.content.Context context = AppController.instance.getApplicationContext();
            java.lang.String url = "https://raw.githubusercontent.com/sample-user/sample-repo/master/downloadinfo.json";
            e.j.a.a.f_2 handler = new DownloadInfoHandler(owner);
            // The shared client is created lazily on first use and kept in
            // SettingsHolder.settings.
            if (SettingsHolder.settings == null) {
                SettingsHolder.settings = new e.j.a.a.d_2();
                Log.v("Unity", "null client");
            }
            // Requests are tracked per context, so without an application context nothing is sent.
            if (context != null) {
                e.j.a.a.d_2 client = SettingsHolder.settings;
                f.a.a.a.n0.g.j_2 context2 = client.b;
                f.a.a.a.r0.e_2 cookieStore = client.c;
                // When client.j is set, the URL is decoded and rebuilt through URI to get an
                // ASCII-encoded form. On failure the original string is kept.
                if (client.j) {
                    try {
                        java.lang.String requestURL = java.net.URLDecoder.decode("https://raw.githubusercontent.com/sample-user/sample-repo/master/downloadinfo.json", "UTF-8");
                        java.net.URL url1 = new java.net.URL(requestURL);
                        url = (new java.net.URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(), url1.getPath(), url1.getQuery(), url1.getRef())).toASCIIString();
                    } catch (java.lang.Exception exception) {
                        Log.e("AsyncHttpClient", "getUrlWithQueryString encoding URL", exception);
                    }
                }
                e.j.a.a.g_2 request = new e.j.a.a.g_2(url);
                // This handler combination is rejected before anything is submitted.
                if (handler.k() && !handler.j()) {
                    throw new java.lang.IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
                }
                handler.t(request.s());
                handler.u(request.o());
                e.j.a.a.e_2 task = new e.j.a.a.e_2(context2, cookieStore, request, handler);
                // The task is submitted before it is recorded, so it may already be running when
                // added to the list.
                client.i.submit(task);
                e.j.a.a.l_2 wrapper = new e.j.a.a.l_2(task);
                java.util.List requestList;
                // The per-context list is fetched or created under the map's lock, so two callers
                // never install separate lists.
                synchronized (client.d) {
                    requestList = client.d.get(context);
                    if (requestList == null) {
                        requestList = java.util.Collections.synchronizedList(new java.util.LinkedList());
                        client.d.put(context, requestList);
                    }
                }
                requestList.add(wrapper);
                // Drops entries whose task reference is empty, whose task reports a() true, or
                // whose h flag is set.
                java.util.Iterator iterator = requestList.iterator();
                while (iterator.hasNext()) {
                    e.j.a.a.l_2 next = (e.j.a.a.l_2) iterator.next();
                    e.j.a.a.e_2 other = next.a.get();
                    boolean cancelTask = false;
                    if (other != null && !other.a()) {
                        e.j.a.a.e_2 other2 = next.a.get();
                        if (other2 == null || other2.a() || other2.h) {
                            cancelTask = true;
                        }
                    } else {
                        cancelTask = true;
                    }
                    if (cancelTask) {
                        next.a.clear();
                    }
                    if (cancelTask) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public DownloadInfoTask(Guard owner) {
        this.owner = owner;
    }
}
