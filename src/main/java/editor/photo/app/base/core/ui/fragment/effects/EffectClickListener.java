package editor.photo.app.base.core.ui.fragment.effects;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.TypeEffectAdapter;

/**
 * A tap on the row's thumbnail: the adapter's item listener gets the row's position.
 */
public final class EffectClickListener implements View.OnClickListener {
    public final TypeEffectAdapter adapter;
    public final int position;

    public EffectClickListener(TypeEffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is fixed when the listener is made, so it must be replaced on each bind.
        // itemListener must be set before the first tap.
        adapter.itemListener.onItemClick(position);
    }
}
