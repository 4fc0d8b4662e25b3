package editor.photo.cutout.core.main.common.base.sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker pack being assembled for export; ShareActivity empties it when the export is cancelled.
 */
public class StickerStore {
    /**
     * Static, so every screen shares one list until it is cleared or the process ends.
     */
    public static List<String> stickers = new ArrayList<>();
}
