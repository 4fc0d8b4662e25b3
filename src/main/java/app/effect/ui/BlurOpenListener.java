/*
 * Click handler that opens the blur eraser screen with the fragment's source bitmap and the blur
 * view's painted bitmap. It reuses a BlurEraserFragment already registered under the tag
 * "blurFragment", or builds one in "effect" mode. It then wires an EditBitmapCallback to the host
 * activity and commits the fragment.
 */
package app.effect.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.blur.eraser.BlurEraserFragment;
import app.editor.listeners.EditBitmapCallback;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;
import com.lorlalin.paste.photo.app.check.pack.EditActivity;

public final class BlurOpenListener implements View.OnClickListener {
    public final EffectFragment fragment;

    public BlurOpenListener(final EffectFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        final EffectFragment frag = this.fragment;
        final EditActivity host = (EditActivity) frag.getActivity();
        // A fragment that is not attached has no activity, and then the click does nothing.
        if (host == null) {
            return;
        }
        final Bitmap base = frag.sourceBitmap;
        final Bitmap painted = frag.motionBlurView.getBitmap();

        // Looking up the tag first means repeated clicks reuse one fragment rather than stacking
        // new ones.
        host.blurEraserFragment = (BlurEraserFragment)
                host.getSupportFragmentManager().findFragmentByTag("blurFragment");
        if (host.blurEraserFragment == null) {
            final BlurEraserFragment fb = new BlurEraserFragment();
            final Bundle args = new Bundle();
            args.putString("mode", "effect");
            fb.setArguments(args);
            host.blurEraserFragment = fb;
        }
        final BlurEraserFragment blur = host.blurEraserFragment;
        blur.listener = new EditBitmapCallback(host);
        // A null painted bitmap leaves any mask already held by a reused fragment unchanged.
        if (painted != null) blur.maskBitmap = painted;
        blur.bitmap = base;

        host.commitFragment(blur, "blurFragment");
    }
}
