package com.lorlalin.paste.photo.app.custom;

import com.photoeditor.app.shared.core.ui.screens.base.fragment.BaseFragment;
import app.editor.gallery.MvpView;

/**
 * Declares no members of its own, so all of its behavior comes from BaseFragment.
 */
public class StretchFragment extends BaseFragment implements MvpView {
}
