/*
 * Holds the URL of one recommendation image as a single string.
 */
package com.cytalia.adr.domain.models;

public class RecommendationItemImage {

    public String url;
}
