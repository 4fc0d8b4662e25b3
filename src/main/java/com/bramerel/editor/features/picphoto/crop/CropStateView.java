package com.bramerel.editor.features.picphoto.crop;

/**
 * State hooks of the crop screen: a StateCallback hears that the crop has been written.
 * StateListener carries the crop screen itself and has no events of its own.
 */
public final class CropStateView {

    public interface StateCallback {
        void onCropSaved();
    }

    /**
     * This is a marker only: implementing it adds no methods.
     */
    public interface StateListener {
    }
}
