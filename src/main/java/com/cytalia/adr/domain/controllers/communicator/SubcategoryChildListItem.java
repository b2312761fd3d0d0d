/*
 * Plain holder for a child row's code, fixed title and parent value.
 */
package com.cytalia.adr.domain.controllers.communicator;

public class SubcategoryChildListItem {
    public final String mTitle;
    public String parent;
    public String itemCode;

    /**
     * The arguments come in the order code, title, parent, which differs from the order of the
     * fields.
     */
    public SubcategoryChildListItem(String itemCode, String title, String parent) {
        mTitle = title;
        this.parent=parent;
        this.itemCode=itemCode;
    }
}
