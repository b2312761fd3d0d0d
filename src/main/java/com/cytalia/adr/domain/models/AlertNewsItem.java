/*
 * Plain holder for two public strings, ltt and ldsc.
 */
package com.cytalia.adr.domain.models;

public class AlertNewsItem {
    public String ltt, ldsc;
}
