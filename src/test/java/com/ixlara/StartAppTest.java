package com.ixlara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.config.Config;
import com.ixlara.login.ActLogin;
import com.sellebex.Constants;

import org.junit.Test;

import java.io.File;

/**
 * The start: launches the app from ActSplash with the web service stand-in, lets the splash run and
 * prints the screen it reaches and the texts it shows. A fresh install, storage granted, has its app
 * folder and ends on the login screen.
 */
public class StartAppTest extends AppRun {

    @Test
    public void freshInstallLaunchEndsOnLogin() {
        launch();
        System.out.println("Web service stand-in: " + server.url());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : shown()) System.out.println("  " + text);

        assertEquals(ActLogin.class, screen.getClass());
        assertEquals("false", App.sharePrefrences.getStringPref(Constants.isLogin));
        assertTrue(new File(Config.SD_CARD_PATH_WITH_FOLDER, Config.VISITING_CARD_FOLDER_NAME).isDirectory());
    }
}
