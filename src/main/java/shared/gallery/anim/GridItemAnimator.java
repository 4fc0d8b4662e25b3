package shared.gallery.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the saved-pictures grid: the default add, remove, move and change animations.
 */
public class GridItemAnimator extends DefaultItemAnimator {
}
