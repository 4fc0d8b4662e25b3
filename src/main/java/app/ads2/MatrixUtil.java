/*
 * Combines interstitial-ad helpers with bitmap and matrix helpers. The ad side keeps static state
 * shared by all callers: two ad instances created lazily by initInterstitial and
 * initHomeInterstitial, plus a minimum interval and the last show time used by show. show only
 * displays an ad that one of the init methods has already created; otherwise it starts creation
 * for a later call and reports failure. The bitmap side loads files off the UI thread, builds a
 * matrix that fits a bitmap inside a view, and decodes resource bitmaps with a matching blend
 * mode.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.ads.zzks;
import com.google.android.gms.internal.ads.zzma;

import app.ads.loader.AdConfig;
import app.ads.loader.AdDismissCallback;
import app.ads.loader.ShowAdCallback;
import app.editor.callback.BitmapReadyListener;

import c.w.AlbumGrouper;
import app.util.AdUtils;

public final class MatrixUtil {

    /**
     * Decides the outcome in order: skipAd reports dismissal, being offline reports failure, and a
     * null interstitial starts the home or regular ad and reports failure. With an interstitial,
     * the ad is shown only when the interval has passed and the loaded ad reports ready.
     */
    public static void show(final Context context, final AdDismissCallback callback, boolean skipAd, InterstitialAd interstitial, boolean useHome) {
        if (skipAd) {
            if (callback != null) {
                callback.onAdDismissed();
            }
            return;
        }
        if (AlbumGrouper.isOnline(context)) {
            if (interstitial != null) {
                // A new listener is passed to b on every call; its g override reports dismissal
                // and then calls a with a new request, so another ad starts loading after this
                // one.
                interstitial.b(new AdListener() {
                    @Override
                    public void g() {
                        if (callback != null) {
                            callback.onAdDismissed();
                        }
                        interstitial.a(new AdRequest.Builder().a());
                    }
                });
                // Example: with minIntervalMillis 30000 and the last show 10000 ms ago, 10000 is
                // not greater than 30000, so dismissal is reported at once and nothing is shown.
                if (System.currentTimeMillis() - lastShownAtMillis > minIntervalMillis) {
                    zzma adManager = interstitial.a;
                    boolean ready = false;
                    try {
                        zzks loadedAd = adManager.e_4;
                        if (loadedAd != null) {
                            ready = loadedAd.isReady();
                        }
                    } catch (RemoteException e) {
                        // On a RemoteException, ready stays false, so the failure branch below
                        // reports onAdFailed and requests a new ad.
                        AlbumGrouper.logException("#008 Must be called on the main UI thread.", e);
                    }
                    if (ready) {
                        interstitial.e();
                        // The timestamp is set only after a show, so failed or skipped attempts
                        // never delay the next one.
                        lastShownAtMillis = System.currentTimeMillis();
                    } else {
                        if (callback != null) {
                            callback.onAdFailed();
                        }
                        interstitial.a(new AdRequest.Builder().a());
                    }
                } else {
                    if (callback != null) {
                        callback.onAdDismissed();
                    }
                }
            } else {
                if (useHome) {
                    initHomeInterstitial(context, AdConfig.getInstance().getInterstitialUnitId(context), null);
                } else {
                    initInterstitial(context, AdConfig.getInstance().getInterstitialUnitId(context), null);
                }
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        } else {
            if (callback != null) {
                callback.onAdFailed();
            }
        }
    }

    /**
     * Creates and starts loading the shared admobInterstitial only while it is null and the
     * context is non-null. Otherwise onAdLoaded is reported at once, whether or not the existing
     * ad has loaded. When AdUtils.isEmpty reports the unit id as empty, onAdFailed is reported and
     * nothing is created.
     */
    public static void initInterstitial(final Context context, String adUnitId, final ShowAdCallback callback) {
        if (!AdUtils.isEmpty(adUnitId)) {
            if (context != null && admobInterstitial == null) {
                admobInterstitial = new InterstitialAd(context);
                admobInterstitial.c(adUnitId);
                if (callback != null) {
                    // The listener is attached only when a callback exists; its k override logs
                    // and reports onAdLoaded.
                    admobInterstitial.b(new AdListener() {
                        @Override
                        public void k() {
                            Log.v("Unity", "Admob init success");
                            if (callback != null) {
                                callback.onAdLoaded();
                            }
                        }
                    });
                }
                admobInterstitial.a(new AdRequest.Builder().a());
                Log.v("Unity", "init intersitial admob");
            } else {
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        } else {
            if (callback != null) {
                callback.onAdFailed();
            }
        }
    }

    /**
     * Works like initInterstitial for homeInterstitial, but ignores its callback in every branch.
     */
    public static void initHomeInterstitial(Context context, String adUnitId, final ShowAdCallback callback) {
        if (!AdUtils.isEmpty(adUnitId)) {
            if (context != null && homeInterstitial == null) {
                homeInterstitial = new InterstitialAd(context);
                homeInterstitial.c(adUnitId);
                homeInterstitial.a(new AdRequest.Builder().a());
                Log.v("Unity", "init intersitial admob home");
            }
        }
    }

    public static InterstitialAd admobInterstitial;
    public static InterstitialAd homeInterstitial;
    /**
     * Never assigned here, so it starts at 0, and any positive time since the last show lets show
     * display an ad.
     */
    public static long minIntervalMillis;
    public static long lastShownAtMillis = 0;

    public static void loadBitmapAsync(
            int viewWidth, int viewHeight,
            String path,
            BitmapReadyListener callback,
            Activity activity) {
        new Thread(new BitmapLoadTask(callback, viewWidth, viewHeight, activity, path)).start();
    }

    /**
     * Scales the bitmap uniformly and centers it, with the offset truncated to whole pixels. In a
     * 1080x1920 view (ratio 0.5625), a 2000x1000 bitmap is landscape, so scale = 1080/2000 = 0.54.
     * It becomes 1080x540, shifted (1920-540)/2 = 690 down. A 1000x1500 bitmap (ratio 0.667, above
     * 0.5625) also takes the width scale, 1.08, and ends 1620 tall, which fits.
     */
    public static Matrix createFitMatrix(
            Bitmap bitmap,
            int viewWidth,
            int viewHeight) {
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale;
        float translateX;
        float translateY;
        float viewRatio = (float) viewWidth / viewHeight;
        float bRatio = (float) width / height;
        if (viewRatio < 1f) {
            if (width > height || !(viewRatio > bRatio)) {
                scale = (float) viewWidth / width;
            } else {
                scale = (float) viewHeight / height;
            }
        } else {
            // For a landscape or square view, the width scale is used only for a landscape bitmap
            // at least as wide in ratio as the view. Otherwise the height scale is used: a
            // 1000x2000 bitmap in a 1920x1080 view gets 0.54 and is shifted 690 right.
            if (width > height && !(viewRatio > bRatio)) {
                scale = (float) viewWidth / width;
            } else {
                scale = (float) viewHeight / height;
            }
        }
        translateX = ((float) viewWidth - width * scale) / 2;
        translateY = ((float) viewHeight - height * scale) / 2;
        matrix.postScale(scale, scale);
        matrix.postTranslate((int) translateX, (int) translateY);
        return matrix;
    }

    /**
     * Decodes resourceType[index], scales it to firstIdx wide by listSize tall, and sets paint's
     * transfer mode. When index is out of range, null is returned, but the paint is still updated.
     */
    public static Bitmap decodeBitmapResource
            (int index, Context context, int[] resourceType, double area,
             boolean blurred, Paint paint,
             int listSize, int firstIdx) {
        Bitmap output = null;
        Bitmap bmp;
        // Initialize options for bitmap loading, used for loading scaled large bitmaps.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Pick the sample size from the image area
        if (area > 1.024E7) {
            opts.inSampleSize = 1;
        } else {
            opts.inSampleSize = 2;
        }

        if (blurred)
            opts.inSampleSize = 3;

        if (index > -1 && index < resourceType.length) {
            bmp = BitmapFactory.decodeResource(context.getResources(), resourceType[index], opts);
            // Rotates by 90 degrees when the orientation does not match the target: a landscape
            // decode for a taller-than-wide target, or a portrait one for a wider target. Square
            // targets or square bitmaps are never rotated.
            if ((listSize > firstIdx
                    && bmp.getHeight() < bmp.getWidth())
                    || (listSize < firstIdx && bmp.getHeight() > bmp.getWidth())) {
                Matrix mat = new Matrix();

                mat.postRotate(90);
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                        bmp.getHeight(), mat, true);

            }
            // Other configs are first copied to ARGB_8888 so every result has that config, and the
            // decoded bitmap is recycled once a separate result exists.
            if (bmp.getConfig() != Bitmap.Config.ARGB_8888) {
                output = Bitmap.createScaledBitmap(bmp.copy(Bitmap.Config.ARGB_8888, false), firstIdx, listSize, true);
                if (output != bmp) {
                    bmp.recycle();
                }
            } else {
                output = Bitmap.createScaledBitmap(bmp, firstIdx, listSize, true);
            }
        }

        if (blurred)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        else {
            PorterDuffXfermode tmp;
            // Resource index 2 gets no transfer mode, so it draws normally; other unblurred
            // overlays blend with SCREEN, and blurred ones with OVERLAY.
            if (index != 2) {
                tmp = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
            } else {
                tmp = null;
            }
            paint.setXfermode(tmp);
        }

        return output;
    }

    /**
     * Taking the length of the first column gives the uniform scale even under rotation. A
     * 90-degree rotation with scale 2 has MSCALE_X 0 and MSKEW_Y 2, which gives 2.
     */
    public static float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    public static float getTranslateX(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public static float getTranslateY(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * Example: coordinate 150 between 100 and 300 gives 100*50/200 = 25. Equal start and end
     * divide by zero, yielding Infinity or NaN.
     */
    public static float percentage(float coordinate, float start, float end) {
        return 100 * (coordinate - start) / (end - start);
    }

    /**
     * Moves coordinate toward start by percentage percent: 25, 200 and 100 give 200 +
     * 25*(-100)/100 = 175. A value of 100 lands exactly on start.
     */
    public static float interpolateStart(int percentage, float coordinate, float start) {
        return coordinate + (percentage * (start - coordinate) / 100);
    }

    /**
     * Same as interpolateStart but toward end: 50, 100 and 300 give 100 + 50*200/100 = 200.
     */
    public static float interpolateEnd(int percentage, float coordinate, float end) {
        return coordinate + (percentage * (end - coordinate) / 100);
    }
}
