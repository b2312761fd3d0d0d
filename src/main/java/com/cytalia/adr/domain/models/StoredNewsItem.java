/*
 * Pairs a news item id with its language, both as strings.
 */
package com.cytalia.adr.domain.models;

public class StoredNewsItem {
    public String language;
    public String id;
}
