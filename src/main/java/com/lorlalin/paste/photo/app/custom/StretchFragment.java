package com.lorlalin.paste.photo.app.custom;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpView;

/**
 * Declares no members of its own, so all of its behavior comes from BaseEditFragment.
 */
public abstract class StretchFragment extends BaseEditFragment implements MvpView {
}
