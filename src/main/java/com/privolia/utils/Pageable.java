package com.privolia.utils;

/**
 * One request of the home feed: the page size and the cursor (maxId, sinceId, paginationId) that
 * the backend handed back with the previous page. A first request has no cursor.
 */
public class Pageable {

    private final int elementsPerPage;
    private final Long maxId;
    private final Long sinceId;
    private final String paginationId;

    public Pageable(int elementsPerPage) {
        this(elementsPerPage, null, null, null);
    }

    public Pageable(int elementsPerPage, Long maxId, Long sinceId, String paginationId) {
        this.elementsPerPage = elementsPerPage;
        this.maxId = maxId;
        this.sinceId = sinceId;
        this.paginationId = paginationId;
    }

    public int getElementsPerSize() {
        return elementsPerPage;
    }

    public Long getMaxId() {
        return maxId;
    }

    public Long getSinceId() {
        return sinceId;
    }

    public String getPaginationId() {
        return paginationId;
    }

    @Override
    public String toString() {
        return "Pageable[elementsPerPage=" + elementsPerPage + ", maxId=" + maxId + ", sinceId=" + sinceId
                + ", paginationId=" + paginationId + "]";
    }
}
