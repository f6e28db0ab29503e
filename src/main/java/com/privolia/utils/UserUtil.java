package com.privolia.utils;

import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;

public final class UserUtil {

    private UserUtil() {
    }

    /**
     * "Name, age", e.g. "Ann, 27".
     */
    public static String createPresentationLabel(UserDTO user) {
        return createPresentationLabel(user.getFirstName(), user.getAge());
    }

    public static String createPresentationLabel(String name, Integer age) {
        return name + ", " + age;
    }

    /**
     * The first word of the full name, or the whole name when it has one word.
     */
    public static String getFirstName(UserPreferencesResponse preferences) {
        String fullName = preferences.getFullName();
        if (fullName == null || fullName.indexOf(' ') < 0) {
            return fullName;
        }
        return fullName.substring(0, fullName.indexOf(' '));
    }
}
