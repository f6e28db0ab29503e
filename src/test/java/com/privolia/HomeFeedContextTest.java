/*
 * Tests CurrentHomeFeedContext's one-at-a-time handout of candidates, first over
 * RestHomeFeedFetcher and the local backend, then over a fetcher written as a lambda that returns
 * scripted pages. getNextElement yields an Optional per call, an absent one once nothing is left,
 * and clearContext starts it over from the first candidate.
 */
package com.privolia;

import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.privolia.homefeed.CurrentHomeFeedContext;
import com.privolia.homefeed.RestHomeFeedFetcher;
import com.privolia.utils.Pair;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The feed's paging: CurrentHomeFeedContext over RestHomeFeedFetcher hands the backend's cursor on
 * from page to page, so every candidate comes once, in order, also when a page repeats one, and
 * clearing starts again.
 */
public class HomeFeedContextTest extends AppTestSupport {

    @Test
    public void pagesThroughEveryCandidateOnceThenRestartsWhenCleared() {
        List<Long> candidates = new ArrayList<>();
        // Twenty-five paid candidates, each onboarded as a cis woman interested in cis men so the
        // viewer's settings match her; ids are kept in creation order.
        for (int i = 0; i < 25; i++) {
            String email = "candidate" + i + "@example.com";
            candidates.add(createPaidUser(email, "secret", "Cand" + i, 25));
            login(email, "secret");
            onboard("CISGENDER_FEMALE", Arrays.asList("CISGENDER_MALE"), 18, 100);
        }
        // Logged in last, so the service's requests below run as the viewer.
        loggedInUser("viewer@example.com");

        CurrentHomeFeedContext context = new CurrentHomeFeedContext(new RestHomeFeedFetcher(service), 20, 15);
        List<Long> shown = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            shown.add(context.getNextElement().toBlocking().first().get().getId());
        }
        assertEquals(candidates, shown);
        // After all 25 the context answers with an absent Optional instead of repeating a
        // candidate.
        Optional<UserDTO> afterLast = context.getNextElement().toBlocking().first();
        assertFalse(afterLast.isPresent());

        context.clearContext();
        // Clearing drops the state kept between calls, so the next call starts again at the first
        // candidate.
        assertEquals(candidates.get(0), context.getNextElement().toBlocking().first().get().getId());
    }

    @Test
    public void aPageFetchedIntoAnEmptyQueueSkipsUsersShownBefore() {
        UserDTO ann = new UserDTO().setId(1L);
        UserDTO bea = new UserDTO().setId(2L);
        // Two scripted pages: the first holds only the first user, the second repeats him before
        // the new one; a third fetch would make next() throw.
        Iterator<ImmutableList<UserDTO>> pages = Arrays.asList(ImmutableList.of(ann), ImmutableList.of(ann, bea)).iterator();
        CurrentHomeFeedContext context = new CurrentHomeFeedContext(
                pageable -> Observable.just(new Pair<>(pageable, pages.next())), 20, 15);

        assertEquals(ann, context.getNextElement().toBlocking().first().get());
        // The repeat on the second page is skipped, so the second user comes next.
        assertEquals(bea, context.getNextElement().toBlocking().first().get());
    }
}
