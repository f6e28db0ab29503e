/*
 * Callback receiving the index of a newly selected page.
 */
package com.privolia.interfaces;

public interface OnPageSelectedInterface {
    public void onPageSelected(int position);
}
