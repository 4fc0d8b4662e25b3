/*
 * An ImageGLSurfaceView whose surface is placed on top of the window, above the other views in it.
 */
package com.lorlalin.paste.photo.app.check.pack.base.pesenter;

import android.content.Context;
import android.util.AttributeSet;

import org.wysaid.view.ImageGLSurfaceView;

public class ImageHandleGLSurfaceView extends ImageGLSurfaceView {

    public ImageHandleGLSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        setZOrderOnTop(true);
    }
}
