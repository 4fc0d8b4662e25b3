/*
 * Switches the drawing fragment to the text tool. It hides the size bar, highlights the text icon
 * and label, and attaches the host EditActivity's text fragment under the tag textDrawFragment. It
 * then schedules a TextDrawRefreshTask for after that commit.
 */
package app.drawing.tools;

import android.os.Handler;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import c.w.AlbumGrouper;
import textdraw.ui.TextEditFragment;

public final class TextToolClickListener implements View.OnClickListener {

    public final DrawImageFragment fragment;

    public TextToolClickListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;

        fragment.brushSize = 32;
        // INVISIBLE hides the bar but keeps its space in the layout.
        fragment.llSb.setVisibility(View.INVISIBLE);

        fragment.resetToolColors();

        AlbumGrouper.highlightIcon(fragment.hostActivity, fragment.imvText);

        fragment.tvText.setTextColor(fragment.getResources().getColor(R.color.text_select_main));

        // The host must be an EditActivity; any other activity makes this cast throw
        // ClassCastException.
        EditActivity activity = (EditActivity) fragment.getActivity();
        // Reuse the text fragment already attached under this tag, if any
        if ((activity.textEditFragment = (TextEditFragment) activity.getSupportFragmentManager().findFragmentByTag("textDrawFragment")) == null) {
            activity.textEditFragment = new TextEditFragment();
        }
        // Both the lookup and the commit use the tag textDrawFragment.
        activity.commitFragment(activity.textEditFragment, "textDrawFragment");

        // Runs TextDrawRefreshTask 200 ms after commitFragment, on the current (UI) thread's looper.
        // Each click creates a new Handler.
        new Handler().postDelayed(new TextDrawRefreshTask(fragment), 200L);
    }
}
