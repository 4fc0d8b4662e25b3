package app.background.editor;

//show the current background bitmap in the preview
public final class BitmapShower implements Runnable {
    public final BackgroundFragment f;

    public BitmapShower(BackgroundFragment f) {
        this.f = f;
    }

    @Override
    public final void run() {
        // Runs through previewImage.post, so the view is changed on the UI thread.
        BackgroundFragment fragment = this.f;
        fragment.previewImage.setImageBitmap(fragment.originBitmap);
    }
}
