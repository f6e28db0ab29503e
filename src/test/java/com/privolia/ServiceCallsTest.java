/*
 * Drives service calls directly, blocking on each with toBlocking().first() so its request has
 * finished, then reads the results back from the backend. It checks the logged-in user's push
 * token, birth date, email switch and candidate range, a report against another user and a sent
 * reset code. It then checks that logout ends the session and that a removed account's email is
 * gone from the backend.
 */
package com.privolia;

import com.appspot.gendr_dev.gendr.model.UserPreferencesResponse;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 15: the service calls that no screen makes reach the backend and change what it holds.
 */
public class ServiceCallsTest extends AppTestSupport {

    @Test
    public void callsNoScreenMakesReachTheBackend() {
        long other = createPaidUser("bea@example.com", "secret2", "Bea", 28);
        long me = loggedInUser("sam@example.com");

        service.setPushNotificationToken("push-token-1").toBlocking().first();
        service.updateBirthdate(birthdate(40)).toBlocking().first();
        service.updateEmailSwitch(false).toBlocking().first();
        service.saveRange(12345).toBlocking().first();
        service.report(other, "spam").toBlocking().first();
        service.resetPassword("sam@example.com").toBlocking().first();

        UserPreferencesResponse mine = backend.preferencesOf(me);
        assertEquals("push-token-1", backend.pushTokenOf(me));
        // The backend computes currentAge as whole years from the stored birth date to today.
        assertEquals(Integer.valueOf(40), mine.getCurrentAge());
        assertFalse(mine.getWantToGetNotificationEmails());
        assertEquals(Integer.valueOf(12345), mine.getMaxCandidateDistanceInMeters());
        assertTrue(backend.reportsAgainst(other).contains("spam"));
        assertNotNull(backend.getSentResetCode("sam@example.com"));
        assertEquals("Bea Tester", service.getPreferencesForUser(other).toBlocking().first().getFullName());

        // The token is read before logout so the check afterwards is on the session that was in
        // use.
        String token = preferences.getAuthToken();
        service.logout().toBlocking().first();
        assertFalse(backend.hasSession(token));

        // Removing the user needs a live session, and logout ended the one in use, so the test
        // logs in again first.
        login("sam@example.com", "secret1");
        service.removeUser().toBlocking().first();
        assertNull(backend.userIdByEmail("sam@example.com"));
    }
}
