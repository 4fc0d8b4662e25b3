/*
 * Abstract BaseEditFragment subtype that also declares the MvpView contract and adds no members of
 * its own.
 */
package com.lorlalin.paste.photo.app.check;

import app.frame.listeners.BaseEditFragment;
import app.editor.gallery.MvpView;

public abstract class BeautyFragment extends BaseEditFragment implements MvpView {
}
