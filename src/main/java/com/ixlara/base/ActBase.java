/*
 * Abstract activity that calls five subclass hooks once, from onPostCreate, after the base layout
 * and the subclass's onCreate have run.
 */
package com.ixlara.base;

import android.os.Bundle;

public abstract class ActBase extends BaseActivity {

    public abstract void getIntentData();

    public abstract void initialisation();

    public abstract void setApiData();

    public abstract void setClickEvents();

    public abstract void classBody();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
            // Intent data is read first and API data is set up before views are initialised. An
            // exception in any hook skips the remaining hooks and is only printed.
            getIntentData();
            setApiData();
            initialisation();
            setClickEvents();
            classBody();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
