package com.utils;

import com.config.Config;

import java.io.File;

/**
 * Creates the app folder on external storage and the visiting card folder inside it.
 */
public class FolderUtils {

    /**
     * Uses Config.SD_CARD_PATH_WITH_FOLDER as it is now; folders that already exist are left as
     * they are.
     */
    public static void createAppFolder() {
        try {
            File appFolder = new File(Config.SD_CARD_PATH_WITH_FOLDER);
            if (!appFolder.exists()) {
                appFolder.mkdirs();
            }
            File visitingCardFolder = new File(appFolder, Config.VISITING_CARD_FOLDER_NAME);
            if (!visitingCardFolder.exists()) {
                visitingCardFolder.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
