/*
 * Home menu entry with an id, name and code; toString prints all three.
 */
package com.cytalia.adr.domain.models;

public class HomeMenuItem {
    public int idOption;
    public String name,code;

    @Override
    public String toString() {
        // idOption is quoted like the strings, for example idOption='3'.
        return "Details{" +
                "idOption='" + idOption + '\'' +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
