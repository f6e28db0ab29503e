/*
 * Argument-free callback signalling that settings have been updated.
 */
package com.privolia.interfaces;

public interface SettingUpdateListener {
    void onSettingsUpdated();
}
