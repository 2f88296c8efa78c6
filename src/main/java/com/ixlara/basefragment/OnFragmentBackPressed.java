/*
 * Callback the dashboard uses to hand a back press to its fragments.
 */
package com.ixlara.basefragment;

public interface OnFragmentBackPressed {
    void onBack();
}
